package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.bean.SinglePictureParameter;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.kt.listener.SimpleCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts a dynamic's pictures into its list row: one picture goes large into the wrapper, more go
 * into the grid (nine at most, the wrapper then hidden). A tap opens the large pictures at the
 * tapped one, or, for a pay dynamic that is not bought, hands the tap to its callback.
 */
public class NineGridUtils {

    /** The pictures (large ones in normal, small ones in thumbnails, same order) of one row. */
    public static void loadPics(Context context, List<String> normal, List<String> thumbnails,
                                NineGridView grid, NineGridViewWrapper single) {
        show(context, normal, thumbnails, grid, single, null);
    }

    /** A list row's pictures; the row's single-picture parameters are kept in map by position. */
    public static void loadPic(Context context, Map<Integer, SinglePictureParameter> map, int position,
                               DynamicListData.DataBean dynamic, List<String> pics,
                               NineGridView grid, NineGridViewWrapper single) {
        loadPic(context, map, position, dynamic, pics, grid, single, null);
    }

    public static void loadPic(Context context, Map<Integer, SinglePictureParameter> map, int position,
                               DynamicListData.DataBean dynamic, List<String> pics,
                               NineGridView grid, NineGridViewWrapper single, SimpleCallback buyCallback) {
        if (!map.containsKey(position)) {
            map.put(position, new SinglePictureParameter());
        }
        List<String> thumbnails = dynamic.getSypic();
        show(context, pics, thumbnails == null || thumbnails.size() != pics.size() ? pics : thumbnails,
                grid, single, buyCallback);
    }

    private static void show(Context context, List<String> normal, List<String> thumbnails,
                             NineGridView grid, NineGridViewWrapper single, SimpleCallback buyCallback) {
        List<String> pics = normal == null ? new ArrayList<>() : normal;
        if (pics.size() == 1) {
            grid.setVisibility(View.GONE);
            single.setVisibility(View.VISIBLE);
            single.setMoreNum(0);
            ImageLoader.loadImage(context, thumbnails.get(0), single);
            single.setOnClickListener(v -> open(context, pics, 0, buyCallback));
            return;
        }
        single.setVisibility(View.GONE);
        grid.setVisibility(pics.isEmpty() ? View.GONE : View.VISIBLE);
        grid.removeAllViews();
        for (int i = 0; i < pics.size() && i < grid.getMaxSize(); i++) {
            ImageView cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(context, thumbnails.get(i), cell);
            int index = i;
            cell.setOnClickListener(v -> open(context, pics, index, buyCallback));
            grid.addView(cell);
        }
    }

    private static void open(Context context, List<String> pics, int index, SimpleCallback buyCallback) {
        if (buyCallback != null) {
            buyCallback.doSuc();
        } else {
            ImagePreviewActivity.start(context, pics, index);
        }
    }
}
