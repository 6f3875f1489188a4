// Stand-in for Banner 1.4.x (com.youth.banner; only 2.x, another API, is served here): the tap on
// a picture, with its position in the list given to setImages.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
