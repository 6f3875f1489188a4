package com.ralbedex.shengmo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ralbedex.shengmo.bean.AliPayOrderBean;
import com.ralbedex.shengmo.eventbus.PaySucEvent;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Pays an order through Alipay: an order string the caller already holds (payByAli), or the one the
 * server makes for a JSON body posted to a charge path. A paid order posts PaySucEvent; any other
 * outcome is shown in a toast.
 */
public class AliPayMentTaskManager {
    /** Alipay's resultStatus of a paid order. */
    private static final String PAID = "9000";

    private final Activity activity;

    public AliPayMentTaskManager(Activity activity) {
        this.activity = activity;
    }

    public AliPayMentTaskManager(Activity activity, String chargePath, String json) {
        this(activity, chargePath, json, "");
    }

    /**
     * Posts json to chargePath and pays the order in the answer's data.ali_data. The last argument
     * is passed as "" by every caller.
     */
    public AliPayMentTaskManager(Activity activity, String chargePath, String json, String extra) {
        this(activity);
        fetchOrder(activity, chargePath, json, data -> {
            AliPayOrderBean order = new Gson().fromJson(data.toString(), AliPayOrderBean.class);
            if (order.getAli_data() == null || order.getAli_data().isEmpty()) {
                Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
            } else {
                payByAli(order.getAli_data());
            }
        });
    }

    /** Pays on a worker thread, as Alipay's PayTask blocks; the outcome is handled on the main thread. */
    public void payByAli(String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            activity.runOnUiThread(() -> {
                if (PAID.equals(result.get("resultStatus"))) {
                    EventBus.getDefault().post(new PaySucEvent());
                } else {
                    String memo = result.get("memo");
                    Toast.makeText(activity, memo == null || memo.isEmpty() ? "支付未完成" : memo, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Posts json to the server path; hands on the answer's data object when its retcode is 2000,
     * else shows the answer's msg (or a failure text) in a toast.
     */
    static void fetchOrder(Activity activity, String path, String json, Consumer<JSONObject> onData) {
        RequestFactory.getRequestManager().post(path, json, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject answer;
                try {
                    answer = new JSONObject(response);
                } catch (Exception e) {
                    answer = new JSONObject();
                }
                JSONObject data = answer.optJSONObject("data");
                if (answer.optInt("retcode") == 2000 && data != null) {
                    onData.accept(data);
                } else {
                    Toast.makeText(activity, answer.optString("msg", "下单失败"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
