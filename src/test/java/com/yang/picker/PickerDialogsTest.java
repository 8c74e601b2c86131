/*
 * Robolectric tests for the type, one-wheel, month, date-time and date pickers and for the loading
 * dialog. Each builds its dialog on a fresh host, shows it and lets the looper run so that delayed
 * wheel setup finishes. It then moves the wheels with PickerTestSupport's simulated touches or
 * setCurrentItem, presses done and checks what the listener added to picked and whether the dialog
 * closed. The month and date tests read Calendar, so their expected strings follow the day the
 * tests are run.
 */
package com.yang.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.picker.wheel.WheelView;
import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.yang.picker.PickerTestSupport.dragUp;
import static com.yang.picker.PickerTestSupport.host;
import static com.yang.picker.PickerTestSupport.idle;
import static com.yang.picker.PickerTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 11 g: the date, time, month, type and one-wheel pickers and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    private final List<String> picked = new ArrayList<>();

    @Test
    public void typePickerHandsOnTheTappedType() {
        TypePickerDialog dialog = new TypePickerDialog(host(), (type, position) -> picked.add(type + "#" + position),
                new String[]{"50人以下", "50～100", "100～150"});
        dialog.show();
        idle(100);
        // One row down from the first type gives index 1, so the listener gets the label 50～100
        // and position 1.
        tapRow(dialog.findViewById(R.id.wheelView), 1);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList("50～100#1"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onePickerSelectsTheDraggedItemOnASecondTap() {
        Activity activity = host();
        AbstractWheelTextAdapter adapter = new AbstractWheelTextAdapter(activity, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return 4;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return "第" + index + "项";
            }
        };
        // The position is recorded only when the listener is handed this same adapter; any other
        // adapter records a question mark.
        OnePickerDialog dialog = new OnePickerDialog(activity, adapter, (a, position) -> picked.add(a == adapter ? "" + position : "?"));
        dialog.show();
        idle(100);
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        // A slow drag moves the wheel to item 2 without choosing it; the tap on the centre row
        // then chooses it and closes the dialog.
        dragUp(wheel, 2);
        assertEquals(2, wheel.getCurrentItem());
        tapRow(wheel, 0);
        assertEquals(Arrays.asList("2"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void monthPickerHandsOnYearAndMonth() {
        MonthPickerDialog dialog = new MonthPickerDialog(host(), (year, month) -> picked.add(year + month), 2000, 2030, 2024);
        dialog.show();
        idle(200);
        // The wheel opens on 2024, so one row up gives 2023; year and month reach the listener
        // with their 年 and 月 suffixes, and the month stays on the current one.
        tapRow(dialog.findViewById(R.id.provinceWheel), -1);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList("2023年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月"), picked);
    }

    @Test
    public void dateTimePickerRefusesAPastDateAndHandsOnALaterOne() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        DateTimePickerDialog dialog = new DateTimePickerDialog(host(),
                (y, m, d, h, min) -> picked.add(y + m + d + h + min), 2000, 2100, year, 8, 18, 9);
        dialog.show();
        idle(200);
        View years = dialog.findViewById(R.id.provinceWheel);
        // One year back puts the date in the past, which done refuses with a toast while keeping
        // the dialog open.
        tapRow(years, -1);
        dialog.findViewById(R.id.done).performClick();
        assertEquals("请选择今日或往后的日期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The wheel sits one year back, so two rows down lands on next year.
        tapRow(years, 2);
        // The time toggle must show the hour and minute wheels.
        dialog.findViewById(R.id.time).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_time).getVisibility());
        // One minute row down gives 01, and the expected string holds day 1 and hour 09.
        tapRow(dialog.findViewById(R.id.wl_branch), 1);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList((year + 1) + "年" + month + "1日09时01分"), picked);
        assertFalse(dialog.isShowing());
    }

    /** The day count of February follows the chosen year (the mend of TimePickerDialog:290). */
    @Test
    public void timePickerGivesFebruaryTheDaysOfTheChosenYear() {
        // Opening on a common year and choosing a leap year, and then the reverse, shows
        // February's days follow the chosen year and not the opening one: 29 for 2024 and 28 for
        // 2023.
        assertEquals("2024年2月29日", pickLastDayOfFebruary(2023, 2024));
        assertEquals("2023年2月28日", pickLastDayOfFebruary(2024, 2023));
    }

    private String pickLastDayOfFebruary(int startYear, int year) {
        // picked is cleared so each call returns its own pick at index 0.
        picked.clear();
        TimePickerDialog dialog = new TimePickerDialog(host(), (y, m, d) -> picked.add(y + m + d), 2000, 2030, startYear);
        dialog.show();
        idle(200);
        ((WheelView) dialog.findViewById(R.id.citiesWheel)).setCurrentItem(1, true, 500);
        ((WheelView) dialog.findViewById(R.id.provinceWheel)).setCurrentItem(year - 2000, true, 500);
        // The day list refreshes after a delay once the year changes, so the looper runs on before
        // the day is set.
        idle(100);
        ((WheelView) dialog.findViewById(R.id.countiesWheel)).setCurrentItem(30, true, 500);
        // Index 30 lies past the end of February, and the expected last day means the pick must
        // land on February's final day.
        dialog.findViewById(R.id.done).performClick();
        return picked.get(0);
    }

    @Test
    public void loadingDialogShowsItsTipTurningAndStaysOnBack() {
        Activity activity = host();
        // With true, back leaves the dialog showing, as the assert after onBackPressed checks.
        Dialog dialog = Util.createLoadingDialog(activity, "加载中...", true, 0);
        dialog.show();
        TextView tip = dialog.findViewById(R.id.tipTextView);
        assertEquals("加载中...", tip.getText().toString());
        // Once shown, the spinner image must have an animation attached.
        assertNotNull(((ImageView) dialog.findViewById(R.id.img)).getAnimation());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // With an empty tip (and false), the tip view is gone rather than showing blank.
        Dialog silent = Util.createLoadingDialog(activity, "", false, 0);
        silent.show();
        assertEquals(View.GONE, silent.findViewById(R.id.tipTextView).getVisibility());
    }
}
