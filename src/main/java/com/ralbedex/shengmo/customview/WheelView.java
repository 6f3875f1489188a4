/*
 * Picks one item from a vertical list of rows that all have the same height. The item list is
 * padded with offset blank rows at each end, and the view sizes itself to 2*offset+1 rows, so the
 * item scrolled to the top of the padded list sits in the middle row. Scrolling, by touch or by
 * setSeletion, sets mSelectedIndex from the scroll position, recolours the rows and tells both
 * listeners; lifting the finger scrolls smoothly onto the nearest row. mSelectedIndex counts the
 * leading blank rows, so the list position is always mSelectedIndex - mOffset.
 */
package com.ralbedex.shengmo.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items scroll vertically, offset rows above and below the middle row show
 * the neighbours, and the item that comes to rest in the middle row is the selection. The
 * OnWheelViewListener gets the selected row counted with the offset rows, the
 * OnWheelItemChangeListener the index of the item in the list.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    public interface OnWheelItemChangeListener {
        void doWheelItemChanged(int position);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout mViews;
    private final int mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    /** The selected row, offset rows included. */
    private int mSelectedIndex = 1;
    private OnWheelViewListener mWheelViewListener;
    private OnWheelItemChangeListener mItemChangeListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Row height in pixels; for example, 40dp at density 3 gives 120px.
        mItemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews);
    }

    public int getOffset() {
        return mOffset;
    }

    /** How many rows show above and below the middle one. */
    public void setOffset(int offset) {
        // Keeps the same item selected across the change: with offset 1 and mSelectedIndex 3 (item
        // 2), switching to offset 2 makes mSelectedIndex 4.
        int position = mSelectedIndex - mOffset;
        mOffset = offset;
        mSelectedIndex = position + mOffset;
        fill();
    }

    public List<String> getItems() {
        return mItems;
    }

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not reach the wheel; the
        // selection then goes back to the first item.
        mItems = new ArrayList<>(items);
        fill();
        setSeletion(0);
    }

    /** The index of the selected item in the list. */
    public int getSeletion() {
        return mSelectedIndex - mOffset;
    }

    public void setSeletion(int position) {
        mSelectedIndex = position + mOffset;
        // Posted so the scroll happens after layout; scrolling down position rows puts that item
        // in the middle row.
        post(() -> scrollTo(0, position * mItemHeight));
        showSelected();
        notifySelected();
    }

    public String getSeletedItem() {
        int i = getSeletion();
        return i >= 0 && i < mItems.size() ? mItems.get(i) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mWheelViewListener = listener;
    }

    public void setOnWheelItemChangeListener(OnWheelItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    private void fill() {
        mViews.removeAllViews();
        List<String> rows = new ArrayList<>();
        // The offset empty rows before and after the items let the first and the last item reach
        // the middle row; items [a,b,c] with offset 1 become five rows.
        for (int i = 0; i < mOffset; i++) rows.add("");
        rows.addAll(mItems);
        for (int i = 0; i < mOffset; i++) rows.add("");
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setText(row);
            mViews.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        showSelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is exactly 2*offset+1 rows, whatever the parent offers; offset 1 with 40dp
        // rows gives 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Finds the row nearest the scroll position: with 120px rows a scroll of 250 rounds to 2,
        // which with offset 1 is row 3, item 2. Rows past the last item are ignored, so the
        // trailing blank rows are never selected.
        int row = Math.round((float) t / mItemHeight) + mOffset;
        if (row != mSelectedIndex && row - mOffset < mItems.size()) {
            mSelectedIndex = row;
            showSelected();
            notifySelected();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // settle on the row nearest the middle
            post(() -> smoothScrollTo(0, (mSelectedIndex - mOffset) * mItemHeight));
        }
        return handled;
    }

    private void showSelected() {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex ? Color.parseColor("#333333") : Color.LTGRAY);
        }
    }

    private void notifySelected() {
        int position = mSelectedIndex - mOffset;
        // Nothing is reported for a position outside the list, as when setItems was given an empty
        // list.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        if (mWheelViewListener != null) {
            mWheelViewListener.onSelected(mSelectedIndex, mItems.get(position));
        }
        if (mItemChangeListener != null) {
            mItemChangeListener.doWheelItemChanged(position);
        }
    }
}
