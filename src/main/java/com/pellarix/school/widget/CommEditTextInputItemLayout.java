/*
 * A form row with a title, an editable text field, a required marker and an optional divider,
 * reading its value live from the field. A TextWatcher added at inflation reports each text change
 * to the listener, and setValue writes the field directly. The child views come from the XML that
 * declares this layout, so every method here needs onFinishInflate to have run.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

public class CommEditTextInputItemLayout extends RelativeLayout {
    private TextView title;
    private EditText inputValue;
    private TextView required;
    private View line;

    OnItemClikListener clikListener;

    public CommEditTextInputItemLayout(Context context) {
        super(context);
    }

    public CommEditTextInputItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommEditTextInputItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = this.findViewById(R.id.title);
        inputValue = this.findViewById(R.id.input_value);
        line = this.findViewById(R.id.line);
        required = this.findViewById(R.id.required);
        // Each change of the text is reported to the listener.
        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // clikListener is read at each change, so a listener set after inflation still
                // gets events; the index passed is always 0 and carries no position.
                if (clikListener != null) {
                    clikListener.onItem(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Because this goes through setText, the watcher fires and the listener is called, just as it
     * is for typed input.
     */
    public void setValue(String value){
        this.inputValue.setText(value);
    }

    public void setDate(String title, String hint,  boolean showLine) {
        this.title.setText(title);
        this.inputValue.setHint(hint);
        this.line.setVisibility(showLine ? VISIBLE : GONE);
    }

    public void setRequired(boolean isRequired) {
        required.setVisibility(isRequired ? VISIBLE : GONE);
    }



    public String getValue() {
        return this.inputValue.getText().toString();
    }

    /**
     * Whitespace-only text counts as not empty, since only the length is checked.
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
