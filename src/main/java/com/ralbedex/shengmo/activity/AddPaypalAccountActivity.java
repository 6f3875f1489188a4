/*
 * Lets the user add or edit a PayPal entry by sending a name and an account number to the
 * bank-card endpoint, with bankname fixed to "PayPal" and pay_status "2". The "operation" extra
 * picks the mode twice, once in onCreate and once on confirm. "add" sends a new entry; any other
 * value prefills the fields from extras and sends the change with the stored bid. Server replies
 * are posted to a Handler made with the activity, so parsing, toasts and finish() run on the main
 * thread. On success an AddBankCardEvent goes to the default EventBus before the screen closes. A
 * text watcher on the number field requests a bank name for the label while the user types.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.eventbus.AddBankCardEvent;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.StatusBarUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.UpLocationUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPaypalAccountActivity extends AppCompatActivity {

    @BindView(R.id.mAddBackCard_return)
    ImageView mAddBackCardReturn;
    @BindView(R.id.mAddBackCard_name)
    EditText mAddBackCardName;
    @BindView(R.id.mAddBackCard_card)
    EditText mAddBackCardCard;
    @BindView(R.id.mAddBackCard_bank)
    TextView mAddBackCardBank;
    @BindView(R.id.mAddBackCard_confirm)
    Button mAddBackCardConfirm;
    @BindView(R.id.mAddBackCard_title_name)
    TextView mAddBackCardTitleName;

    /**
     * Read once in onCreate, and both onCreate and onClick call equals on it, so the launching
     * Intent has to supply this extra.
     */
    private String operation;
    /**
     * Set only outside "add" mode; editBankCard sends it to name the entry being changed, and
     * addBankCard sends none.
     */
    private String bid;
    /**
     * Holds the last name returned by the lookup and is shown in the label; neither request sends
     * it, since both put "PayPal" instead.
     */
    private String bankname;
    /**
     * Created along with the activity on the main thread, so runnables posted to it can touch
     * views.
     */
    Handler handler = new Handler();
    /**
     * Sent as pay_status by both add and edit; nothing in this class changes it.
     */
    private String payStatus = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paypal);
        ButterKnife.bind(this);
        StatusBarUtil.showLightStatusBar(this);
        Intent intent = getIntent();
        operation = intent.getStringExtra("operation");
        if (!operation.equals("add")) {
            mAddBackCardName.setText(intent.getStringExtra("realname"));
            mAddBackCardBank.setText(intent.getStringExtra("bankname"));
            mAddBackCardCard.setText(intent.getStringExtra("bankcard"));
            // Both selections use the length of the same extra that was just set as the text,
            // which puts the cursor at the end of each prefilled field.
            mAddBackCardName.setSelection(intent.getStringExtra("realname").length());
            mAddBackCardCard.setSelection(intent.getStringExtra("bankcard").length());
            bid = intent.getStringExtra("bid");
        }
        // Attached after prefilling, so the setText calls above do not start a bank-name lookup.
        mAddBackCardCard.addTextChangedListener(new EditTitleChangedListener());
    }

    @OnClick({R.id.mAddBackCard_return, R.id.mAddBackCard_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mAddBackCard_return:
                finish();
                break;
            case R.id.mAddBackCard_confirm:
                // Same test as in onCreate, so a screen that was prefilled for editing always
                // sends an edit.
                if (operation.equals("add"))
                    addBankCard();
                else
                    editBankCard();
                break;
        }
    }

    private void editBankCard() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApp.uid);
        params.put("bid", bid);
        // Both fields are trimmed, so leading and trailing spaces never reach the server.
        params.put("bankcard", mAddBackCardCard.getText().toString().trim());
        params.put("bankname", "PayPal");
        params.put("realname", mAddBackCardName.getText().toString().trim());
        params.put("pay_status", payStatus);
        RequestFactory.getRequestManager().post(HttpUrl.Addbankcard, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // All parsing and UI work is posted to the handler, so it runs on the main thread
                // whatever thread delivers onSuccess.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            int retcode = jsonObject.getInt("retcode");
                            // 2000 means success (toast, event, finish) and 4006 shows a local
                            // failure string. 4088, 4001 and 4003 show the server's own msg, and
                            // any other code shows nothing. A reply without retcode throws
                            // JSONException, which is only logged.
                            switch (retcode) {
                                case 2000:
                                    ToastUtil.show((getApplicationContext()), NormalUtilKt.getResourceString(R.string.suc));
                                    // Posted before finish, so subscribers hear about the change
                                    // as the screen closes.
                                    EventBus.getDefault().post(new AddBankCardEvent());
                                    finish();
                                    break;
                                case 4006:
                                    ToastUtil.show((getApplicationContext()), NormalUtilKt.getResourceString(R.string.set_fail));
                                    break;
                                case 4088:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                case 4001:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                case 4003:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            // Left empty, so a failed request keeps the screen open and shows no message.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    private void addBankCard() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApp.uid);
        params.put("bankcard", mAddBackCardCard.getText().toString().trim());
        params.put("bankname", "PayPal");
        params.put("realname", mAddBackCardName.getText().toString().trim());
        params.put("pay_status", payStatus);
        RequestFactory.getRequestManager().post(HttpUrl.Addbankcard, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            int retcode = jsonObject.getInt("retcode");
                            // Same code table as editBankCard; only the 2000 and 4006 cases use
                            // add-specific strings.
                            switch (retcode) {
                                case 2000:
                                    ToastUtil.show((getApplicationContext()), NormalUtilKt.getResourceString(R.string.add_suc));
                                    EventBus.getDefault().post(new AddBankCardEvent());
                                    finish();
                                    break;
                                case 4006:
                                    ToastUtil.show((getApplicationContext()), NormalUtilKt.getResourceString(R.string.add_fail));
                                    break;
                                case 4088:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                case 4001:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                case 4003:
                                    ToastUtil.show((getApplicationContext()), jsonObject.getString("msg"));
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    private void getBanknameByBanknum() {
        Map<String, String> params = new HashMap<>();
        // Captured as final so the reply handler can compare it with the field's text at the time
        // the reply arrives.
        final String bankcard = mAddBackCardCard.getText().toString().trim();
        params.put("bankcard", bankcard);
        RequestFactory.getRequestManager().post(HttpUrl.GetBanknameByBanknum, params, new IRequestCallback() {
            @Override
            public void onSuccess(String data) {
                Log.i("addbackcard", "onSuccess: " + data);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject;
                        try {
                            // Example: the user types 16 digits, which starts a lookup, then a
                            // 17th, which starts another. The first reply carries the 16-digit
                            // value, which no longer equals the 17-digit text, so it returns here.
                            if (!bankcard.equals(mAddBackCardCard.getText().toString().trim())) {
                                return;
                            }
                            jsonObject = new JSONObject(data);
                            // Reads "data" as a string; a reply without it throws JSONException,
                            // which is logged, and the label stays as it was.
                            bankname = jsonObject.getString("data");
                            mAddBackCardBank.setText(bankname);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including the one after finish() following a successful save.
        UpLocationUtils.LogintimeAndLocation();
    }

    //卡号变化时清空银行名，长度足够时重新查询银行名
    class EditTitleChangedListener implements TextWatcher {
        /**
         * Holds the sequence passed to beforeTextChanged; the other two callbacks read its length,
         * not their own arguments.
         */
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clears the label only while temp is 21 characters or fewer: a 10-character entry
            // clears it, a 22-character one keeps it.
            if (temp.length() <= 21) {
                mAddBackCardBank.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit at 16 or more characters sends a new request; only a reply for the number
            // still entered sets the label.
            if (temp.length() >= 16) {
                getBanknameByBanknum();//通过银行卡号获取银行名
            }
        }
    }

}
