package com.pellarix.school.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pellarix.school.TestSupport.startedClass;
import static com.pellarix.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 9: the messages page and its lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * Idles first so the adapter has laid out its rows. findViewHolderForAdapterPosition returns
     * null for a row that is not bound, so a position past the laid-out rows fails here with a
     * NullPointerException.
     */
    private static View row(Activity activity, int position) {
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeRowsShowBadgesAndOpenTheirLists() {
        // A plain AppCompatActivity hosts the fragment, and commitNow attaches it at once so its
        // views exist before they are looked up.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewsHomeFragment()).commitNow();
        View page = host.findViewById(android.R.id.content);
        int[] ids = {R.id.ppointment, R.id.notice, R.id.todo_tasks, R.id.sys_news, R.id.praise_comment};
        String[] titles = {"预约线索通知", "通知公告", "待办任务", "系统消息", "赞和评论"};
        // This array is parallel to ids and titles by index. The null for the notice row means its
        // click must start no activity, so that row is compared against null.
        Class<?>[] opens = {AppointmentCluesListActivity.class, null, TodoTaskListActivity.class,
                SystemNewsListActivity.class, PraiseAndYelpListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            View item = page.findViewById(ids[i]);
            assertEquals(titles[i], text(item, R.id.title));
            assertEquals(View.VISIBLE, item.findViewById(R.id.red_num).getVisibility());
            assertEquals("10", text(item, R.id.red_num));
            // Each row is clicked and checked in turn, so every click is matched to the activity
            // it started.
            item.performClick();
            assertEquals(opens[i] == null ? null : opens[i].getName(), startedClass(host));
        }
    }

    @Test
    public void todoTaskOpensTodoListWhoseButtonOpensTheUploadGrid() {
        TodoTaskListActivity tasks = Robolectric.setupActivity(TodoTaskListActivity.class);
        assertEquals("待办事项", text(tasks, R.id.title_center));
        assertEquals("1、入选后，签订并上传纸质协议备查", text(row(tasks, 0), R.id.title));
        row(tasks, 3).performClick();
        assertEquals(TodoNewsListActivity.class.getName(), startedClass(tasks));

        TodoNewsListActivity todo = Robolectric.setupActivity(TodoNewsListActivity.class);
        // On opening, the all filter is selected and unfix is not. Within the list, row 1's title
        // is selected and row 0's is not.
        assertTrue(todo.findViewById(R.id.all).isSelected());
        assertFalse(todo.findViewById(R.id.unfix).isSelected());
        assertTrue(row(todo, 1).findViewById(R.id.title).isSelected());
        assertFalse(row(todo, 0).findViewById(R.id.title).isSelected());
        // The button on row 0 opens a dialog; idling lets it show before
        // ShadowDialog.getLatestDialog reads it.
        row(todo, 0).findViewById(R.id.btn).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("上传协议扫描件（9/9）", text(dialog.getWindow().getDecorView(), R.id.title));
        RecyclerView grid = dialog.findViewById(R.id.recyclerView);
        // The upload grid has five columns and holds one item, whose delete icon is hidden.
        // Tapping add_btn must close the dialog.
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete).getVisibility());
        dialog.findViewById(R.id.add_btn).performClick();
        assertFalse(dialog.isShowing());

        todo.findViewById(R.id.back_icon).performClick();
        assertTrue(todo.isFinishing());
    }

    @Test
    public void systemNewsRatesAndTheOtherListsShowTheirRows() {
        SystemNewsListActivity news = Robolectric.setupActivity(SystemNewsListActivity.class);
        View first = row(news, 0);
        assertEquals("舞蹈培训", text(first, R.id.title));
        assertEquals("家长评分：", text(first.findViewById(R.id.yelp), R.id.title));
        // The row shows star3 selected and star4 not, while the dialog opened from its button
        // shows star4 selected and star5 not. The row and the dialog must therefore show different
        // star states.
        assertTrue(first.findViewById(R.id.star3).isSelected());
        assertFalse(first.findViewById(R.id.star4).isSelected());
        first.findViewById(R.id.btn).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.desc).startsWith("老师讲解非常耐心"));
        assertTrue(dialog.findViewById(R.id.star4).isSelected());
        assertFalse(dialog.findViewById(R.id.star5).isSelected());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Each entry holds a screen class, its expected title, and the title of its first row;
        // every one of these screens must list six rows.
        Object[][] lists = {
                {PraiseAndYelpListActivity.class, "赞和评论", "舞蹈培训"},
                {AppointmentCluesListActivity.class, "预约线索通知", "舞蹈培训"},
                {NewsListActivity.class, "全部消息", "王小禾家长给你点赞了"}};
        for (Object[] list : lists) {
            // The cast is unchecked because the array holds plain Objects while buildActivity
            // takes a Class<Activity>. The empty Intent means these screens must start without
            // extras.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) list[0],
                    new Intent()).setup().get();
            assertEquals(list[1], text(screen, R.id.title_center));
            assertEquals(6, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            assertEquals(list[2], text(row(screen, 0), R.id.title));
        }
    }
}
