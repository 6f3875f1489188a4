package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files the app writes for an upload (video covers). */
public class FileUtil {

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file (a new name each
     * call). On a write error the file may be empty; the upload then fails and says so.
     */
    public static File saveBitmapFile(Bitmap bitmap, Context context) {
        File file = new File(context.getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.d("FileUtil: " + e);
        }
        return file;
    }
}
