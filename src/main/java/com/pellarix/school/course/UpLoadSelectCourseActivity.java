/*
 * Presents a menu of three course-publishing options, each an included row whose icon and title
 * are filled in at runtime. initView reaches into each row by its own id and then by the inner ids
 * icon and title, initListener wires the rows, and initData sets the header. Only the offline row
 * opens another screen, PublishOfflineCourseActivity. The back icon just finishes this screen,
 * while the other screens in this package also call removeALLActivity_.
 */
package com.pellarix.school.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.course.publish.PublishOfflineCourseActivity;

/*
描述：课程发布--列表
*/
public class UpLoadSelectCourseActivity extends BaseActivity {
    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_upload_course);
        initView();
        // Here initListener runs before initData; both need only the inflated layout, so their
        // order does not matter.
        initListener();
        initData();
    }

    private void initView() {
        // The icon and title ids repeat in every row, so each lookup goes through the row view
        // first; a plain findViewById(R.id.icon) on the activity would return only the first
        // match.
        ImageView offlineCourse_icon = findViewById(R.id.offlineCourse).findViewById(R.id.icon);
        ImageView onlineCourse_icon = findViewById(R.id.onlineCourse).findViewById(R.id.icon);
        //设置图标
        offlineCourse_icon.setImageResource(R.mipmap.ic_offline_course);
        onlineCourse_icon.setImageResource(R.mipmap.ic_online_course);
        ImageView enterSchoolService_icon = findViewById(R.id.enterSchoolService).findViewById(R.id.icon);
        // The school-service row reuses the offline course icon.
        enterSchoolService_icon.setImageResource(R.mipmap.ic_offline_course);
        //设置标题
        TextView offlineCourse_title = findViewById(R.id.offlineCourse).findViewById(R.id.title);
        TextView onlineCourse_title = findViewById(R.id.onlineCourse).findViewById(R.id.title);
        onlineCourse_title.setText("上传在线视频课程");
        offlineCourse_title.setText("上传线下体验课");
        TextView enterSchoolService_title = findViewById(R.id.enterSchoolService).findViewById(R.id.title);
        enterSchoolService_title.setText("提供进校服务");

    }

    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("上传课程");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.offlineCourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpLoadSelectCourseActivity.this, PublishOfflineCourseActivity.class);
                // With CLEAR_TOP, if PublishOfflineCourseActivity is already in the task, the
                // activities above it are closed instead of stacking a second copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The online row's handler is empty and the school-service row has no click listener, so
        // tapping either does nothing.
        findViewById(R.id.onlineCourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

}
