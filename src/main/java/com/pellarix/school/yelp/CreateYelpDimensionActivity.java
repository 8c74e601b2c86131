/*
 * Screen for creating a new dimension entry. It has a name field whose hint limits it to four
 * characters, an icon chosen through the inherited image picker, and a five-column grid pre-filled
 * with placeholder items. onCreate wires the views, then the title, then the click handlers. The
 * picked image comes back through onResultCall and is drawn into the head icon. Back finishes the
 * screen and asks the application to drop its cached activities.
 */
package com.pellarix.school.yelp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.adapter.TextNumberGrridAdapter;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.base.BaseGainImageActivity;
import com.pellarix.school.entity.GalleryTextBean;
import com.pellarix.school.utils.GlideUtil;
import com.pellarix.school.widget.CommEditTextInputItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateYelpDimensionActivity extends BaseGainImageActivity {

    private CommEditTextInputItemLayout dimensionName;
    private AppCompatTextView editBtn;
    private RecyclerView recyclerView;
    private TextNumberGrridAdapter adatper;
    private ImageView headIcon;

    @Override
    public void initAfterConfig() {
        // Fills the inherited primary colour fields from app resources; the base class decides
        // where they are applied.
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_yelp_dimension);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        dimensionName = findViewById(R.id.dimension_name);
        // Label, hint and a true flag are passed to the custom input layout, which draws the
        // field.
        dimensionName.setDate("名称：", "请输入名称（4个字符以内）", true);
        headIcon = findViewById(R.id.headIcon);
        editBtn = findViewById(R.id.edit_btn);
        // The edit button starts unselected.
        editBtn.setSelected(false);

        recyclerView = findViewById(R.id.recyclerView);
        adatper = new TextNumberGrridAdapter(this);
        // Five spans per row, so the ten placeholder beans added below fill exactly two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adatper);
        List<GalleryTextBean> data = new ArrayList<>();
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        data.add(new GalleryTextBean());
        adatper.setData(data);
        adatper.setOnItemClickListener(new TextNumberGrridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GalleryTextBean bean) {

            }

            @Override
            public void onRemoveItem(GalleryTextBean bean) {

            }
        });
    }

    private void initListener() {
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules teardown, so back() still runs right after it in the
                // same click.
                finish();
                back();
            }
        });
        findViewById(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit();
            }
        });
        // The icon and its text label both open the inherited picker with the same 300 by 300
        // arguments.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(300, 300);
            }
        });
        findViewById(R.id.headText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(300, 300);
            }
        });
    }

    private void edit() {

    }

    private void initData() {
        TextView titleCenter = findViewById(R.id.title_center);
        titleCenter.setText("创建表扬类型");
    }

    private void back() {
        //清空本地缓存的所有Activity
        MineApplication.getInstance().removeALLActivity_();
    }

    @Override
    protected void onResultCall(List<LocalMedia> result, boolean isCut) {
        super.onResultCall(result, isCut);
        // An empty result leaves the current icon as it is. With several items, only the first
        // one's cropped path is loaded and the rest are ignored.
        if (result.size() > 0) {
            String s = result.get(0).getCutPath();
            GlideUtil.glideWith(this, headIcon, s, 30);
        }
    }
}
