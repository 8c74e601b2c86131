/*
 * Robolectric tests for the organisation base screens: base information, the place list, the edit
 * screen and the introduction. place and pickRegion are public so the settlement tests reuse them.
 * Map choices travel as PoiItems with request code 102, going out as the pass_location extra and
 * coming back as real_location; the test delivers them through the shadow activity. Pictures are
 * handed back with TestSupport.returnPictures. Because images load asynchronously, drawable checks
 * wait with waitUntil until the image differs from the one captured before the click.
 */
package com.pellarix.school.organ.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.organ.OrgLocationActivity;
import com.pellarix.school.widget.CommImageSelectItemLayout;
import com.yang.picker.CityPickerDialog;
import com.yang.picker.HourPickerDialog;
import com.yang.picker.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.text;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 a, b, d, e: base information with its region, map and logo; the place list; editing; the introduction. */
@RunWith(RobolectricTestRunner.class)
public class OrganBaseTest {

    /**
     * Every place sits at the same point, 30.27 by 120.13; only the ids, names and snippet differ.
     * Province, city and area are set after construction because the constructor takes only id,
     * point, title and snippet.
     */
    public static PoiItem place(String id, String title, String province, String city, String area, String snippet) {
        PoiItem item = new PoiItem(id, new LatLonPoint(30.27, 120.13), title, snippet);
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(area);
        return item;
    }

