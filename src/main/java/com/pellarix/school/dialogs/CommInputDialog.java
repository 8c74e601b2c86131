/*
 * Shows a bottom sheet with one labelled text field, using message as the label and hit as the
 * hint, plus a close button and an add button. The add button's selected state tracks whether
 * input_value holds any text. When a listener is set, pressing add sends the field's value if it
 * is non-empty, or shows a short toast if it is empty. The sheet closes in every case, and the
 * close button just closes it.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.widget.CommEditTextInputItemLayout;

public class CommInputDialog extends Dialog implements View.OnClickListener {

    public PermissionConfirm permissionConfirm;
    public String message;
    public String mes_hit;
    private CommEditTextInputItemLayout worksName;
    private AppCompatTextView addWork;

    public CommInputDialog(Context context, PermissionConfirm permissionConfirm, String message, String hit) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.mes_hit = hit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm_input_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        worksName = findViewById(R.id.works_name);
        addWork = findViewById(R.id.add_btn);
        findViewById(R.id.delete).setOnClickListener(this);
        addWork.setOnClickListener(this);
        worksName.setDate(message,mes_hit,false);
        worksName.setRequired(false);
        setCancelable(true);
        // input_value is looked up on the dialog, not through worksName. Its text drives only the
        // add button's look, while the value sent comes from worksName.getValue().
        EditText input = findViewById(R.id.input_value);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single space, selects the button; deleting back to
                // empty unselects it.
                if (s.toString().length()>0){
                    addWork.setSelected(true);
                }else {
                    addWork.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                dismiss();
                break;
            case R.id.add_btn:
                // With no listener, nothing is checked or shown. The empty check uses
                // TextUtils.isEmpty, so a value made only of spaces still counts as content and is
                // sent.
                if (permissionConfirm != null) {
                    if(!TextUtils.isEmpty(worksName.getValue())){
                        permissionConfirm.onRetry(worksName.getValue());
                    }else {
                        Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface PermissionConfirm {
        void onRetry(String data);
    }
}
