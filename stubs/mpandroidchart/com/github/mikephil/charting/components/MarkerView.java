// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served here): the view, inflated
// from the app's layout, that the chart draws over a touched value; subclasses fill it in
// refreshContent and place it with getOffset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called with the touched value; measures and lays the view out again for its new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Draws the view with its offset from the point (x, y) of the chart. */
    public void draw(Canvas canvas, float x, float y) {
        MPPointF offset = getOffset();
        int saved = canvas.save();
        canvas.translate(x + offset.x, y + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
