/*
 * Abstract RelativeLayout base for message views, built from a Context alone.
 */
package com.ralbedex.shengmo.utils.message;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseMsgView extends RelativeLayout {

    public BaseMsgView(Context context) {
        super(context);
    }
}
