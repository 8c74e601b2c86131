package com.pellarix.school.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pellarix.school.R;
import com.pellarix.school.dialogs.PermissionConfirmDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(final Context context, List<String> permissions, RequestExecutor executor) {
        String text;
        text = context.getString(R.string.message_permission_rationale, TextUtils.join(",", Permission.transformText(context, permissions)));

        new PermissionConfirmDialog(context, new PermissionConfirmDialog.PermissionConfirm() {

            @Override
            public void onRetry() {
                setPermission(context);
            }
        }, text).show();
    }


    private void setPermission(Context context) {
        // The 1 passed to start is the request code reported when the settings screen returns.
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(1);
    }
}
