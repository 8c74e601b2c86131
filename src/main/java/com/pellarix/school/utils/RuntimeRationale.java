/*
 * Shows a dialog explaining why permissions are needed, listing their readable names joined by
 * commas. The user's choice is passed back through the RequestExecutor: a retry calls execute. A
 * dismissal without a retry calls cancel.
 */
package com.pellarix.school.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.pellarix.school.R;
import com.pellarix.school.dialogs.PermissionConfirmDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
        String text;
        text = context.getString(R.string.message_permission_rationale, TextUtils.join(",", Permission.transformText(context, permissions)));

        // Retry asks again; closing the dialog any other way ends the request as denied.
        final boolean[] retried = {false};
        // The one-element array lets both anonymous callbacks share a flag they can change, which
        // a plain captured local could not be.
        PermissionConfirmDialog dialog = new PermissionConfirmDialog(context, new PermissionConfirmDialog.PermissionConfirm() {

            @Override
            public void onRetry() {
                // The flag is set before execute, so if the dialog is dismissed afterwards, the
                // dismiss listener skips cancel.
                retried[0] = true;
                executor.execute();
            }
        }, text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!retried[0]) {
                    executor.cancel();
                }
            }
        });
        dialog.show();
    }
}
