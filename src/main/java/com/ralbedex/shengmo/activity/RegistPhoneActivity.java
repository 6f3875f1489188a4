/*
 * First registration step by phone, and home of helpers shared with the e-mail step and the
 * profile page. A picture code is fetched on start and on each tap of the picture. Its session id
 * and image arrive as an EventBus event, and that session id is sent with the SMS code request.
 * next checks the fields and hands them as a map to RegistOnePageActivity. codeSent and
 * watchCountDown tie a code button to the shared CountDownManager, which onDestroy cancels along
 * with the EventBus registration.
 */
package com.ralbedex.shengmo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.eventbus.SessionEvent2;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.kt.util.livedata.CountDataChangeListener;
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.OkHttpSession;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import butterknife.ButterKnife;

/**
 * Registration, first step with the phone: the number, its SMS code (asked for with a picture
 * code), the password and the invite code, with the user agreement accepted. The profile follows
 * on RegistOnePageActivity, which gets the fields so far.
 */
public class RegistPhoneActivity extends BaseActivity {

    /** The registration's fields so far (a HashMap of the request's names and values). */
    public static final String EXTRA_PARAMS = "params";
    /**
     * Shortest accepted password length, used by both first steps.
     */
    static final int MIN_PASSWORD = 6;

    ImageView mRegistReturn;
    TextView itemTitleName;
    EditText mRegistUsername;
    EditText mRegistVercode;
    Button mRegistSendVercode;
    EditText mRegistPassword;
    CheckBox mRegistCheckbox;
    Button mRegistBtnRegist;
    TextView mRegistXieyi;
    EditText mRegistEtPicVercode;
    ImageView mRegistPicVercode;
    EditText mRegistInviteCode;
    TextView tvCountryCode;

    /**
     * Fetches the picture code; its answer comes back as a SessionEvent2 event rather than a
     * return value.
     */
    private final OkHttpSession okHttpSession = new OkHttpSession();
    /**
     * Session of the latest picture code: "" until the first event, and replaced with each new
     * picture.
     */
    private String mSession = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_phone);
        ButterKnife.bind(this);
        itemTitleName.setText(R.string.start_phone_regist);
        // Registered before the first fetch so that the picture event is received.
        EventBus.getDefault().register(this);
        getVerifyImage();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mRegist_return) {
            finish();
        } else if (id == R.id.mRegist_picVercode) {
            getVerifyImage();
        } else if (id == R.id.mRegist_sendVercode) {
            // Sends the shown country code, the number, the typed picture code and the picture
            // session together.
            HttpHelper.getInstance().sendMobileCode(tvCountryCode.getText().toString(), text(mRegistUsername),
                    text(mRegistEtPicVercode), mSession, codeSent(this, mRegistSendVercode));
        } else if (id == R.id.mRegist_xieyi) {
            openAgreement(this);
        } else if (id == R.id.mRegist_btn_regist) {
            next();
        }
    }

    private void next() {
        // Same checks in the same order as the e-mail step; nothing is sent to the server here.
        if (text(mRegistUsername).isEmpty() || text(mRegistVercode).isEmpty()) {
            ToastUtil.show(this, getString(R.string.start_input_code));
        } else if (text(mRegistPassword).length() < MIN_PASSWORD) {
            ToastUtil.show(this, getString(R.string.start_password_short));
        } else if (!mRegistCheckbox.isChecked()) {
            ToastUtil.show(this, getString(R.string.start_agree_first));
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The country code is taken as the field displays it.
            params.put("country_code", tvCountryCode.getText().toString());
            params.put("mobile", text(mRegistUsername));
            params.put("code", text(mRegistVercode));
            params.put("password", text(mRegistPassword));
            params.put("invite_code", text(mRegistInviteCode));
            startActivity(new Intent(this, RegistOnePageActivity.class).putExtra(EXTRA_PARAMS, params));
        }
    }

    private void getVerifyImage() {
        okHttpSession.ChangeVercodeImage2(HttpUrl.NetPic() + HttpUrl.GetPicSession);
    }

    /**
     * Runs on the main thread because it sets the image view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicSession(SessionEvent2 event) {
        mSession = event.getSessionId();
        mRegistPicVercode.setImageBitmap(BitmapFactory.decodeByteArray(event.getPicByte(), 0, event.getPicByte().length));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        CountDownManager.INSTANCE.cancelCount();
        super.onDestroy();
    }

    /**
     * Returns the trimmed text, so a field holding only spaces counts as empty in the checks.
     */
    static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /** The user agreement, a page of the server. */
    static void openAgreement(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(SpKey.Companion.getCompleteUrl(HttpUrl.userRuleHtml))));
    }

    /** The button that asks for a code shows the seconds left until it may ask again. */
    private static void watchCountDown(TextView button) {
        // Each call points the shared manager's listener at the given button.
        CountDownManager.INSTANCE.setListener(new CountDataChangeListener() {
            @Override
            public void onChange(String msg) {
                button.setText(msg);
                // When the message holds the marker text checked here, the button is enabled again
                // and shows its normal label instead of the count.
                if (msg.contains("结束")) {
                    button.setEnabled(true);
                    button.setText(R.string.get_ver_code);
                }
            }
        });
    }

    /** A code request's answer: the server's message, and the countdown when the code was sent. */
    static HttpCodeMsgListener codeSent(Activity activity, TextView button) {
        return new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(activity, msg);
                // Disabled before the 60-second count starts, so no new code can be asked for
                // until the count ends.
                button.setEnabled(false);
                watchCountDown(button);
                CountDownManager.INSTANCE.startCount(60);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(activity, msg);
            }
        };
    }
}
