/*
 * Robolectric tests that drive the class screens through their views and check what each shows or
 * starts. The class screen pages its students into a grid and opens a review dialog and the
 * publish screen, and its title menu starts two invite screens. The review box caps and counts its
 * text, the praise-type screen takes a name, a cropped icon and cell choices, and the two
 * roll-call screens each list the same rows. Each test builds its own activity; where a list or
 * image fills in after setup, the test polls with TestSupport.await instead of reading at once.
 */
package com.pellarix.school.yelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.pellarix.school.R;
import com.pellarix.school.adapter.TextNumberGrridAdapter;
import com.pellarix.school.TestSupport;
import com.pellarix.school.dialogs.YelpDimensionDialog;
import com.pellarix.school.entity.grade.GradeRoleBean;
import com.pellarix.school.student.InviteStudentIntoGradeActivity;
import com.pellarix.school.teacher.AddSchoolTeacherActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.pellarix.school.TestSupport.await;
import static com.pellarix.school.TestSupport.cell;
import static com.pellarix.school.TestSupport.picture;
import static com.pellarix.school.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: a class's students and its review menu, the review box, a new praise type, roll call. */
@RunWith(RobolectricTestRunner.class)
public class YelpAndRollCallTest {

    /**
     * The screen needs a signed-in user, so sign-in comes first; setup() then runs create, start
     * and resume, so the activity returned is already showing. The grade's id is set after
     * construction, and the key "graderolebean" must match the one the screen reads.
     */
    private static YelpInSchoolClassActivity openClass() throws Exception {
        TestSupport.signIn();
        GradeRoleBean grade = new GradeRoleBean("一年级1班");
        grade.id = "g-01";
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("graderolebean", grade);
        return Robolectric.buildActivity(YelpInSchoolClassActivity.class, intent).setup().get();
    }

