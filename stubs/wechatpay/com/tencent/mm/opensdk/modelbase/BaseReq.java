// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, a payment service: it pays through the
// WeChat app). A request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