    /** Taps the region row, waits for the picker on address.txt, moves the city wheel and confirms. */
    public static void pickRegion(Activity activity, int city) throws Exception {
        // The picker opens asynchronously, so the wait must see a CityPickerDialog that is showing
        // before its wheel is touched. Checking the type as well keeps an earlier dialog from
        // passing.
        activity.findViewById(R.id.region).findViewById(R.id.select_value).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.citiesWheel)).setCurrentItem(city, false);
        // setCurrentItem with false moves the wheel without animation, so done reads the new city
        // at once; idling afterwards lets the region text update.
        dialog.findViewById(R.id.done).performClick();
        TestSupport.idle();
    }

    @Test
    public void baseInformationFillsRegionFromLocationPickerAndMapAndCropsTheLogo() throws Exception {
        // Permissions are granted before the activity is built, so it can start locating as it is
        // set up.
        TestSupport.grantPermissions();
        OrganBaseInformationActivity activity = Robolectric.buildActivity(OrganBaseInformationActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("机构基础信息", text(activity, R.id.title_center));
        assertEquals("店铺名称：", text(activity.findViewById(R.id.store), R.id.title));
        View region = activity.findViewById(R.id.region);
        EditText address = activity.findViewById(R.id.address).findViewById(R.id.input_value);

        // An error code of 0 marks the fix as usable. The fix goes straight into the activity's
        // listener, so no real locating is needed. Here the province and city are both 北京市, and
        // the region reads 北京市朝阳区 rather than repeating the city.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("朝阳区");
        fix.setAddress("北京市朝阳区建国路88号");
        activity.mLocationListener.onLocationChanged(fix);
        assertEquals("北京市朝阳区", text(region, R.id.select_value));
        assertEquals("北京市朝阳区建国路88号", address.getText().toString());

        // Moving the city wheel to index 1 gives 广东省 深圳市 罗湖区. Unlike the location and map paths,
        // the picker joins its parts with spaces.
        pickRegion(activity, 1);
        assertEquals("广东省 深圳市 罗湖区", text(region, R.id.select_value));

        // The first map request has no pass_location because no place has been chosen yet. After
        // the result arrives, the next request must carry the chosen PoiItem back.
        activity.findViewById(R.id.maplocation).performClick();
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrgLocationActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals(102, map.requestCode);
        assertFalse(map.intent.hasExtra("pass_location"));
        PoiItem picked = place("B1", "西溪园区", "浙江省", "杭州市", "西湖区", "文一西路969号");
        // The returned place sets the region to province, city and area with no spaces, and the
        // address to those same parts followed by the snippet.
        shadowOf(activity).receiveResult(map.intent, 102, new Intent().putExtra("real_location", picked));
        assertEquals("浙江省杭州市西湖区", text(region, R.id.select_value));
        assertEquals("浙江省杭州市西湖区文一西路969号", address.getText().toString());
        activity.findViewById(R.id.maplocation).performClick();
        assertEquals(picked, shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra("pass_location"));

        // PictureSelectionConfig is a shared instance holding the settings of the latest picker
        // launch. Its crop values are therefore read only after the wait has seen the picker
        // start.
        ImageView logo = activity.findViewById(R.id.organ_logo).findViewById(R.id.image);
        Drawable before = logo.getDrawable();
        logo.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertTrue(PictureSelectionConfig.getInstance().enableCrop);
        assertEquals(300, PictureSelectionConfig.getInstance().cropWidth);
        TestSupport.returnPictures(activity, true, picture(activity, "logo.png"));
        // The wait needs the drawable to be non-null and different from before, so only a newly
        // loaded logo passes.
        waitUntil(() -> logo.getDrawable() != null && logo.getDrawable() != before);
    }

    @Test
    public void placeListTicksThePassedPlaceAndATapHandsThePlaceBack() {
        PoiItem passed = place("B1", "西溪园区", "浙江省", "杭州市", "西湖区", "文一西路969号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgLocationActivity.class).putExtra("pass_location", passed);
        OrgLocationActivity activity = Robolectric.buildActivity(OrgLocationActivity.class, intent).setup().get();
        // The query and the paged result are built by hand; the nulls and numbers only fill the
        // result's fields.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        ArrayList<PoiItem> pois = new ArrayList<>(Arrays.asList(
                place("A1", "文三数字大厦", "浙江省", "杭州市", "西湖区", "文三路90号"), passed));
        // Code 1000 makes the screen list the result. Code 1802 below, with a null result, shows a
        // toast of 搜索失败, followed by the code, and keeps the rows already listed.
        activity.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, pois), 1000);
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("文三数字大厦", text(first, R.id.location_name));
        // The address line joins city, area and snippet, leaving out the province.
        assertEquals("杭州市西湖区文三路90号", text(first, R.id.location_address));
        assertEquals(View.GONE, first.findViewById(R.id.image_check).getVisibility());
        // Only the second row, the place that was passed in, shows its tick.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_check).getVisibility());

        activity.onPoiSearched(null, 1802);
        assertEquals("搜索失败,1802", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        first.performClick();
        assertTrue(activity.isFinishing());
        // A tap finishes the screen with result code 102, the same number the base screen uses as
        // its request code, and returns the tapped place unchanged under real_location.
        assertEquals(102, shadowOf(activity).getResultCode());
        PoiItem back = shadowOf(activity).getResultIntent().getParcelableExtra("real_location");
        assertEquals("文三路90号", back.getSnippet());
        assertEquals(30.27, back.getLatLonPoint().getLatitude(), 1e-9);
    }

    @Test
    public void editScreenPutsEachPictureInItsSlotAndCropsTheHeadIcon() throws Exception {
        TestSupport.grantPermissions();
        OrganEditInformationActivity activity = Robolectric.buildActivity(OrganEditInformationActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("联系电话：", text(activity.findViewById(R.id.organ_contact), R.id.title));
        assertEquals("手持身份证：", text(activity.findViewById(R.id.hand_idcard), R.id.title));
        CommImageSelectItemLayout face = activity.findViewById(R.id.organ_face);
        CommImageSelectItemLayout hand = activity.findViewById(R.id.hand_idcard);
        Drawable handBefore = hand.getImageView().getDrawable();
        // Each slot's click is followed by its own returnPictures, so each path must land in the
        // slot that asked for it and in no other.
        face.getImageView().performClick();
        String facePath = picture(activity, "face.png");
        TestSupport.returnPictures(activity, false, facePath);
        hand.getImageView().performClick();
        String handPath = picture(activity, "hand.png");
        TestSupport.returnPictures(activity, false, handPath);
        assertEquals(facePath, face.getValue());
        assertEquals(handPath, hand.getValue());
        waitUntil(() -> hand.getImageView().getDrawable() != handBefore);

        ImageView head = activity.findViewById(R.id.headIcon);
        Drawable before = head.getDrawable();
        activity.findViewById(R.id.headText).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The head picker crops, with a crop height of 300, while the two slot pickers were
        // launched with crop turned off.
        assertEquals(300, PictureSelectionConfig.getInstance().cropHeight);
        TestSupport.returnPictures(activity, true, picture(activity, "head.png"));
        waitUntil(() -> head.getDrawable() != before);
        // The head result must not change the value of the hand slot.
        assertEquals(handPath, hand.getValue());

        activity.findViewById(R.id.image_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View item = menu.getContentView().findViewById(R.id.name);
        assertEquals("解散机构", ((TextView) item).getText().toString());
        ((View) item.getParent()).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void introductionStopsAt250HoursMustEndAfterStartAndTheGridHoldsEight() throws Exception {
        TestSupport.grantPermissions();
        OrganIntroduceInformationActivity activity = Robolectric.buildActivity(OrganIntroduceInformationActivity.class).setup().get();
        TestSupport.idle();
        View introduce = activity.findViewById(R.id.organIntroduce);
        EditText input = introduce.findViewById(R.id.input_value);
        // new char[300] holds 300 zero characters, so the replace yields 300 copies of one
        // character. The input keeps only 250 of them and the counter reads 250/250.
        input.setText(new String(new char[300]).replace('\0', '学'));
        assertEquals(250, input.getText().length());
        assertEquals("250/250", text(introduce, R.id.input_num));

        View hours = activity.findViewById(R.id.businessTime);
        hours.findViewById(R.id.select_value).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HourPickerDialog && dialog.isShowing());
        // With the wheels at their start, done is refused with a toast and the dialog stays open,
        // since the end time is not after the start.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("请选择结束时间大于开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.endhour)).setCurrentItem(11, false);
        ((WheelView) dialog.findViewById(R.id.endminute)).setCurrentItem(30, false);
        // End wheel indexes 11 and 30 give 16:30, and the start stays at 09:00, so the dialog
        // closes and the row shows both times.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("09:00 到 16:30", text(hours, R.id.select_value));

        RecyclerView grid = activity.findViewById(R.id.introductionRecyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The limit starts at 8. After three pictures the grid holds four cells, the three plus
        // the add cell at position 3, so the next launch allows 8 minus 3, that is 5.
        assertEquals(8, PictureSelectionConfig.getInstance().maxSelectNum);
        TestSupport.returnPictures(activity, false, picture(activity, "1.png"), picture(activity, "2.png"), picture(activity, "3.png"));
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(5, PictureSelectionConfig.getInstance().maxSelectNum);
        String[] more = new String[5];
        for (int i = 0; i < 5; i++) {
            more[i] = picture(activity, "m" + i + ".png");
        }
        TestSupport.returnPictures(activity, false, more);
        GalleryImageGrridAdapter adapter = (GalleryImageGrridAdapter) grid.getAdapter();
        // Five more pictures make eight, which fills the grid: the add cell is gone, so no further
        // picker launch is pending.
        assertEquals(8, adapter.getItemCount());
        assertTrue(adapter.isFull());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
