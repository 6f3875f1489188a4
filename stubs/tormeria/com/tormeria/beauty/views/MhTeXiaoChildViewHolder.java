// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beauty, not served; it renders with native
// code). One page of a beauty panel: its content is a list added to the panel; init fills it.
package com.tormeria.beauty.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class MhTeXiaoChildViewHolder {
    protected final Context mContext;
    protected final View mContentView;

    public MhTeXiaoChildViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mContentView = new RecyclerView(context);
        parentView.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract void init();
}
