// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting; not served here): draws the
// lines of its LineData over the x axis (labels from its formatter, at the bottom) and the left
// y axis, and on a touch marks the nearest value with the marker view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws each line of its LineData as a polyline, with x labels along the bottom and five evenly
 * spaced left-axis labels, and on a tap marks the value nearest in x with the marker view; unlike
 * the library's chart, it draws no right axis, grid, legend, description or value circles, and it
 * cannot be zoomed or dragged.
 */
public class LineChart extends View {
    private static final int[] LINE_COLORS = {Color.rgb(0x3f, 0x8c, 0xe8), Color.rgb(0xe8, 0x6a, 0x3f), Color.rgb(0x4c, 0xaf, 0x50)};
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    private boolean bounds() {
        if (data == null) return false;
        boolean any = false;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (!any) {
                    minX = maxX = e.getX();
                    minY = maxY = e.getY();
                    any = true;
                }
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.getAxisMinimum() != null) minY = axisLeft.getAxisMinimum();
        if (maxX == minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
        return any;
    }

    private float left() {
        return axisLeft.getTextSize() * 3f;
    }

    private float bottom() {
        return getHeight() - xAxis.getTextSize() * 2f;
    }

    private float px(float x) {
        return left() + (x - minX) / (maxX - minX) * (getWidth() - left() - xAxis.getTextSize());
    }

    private float py(float y) {
        float top = axisLeft.getTextSize();
        return bottom() - (y - minY) / (maxY - minY) * (bottom() - top);
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value);
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data or no entries, nothing is drawn, whereas the library's chart shows a
        // no-data text.
        if (!bounds()) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left(), bottom(), getWidth(), bottom(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(1, xAxis.getGranularity());
            for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
                canvas.drawText(label(xAxis, x), px(x), bottom() + xAxis.getTextSize() * 1.3f, paint);
            }
        }
        if (axisLeft.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(axisLeft.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float y = minY + (maxY - minY) * i / 4;
                canvas.drawText(label(axisLeft, y), left() - 4, py(y), paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        int index = 0;
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                if (path.isEmpty()) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            // Lines take colours in turn from LINE_COLORS, whereas in the library every data set
            // shares one default colour unless one is set on it.
            paint.setColor(LINE_COLORS[index++ % LINE_COLORS.length]);
            canvas.drawPath(path, paint);
        }
        if (highlighted != null && marker != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch picks a value, and only by horizontal distance.
        if (event.getAction() != MotionEvent.ACTION_UP || !bounds()) return true;
        Entry nearest = null;
        int nearestSet = 0;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            for (Entry e : data.getDataSets().get(s).getEntries()) {
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        highlighted = nearest;
        if (nearest != null && marker != null) {
            marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
        invalidate();
        return true;
    }
}
