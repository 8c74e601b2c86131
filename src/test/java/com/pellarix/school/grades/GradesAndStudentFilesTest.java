/*
 * Robolectric tests for choosing a grade, the new-class form, the student file and class details
 * screens, the ring chart view and the contacts home adapter. Each test builds the screen, idles
 * the main looper so the RecyclerViews bind, and then reads cell text through TestSupport's cell
 * and text helpers. The two selection checks click two cells and expect only the later one to stay
 * marked, which is how single choice is proven.
 */
package com.pellarix.school.grades;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.adapter.ContactsHomeAdapter;
import com.pellarix.school.entity.grade.FamilyBeanApi;
import com.pellarix.school.entity.grade.GradeBeanApi;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.entity.grade.StudentRoleBean;
import com.pellarix.school.entity.grade.TeacherBeanApi;
import com.pellarix.school.student.StudentFileActivity;
import com.pellarix.school.widget.views.RoundRateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7 a, b, e: choosing a grade and creating a class, the student file, the contacts lists. */
@RunWith(RobolectricTestRunner.class)
public class GradesAndStudentFilesTest {

    /**
     * A cell counts as chosen when the view with id state inside it is selected.
     */
    private static boolean marked(RecyclerView list, int position) {
        return cell(list, position).findViewById(R.id.state).isSelected();
    }

    @Test
    public void oneGradeIsChosenThenTheClassFormMarksOneTeacher() {
        SelectGradeCategoryActivity select = Robolectric.buildActivity(SelectGradeCategoryActivity.class).setup().get();
        // Idling lets the list lay out and bind before any cell is looked up.
        TestSupport.idle();
        RecyclerView grades = select.findViewById(R.id.recyclerView);
        assertEquals("选择年级", text(select, R.id.title_center));
        assertEquals(6, grades.getAdapter().getItemCount());
        assertEquals("一年级", text(cell(grades, 0), R.id.title));
        assertEquals("四年级", text(cell(grades, 3), R.id.title));
        assertFalse(marked(grades, 0));

        // Cell 3 and then cell 1 are clicked, with an idle after each so the rebind shows the new
        // state.
        cell(grades, 3).performClick();
        TestSupport.idle();
        cell(grades, 1).performClick();
        TestSupport.idle();
        assertTrue(marked(grades, 1));
        assertFalse(marked(grades, 3));

        select.findViewById(R.id.next_btn).performClick();
        // The captured intent is what builds the form below, so any extras the selection screen
        // attached reach it unchanged.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(AddSchoolGradeActivity.class.getName(), next.getComponent().getClassName());

        AddSchoolGradeActivity form = Robolectric.buildActivity(AddSchoolGradeActivity.class, next).setup().get();
        TestSupport.idle();
        View name = form.findViewById(R.id.grade_name);
        assertEquals("班级名称：", text(name, R.id.title));
        assertEquals("例如:三年级二班", ((EditText) name.findViewById(R.id.input_value)).getHint().toString());
        RecyclerView teachers = form.findViewById(R.id.recyclerView);
        assertEquals(3, teachers.getAdapter().getItemCount());
        assertEquals("唐老师", text(cell(teachers, 0), R.id.title));
        // The same single-choice check as the grade list, this time on the teacher list.
        cell(teachers, 2).performClick();
        TestSupport.idle();
        cell(teachers, 0).performClick();
        TestSupport.idle();
        assertTrue(marked(teachers, 0));
        assertFalse(marked(teachers, 2));
    }

