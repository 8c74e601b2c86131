/*
 * Collects lesson feedback as a required multiline description and a grid of picked images, and
 * checks both before the screen closes. The grid starts with one bean that has no file path, which
 * acts as the add tile. Tapping a path-less item opens the base class's multi-picker. onResultCall
 * then turns each returned LocalMedia into a bean holding its compressed path and appends it
 * through addDate. next() requires non-empty text and more than one grid entry, then shows a toast
 * and finishes.
 */
package com.pellarix.school.yelp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.widget.CommMultilineEditTextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class TimetableFeedbackActivity extends BaseGainImageActivity {
    private CommMultilineEditTextInputLayout lessonSituation;
    private AppCompatTextView nextBtn;
    private RecyclerView imageRecyclerView;
    private GalleryImageGrridAdapter introduceAdatper ;
    @Override
    public void initAfterConfig() {
        // initAfterConfig only copies the primary and dark primary colours into the inherited
        // fields.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable_feedback);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        lessonSituation = findViewById(R.id.lessonSituation);
        lessonSituation.setDate("上课情况:", "请简单描述上课相关情况",160);
        lessonSituation.setRequired(true);

        nextBtn = findViewById(R.id.commit_btn);
        nextBtn.setSelected(true);

        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        introduceAdatper = new GalleryImageGrridAdapter(this);
        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.setAdapter(introduceAdatper);
        List<GalleryImageBean> imageBeans = new ArrayList<>();
        // This bean has an empty filePath, so it stands for the add tile rather than a picked
        // image.
        imageBeans.add(new GalleryImageBean());
        introduceAdatper.setData(imageBeans,-1);
        introduceAdatper.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean item) {
                // Only an item without a file path opens the picker, so tapping an image that is
                // already shown does nothing.
                if(TextUtils.isEmpty(item.filePath)){
                    selectMultiPic();
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean item) {
                introduceAdatper.removeItem(item);
            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish();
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
        TextView title = findViewById(R.id.title_center);
        title.setText("上传反馈");
    }

    private void next() {
        if(TextUtils.isEmpty(lessonSituation.getValue()))
        {
            toastInCenter("请输入上课情况");
            return;
        }
        // One entry is the add tile created in initView. With only that tile the size is 1 and the
        // check fails; after one photo is picked the size is 2 and it passes.
        if(introduceAdatper.getDatas().size() <= 1)
        {
            toastInCenter("请上传上课图片");
            return;
        }
        toastInCenter("上传成功");
        finish();
    }

    @Override
    protected void onResultCall(List<LocalMedia> result,boolean isCut) {
        // The base handler runs first, before the picked files are added to the grid.
        super.onResultCall(result,isCut);
        if(result != null && result.size() > 0 ){
            List<GalleryImageBean> addImages = new ArrayList<>();
            for(int i =0;i < result.size();i++){
                GalleryImageBean image = new GalleryImageBean();
                // The compressed path is stored, not the original file path.
                image.filePath = result.get(i).getCompressPath();
                addImages.add(image);
            }
            introduceAdatper.addDate(addImages);
        }
    }

}
