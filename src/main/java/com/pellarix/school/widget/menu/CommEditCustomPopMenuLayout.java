/*
 * Builds a drop-down popup listing the given strings as tappable rows and reports the chosen text
 * to an EditConfirm callback. Each constructor copies the list and calls init, which inflates one
 * row per string into the container and creates the PopupWindow, so show and hide are usable right
 * after construction. A tap sends the row's text with id 0 and dismisses the popup.
 */
package com.pellarix.school.widget.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CommEditCustomPopMenuLayout {
    private Context context;
    private List<String> strings;
    private EditConfirm confirm;
    private LinearLayout main;
    private PopupWindow popWindow;
    /**
     * Row size passed to DensityUtils.dp2px; it is 90 by 30 unless the longer constructor supplies
     * other values.
     */
    private int itemW=90;
    private int itemH=30;

    public CommEditCustomPopMenuLayout(Context context, List<String> strings, EditConfirm confirm) {
        this.context = context;
        // Copied into a new list, so later changes to the caller's list do not alter the menu; a
        // null list would fail in addAll.
        this.strings = new ArrayList<>();
        this.strings.addAll(strings);
        this.confirm = confirm;
        init();
    }

    public CommEditCustomPopMenuLayout(Context context, List<String> strings, EditConfirm confirm, int itemW, int itemH) {
        this.context = context;
        this.strings = new ArrayList<>();
        this.strings.addAll(strings);
        this.confirm = confirm;
        this.itemH = itemH;
        this.itemW = itemW;
        init();
    }

    void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_pop_edit_menu, null);
        main=view.findViewById(R.id.main);
        for(int i=0;i<strings.size();i++){
            View item=LayoutInflater.from(context).inflate(R.layout.layout_custom_pop_edit_menu_iten, null);
            ((TextView)item.findViewById(R.id.name)).setText(strings.get(i));

            // The last row hides its divider so the menu has no trailing line; an empty list makes
            // no rows at all.
            if(i==strings.size()-1){
                item.findViewById(R.id.line).setVisibility(View.GONE);
            }
            int w = DensityUtils.dp2px(context,itemW);
            int h = DensityUtils.dp2px(context,itemH);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,h);
            main.addView(item,params);
            // The tag carries the row's text to the click handler, so rows with equal text report
            // the same value.
            item.setTag(strings.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    if(confirm!=null){
                        confirm.onButton(0,tag);
                    }
                    hide();
                }
            });
        }

        popWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(null);
        popWindow.setFocusable(true);
    }

    /**
     * 显示PopupWindow
     *
     * @param anchor  弹出的位置
     */
    public void show(View anchor) {

        popWindow.showAsDropDown(anchor);
    }

    /**
     * 隐藏PopupWindow
     */
    public void hide() {
       popWindow.dismiss();
    }


    public interface EditConfirm{
        void onButton(int id,String text);
    }


}
