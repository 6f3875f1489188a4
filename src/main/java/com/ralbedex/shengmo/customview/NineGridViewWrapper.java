package com.ralbedex.shengmo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of a dynamic that has one picture (or the first of several): a plain image view that,
 * when more pictures stand behind it, darkens itself and writes "+N" in its middle.
 */
public class NineGridViewWrapper extends AppCompatImageView {

    private int moreNum = 0;
    private int maskColor = 0x88000000;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(35 * context.getResources().getDisplayMetrics().scaledDensity / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            canvas.drawColor(maskColor);
            float baseY = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText("+" + moreNum, getWidth() / 2f, baseY, textPaint);
        }
    }

    public int getMoreNum() {
        return moreNum;
    }

    /** How many pictures stand behind this one; 0 shows the picture alone. */
    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }
}
