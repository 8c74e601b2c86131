/*
 * A form row with a title, a text field with a hint and an optional divider, whose value is read
 * from the field's current text on each call. The child views are found in onFinishInflate from
 * the XML that declares this layout, so setDate, getValue and isEmpty need inflation to have
 * finished.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

public class CommEditNumInputItemLayout extends RelativeLayout {
    private TextView title;
    private EditText inputValue;
    private View line;

    OnItemClikListener clikListener;

    public CommEditNumInputItemLayout(Context context) {
        super(context);
    }

    public CommEditNumInputItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommEditNumInputItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = this.findViewById(R.id.title);
        inputValue = this.findViewById(R.id.input_value);
        line = this.findViewById(R.id.line);
    }

    public void setDate(String title, String hint, boolean showLine) {
        this.title.setText(title);
        this.inputValue.setHint(hint);
        this.line.setVisibility(showLine ? VISIBLE : GONE);
    }

    public String getValue() {
        return this.inputValue.getText().toString();
    }

    /**
     * True only for a field with no characters; text made only of spaces counts as not empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(this.inputValue.getText().toString());
    }

    public void setOnItemClikListener(OnItemClikListener clikListener) {
        this.clikListener = clikListener;
    }

    public interface OnItemClikListener {
        void onItem(int pos);
    }
}
