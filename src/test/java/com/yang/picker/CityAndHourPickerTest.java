/*
 * Robolectric tests for two picker dialogs. The region picker is fed provinces parsed from the
 * address.txt asset; turning a higher wheel must refresh the wheels below it, and done must hand
 * the three chosen areas to the listener. The hour picker must refuse any end that is not later
 * than the start. Both listeners append to picked, and JUnit makes a new test instance per method,
 * so each test sees only its own picks.
 */
package com.yang.picker;

import android.widget.TextView;

import com.google.gson.Gson;
import com.yang.picker.address.Province;
import com.yang.picker.wheel.WheelView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.yang.picker.PickerTestSupport.dragUp;
import static com.yang.picker.PickerTestSupport.host;
import static com.yang.picker.PickerTestSupport.idle;
import static com.yang.picker.PickerTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 10: the region picker's linked wheels on assets/address.txt, and the business-hours rule. */
@RunWith(RobolectricTestRunner.class)
public class CityAndHourPickerTest {

    private final List<String> picked = new ArrayList<>();

    /** Reads the provinces as OrganBaseInformationActivity does: each array element through Gson. */
    private static List<Province> provinces() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("address.txt")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<Province> provinces = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is taken out as JSON text and parsed on its own into a Province.
                provinces.add(new Gson().fromJson(array.getString(i), Province.class));
            }
            return provinces;
        }
    }

    /** The text of a wheel's current (middle) row, as the user reads it. */
    private static String shown(WheelView wheel) {
        // Assumes the current row is the middle child; with five rows shown, that is child 2.
        return ((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString();
    }

    @Test
    public void newProvinceRefreshesCitiesAndCountiesAndTheChoiceIsHandedOn() throws Exception {
        CityPickerDialog dialog = new CityPickerDialog(host(), provinces(), null, null, null,
                (province, city, county) -> picked.add(province.getAreaName() + city.getAreaName() + county.getAreaName()));
        dialog.show();
        // The dialog fills its wheels after a delay, so the looper runs on before anything is
        // read.
        idle(100);
        WheelView provinces = dialog.findViewById(R.id.provinceWheel);
        WheelView cities = dialog.findViewById(R.id.citiesWheel);
        WheelView counties = dialog.findViewById(R.id.countiesWheel);
        assertEquals(Arrays.asList("广东省", "广州市", "越秀区"), Arrays.asList(shown(provinces), shown(cities), shown(counties)));

        // Moving one city down reloads the counties, and their list starts with 罗湖区.
        tapRow(cities, 1);
        assertEquals("罗湖区", shown(counties));
        tapRow(counties, 2);
        assertEquals("南山区", shown(counties));

        // One row up on the province wheel brings the next province, and both lower wheels reset
        // to that province's first city and county.
        dragUp(provinces, 1);
        assertEquals(Arrays.asList("浙江省", "杭州市", "上城区"), Arrays.asList(shown(provinces), shown(cities), shown(counties)));
        tapRow(counties, 1);
        dialog.findViewById(R.id.done).performClick();
        // One county down from 上城区 gives 西湖区; done passes all three areas, which the listener
        // joins into one string, and closes the dialog.
        assertEquals(Arrays.asList("浙江省杭州市西湖区"), picked);
        assertFalse(dialog.isShowing());
    }

    /** OrganIntroduceInformationActivity's business hours: 5 to 23 o'clock, opening on 9. */
    @Test
    public void hourPickerTakesOnlyAnEndAfterTheStart() {
        HourPickerDialog dialog = new HourPickerDialog(host(),
                (startHour, startMinute, endHour, endMinute) -> picked.add(startHour + ":" + startMinute + "-" + endHour + ":" + endMinute),
                5, 24, 9);
        dialog.show();
        idle(100);
        // Start and end both open on 09:00, and an end equal to the start is refused with a toast
        // while the dialog stays open.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("请选择结束时间大于开始时间", ShadowToast.getTextOfLatestToast());
        // One row up moves the end hour to 8, before the start, which must be refused the same
        // way.
        tapRow(dialog.findViewById(R.id.endhour), -1);
        // Clearing the recorded toasts first means the next assert proves that a second toast was
        // shown.
        ShadowToast.reset();
        dialog.findViewById(R.id.done).performClick();
        assertEquals("请选择结束时间大于开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(picked.isEmpty());

        // Back to hour 9, then two minute rows down gives 09:02, which is accepted; hours and
        // minutes come zero-padded, as the expected 09:00-09:02 shows.
        tapRow(dialog.findViewById(R.id.endhour), 1);
        tapRow(dialog.findViewById(R.id.endminute), 2);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList("09:00-09:02"), picked);
        assertFalse(dialog.isShowing());
    }
}
