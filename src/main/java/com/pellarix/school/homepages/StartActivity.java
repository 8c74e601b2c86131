/*
 * Welcome screen that waits out a short countdown and then routes the user. If the stored user has
 * a non-empty token, MainActivity opens; otherwise LoginActivity opens. A tap on the root view
 * goes straight to MainActivity with a "start" extra and no login check. Every route copies the
 * launch intent's data URI into the next intent, suppresses the transition animation and finishes
 * this activity. While alive, the activity is a LoginAPI listener and is held in the application's
 * activity list; onDestroy removes both and cancels the timer.
 */
package com.pellarix.school.homepages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.register.LoginActivity;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StartActivity extends BaseActivity implements LoginAPI.LoginStatusListem {
    RelativeLayout rl_rootView;
    LinearLayout layout_image;
    private CountDownTimer mCountDownTimer;
    protected WebView mWebView;
    private String fileDate;
    /**
     * Countdown length in seconds; 2 gives a 2000 ms timer ticking every 1000 ms.
     */
    int time = 2;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colors_fefffe);
        colorPrimaryDark = getResources().getColor(R.color.colors_fefffe);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front ends here, before the listener,
        // layout or timer are set up.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        LoginAPI.get().addListem(this);
        setContentView(R.layout.activity_start_welcome);
        rl_rootView = findViewById(R.id.rl_rootView);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        fileDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        time();

        // A tap skips the wait; the timer is not cancelled here, only in onDestroy.
        rl_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartHome();
            }
        });
        MineApplication.getInstance().addActivity_(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed, including back, so keys cannot leave this screen.
        return true;
    }

    private void time() {
        Log.i("double", "=====CountDownTimer===mm==");
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            //倒计时结束之后，跳转到新的界面然后用户进行操作
            @Override
            public void onFinish() {
                Log.i("double", "=====CountDownTimer=====");
                goHome();
            }

        };
        mCountDownTimer.start();
    }


    private void goHome() {
        Log.i("double", "=====goHome===mm==");
        UserInfo userInfo = LoginAPI.get().getUserInfo();
        if (userInfo != null) {
            // A null or empty token counts as signed out, the same rule MainActivity applies with
            // TextUtils.isEmpty.
            if (userInfo.token != null && !userInfo.token.equals("")) {
                jumpToHome();
            } else {
                onLogin();
            }
        } else {
            onLogin();
        }
    }

    private void jumpToGuide() {
    }

    private void onLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The data URI is copied over so a link that opened the app reaches the next screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            Uri uri = launchIntent.getData();
            if (uri != null) {
                intent.setData(uri);
            }
        }
        startActivity(intent);
        //去掉Activity切换过渡动画
        overridePendingTransition(0, 0);
        finish();
    }

    private void jumpToHome() {
        Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            Uri uri = launchIntent.getData();
            if (uri != null) {
                intent.setData(uri);
            }
        }
                startActivity(intent);
                overridePendingTransition(0, 0);
                this.finish();
    }

    private void StartHome() {
        // Unlike goHome, this path does not check the token; MainActivity opens login itself when
        // the token is missing.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("start", "Start");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            Uri uri = launchIntent.getData();
            if (uri != null) {
                intent.setData(uri);
            }
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        this.finish();
    }

    /////////////////登录成功
    @Override
    public void onLogin(UserInfo userInfo) {
    }


    /////////////////退出登录
    @Override
    public void logout() {
    }

    @Override
    public void onFail(String error) {
    }

    @Override
    public void update(UserInfo userInfo) {
    }

    @Override
    public void onExit(String reason) {
        // Of the listener callbacks, only onExit acts: it closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginAPI.get().removeListem(this);
        // Cancelling stops onFinish from starting another screen after this one is gone.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        MineApplication.getInstance().removeActivity_(this);
    }

    @Override
    protected void onStart() {
        //去掉Activity切换过渡动画
        overridePendingTransition(0, 0);
        super.onStart();
    }

    @Override
    protected void onStop() {
        //去掉Activity切换过渡动画
        overridePendingTransition(0, 0);
        super.onStop();
    }

    @Override
    protected void onPause() {
        //去掉Activity切换过渡动画
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        //去掉Activity切换过渡动画
        overridePendingTransition(0, 0);
        super.onResume();
    }
}
