// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, a payment service: it pays through the
// WeChat app). The link to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to the WeChat app; false when it can't be sent. */
    boolean sendReq(BaseReq request);
}
