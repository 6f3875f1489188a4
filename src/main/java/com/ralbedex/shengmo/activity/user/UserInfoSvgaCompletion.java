/*
 * Receives the result of parsing an SVGA animation and, on success, plays it in the activity's
 * svgaImageView. Parse errors are ignored.
 */
package com.ralbedex.shengmo.activity.user;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class UserInfoSvgaCompletion implements SVGAParser.ParseCompletion {

    private final UserInfoActivity activity;

    UserInfoSvgaCompletion(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        // Posted with runOnUiThread, since view calls must run on the main thread and this
        // callback may arrive on another thread.
        activity.runOnUiThread(() -> {
            activity.svgaImageView.setVideoItem(svgaVideoEntity);
            activity.svgaImageView.setLoops(-1);
            activity.svgaImageView.startAnimation();
        });

    }
}