    @Test
    public void studentFileAndClassDetailsShowHonoursAndBothCommentLists() {
        Class<?>[] screens = {StudentFileActivity.class, ClassGradeDetailsActivity.class};
        String[] titles = {"学生档案", "班级详情"};
        // Both screens use the same view ids, so one loop checks them with only the title
        // changing.
        for (int s = 0; s < 2; s++) {
            // buildActivity needs a Class bound to Activity, so the array's Class<?> is narrowed
            // with asSubclass first.
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screens[s].asSubclass(AppCompatActivity.class)).setup().get();
            TestSupport.idle();
            assertEquals(titles[s], text(activity, R.id.title_center));
            assertTrue(activity.findViewById(R.id.rrv_view) instanceof RoundRateView);
            RecyclerView rows = activity.findViewById(R.id.recyclerView);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals("三好学生", text(cell(rows, 0), R.id.honor_title));

            // Row 1 of the outer list is itself a nested RecyclerView.
            RecyclerView pictures = (RecyclerView) cell(rows, 1);
            assertEquals(3, pictures.getAdapter().getItemCount());
            assertEquals("aa", text(cell(pictures, 0), R.id.title));
            assertEquals("课堂表现积极，作品完成认真，继续加油！", text(cell(pictures, 0), R.id.desc));

            // Row 2 may be off screen, so the list is scrolled to it and idled before the cell is
            // read.
            rows.scrollToPosition(2);
            TestSupport.idle();
            RecyclerView words = (RecyclerView) cell(rows, 2);
            assertEquals(3, words.getAdapter().getItemCount());
            assertEquals("上课认真听讲，积极回答问题，与同学相处融洽。", text(cell(words, 2), R.id.desc));
        }
    }

    /** Samples the ring's colour at an angle measured clockwise from the top. */
    private static int ringAt(Bitmap ring, double degrees) {
        // The view is later laid out at 200 by 200, so the centre is (100, 100) and samples are
        // taken 7 px inside the edge. Sine gives x and minus cosine gives y, so 0 degrees is the
        // top and 90 degrees maps to (193, 100).
        double radius = 100 - 7;
        double rad = Math.toRadians(degrees);
        return ring.getPixel((int) Math.round(100 + radius * Math.sin(rad)), (int) Math.round(100 - radius * Math.cos(rad)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringArcsAreSharesOfTheSumNotOfAHundred() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoundRateView view = new RoundRateView(host);
        // 3 + 1 + 2 = 6: arcs of 180, 60 and 120 degrees that close the ring.
        view.setList(Arrays.asList(3.0, 1.0, 2.0));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap ring = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(ring));

        // Each sample sits 5 degrees inside an arc boundary: 5 and 175 fall in 0 to 180, 185 and
        // 235 in 180 to 240, and 245 and 355 in 240 to 360.
        int first = ringAt(ring, 5);
        int second = ringAt(ring, 185);
        int third = ringAt(ring, 245);
        assertNotEquals(0, first);
        assertEquals(first, ringAt(ring, 175));
        assertNotEquals(first, second);
        assertEquals(second, ringAt(ring, 235));
        assertNotEquals(second, third);
        assertNotEquals(first, third);
        assertEquals(third, ringAt(ring, 355));
        // A transparent centre shows the ring is drawn as a band, not as filled sectors.
        assertEquals(0, ring.getPixel(100, 100));
    }

    @Test
    public void contactsHomeShowsHeadingsAndItsTeacherGradeAndFamilyLists() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ContactsHomeAdapter adapter = new ContactsHomeAdapter(host);
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it, so it lays out when idled.
        host.setContentView(list);

        TeacherBeanApi teachers = new TeacherBeanApi();
        teachers.contents = Arrays.asList(new GradeRoleBean("唐老师"), new GradeRoleBean("王老师"));
        GradeRoleBean grade = new GradeRoleBean("三年级2班");
        grade.stuCounts = 30;
        grade.code = "1002";
        GradeBeanApi grades = new GradeBeanApi();
        grades.contents = Arrays.asList(grade);
        FamilyBeanApi families = new FamilyBeanApi();
        families.contents = Arrays.asList(new StudentRoleBean("小明"));
        // Heading strings and page objects alternate, one row each. Headings land at positions 0,
        // 2 and 4, and the nested lists at 1, 3 and 5.
        adapter.setData(new ArrayList<Object>(Arrays.asList("老师", teachers, "班级", grades, "家长", families)));
        TestSupport.idle();

        assertEquals("老师", text(cell(list, 0), R.id.text_title));
        assertEquals("家长", text(cell(list, 4), R.id.text_title));
        RecyclerView teacherRows = (RecyclerView) cell(list, 1);
        assertEquals(2, teacherRows.getAdapter().getItemCount());
        assertEquals("王老师", text(cell(teacherRows, 1), R.id.title));
        // The description is built from the grade's stuCounts and code.
        assertEquals("共30人 ｜ 班级号：1002", text(cell((RecyclerView) cell(list, 3), 0), R.id.desc));
        assertEquals("小明", text(cell((RecyclerView) cell(list, 5), 0), R.id.title));

        // a family page without contents shows an empty list
        FamilyBeanApi empty = new FamilyBeanApi();
        // setData replaces the earlier rows. The page's contents are never set, yet its row must
        // still exist and show zero items.
        adapter.setData(new ArrayList<Object>(Arrays.asList("家长", empty)));
        TestSupport.idle();
        assertNotNull(cell(list, 1));
        assertEquals(0, ((RecyclerView) cell(list, 1)).getAdapter().getItemCount());
    }
}
