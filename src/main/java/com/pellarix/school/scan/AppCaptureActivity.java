/*
 * Adds a pick-from-gallery path to the inherited code-scanning screen. Tapping the picture view
 * asks for storage permissions through AndPermission and, once they are granted, opens an image
 * picker for one image. The picker's result comes back through onActivityResult, which decodes a
 * code from the first image's compressed path and hands the text to handleCodeResult. If a
 * permission is permanently denied, a dialog is shown whose retry opens the app's permission
 * settings. A live scan result ends in finish() whatever its value.
 */
package com.pellarix.school.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.dialogs.PermissionConfirmDialog;
import com.pellarix.school.utils.ImageSelectUtils;
import com.pellarix.school.utils.RuntimeRationale;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 自定义扫码界面
 */
public class AppCaptureActivity extends CaptureActivity {

    /**
     * Request code passed when setPermission opens the permission settings screen.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    /**
     * Taken from the launching intent's "from" extra; it is null when the extra is absent.
     */
    String mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrom = getIntent().getStringExtra("from");
        // The picture view starts the gallery-decoding flow rather than live scanning.
        findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picture();
            }
        });
    }

    private void picture() {
        // The picker opens only inside the granted callback, so a denial never reaches
        // ImageSelectUtils and the user must tap again.
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                ImageSelectUtils.imageSelectPickPublish(AppCaptureActivity.this, 1,0,0);
            }
        }, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 扫描结果回调，任何结果都关闭当前界面
     */
    @Override
    public void onResultCall(String resultString, String numberCode, String source) {
        switch (resultString){
            case "loginCode":
                break;
            case "grade":
                break;
            case "school":
                break;
        }
        finish();
    }

    /**
     * Runs actions only after every requested permission is granted; a null actions is tolerated
     * and the grant is then ignored. On denial, the settings dialog appears only when some
     * permission is marked never-ask-again, otherwise nothing happens.
     */
    public void requestPermission(final Action<List<String>> actions, String... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (actions != null) {
                            actions.onAction(permissions);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A plain denial can still be re-prompted by the system, so only a
                        // permanent denial needs the route through settings.
                        if (AndPermission.hasAlwaysDeniedPermission(AppCaptureActivity.this, permissions)) {
                            showSettingDialog(AppCaptureActivity.this, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Joins the readable names of the denied permissions with commas into the failure message; the
     * dialog's retry button leads to setPermission.
     */
    public void showSettingDialog(Context context, List<String> permissions) {
        String permissionText = context.getString(R.string.message_permission_always_failed,
                TextUtils.join(",", Permission.transformText(context, permissions)));

        new PermissionConfirmDialog(context, new PermissionConfirmDialog.PermissionConfirm() {
            @Override
            public void onRetry() {
                setPermission();
            }
        }, permissionText).show();
    }


    /**
     * Opens the app's permission settings page; the outcome is not re-checked here, so the user
     * has to tap the picture button again afterwards.
     */
    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image picker is handled; cancelled results and other
        // request codes fall through with just the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection is ignored, and only the first picked image is decoded even
                // if more come back.
                if(selectList.size() >0) {
                    CodeUtils.analyzeBitmap(this, selectList.get(0).getCompressPath(), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            handleCodeResult(result);
                        }

                        // A failed decode is silently dropped, leaving the user on the scanning
                        // screen.
                        @Override
                        public void onAnalyzeFailed() {

                        }
                    });
                }
            }
        }

    }

}
