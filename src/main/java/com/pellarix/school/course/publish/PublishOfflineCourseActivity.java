/*
 * Builds the form for publishing an in-person course: labelled text and number fields, plus two
 * image grids, one for cover pictures and one for introduction pictures. Tapping an empty tile in
 * either grid asks for storage permission, opens the picture picker and records that grid in
 * curAdatper. onActivityResult later turns the picked files into beans and appends them to
 * whichever grid curAdatper holds. curAdatper is saved as a flag across recreation so a pick still
 * lands in the right grid. Removing a picture from a full grid puts an empty tile back.
 */
package com.pellarix.school.course.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.utils.ImageSelectUtils;
import com.pellarix.school.widget.CommEditNumInputItemLayout;
import com.pellarix.school.widget.CommEditTextInputItemLayout;
import com.pellarix.school.widget.CommMultilineEditTextInputLayout;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class PublishOfflineCourseActivity extends BaseActivity {
    private TextView saveBtn;
    private CommEditTextInputItemLayout courseTeacher1, courseTeacher2, courseHighlight1, courseHighlight2, coursePeople, courseCategory, courseTime;
    private CommEditNumInputItemLayout courseContact1, courseContact2, coursePrice, courseNumber, courseDuration, coursePeopleNum;
    private CommMultilineEditTextInputLayout courseTitle;
    private RecyclerView caverRecyclerView;
    private RecyclerView introduceRecyclerView;

    private GalleryImageGrridAdapter caverAdatper;
    private GalleryImageGrridAdapter introduceAdatper;
    /**
     * Grid that last opened the picker. onActivityResult appends to it, so it must be set before a
     * pick result arrives. It is null until a grid is tapped or state is restored.
     */
    private GalleryImageGrridAdapter curAdatper;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set while the base class's onCreate
        // runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_offline_course);
        initView();
        initListener();
        initData();
        // A picker opened before the screen was recreated still returns to the grid that asked.
        if (savedInstanceState != null) {
            // This runs after initView because both adapters must exist for the choice to yield
            // one of them. A saved false restores the cover grid, and false is also what gets
            // stored while curAdatper is still null.
            curAdatper = savedInstanceState.getBoolean("pick_introduce") ? introduceAdatper : caverAdatper;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a boolean is stored because the adapters are rebuilt on restore. The reference
        // comparison tells which of the two grids was active.
        outState.putBoolean("pick_introduce", curAdatper == introduceAdatper);
    }

    private void initView() {
        saveBtn = findViewById(R.id.save_btn);
        //授课老师
        courseTeacher1 = findViewById(R.id.courseTeacher1);
        courseTeacher1.setDate("授课老师：","请输入授课老师姓名",true);

        courseTeacher2 = findViewById(R.id.courseTeacher2);
        courseTeacher2.setDate("授课老师：","请输入授课老师姓名",true);

        //客服电话
        courseContact1 = findViewById(R.id.courseContact1);
        courseContact1.setDate("客服电话：","请输入11位手机号",true);

        courseContact2 = findViewById(R.id.courseContact2);
        courseContact2.setDate("客服电话：","请输入11位手机号",false);

        //上课时间
        courseTime = findViewById(R.id.courseTime);
        courseTime.setDate("上课时间：","14:00-15:00",true);

        //课程时长
        courseDuration = findViewById(R.id.courseDuration);
        courseDuration.setDate("课程时长：","输入时长",true);

        //课程数量
        courseNumber = findViewById(R.id.courseNumber);
        courseNumber.setDate("课程数量：","输入课时",false);

        //亮点一
        courseHighlight1 = findViewById(R.id.courseHighlight1);
        courseHighlight1.setDate("亮点一：","例如：通俗易懂，上手快",true);

        courseHighlight2 = findViewById(R.id.courseHighlight2);
        courseHighlight2.setDate("亮点二：","例如：通俗易懂，上手快",false);

        //课程标题
        courseTitle = findViewById(R.id.courseTitle);
        courseTitle.setDate("课程标题：", "请输入商品标题", 60);

        //课程价格
        coursePrice = findViewById(R.id.coursePrice);
        coursePrice.setDate("课程价格：","请输入",true);

        //课程适用人群
        coursePeople = findViewById(R.id.coursePeople);
        coursePeople.setDate("课程适用人群：","请输入适用人群",true);

        //科目类目
        courseCategory = findViewById(R.id.courseCategory);
        courseCategory.setDate("科目类目：","请选择科目类型",true);

        //课堂人数
        coursePeopleNum = findViewById(R.id.coursePeopleNum);
        coursePeopleNum.setDate("课堂人数：","请输入",false);

        //封面
        caverRecyclerView = findViewById(R.id.caverRecyclerView);
        caverAdatper = new GalleryImageGrridAdapter(this);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        caverRecyclerView.setLayoutManager(layoutManager);
        caverRecyclerView.setAdapter(caverAdatper);
        // The grid starts with one bean whose filePath is empty, and onItemClick treats such a
        // bean as the tile that opens the picker. setData's second argument is 5 here and 10 for
        // the introduction grid.
        List<GalleryImageBean> caverDataList = new ArrayList<>();
        caverDataList.add(new GalleryImageBean());
        caverAdatper.setData(caverDataList, 5);
        caverAdatper.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean bean) {
                // Only a bean without a file path starts a pick; tapping an existing picture does
                // nothing here. The adapter's available size is handed to selectPic. curAdatper is
                // set right after, because the picked files come back later through
                // onActivityResult.
                if (TextUtils.isEmpty(bean.filePath)) {
                    selectPic(caverAdatper.getAvailableSize());
                    curAdatper = caverAdatper;
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean bean) {
                // isFull is read before removeItem so it reflects the grid while the removed
                // picture was still in it. If the grid was full, a new empty bean is appended so a
                // tile for picking returns.
                boolean isFull = caverAdatper.isFull();
                caverAdatper.removeItem(bean);
                if (isFull) {
                    List<GalleryImageBean> dataList = new ArrayList<>();
                    dataList.add(new GalleryImageBean());
                    caverAdatper.addDate(dataList);
                }
            }
        });

        introduceRecyclerView = findViewById(R.id.introductionRecyclerView);
        introduceAdatper = new GalleryImageGrridAdapter(this);
        //设置布局管理器
        GridLayoutManager galleryLayoutManager = new GridLayoutManager(this, 5);
        introduceRecyclerView.setLayoutManager(galleryLayoutManager);
        introduceRecyclerView.setAdapter(introduceAdatper);
        // Same setup as the cover grid, with its own layout manager and 10 as setData's second
        // argument. Its listeners mirror the cover grid's and act on introduceAdatper.
        List<GalleryImageBean> introduceDataList = new ArrayList<>();
        introduceDataList.add(new GalleryImageBean());
        introduceAdatper.setData(introduceDataList, 10);
        introduceAdatper.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean bean) {
                if (TextUtils.isEmpty(bean.filePath)) {
                    selectPic(introduceAdatper.getAvailableSize());
                    curAdatper = introduceAdatper;
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean bean) {
                boolean isFull = introduceAdatper.isFull();
                introduceAdatper.removeItem(bean);
                if (isFull) {
                    List<GalleryImageBean> dataList = new ArrayList<>();
                    dataList.add(new GalleryImageBean());
                    introduceAdatper.addDate(dataList);
                }
            }
        });
    }

    private void initData() {
        ((TextView)findViewById(R.id.title_center)).setText("发布线下课程");
    }

    private void initListener() {

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests read and write external storage through the inherited requestPermission. The action
     * then opens the picker with the caller's size and two zero arguments.
     */
    protected void selectPic(int size) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectPickPublish(PublishOfflineCourseActivity.this, size, 0, 0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled. Cancelled picks
        // and other request codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Each picked item becomes a bean whose filePath is the compressed file
                        // path. For example, three picks append three beans, in pick order, to
                        // curAdatper in one addDate call. An empty selection adds nothing.
                        List<GalleryImageBean> dataList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            GalleryImageBean galleryImageBean = new GalleryImageBean();
                            galleryImageBean.filePath = selectList.get(i).getCompressPath();
                            dataList.add(galleryImageBean);
                        }
                        curAdatper.addDate(dataList);
                    }
                    break;
            }
        }
    }

}
