/*
 * A single-choice row with a title, an optional required marker and up to three text options.
 * Clicking an option highlights it and stores its text. setDate fills the row and preselects the
 * first option. Each option's click handler selects that option, deselects the other two, keeps
 * its text in value and reports index 0, 1 or 2 to the listener. The child views come from the XML
 * that declares this layout and are found only in onFinishInflate, so setDate must come after
 * inflation.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

public class CommCheckBoxSelectItemLayout extends RelativeLayout {
    private TextView title;
    private TextView required;
    private TextView selectItem1;
    private TextView selectItem2;
    private TextView selectItem3;
    private View line;

    private String value;

    OnItemClikListener clikListener;

    public CommCheckBoxSelectItemLayout(Context context) {
        super(context);
    }

    public CommCheckBoxSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommCheckBoxSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = this.findViewById(R.id.title);
        required = this.findViewById(R.id.required);
        selectItem1 = this.findViewById(R.id.selectItem1);
        selectItem2 = this.findViewById(R.id.selectItem2);
        selectItem3 = this.findViewById(R.id.selectItem3);
        line = this.findViewById(R.id.line);
    }

    public void setDate(String title, String item1, String item2, String item3, boolean isRequired, boolean showLine) {
        this.title.setText(title);
        this.selectItem1.setText(item1);
        // The first option starts selected and value starts as its text, so getValue returns item1
        // even if the user never taps anything.
        this.selectItem1.setSelected(true);
        this.value = this.selectItem1.getText().toString();
        // An empty or null second or third option is hidden rather than shown blank; the first
        // option gets no such check.
        if (TextUtils.isEmpty(item2)) {
            this.selectItem2.setVisibility(GONE);
        } else {
            this.selectItem2.setText(item2);
        }
        if (TextUtils.isEmpty(item3)) {
            this.selectItem3.setVisibility(GONE);
        } else {
            this.selectItem3.setText(item3);
        }
        this.line.setVisibility(showLine ? VISIBLE : GONE);
        this.required.setVisibility(isRequired ? VISIBLE : GONE);

        // The three handlers differ only in which option they select and which index they report;
        // each reads clikListener when clicked, so a listener set later is still used.
        this.selectItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem1.setSelected(true);
                selectItem2.setSelected(false);
                selectItem3.setSelected(false);
                value = selectItem1.getText().toString();
                if (clikListener != null) {
                    clikListener.onItem(0);
                }
            }
        });
        this.selectItem2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem2.setSelected(true);
                selectItem1.setSelected(false);
                selectItem3.setSelected(false);
                value = selectItem2.getText().toString();
                if (clikListener != null) {
                    clikListener.onItem(1);
                }
            }
        });
        this.selectItem3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem2.setSelected(false);
                selectItem1.setSelected(false);
                selectItem3.setSelected(true);
                value = selectItem3.getText().toString();
                if (clikListener != null) {
                    clikListener.onItem(2);
                }
            }
        });
    }


    /**
     * Changes only the stored string; the highlighted option is left as it was, so the value and
     * the highlight can then differ.
     */
    public void setValue(String value) {
        this.value=value;
    }


    public String getValue() {
        return value;
    }


    public void setOnItemClikListener(OnItemClikListener clikListener) {
        this.clikListener = clikListener;
    }

    public interface OnItemClikListener {
        void onItem(int pos);
    }

}
