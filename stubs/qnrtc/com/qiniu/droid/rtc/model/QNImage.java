// Stand-in for Qiniu RTC (com.qiniu.droid.rtc, not served; it runs on native WebRTC code and
// Qiniu's servers). A still image sent instead of camera frames.
package com.qiniu.droid.rtc.model;

import android.content.Context;
import android.graphics.Bitmap;

public class QNImage {
    private Bitmap bitmap;
    private int width;
    private int height;

    public QNImage(Context context) {
    }

    public void setResourceBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
