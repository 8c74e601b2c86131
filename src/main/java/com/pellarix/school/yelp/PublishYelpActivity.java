/*
 * Screen for writing a review, with a multiline input field and an image-picking path that first
 * asks for storage permissions. selectPic requests read and write storage access and opens the
 * picker only once access is granted. The picker's result returns through onActivityResult, where
 * each selected item's compressed file path is copied into a GalleryImageBean.
 */
package com.pellarix.school.yelp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.entity.GalleryImageBean;
import com.pellarix.school.utils.ImageSelectUtils;
import com.pellarix.school.widget.CommMultilineEditTextInputLayout;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

public class PublishYelpActivity extends BaseActivity {

    private TextView saveBtn;
    private CommMultilineEditTextInputLayout editTextInputLayout;

    @Override
    public void initAfterConfig() {
        // Fills the inherited colour fields from app resources.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class's onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_yelp);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        editTextInputLayout = findViewById(R.id.input_content);
        editTextInputLayout.setDate("", "请输入您的点评", 60, false);
    }

    private void initListener() {

    }

    private void initData() {

    }

    /**
     * maxNum is forwarded unchanged to ImageSelectUtils; the picker opens only from the
     * granted-permission callback, so a denied request opens nothing.
     */
    protected void selectPic(final int maxNum) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectPickPublish(PublishYelpActivity.this, maxNum, 0, 0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still sees every result; here only RESULT_OK together
        // with CHOOSE_REQUEST is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection builds nothing. Otherwise order is kept: three picks give
                    // three beans, each holding that item's compressed path.
                    if (selectList.size() > 0) {
                        List<GalleryImageBean> beans = new ArrayList<>();
                        for (int i = 0; i < selectList.size() ; i++) {
                            GalleryImageBean bean = new GalleryImageBean();
                            bean.filePath = selectList.get(i).getCompressPath();
                            beans.add(bean);
                        }
                    }
                    break;
            }
        }
    }
}
