/*
 * Checks TimePickerDialog's February day count by turning its package-visible yearWheel and
 * reading dayAdapter, with monthWheel held on index 1. Year indexes count from the 2020 start, so
 * 4, 5 and 8 are 2024, 2025 and 2028, with 29, 28 and 29 days.
 */
package com.yang.picker;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    /** February follows the leap rule of the year on the wheel, however often the year turns. */
    @Test
    public void februaryFollowsTheChosenYear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerDialog dialog = new TimePickerDialog(activity, null, 2020, 2030, 2023);
        dialog.show();
        dialog.monthWheel.setCurrentItem(1, false);
        int[][] yearAndDays = {{4, 29}, {5, 28}, {8, 29}};
        for (int[] pick : yearAndDays) {
            dialog.yearWheel.setCurrentItem(pick[0], false);
            // The day list refreshes after a delay, so 200 ms pass before each count is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(pick[1], dialog.dayAdapter.getItemsCount());
        }
    }
}
