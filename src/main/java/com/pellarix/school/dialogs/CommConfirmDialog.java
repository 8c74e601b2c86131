/*
 * Shows a yes/no dialog whose title text is the given message, sized to 80% of the screen width
 * with height wrapping its content. Confirm calls the listener's onRetry when one was given, then
 * closes. Cancel or the back key only close it.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellarix.school.R;

public class CommConfirmDialog extends Dialog implements View.OnClickListener {

    public PermissionConfirm permissionConfirm;

    public String message;

    public CommConfirmDialog(Context context, PermissionConfirm permissionConfirm, String message) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width comes from the system display metrics, not the context's resources. On a
        // 1080-pixel-wide screen this gives 864, and the cast truncates any fraction.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = (int) (width * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        TextView title = findViewById(R.id.title);
        title.setText(message);
        findViewById(R.id.nickname_cancel).setOnClickListener(this);
        findViewById(R.id.nickname_confirm).setOnClickListener(this);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_cancel:
                dismiss();
                break;
            case R.id.nickname_confirm:
                // The listener is optional; with null the button just closes the dialog.
                if (permissionConfirm != null) {
                    permissionConfirm.onRetry();
                }
                dismiss();
                break;
        }
    }

    public interface PermissionConfirm {
        void onRetry();
    }
}
