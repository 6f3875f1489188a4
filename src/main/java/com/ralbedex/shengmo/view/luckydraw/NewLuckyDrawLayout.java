/*
 * Draws a lottery-style frame: a background bitmap stretched to fill the view inset by
 * innerPadding, then small red and green ball bitmaps along all four edges plus one in each
 * corner. A self-reposting timer started from init flips isChanged every 300 ms and invalidates,
 * so each onDraw swaps the colours and the lights appear to chase. drawBalls and drawFourCorners
 * both read isChanged and reuse the shared ballRectf, overwriting it before every ball is drawn.
 * onLayout places any LuckyDrawView child inside the frame, inset by one and a half times
 * innerPadding.
 */
package com.ralbedex.shengmo.view.luckydraw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbedex.shengmo.R;

public class NewLuckyDrawLayout extends RelativeLayout {

    private static final String TAG = "LuckyDrawLayout";
    private Context context;
    private Paint bgPaint;
    private Bitmap smallRedBitmap;
    private Bitmap smallGreenBitmap;

    //屏幕中每个小球的大小
    private int ballWidth = 50;
    private int ballHeight = 50;
    private RectF ballRectf = new RectF();

    /**
     * Frame inset in pixels; at density 2, dip2px(15) gives 30, so the background starts 30 px in
     * and the ball centres sit 15 px from each edge.
     */
    private int innerPadding = dip2px(15);
    /**
     * Starts true; while true, the odd-index balls and all four corners use the green bitmap.
     */
    private boolean isChanged = true;//是否切换颜色
    private int eachRow = 10;//每行小球数

    public NewLuckyDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every constructor chains to this one, so init runs once per view.
        init();
    }

    public NewLuckyDrawLayout(Context context) {
        this(context, null);
    }

    public NewLuckyDrawLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        smallGreenBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_small_green);
        smallRedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_small_red);

        if (smallGreenBitmap != null) {
            ballWidth = smallGreenBitmap.getWidth();
            ballHeight = smallGreenBitmap.getHeight();
        }
        // ViewGroups skip onDraw by default, so without this the frame and balls would never be
        // painted.
        setWillNotDraw(false);
        changeBall();
    }

    //每隔一段时间切换一次小球的颜色
    private void changeBall() {
        // The runnable posts itself again at the end of each tick, so this single call keeps the
        // toggle running every 300 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isChanged = !isChanged;
                invalidate();
                postDelayed(this, 300);
            }
        }, 300);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景
        drawBackground(canvas);
        //画小球
        drawBalls(canvas);
    }

    //画背景
    private void drawBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(innerPadding, innerPadding, width - innerPadding, height - innerPadding);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lottery_draw_small_bg);
        Matrix matrix = new Matrix();
        // Scales x and y independently so the bitmap fills the inset rect; a 300 px wide bitmap in
        // a 600 px wide rect gets an x scale of 2.
        matrix.postScale(rectF.width() / bitmap.getWidth(), rectF.height() / bitmap.getHeight());

        canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true),
                rectF.left, rectF.top, null);
    }

    private void drawBalls(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Spacing between ball centres along an edge is the inner width split into eachRow slots;
        // width 660 and innerPadding 30 give (660 - 60) / 10 = 60.
        int each = (width - innerPadding * 2) / eachRow;

        for (int i = 0; i < eachRow; i++) {
            Bitmap bitmap = getGreen(i) ? smallGreenBitmap : smallRedBitmap;

            //画上面的一排小球
            ballRectf.set(innerPadding * 2 + each * i - ballWidth / 2, innerPadding / 2 - ballHeight / 2,
                    innerPadding * 2 + each * i + ballWidth / 2, innerPadding / 2 + ballHeight / 2);
            canvas.drawBitmap(bitmap, null, ballRectf, null);

            //画下面的一排小球
            ballRectf.set(innerPadding * 2 + each * i - ballWidth / 2, height - (innerPadding / 2 + ballHeight / 2),
                    innerPadding * 2 + each * i + ballWidth / 2, height - (innerPadding / 2 - ballHeight / 2));
            canvas.drawBitmap(bitmap, null, ballRectf, null);

            //画左边的一排小球
            ballRectf.set(innerPadding / 2 - ballWidth / 2, innerPadding * 2 + each * i - ballHeight / 2,
                    innerPadding / 2 + ballWidth / 2, innerPadding * 2 + each * i + ballHeight / 2);
            canvas.drawBitmap(bitmap, null, ballRectf, null);

            //画右边的一排小球
            ballRectf.set(width - (innerPadding / 2 + ballWidth / 2), innerPadding * 2 + each * i - ballHeight / 2,
                    width - (innerPadding / 2 - ballWidth / 2), innerPadding * 2 + each * i + ballHeight / 2);
            canvas.drawBitmap(bitmap, null, ballRectf, null);
        }

        //画四个角的点
        drawFourCorners(canvas);
    }



    //画四个角的点
    private void drawFourCorners(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Bitmap bitmap = isChanged ? smallGreenBitmap : smallRedBitmap;

        //左上角的点
        ballRectf.set(innerPadding / 2 - ballWidth / 2, innerPadding / 2 - ballHeight / 2,
                innerPadding / 2 + ballWidth / 2, innerPadding / 2 + ballHeight / 2);
        canvas.drawBitmap(bitmap, null, ballRectf, null);

        //右上角的点
        ballRectf.set(width - (innerPadding / 2 + ballWidth / 2), innerPadding / 2 - ballHeight / 2,
                width - (innerPadding / 2 - ballWidth / 2), innerPadding / 2 + ballHeight / 2);
        canvas.drawBitmap(bitmap, null, ballRectf, null);

        //左下角的点
        ballRectf.set(innerPadding / 2 - ballWidth / 2, height - (innerPadding / 2 + ballHeight / 2),
                innerPadding / 2 + ballWidth / 2, height - (innerPadding / 2 - ballHeight / 2));
        canvas.drawBitmap(bitmap, null, ballRectf, null);

        //右下角的点
        ballRectf.set(width - (innerPadding / 2 + ballWidth / 2), height - (innerPadding / 2 + ballHeight / 2),
                width - (innerPadding / 2 - ballWidth / 2), height - (innerPadding / 2 - ballHeight / 2));
        canvas.drawBitmap(bitmap, null, ballRectf, null);
    }


    private boolean getGreen(int index) {
        // Colour follows index parity, and the parity swaps on each tick: with isChanged true,
        // index 1 is green and index 0 red; after the flip, index 0 is green.
        return isChanged ? index % 2 != 0 : index % 2 == 0;
    }








    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // At innerPadding 30 this is 45 px, so the child is inset 45 px on every side.
        int padding = (int) (innerPadding * 1.5f);

        //设置内部平板的位置大小
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof LuckyDrawView) {
                v.layout(padding, padding, getWidth() - padding, getHeight() - padding);
            }
        }
    }

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.625 gives
        // 39.375 + 0.5, which becomes 39.
        return (int) (dpValue * scale + 0.5f);
    }


























}
