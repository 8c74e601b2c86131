/*
 * Offers a bottom sheet with a five-column image grid fed by GalleryImageGrridAdapter. The grid
 * starts with one empty GalleryImageBean that serves as the add slot. Removing an image from a
 * full grid puts an empty slot back so the user can add again. The add button calls
 * PermissionConfirm.onRetry and then dismisses; cancel only dismisses. imageSize is handed to the
 * adapter together with the initial data.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.GalleryImageGrridAdapter;
import com.pellarix.school.entity.GalleryImageBean;

import java.util.ArrayList;
import java.util.List;

public class UploadMultiImageDialog extends Dialog implements View.OnClickListener {


    public UploadMultiImageDialog(Context context, PermissionConfirm permissionConfirm, String message, int imageSize) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.imageSize = imageSize;
    }

    public PermissionConfirm permissionConfirm;
    public String message;
    /**
     * Passed unchanged to adapter.setData; the dialog itself never compares the grid's size with
     * it.
     */
    private int imageSize;

    private RecyclerView recyclerView;
    private GalleryImageGrridAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_multi_image_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        recyclerView = findViewById(R.id.recyclerView);
        TextView title = findViewById(R.id.title);
        title.setText(message);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        setCancelable(true);
        adapter = new GalleryImageGrridAdapter(getContext());
        // With five columns, six entries for example run to two rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        List<GalleryImageBean> mImageBeanList = new ArrayList<>();
        // A bean with no filePath marks the empty slot; the click handler below tests filePath
        // with TextUtils.isEmpty to tell it apart from a picked image.
        mImageBeanList.add(new GalleryImageBean());
        adapter.setData(mImageBeanList, imageSize);
        adapter.setOnItemClickListener(new GalleryImageGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryImageBean imageBean) {
                if (TextUtils.isEmpty(imageBean.filePath)) {
                }
            }

            @Override
            public void onRemoveItem(GalleryImageBean imageBean) {
                // a full grid has no empty "add" slot, so put one back after removing
                boolean isNeedAddEmpty = adapter.isFull();
                // Fullness is captured before removal because the check has to describe the grid
                // as it was, with no empty slot left in it.
                adapter.removeItem(imageBean);
                if (isNeedAddEmpty) {
                    List<GalleryImageBean> mImageBeanList = new ArrayList<>();
                    mImageBeanList.add(new GalleryImageBean());
                    // Appends a fresh empty bean as the new add slot at the adapter's end.
                    adapter.addDate(mImageBeanList);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.add_btn:
                // Fires onRetry with no arguments, then dismisses whether or not a listener is
                // set.
                if (permissionConfirm != null)
                    permissionConfirm.onRetry();
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface PermissionConfirm {
        void onRetry();
    }


}
