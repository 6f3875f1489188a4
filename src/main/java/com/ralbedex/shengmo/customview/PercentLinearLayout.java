package com.ralbedex.shengmo.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The app's percent linear layout, the library's one under the app's own name. */
public class PercentLinearLayout extends com.zhy.android.percent.support.PercentLinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
