package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reading a picture the camera or the gallery handed back. */
public class PhotoUploadUtils {

    /** The picture behind uri; null when there is none or it can't be read. */
    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
