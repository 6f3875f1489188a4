// Stand-in for Banner 1.4.x (com.youth.banner; only 2.x, another API, is served here): what the
// app supplies to draw one picture of the banner into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
