/*
 * Shows a read-only rating sheet pinned to the bottom of the screen. The message fills the
 * description text and the float value feeds a CommYelpItemLayout. The cancel view is the only
 * control wired here, and it only dismisses; the dialog also stays cancelable in the standard way.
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
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommYelpItemLayout;

public class ParentYelpDialog extends Dialog implements View.OnClickListener {

    public ParentYelpDialog(Context context, DialogConfirm permissionConfirm, String message,float value) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.value = value;

    }

    /**
     * Kept as a float so it can be shown both as text and as a truncated int in onCreate.
     */
    private float value;
    public DialogConfirm permissionConfirm;
    public String message;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_parent_yelp_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        TextView desc = findViewById(R.id.desc);
        desc.setText(message);
        CommYelpItemLayout yelpItem = findViewById(R.id.yelp);
        // The value is given twice: 4.5 shows as "4.5" in the text argument, while the int
        // argument gets 4, because the cast truncates toward zero.
        yelpItem.setDate("",value+"",(int)value,true);
        setCancelable(true);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface DialogConfirm {
        void onRetry(int index);
    }


}
