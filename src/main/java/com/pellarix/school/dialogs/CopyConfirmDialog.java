/*
 * Shows a dialog at 80% of the screen width, titled with message. Its confirm button puts
 * copyContent on the system clipboard as plain text, calls the optional listener and closes.
 * copyContent itself is not displayed, only copied.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellarix.school.R;

public class CopyConfirmDialog  extends Dialog implements View.OnClickListener {

    private PermissionConfirm permissionConfirm;
    private String message;
    private String  copyContent;
    private ClipboardManager cm;

    public CopyConfirmDialog(Context context, PermissionConfirm permissionConfirm, String message, String copyContent) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.copyContent = copyContent;
        // The clipboard service is fetched once here, from the context passed in, so copy() can
        // use it later without a context.
        cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy_common_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = (int)(width * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        TextView title = findViewById(R.id.title);
        title.setText(message);
        TextView confirm = findViewById(R.id.nickname_confirm);
        confirm.setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_confirm:
                // The copy happens before onRetry, so the listener already finds the text on the
                // clipboard. Dismissing with the back key skips both steps.
                copy();
                if (permissionConfirm != null) {
                    permissionConfirm.onRetry();
                }
                dismiss();
                break;
        }
    }

    private void copy() {
        // The clip is labelled Label, and copying replaces whatever the primary clip was before.
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        cm.setPrimaryClip(clipData);
    }


    public interface PermissionConfirm {
        void onRetry();
    }

}
