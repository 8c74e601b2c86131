/*
 * Robolectric tests that build course screens, run the main looper so work posted during setup
 * completes, and then read what the views show. They check three screens. The list screen's tabs
 * and pager must stay in step in both directions. The upload screen has three entries, each with a
 * title and an icon, and only one of them leads onward. The registration screen shows one row per
 * course, each with its own nested student grid.
 */
package com.pellarix.school.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.ViewPagerAdapter;
import com.pellarix.school.course.publish.PublishOfflineCourseActivity;
import com.pellarix.school.widget.tablayout.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 a, b, f: the course list with tabs, the upload entries, the registration details. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Test
    public void courseListTabsFollowThePagesAndEachPageListsCourses() {
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        // Lets work posted during setup finish, so the pages and their lists are filled before
        // they are read.
        TestSupport.idle();
        TabLayout tabs = activity.findViewById(R.id.teacher_tablayout);
        ViewPager pager = activity.findViewById(R.id.teacher_pager);
        assertEquals("课程列表", text(activity, R.id.title_center));
        // The tab layout holds one TextView child per tab, three here, in page order.
        assertEquals(3, tabs.getChildCount());
        assertEquals("上架中", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("待上架", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("草稿中", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The first tab starts selected, matching the pager's first page.
        assertTrue(tabs.getChildAt(0).isSelected());

        // A tab click must move the pager. The asserts that follow also check that selection
        // leaves the first tab.
        tabs.getChildAt(2).performClick();
        TestSupport.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // Reaches the third page's list through the adapter's fragment for position 2. That
        // fragment's view exists here because the pager has just shown that page.
        RecyclerView courses = ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerView);
        // The draft page lists four courses. cell(courses, 1) needs that row to be bound, since
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        assertEquals(4, courses.getAdapter().getItemCount());
        assertEquals("美术培训", text(cell(courses, 1), R.id.title));

        // The reverse direction: moving the pager in code must select the matching tab and clear
        // the one selected before.
        pager.setCurrentItem(1);
        TestSupport.idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void uploadEntriesShowIconsAndOfflineOpensThePublishForm() {
        UpLoadSelectCourseActivity activity = Robolectric.buildActivity(UpLoadSelectCourseActivity.class).setup().get();
        View offline = activity.findViewById(R.id.offlineCourse);
        View online = activity.findViewById(R.id.onlineCourse);
        View service = activity.findViewById(R.id.enterSchoolService);
        assertEquals("上传线下体验课", text(offline, R.id.title));
        assertEquals("上传在线视频课程", text(online, R.id.title));
        assertEquals("提供进校服务", text(service, R.id.title));
        // Each entry's icon view must hold a drawable, so an entry left without an image fails
        // here.
        for (View entry : new View[]{offline, online, service}) {
            assertNotNull(((ImageView) entry.findViewById(R.id.icon)).getDrawable());
        }

        online.performClick();
        // getNextStartedActivity removes what it returns. The null here means the online entry
        // started nothing, and the check below sees only the offline entry's start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        offline.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishOfflineCourseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registrationDetailsShowsEachCourseWithAFiveColumnStudentGrid() {
        RegistrationDetailsActivity activity = Robolectric.buildActivity(RegistrationDetailsActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Two course rows, each checked below for its name and its own nested list.
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = cell(rows, i);
            assertEquals(i == 0 ? "舞蹈培训课" : "美术培训课", text(row, R.id.grade_name));
            RecyclerView students = row.findViewById(R.id.recyclerView);
            // The nested student list lays out in five columns, with three students in each
            // course.
            assertEquals(5, ((GridLayoutManager) students.getLayoutManager()).getSpanCount());
            assertEquals(3, students.getAdapter().getItemCount());
        }
    }
}
