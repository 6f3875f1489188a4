package com.ralbedex.shengmo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralbedex.shengmo.bean.WeChatOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order through WeChat: a prepay order the caller already holds (payByWeChat), or the one
 * the server makes for a JSON body posted to a charge path. WeChat reports the outcome to the app
 * itself; a request WeChat can't take is shown in a toast.
 */
public class WxPayMentTaskManager {
    private final Activity activity;

    public WxPayMentTaskManager(Activity activity) {
        this.activity = activity;
    }

    public WxPayMentTaskManager(Activity activity, String chargePath, String json) {
        this(activity, chargePath, json, "");
    }

    /**
     * Posts json to chargePath and pays the prepay order in the answer's data. The last argument is
     * passed as "" by every caller.
     */
    public WxPayMentTaskManager(Activity activity, String chargePath, String json, String extra) {
        this(activity);
        AliPayMentTaskManager.fetchOrder(activity, chargePath, json,
                data -> payByWeChat(new Gson().fromJson(data.toString(), WeChatOrderBean.class)));
    }

    public void payByWeChat(WeChatOrderBean order) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.getAppid());
        api.registerApp(order.getAppid());
        PayReq request = new PayReq();
        request.appId = order.getAppid();
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.packageValue = order.getPackageX();
        request.sign = order.getSign();
        if (!api.sendReq(request)) {
            Toast.makeText(activity, "无法打开微信支付", Toast.LENGTH_SHORT).show();
        }
    }
}
