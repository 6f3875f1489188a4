package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralbedex.shengmo.R;

import android.graphics.drawable.Drawable;

/**
 * Loads the server's pictures into views (Glide): plain, circled (avatars) or with round
 * corners, with the default picture while loading and on failure unless told otherwise.
 */
public class ImageLoader {

    private static final int ROUND_RADIUS_DP = 6;

    private static RequestOptions holder(int resId) {
        RequestOptions options = new RequestOptions();
        return resId > 0 ? options.placeholder(resId).error(resId) : options;
    }

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, R.drawable.default_error);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context).load(url).apply(holder(placeholder)).into(view);
    }

    /** The same with the view before the url, as many callers write it. */
    public static void loadImage(Context context, ImageView view, String url) {
        loadImage(context, url, view);
    }

    public static void loadImage(Fragment fragment, String url, ImageView view) {
        Glide.with(fragment).load(url).apply(holder(R.drawable.default_error)).into(view);
    }

    /** No picture while loading; the error picture on failure. */
    public static void loadImageWithoutHolder(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.default_error)).into(view);
    }

    /** The default picture while loading; on failure the view keeps it. */
    public static void loadImageWithoutError(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.default_error)).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        loadCircleImage(context, url, view, R.mipmap.morentouxiang);
    }

    public static void loadCircleImage(Context context, String url, ImageView view, int placeholder) {
        circle(Glide.with(context).load(url), placeholder).into(view);
    }

    public static void loadCircleImage(Fragment fragment, String url, ImageView view, int placeholder) {
        circle(Glide.with(fragment).load(url), placeholder).into(view);
    }

    private static RequestBuilder<Drawable> circle(RequestBuilder<Drawable> request, int placeholder) {
        return request.apply(holder(placeholder).circleCrop());
    }

    /** Cropped to the view with round corners; placeholder -1 shows none. */
    public static void loadRoundImage(Context context, String url, ImageView view, int placeholder) {
        int radius = (int) (ROUND_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url)
                .apply(holder(placeholder).transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(view);
    }
}
