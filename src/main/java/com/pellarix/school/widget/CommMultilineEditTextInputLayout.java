/*
 * Wraps a multiline text field with an optional title, a required-marker star, a clear button and
 * a "typed/limit" counter. onFinishInflate looks up the children from the inflated XML and wires
 * up the clear button and a text watcher, so every other method depends on it having run first.
 * setDate sets the title, the hint and the limit num, installs a matching length filter and resets
 * the counter to zero. After that, every edit and every clear rewrites the counter from the
 * current text length. getValue and isEmpty read the field directly.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 多行文本输入框（带字数统计）
 */
public class CommMultilineEditTextInputLayout extends RelativeLayout {
    private TextView title;
    private EditText inputValue;
    private TextView inputNum;
    private TextView star;

    public CommMultilineEditTextInputLayout(Context context) {
        super(context);
    }

    public CommMultilineEditTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommMultilineEditTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Limit shown in the counter. Once setDate runs, the length filter also enforces it. Before
     * setDate, the counter text uses 120 as the limit.
     */
    private int num = 120;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        inputValue = findViewById(R.id.input_value);
        inputNum = findViewById(R.id.input_num);
        star = findViewById(R.id.star);

        findViewById(R.id.input_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. With 5 typed characters and num 120, the counter
                // reads "5/120".
                String text = inputValue.getText().toString();
                inputNum.setText(text.length() + "/" + num);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setRequired(boolean required) {
        star.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing with setText also notifies the text watcher, so the recount below repeats what
     * onTextChanged already did and always yields "0/num".
     */
    private void delete() {
        inputValue.setText("");
        String text = inputValue.getText().toString();
        inputNum.setText(text.length() + "/" + num);
    }

    /**
     * An empty or null text hides the title instead of blanking it. Nothing here makes the title
     * visible again, so it stays hidden on later calls. The counter is reset to "0/num" even if
     * the field already holds text.
     */
    public void setDate(String text, String hint, int num) {
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(GONE);
        } else {
            title.setText(text);
        }
        inputValue.setHint(hint);
        this.num = num;
        // Replaces any filters already set on the field. With a num of 50, both typed and pasted
        // text are cut at 50 characters.
        inputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.num)});
        inputNum.setText("0/" + this.num);
    }

    /**
     * Same as the three-argument form, plus a grey background when normalBackground is false.
     * Passing true leaves the current background untouched.
     */
    public void setDate(String text, String hint, int num,boolean normalBackground) {
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(GONE);
        } else {
            title.setText(text);
        }
        if(!normalBackground){
            inputValue.setBackgroundColor(getResources().getColor(R.color.colors_f7f8fa));
        }
        inputValue.setHint(hint);
        this.num = num;
        inputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.num)});
        inputNum.setText("0/" + this.num);
    }

    public String getValue() {
        return inputValue.getText().toString();
    }


    /**
     * True only for a zero-length field. Whitespace-only text counts as not empty.
     */
    public boolean isEmpty() {
        String value = inputValue.getText().toString();
        return TextUtils.isEmpty(value);
    }

    public interface OnItemClikListener {
        void onItem(int position);
    }

    OnItemClikListener clikListener;

    public void setOnItemClikListener(OnItemClikListener itemClikListener) {
        clikListener = itemClikListener;
    }
}
