/*
 * Robolectric tests for the main screen: the splash and signed-out redirect, switching between the
 * bottom tabs, the week-calendar banner, LessonDate's month layout, the timetable and service
 * shortcuts, and the merged list of grades. Most tests start MainActivity and first drain the
 * login intent it fires when signed out, so that later started intents belong to the clicks.
 * Swipes are sent as real touch sequences, and the looper clock is advanced until the pager
 * settles. The tall screen qualifier keeps the home list's rows laid out at once.
 */
package com.pellarix.school.homepages;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.SchoolsTimetableAdapter;
import com.pellarix.school.course.SelectCourseNotifyActivity;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.mine.MineFragment;
import com.pellarix.school.news.DelayServiceListActivity;
import com.pellarix.school.payment.PaymentManagementListActivity;
import com.pellarix.school.puch.TodayPuchActivity;
import com.pellarix.school.register.LoginActivity;
import com.pellarix.school.student.GradeStudentListActivity;
import com.pellarix.school.student.InviteStudentIntoGradeActivity;
import com.pellarix.school.utils.date.LessonDate;
import com.pellarix.school.widget.CustomBannerViewPager;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.pellarix.school.yelp.SeeTimetableFeedbackActivity;
import com.pellarix.school.yelp.TimetableFeedbackActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4 a-c: the bottom tabs, the home tab's week calendar, timetable, services and grades.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {

    @Test
    public void splashTapWhileSignedOutReachesLogin() {
        // Tapping the splash root is expected to start the main screen.
        StartActivity splash = Robolectric.setupActivity(StartActivity.class);
        splash.findViewById(R.id.rl_rootView).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // When signed out, main starts login with CLEAR_TOP but still adds and shows its home
        // fragment.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        UserInfo noToken = new UserInfo(); // a saved user without a token signs in again
        noToken.name = "周校长";
        LoginAPI.get().setUserInfo(noToken);
        // A new main built after this saved user is set still redirects to login.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), TestSupport.startedClass(again));
    }

    @Test
    public void tabsSwitchPagesAndStatusBar() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Each tab sets its own status bar colour, and the home tab uses colorPrimaryDark2.
        int dark2 = main.getResources().getColor(R.color.colorPrimaryDark2);
        assertEquals(dark2, main.getWindow().getStatusBarColor());
        // The send and message tabs are not shown.
        assertFalse(main.findViewById(R.id.ll_tab_send).isShown());
        assertFalse(main.findViewById(R.id.ll_tab_message).isShown());

        main.findViewById(R.id.ll_tab_mine).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        assertEquals(main.getResources().getColor(R.color.colorPrimaryDark), main.getWindow().getStatusBarColor());
        assertTrue(((ViewGroup) main.findViewById(R.id.ll_tab_mine)).getChildAt(0).isSelected());

        main.findViewById(R.id.ll_tab_home).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, MineFragment.class).isHidden());
        assertEquals(dark2, main.getWindow().getStatusBarColor());

        // recreate saves and restores state. Exactly two fragments afterwards means the restored
        // pages were reused, not added again next to new ones.
        main = controller.recreate().get(); // the restored pages are shown again, none doubled
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertTrue(fragment(main, MineFragment.class).isHidden());
    }

    @Test
    public void calendarMarksTodayAndTurnsTheMonthAtItsEnds() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.date_title);
        Calendar today = Calendar.getInstance();
        // The title is a space followed by year.month with no zero padding, for example " 2025.3".
        assertEquals(" " + month(today), title.getText().toString());

        View banner = main.findViewById(R.id.iv_banner);
        ViewPager pager = find(banner, ViewPager.class).get(0);
        List<TextView> marked = shownSolars(banner);
        assertEquals(1, marked.size());
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), marked.get(0).getText().toString());
        // The marked day's third ancestor is its week page. Its left edge equals the pager's
        // scroll, so today's week is the page on screen.
        assertEquals(pager.getScrollX(), ((View) marked.get(0).getParent().getParent().getParent()).getLeft());
        int todayWeek = pager.getCurrentItem();

        // A swipe onto the last week shows it; only a swipe past it turns the month.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2, false);
        // Moves from the second-to-last week onto the last one.
        swipe(banner, -1);
        Bitmap frame = Bitmap.createBitmap(main.getWindow().getDecorView().getWidth(), main.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing runs the pager's scroller, and each 16 ms step moves the clock forward. The loop
        // stops once the scroll reaches the current page, or after 60 frames.
        for (int i = 0; i < 60 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
            main.getWindow().getDecorView().draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(" " + month(today), title.getText().toString());
        // A second swipe left, past the last week, turns to the next month.
        swipe(banner, -1);
        Calendar next = (Calendar) today.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(" " + month(next), title.getText().toString());
        // The new month opens on its first week page.
        assertEquals(0, pager.getCurrentItem());

        swipe(banner, 1); // back in today's month, today's week is shown again
        assertEquals(" " + month(today), title.getText().toString());
        assertEquals(todayWeek, pager.getCurrentItem());
    }

    @Test
    public void lessonDateLaysOutWholeWeeks() throws Exception {
        // The month is set by hand, and nextMonth or preMonth then rebuilds the grid for the month
        // after or before it.
        LessonDate date = new LessonDate();
        date.curYear = 2025;
        date.curMonth = 2;
        date.nextMonth(); // March 2025 starts on a Saturday
        // Weeks start on Sunday. March 1, 2025 is a Saturday, so six February days (23 to 28) come
        // first. Six plus 31 days is 37, which needs 6 weeks. The first lands at index 6, which is
        // week 0, column 6.
        assertEquals(6, date.allWeeks);
        assertEquals("23", date.mDays.get(0));
        assertEquals("2025-03-01", date.times.get(6));
        assertEquals(0, date.weekPageItem);
        assertEquals(6, date.posDayItem);

        date.curYear = 2024;
        date.curMonth = 3;
        date.preMonth(); // February of a leap year
        // February 1, 2024 is a Thursday, so four January days come first. February 29 is a
        // Thursday too, so two March days fill the last week. 4 + 29 + 2 = 35, and the 29th sits
        // at index 4 + 28 = 32. Going back selects the last week page, 4.
        assertEquals(29 + 4 + 2, date.times.size());
        assertEquals("2024-02-29", date.times.get(32));
        assertEquals(4, date.weekPageItem);

        // From month 12, nextMonth moves to January of the next year, and preMonth then returns to
        // December of the year before.
        date.curMonth = 12; // the year turns at both ends
        date.nextMonth();
        assertEquals(2025, date.curYear);
        assertEquals(1, date.curMonth);
        date.preMonth();
        assertEquals("2024.12", date.curYear + "." + date.curMonth);

        date.curYear = 2025;
        date.curMonth = 5;
        // June 1, 2025 is a Sunday, so 30 days need ceil(30 / 7) = 5 weeks.
        date.nextMonth(); // June 2025 starts on a Sunday: no day of May before it
        assertEquals("1", date.mDays.get(0));
        assertEquals(0, date.posDayItem);
        assertEquals(5, date.allWeeks);

        // Back from the month before, today's month is current again and today is marked.
        date.initDay();
        // initDay resets to today. Stepping back one month and forward again must restore today as
        // the current month with today selected.
        date.preMonth();
        date.nextMonth();
        assertTrue(date.isCurenMoth);
        Calendar today = Calendar.getInstance();
        String day = String.format("%d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertEquals(day, date.curDate);
        // times is a flat list of 7 entries per week, so weekPageItem * 7 + posDayItem indexes the
        // selected day.
        assertEquals(day, date.times.get(date.weekPageItem * 7 + date.posDayItem));
    }

    @Test
    public void timetableAndServicesOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Drains the login intent, so each assertStarts below sees only the intent its click
        // started.
        shadowOf(main).getNextStartedActivity(); // login, signed out
        RecyclerView list = main.findViewById(R.id.recyclerView);
        RecyclerView table = cell(list, 0).findViewById(R.id.timeTableRecyclerView);
        // The timetable has four rows. Row 2 has the punch button, while rows 1 and 3 each have a
        // feedback button that opens a different screen.
        assertEquals(4, table.getAdapter().getItemCount());
        assertStarts(main, table.getChildAt(2).findViewById(R.id.puch_btn), TodayPuchActivity.class);
        assertStarts(main, table.getChildAt(1).findViewById(R.id.table_btn), TimetableFeedbackActivity.class);
        assertStarts(main, table.getChildAt(3).findViewById(R.id.table_btn), SeeTimetableFeedbackActivity.class);
        RecyclerView.ViewHolder lunch = table.findViewHolderForAdapterPosition(0);
        ((SchoolsTimetableAdapter) table.getAdapter()).onBindViewHolder(lunch, 2); // reused for a lesson row
        assertEquals(View.VISIBLE, lunch.itemView.findViewById(R.id.puch_btn).getVisibility());

        RecyclerView services = cell(list, 1).findViewById(R.id.gradeServiceRecyclerView);
        Intent delay = assertStarts(main, services.getChildAt(0), DelayServiceListActivity.class);
        // When signed out no grades are loaded, so the grade list extra is absent.
        assertNull(delay.getParcelableArrayListExtra("gradelists"));
        assertStarts(main, services.getChildAt(1), PaymentManagementListActivity.class);
        assertStarts(main, services.getChildAt(2), SelectCourseNotifyActivity.class);
        assertStarts(main, services.getChildAt(3), InviteStudentIntoGradeActivity.class);

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when a refresh can start. A second true shows the first
        // refresh has ended and the header has reset.
        assertTrue(refresh.autoRefresh()); // a pull starts the refresh,
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility()); // the header's spinner ends
        assertTrue(refresh.autoRefresh()); // and the next pull can start again
    }

    @Test
    public void myGradesCollectEveryPageIntoOneGrid() throws Exception {
        // Once signed in, the grades load asynchronously, so the test waits until the list has
        // three rows and the third one is bound.
        TestSupport.signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);

        RecyclerView grades = cell(list, 2).findViewById(R.id.myGradesRecyclerView);
        assertEquals(25, grades.getAdapter().getItemCount()); // three pages of ten
        // Index 24 is the last grade of the merged pages, and its bean is passed to the student
        // list screen.
        Intent open = assertStarts(main, grades.getChildAt(24), GradeStudentListActivity.class);
        GradeRoleBean grade = open.getParcelableExtra("graderolebean");
        assertEquals("五年级5班", grade.name);

        RecyclerView services = cell(list, 1).findViewById(R.id.gradeServiceRecyclerView);
        Intent delay = assertStarts(main, services.getChildAt(0), DelayServiceListActivity.class);
        // The delay service screen receives the whole merged list, not only the first page.
        assertEquals(25, delay.getParcelableArrayListExtra("gradelists").size());
    }

    /**
     * Clicks the view, takes the next started intent and checks its target class. Each call uses
     * up one started intent.
     */
    private static Intent assertStarts(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first added fragment of the given type. It throws with the type's name when
     * there is none, so a missing tab fails clearly.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /**
     * Calendar months count from 0, hence the + 1.
     */
    private static String month(Calendar c) {
        return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1);
    }

    /** A finger drag across the banner: direction 1 to the right, -1 to the left. */
    private static void swipe(View banner, int direction) {
        // Sends five moves of 30 px, 10 ms apart, then an up at 150 px. The whole drag takes 60
        // ms, fast enough to count as a fling.
        long t = SystemClock.uptimeMillis();
        float x = banner.getWidth() / 2f;
        float y = banner.getHeight() / 2f;
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            banner.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * 30, y, 0));
        }
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + direction * 150, y, 0));
        TestSupport.idle();
    }

    /**
     * Collects the visible today markers across every week page in the banner. A result of exactly
     * one means only today is marked.
     */
    private static List<TextView> shownSolars(View banner) {
        List<TextView> shown = new ArrayList<>();
        int[] ids = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.s6, R.id.s7};
        for (TextView view : find(banner, TextView.class)) {
            for (int id : ids) {
                if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
                    shown.add(view);
                }
            }
        }
        return shown;
    }

    /**
     * Walks the tree depth-first, with the root first, and includes the root itself when it
     * matches.
     */
    private static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
