/*
 * Robolectric tests for the mine tab and the screens it opens: the cache row and clearing it, the
 * signed-in name, logout, personal data editing, the about page and settings. mineTab drains the
 * login intent, switches to the mine tab and returns its view, and the tests then click rows and
 * read dialogs, toasts and started intents. Steps that finish asynchronously, such as clearing the
 * cache or reloading the avatar, are awaited with waitUntil.
 */
package com.pellarix.school.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.homepages.MainActivity;
import com.pellarix.school.homepages.StartActivity;
import com.pellarix.school.register.ChangePhoneActivity;
import com.pellarix.school.register.PolicyH5Activity;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.widget.CommTextSelectItemLayout;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.started;
import static com.pellarix.school.TestSupport.text;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4 d-f: the mine tab, personal data, about and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsRowsAndClearsTheCache() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The file is created sparse at 1572864 bytes, which is 1.5 × 1048576, so the cache row
        // reads "1.5MB".
        File cache = Glide.getPhotoCacheDir(main);
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "picture.0"), "rw")) {
            file.setLength(1572864);
        }
        View mine = mineTab(main);
        assertEquals("示例小学", text(mine.findViewById(R.id.schoolInfo), R.id.desc));
        mine.findViewById(R.id.clockin).performClick();
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());

        View clean = mine.findViewById(R.id.clean);
        assertEquals("1.5MB", text(clean, R.id.desc));
        clean.performClick();
        // Clearing runs asynchronously, so the test waits for the done toast before checking the
        // row and the file.
        waitUntil(() -> "缓存清理完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0MB", text(clean, R.id.desc));
        assertFalse(new File(cache, "picture.0").exists());

        mine.findViewById(R.id.about).performClick();
        assertEquals(AboutCyActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheSignedInUser() throws Exception {
        // signIn stores a user whose name is expected on the mine tab.
        TestSupport.signIn();
        View mine = mineTab(Robolectric.setupActivity(MainActivity.class));
        assertEquals("周校长", text(mine, R.id.name));
    }

    @Test
    public void logoutClearsTheUserThenRestartsOnACleanStack() {
        UserInfo user = new UserInfo();
        user.token = "token";
        PreferencesUtils.get().putObject("UserInfo", user);
        PreferencesUtils.get().putObject("StudentInformationBean", user);
        // init reads the user from preferences, so both keys are written before it runs.
        LoginAPI.get().init();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        mineTab(main).findViewById(R.id.exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        // Confirming must clear the in-memory user and both stored keys, restart the start screen,
        // finish main, show a toast and close the dialog.
        confirm.findViewById(R.id.nickname_confirm).performClick();

        assertNull(LoginAPI.get().getUserInfo());
        assertNull(PreferencesUtils.get().readObject("UserInfo", new TypeToken<UserInfo>() {}.getType()));
        assertNull(PreferencesUtils.get().readObject("StudentInformationBean", new TypeToken<UserInfo>() {}.getType()));
        Intent start = started(main);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // assertEquals checks the flags exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags());
        assertTrue(main.isFinishing());
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void personalDataEditsReachTheMineTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View mine = mineTab(main);
        ImageView icon = mine.findViewById(R.id.icon);
        // The first drawable is kept so a new avatar can later be told apart by identity.
        Drawable before = icon.getDrawable();
        mine.findViewById(R.id.edit).performClick();
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class, started(main)).setup().get();
        assertEquals("个人信息", text(data, R.id.title_center));

        // Permissions are granted first, so picking from the gallery or camera goes ahead without
        // a prompt.
        TestSupport.grantPermissions();
        pickAvatar(data, 0);
        // returnPictures feeds a picker result back to the screen. After the first pick, the
        // placeholder text is hidden.
        TestSupport.returnPictures(data, true, picture(data, "gallery.png"));
        assertEquals(View.GONE, data.findViewById(R.id.text_select).getVisibility());
        pickAvatar(data, 1);
        TestSupport.returnPictures(data, true, picture(data, "camera.png"));

        CommTextSelectItemLayout name = data.findViewById(R.id.name_layout);
        name.performClick();
        // Confirming with empty input shows the "请输入内容" toast instead of saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        name.performClick();
        // The second click opens a new dialog, which is fetched again.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_value)).setText("王老师");
        input.findViewById(R.id.add_btn).performClick();
        assertEquals("王老师", name.getValue());

        CommTextSelectItemLayout gender = data.findViewById(R.id.gender_layout);
        gender.performClick();
        Dialog genders = ShadowDialog.getLatestDialog();
        // Advancing the clock lets the gender dialog's list lay out, so getChildAt finds its rows.
        frame();
        ((RecyclerView) genders.findViewById(R.id.mRecyclerView)).getChildAt(1).performClick();
        // Row 1 is the second choice, and picking it also closes the dialog.
        assertEquals("女", gender.getValue());
        assertFalse(genders.isShowing());

        data.findViewById(R.id.phone_layout).performClick();
        assertEquals(ChangePhoneActivity.class.getName(), started(data).getComponent().getClassName());

        data.findViewById(R.id.back_icon).performClick();
        assertTrue(data.isFinishing());
        // After going back, the mine tab already shows the new name. The avatar reloads
        // asynchronously, so the test waits for a different drawable.
        assertEquals("王老师", text(mine, R.id.name));
        waitUntil(() -> icon.getDrawable() != null && icon.getDrawable() != before);
    }

    @Test
    public void aboutAndSettingsOpenTheirPages() {
        AboutCyActivity about = Robolectric.setupActivity(AboutCyActivity.class);
        assertEquals("https://www.company.example", text(about.findViewById(R.id.wwebsite), R.id.select_value));
        assertEquals("13800000000", text(about.findViewById(R.id.contact), R.id.select_value));
        // Each policy row opens the web page screen with a title and a local asset URL as extras.
        assertPolicy(about, R.id.policy, "隐私政策", "file:///android_asset/htmls/user/cy_private.html");
        assertPolicy(about, R.id.child_statement, "儿童信息隐私保护声明", "file:///android_asset/htmls/child/child.html");
        assertPolicy(about, R.id.user_policy, "用户协议", "file:///android_asset/htmls/user/user_proc.html");
        about.findViewById(R.id.back_icon).performClick();
        assertTrue(about.isFinishing());

        AppSettingActivity setting = Robolectric.setupActivity(AppSettingActivity.class);
        assertEquals("设置", text(setting, R.id.title_center));
        setting.findViewById(R.id.about).performClick();
        Intent us = started(setting);
        assertEquals(AboutUsActivity.class.getName(), us.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, us).setup().get();
        assertEquals("关于我们", text(aboutUs, R.id.title_center));
        aboutUs.findViewById(R.id.back_icon).performClick();
        assertTrue(aboutUs.isFinishing());
    }

    /**
     * Clicks the row and uses up the started intent, checking its target and both extras.
     */
    private static void assertPolicy(AboutCyActivity about, int row, String title, String url) {
        about.findViewById(row).performClick();
        Intent page = started(about);
        assertEquals(PolicyH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(url, page.getStringExtra("url"));
    }

    private static View mineTab(MainActivity main) {
        // getNextStartedActivity returns null if nothing was started, so this line is harmless
        // when the user is signed in.
        shadowOf(main).getNextStartedActivity(); // signed out, main opens login first
        main.findViewById(R.id.ll_tab_mine).performClick();
        TestSupport.idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("mine tab not shown");
    }

    /** Opens the avatar sheet and taps row 0 (gallery) or 1 (camera). */
    private static void pickAvatar(PersonalDataActivity data, int row) {
        // The image view in the avatar row opens the picture source sheet.
        data.findViewById(R.id.tx_layout).findViewById(R.id.image).performClick();
        frame();
        ((RecyclerView) data.findViewById(R.id.mRecyclerView)).getChildAt(row).performClick();
        TestSupport.idle();
    }

    private static void frame() {
        // Moves the main looper clock forward 100 ms, which runs posted and delayed tasks such as
        // a new dialog's layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
