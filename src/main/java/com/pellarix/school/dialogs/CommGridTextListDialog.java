/*
 * Shows a full-width sheet at the bottom of the screen with a title and a grid of text items laid
 * out in gridSize columns. Tapping an item reports its position and text to the listener and
 * closes the sheet. The cancel button or the back key close it without a report.
 */
package com.pellarix.school.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellarix.school.R;
import com.pellarix.school.adapter.GridTextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommGridTextListDialog extends Dialog implements View.OnClickListener {
    public PermissionConfirm permissionConfirm;

    public String message;
    private RecyclerView recyclerView;
    private int gridSize;
    private GridTextListAdapter adapter;
    /**
     * Own list: the constructor copies the caller's items into it, so later changes to the
     * caller's list don't reach the grid. Passing a null list throws from addAll.
     */
    private List<String> mData = new ArrayList<>();

    public CommGridTextListDialog(Context context, PermissionConfirm permissionConfirm, String message, List<String> mData, int gridSize) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        this.gridSize = gridSize;
        this.mData.addAll(mData);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comm_grid_text_list_layout);
        //设置宽度
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        recyclerView = findViewById(R.id.recyclerView);
        TextView title = findViewById(R.id.title);
        title.setText(message);
        findViewById(R.id.cancel).setOnClickListener(this);
        setCancelable(true);

        adapter = new GridTextListAdapter(getContext());
        // gridSize must be at least 1, because GridLayoutManager rejects a smaller span count.
        // With 3 columns and seven items the grid has three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSize);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(mData);
        adapter.setOnItemClickListener(new GridTextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                // Called without a null check, so the constructor must receive a non-null
                // listener. The callback runs before dismiss.
                permissionConfirm.onRetry(position,data);
                dismiss();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface PermissionConfirm {
        void onRetry(int position,String data);
    }

}
