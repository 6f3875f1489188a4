package com.ralbedex.shengmo.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

/** Text styles that tabs and tips switch between. */
public class TextViewUtil {

    public static void setTextSizeWithDp(TextView tv, int size) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public static void setBold(TextView tv) {
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void setNormal(TextView tv) {
        tv.setTypeface(Typeface.DEFAULT);
    }

    /** Shows text with the characters from start (inclusive) to end (exclusive) in color. */
    public static void setSpannedColorText(TextView tv, String text, int start, int end, int color) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(s);
    }
}
