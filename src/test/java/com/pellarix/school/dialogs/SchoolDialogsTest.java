/*
 * Robolectric tests that show the app's small dialogs and widgets on a real activity, tap their
 * buttons, and check the shown text, the clipboard, the callbacks and whether the dialog closed.
 * The last test lays out a three-column grid and reads the offsets an item decoration gives each
 * cell. Each test builds its own host activity, so no state carries over between tests.
 */
package com.pellarix.school.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.GridSpacingItemEquoteDecoration;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.register.PhoneNumberLoginActivity;
import com.pellarix.school.school.SchoolListActivity;
import com.pellarix.school.widget.CommSigleSwitchSelectItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 11 g: the copy, no-code and upload-works dialogs, the single switch row and the grid spacing. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDialogsTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs shown on it get a
     * window. Each call returns a new activity.
     */
    private static Activity host() {
        return Robolectric.buildActivity(SchoolListActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void copyDialogCopiesThenCallsBackAndCloses() {
        Activity activity = host();
        // A one-element array lets the lambda count its calls, because a captured local int would
        // have to be effectively final.
        int[] retries = {0};
        CopyConfirmDialog dialog = new CopyConfirmDialog(activity, () -> retries[0]++, "邀请码", "A1B2C3");
        dialog.show();
        assertEquals("邀请码", text(dialog, R.id.title));
        // This one click has to copy the text, run the callback once and dismiss the dialog, and
        // the three asserts below check each of those.
        dialog.findViewById(R.id.nickname_confirm).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip from Robolectric's clipboard service.
        assertEquals("A1B2C3", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, retries[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noCodeDialogOpensFromTheCodeScreenAndCloses() {
        // The code screen is started with the phone number in the "phonenum" extra, as it would be
        // after the number was typed.
        Intent intent = new Intent().putExtra("phonenum", "13800000001");
        PhoneNumberLoginActivity activity = Robolectric.buildActivity(PhoneNumberLoginActivity.class, intent).setup().get();
        activity.findViewById(R.id.verify_problem).performClick();
        // getLatestDialog returns the last dialog shown, so the click must have shown the dialog
        // without waiting for the looper.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmNoPhoneCodeDialog);
        assertEquals(activity.getString(R.string.login_phonecode_getfail_title), text(dialog, R.id.title));
        assertEquals(activity.getString(R.string.login_phonecode_getfail_content), text(dialog, R.id.desc));
        dialog.findViewById(R.id.nickname_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void uploadWorksDialogConfirmsWithItsButton() {
        int[] retries = {0};
        UploadWorksDialog dialog = new UploadWorksDialog(host(), () -> retries[0]++, "");
        dialog.show();
        // Both rows include the same item layout, so the title lookup is scoped to each row's own
        // view.
        assertEquals("作品名称：", ((TextView) dialog.findViewById(R.id.works_name).findViewById(R.id.title)).getText().toString());
        assertEquals("上传作品：", ((TextView) dialog.findViewById(R.id.works_logo).findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.add_btn).performClick();
        assertEquals(1, retries[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleSwitchRowTogglesAndTellsItsListener() {
        // The row is inflated without a parent. Only its selection state and value are checked,
        // not its layout.
        CommSigleSwitchSelectItemLayout item = (CommSigleSwitchSelectItemLayout) LayoutInflater.from(host())
                .inflate(R.layout.layout_comm_sigle_switch_select_item, null);
        List<Integer> picked = new ArrayList<>();
        item.setOnItemClikListener(picked::add);
        // With these arguments the switch starts selected and the required marker is hidden.
        item.setDate("是否公开：", "公开", false, true);
        View select = item.findViewById(R.id.selectItem1);
        assertTrue(select.isSelected());
        assertEquals(View.GONE, item.findViewById(R.id.required).getVisibility());
        // Each click flips the selection. getValue reports "0" when unselected and "1" when
        // selected, and the listener gets the same number as an int, so two clicks record 0 and
        // then 1.
        select.performClick();
        assertFalse(select.isSelected());
        assertEquals("0", item.getValue());
        select.performClick();
        assertEquals("1", item.getValue());
        assertEquals(List.of(0, 1), picked);
    }

    @Test
    public void gridSpacingSplitsTheGapsOverTheColumns() {
        Activity activity = host();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // The arguments are 3 columns, a 30 px gap, 12 px above each row after the first, and no
        // outer edges. The two inner gaps of 60 px are split as 20 px per cell: column 0 gives 0
        // left and 20 right, column 1 gives 10 and 10, column 2 gives 20 and 0. Adjacent cells
        // then add up to 30, for example 20 + 10.
        list.addItemDecoration(new GridSpacingItemEquoteDecoration(3, 30, 12, false));
        // The exact 300 by 600 size makes the list create its children. With rows 50 px tall, all
        // six cells are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        // {left, top, right} of cells 0, 1, 2 (first row) and 4 (second row, spacingTop above it)
        int[][] expected = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, null, {10, 12, 10}};
        // Index 3 is the first cell of the second row and is skipped. Index 4 is the middle column
        // of that row and is the only one with a top offset.
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) continue;
            Rect rect = new Rect();
            // Adds up the offsets from every decoration on the child into rect.
            list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(i), rect);
            assertArrayEquals(expected[i], new int[]{rect.left, rect.top, rect.right});
        }
        Rect edge = new Rect();
        // With outer edges on, four 30 px gaps give 120 px over three cells, or 40 px each. Column
        // 0 takes 30 on the left and 10 on the right. On the first row the top and bottom are both
        // 30.
        new GridSpacingItemEquoteDecoration(3, 30, 12, true).getItemOffsets(edge, list.getChildAt(0), list, new RecyclerView.State());
        assertEquals(new Rect(30, 30, 10, 30), edge);
    }
}
