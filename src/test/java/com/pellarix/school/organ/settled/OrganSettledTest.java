/*
 * Robolectric tests for the settlement screens, reusing pickRegion and place from OrganBaseTest.
 * The complete-information screen takes both the region picker and a map answer, and it must stop
 * its location client when destroyed before any fix arrives. The material screen enables its ready
 * button only while the agreement is ticked, and ready leads to a category list that keeps one
 * selection at a time. The upload screens put each picked picture only in the block that was
 * clicked, and the base information screen starts with its next button disabled.
 */
package com.pellarix.school.organ.settled;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.PoiItem;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.organ.OrgLocationActivity;
import com.pellarix.school.register.PolicyH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.text;
import static com.pellarix.school.TestSupport.waitUntil;
import static com.pellarix.school.organ.base.OrganBaseTest.pickRegion;
import static com.pellarix.school.organ.base.OrganBaseTest.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 c, f: the settlement screens. */
@RunWith(RobolectricTestRunner.class)
public class OrganSettledTest {

    @Test
    public void completeInformationTakesTheRegionPickerAndTheMapAnswer() throws Exception {
        TestSupport.grantPermissions();
        // The controller is kept so the lifecycle can be driven to destroy at the end of the test.
        ActivityController<OrganCompleteSettleInformationActivity> controller = Robolectric.buildActivity(OrganCompleteSettleInformationActivity.class).setup();
        OrganCompleteSettleInformationActivity activity = controller.get();
        TestSupport.idle();
        View region = activity.findViewById(R.id.region);
        EditText address = activity.findViewById(R.id.address).findViewById(R.id.input_value);
        assertEquals("请输入街道、楼牌号", address.getHint().toString());

        // City index 0 gives 广东省 广州市 越秀区, where index 1 in the base test gives Shenzhen.
        pickRegion(activity, 0);
        assertEquals("广东省 广州市 越秀区", text(region, R.id.select_value));

        activity.findViewById(R.id.maplocation).performClick();
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrgLocationActivity.class.getName(), map.intent.getComponent().getClassName());
        PoiItem picked = place("C1", "国贸大厦", "北京市", "北京市", "朝阳区", "建国门外大街1号");
        shadowOf(activity).receiveResult(map.intent, 102, new Intent().putExtra("real_location", picked));
        // Province and city are both 北京市 and appear once, so the region is 北京市朝阳区 and the address
        // adds the snippet after it.
        assertEquals("北京市朝阳区", text(region, R.id.select_value));
        assertEquals("北京市朝阳区建国门外大街1号", address.getText().toString());
        activity.findViewById(R.id.maplocation).performClick();
        assertEquals(picked, shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra("pass_location"));

        AMapLocationClient client = activity.mlocationClient; // no fix came: leaving stops the locating
        // The client is running after setup because no fix was fed. Pausing, stopping and
        // destroying the screen must stop it, and the wait allows that to finish asynchronously.
        assertTrue(client.isStarted());
        controller.pause().stop().destroy();
        waitUntil(() -> !client.isStarted());
    }

    @Test
    public void agreementTogglesReadyWhichLeadsToTheCategories() {
        OrganSettledMaterialActivity activity = Robolectric.buildActivity(OrganSettledMaterialActivity.class).setup().get();
        View ready = activity.findViewById(R.id.ready_btn);
        View agree = activity.findViewById(R.id.tv_link_layout);
        // Ready starts disabled. One click on the agreement makes it enabled and selected, and a
        // second click disables it again.
        assertFalse(ready.isEnabled());
        agree.performClick();
        assertTrue(ready.isEnabled() && ready.isSelected());

        activity.findViewById(R.id.tv_link).performClick();
        // getNextStartedActivity removes each intent it returns, so the check after ready sees
        // only the category start, not the policy page.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyH5Activity.class.getName(), policy.getComponent().getClassName());
        assertEquals("机构入驻说明", policy.getStringExtra("title"));
        ready.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrganSettledCategoryActivity.class.getName(), next.getComponent().getClassName());
        agree.performClick();
        assertFalse(ready.isEnabled());

        // The category screen is built from the very intent that ready started.
        OrganSettledCategoryActivity categories = Robolectric.buildActivity(OrganSettledCategoryActivity.class, next).setup().get();
        TestSupport.idle();
        assertEquals("选择品类", text(categories, R.id.title_center));
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        // Idling after each click lets the adapter rebind. The title views are read only after
        // both clicks, so the check sees the final state: choosing row 3 must clear row 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestSupport.idle();
        TextView art = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title);
        TextView english = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title);
        assertEquals("少儿英语", english.getText().toString());
        assertTrue(english.isSelected());
        assertFalse(art.isSelected());
    }

    @Test
    public void eachUploadBlockShowsThePictureItPicked() throws Exception {
        TestSupport.grantPermissions();
        OrganSettledLicenceActivity licences = Robolectric.buildActivity(OrganSettledLicenceActivity.class).setup().get();
        assertEquals("许可证", text(licences.findViewById(R.id.organ_permit), R.id.title));
        ImageView permit = licences.findViewById(R.id.organ_permit).findViewById(R.id.image);
        ImageView licence = licences.findViewById(R.id.organ_licence).findViewById(R.id.image);
        Drawable licenceBefore = licence.getDrawable();
        // Picking the permit must change only the permit image; assertSame proves the licence
        // block still holds its original drawable.
        Drawable permitBefore = permit.getDrawable();
        permit.performClick();
        TestSupport.returnPictures(licences, false, picture(licences, "permit.png"));
        waitUntil(() -> permit.getDrawable() != permitBefore);
        assertSame(licenceBefore, licence.getDrawable());

        OrganSettledIdCardActivity idcard = Robolectric.buildActivity(OrganSettledIdCardActivity.class).setup().get();
        assertEquals("身份证反面", text(idcard.findViewById(R.id.organ_idcard_back), R.id.title));
        ImageView back = idcard.findViewById(R.id.organ_idcard_back).findViewById(R.id.image);
        Drawable backBefore = back.getDrawable();
        back.performClick();
        TestSupport.returnPictures(idcard, false, picture(idcard, "back.png"));
        waitUntil(() -> back.getDrawable() != backBefore);

        OrganSettledBaseInformationActivity base = Robolectric.buildActivity(OrganSettledBaseInformationActivity.class).setup().get();
        assertEquals("基础信息", text(base, R.id.title_center));
        // With the form still empty, the next button starts disabled.
        assertFalse(base.findViewById(R.id.next_btn).isEnabled());
    }
}
