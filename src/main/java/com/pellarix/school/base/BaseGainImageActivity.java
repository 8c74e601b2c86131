/*
 * Each select or take method first asks for storage access, and the two camera methods also ask
 * for the camera. The picker opens through ImageSelectUtils only after a grant. Its answer comes
 * back through onActivityResult, which keeps only an OK result for PictureConfig.CHOOSE_REQUEST
 * and passes a non-empty media list to onResultCall. A denied permission means the picker never
 * opens and onResultCall is never called.
 */
package com.pellarix.school.base;

import android.Manifest;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.utils.ImageSelectUtils;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * A screen that gets pictures from the gallery or the camera through PictureSelector; the choice
 * comes back in onResultCall.
 */
public abstract class BaseGainImageActivity extends BaseActivity {

    /**
     * One picture, compressed: read getCompressPath.
     */
    protected void selectPic() {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // A single picture, with both size arguments passed as zero, as they stand.
                ImageSelectUtils.imageSelectPickPublish(BaseGainImageActivity.this, 1, 0, 0);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * One picture cropped to width by height: read getCutPath.
     */
    protected void selectPic(final int width, final int height) {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectPick(BaseGainImageActivity.this, width, height);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Several pictures at once; the whole list arrives in onResultCall.
     */
    protected void selectMultiPic() {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imageSelectMultiPick(BaseGainImageActivity.this);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A photo from the camera, compressed: read getCompressPath.
     */
    protected void takePicture() {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                ImageSelectUtils.imagePick(BaseGainImageActivity.this);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A photo from the camera cropped to a square: read getCutPath.
     */
    protected void takePic() {
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // A fixed 300 by 300 crop for this camera path.
                ImageSelectUtils.imagePick(BaseGainImageActivity.this, 300, 300);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The pictures chosen; never called with an empty list.
     */
    protected void onResultCall(List<LocalMedia> result, boolean isCut) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns another result code, and other
        // screens started from here return other request codes.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) {
                // The crop flag comes from the first item alone. That covers the single-picture
                // paths, but for a multi pick it says nothing about the other items.
                onResultCall(result, result.get(0).isCut());
            }
        }
    }
}
