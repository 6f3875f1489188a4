package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/** Avatar loading of the rankings: a circled picture, or a blurred one for limited viewers. */
public class GlideImgManager {

    /** type 0: circled (avatars, group icons); any other type: as it is. */
    public static void glideLoader(Context context, String url, int errorRes, int placeholderRes,
                                   ImageView view, int type) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        if (type == 0) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    /** Circled and blurred so that the face can't be made out. */
    public static void glideCircleBlurLoader(Context context, String url, int errorRes, int placeholderRes,
                                             ImageView view) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes)
                        .transforms(new Blur(), new CircleCrop()))
                .into(view);
    }

    /** Blurs by shrinking the picture to an eighth and scaling it back up with filtering. */
    static class Blur extends BitmapTransformation {
        private static final byte[] ID = "com.ralbedex.shengmo.utils.GlideImgManager.Blur".getBytes();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / 8);
            int h = Math.max(1, toTransform.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }
    }
}
