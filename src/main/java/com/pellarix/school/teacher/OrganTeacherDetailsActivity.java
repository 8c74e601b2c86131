/*
 * Shows a teacher's detail page, with text views for health status, comments, praise, name and
 * description above a tab strip bound to a ViewPager of five fragments. Tapping the green code,
 * vaccine or nucleic-acid field opens a HealthCertificateDialog with type 1, 2 or 3. The dialog's
 * upload callback starts the inherited image picker and remembers the dialog's ImageView. When the
 * base class later delivers the picked images to onResultCall, the first image's compressed path
 * is shown in that view and passed back to the dialog. The healthCertificateDialog and
 * curImageView fields carry this state between the callbacks.
 */
package com.pellarix.school.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.ViewPagerAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.base.BasePageFragmenet;
import com.pellarix.school.dialogs.HealthCertificateDialog;
import com.pellarix.school.teacher.fragment.TeacherAttendClassFragment;
import com.pellarix.school.teacher.fragment.TeacherExperienceResumeFragment;
import com.pellarix.school.teacher.fragment.TeacherQualificationCertificateFragment;
import com.pellarix.school.teacher.fragment.TeacherRelatedCourseFragment;
import com.pellarix.school.teacher.fragment.TeacherWorksFragment;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构老师详情
 */
public class OrganTeacherDetailsActivity extends BaseGainImageActivity {
    private TextView greenCode;
    private TextView vaccinesState;
    private TextView nucleicAcid;
    private TextView parentCmt;
    private TextView schoolCmt;
    private TextView praiseNum;
    private TextView teacherName;
    private TextView teacherDesc;
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel to titles: the fragment at index i is the page labelled by titles at index i, so
     * both lists must be filled in the same order.
     */
    private List<BasePageFragmenet> pageFragmenets;
    private List<String> titles;// tab名称列表
    private ViewPagerAdapter pagerAdapter;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);// 状态栏颜色
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);// 状态栏颜色
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_teacher_details);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        greenCode = findViewById(R.id.green_code);
        vaccinesState = findViewById(R.id.vaccines_state);
        nucleicAcid = findViewById(R.id.nucleic_acid);
        parentCmt = findViewById(R.id.parent_cmt);
        schoolCmt = findViewById(R.id.school_cmt);
        praiseNum = findViewById(R.id.praise_num);
        teacherName = findViewById(R.id.teacher_name);
        teacherDesc = findViewById(R.id.teacher_desc);
        tabLayout = findViewById(R.id.teacher_tablayout);
        mViewPager = findViewById(R.id.teacher_pager);

        initPage();
    }

    private void initPage() {
        titles = new ArrayList<>();
        pageFragmenets = new ArrayList<>();
        pageFragmenets.clear();

        // Tab order is works, qualification, experience, related courses and classes, which
        // matches the fragment adds below one for one.
        titles.add("作品");
        titles.add("资质证明");
        titles.add("经验履历");
        titles.add("关联课程");
        titles.add("上课班级");

        TeacherWorksFragment worksFragment = new TeacherWorksFragment();
        pageFragmenets.add(worksFragment);
        TeacherQualificationCertificateFragment qualificationFragment = new TeacherQualificationCertificateFragment();
        pageFragmenets.add(qualificationFragment);
        TeacherExperienceResumeFragment experienceFragment = new TeacherExperienceResumeFragment();
        pageFragmenets.add(experienceFragment);
        TeacherRelatedCourseFragment courseFragment = new TeacherRelatedCourseFragment();
        pageFragmenets.add(courseFragment);
        TeacherAttendClassFragment classFragment = new TeacherAttendClassFragment();
        pageFragmenets.add(classFragment);

        // Only has an effect when initPage runs again; it lets the previous adapter clear its
        // fragments from mViewPager before a new adapter replaces it. On the first call
        // pagerAdapter is still null, so the step is skipped.
        if (pagerAdapter != null) pagerAdapter.clear(mViewPager);

        // The adapter is built on the support fragment manager and receives both lists, so it must
        // have them complete before this line.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pageFragmenets, titles);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(pagerAdapter);// mViewPager：装Fragment的容器
        // Done after setAdapter, so the tab strip is linked to a pager that already has its five
        // pages.
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                back();
            }
        });

        // Type codes follow the tapped field: 1 for green code, 2 for vaccines and 3 for nucleic
        // acid. All three pass the same dialog title.
        greenCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHealthCertificateDialog(1);
            }
        });
        vaccinesState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHealthCertificateDialog(2);
            }
        });
        nucleicAcid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHealthCertificateDialog(3);
            }
        });
    }

    private void initData() {
        TextView title = findViewById(R.id.title_center);
        title.setText("老师详情");
    }

    private void back() {
        MineApplication.getInstance().removeALLActivity_();
    }

    /****create custom dialog**/
    HealthCertificateDialog healthCertificateDialog;

    private void showHealthCertificateDialog(int type) {
        // Worked path: tapping vaccinesState calls this with 2. The dialog's onUpload then calls
        // setPic with its ImageView, which calls selectPic, and onResultCall puts the picked image
        // into that view and the dialog.
        healthCertificateDialog = new HealthCertificateDialog(this, new HealthCertificateDialog.DialogConfirm() {
            @Override
            public void onUpload(ImageView imageView) {
                setPic(imageView);
            }

            @Override
            public void onRetry(String content, String title) {

            }
        }, "更新疫苗信息", type);
        healthCertificateDialog.show();
    }

    /**
     * Target view for the next picked image. It stays null until a dialog's onUpload has run,
     * which is the case onResultCall checks.
     */
    ImageView curImageView;

    private void setPic(ImageView imageView) {
        // Opens the inherited picker and records which dialog view should show the result when
        // onResultCall runs.
        selectPic();
        curImageView = imageView;
    }

    // 图片选取结果回传
    @Override
    protected void onResultCall(List<LocalMedia> images, boolean isCut) {
        super.onResultCall(images, isCut);
        // A null value means no dialog upload started the pick, so the images are left to the base
        // class only.
        if (curImageView != null) {
            // Reads only the first picked item, using its compressed path; the code does not check
            // whether the list is empty.
            String imgUrl = images.get(0).getCompressPath();
            GlideUtil.glideWith(this, curImageView, imgUrl, 2);
            // Hands the same path to the dialog, so it holds the file that is shown in its
            // ImageView.
            healthCertificateDialog.setPath(imgUrl);
        }
    }
}
