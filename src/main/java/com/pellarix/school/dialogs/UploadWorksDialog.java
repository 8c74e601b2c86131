/*
 * Collects an uploaded work in a bottom sheet with a name input row and a work-image row, both
 * labelled here through setDate. The add button is the only view this dialog registers as its
 * click listener. That button calls PermissionConfirm.onRetry and then dismisses. onRetry takes no
 * arguments, so anything entered in the rows is not passed through it.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommLogoSelectItemLayout;

public class UploadWorksDialog extends Dialog implements View.OnClickListener {

    /**
     * Only stores the callback and message; the views are built in onCreate.
     */
    public UploadWorksDialog(Context context, PermissionConfirm permissionConfirm, String message) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;

    }

    public PermissionConfirm permissionConfirm;
    public String message;

    private CommEditTextInputItemLayout worksName;
    private CommLogoSelectItemLayout works;
    private AppCompatTextView addWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_works_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the full system display width, wraps its height to the content and pins the sheet
        // to the bottom, like the other upload sheets.
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        worksName = findViewById(R.id.works_name);
        works = findViewById(R.id.works_logo);
        addWork = findViewById(R.id.add_btn);
        addWork.setOnClickListener(this);
        worksName.setDate("作品名称：", "请输入", true);
        // Same label-then-flag form of setDate as the certificate row in the health dialog.
        works.setDate("上传作品：", false);
        setCancelable(true);
    }

    /**
     * Only views registered with this dialog as their listener reach here. Confirm (add_btn) runs
     * onRetry before dismissing; cancel only dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_cancel:
                dismiss();
                break;
            case R.id.add_btn:
                if (permissionConfirm != null)
                    permissionConfirm.onRetry();
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface PermissionConfirm {
        void onRetry();
    }


}
