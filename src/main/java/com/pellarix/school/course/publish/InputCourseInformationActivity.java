/*
 * Form for entering course information: a multi-line title field, a numeric price field and a
 * five-column grid of cover images. The grid starts with a single bean that has no file path;
 * tapping any bean whose path is empty opens the picker with the adapter's available size as the
 * count. Images picked there come back through onActivityResult and are appended with addDate.
 * When a bean is removed from a grid that was full, a fresh empty-path bean is appended, so there
 * is again an entry that opens the picker.
 */
package com.pellarix.school.course.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.pellarix.school.widget.CommMultilineEditTextInputLayout;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写课程信息
 */
public class InputCourseInformationActivity extends BaseActivity {

    private TextView saveBtn;
    private CommMultilineEditTextInputLayout courseTitle;
    private CommEditNumInputItemLayout coursePrice;
    private GalleryImageGrridAdapter caverAdatper;
    private RecyclerView caverRecyclerView;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so BaseActivity's onCreate already sees the flag.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_course_information);
        // initView must run after setContentView because it looks up the title, price and grid
        // views by id.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        saveBtn = findViewById(R.id.save_btn);
        courseTitle = findViewById(R.id.courseTitle);
        courseTitle.setDate("课程标题：", "请输入商品标题", 60);
        coursePrice = findViewById(R.id.coursePrice);
        coursePrice.setDate("课程价格：", "请输入", false);

        caverRecyclerView = findViewById(R.id.caverRecyclerView);

        caverAdatper = new GalleryImageGrridAdapter(this);
        // The grid lays its items out in five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        caverRecyclerView.setLayoutManager(gridLayoutManager);
        caverRecyclerView.setAdapter(caverAdatper);
        List<GalleryImageBean> list = new ArrayList<>();
        // The only starting entry is a bean with no filePath; the click handler below treats such
        // a bean as the trigger for picking images.
        list.add(new GalleryImageBean());
        caverAdatper.setData(list, 5);

        caverAdatper.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean galleryImageBean) {
                // TextUtils.isEmpty is true for both null and "", so a fresh bean opens the
                // picker, while a tap on a bean that already has a path does nothing.
                if (TextUtils.isEmpty(galleryImageBean.filePath)) {
                    // The count passed on is whatever room the adapter reports at the moment of
                    // the tap.
                    selectPic(caverAdatper.getAvailableSize());
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean item) {
                // isFull is read before removeItem because the removal changes the adapter's
                // contents; only when the grid was full beforehand is a new empty-path bean
                // appended after the removal.
                boolean full = caverAdatper.isFull();
                caverAdatper.removeItem(item);
                if (full) {
                    List<GalleryImageBean> list = new ArrayList<>();
                    list.add(new GalleryImageBean());
                    caverAdatper.addDate(list);
                }
            }
        });
    }


    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("第三方合作课程");

    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputCourseInformationActivity.this.finish();
            }
        });
    }


    protected void selectPic(int selectSize) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectPickPublish(InputCourseInformationActivity.this, selectSize, 0, 0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled; cancelled or
        // unrelated results fall through.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection adds nothing to the grid.
            if (selectList.size() > 0) {
                List<GalleryImageBean> list = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    GalleryImageBean galleryImageBean = new GalleryImageBean();
                    // Each bean stores the compressed path of its item, one bean per returned
                    // item, in selection order.
                    galleryImageBean.filePath = selectList.get(i).getCompressPath();
                    list.add(galleryImageBean);
                }
                // All picked images are appended in one call; for example, picking three images
                // builds three beans and passes them to addDate together.
                caverAdatper.addDate(list);
            }
        }
    }
}
