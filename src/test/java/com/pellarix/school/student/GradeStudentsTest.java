/*
 * Checks two paged screens filled by the test backend: inviting parents into a grade, and a
 * grade's student grid. Each test signs in first, then waits with await for the adapter to fill,
 * because responses arrive asynchronously. The load-more tests expect autoLoadMore to return true
 * while another page may load and false once the last, short page has arrived. After autoRefresh,
 * the list must shrink back to a single page of ten.
 */
package com.pellarix.school.student;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pellarix.school.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 5 g-h: inviting parents into a grade and a grade's students, both from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GradeStudentsTest {

    /**
     * Runs before every test, so each screen loads as a signed-in user.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.signIn();
    }

    /**
     * Passes the grade the way a caller would: a GradeRoleBean with id and name under the extra
     * graderolebean. The id decides which students come back.
     */
    private static GradeStudentListActivity open(String id, String name) {
        GradeRoleBean grade = new GradeRoleBean(name);
        grade.id = id;
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("graderolebean", grade);
        return Robolectric.buildActivity(GradeStudentListActivity.class, intent).setup().get();
    }

    @Test
    public void inviteCopiesTheChosenGradesNotice() throws Exception {
        InviteStudentIntoGradeActivity activity = Robolectric.buildActivity(InviteStudentIntoGradeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the test waits until at least one is present before
        // touching the list.
        await(() -> list.getAdapter().getItemCount() > 0);

        // Committing with no grade chosen must only show the choose-a-grade toast.
        activity.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一年级1班", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Tapping the row chooses that grade, which the next commit puts into the copied notice.
        row.performClick();
        activity.findViewById(R.id.commit_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The notice is read from the first item of the primary clip. It must open with the notice
        // heading and end with the chosen grade's name and code.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("致家长的通知书"));
        assertTrue(copied.endsWith("所在班级：一年级1班  G101"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteLoadsMoreWhilePagesRemainAndRefreshReturnsToTheFirst() throws Exception {
        InviteStudentIntoGradeActivity activity = Robolectric.buildActivity(InviteStudentIntoGradeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // the school head sees the organisation's 25 grades, in pages of 10
        await(() -> list.getAdapter().getItemCount() == 10);
        // 25 grades in pages of 10 give 10, 20 and then 25 rows. false after the short third page
        // shows that no further load was started.
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 25);
        assertFalse(refresh.autoLoadMore());

        // Refresh replaces the rows with the first page instead of appending to them.
        assertTrue(refresh.autoRefresh());
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void gradeShowsItsStudentsFiveAcross() throws Exception {
        GradeStudentListActivity activity = open("g-01", "一年级1班");
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("一年级1班", ((TextView) activity.findViewById(R.id.grade_name)).getText().toString());
        // The grid lays out students five to a row.
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李思琪", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The empty-state view stays hidden while the grade has students.
        assertEquals(View.GONE, activity.findViewById(R.id.status).getVisibility());
    }

    @Test
    public void gradeLoadsMoreWhilePagesRemainAndRefreshReturnsToTheFirst() throws Exception {
        GradeStudentListActivity activity = open("g-01", "一年级1班");
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        await(() -> grid.getAdapter().getItemCount() == 10);
        // 23 students in pages of 10
        assertTrue(refresh.autoLoadMore());
        await(() -> grid.getAdapter().getItemCount() == 20);
        assertTrue(refresh.autoLoadMore());
        await(() -> grid.getAdapter().getItemCount() == 23);
        assertFalse(refresh.autoLoadMore());

        // Load-more must work again after a refresh, which shows paging started over from the
        // first page instead of staying at the end.
        assertTrue(refresh.autoRefresh());
        await(() -> grid.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        await(() -> grid.getAdapter().getItemCount() == 20);
    }

    @Test
    public void gradeWithoutStudentsShowsTheStatus() throws Exception {
        GradeStudentListActivity activity = open("g-03", "一年级3班");
        // Grade g-03 has no students, so the status view turns visible and the adapter stays
        // empty.
        await(() -> activity.findViewById(R.id.status).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
