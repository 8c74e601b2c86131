/*
 * Opens sixteen list screens in turn and checks that a pull to refresh comes to an end. On each
 * screen it starts a refresh with SmartRefreshLayout.autoRefresh and then requires the layout's
 * first child to be hidden. A second autoRefresh must then succeed, which it only does if the
 * first refresh is over.
 */
package com.pellarix.school.widget;

import android.app.Activity;
import android.view.View;

import com.pellarix.school.R;
import com.pellarix.school.course.CourseListActivity;
import com.pellarix.school.grades.AddSchoolGradeActivity;
import com.pellarix.school.grades.SelectGradeCategoryActivity;
import com.pellarix.school.news.AppointmentCluesListActivity;
import com.pellarix.school.news.NewsListActivity;
import com.pellarix.school.news.PraiseAndYelpListActivity;
import com.pellarix.school.news.SystemNewsListActivity;
import com.pellarix.school.news.TodoNewsListActivity;
import com.pellarix.school.news.TodoTaskListActivity;
import com.pellarix.school.organ.settled.OrganSettledCategoryActivity;
import com.pellarix.school.puch.SchoolPuchPageActivity;
import com.pellarix.school.school.SchoolListActivity;
import com.pellarix.school.teacher.AddSchoolTeacherActivity;
import com.pellarix.school.teacher.OrganTeacherListActivity;
import com.pellarix.school.yelp.RollCallActivity;
import com.pellarix.school.yelp.RollCallDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 14: on the list screens a pull to refresh ends, so the next pull starts again. */
@RunWith(RobolectricTestRunner.class)
public class ListRefreshTest {

    @Test
    public void aPullEndsAndTheNextPullStartsAgain() {
        // Each screen must contain a SmartRefreshLayout with id refreshLayout; otherwise
        // findViewById returns null and the loop fails on that screen.
        Class<?>[] screens = {CourseListActivity.class, SelectGradeCategoryActivity.class,
                AddSchoolGradeActivity.class, AddSchoolTeacherActivity.class, OrganTeacherListActivity.class,
                RollCallActivity.class, RollCallDetailsActivity.class, TodoTaskListActivity.class,
                TodoNewsListActivity.class, SystemNewsListActivity.class, PraiseAndYelpListActivity.class,
                AppointmentCluesListActivity.class, NewsListActivity.class, SchoolListActivity.class,
                SchoolPuchPageActivity.class, OrganSettledCategoryActivity.class};
        for (Class<?> screen : screens) {
            // The array is typed Class<?>, so each entry is cast to an activity class for
            // buildActivity.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            // The screen's simple name is the assertion message, so a failure names its screen.
            assertTrue(screen.getSimpleName(), refresh.autoRefresh());
            // The layout's first child must be GONE once the refresh has finished.
            assertEquals(screen.getSimpleName(), View.GONE, refresh.getChildAt(0).getVisibility());
            // autoRefresh returns false while a refresh is still under way, so true here shows the
            // first one ended.
            assertTrue(screen.getSimpleName(), refresh.autoRefresh());
        }
    }
}
