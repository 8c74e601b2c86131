/*
 * Screen for building a video course as a vertical list of chapter rows: it starts with two
 * labelled rows, and each tap on the add-chapter control appends one more through the adapter. The
 * title is set in code and the back icon finishes the activity. selectPic opens the image picker
 * only from the callback handed to requestPermission for the storage permissions, and
 * onActivityResult turns the picker's returned items into GalleryImageBean objects that carry the
 * compressed file path of each item.
 */
package com.pellarix.school.course.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.AddVideoChapterListAdapter;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.utils.ImageSelectUtils;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布视频课程
 */
public class AddVideoCourseActivity extends BaseActivity {

    private TextView saveBtn;
    private RecyclerView recyclerView;
    private AddVideoChapterListAdapter adapter;

    @Override
    public void initAfterConfig() {
        // Fills the colorPrimary and colorPrimaryDark fields inherited from BaseActivity; when
        // this runs is decided by BaseActivity.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The white-status-bar flag is set before super.onCreate, so it is already in place when
        // BaseActivity's own onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods, because each of them looks views up with
        // findViewById and would get null otherwise.
        setContentView(R.layout.activity_add_video_course);
        // initView runs first because it creates the adapter that the add-chapter click handler in
        // initListener uses.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        saveBtn = findViewById(R.id.save_btn);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new AddVideoChapterListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The screen opens with two chapter rows, one for each label.
        List<String> list = new ArrayList<>();
        list.add("舞蹈培训");
        list.add("美术培训");
        adapter.setData(list);
    }


    private void initData() {
        TextView title_center = findViewById(R.id.title_center);
        title_center.setText("发布线上视频课程");
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddVideoCourseActivity.this.finish();
            }
        });

        findViewById(R.id.add_chapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap appends one more row with the same label; this code sets no upper
                // limit.
                adapter.addItem("舞蹈培训");
            }
        });

        findViewById(R.id.copy_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * selectSize is forwarded to the picker as its selection count, and the picker opens only when
     * the Action given to requestPermission is invoked.
     */
    protected void selectPic(int selectSize) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectPickPublish(AddVideoCourseActivity.this, selectSize, 0, 0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: a cancelled pick or a result for any other request code is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection builds nothing.
            if (selectList.size() > 0) {
                List<GalleryImageBean> list = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    GalleryImageBean galleryImageBean = new GalleryImageBean();
                    // One bean is made per returned item, in selection order, holding the
                    // compressed path rather than the original path.
                    galleryImageBean.filePath = selectList.get(i).getCompressPath();
                    list.add(galleryImageBean);
                }
            }
        }
    }
}
