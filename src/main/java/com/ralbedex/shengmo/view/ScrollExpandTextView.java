package com.ralbedex.shengmo.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

/**
 * A text that shows a few lines folded and all of them unfolded; unfolded, a long text scrolls
 * inside the view.
 */
public class ScrollExpandTextView extends AppCompatTextView {

    public static final int FOLDED_LINES = 3;

    private boolean expanded;

    public ScrollExpandTextView(Context context) {
        this(context, null);
    }

    public ScrollExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        if (!expanded) {
            scrollTo(0, 0);
        }
    }

    /** Whether the text holds more lines than the folded view shows (known once laid out). */
    public boolean canExpand() {
        return getLayout() != null && getLineCount() > FOLDED_LINES;
    }
}
