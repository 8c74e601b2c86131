/*
 * Drives the home tab's screens under Robolectric. Each test builds a fresh activity, lets the
 * main looper settle through TestSupport, then clicks views and checks toasts, texts, visibility
 * and started intents. Pictures are answered with TestSupport.returnPictures after the click that
 * opens the picker, so that click must always come first. List rows are reached through cell,
 * which advances the main looper so the RecyclerView is laid out before a view holder is asked
 * for. No state is kept between tests.
 */
package com.pellarix.school.puch;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.course.SelectCourseNotifyActivity;
import com.pellarix.school.dialogs.CommGridTextListDialog;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.news.DelayServiceListActivity;
import com.pellarix.school.payment.PaymentManagementDetailsListActivity;
import com.pellarix.school.payment.PaymentManagementListActivity;
import com.pellarix.school.widget.CommYelpItemLayout;
import com.pellarix.school.yelp.SeeTimetableFeedbackActivity;
import com.pellarix.school.yelp.TimetableFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 a-f: the home tab's check-in, lesson feedback, delay service, payments and course notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    /** The row at that position, once the list has been laid out. */
    private static View cell(RecyclerView list, int position) {
        // Advancing the main looper 100 ms lets posted layout and binding run. Without it,
        // findViewHolderForAdapterPosition can return null for a row that is not yet bound, and
        // the next line would throw a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void checkInLocatesTicksAndRecordsMorningThenAfternoon() throws Exception {
        // Permissions are granted before setup(), which takes the activity through create, start
        // and resume.
        TestSupport.grantPermissions();
        TodayPuchActivity activity = Robolectric.buildActivity(TodayPuchActivity.class).setup().get();
        TestSupport.idle();
        // The big clock must show two digits each for hours, minutes and seconds, for example
        // 08:05:09.
        assertTrue(text(activity, R.id.am_puch_big_time).matches("\\d\\d:\\d\\d:\\d\\d"));

        // The SDK's failure path only logs; the address fields keep their text.
        AMapLocation failed = new AMapLocation("lbs");
        // The assertion below expects the log message to start with the failure text, followed by
        // this error code's number.
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
        failed.setErrorInfo("网络连接异常");
        // Calling the listener field directly feeds a result without any real location request. On
        // failure the address label keeps its placeholder text.
        activity.mLocationListener.onLocationChanged(failed);
        assertEquals("正在定位…", text(activity, R.id.am_address));
        // get(0) takes the first AmapErr log, so this relies on the failure above being the only
        // earlier log under that tag.
        assertTrue(ShadowLog.getLogsForTag("AmapErr").get(0).msg.startsWith("定位失败,4"));

        // A successful fix writes the same full address into both the morning and the afternoon
        // address labels.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setProvince("河南省");
        fix.setCity("郑州市");
        fix.setAddress("河南省郑州市金水区花园路1号");
        activity.mLocationListener.onLocationChanged(fix);
        assertEquals("河南省郑州市金水区花园路1号", text(activity, R.id.am_address));
        assertEquals("河南省郑州市金水区花园路1号", text(activity, R.id.pm_address));

        // The afternoon section stays hidden until the morning check-in succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.pm_layout).getVisibility());
        activity.findViewById(R.id.am_lesson_puch).performClick();
        // The click opens the picture picker, and one returned picture completes the morning
        // check-in.
        TestSupport.returnPictures(activity, false, picture(activity, "am.png"));
        assertEquals("上课打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.am_puch_time).matches("打卡时间：\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.am_puch_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.am_lesson_puch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pm_layout).getVisibility());

        TextView clock = activity.findViewById(R.id.pm_puch_big_time);
        // The clock is run 1000 simulated seconds so the repeating timer's first delay has surely
        // passed. The label is then overwritten with "--", and the test watches whether a tick
        // rewrites it within 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000)); // past the timer's first round
        clock.setText("--");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse("the clock still ticks", "--".equals(clock.getText().toString()));

        // The same probe after the afternoon check-in must leave "--" untouched, which shows that
        // no tick runs any more.
        activity.findViewById(R.id.pm_lesson_puch).performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "pm.png"));
        assertEquals("下课打卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pm_puch_time).getVisibility());
        clock.setText("--");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("the clock has stopped", "--", clock.getText().toString());
    }

    /** Leaving before a fix with an address arrives stops the locating. */
    @Test
    public void leavingCheckInStopsLocating() throws Exception {
        TestSupport.grantPermissions();
        // The controller is kept so the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<TodayPuchActivity> controller = Robolectric.buildActivity(TodayPuchActivity.class).setup();
        // The client is held in a local so its state can still be read after the activity is
        // destroyed.
        AMapLocationClient client = controller.get().mlocationClient;
        TestSupport.idle();
        // After idling, the client must be running, although no fix has arrived.
        assertTrue(client.isStarted());
        controller.pause().stop().destroy();
        // The check polls with waitUntil instead of asserting at once, so a stop that completes
        // after destroy() returns still passes.
        TestSupport.waitUntil(() -> !client.isStarted());
    }

    @Test
    public void feedbackTakesTextAndPicturesThenCloses() throws Exception {
        TestSupport.grantPermissions();
        TimetableFeedbackActivity activity = Robolectric.buildActivity(TimetableFeedbackActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView grid = activity.findViewById(R.id.imageRecyclerView);
        // The input sits inside the lessonSituation include, so it is looked up through that
        // parent view.
        EditText input = activity.findViewById(R.id.lessonSituation).findViewById(R.id.input_value);
        input.setText("认真听讲");

        // While no pictures are chosen, row 0 is the tile that opens the picker.
        cell(grid, 0).performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "a.png"), picture(activity, "b.png"));
        // Two returned pictures plus the add tile make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Deleting the first picture leaves one picture plus the add tile, 2 items in all.
        cell(grid, 0).findViewById(R.id.delete).performClick();
        TestSupport.idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 1 is now the add tile, and its delete button is hidden.
        assertEquals(View.GONE, cell(grid, 1).findViewById(R.id.delete).getVisibility());

        activity.findViewById(R.id.commit_btn).performClick();
        // With text and one picture present, commit shows a success toast and finishes the screen.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackChecksTextFirstThenPictures() throws Exception {
        TestSupport.grantPermissions();
        TimetableFeedbackActivity activity = Robolectric.buildActivity(TimetableFeedbackActivity.class).setup().get();
        TestSupport.idle();
        View commit = activity.findViewById(R.id.commit_btn);
        EditText input = activity.findViewById(R.id.lessonSituation).findViewById(R.id.input_value);

        // With both fields empty, the text check answers first.
        commit.performClick();
        assertEquals("请输入上课情况", ShadowToast.getTextOfLatestToast());
        // 200 copies of one character are typed, but the field keeps only 160, so its length limit
        // is 160.
        input.setText(new String(new char[200]).replace('\0', '好'));
        assertEquals(160, input.getText().length());
        // Text is now present but there is no picture, so the picture message shows.
        commit.performClick();
        assertEquals("请上传上课图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.imageRecyclerView);
        cell(grid, 0).performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "c.png"));
        // With a picture chosen but the text cleared, the text message comes back, and the screen
        // stays open.
        input.setText("");
        commit.performClick();
        assertEquals("请输入上课情况", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void seeFeedbackShowsPhotosAndParentRatings() {
        SeeTimetableFeedbackActivity activity = Robolectric.buildActivity(SeeTimetableFeedbackActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Row 0 carries the photos in its own nested grid, which cell also lays out.
        RecyclerView photos = cell(rows, 0).findViewById(R.id.imageRecyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The second photo's icon must have a loaded drawable.
        assertNotNull(((android.widget.ImageView) cell(photos, 1).findViewById(R.id.icon)).getDrawable());

        // Row 1 carries the parent ratings in a separate nested list.
        RecyclerView parents = cell(rows, 1).findViewById(R.id.yelpRecyclerView);
        assertEquals(2, parents.getAdapter().getItemCount());
        assertEquals("陈雨桐的家长", text(cell(parents, 1), R.id.title));
        CommYelpItemLayout stars = cell(parents, 1).findViewById(R.id.yelp);
        // After tapping the fifth star the value reads 4. The fourth star is selected and the
        // fifth is not.
        stars.findViewById(R.id.star5).performClick();
        assertEquals(4, stars.getValue());
        assertTrue(stars.findViewById(R.id.star4).isSelected());
        assertFalse(stars.findViewById(R.id.star5).isSelected());
    }

    @Test
    public void delayServiceListsCoursesAndOffersTheGrades() {
        // Built without extras, the screen still lists courses, but it has no grades to offer, so
        // choosing a grade only shows an empty-data toast.
        DelayServiceListActivity bare = Robolectric.buildActivity(DelayServiceListActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView courses = bare.findViewById(R.id.recyclerView);
        assertEquals("美术培训课", text(cell(courses, 1), R.id.title));
        bare.findViewById(R.id.select_grade).performClick();
        assertEquals("暂无班级数据", ShadowToast.getTextOfLatestToast());

        ArrayList<GradeRoleBean> grades = new ArrayList<>();
        grades.add(new GradeRoleBean("一年级1班"));
        grades.add(new GradeRoleBean("一年级2班"));
        // Grades travel as a parcelable list under the gradelists key. The action does not matter,
        // because buildActivity targets the class directly.
        Intent intent = new Intent(Intent.ACTION_VIEW).putParcelableArrayListExtra("gradelists", grades);
        DelayServiceListActivity activity = Robolectric.buildActivity(DelayServiceListActivity.class, intent).setup().get();
        activity.findViewById(R.id.select_grade).performClick();
        TestSupport.idle();
        // getLatestDialog returns the most recent dialog shown during the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommGridTextListDialog && dialog.isShowing());
        assertEquals("选择班级", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        RecyclerView names = dialog.findViewById(R.id.recyclerView);
        assertEquals("一年级2班", text(cell(names, 1), R.id.title));
        // Picking a grade dismisses the dialog.
        cell(names, 1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paymentRowOpensDetailsWhoseTabsSelectOneAtATime() {
        PaymentManagementListActivity list = Robolectric.buildActivity(PaymentManagementListActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("2021年8月餐费", text(cell(rows, 0), R.id.title));
        cell(rows, 0).performClick();
        // getNextStartedActivity removes and returns the intent that the row click started.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentManagementDetailsListActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is reused to build the details screen, so whatever extras the list
        // put in reach it.
        PaymentManagementDetailsListActivity details = Robolectric.buildActivity(PaymentManagementDetailsListActivity.class, started).setup().get();
        View all = details.findViewById(R.id.all), unpay = details.findViewById(R.id.unpay), payed = details.findViewById(R.id.payed);
        // Exactly one tab is selected at any time, starting with all.
        assertTrue(all.isSelected() && !unpay.isSelected() && !payed.isSelected());
        unpay.performClick();
        assertTrue(!all.isSelected() && unpay.isSelected() && !payed.isSelected());
        payed.performClick();
        assertTrue(!all.isSelected() && !unpay.isSelected() && payed.isSelected());
    }

    @Test
    public void courseNoticeIsCopied() {
        SelectCourseNotifyActivity activity = Robolectric.buildActivity(SelectCourseNotifyActivity.class).setup().get();
        // The commit button copies the notice text to the clipboard.
        activity.findViewById(R.id.commit_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only item 0 of the primary clip is read. Its text must begin with the notice heading and
        // contain the sign-up period line.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("致家长关于延时服务选课通知书"));
        assertTrue(copied.contains("报名时间：2021-12-15 至 2021-12-31"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
