package com.ralbedex.shengmo.utils;

/**
 * The app's one-method click listener: a list, menu or pop tells its host which position was
 * chosen.
 */
public interface OnSimpleItemListener {
    void onItemListener(int position);
}
