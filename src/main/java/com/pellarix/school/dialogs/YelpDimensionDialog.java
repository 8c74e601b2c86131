/*
 * Lists dimension strings in a three-column grid inside a centered dialog that is half the screen
 * tall and slightly narrower than the screen. The constructor copies the given list into mData,
 * and onCreate hands mData to GridTextListAdapter once. The cancel view dismisses the dialog.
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
import com.pellarix.school.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class YelpDimensionDialog extends Dialog implements View.OnClickListener {

    public YelpDimensionDialog(Context context, PermissionConfirm permissionConfirm, String message, List<String> list) {
        super(context, R.style.NicknameDialogStyle);
        this.permissionConfirm = permissionConfirm;
        this.message = message;
        // mData is initialized at its declaration, which runs before this constructor body, so
        // addAll has a list to fill. A null list throws a NullPointerException, and later changes
        // to the caller's list do not reach the dialog.
        mData.addAll(list);

    }


    public PermissionConfirm permissionConfirm;
    public String message;
    private RecyclerView recyclerView;
    private GridTextListAdapter adapter;
    List<String> mData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yelp_dimension_layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        // Example: on a 1080 px wide screen where dp2px turns 60 dp into 180 px, the width is 900
        // px, leaving 30 dp on each side when centered. A 2340 px tall screen gives a height of
        // 1170 px.
        lp.width = width - DensityUtils.dp2px(getContext(),60);
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        recyclerView = findViewById(R.id.recyclerView);
        TextView title = findViewById(R.id.title);
        title.setText(message);
        findViewById(R.id.cancel).setOnClickListener(this);
        setCancelable(true);
        adapter = new GridTextListAdapter(getContext());
        // With three columns, seven dimensions for example fill three rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Data is set only here; changes to mData after onCreate are not pushed to the adapter by
        // this class.
        adapter.setData(mData);

        adapter.setOnItemClickListener(new GridTextListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int index, String message) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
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
