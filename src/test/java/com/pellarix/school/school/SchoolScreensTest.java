/*
 * Drives the check-in screen and the school list under Robolectric and checks what they show. The
 * helpers idle and row move the main looper on by 100 ms before reading a view holder, so posted
 * layout and binding have run. The helper marked scans each page the banner's ViewPager has
 * created for a visible day marker among the seven ids in SOLARS. The second test calls the
 * fragment's private initDay and initDate through reflection. It sets currentDay before each call,
 * then reads back the row and column left in postionItem and posItem.
 */
package com.pellarix.school.school;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.adapter.HomeSchoolToPunchAdapter;
import com.pellarix.school.puch.SchoolPuchPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.pellarix.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11 a and b: the check-in page (month banner with today marked, check-in rows) and the school list. */
@RunWith(RobolectricTestRunner.class)
public class SchoolScreensTest {
    /**
     * Ids of the seven day cells on a banner page, indexed by column; the tests compare the index
     * with DAY_OF_WEEK minus one, so column 0 is Sunday.
     */
    private static final int[] SOLARS = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.s6, R.id.s7};

    private static void idle() {
        // Runs everything on the main looper that falls due within 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // findViewHolderForAdapterPosition returns null for a position not laid out, so this
        // throws NullPointerException if the row is not bound yet.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The banner's pages whose day is marked, as {page, column}. */
    private static List<int[]> marked(ViewPager pager) {
        List<int[]> found = new ArrayList<>();
        // Only pages the pager has already created as children are searched; a page not yet
        // instantiated cannot contribute a marker.
        for (int p = 0; p < pager.getChildCount(); p++) {
            View page = pager.getChildAt(p);
            for (int i = 0; i < 7; i++) {
                if (page.findViewById(SOLARS[i]).getVisibility() == View.VISIBLE) {
                    // Each hit is kept as {child index, column}; the child index follows the
                    // pager's child order, not the adapter position.
                    found.add(new int[]{p, i});
                }
            }
        }
        return found;
    }

    @Test
    public void checkInPageShowsTheMonthWithTodayMarkedAndTheCheckInRows() {
        SchoolPuchPageActivity activity = Robolectric.buildActivity(SchoolPuchPageActivity.class).setup().get();
        idle();
        assertEquals("打卡", text(activity, R.id.title_center));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Calendar today = Calendar.getInstance();

        View banner = row(list, 0);
        // Calendar.MONTH counts from zero, hence the +1; March 2025 is expected as 2025.3, with no
        // leading zero.
        assertEquals(today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1), text(banner, R.id.edit_date));
        // The ViewPager is taken as the first child of the banner container, not looked up by id.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.findViewById(R.id.iv_banner)).getChildAt(0);
        List<int[]> marked = marked(pager);
        // Exactly one cell across all created pages may be marked, so neighbouring pages must not
        // mark a day too.
        assertEquals(1, marked.size());
        View page = pager.getChildAt(marked.get(0)[0]);
        // the marked page is the one shown, today sits in its weekday's column
        assertEquals(pager.getScrollX(), page.getLeft());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday must sit in column
        // 3.
        assertEquals(today.get(Calendar.DAY_OF_WEEK) - 1, marked.get(0)[1]);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), text(page, SOLARS[marked.get(0)[1]]));

        RecyclerView rows = row(list, 1).findViewById(R.id.recyclerView);
        // The nested list inside the second outer row holds the three check-in entries.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("三年级1班", text(row(rows, 0), R.id.title));
        assertTrue(row(rows, 1).findViewById(R.id.title).isSelected());
        // Binding position 2 into position 1's holder imitates recycling: the selected state must
        // follow the bound item, not stay on the reused view.
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        ((HomeSchoolToPunchAdapter) rows.getAdapter()).onBindViewHolder(second, 2); // reused for another row
        assertFalse(second.itemView.findViewById(R.id.title).isSelected());

        // The back icon must finish the activity.
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayThatClosesItsRowIsMarkedInTheLastColumn() throws Exception {
        SchoolPuchPageActivity activity = Robolectric.buildActivity(SchoolPuchPageActivity.class).setup().get();
        idle();
        // The check-in activity's first fragment is the SchoolHomeFragment that holds the date
        // fields.
        SchoolHomeFragment fragment = (SchoolHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // initDay is private and takes year and month as strings plus a boolean, so it is reached
        // by reflection.
        Method initDay = SchoolHomeFragment.class.getDeclaredMethod("initDay", String.class, String.class, boolean.class);
        initDay.setAccessible(true);
        // March 2025 starts on a Saturday: the 1st and the 15th close rows 0 and 2, the 10th is a Monday
        int[][] days = {{1, 0, 6}, {15, 2, 6}, {10, 2, 1}};
        // Each entry is {day, row, column}. With the 1st in column 6 of row 0, day d has cell
        // index 6 + d - 1. Day 15 gives 20, so row 20 / 7 = 2 and column 20 % 7 = 6. Day 10 gives
        // 15, so row 2 and column 1.
        for (int[] day : days) {
            fragment.currentDay = day[0];
            initDay.invoke(fragment, "2025", "3", true);
            assertEquals(day[1], fragment.postionItem);
            assertEquals(day[2], fragment.posItem);
        }
        initDay.invoke(fragment, "2025", "6", false); // June 2025 starts on a Sunday, in the first column
        assertEquals(0, fragment.posItem);
        // the banner built from the 1st marks the Saturday cell of the first row
        Method initDate = SchoolHomeFragment.class.getDeclaredMethod("initDate");
        initDate.setAccessible(true);
        fragment.currentDay = 1;
        // Goes back to March 1 before the banner is rebuilt, because the June call above changed
        // the fields.
        initDay.invoke(fragment, "2025", "3", true);
        initDate.invoke(fragment);
        View banner = row(activity.findViewById(R.id.recyclerView), 0);
        ViewPager pager = (ViewPager) ((ViewGroup) banner.findViewById(R.id.iv_banner)).getChildAt(0);
        // The 1st lies in row 0, so the pager must show its first page.
        assertEquals(0, pager.getCurrentItem());
        List<int[]> marked = marked(pager);
        assertEquals(1, marked.size());
        // Column 6 is the last, whose cell id is s7.
        assertEquals(6, marked.get(0)[1]);
        assertEquals("1", text(pager.getChildAt(marked.get(0)[0]), R.id.s7));
    }

    @Test
    public void schoolListShowsItsSchoolsAndBackCloses() {
        // setup alone must give the adapter its three schools; row then idles only to bind the
        // rows being read.
        SchoolListActivity activity = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        assertEquals("全部学校", text(activity, R.id.title_center));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("舞蹈培训", text(row(list, 0), R.id.title));
        assertEquals("美术培训", text(row(list, 2), R.id.title));
        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
