/*
 * A form row showing a title and a selectable value, with an optional divider, arrow and required
 * star. onFinishInflate binds the children from XML. setDate makes only the value text clickable,
 * while setFouceDate also controls the arrow and star and makes the whole row clickable. Both
 * reset the value to its unselected look and forward clicks to the listener registered with
 * setOnItemClikListener. setValue then shows the chosen text and switches it to the selected look.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 文本类型的布局
 */
public class CommTextSelectItemLayout extends RelativeLayout {
    private TextView title;
    private TextView selectValue;
    private View line;
    private View arrow;
    private TextView star;
    private String value;

    public CommTextSelectItemLayout(Context context) {
        super(context);
    }

    public CommTextSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommTextSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        selectValue = findViewById(R.id.select_value);
        line = findViewById(R.id.line);
        arrow = findViewById(R.id.arrow);
        star = findViewById(R.id.star);
    }

    public void setDate(String title, String value, boolean showLine) {
        this.title.setText(title);
        // Shows value as text but does not store it. getValue still returns the last setValue
        // result, or null.
        selectValue.setText(value);
        line.setVisibility(showLine ? View.VISIBLE : GONE);
        selectValue.setSelected(false);
        selectValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }

    public void setFouceDate(String title, String value, boolean showLine, boolean showArrow, boolean required) {
        this.title.setText(title);
        selectValue.setText(value);
        line.setVisibility(showLine ? View.VISIBLE : GONE);
        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        star.setVisibility(required ? VISIBLE : GONE);
        selectValue.setSelected(false);

        // Sets a listener on the row itself. A listener set on selectValue by an earlier setDate
        // stays in place, so taps on the value text keep going to that listener; both call the
        // same clikListener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }

    /**
     * The only method that changes what getValue returns. The selected look marks that a choice
     * was made, and both setDate methods clear it again.
     */
    public void setValue(String value) {
        this.value = value;
        selectValue.setText(value);
        selectValue.setSelected(true);
    }

    public String getValue() {
        return value;
    }

    public interface OnItemClikListener {
        void onItem();
    }

    OnItemClikListener clikListener;

    public void setOnItemClikListener(OnItemClikListener itemClikListener) {
        clikListener = itemClikListener;
    }
}
