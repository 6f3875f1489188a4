// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, a payment service: it pays through the
// WeChat app). A payment request, from the server's prepay order.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
