package com.ralbedex.shengmo.view.luckydraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The board of a lottery draw inside a NewLuckyDrawLayout: eight slots around a centre, numbered
 * clockwise from the top left (0 1 2 / 7 . 3 / 6 5 4). startLotteryDrawWithResult runs the light
 * round the slots a few times and stops it on the slot of the result.
 */
public class LuckyDrawView extends View {
    /** Column and row of each slot, in the clockwise order of the slot numbers. */
    private static final int[][] CELLS = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}};
    private static final int ROUNDS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int lightIndex = -1;
    private ValueAnimator animator;

    public LuckyDrawView(Context context) {
        this(context, null);
    }

    public LuckyDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** type is the draw kind the pop asked for; resultIndex the slot (0-7) to stop on. */
    public void startLotteryDrawWithResult(int type, int resultIndex) {
        if (animator != null) animator.cancel();
        final int target = ROUNDS * CELLS.length + Math.max(0, Math.min(resultIndex, CELLS.length - 1));
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(3000L + 300L * type);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            lightIndex = ((int) a.getAnimatedValue()) % CELLS.length;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lightIndex = target % CELLS.length;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 3f, ch = getHeight() / 3f, gap = Math.min(cw, ch) * 0.05f;
        for (int i = 0; i < CELLS.length; i++) {
            rect.set(CELLS[i][0] * cw + gap, CELLS[i][1] * ch + gap, (CELLS[i][0] + 1) * cw - gap, (CELLS[i][1] + 1) * ch - gap);
            paint.setColor(i == lightIndex ? Color.rgb(255, 193, 7) : Color.argb(120, 255, 255, 255));
            canvas.drawRoundRect(rect, gap * 2, gap * 2, paint);
        }
    }
}
