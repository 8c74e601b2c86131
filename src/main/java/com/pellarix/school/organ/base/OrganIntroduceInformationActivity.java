/*
 * Shows the organisation introduction step: a multiline introduction field, a business-hours row
 * filled from an hour picker, and a four-column image grid. The grid starts with a single bean
 * whose filePath is empty, and tapping that bean is what starts image picking. Picking first
 * requests storage permissions, then opens the image selector with the adapter's available size.
 * Chosen images return through onActivityResult and are appended to the same adapter as new beans.
 * Removing an image from a grid the adapter reported as full appends a fresh empty bean, so an add
 * slot comes back.
 */
package com.pellarix.school.organ.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.utils.ImageSelectUtils;
import com.pellarix.school.widget.CommMultilineEditTextInputLayout;
import com.pellarix.school.widget.CommTextSelectItemLayout;
import com.yang.picker.HourPickerDialog;
import com.yang.picker.TypePickerDialog;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构基础信息
 * 机构介绍
 */
public class OrganIntroduceInformationActivity extends BaseActivity {
    private CommTextSelectItemLayout businessTime;
    private AppCompatTextView nextBtn;
    private CommMultilineEditTextInputLayout organIntroduce;
    private RecyclerView introduceRecyclerView;
    /**
     * Shared by the grid setup, the item callbacks and onActivityResult, which all read from or
     * append to its list.
     */
    private GalleryImageGrridAdapter introduceAdatper;

    @Override
    public void initAfterConfig() {
        // Assigns the inherited colour fields from the colorPrimary and colorPrimaryDark
        // resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_introduce_information);
        // Views must be looked up before initListener runs, because it attaches listeners to
        // businessTime and next_btn through these fields.
        initView();
        initData();
        initListener();
    }

    private void initView(){
        organIntroduce = findViewById(R.id.organIntroduce);
        organIntroduce.setDate("机构介绍：","请输入评语",250);
        businessTime = findViewById(R.id.businessTime);
        businessTime.setDate("营业时间：","早 10:00 至 晚 20:00",true);
        nextBtn = findViewById(R.id.next_btn);
        nextBtn.setSelected(false);


        introduceRecyclerView = findViewById(R.id.introductionRecyclerView);
        introduceAdatper = new GalleryImageGrridAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        introduceRecyclerView.setLayoutManager(gridLayoutManager);
        introduceRecyclerView.setAdapter(introduceAdatper);
        // The seed list holds one bean with no filePath; onItemClick treats exactly such an
        // empty-path bean as the add slot.
        List<GalleryImageBean> listData = new ArrayList<>();
        listData.add(new GalleryImageBean());
        introduceAdatper.setData(listData,8);
        introduceAdatper.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean bean) {
                // Only a bean without a file path starts picking; tapping an existing image does
                // nothing here. The request size is read from getAvailableSize at the moment of
                // the click.
                if (TextUtils.isEmpty(bean.filePath)){
                    selectPic(introduceAdatper.getAvailableSize());
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean bean) {
                // isFull is captured before removeItem so the check reflects the grid as it was
                // when the user removed the item; if it was full, one empty bean is appended so
                // the add slot returns.
                boolean isFull = introduceAdatper.isFull();
                introduceAdatper.removeItem(bean);
                if (isFull){
                    List<GalleryImageBean> newlist = new ArrayList<>();
                    newlist.add(new GalleryImageBean());
                    introduceAdatper.addDate(newlist);
                }
            }
        });
    }

    private void initListener(){
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() runs first, then removeALLActivity_ is called on the application
                // instance.
                back();
            }
        });

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               next();
            }
        });

        businessTime.setOnItemClikListener(new CommTextSelectItemLayout.OnItemClikListener() {
            @Override
            public void onItem() {
                pickTime();
            }
        });
    }

    private void seleteStudent(){
        String[] studentCounts = {"50人以下", "50～100", "100～150", "150～200", "200～300", "300以上"};
        TypePickerDialog typePickerDialog = new TypePickerDialog(this, new TypePickerDialog.onTimePickedListener() {
            @Override
            public void onPicked(String selectedItem, int position) {

            }
        }, studentCounts);


        typePickerDialog.show();
    }

    private void pickTime(){
        HourPickerDialog hourPickerDialog = new HourPickerDialog(this, new HourPickerDialog.onTimePickedListener() {
            @Override
            public void onPicked(String start_hour, String start_minute, String end_hour, String end_minute) {
                // Parts are joined as given, with no padding: start "09", "30" and end "18", "00"
                // give "09:30 到 18:00", which replaces the row's value.
                String result = start_hour+":"+start_minute+" 到 "+end_hour+":"+end_minute;
                businessTime.setValue(result);
            }
        }, 5, 24,9);
        hourPickerDialog.show();

    }



    private void initData(){
        ((TextView)findViewById(R.id.title_center)).setText("机构基础信息");
    }

    private void back(){
        MineApplication.getInstance().removeALLActivity_();
    }

    private void next(){

    }

    protected void selectPic(final int size) {
        // The image selector opens only from the callback handed to requestPermission for read and
        // write storage; size is passed through unchanged as the selector's count argument.
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ImageSelectUtils.imageSelectPickPublish(OrganIntroduceInformationActivity.this,size,0,0);
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for PictureConfig.CHOOSE_REQUEST is handled; cancelled or other
        // results leave the grid unchanged.
        if ((resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection adds nothing.
            if (selectList.size() > 0) {
                List<GalleryImageBean> listImages = new ArrayList<>();
                for (int i=0 ;i<selectList.size();i++){
                    GalleryImageBean bean = new GalleryImageBean();
                    // The compressed path, not the original one, becomes filePath; a non-empty
                    // path keeps the bean from being treated as the add slot.
                    bean.filePath = selectList.get(i).getCompressPath();
                    listImages.add(bean);
                }
                // All selected beans are appended in a single addDate call, in selection order.
                introduceAdatper.addDate(listImages);
            }
        }
    }

}
