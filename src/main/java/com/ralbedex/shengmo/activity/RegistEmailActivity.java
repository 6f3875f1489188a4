/*
 * First registration step by e-mail, using helpers from RegistPhoneActivity. The send-code button
 * asks the server to mail a code and, on success, disables itself under the shared countdown. next
 * checks the fields in order and, when all pass, hands them as a map to RegistOnePageActivity
 * without contacting the server. onDestroy stops the shared countdown.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.ToastUtil;

import java.util.HashMap;

import butterknife.ButterKnife;

import static com.ralbedex.shengmo.activity.RegistPhoneActivity.text;

/**
 * Registration, first step with an e-mail address: the address and the code mailed to it, the
 * password and the invite code, with the user agreement accepted; the profile follows.
 */
public class RegistEmailActivity extends BaseActivity {

    ImageView mRegistEmailReturn;
    TextView itemTitleName;
    EditText mRegistEmailEmail;
    EditText mRegistEmailPassword;
    CheckBox mRegistEmailCheckbox;
    TextView mRegistEmailXieyi;
    Button mRegistEmailBtnRegist;
    EditText mRegistEmailVercode;
    Button mRegistEmailSendVercode;
    EditText mRegistInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_email);
        ButterKnife.bind(this);
        itemTitleName.setText(R.string.start_email_regist);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mRegistEmail_return) {
            finish();
        } else if (id == R.id.mRegistEmail_sendVercode) {
            // The address goes as typed and trimmed; the listener shows the server's message and
            // starts the 60-second countdown only on success.
            HttpHelper.getInstance().sendEmailCode(text(mRegistEmailEmail),
                    RegistPhoneActivity.codeSent(this, mRegistEmailSendVercode));
        } else if (id == R.id.mRegistEmail_xieyi) {
            RegistPhoneActivity.openAgreement(this);
        } else if (id == R.id.mRegistEmail_btn_regist) {
            next();
        }
    }

    private void next() {
        // Checks stop at the first failure: a missing address or code, then a password shorter
        // than MIN_PASSWORD (6) characters, then an unticked agreement.
        if (text(mRegistEmailEmail).isEmpty() || text(mRegistEmailVercode).isEmpty()) {
            ToastUtil.show(this, getString(R.string.start_input_code));
        } else if (text(mRegistEmailPassword).length() < RegistPhoneActivity.MIN_PASSWORD) {
            ToastUtil.show(this, getString(R.string.start_password_short));
        } else if (!mRegistEmailCheckbox.isChecked()) {
            ToastUtil.show(this, getString(R.string.start_agree_first));
        } else {
            // Keys match the phone flow's except that "email" takes the place of "mobile" and
            // "country_code"; the profile page adds its values to this same map.
            HashMap<String, String> params = new HashMap<>();
            params.put("email", text(mRegistEmailEmail));
            params.put("code", text(mRegistEmailVercode));
            params.put("password", text(mRegistEmailPassword));
            params.put("invite_code", text(mRegistInviteCode));
            startActivity(new Intent(this, RegistOnePageActivity.class)
                    .putExtra(RegistPhoneActivity.EXTRA_PARAMS, params));
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is shared through CountDownManager, so it is stopped here when this screen
        // goes.
        CountDownManager.INSTANCE.cancelCount();
        super.onDestroy();
    }
}
