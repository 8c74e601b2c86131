/*
 * Shows a course-selection notice screen whose commit button copies a fixed notice for parents to
 * the system clipboard. initData sets the header and looks up the ClipboardManager, and a click on
 * the commit button runs next, which builds the notice text and passes it to copy. copy uses cm,
 * which initData assigns in onCreate before initListener registers the click, so cm is set before
 * any click can arrive.
 */
package com.pellarix.school.course;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;

/*
描述：选课通知
 */
public class SelectCourseNotifyActivity extends BaseGainImageActivity {
    private ClipboardManager cm;
    private AppCompatTextView commitBtn;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course_notify);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        commitBtn = findViewById(R.id.commit_btn);
        // The commit button starts unselected, and nothing in this screen changes that state
        // later.
        commitBtn.setSelected(false);
    }


    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, then calls removeALLActivity_ on the application instance
                // through back.
                finish();
                back();
            }
        });

        findViewById(R.id.commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("选课通知");
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void next() {
        // Multi-line notice built from fixed pieces with line breaks and indented paragraphs;
        // changing what parents receive means editing this literal.
        String textContent = "致家长关于延时服务选课通知书" +
                "\n各位家长好：" +
                "\n       新的学期即将开始，下学期的延时服务已发布，请各位家长及时登录冲吖平台查看并报名。" +
                "\n" +
                "\n       报名时间：2021-12-15 至 2021-12-31" +
                "\n       如有疑问，请家长咨询各班老师，感谢您的配合！";
        copy(textContent);
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    /**
     * Suppresses lint's API-level warning for the clipboard calls in this method.
     */
    @SuppressLint("NewApi")
    private void copy(String content) {
        // 创建一个新的文本clip对象
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 把clip对象放在剪贴板中
        cm.setPrimaryClip(mClipData);
        // The centred toast appears only after setPrimaryClip returns.
        toastInCenter("复制成功");
    }
}
