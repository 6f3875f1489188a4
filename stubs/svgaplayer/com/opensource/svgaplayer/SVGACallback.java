// Stand-in for SVGAPlayer (com.opensource.svgaplayer; not served here): what an SVGAImageView
// reports about its playing.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
