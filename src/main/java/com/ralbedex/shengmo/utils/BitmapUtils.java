package com.ralbedex.shengmo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/** Pictures taken for an upload: turned upright and scaled down; a shown picture's view size. */
public class BitmapUtils {

    /** The picture at path, turned as its EXIF orientation says; null when it can't be read. */
    public static Bitmap orientation(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Scaled so that its longer side is at most maxSize (a smaller picture stays); null stays null. */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * The view's size for a single picture of width x height pixels: its longer side two thirds of
     * the screen's width, the other in proportion (at least a quarter of the screen).
     */
    public static ViewGroup.LayoutParams suitImgPara(View view, int width, int height) {
        return suit(view, width, height, 2f / 3);
    }

    /** The same for a video's cover, whose longer side takes half the screen's width. */
    public static ViewGroup.LayoutParams suitVideoPara(View view, int width, int height) {
        return suit(view, width, height, 1f / 2);
    }

    private static ViewGroup.LayoutParams suit(View view, int width, int height, float share) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        int screen = view.getResources().getDisplayMetrics().widthPixels;
        int longer = Math.round(screen * share);
        int least = screen / 4;
        if (width <= 0 || height <= 0) {
            params.width = longer;
            params.height = longer;
        } else if (width >= height) {
            params.width = longer;
            params.height = Math.max(least, longer * height / width);
        } else {
            params.height = longer;
            params.width = Math.max(least, longer * width / height);
        }
        return params;
    }
}
