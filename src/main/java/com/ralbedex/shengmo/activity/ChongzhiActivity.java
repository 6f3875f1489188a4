/*
 * Lets the user pick one of six fixed recharge packages and pay for it through Ping++. setData
 * fills the grid and registers this activity as the grid's item listener and the radio group's
 * listener. onItemClick records the price and a package number counted from 1, and
 * onCheckedChanged records the payment channel. Pressing recharge first asks the server for an
 * order id; PaymentTask then posts a JSON PaymentRequest on a background thread and hands the
 * returned charge to Pingpp.createPayment. The payment result comes back in onActivityResult,
 * which shows the outcome and posts an EventBus event on success.
 */
package com.ralbedex.shengmo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.adapter.CzGridviewAdapter;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.ChongzhiData;
import com.ralbedex.shengmo.customview.MyGridview;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.IRequestManager;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.UpLocationUtils;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChongzhiActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.mChongzhi_return)
    ImageView mChongzhiReturn;
    @BindView(R.id.mChongzhi_gridview)
    MyGridview mChongzhiGridview;
    @BindView(R.id.mChongzhi_zfb)
    RadioButton mChongzhiZfb;
    @BindView(R.id.mChongzhi_wx)
    RadioButton mChongzhiWx;
    @BindView(R.id.mChongzhi_rg)
    RadioGroup mChongzhiRg;
    @BindView(R.id.mChongzhi_Recharge)
    Button mChongzhiRecharge;
    /**
     * Scratch reference reused while building the list; after setData it points at the last
     * package.
     */
    ChongzhiData czdata;

    /**
     * Shared with the adapter, so a grid position indexes straight into this list.
     */
    List<ChongzhiData> czdatas = new ArrayList<>();
    private CzGridviewAdapter adapter;
    /**
     * Zero means no package has been chosen yet; onItemClick sets it to position + 1.
     */
    private int czsubject = 0;// 充值商品
    private int czamount = 0;// 充值金额
    /**
     * Sent as the channel of each PaymentRequest; onCheckedChanged switches it between alipay and
     * wx.
     */
    private String CHANNEL = "alipay"; //默认为支付宝支付
    /**
     * Filled from the order response just before PaymentTask starts, and sent as order_no.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        setData();
    }

    /**
     * Created when the activity is constructed on the main thread, so PaymentTask's posted button
     * change runs there.
     */
    Handler handler = new Handler();

    /**
     * Builds six packages in grid order, each a price with a matching modou count. Each price
     * string must parse as an int, because onItemClick reads it with Integer.parseInt. The
     * listeners are registered only after the adapter is set.
     */
    private void setData() {

        czdata = new ChongzhiData();
        czdata.setMoney("6");
        czdata.setModou("42");
        czdatas.add(czdata);

        czdata = new ChongzhiData();
        czdata.setMoney("60");
        czdata.setModou("420");
        czdatas.add(czdata);

        czdata = new ChongzhiData();
        czdata.setMoney("128");
        czdata.setModou("896");
        czdatas.add(czdata);

        czdata = new ChongzhiData();
        czdata.setMoney("198");
        czdata.setModou("1386");
        czdatas.add(czdata);

        czdata = new ChongzhiData();
        czdata.setMoney("498");
        czdata.setModou("3486");
        czdatas.add(czdata);

        czdata = new ChongzhiData();
        czdata.setMoney("998");
        czdata.setModou("6986");
        czdatas.add(czdata);


        adapter = new CzGridviewAdapter(ChongzhiActivity.this, czdatas);
        mChongzhiGridview.setAdapter(adapter);
        mChongzhiGridview.setOnItemClickListener(this);
        mChongzhiRg.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.mChongzhi_return, R.id.mChongzhi_Recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mChongzhi_return:
                finish();
                break;

            case R.id.mChongzhi_Recharge:
                // The wx channel is refused before any network call, so only alipay reaches
                // getczorder.
                if (CHANNEL.equals("wx")) {
                    ToastUtil.show(getApplicationContext(), "微信暂时不能支付,请使用支付宝充值");
                } else {
                    // Both values stay zero until a grid item is tapped, so this blocks a recharge
                    // when no package is chosen.
                    if (czamount == 0 && czsubject == 0) {
                        ToastUtil.show(getApplicationContext(), "请选择充值金额");
                    } else {
                        getczorder();
                    }

                }
                break;
        }
    }

    /**
     * First of two requests: this one sends only the user id and gets back an order id, and only
     * then does PaymentTask ask for a charge. On a JSON error or a failed request nothing further
     * happens.
     */
    private void getczorder() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApp.uid);
        IRequestManager manager = RequestFactory.getRequestManager();
        manager.post(HttpUrl.Czorder, map, new IRequestCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    order_id = data.getString("order_id");

                    // The amount is multiplied by 100. Choosing the 128 package at position 2
                    // gives czamount 128, amount 12800 and subject 3.
                    new ChongzhiActivity.PaymentTask().execute(new PaymentRequest(CHANNEL, czamount * 100, order_id, czsubject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectIndex(position);
        adapter.notifyDataSetChanged();
        // For example, tapping position 1 reads money "60", so czamount becomes 60 and czsubject
        // becomes 2. The grid highlight follows setSelectIndex.
        czamount = Integer.parseInt(czdatas.get(position).getMoney());
        czsubject = position + 1;
        Log.i("chongzhiactivity", "onItemClick: " + czamount + "," + czsubject);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known ids change CHANNEL; any other id keeps the previous choice.
        switch (checkedId) {
            case R.id.mChongzhi_zfb:
                CHANNEL = "alipay";
                break;

            case R.id.mChongzhi_wx:
                CHANNEL = "wx";
                break;
        }
    }

    /**
     * OkHttp's execute() blocks, so this runs only from PaymentTask.doInBackground, off the main
     * thread. A new client is built for each call, and the whole response body is returned as a
     * string.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();

    }

    /**
     * Gson serializes it by field name, so the JSON keys are channel, amount, order_no and
     * subject.
     */
    class PaymentRequest {
        String channel; //charge 渠道
        int amount; //充值总额
        String order_no;//支付表id
        int subject;

        /**
         * The order_id and goods_id arguments are stored as order_no and subject.
         */
        public PaymentRequest(String channel, int amount, String order_id, int goods_id) {
            this.channel = channel;
            this.amount = amount;
            this.order_no = order_id;
            this.subject = goods_id;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enabled before the request code is checked, so any returning result unlocks the
        // button.
        mChongzhiRecharge.setEnabled(true);
        // Only a RESULT_OK result from the Ping++ payment request is read. pay_result values other
        // than success and fail are only logged.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                // On success, an EventBus event carrying the string tixiansuccess is posted to any
                // subscriber.
                if (result.equals("success")) {
                    mChongzhiRecharge.setEnabled(true);
                    ToastUtil.show(getApplicationContext(), "充值成功");
                    //发送EventBus，充值成功
                    EventBus.getDefault().post("tixiansuccess");

                }
                if (result.equals("fail")) {
                    mChongzhiRecharge.setEnabled(true);
                    ToastUtil.show(getApplicationContext(), "充值失败");
                }
                Log.i("testerpingpp", "onActivityResult: " + result + "," + errorMsg + "," + extraMsg);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlocks the recharge button whenever the activity comes back to the foreground.
        mChongzhiRecharge.setEnabled(true);
    }

    /**
     * onPreExecute disables the button, and doInBackground posts the request JSON to the charge
     * URL. onPostExecute then passes the charge string to Pingpp.createPayment, whose result
     * arrives in onActivityResult.
     */
    class PaymentTask extends AsyncTask<PaymentRequest, Void, String> {
        @Override
        protected void onPreExecute() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mChongzhiRecharge.setEnabled(false);
                }
            });

        }


        @Override
        protected String doInBackground(PaymentRequest... pr) {
            PaymentRequest paymentRequest = pr[0];
            Gson g = new Gson();
            String json = g.toJson(paymentRequest);
            String data = null;
            Log.i("testerjson", "doInBackground: " + json);
            try {
                // Any exception leaves data null, which onPostExecute treats as a failed charge.
                data = postJson(HttpUrl.Czcharge, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }


        @Override
        protected void onPostExecute(String data) {
            // A null result is only logged; the button disabled in onPreExecute stays disabled
            // until onResume or onActivityResult.
            if (data == null) {
                Log.i("testerpingpp", "请求出错请检查URLURL无法获取charge");
                return;
            }
            Log.d("chargedata", data);
            Pingpp.createPayment(ChongzhiActivity.this, data);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Login time and location are reported through UpLocationUtils each time the screen stops.
        UpLocationUtils.LogintimeAndLocation(getApplicationContext());
    }


}
