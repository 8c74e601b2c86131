/*
 * Covers sign-in under Robolectric: the policy dialog and its links, the phone number checks, the
 * code screen against a backend server from TestSupport, a saved sign-in at start-up, token
 * refusal, the policy web page and the change-phone screen. The backend is created before each
 * test and reports the last code sent to a number, so the code screen can be filled with the right
 * code or a wrong one. Native graphics mode gives text real glyph metrics, so tap's computed
 * coordinates land on the intended link. One test swaps the static UserUseCase.loginApi and
 * restores it in a finally block.
 */
package com.pellarix.school.register;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pellarix.school.R;
import com.pellarix.school.entity.CommRoleBean;
import com.pellarix.school.homepages.MainActivity;
import com.pellarix.school.homepages.StartActivity;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.net.api.ApiException;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.pellarix.school.TestSupport.await;
import static com.pellarix.school.TestSupport.backend;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private static final String MOBILE = "13800000001";
    /**
     * Each pair is the visible link text and the asset URL it must open. Tests pick entries by
     * index, so the order matters.
     */
    private static final String[][] LINKS = {
            {"《用户协议》", "file:///android_asset/htmls/user/user_proc.html"},
            {"《隐私政策》", "file:///android_asset/htmls/user/cy_private.html"},
            {"《儿童信息隐私保护声明》", "file:///android_asset/htmls/child/child.html"}};

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = backend();
    }

    @Test
    public void policyDialogLinksOpenThePagesAndConfirmCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Starting login opens the policy dialog as a separate activity, which is taken from the
        // application's started-activity queue.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicyDialogActivity.class.getName(), dialog.getComponent().getClassName());

        PolicyDialogActivity policy = Robolectric.buildActivity(PolicyDialogActivity.class, dialog).setup().get();
        // Each link is tapped on its own text and must start the policy page with the matching
        // URL.
        for (String[] link : LINKS) {
            tap(policy.findViewById(R.id.desc), link[0]);
            assertOpensPage(shadowOf(policy).getNextStartedActivity(), link[1]);
        }
        // The login screen's own link line also opens the first page.
        tap(login.findViewById(R.id.tv_link), LINKS[0][0]);
        assertOpensPage(shadowOf(login).getNextStartedActivity(), LINKS[0][1]);

        policy.findViewById(R.id.confirm).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void nextNeedsTheAgreementAndAWellFormedNumber() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText number = login.findViewById(R.id.input_phone_num);
        // The policy dialog's intent is drained here so that the later null check sees only what
        // Next starts.
        shadowOf(app).getNextStartedActivity();

        // The checks run in order: agreement first, then empty number, then format.
        clickNext(login);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_link_layout).performClick();
        clickNext(login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A number beginning 12 fails the format check, while MOBILE, beginning 13, passes it.
        number.setText("12800000001");
        clickNext(login);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        number.setText(MOBILE);
        clickNext(login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneNumberLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MOBILE, next.getStringExtra("phonenum"));
    }

    @Test
    public void theRightCodeSignsInAndOpensMain() throws Exception {
        PhoneNumberLoginActivity activity = codeScreen();
        TextView again = activity.findViewById(R.id.get_code_again);
        // The number is masked, keeping the first three and the last four digits.
        assertEquals("已发送短信验证码至138****0001", ((TextView) activity.findViewById(R.id.phone_desc)).getText().toString());
        assertFalse(again.isEnabled());
        // Resend stays disabled during the countdown. 61 seconds of looper time ends it and
        // restores the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(again.isEnabled());
        assertEquals("重新获取", again.getText().toString());

        ((EditText) activity.findViewById(R.id.input_num)).setText(backend.lastCode(MOBILE));
        waitUntil(() -> LoginAPI.get().isLogin());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The user is stored under the UserInfo key with the same token that LoginAPI holds.
        UserInfo saved = PreferencesUtils.get().readObject("UserInfo", new TypeToken<UserInfo>() {
        }.getType());
        assertEquals("周校长", saved.name);
        assertEquals(LoginAPI.get().getToken(), saved.token);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeFails() throws Exception {
        PhoneNumberLoginActivity activity = codeScreen();
        // Picks a six-digit code that always differs from the one sent.
        String wrong = backend.lastCode(MOBILE).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.input_num)).setText(wrong);
        waitUntil(() -> ShadowToast.showedToast("登录失败!"));
        assertFalse(LoginAPI.get().isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // reset clears earlier toasts, so showedToast below matches only a new failure.
        ShadowToast.reset(); // an HTTP error answer, with no body, fails the same way
        String api = UserUseCase.loginApi;
        // Points login at a path the backend answers with an error. The finally block restores the
        // static so later tests use the real path.
        UserUseCase.loginApi = backend.baseUrl() + "sch/login/none";
        try {
            ((EditText) activity.findViewById(R.id.input_num)).setText(backend.lastCode(MOBILE));
            waitUntil(() -> ShadowToast.showedToast("登录失败!"));
        } finally {
            UserUseCase.loginApi = api;
        }
        assertFalse(LoginAPI.get().isLogin());
    }

    @Test
    public void aSavedSignInOutlivesARestart() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Three seconds of looper time covers the start screen's delay before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        UserInfo user = new UserInfo();
        user.name = "周校长";
        user.token = "a token";
        PreferencesUtils.get().putObject("UserInfo", user);
        // Saving the user and rerunning the application's onCreate reloads it as a relaunch would.
        app.onCreate();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("周校长", LoginAPI.get().getUserInfo().name);
    }

    @Test
    public void theBackendRefusesATokenItDidNotIssue() throws Throwable {
        UserInfo user = new UserInfo();
        // A token the backend never issued. The call must fail with 401 and the sign-in-again
        // message.
        user.token = "dS0xOjE6MQ.0000";
        user.orgId = "org-1";
        LoginAPI.get().setUserInfo(user);
        CommRoleBean bean = new CommRoleBean();
        bean.orgId = "org-1";
        bean.pageSize = 10;
        // await rethrows the call's error, so assertThrows receives the ApiException itself.
        ApiException refused = assertThrows(ApiException.class, () -> await(UserUseCase.gainGradeList(bean)));
        assertEquals(401, refused.getCode());
        assertEquals("登录已失效，请重新登录", refused.getMessage());
    }

    @Test
    public void thePolicyPageShowsLoadingAndGoesBackThroughItsHistory() {
        Intent intent = new Intent(app, PolicyH5Activity.class)
                .putExtra("url", LINKS[1][1]).putExtra("title", "隐私政策");
        PolicyH5Activity activity = Robolectric.buildActivity(PolicyH5Activity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.mine_setting_protocol_wv);
        View loading = activity.findViewById(R.id.m_loadingLayout);
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title_center)).getText().toString());
        assertEquals(LINKS[1][1], shadowOf(web).getLastLoadedUrl());

        ShadowWebView page = shadowOf(web);
        // Fires the page start and finish callbacks, then builds a two-entry history: the policy
        // page and a page reached from it.
        page.performSuccessfulPageLoadClientCallbacks();
        page.pushEntryToHistory(LINKS[1][1]);
        web.loadUrl(LINKS[2][1]); // a link followed inside the page
        page.pushEntryToHistory(LINKS[2][1]);
        // Progress below 100 shows the loading layout and the loading title. Idling the looper
        // afterwards hides the layout.
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("加载中...", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());

        // The first back press steps back through the web history instead of finishing. The second
        // finds no earlier entry and finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertEquals(LINKS[1][1], web.getOriginalUrl());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePhoneOpensAndCloses() {
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        assertEquals("更换手机号", ((TextView) activity.findViewById(R.id.title_center)).getText().toString());
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The code screen for MOBILE once the stand-in has sent the code. */
    private PhoneNumberLoginActivity codeScreen() throws Exception {
        Intent intent = new Intent(app, PhoneNumberLoginActivity.class).putExtra("phonenum", MOBILE);
        PhoneNumberLoginActivity activity = Robolectric.buildActivity(PhoneNumberLoginActivity.class, intent).setup().get();
        // Waiting for the success toast ensures the backend has a code for MOBILE before any test
        // reads lastCode.
        waitUntil(() -> ShadowToast.showedToast("获取验证码成功!"));
        return activity;
    }

    private static void clickNext(LoginActivity login) {
        // Two seconds pass before each click, so successive clicks are never close together on the
        // paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.phone_next).performClick();
    }

    private void assertOpensPage(Intent intent, String url) throws Exception {
        assertNotNull("the link opened nothing", intent);
        assertEquals(PolicyH5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // Opening the asset proves the URL names a file bundled with the app, since a missing
        // asset throws.
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    /** A finger tap on the middle of that part of the view's text. */
    private static void tap(TextView view, String part) {
        // The offset of the middle character of part. For a six-character part starting at 10, it
        // is 10 + 3 = 13. part must occur in the text.
        int offset = view.getText().toString().indexOf(part) + part.length() / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the glyph position at that offset plus the left padding. y is the middle of that
        // line plus the top padding. Both are in the view's own coordinates, as touch events use.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point form a tap on whatever span lies
        // under that point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
