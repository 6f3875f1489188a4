// Stand-in for FallingView (com.dingmouren.fallingview; not served here): the callers only bind the
// view, so it is a plain view that draws nothing of its own.
package com.dingmouren.fallingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FallingView extends View {
    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
