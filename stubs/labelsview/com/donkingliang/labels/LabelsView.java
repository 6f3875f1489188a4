// Stand-in for LabelsView (com.donkingliang.labels; not served here): shows a list of texts as
// labels that wrap into lines, reports taps, and keeps the selection as the layout's
// app:labels_selectType says (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI; app:labels_maxSelect caps
// MULTI), asking the intercept first. The attributes are in res/values/libs.xml.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /** Asked before a tap changes a label; returning true keeps the label as it was. */
    public interface OnSelectChangeIntercept {
        boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position);
    }

    private final List<String> labels = new ArrayList<>();
    private final int gap;
    private SelectType selectType = SelectType.NONE;
    private int maxSelect;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectListener;
    private OnSelectChangeIntercept intercept;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is a fixed 8dp, both between labels on a line and between lines, while the real
        // LabelsView takes word and line spacing from layout attributes.
        gap = dp(8);
        // Only the select type and the maximum selection are read from the layout; the real view
        // also reads attributes for text colour, text size, padding and label background, which
        // this stub ignores.
        selectType = SelectType.values()[intAttr(attrs, "labels_selectType")];
        maxSelect = intAttr(attrs, "labels_maxSelect");
    }

    /** The layout's value of the app attribute of this name, 0 when it gives none. */
    private int intAttr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return 0;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        int value = a.getInt(0, 0);
        a.recycle();
        return value;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectListener = listener;
    }

    public void setOnSelectChangeIntercept(OnSelectChangeIntercept intercept) {
        this.intercept = intercept;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public List<String> getLabels() {
        return labels;
    }

    /** Replaces the labels; the selection starts empty. */
    public void setLabels(List<String> texts) {
        labels.clear();
        if (texts != null) labels.addAll(texts);
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) addView(label(i));
    }

    private TextView label(int position) {
        TextView label = new TextView(getContext());
        label.setText(labels.get(position));
        label.setTag(labels.get(position));
        // Padding and colours are fixed (white on purple when selected, dark grey on light grey
        // otherwise), not styled from attributes as in the real view.
        label.setPadding(dp(12), dp(5), dp(12), dp(5));
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.DKGRAY}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(Color.rgb(0x8a, 0x5c, 0xf5)));
        background.addState(new int[]{}, shape(Color.rgb(0xee, 0xee, 0xee)));
        label.setBackground(background);
        label.setOnClickListener(v -> onTap(label, position));
        return label;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(14));
        return d;
    }

    private void onTap(TextView label, int position) {
        if (clickListener != null) clickListener.onLabelClick(label, label.getTag(), position);
        if (selectType == SelectType.NONE) return;
        boolean old = label.isSelected();
        if (old && selectType == SelectType.SINGLE_IRREVOCABLY) return;
        if (!old && selectType == SelectType.MULTI && maxSelect > 0 && getSelectLabels().size() >= maxSelect) return;
        if (intercept != null && intercept.onIntercept(label, label.getTag(), old, !old, position)) return;
        if (!old && selectType != SelectType.MULTI) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != position) change(i, false);
            }
        }
        change(position, !old);
    }

    private void change(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == select) return;
        label.setSelected(select);
        if (selectListener != null) selectListener.onLabelSelectChange(label, label.getTag(), select, position);
    }

    /** Selects exactly these positions (none when empty), reporting each change. */
    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        for (int p : positions) list.add(p);
        setSelects(list);
    }

    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            if (!positions.contains(i)) change(i, false);
        }
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) change(p, true);
        }
    }

    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add(i);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int i : getSelectLabels()) list.add((T) getChildAt(i).getTag());
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int max = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(max, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > max) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = mode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > max) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
