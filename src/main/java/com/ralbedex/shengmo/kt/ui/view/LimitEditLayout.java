/*
 * Builds a vertical pair of views in code, with no inflated layout: an EditText on top and a gray
 * counter TextView under it. A TextWatcher refreshes the counter after every edit, and
 * setLimitLength both swaps the field's LengthFilter and refreshes the counter, so the cap and the
 * shown limit come from the same limitLength field. The constructor calls setLimitLength last,
 * after both views exist, so a new layout starts showing "0/100".
 */
package com.ralbedex.shengmo.kt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a length limit: the text cannot grow past limitLength, and the counter under
 * it shows "typed/limit".
 */
public class LimitEditLayout extends LinearLayout {

    private final EditText contentView;
    private final TextView limitTextView;
    /**
     * Default cap until setLimitLength is called; the constructor applies it through
     * setLimitLength so the filter is in place from the start.
     */
    private int limitLength = 100;

    public LimitEditLayout(Context context) {
        this(context, null);
    }

    public LimitEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new EditText(context);
        contentView.setGravity(Gravity.TOP | Gravity.START);
        contentView.setMinLines(3);
        limitTextView = new TextView(context);
        limitTextView.setGravity(Gravity.END);
        limitTextView.setTextColor(Color.GRAY);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(limitTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // afterTextChanged also fires for setText from setContent, so the counter follows
        // programmatic changes as well as typing.
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        setLimitLength(limitLength);
    }

    private void showCount() {
        // Uses the field's current length, e.g. 12 characters with a limit of 100 shows "12/100".
        limitTextView.setText(contentView.length() + "/" + limitLength);
    }

    public EditText getContentView() {
        return contentView;
    }

    public TextView getLimitTextView() {
        return limitTextView;
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        // A null content becomes empty text, so the counter shows "0/limit".
        contentView.setText(content == null ? "" : content);
        // The cursor is put after the last character so further typing appends.
        contentView.setSelection(contentView.length());
    }

    public int getLimitLength() {
        return limitLength;
    }

    public void setLimitLength(int limitLength) {
        this.limitLength = limitLength;
        // setFilters replaces any filters already on the field, including ones a caller added
        // through getContentView.
        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitLength)});
        showCount();
    }

    public String getTextHint() {
        CharSequence hint = contentView.getHint();
        return hint == null ? "" : hint.toString();
    }

    public void setTextHint(String hint) {
        contentView.setHint(hint);
    }

    public float getInputTextSize() {
        return contentView.getTextSize();
    }

    /** In sp. */
    public void setInputTextSize(float size) {
        // The size is set in sp, but getInputTextSize returns getTextSize in pixels, so the two
        // don't round-trip: 16 here reads back as 32 on a screen whose font scale times density is
        // 2.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
