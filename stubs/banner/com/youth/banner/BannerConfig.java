// Stand-in for Banner 1.4.x (com.youth.banner; only 2.x, another API, is served here): the
// indicator position that the callers pass.
package com.youth.banner;

public class BannerConfig {
    /** Indicator dots centred under the pictures. */
    public static final int CENTER = 6;
}
