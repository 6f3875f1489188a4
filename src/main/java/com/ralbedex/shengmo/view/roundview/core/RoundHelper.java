package com.ralbedex.shengmo.view.roundview.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** What a round view hands its helper: its attributes, its size, and its drawing around draw(). */
public interface RoundHelper extends RoundMethodInterface {
    void init(Context context, AttributeSet attrs, View view);

    void onSizeChanged(int width, int height);

    /** Before the view draws: clips the canvas to the rounded shape. */
    void preDraw(Canvas canvas);

    /** After the view draws: ends the clip and draws the stroke. */
    void drawPath(Canvas canvas);
}
