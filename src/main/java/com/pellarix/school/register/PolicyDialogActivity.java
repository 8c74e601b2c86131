/*
 * Shows a consent screen built from a text resource, in which three bracketed document titles
 * become clickable spans. Each span opens PolicyH5Activity with a bundled asset HTML page and a
 * title. Confirm only closes the screen. Cancel clears the tracked activities and ends the app
 * process.
 */
package com.pellarix.school.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.widget.ClickSpanOpen;

public class PolicyDialogActivity extends BaseActivity {

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_dialog);
        // The text must contain each bracketed title: if one is absent, indexOf returns -1 and
        // setSpan gets a range that starts before the text.
        String tex = getResources().getString(R.string.login_user_protect_string_content);

        SpannableStringBuilder builder = new SpannableStringBuilder(tex);
        // Each span gets its own ClickSpanOpen with the same link colour, because one span object
        // can mark only one range.
        ClickSpanOpen open = new ClickSpanOpen("#274EFE");
        int index;
        index = tex.indexOf("《用户协议》");
        // The length 6 covers two brackets plus the four-character title.
        builder.setSpan(open, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            public void onClick() {
                // 用户协议
                Intent intent = new Intent();
                intent.setClass(PolicyDialogActivity.this, PolicyH5Activity.class);
                // PolicyH5Activity reads the "url" and "title" extras; this URL points to a page
                // in the app's assets.
                intent.putExtra("url", "file:///android_asset/htmls/user/user_proc.html");
                intent.putExtra("title", "用户协议");
                PolicyDialogActivity.this.startActivity(intent);
            }
        });

        ClickSpanOpen open1 = new ClickSpanOpen("#274EFE");
        index = tex.indexOf("《隐私政策》");
        builder.setSpan(open1, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open1.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            public void onClick() {
                // 隐私政策
                Intent intent = new Intent();
                intent.setClass(PolicyDialogActivity.this, PolicyH5Activity.class);
                intent.putExtra("url", "file:///android_asset/htmls/user/cy_private.html");
                intent.putExtra("title", "隐私政策");
                PolicyDialogActivity.this.startActivity(intent);
            }
        });

        ClickSpanOpen open2 = new ClickSpanOpen("#274EFE");
        index = tex.indexOf("《儿童信息隐私保护声明》");
        // The length 12 covers two brackets plus the ten-character title.
        builder.setSpan(open2, index, index + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open2.setOnClickListener(new ClickSpanOpen.OnClickListener() {
            public void onClick() {
                // 儿童信息隐私保护声明
                Intent intent = new Intent();
                intent.setClass(PolicyDialogActivity.this, PolicyH5Activity.class);
                intent.putExtra("url", "file:///android_asset/htmls/child/child.html");
                intent.putExtra("title", "儿童信息隐私保护声明");
                PolicyDialogActivity.this.startActivity(intent);
            }
        });

        //给布局设置好
        AppCompatTextView desc = findViewById(R.id.desc);
        desc.setText(builder);
        // LinkMovementMethod is required for taps on the text to reach the clickable spans.
        desc.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only finishes this screen, returning to whatever activity is beneath
                // it.
                finish();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the whole app rather than just this screen.
                killAppProcess();
            }
        });

        // Registered so that removeALLActivity_ calls, here or from other screens, also close this
        // activity.
        MineApplication.getInstance().addActivity_(this);
    }

    /**
     * Removes every tracked activity, then kills this process by its own pid and exits the VM.
     */
    public void killAppProcess() {
        MineApplication.getInstance().removeALLActivity_();
        int pid = Process.myPid();
        Process.killProcess(pid);
        System.exit(0);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this activity from the application's list so it is not kept after destruction.
        MineApplication.getInstance().removeActivity_(this);
    }
}
