package com.ralbedex.shengmo.view.gloading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;

/**
 * Loading states of a list or page: wrap(view) puts the view in a frame, and the holder shows a
 * loading, failed or empty notice over it, or takes the notice away once the data is shown.
 */
public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static final Gloading DEFAULT = new Gloading();

    public static Gloading getDefault() {
        return DEFAULT;
    }

    /** Wraps the view (in its place in its parent) so that notices can cover it. */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(wrapper);
    }

    public static class Holder {
        private final FrameLayout mWrapper;
        private final TextView mStatusView;
        private int mStatus;

        Holder(FrameLayout wrapper) {
            mWrapper = wrapper;
            Context context = wrapper.getContext();
            mStatusView = new TextView(context);
            mStatusView.setGravity(Gravity.CENTER);
            mStatusView.setBackgroundColor(Color.WHITE);
            mStatusView.setTextColor(Color.GRAY);
            mStatusView.setClickable(true);
        }

        public void showLoading() {
            showStatus(STATUS_LOADING, R.string.core_loading);
        }

        public void showLoadSuccess() {
            mStatus = STATUS_LOAD_SUCCESS;
            mWrapper.removeView(mStatusView);
        }

        public void showLoadFailed() {
            showStatus(STATUS_LOAD_FAILED, R.string.core_load_failed);
        }

        public void showEmpty() {
            showStatus(STATUS_EMPTY_DATA, R.string.core_empty);
        }

        /** The state shown last (STATUS_*), 0 before any. */
        public int getStatus() {
            return mStatus;
        }

        private void showStatus(int status, int textRes) {
            mStatus = status;
            mStatusView.setText(textRes);
            if (mStatusView.getParent() == null) {
                mWrapper.addView(mStatusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
