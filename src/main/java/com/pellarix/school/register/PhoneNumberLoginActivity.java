/*
 * Verifies a phone login with an SMS code. The activity reads the number from the intent, shows it
 * masked, starts a 60-second resend countdown and requests a code. Once the input field holds six
 * characters, it sends the number and the typed code. If the response carries an Authorization
 * header, it stores the returned user with that token, opens the main screen and clears the
 * tracked activities. One CountDownTimer is shared by the first request, the resend button and
 * onDestroy, and the activity adds itself to the application's activity list on create and removes
 * itself on destroy.
 */
package com.pellarix.school.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.dialogs.ConfirmNoPhoneCodeDialog;
import com.pellarix.school.homepages.MainActivity;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.utils.PhoneNumUtil;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.LoginUserBean;
import com.pellarix.school.wxapi.beans.UserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Response;

/**
 * The activity passes itself to ConfirmNoPhoneCodeDialog as the PermissionConfirm callback, and
 * its onRetry does nothing.
 */
public class PhoneNumberLoginActivity extends BaseActivity implements ConfirmNoPhoneCodeDialog.PermissionConfirm {

    private AppCompatTextView phoneDesc;
    private AppCompatTextView verify_problem;
    private EditText inputNumEdit;

    /**
     * Set from the "phonenum" extra in initdata, then reused by the resend button and by
     * mobileLogin.
     */
    private String phoneNum;

    private TextView getCodeAgain;

    /**
     * Created in initListener, so initListener must run before initdata, which starts it.
     */
    private CountDownTimer mCountDownTimer; // 倒计时类

    /**
     * Holds the user returned by the last successful login, with the header token copied into it.
     */
    private UserInfo currentUserInfo;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_login);
        // Adds this screen to the application's list so that a later removeALLActivity_ call
        // closes it as well.
        MineApplication.getInstance().addActivity_(this);
        initView();
        initListener();
        // The order matters: initView finds the views that initListener wires up, and initListener
        // creates the timer that initdata starts.
        initdata();
    }

    private void initView() {
        inputNumEdit = findViewById(R.id.input_num);
        getCodeAgain = findViewById(R.id.get_code_again);
        phoneDesc = findViewById(R.id.phone_desc);
        verify_problem = findViewById(R.id.verify_problem);
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, then back() asks the application to remove every tracked
                // activity.
                finish();

                back();
            }
        });

        getCodeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes a successful resend restart the countdown.
                getCode(phoneNum, true);
            }
        });

        inputNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login fires whenever an edit leaves exactly six characters, so deleting and
                // retyping one digit sends another request. The typed code is read from the field
                // inside mobileLogin.
                if (s.toString().length() == 6) { // 验证码填写完毕直接请求登录
                    mobileLogin(phoneNum);
                }
            }
        });

        // The button stays disabled until the first countdown finishes.
        getCodeAgain.setEnabled(false); // 默认不可点击
//        倒计时类  第一个参数是总时长,第二个参数是间隔时间
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // Enables and selects the button so it can be clicked and styled as active again.
                getCodeAgain.setEnabled(true);  // 倒计时结束,按钮可以点击
                getCodeAgain.setText("重新获取");
                getCodeAgain.setSelected(true);
                mCountDownTimer.cancel();   // 取消倒计时
            }

            @Override
            public void onTick(long millisUntilFinished) {// 倒计时中....
                // Each tick disables and deselects the button again, which also covers a countdown
                // restarted after a resend.
                getCodeAgain.setEnabled(false);
                getCodeAgain.setSelected(false);
                // Integer division drops the fraction: 42350 ms left shows as 42 followed by "s".
                getCodeAgain.setText("重新获取" + millisUntilFinished / 1000 + "s");
            }
        };

        verify_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.login_phonecode_getfail_title);
                String content = getString(R.string.login_phonecode_getfail_content);
                // This activity is both the dialog's context and its PermissionConfirm callback.
                ConfirmNoPhoneCodeDialog dialog = new ConfirmNoPhoneCodeDialog(PhoneNumberLoginActivity.this, PhoneNumberLoginActivity.this, title, content);
                dialog.show();
            }
        });
    }

    private void initdata() {
        phoneNum = getIntent().getStringExtra("phonenum");
        // Only a number that passes isMobileNO gets the masked description; otherwise the layout's
        // own text stays.
        boolean isphonenum = PhoneNumUtil.isMobileNO(phoneNum);
        if (isphonenum) {
            // Keeps the first three and last four digits: 13812345678 is shown as 138****5678
            // after the sent-to text.
            phoneDesc.setText("已发送短信验证码至" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
        }

        // The countdown starts before the request's result is known, and isAgain is false, so a
        // successful first request does not restart it.
        mCountDownTimer.start();
        getCode(phoneNum, false);
    }

    private void getCode(String phoneNumber, boolean isAgain) {
        UserUseCase.getLoginCode(phoneNumber.toString().trim())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        // Only a resend restarts the countdown, because initdata already started
                        // it for the first request.
                        if (isAgain) {
                            mCountDownTimer.start();
                        }
                        Log.i("doublepww", "getCode=======11======Boolean==success====");
                        toastInCenter("获取验证码成功!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("doublepww", "getCode======22====getMessage=======" + e.getMessage() + "=====Throwable=======" + e.getLocalizedMessage());
                        toastInCenter("获取验证码失败!");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void mobileLogin(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile.toString().trim());
        // The code is read from the field at call time, so it is whatever six characters triggered
        // afterTextChanged.
        map.put("code", inputNumEdit.getText().toString().trim());

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // toasts and startActivity run on the UI thread.
        UserUseCase.userApi()
                .mobileLoginNew(UserUseCase.loginApi, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LoginUserBean>>() {   // 变换完事了,再把结果在主线程上返回
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<LoginUserBean> loginUserInfoData) {
                        Log.i("double", "==========UserInfo==nn===" + loginUserInfoData.body());
                        // Success is judged only by a non-empty Authorization header, not by the
                        // body's contents.
                        String token = loginUserInfoData.headers().get("Authorization");
                        if (token != null && !token.equals("")) {
                            LoginUserBean userInfo = loginUserInfoData.body();
                            // The user object comes from the body's data field, and the header
                            // token is then written into it.
                            currentUserInfo = userInfo.data;
                            if (!token.equals("")) {
                                currentUserInfo.token = token;
                            }
                            // 实体化用户信息
                            PreferencesUtils.get().putObject("UserInfo", currentUserInfo);
                            LoginAPI.get().setUserInfo(currentUserInfo);

                            UserInfo user = LoginAPI.get().getUserInfo();
                            token = user.token;

                            MineApplication.getInstance().addActivity_(PhoneNumberLoginActivity.this);

                            Intent intent = new Intent();
                            intent.setClass(PhoneNumberLoginActivity.this, MainActivity.class);
                            // MainActivity is started first, then back() removes the tracked
                            // activities, this one included.
                            startActivity(intent);

                            back();
                        } else {
                            toastInCenter("登录失败!");
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to the toast.
                        toastInCenter(e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating this screen's views after
        // it is destroyed.
        mCountDownTimer.cancel();
        MineApplication.getInstance().removeActivity_(this);
    }

    @Override
    public void onRetry() {

    }
}
