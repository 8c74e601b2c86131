/*
 * A single toggle option with a title, a required marker and a divider, storing its state as the
 * string "1" or "0". setDate fills the views, starts the option as selected, and attaches a click
 * handler. The handler flips the selection, updates value and reports 1 or 0 to the listener
 * registered with setOnItemClikListener. setDate relies on onFinishInflate having bound the
 * children from XML.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 单选
 */
public class CommSigleSwitchSelectItemLayout extends RelativeLayout {
    private TextView title;
    private TextView selectItem1;
    private TextView require;
    private View line;
    private String value;

    public CommSigleSwitchSelectItemLayout(Context context) {
        super(context);
    }

    public CommSigleSwitchSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommSigleSwitchSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        require = findViewById(R.id.required);
        selectItem1 = findViewById(R.id.selectItem1);
        line = findViewById(R.id.line);
    }

    public void setDate(String title, String selectText, boolean required, boolean showLine) {
        this.title.setText(title);
        selectItem1.setText(selectText);
        // The option starts selected, but value is not set here. getValue returns null, or
        // whatever setValue stored, until the first click. After setDate, one click gives value
        // "0" and onItem(0), and a second click gives "1" and onItem(1).
        selectItem1.setSelected(true);
        line.setVisibility(showLine ? VISIBLE : GONE);
        require.setVisibility(required ? VISIBLE : GONE);

        selectItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItem1.isSelected()) {
                    selectItem1.setSelected(false);
                    value = "0";
                    if (clikListener != null) {
                        clikListener.onItem(0);
                    }
                } else {
                    selectItem1.setSelected(true);
                    value = "1";
                    if (clikListener != null) {
                        clikListener.onItem(1);
                    }
                }
            }
        });
    }

    /**
     * Only stores the string. The selected state on screen is not changed to match it.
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
