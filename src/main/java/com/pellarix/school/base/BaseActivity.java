/*
 * Every screen gets the same setup here. onCreate calls the subclass's initAfterConfig to fill
 * colorPrimary and colorPrimaryDark, then passes them to ImmersiveManage together with isImmersive
 * and the negated openWhiteStatusBar flag. requestPermission wraps AndPermission's runtime
 * request. A grant reaches the caller's action. A denial the user has made permanent opens
 * PermissionConfirmDialog, and its retry opens the system permission settings.
 */
package com.pellarix.school.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellarix.school.R;
import com.pellarix.school.dialogs.PermissionConfirmDialog;
import com.pellarix.school.utils.RuntimeRationale;
import com.pellarix.school.utils.immersive.ImmersiveManage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Base of every screen: status-bar colours from initAfterConfig, centred toasts and runtime
 * permissions.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code given to the settings screen that showSettingDialog's retry opens.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    public int colorPrimary;
    public int colorPrimaryDark;
    private boolean openWhiteStatusBar;

    /**
     * Sets colorPrimary (navigation bar) and colorPrimaryDark (status bar).
     */
    public abstract void initAfterConfig();

    /**
     * Light status-bar icons over a coloured bar; called before super.onCreate.
     */
    public void setOpenWhiteStatusBar(boolean openWhiteStatusBar) {
        this.openWhiteStatusBar = openWhiteStatusBar;
    }

    /**
     * A subclass returns false to leave immersive layout off; onCreate passes the value straight
     * to ImmersiveManage.
     */
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before ImmersiveManage reads the two colours. A subclass that sets neither
        // passes 0 for both, since int fields start at 0.
        initAfterConfig();
        // The last argument is the negated flag, so dark icons are asked for only when
        // openWhiteStatusBar is false. The flag is read only here, so setting it after
        // super.onCreate has no effect.
        ImmersiveManage.immersiveAboveAPI23(this, isImmersive(), true, colorPrimaryDark, colorPrimary, !openWhiteStatusBar);
    }

    public void toastInCenter(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * actions may be null, and then a grant does nothing further. RuntimeRationale supplies the
     * explanation shown when the library asks for one.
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
                        // A plain denial is silent. Only permissions the system will no longer
                        // prompt for lead to the settings dialog.
                        if (AndPermission.hasAlwaysDeniedPermission(BaseActivity.this, permissions)) {
                            showSettingDialog(BaseActivity.this, permissions);
                        }
                    }
                })
                .start();
    }

    public void showSettingDialog(Context context, List<String> permissions) {
        // The permission names become readable labels, joined with commas into one message.
        String permissionText = context.getString(R.string.message_permission_always_failed,
                TextUtils.join(",", Permission.transformText(context, permissions)));
        new PermissionConfirmDialog(context, new PermissionConfirmDialog.PermissionConfirm() {
            @Override
            public void onRetry() {
                AndPermission.with(BaseActivity.this)
                        .runtime()
                        .setting()
                        .start(REQUEST_CODE_SETTING);
            }
        }, permissionText).show();
    }
}
