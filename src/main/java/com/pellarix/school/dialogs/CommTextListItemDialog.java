/*
 * Shows a full-width bottom sheet holding a CommTextListSelectItemLayout filled with a copy of the
 * given strings. Picking an entry reports its text and position to the optional listener and
 * closes the sheet. The layout's own cancel, like the back key, closes it without a report.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommTextListSelectItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CommTextListItemDialog extends Dialog {

    private PermissionConfirm permissionConfirm;

    private CommTextListSelectItemLayout text_select;
    /**
     * Filled once in the constructor by copying the caller's list, so later edits to that list
     * aren't seen. Passing null throws.
     */
    private List<String> mData = new ArrayList<>();

    public CommTextListItemDialog(Context context, PermissionConfirm permissionConfirm, List<String> mData) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.mData.addAll(mData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm_text_list_item_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        text_select = findViewById(R.id.text_select);
        setCancelable(true);

        // Runs after setContentView and findViewById, because text_select is null until the
        // content view is set.
        selectTx();
    }

    private void selectTx() {
        // The layout is made visible before it receives its data and callbacks. Every dismissal
        // besides the back key comes from the two callbacks below.
        text_select.setVisibility(View.VISIBLE);
        text_select.setDate(mData, new CommTextListSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem(String value, int position) {
                if (permissionConfirm != null) {
                    permissionConfirm.onRetry(value,position);
                }
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
    }

    public interface PermissionConfirm {
        void onRetry(String data,int position);
    }
}
