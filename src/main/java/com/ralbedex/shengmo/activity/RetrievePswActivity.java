/*
 * Resets a password through a phone number. The picture code comes through OkHttpSession:
 * getVerifyImage starts a fetch, and the answer arrives as a SessionEvent2 on the main-thread
 * EventBus handler. That handler keeps the session id and shows the image. The session id goes
 * with the SMS request, together with the typed picture code and the country code chosen in
 * CountryCodeActivity. confirm checks the fields locally, then posts the reset and returns to the
 * sign-in screen. onCreate registers with EventBus before the first fetch, and onDestroy
 * unregisters and stops the shared countdown.
 */
package com.ralbedex.shengmo.activity;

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
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.OkHttpSession;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

import static com.ralbedex.shengmo.activity.RegistPhoneActivity.text;

/**
 * Forgotten password: the phone number, its SMS code (asked for with a picture code) and a new
 * password; then back to the sign-in with the number filled in.
 */
public class RetrievePswActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the country picker's answer.
     */
    private static final int REQUEST_COUNTRY_CODE = 10001;

    ImageView mRetrievePswReturn;
    TextView itemTitleName;
    EditText mRetrievePswUsername;
    EditText mRetrievePswVercode;
    Button mRetrievePswSendVercode;
    EditText mRetrievePswRepassword;
    Button mRetrievePswBtnConfirm;
    EditText mRetrievePswEtPicVercode;
    ImageView mRetrievePswPicVercode;
    TextView tvCountryCode;

    private final OkHttpSession okHttpSession = new OkHttpSession();
    /**
     * Stays "" until the first picture event arrives; an SMS request sent earlier carries "".
     */
    private String mSession = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_psw);
        ButterKnife.bind(this);
        itemTitleName.setText(R.string.start_retrieve_password);
        // Registered before the first fetch so that its event can reach onPicSession.
        EventBus.getDefault().register(this);
        getVerifyImage();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mRetrievePsw_return) {
            finish();
        } else if (id == R.id.mRetrievePsw_picVercode) {
            // A tap on the picture fetches a new one, and its event replaces the session id.
            getVerifyImage();
        } else if (id == R.id.tv_country_code) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY_CODE);
        } else if (id == R.id.mRetrievePsw_sendVercode) {
            // The button's response listener comes from RegistPhoneActivity.codeSent, built with
            // this send button.
            HttpHelper.getInstance().sendMobileCode(tvCountryCode.getText().toString(), text(mRetrievePswUsername),
                    text(mRetrievePswEtPicVercode), mSession,
                    RegistPhoneActivity.codeSent(this, mRetrievePswSendVercode));
        } else if (id == R.id.mRetrievePsw_btn_confirm) {
            confirm();
        }
    }

    private void confirm() {
        String mobile = text(mRetrievePswUsername);
        // The same hint is shown whether the number or the code is missing.
        if (mobile.isEmpty() || text(mRetrievePswVercode).isEmpty()) {
            ToastUtil.show(this, getString(R.string.start_input_code));
            return;
        }
        // A new password shorter than RegistPhoneActivity.MIN_PASSWORD is refused before any
        // request.
        if (text(mRetrievePswRepassword).length() < RegistPhoneActivity.MIN_PASSWORD) {
            ToastUtil.show(this, getString(R.string.start_password_short));
            return;
        }
        HttpHelper.getInstance().retrievePassword(tvCountryCode.getText().toString(), mobile,
                text(mRetrievePswVercode), text(mRetrievePswRepassword), new HttpCodeMsgListener() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(RetrievePswActivity.this, msg);
                        // With FLAG_ACTIVITY_CLEAR_TOP, a LoginActivity already in the task comes
                        // forward and the screens above it close; EXTRA_USERNAME carries the
                        // number to fill in.
                        startActivity(new Intent(RetrievePswActivity.this, LoginActivity.class)
                                .putExtra(LoginActivity.EXTRA_USERNAME, mobile)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(RetrievePswActivity.this, msg);
                    }
                });
    }

    private void getVerifyImage() {
        okHttpSession.ChangeVercodeImage2(HttpUrl.NetPic() + HttpUrl.GetPicSession);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicSession(SessionEvent2 event) {
        mSession = event.getSessionId();
        mRetrievePswPicVercode.setImageBitmap(BitmapFactory.decodeByteArray(event.getPicByte(), 0, event.getPicByte().length));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country picker answers with result code 200, not RESULT_OK. When it sends no "id",
        // "+86" is shown.
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == 200 && data != null) {
            tvCountryCode.setText(data.getStringExtra("id") != null ? data.getStringExtra("id") : "+86");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the countdown held by the CountDownManager singleton when the screen goes away.
        CountDownManager.INSTANCE.cancelCount();
        super.onDestroy();
    }
}
