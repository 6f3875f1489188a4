package com.ralbedex.shengmo.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Crops a picture with UCrop into the cache: the aspect ratio and the largest size of the result;
 * the result comes back to the activity under requestCode.
 */
public class CropUtils {

    public static void startUCrop(Activity activity, Uri source, int requestCode, float aspectX, float aspectY,
                                  int maxWidth, int maxHeight) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(aspectX, aspectY)
                .withMaxResultSize(maxWidth, maxHeight)
                .start(activity, requestCode);
    }
}
