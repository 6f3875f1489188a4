package com.ralbedex.shengmo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.LoginResultBean;
import com.ralbedex.shengmo.eventbus.SessionEvent2;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.activity.CountryCodeActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.OkHttpSession;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.um.AuthConfig.AuthPageConfig;
import com.ralbedex.shengmo.utils.um.AuthConfig.BaseUIConfig;
import com.ralbedex.shengmo.utils.um.AuthConfig.Constant;
import com.tencent.qcloud.tuicore.TUILogin;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Sign-in: account and password, or the phone with an SMS code (asked for with a picture code),
 * or the one-tap sign-in of the phone's number where the carrier offers it. The session of the
 * reply is stored as the app reads it (uid, token, ...), then the main screen opens. From here
 * the registration and the password recovery screens open.
 */
public class LoginActivity extends BaseActivity {

    /** The account to fill in (SwitchActivity, the registration). */
    public static final String EXTRA_USERNAME = "username";
    private static final int REQUEST_COUNTRY_CODE = 10001;
    private static final String ONE_KEY_TOKEN_SUCCESS = "600000";

    TextView itemTitleName;
    EditText mLoginUsername;
    EditText mLoginPassword;
    TextView mLoginForPsw;
    Button mLoginBtnLogin;
    ImageView mLoginIvQq;
    ImageView mLoginIvWx;
    ImageView mLoginIvWb;
    TextView mLoginHelp;
    TextView mLoginPhoneRegist;
    TextView mLoginEmailRegist;
    ImageView mLoginClearUsername;
    PercentLinearLayout login_ll;
    PercentLinearLayout kuai_ll;
    TextView tvCountryCode;
    LinearLayout llVerifyCode;
    ImageView ivVerifyImg;
    EditText etVerifyCode;
    EditText etPicCode;
    TextView tvChangeType;
    TextView tvSendCode;
    TextView tvOneKeyLogin;

