// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore.component.imageEngine.impl; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Loads an image into a view with Glide.
package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public static void loadImage(ImageView imageView, Object uri) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
