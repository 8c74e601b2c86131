/*
 * A two-option single-choice row: a title, a required marker, a divider and two text options, of
 * which setDate and the click handlers keep exactly one selected. Unlike the sibling rows, it
 * inflates its own layout in every constructor through init. setDate fills the texts, selects the
 * first option and makes its text the value. Each option's click handler then selects that option,
 * deselects the other, copies its text into value and reports 0 or 1 to the listener registered
 * with setOnItemClikListener.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 单选
 */
public class CommSwitchSelectItemLayout extends LinearLayout {
    private TextView title;
    private TextView selectItem1;
    private TextView selectItem2;
    private TextView require;
    private View line;
    private String value;

    public CommSwitchSelectItemLayout(Context context) {
        super(context);
        init();
    }

    public CommSwitchSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommSwitchSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the children into this view and looks them up in every constructor, so a view
     * made in code works as well as one inflated from XML.
     */
    void init() {
        inflate(getContext(), R.layout.layout_comm_switch_select_item, this);
        title = findViewById(R.id.title);
        require = findViewById(R.id.required);
        selectItem1 = findViewById(R.id.selectItem1);
        selectItem2 = findViewById(R.id.selectItem2);
        line = findViewById(R.id.line);
    }

    public void setDate(String title, String item1, String item2, boolean required, boolean showLine) {
        this.title.setText(title);
        selectItem1.setText(item1);
        selectItem2.setText(item2);
        selectItem1.setSelected(true);
        selectItem2.setSelected(false);
        // value holds the option's display text, not an index. With items "Yes" and "No", it
        // starts as "Yes".
        value = selectItem1.getText().toString();
        line.setVisibility(showLine ? VISIBLE : GONE);
        require.setVisibility(required ? VISIBLE : GONE);

        selectItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the option that is already selected still reassigns value and notifies
                // the listener again.
                selectItem1.setSelected(true);
                selectItem2.setSelected(false);
                value = selectItem1.getText().toString();
                if (clikListener != null) {
                    clikListener.onItem(0);
                }
            }
        });

        selectItem2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem2.setSelected(true);
                selectItem1.setSelected(false);
                value = selectItem2.getText().toString();
                if (clikListener != null) {
                    clikListener.onItem(1);
                }
            }
        });
    }

    /**
     * Only changes the stored string. The option selected on screen stays as it was, so the two
     * can disagree.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public interface OnItemClikListener {
        void onItem(int position);
    }

    OnItemClikListener clikListener;

    public void setOnItemClikListener(OnItemClikListener itemClikListener) {
        clikListener = itemClikListener;
    }
}
