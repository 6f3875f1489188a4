// Stand-in for Umeng's one-tap sign-in SDK (com.umeng.umverify, not served here; it needs the
// carrier's network). Clicks on the sign-in page: code, context, details as JSON. The page is never
// shown here, so it is never called.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
