/*
 * Drives the teacher screens under Robolectric: the teacher list and what its clicks start, the
 * add-teacher form with its class picker, and the details page with its tabs and
 * health-certificate dialog. The tests read rows through TestSupport.cell, and they call
 * TestSupport.idle after clicks so rebinding has run before selection is checked. startedClass
 * tells which activity a click started. returnPictures hands the activity a picture file, so the
 * dialog's upload row can be checked. The helper confirm builds the dialog directly for one of its
 * three types and returns what its callback received.
 */
package com.pellarix.school.teacher;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.GradeSelectListAdapter;
import com.pellarix.school.adapter.ViewPagerAdapter;
import com.pellarix.school.dialogs.HealthCertificateDialog;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.widget.CommSwitchSelectItemLayout;
import com.pellarix.school.widget.tablayout.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.startedClass;
import static com.pellarix.school.TestSupport.text;
import static com.pellarix.school.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 7 c, d: the teacher list, adding a teacher, a teacher's details and health certificates. */
@RunWith(RobolectricTestRunner.class)
public class TeacherScreensTest {

    @Test
    public void teacherListOpensDetailsAndTheAddFormMarksOneClass() {
        // Clicks on the list only record the activity they start, so the form is built on its own
        // further down.
        OrganTeacherListActivity list = Robolectric.buildActivity(OrganTeacherListActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView teachers = list.findViewById(R.id.recyclerView);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("美术培训", text(cell(teachers, 1), R.id.title));
        // startedClass is read right after each click, so each started screen is matched to the
        // click that started it.
        cell(teachers, 1).performClick();
        assertEquals(OrganTeacherDetailsActivity.class.getName(), startedClass(list));
        list.findViewById(R.id.add_btn).performClick();
        assertEquals(AddSchoolTeacherActivity.class.getName(), startedClass(list));

        AddSchoolTeacherActivity form = Robolectric.buildActivity(AddSchoolTeacherActivity.class).setup().get();
        TestSupport.idle();
        assertEquals("添加老师", text(form, R.id.title_center));
        assertEquals("老师姓名：", text(form.findViewById(R.id.teacher_name1), R.id.title));
        // The phone field is the input_value view nested in the teacher_contact row, so its hint
        // is read from there.
        EditText phone = form.findViewById(R.id.teacher_contact).findViewById(R.id.input_value);
        assertEquals("请输入11位手机号", phone.getHint().toString());
        RecyclerView grades = form.findViewById(R.id.recyclerView);
        assertEquals(3, grades.getAdapter().getItemCount());
        assertEquals("复制班级aa", text(cell(grades, 1), R.id.title));
        // Choosing row 1 and then row 0 must leave only row 0 marked: the picker keeps a single
        // chosen class.
        cell(grades, 1).performClick();
        TestSupport.idle();
        cell(grades, 0).performClick();
        TestSupport.idle();
        assertTrue(cell(grades, 0).findViewById(R.id.state).isSelected());
        assertFalse(cell(grades, 1).findViewById(R.id.state).isSelected());
        // A listener set after binding must get the tapped row's bean; the rows are rebound before
        // the click.
        List<GradeRoleBean> tapped = new ArrayList<>();
        ((GradeSelectListAdapter) grades.getAdapter()).setOnItemClickListener((index, bean) -> tapped.add(bean));
        grades.getAdapter().notifyDataSetChanged();
        TestSupport.idle();
        cell(grades, 1).performClick();
        assertEquals("复制班级aa", tapped.get(0).name);
    }

    @Test
    public void detailsTabsShowFivePagesAndTheHealthCodeTakesAPicture() throws Exception {
        // Permissions are granted up front, because Robolectric shows no permission dialog.
        TestSupport.grantPermissions();
        OrganTeacherDetailsActivity activity = Robolectric.buildActivity(OrganTeacherDetailsActivity.class).setup().get();
        TestSupport.idle();
        TabLayout tabs = activity.findViewById(R.id.teacher_tablayout);
        ViewPager pager = activity.findViewById(R.id.teacher_pager);
        String[] titles = {"作品", "资质证明", "经验履历", "关联课程", "上课班级"};
        // The tab layout's children are the five tab views in order; each is a TextView whose text
        // is compared with titles.
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Clicking the fifth tab must move the pager to index 4, the page listing the classes
        // taught.
        tabs.getChildAt(4).performClick();
        TestSupport.idle();
        assertEquals(4, pager.getCurrentItem());
        // The page's fragment comes from the adapter and its view is searched, so the idle above
        // must already have created that page.
        RecyclerView classes = ((ViewPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.recyclerView);
        assertEquals("三年级2班", text(cell(classes, 0), R.id.title));

        activity.findViewById(R.id.green_code).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HealthCertificateDialog);
        View button = dialog.findViewById(R.id.update_btn);
        ImageView image = dialog.findViewById(R.id.certificate_logo).findViewById(R.id.image);
        // The update button starts unselected, and it turns selected once a picture comes back.
        assertFalse(button.isSelected());
        // The drawable is kept from before the pick, so the test can show the image was replaced
        // and not just redrawn.
        Drawable camera = image.getDrawable();
        image.performClick();
        TestSupport.returnPictures(activity, false, picture(activity, "code.png"));
        // A returned picture selects the button and leaves the dialog open.
        assertTrue(button.isSelected());
        assertTrue(dialog.isShowing());
        // Glide decodes off the main thread, then shows the picture in the upload row
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != camera);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertNotSame(camera, image.getDrawable());

        // Deleting the current page 0 must detach its fragment and leave the next page's fragment
        // attached.
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        Fragment first = pages.getItem(0);
        Fragment second = pages.getItem(1);
        pager.setCurrentItem(0, false);
        TestSupport.idle();
        pages.delPage(0); // the next page takes the deleted one's place
        TestSupport.idle();
        assertTrue(first.isDetached());
        assertFalse(second.isDetached());
    }

