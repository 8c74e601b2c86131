/*
 * Shows a notice dialog at 80% of the screen width, with message as its title and copyContent as
 * the text below it. Its single confirm button closes it, and the back key can also close it.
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

public class ConfirmNoPhoneCodeDialog extends Dialog implements View.OnClickListener {

    private PermissionConfirm permissionConfirm;
    private ClipboardManager cm;
    private String message;
    private String  copyContent;

    public ConfirmNoPhoneCodeDialog(Context context, PermissionConfirm permissionConfirm, String message, String copyContent) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.copyContent = copyContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nophonecode_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Same width rule as the other centred dialogs: system display width times 0.8, truncated,
        // so 720 pixels give 576.
        attributes.width = (int)(width * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        TextView title = findViewById(R.id.title);
        title.setText(message);
        TextView desc = findViewById(R.id.desc);
        // copyContent is shown as plain text in desc; a null value leaves the view empty.
        desc.setText(copyContent);
        TextView confirm = findViewById(R.id.nickname_confirm);
        confirm.setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // nickname_confirm is the only view given this listener, so it is the only case. Pressing
        // it closes the dialog and does nothing else.
        switch (v.getId()) {
            case R.id.nickname_confirm:
                dismiss();
                break;
        }
    }

    private void copy() {
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        cm.setPrimaryClip(clipData);
    }


    public interface PermissionConfirm {
        void onRetry();
    }

}
