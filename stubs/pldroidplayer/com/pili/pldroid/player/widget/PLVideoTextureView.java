// Stand-in for PLDroidPlayer's texture video view (com.pili.pldroid.player.widget, not served; it
// plays through native decoders). The same placeholder as PLVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends PLVideoView {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