    /** Opens the dialog of one type and confirms it; returns {path, value} as the caller gets them. */
    private static String[] confirm(OrganTeacherDetailsActivity activity, int type, int... choice) {
        // Slot 0 gets the path and slot 1 the value passed to onRetry; both stay null if it is
        // never called.
        final String[] got = new String[2];
        HealthCertificateDialog dialog = new HealthCertificateDialog(activity, new HealthCertificateDialog.DialogConfirm() {
            @Override
            public void onUpload(ImageView imageView) {
            }

            @Override
            public void onRetry(String path, String value) {
                got[0] = path;
                got[1] = value;
            }
        }, "更新疫苗信息", type);
        // type runs from 1 to 3, and only the row at index type - 1 of rows may be visible.
        dialog.show();
        int[] rows = {R.id.health_code, R.id.vaccines_type, R.id.nucleic_acid};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == type - 1 ? View.VISIBLE : View.GONE, dialog.findViewById(rows[i]).getVisibility());
        }
        // Type 2 takes typed text. Types 1 and 3 take a click on the given choice id, and with no
        // choice the row's default value is confirmed.
        if (type == 2) {
            ((EditText) dialog.findViewById(R.id.vaccines_type).findViewById(R.id.input_value)).setText("科兴");
        } else if (choice.length > 0) {
            dialog.findViewById(rows[type - 1]).findViewById(choice[0]).performClick();
        }
        // Confirming must close the dialog and hand its choice to onRetry.
        dialog.findViewById(R.id.update_btn).performClick();
        assertFalse(dialog.isShowing());
        return got;
    }

    @Test
    public void eachTypeShowsItsOwnRowAndHandsOnItsChoice() {
        OrganTeacherDetailsActivity activity = Robolectric.buildActivity(OrganTeacherDetailsActivity.class).setup().get();
        // No picture was picked, so type 1 gives a null path, with the clicked third option as the
        // value.
        String[] code = confirm(activity, 1, R.id.selectItem3);
        assertNull(code[0]);
        assertEquals("红码", code[1]);
        assertEquals("科兴", confirm(activity, 2)[1]);
        // With no click the nucleic-acid row gives its first option, and selectItem2 picks the
        // second.
        assertEquals("阳性", confirm(activity, 3, R.id.selectItem2)[1]);
        assertEquals("阴性", confirm(activity, 3)[1]);

        CommSwitchSelectItemLayout made = new CommSwitchSelectItemLayout(activity); // made in code, not inflated
        // setDate takes the label and two options; the value of a layout built this way must be
        // its first option.
        made.setDate("核酸检测：", "阴性", "阳性", true, false);
        assertEquals("阴性", made.getValue());
    }
}
