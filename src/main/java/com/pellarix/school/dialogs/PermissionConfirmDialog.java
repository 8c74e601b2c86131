/*
 * Asks the user to go and enable a permission in a confirmation dialog 80% as wide as the screen.
 * The message fills the title, cancel just dismisses, and confirm calls PermissionConfirm.onRetry
 * before dismissing, so the caller decides what happens next.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellarix.school.R;

public class PermissionConfirmDialog extends Dialog implements View.OnClickListener {

    public PermissionConfirmDialog(Context context, PermissionConfirm permissionConfirm, String message) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;

    }

    public PermissionConfirm permissionConfirm;
    public String message;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Takes 80% of the system display width, truncated to int; for example, 1080 px gives 864
        // px. No gravity is set, so the window keeps the style's default placement.
        lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        TextView title = findViewById(R.id.title);
        title.setText(message);
        TextView confrim = findViewById(R.id.nickname_confirm);
        // Replaces the confirm label in the shared dialog_common_layout with "去开启".
        confrim.setText("去开启");

        findViewById(R.id.nickname_cancel).setOnClickListener(this);
        confrim.setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_cancel:
                dismiss();
                break;
            case R.id.nickname_confirm:
                // The listener is optional; with none set, the confirm button only closes the
                // dialog.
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
