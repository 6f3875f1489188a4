package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.Collections;

/** Opens a picture large, in the picture preview screen. */
public class ImageViewUtil {

    /** The picture at url (a path on the image host or a whole address); nothing for an empty one. */
    public static void previewImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePreviewActivity.start(context, Collections.singletonList(url), 0);
    }
}
