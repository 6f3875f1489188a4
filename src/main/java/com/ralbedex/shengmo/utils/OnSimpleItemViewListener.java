package com.ralbedex.shengmo.utils;

import android.view.View;

/** Like OnSimpleItemListener, but hands over the tapped row's view (its place is read from it). */
public interface OnSimpleItemViewListener {
    void onItemListener(View view);
}
