/*
 * Shows the change-phone-number screen: onCreate inflates the layout, wires the back button and
 * sets the title. Pressing back finishes this activity, asks the application to run
 * removeALLActivity_, and dismisses the no-code dialog if one exists.
 */
package com.pellarix.school.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.dialogs.ConfirmNoPhoneCodeDialog;
import com.pellarix.school.wxapi.beans.UserInfo;

public class ChangePhoneActivity extends BaseActivity implements ConfirmNoPhoneCodeDialog.PermissionConfirm {

    private EditText inputNumEdit;
    private AppCompatTextView phoneDesc;
    private String inputCode;
    private UserInfo currentUserInfo;
    private CountDownTimer mCountDownTimer;
    private TextView getCodeAgain;
    private AppCompatTextView verify_problem;
    private ConfirmNoPhoneCodeDialog mConfirmNoPhoneCodeDialog;

    @Override
    public void initAfterConfig() {
        // Overrides the BaseActivity color fields with the app's primary colors.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own creation step.
        setOpenWhiteStatusBar(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        initView();
        initListener();
        initdata();
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only requests that the activity close, so back still runs afterwards and
                // can dismiss the dialog.
                finish();
                back();
            }
        });
    }

    private void initdata() {

        ((TextView) findViewById(R.id.title_center)).setText("更换手机号");
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
        // Null-checked because the dialog field may never have been created.
        if (mConfirmNoPhoneCodeDialog != null) {
            mConfirmNoPhoneCodeDialog.dismiss();
        }

    }

    private void initView() {

    }

    @Override
    public void onRetry() {

    }
}