    /**
     * The cast is unchecked, so handing it any view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void classShowsItsStudentsFourAcrossAndOpensReviewAndRollCall() throws Exception {
        YelpInSchoolClassActivity activity = openClass();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The first page is only 10 of the 23 students, and it arrives after setup returns, which
        // is why the count is polled.
        await(() -> grid.getAdapter().getItemCount() == 10);
        // With four columns, those 10 cells fill two full rows and two cells of a third.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("李思琪", text(cell(grid, 0).findViewById(R.id.title)));
        // 23 students in pages of 10
        assertTrue(refresh.autoLoadMore());
        // autoLoadMore returns true when it starts a load; the next page must be appended, not
        // swapped in, so the count reaches 20 rather than staying at 10.
        await(() -> grid.getAdapter().getItemCount() == 20);

        // getLatestDialog gives the most recently shown dialog, so nothing else may show a dialog
        // between this click and the read.
        activity.findViewById(R.id.multi_yelp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YelpDimensionDialog && dialog.isShowing());
        assertEquals("点评全班", text(dialog.findViewById(R.id.title)));
        assertEquals(5, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Cancel must dismiss the dialog itself, not just hide its content, for isShowing to turn
        // false.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.roll_call).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishYelpActivity.class.getName(), started.getComponent().getClassName());
        // The flags are compared for equality, so roll call must set exactly NEW_TASK and
        // CLEAR_TOP and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void moreMenuOffersFourChoicesAndTheInvitesOpenTheirScreens() throws Exception {
        YelpInSchoolClassActivity activity = openClass();
        assertEquals("更多", text(activity.findViewById(R.id.title_right)));
        String[] labels = {"邀请老师", "邀请学生", "重新计分", "解散班级"};
        String[] opens = {AddSchoolTeacherActivity.class.getName(), InviteStudentIntoGradeActivity.class.getName(), null, null};
        // Each round reopens the menu, because choosing a row closes the popup, and the full set
        // of labels is rechecked every time.
        for (int choice = 0; choice < labels.length; choice++) {
            activity.findViewById(R.id.title_right).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ViewGroup rows = (ViewGroup) popup.getContentView();
            // Exactly four children means the rows must sit straight in the popup's content view,
            // not inside another group.
            assertEquals(4, rows.getChildCount());
            for (int i = 0; i < labels.length; i++) {
                assertEquals(labels[i], text(rows.getChildAt(i).findViewById(R.id.name)));
            }
            // The last row hides its divider; the other dividers are not checked.
            assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.line).getVisibility());
            rows.getChildAt(choice).performClick();
            assertFalse(popup.isShowing());
            // The first two rows must start their invite screens and the last two start nothing,
            // so startedClass has to give null for them; the label is the assert message, naming
            // the row that failed.
            assertEquals(labels[choice], opens[choice], startedClass(activity));
        }
    }

    @Test
    public void reviewBoxTakesSixtyCharactersCountsAndClears() {
        PublishYelpActivity activity = Robolectric.setupActivity(PublishYelpActivity.class);
        EditText input = activity.findViewById(R.id.input_value);
        TextView counter = activity.findViewById(R.id.input_num);
        assertEquals("请输入您的点评", input.getHint().toString());
        assertEquals("0/60", text(counter));
        // Eight Chinese characters count as 8, one char each, and the counter follows every change
        // of text.
        input.setText("老师讲解非常耐心");
        assertEquals("8/60", text(counter));
        // A 70-character string of one repeated character; the box keeps only the first 60, so the
        // limit acts on the input and not just on the counter.
        input.setText(new String(new char[70]).replace('\0', '好'));
        assertEquals(60, input.getText().length());
        assertEquals("60/60", text(counter));
        // Deleting empties the box, and the counter falls back to 0/60 like any other change of
        // text.
        activity.findViewById(R.id.input_delete).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("0/60", text(counter));
    }

    @Test
    public void newPraiseTypeTakesANameACroppedIconAndTogglesItsCells() throws Exception {
        CreateYelpDimensionActivity activity = Robolectric.setupActivity(CreateYelpDimensionActivity.class);
        assertEquals("创建表扬类型", text(activity.findViewById(R.id.title_center)));
        View name = activity.findViewById(R.id.dimension_name);
        assertEquals("名称：", text(name.findViewById(R.id.title)));
        EditText nameInput = name.findViewById(R.id.input_value);
        assertEquals("请输入名称（4个字符以内）", nameInput.getHint().toString());
        nameInput.setText("积极发言");

        TestSupport.grantPermissions();
        ImageView icon = activity.findViewById(R.id.headIcon);
        // The placeholder is kept so the later await can tell, by reference, that a new picture
        // replaced it.
        Drawable before = icon.getDrawable();
        icon.performClick();
        // The selector is started for a result after the tap has been handled, so the test polls
        // until it appears.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // PictureSelectionConfig is one shared instance, filled in when the selector opens;
        // cropping must be on with a width of 300.
        assertTrue(PictureSelectionConfig.getInstance().enableCrop);
        assertEquals(300, PictureSelectionConfig.getInstance().cropWidth);
        TestSupport.returnPictures(activity, true, picture(activity, "praise.png"));
        // The chosen picture loads into the icon after returnPictures has returned, so the test
        // waits for a drawable other than the one it had before.
        await(() -> icon.getDrawable() != null && icon.getDrawable() != before);

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Position 2 is the third cell, so it reads 3.
        TextView third = cell(grid, 2).findViewById(R.id.text);
        third.performClick();
        assertTrue(third.isSelected());
        // Selecting one cell leaves its neighbour unselected.
        assertFalse(cell(grid, 3).findViewById(R.id.text).isSelected());
        // Rebinding this holder to position 4 acts as recycling: the selected state must follow
        // the adapter position and not the view, so the same TextView turns unselected at 4 and
        // selected again when bound back to 2.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(2);
        ((TextNumberGrridAdapter) grid.getAdapter()).onBindViewHolder(holder, 4); // reused for another cell
        assertFalse(third.isSelected());
        ((TextNumberGrridAdapter) grid.getAdapter()).onBindViewHolder(holder, 2);
        assertTrue(third.isSelected());
        // A second click on the same cell clears it.
        third.performClick();
        assertFalse(third.isSelected());
    }

    @Test
    public void praiseTypeCellsReadOneToTen() {
        CreateYelpDimensionActivity activity = Robolectric.setupActivity(CreateYelpDimensionActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Ten cells, and the cell at position i reads i + 1, from 1 to 10.
        assertEquals(10, grid.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), text(cell(grid, i).findViewById(R.id.text)));
        }
    }

    @Test
    public void rollCallScreensListTheirRows() {
        // Both screens are held to the same six rows and the same first two titles; only their
        // titles differ.
        Activity[] screens = {Robolectric.setupActivity(RollCallActivity.class), Robolectric.setupActivity(RollCallDetailsActivity.class)};
        String[] titles = {"点名", "点名详情"};
        for (int s = 0; s < screens.length; s++) {
            assertEquals(titles[s], text(screens[s].findViewById(R.id.title_center)));
            RecyclerView list = screens[s].findViewById(R.id.recyclerView);
            assertEquals(6, list.getAdapter().getItemCount());
            assertEquals("舞蹈培训", text(cell(list, 0).findViewById(R.id.title)));
            assertEquals("美术培训", text(cell(list, 1).findViewById(R.id.title)));
        }
    }
}
