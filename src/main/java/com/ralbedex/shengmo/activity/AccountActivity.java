/*
 * Shows one account's name and device list, adds that account's total cost to the list, and can
 * switch the app's own session over to that account. onCreate runs initView and then getData,
 * which reads the Intent extras and posts the Userdetail request. Only a 2000 retcode builds the
 * adapter and then requests the total cost, so the cost callback always finds an adapter. The
 * stealth-login path stores the returned identity and filter settings, logs out of TUILogin, and
 * restarts the home page in a fresh task. The uid field, set once from the Intent, is shared by
 * the title click, the cost request and the login.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.AccountDeviceData;
import com.ralbedex.shengmo.bean.LoginResultBean;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.bean.TotalCostBean;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.SimpleAccountActivity;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.recycleradapter.AccountDeviceAdapter;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.StatusBarUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;

public class AccountActivity extends AppCompatActivity {
    private TextView titleName, tvStealthLogin;
    private RecyclerView rlvAccountDevice;
    /**
     * Stays null until Userdetail answers with retcode 2000; getTotalCost is only reached after
     * that assignment, so refreshTotalCost is not called on null.
     */
    AccountDeviceAdapter accountDeviceAdapter;
    /**
     * Read from the "uid" extra in getData; the title click, getTotalCost and stealthLogin all
     * read this field rather than taking a parameter.
     */
    private String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity);
        StatusBarUtil.showLightStatusBar(this);
        // initView must come first, because getData writes into titleName, which only initView
        // looks up.
        initView();
        getData();
    }

    private void initView() {
        findViewById(R.id.iv_normal_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text view is reused as a link to SimpleAccountActivity, and the icon in
        // the same slot is hidden so only the text shows.
        TextView title = findViewById(R.id.tv_normal_title_more);
        title.setText("账号");
        title.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_normal_title_more).setVisibility(View.GONE);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid is read when the click happens, so it holds the value getData stored from
                // the Intent.
                SimpleAccountActivity.Companion.start(AccountActivity.this, uid);
            }
        });
        rlvAccountDevice = findViewById(R.id.rlv_account_device);
        titleName = findViewById(R.id.tv_normal_title_title);
        findViewById(R.id.tv_stealth_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stealthLogin();
            }
        });
    }

    private void getData() {
        uid = getIntent().getStringExtra("uid");
        // The account name from the Intent fills the toolbar title; a missing extra gives null,
        // which TextView shows as empty text.
        String userName = getIntent().getStringExtra("user_name");
        titleName.setText(userName);
        getRecordList(uid);
    }

    private void getRecordList(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);

        // Results are handled by retcode: 2000 fills the list, 4001 shows the server message, and
        // 3000, any other code and a transport failure leave the screen unchanged.
        RequestFactory.getRequestManager().post(HttpUrl.Userdetail, map, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                AccountDeviceData data = new Gson().fromJson(response, AccountDeviceData.class);
                switch (data.getRetcode()) {
                    case 2000:
                        // The adapter also gets the uid so its rows know which account they belong
                        // to.
                        accountDeviceAdapter = new AccountDeviceAdapter(AccountActivity.this, data.getData(), uid);
                        rlvAccountDevice.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        rlvAccountDevice.setAdapter(accountDeviceAdapter);
                        // The cost request is chained here instead of in onCreate so its result
                        // arrives after the adapter exists.
                        getTotalCost();
                        break;
                    case 3000:
                        break;
                    case 4001:
                        ToastUtil.show(getApplicationContext(), data.getMsg());
                        break;

                }
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }

    private void getTotalCost() {
        HttpHelper.getInstance().getTotalCost(uid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String res, String msg) {
                TotalCostBean bean = GsonUtil.GsonToBean(res, TotalCostBean.class);
                // A response that does not parse, or has no data block, is ignored and the list
                // keeps its previous total.
                if (bean != null && bean.getData() != null) {
                    accountDeviceAdapter.refreshTotalCost(bean.getData().getTotal_fee());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void stealthLogin() {
        // On success the server's login data replaces the current session; onFail only shows the
        // server message.
        HttpHelper.getInstance().stealthLogin(uid, new HttpCodeListener() {
            @Override
            public void onSuccess(String data) throws JSONException {
                LoginResultBean loginResultBean = GsonUtil.GsonToBean(data, LoginResultBean.class);
                if (loginResultBean != null && loginResultBean.getData() != null) {
                    LoginResultBean.DataBean dataBean = loginResultBean.getData();

                    // The static session values are set first, and the same values are then
                    // written to SharedPreferences under "t_sign", "uid" and "token".
                    MyApp.uid = dataBean.getUid();
                    MyApp.token = dataBean.getT_sign();
                    SharedPreferencesUtils.setParam(getApplicationContext(), "t_sign", MyApp.token);
                    String sex = dataBean.getSex();
                    String sexual = dataBean.getSexual();

                    String url_token = dataBean.getToken();

                    // These profile values are copied straight from the response into preferences,
                    // overwriting any earlier values under the same keys.
                    SharedPreferencesUtils.setParam(getApplicationContext(), "nospeak", dataBean.getChatstatus());
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mysex", sex);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mysexual", sexual);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mydynamicSex", sexual);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mydynamicSexual", sex);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mygroupSex", sex);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "mygroupSexual", sexual);

                    SharedPreferencesUtils.setParam(getApplicationContext(), "uid", MyApp.uid);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "token", MyApp.token);
                    SharedPreferencesUtils.setParam(getApplicationContext(), "url_token", url_token);
                    // The stored username is cleared to an empty string.
                    SharedPreferencesUtils.setParam(getApplicationContext(), "username", "");

                    // Each filter value is saved only when the response has a non-empty one;
                    // otherwise the previously stored filter is kept.
                    if (!TextUtil.isEmpty(dataBean.getFilter_home_sex())) {
                        NormalUtilKt.saveSpValue("filterSex", dataBean.getFilter_home_sex());
                    }
                    if (!TextUtil.isEmpty(dataBean.getFilter_home_sexual())) {
                        NormalUtilKt.saveSpValue("filterQx", dataBean.getFilter_home_sexual());
                    }
                    if (!TextUtil.isEmpty(dataBean.getFilter_dynamic_sex())) {
                        NormalUtilKt.saveSpValue("dynamicSex", dataBean.getFilter_dynamic_sex());
                    }
                    if (!TextUtil.isEmpty(dataBean.getFilter_dynamic_sexual())) {
                        NormalUtilKt.saveSpValue("dynamicSexual", dataBean.getFilter_dynamic_sexual());
                    }
                    if (!TextUtil.isEmpty(dataBean.getFilterabnormal())) {
                        NormalUtilKt.saveSpValue("groupSwitch", dataBean.getFilterabnormal());
                    }

                    // Both callbacks go to the home page, so a failed IM logout never blocks the
                    // account switch.
                    TUILogin.logout(new TUICallback() {
                        @Override
                        public void onSuccess() {
                            gotoHomePage();
                        }

                        @Override
                        public void onError(int errorCode, String errorInfo) {
                            gotoHomePage();
                        }
                    });


                } else {
                    ToastUtil.show("登录异常,请稍后再试，或者联系客服");
                }
            }

            @Override
            public void onFail(int errorcode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    void gotoHomePage() {
        // The "isStealthLogin" flag is saved as "1" before the home page starts, so it is already
        // set when that screen opens.
        NormalUtilKt.saveSpValue("isStealthLogin", "1");
        Intent intent = new Intent(this, HomePageActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing back stack, including this screen,
        // so Back cannot return to the earlier account's screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
