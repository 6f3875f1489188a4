// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, a payment service: it pays through the
// WeChat app). A billing service: it answers unpaid. There is no WeChat app here, so no request can
// be sent and nothing is ever paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq request) {
                return false;
            }
        };
    }
}
