/*
 * Binds a mobile number to the account in three steps: fetch a picture code, request an SMS code
 * for the entered number with that picture code and its session id, then submit the number and SMS
 * code. The picture arrives through EventBus as a SessionEvent2 that carries both the image bytes
 * and the session id; the id is kept in mSession for the SMS request. The country code shown in
 * tvCountryCode goes with both requests and can be changed through CountryCodeActivity. A
 * successful bind returns RESULT_OK and closes the screen.
 */
package com.ralbedex.shengmo.activity.binding;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.eventbus.SessionEvent2;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.activity.CountryCodeActivity;
import com.ralbedex.shengmo.kt.util.livedata.CountDataChangeListener;
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.OkHttpSession;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 绑定登录手机号: the number, the SMS code sent to it (asked for with a picture code) and the country
 * code. "neworchange" says whether the account has no number yet ("new") or changes its number
 * ("change"); the server keeps the number on success and the screen closes.
 */
public class BindingMobileActivity extends BaseActivity {

    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    private static final int REQUEST_COUNTRY = 10001;

    ImageView mBindingMobileReturn;
    EditText mBindingMobileUsername;
    EditText mBindingMobileVercode;
    Button mBindingMobileSendVercode;
    Button mBindingMobileBtn;
    EditText mBindingEtPicVercode;
    ImageView mBindingPicVercode;
    TextView tvCountryCode;

    private final OkHttpSession okHttpSession = new OkHttpSession();
    /**
     * Empty until the first picture arrives, so an SMS request sent before then carries an empty
     * session.
     */
    private String mSession = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Runs after registering, so the event this request leads to finds the subscriber.
        getVerifyImage();
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.mBinding_mobile_return) {
            finish();
        } else if (id == R.id.mBinding_picVercode) {
            // Tapping the picture fetches a new one, which also replaces mSession.
            getVerifyImage();
        } else if (id == R.id.tv_country_code) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY);
        } else if (id == R.id.mBinding_mobile_sendVercode) {
            sendCode();
        } else if (id == R.id.mBinding_mobile_btn) {
            bind();
        }
    }

    private void sendCode() {
        // Only the number is checked here; an empty picture code is still sent.
        if (text(mBindingMobileUsername).isEmpty()) {
            ToastUtil.show(this, getString(R.string.binding_input_mobile));
            return;
        }
        HttpHelper.getInstance().sendMobileCode(text(tvCountryCode), text(mBindingMobileUsername),
                text(mBindingEtPicVercode), mSession, new HttpCodeMsgListener() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(BindingMobileActivity.this, msg);
                        // Stays disabled while the count runs, so another code cannot be
                        // requested.
                        mBindingMobileSendVercode.setEnabled(false);
                        // The listener is set on the shared CountDownManager object and gets a
                        // text for each step. When that text contains "结束", the button is enabled
                        // again and gets its original label back.
                        CountDownManager.INSTANCE.setListener(new CountDataChangeListener() {
                            @Override
                            public void onChange(String msg) {
                                mBindingMobileSendVercode.setText(msg);
                                if (msg.contains("结束")) {
                                    mBindingMobileSendVercode.setEnabled(true);
                                    mBindingMobileSendVercode.setText(R.string.get_ver_code);
                                }
                            }
                        });
                        // Starts the shared count at 60; onDestroy calls cancelCount on it.
                        CountDownManager.INSTANCE.startCount(60);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(BindingMobileActivity.this, msg);
                    }
                });
    }

    private void bind() {
        // Only the number and SMS code must be non-empty; the country code is not checked.
        if (text(mBindingMobileUsername).isEmpty() || text(mBindingMobileVercode).isEmpty()) {
            ToastUtil.show(this, getString(R.string.start_input_code));
            return;
        }
        String type = getIntent().getStringExtra("neworchange");
        HttpHelper.getInstance().bindingMobile(text(tvCountryCode), text(mBindingMobileUsername),
                text(mBindingMobileVercode), type == null ? "new" : type, new HttpCodeMsgListener() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(BindingMobileActivity.this, msg);
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // bind succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(BindingMobileActivity.this, msg);
                    }
                });
    }

    private void getVerifyImage() {
        okHttpSession.ChangeVercodeImage2(HttpUrl.NetPic() + HttpUrl.GetPicSession);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicSession(SessionEvent2 event) {
        mSession = event.getSessionId();
        // If the bytes do not decode, decodeByteArray returns null and the picture is cleared.
        mBindingPicVercode.setImageBitmap(BitmapFactory.decodeByteArray(event.getPicByte(), 0, event.getPicByte().length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country picker answers 200 with the code under "id".
        if (requestCode == REQUEST_COUNTRY && resultCode == 200 && data != null && data.getStringExtra("id") != null) {
            tvCountryCode.setText(data.getStringExtra("id"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus keeps no reference to the closed screen.
        EventBus.getDefault().unregister(this);
        CountDownManager.INSTANCE.cancelCount();
        super.onDestroy();
    }

    private static String text(TextView view) {
        // Trims, so input of only spaces counts as empty.
        return view.getText().toString().trim();
    }
}
