/*
 * Login screen offering WeChat or phone-number sign-in behind a consent checkbox. onCreate
 * registers the activity with LoginAPI and with the application's activity list (both undone in
 * onDestroy), wires the views, then opens a policy dialog activity. The agreement text gets three
 * clickable spans that open local HTML pages, and both login actions refuse to continue until the
 * box is ticked. A LoginAPI onLogin callback closes the screen, and leaving by the back key takes
 * two presses within two seconds.
 */
package com.pellarix.school.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.student.StudentFileActivity;
import com.pellarix.school.utils.ClickLimitUtils;
import com.pellarix.school.utils.PhoneNumUtil;
import com.pellarix.school.widget.ClickSpanOpen;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

public class LoginActivity extends BaseActivity implements LoginAPI.LoginStatusListem {


    private ImageView back_icon;
    /**
     * Consent state toggled by checkLayout; it starts false on each new instance, and both login
     * actions return early while it is false.
     */
    private boolean isChecked;
    private View checkLayout;
    private AppCompatTextView tvLink;
    private ImageView protocolCheck;
    /**
     * Flipped at the end of every checkLogin call; once flipped, true means the phone panel is the
     * one showing.
     */
    private boolean isPhoneLogin;
    private ImageView loginIcon;
    private View elselogindip;
    private EditText phoneNumEdit;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Paired with removeListem in onDestroy, so LoginAPI does not keep calling a destroyed
        // activity.
        LoginAPI.get().addListem(this);
        MineApplication.getInstance().addActivity_(this);
        initView();
        initListener();
        jumpToPolicyDialog();
    }


    private void initView() {
        back_icon = findViewById(R.id.back_icon);
        checkLayout = findViewById(R.id.tv_link_layout);
        tvLink = findViewById(R.id.tv_link);
        protocolCheck = findViewById(R.id.protocol_check);
        phoneNumEdit = findViewById(R.id.input_phone_num);
        loginIcon = findViewById(R.id.login_icon);
        elselogindip = findViewById(R.id.elselogindip);
        // The next button starts unselected; afterTextChanged selects it once the field holds
        // exactly 11 characters.
        findViewById(R.id.phone_next).setSelected(false);
        // The first checkLogin runs with isPhoneLogin false: it shows the phone panel, hides the
        // switch icon and the other-login divider, and leaves the flag true.
        checkLogin();
    }


    private void initListener() {
        String fontString = getResources().getString(R.string.login_user_protect_string_statement);
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(fontString);
        ClickSpanOpen clickSpanOpen = new ClickSpanOpen("#274EFE");
        // The string resource must contain each bracketed title, because indexOf returns -1
        // otherwise and setSpan rejects a negative start. 6 is the length of 《用户协议》 including both
        // brackets, so a title found at index 10 gets a span from 10 to 16.
        int colorStart = fontString.indexOf("《用户协议》");
        int colorEnd = colorStart + 6;
        stringBuilder.setSpan(clickSpanOpen, colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickSpanOpen.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            @Override
            public void onClick() {
                jumpToPolicy("用户协议", "file:///android_asset/htmls/user/user_proc.html");
            }
        });
        ClickSpanOpen clickSpanPolicy = new ClickSpanOpen("#274EFE");
        int colorPolicyStart = fontString.indexOf("《隐私政策》");
        int colorPolicyEnd = colorPolicyStart + 6;
        stringBuilder.setSpan(clickSpanPolicy, colorPolicyStart, colorPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickSpanPolicy.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            @Override
            public void onClick() {
                jumpToPolicy("隐私政策", "file:///android_asset/htmls/user/cy_private.html");
            }
        });
        ClickSpanOpen clickSpanChildPolicy = new ClickSpanOpen("#274EFE");
        int colorChildPolicyStart = fontString.indexOf("《儿童信息隐私保护声明》");
        // 12 is the length of the bracketed child-privacy title, brackets included.
        int colorChildPolicyEnd = colorChildPolicyStart + 12;
        stringBuilder.setSpan(clickSpanChildPolicy, colorChildPolicyStart, colorChildPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickSpanChildPolicy.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            @Override
            public void onClick() {

                jumpToPolicy("儿童信息隐私保护声明", "file:///android_asset/htmls/child/child.html");
            }
        });
        tvLink.setText(stringBuilder);
        // LinkMovementMethod lets the TextView pass taps on to the click spans; without it the
        // spans only change the color.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;


                // Only the icon shows the state; nothing saves it, so a recreated activity starts
                // unticked again.
                protocolCheck.setImageResource(isChecked ? R.mipmap.ic_login_check_on : R.mipmap.ic_login_check_off);

            }
        });
        //微信登录
        findViewById(R.id.wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWxLogin();
            }
        });

        //点击下一步
        findViewById(R.id.phone_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns silently when ClickLimitUtils.canClick refuses the tap.
                if (!ClickLimitUtils.canClick()) {
                    return;
                }

                jupToPhoneLogin();
            }
        });
        //切换登录方式
        loginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        //监听手机号输入
        phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, and the selection is visual only: the next
                // button's click handler runs whether or not it is selected, and the format check
                // happens in jupToPhoneLogin.
                if (s.toString().length() == 11) {
                    findViewById(R.id.phone_next).setSelected(true);
                } else {
                    findViewById(R.id.phone_next).setSelected(false);
                }
            }
        });
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void checkLogin() {
        if (isPhoneLogin) {
            //选中的是手机登录
            findViewById(R.id.rl_wx_top).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_phone_top).setVisibility(View.GONE);
            loginIcon.setBackgroundResource(R.mipmap.ic_phone);
        } else {
            //选中的是微信登录
            findViewById(R.id.rl_wx_top).setVisibility(View.GONE);
            findViewById(R.id.rl_phone_top).setVisibility(View.VISIBLE);
            loginIcon.setBackgroundResource(R.mipmap.ic_weixin);
            loginIcon.setVisibility(View.GONE);
            elselogindip.setVisibility(View.GONE);
        }
        isPhoneLogin = !isPhoneLogin;
    }

    /**
     * 微信登录并跳转到学生档案界面
     */
    private void jumpToWxLogin() {
        if (!isChecked) {
            toastInCenter("请先阅读并同意协议");
            return;
        }
        // Login is started only when LoginAPI reports no session, but the student file screen
        // opens immediately in both cases without waiting for onLogin.
        if (!LoginAPI.get().isLogin()) {
            LoginAPI.get().login();
        }
        Intent intent = new Intent(this, StudentFileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳转到电话号码登录界面
     */
    private void jupToPhoneLogin() {
        if (!isChecked) {
            toastInCenter("请先阅读并同意协议");
            return;
        }
        String phoneNum = phoneNumEdit.getText().toString();
        // An empty field gets its own message before PhoneNumUtil.isMobileNO judges the format.
        if (TextUtils.isEmpty(phoneNum)) {
            toastInCenter("请输入手机号");
            return;
        }
        if (!PhoneNumUtil.isMobileNO(phoneNum)) {
            toastInCenter("手机号码格式错误");
            return;
        }
        Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number goes under the key phonenum, which the phone login screen must read with the
        // same key.
        intent.putExtra("phonenum", phoneNum);
        startActivity(intent);
    }

    private void jumpToPolicyDialog() {
        Intent intent = new Intent(MineApplication.getInstance(), PolicyDialogActivity.class);
        // The activity is started from the application context, not an Activity, which is why
        // NEW_TASK is set on the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MineApplication.getInstance().startActivity(intent);
    }

    /**
     * Opens PolicyH5Activity with the asset page URL and its title passed as the url and title
     * extras.
     */
    private void jumpToPolicy(String title,String url) {
        Intent intent = new Intent();
        intent.setClass(this, PolicyH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void onLogin(UserInfo userInfo) {
        // Any login reported through LoginAPI closes this screen.
        finish();
    }

    @Override
    public void onExit(String msg) {

    }

    @Override
    public void onFail(String msg) {
        toastInCenter(msg);
    }

    /**
     * Time of the last unconfirmed back press; it starts at zero, so the first press always takes
     * the toast branch.
     */
    private long lastClickBackKeyTime;

    @Override
    public void onBackPressed() {
        // Example: presses at t and t+1500 ms exit the screen; a second press at t+2500 ms only
        // shows the toast again and restarts the two-second window.
        if (System.currentTimeMillis() - lastClickBackKeyTime < 2000) {
            super.onBackPressed();
        } else {
            toastInCenter("再按一次退出");
            lastClickBackKeyTime = System.currentTimeMillis();
            // Every unconfirmed press reports an exit to LoginAPI with the fixed message, even
            // though the screen stays open.
            LoginAPI.get().onExit("登陆失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate, so neither LoginAPI nor the application list
        // keeps this activity.
        LoginAPI.get().removeListem(this);
        MineApplication.getInstance().removeActivity_(this);
    }

    @Override
    protected void onPause() {
        // Passing 0,0 turns off the transition animation; the same call is repeated in each
        // lifecycle override below.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();

    }

    @Override
    protected void onStop() {
        overridePendingTransition(0, 0);
        super.onStop();
    }

    @Override
    protected void onStart() {
        overridePendingTransition(0, 0);
        super.onStart();
    }

    @Override
    public void update(UserInfo userInfo) {
    }

    @Override
    public void logout() {

    }
}