    private final OkHttpSession okHttpSession = new OkHttpSession();
    /** The session of the picture code shown, sent with the SMS code request. */
    private String mSession = "";
    private String countryCode = "+86";
    /** Signing in with an SMS code instead of the password. */
    private boolean codeLogin;
    private AuthPageConfig authPageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        itemTitleName.setText(R.string.start_login);
        String username = getIntent().getStringExtra(EXTRA_USERNAME);
        mLoginUsername.setText(username != null ? username
                : SharedPreferencesUtils.geParam(this, "username", ""));
        tvCountryCode.setText(countryCode);
        showLoginType();
        tvChangeType.setOnClickListener(v -> {
            codeLogin = !codeLogin;
            showLoginType();
        });
        ivVerifyImg.setOnClickListener(v -> getVerifyImage());
        tvSendCode.setOnClickListener(v -> sendCode());
        tvOneKeyLogin.setOnClickListener(v -> oneKeyLogin());
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mLogin_btn_login) {
            login();
        } else if (id == R.id.mLogin_forPsw) {
            startActivity(new Intent(this, RetrievePswActivity.class));
        } else if (id == R.id.mLogin_phoneRegist) {
            startActivity(new Intent(this, RegistPhoneActivity.class));
        } else if (id == R.id.mLogin_emailRegist) {
            startActivity(new Intent(this, RegistEmailActivity.class));
        } else if (id == R.id.mLogin_clearUsername) {
            mLoginUsername.setText("");
        } else if (id == R.id.tv_country_code) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
        } else if (id == R.id.mLogin_help) {
            NormalUtilKt.showPop(getString(R.string.start_login_help), this, getString(R.string.start_login_help_title));
        } else {
            // QQ, WeChat, Weibo: their sign-in services are not part of this app's build
            ToastUtil.show(this, getString(R.string.start_login_way_unavailable));
        }
    }

    /** The password field, or the SMS and picture code fields. */
    private void showLoginType() {
        mLoginPassword.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        llVerifyCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        tvChangeType.setText(codeLogin ? R.string.start_password_login : R.string.start_code_login);
        if (codeLogin && TextUtils.isEmpty(mSession)) {
            getVerifyImage();
        }
    }

    private void login() {
        String username = mLoginUsername.getText().toString().trim();
        String secret = (codeLogin ? etVerifyCode : mLoginPassword).getText().toString().trim();
        if (username.isEmpty() || secret.isEmpty()) {
            ToastUtil.show(this, getString(codeLogin ? R.string.start_input_code : R.string.start_input_account));
            return;
        }
        LoginListener listener = new LoginListener(this, username);
        if (codeLogin) {
            HttpHelper.getInstance().codeLogin(countryCode, username, secret, listener);
        } else {
            HttpHelper.getInstance().login(countryCode, username, secret, listener);
        }
    }

    private void getVerifyImage() {
        okHttpSession.ChangeVercodeImage2(HttpUrl.NetPic() + HttpUrl.GetPicSession);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicSession(SessionEvent2 event) {
        mSession = event.getSessionId();
        ivVerifyImg.setImageBitmap(BitmapFactory.decodeByteArray(event.getPicByte(), 0, event.getPicByte().length));
    }

    private void sendCode() {
        HttpHelper.getInstance().sendMobileCode(countryCode, mLoginUsername.getText().toString().trim(),
                etPicCode.getText().toString().trim(), mSession, RegistPhoneActivity.codeSent(this, tvSendCode));
    }

    /** One-tap sign-in where the carrier offers it; otherwise the password form stays. */
    private void oneKeyLogin() {
        UMVerifyHelper helper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                JSONObject json = parse(ret);
                if (ONE_KEY_TOKEN_SUCCESS.equals(json.optString("code"))) {
                    HttpHelper.getInstance().oneKeyLogin(json.optString("token"),
                            new LoginListener(LoginActivity.this, ""));
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                ToastUtil.show(LoginActivity.this, getString(R.string.start_one_key_unavailable));
            }
        });
        if (authPageConfig != null) {
            authPageConfig.release();
        }
        authPageConfig = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT, this, helper);
        helper.getLoginToken(this, 5000);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the country list answers 200 with the chosen prefix as "id"
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == 200 && data != null) {
            countryCode = data.getStringExtra("id") != null ? data.getStringExtra("id") : "+86";
            tvCountryCode.setText(countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        CountDownManager.INSTANCE.cancelCount();
        if (authPageConfig != null) {
            authPageConfig.release();
        }
        super.onDestroy();
    }

    /**
     * Keeps the session of a sign-in or registration reply (LoginResultBean) as the app reads it,
     * the same keys as AccountActivity's stealth login, with the account typed, and the team and
     * member flags (MyApp.isAdmin, SpKey.ADMIN, VIP, SVIP, DVIP). False when the reply holds no session.
     */
    public static boolean saveLoginResult(Context context, String response, String username) {
        LoginResultBean bean = GsonUtil.GsonToBean(response, LoginResultBean.class);
        if (bean == null || bean.getData() == null) {
            ToastUtil.show("登录异常,请稍后再试，或者联系客服");
            return false;
        }
        LoginResultBean.DataBean data = bean.getData();
        Context app = context.getApplicationContext();
        MyApp.uid = data.getUid();
        MyApp.token = data.getT_sign();
        SharedPreferencesUtils.setParam(app, "t_sign", MyApp.token);
        SharedPreferencesUtils.setParam(app, "nospeak", data.getChatstatus());
        SharedPreferencesUtils.setParam(app, "mysex", data.getSex());
        SharedPreferencesUtils.setParam(app, "mysexual", data.getSexual());
        SharedPreferencesUtils.setParam(app, "mydynamicSex", data.getSexual());
        SharedPreferencesUtils.setParam(app, "mydynamicSexual", data.getSex());
        SharedPreferencesUtils.setParam(app, "mygroupSex", data.getSex());
        SharedPreferencesUtils.setParam(app, "mygroupSexual", data.getSexual());
        SharedPreferencesUtils.setParam(app, "headurl", data.getMatch_photo());
        SharedPreferencesUtils.setParam(app, "nickname", data.getNickname());
        SharedPreferencesUtils.setParam(app, "uid", MyApp.uid);
        SharedPreferencesUtils.setParam(app, "token", MyApp.token);
        SharedPreferencesUtils.setParam(app, "url_token", data.getToken());
        SharedPreferencesUtils.setParam(app, "username", username);
        MyApp.isAdmin = "1".equals(data.getAdmin()) ? "1" : "0";
        SharedPreferencesUtils.setParam(app, SpKey.ADMIN, MyApp.isAdmin);
        SharedPreferencesUtils.setParam(app, SpKey.VIP, data.getVip());
        SharedPreferencesUtils.setParam(app, SpKey.SVIP, data.getSvip());
        SharedPreferencesUtils.setParam(app, SpKey.DVIP, data.getDvip());
        saveFilter("filterSex", data.getFilter_home_sex());
        saveFilter("filterQx", data.getFilter_home_sexual());
        saveFilter("dynamicSex", data.getFilter_dynamic_sex());
        saveFilter("dynamicSexual", data.getFilter_dynamic_sexual());
        saveFilter("groupSwitch", data.getFilterabnormal());
        return true;
    }

    /** A filter the reply leaves empty keeps the value stored before. */
    private static void saveFilter(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            NormalUtilKt.saveSpValue(key, value);
        }
    }

    /**
     * Signs out (the stored session, the IM) and opens the sign-in in a task of its own, with the
     * account filled in ("" for none).
     */
    public static void signOut(Activity activity, String username) {
        MyApp.clearSharedPreference();
        TUILogin.logout(null);
        Intent intent = new Intent(activity, LoginActivity.class).putExtra(EXTRA_USERNAME, username);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The main screen in a task of its own: back does not return to the sign-in screens. */
    public static void toHomePage(Activity activity) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** A sign-in reply: the session is stored and the main screen opens, or the server's message shows. */
    static class LoginListener implements HttpCodeListener {
        private final Activity activity;
        private final String username;

        LoginListener(Activity activity, String username) {
            this.activity = activity;
            this.username = username;
        }

        @Override
        public void onSuccess(String response) {
            if (saveLoginResult(activity, response, username)) {
                toHomePage(activity);
            }
        }

        @Override
        public void onFail(int code, String msg) {
            ToastUtil.show(activity, msg);
        }
    }
}
