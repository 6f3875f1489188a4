/*
 * Collects a typed reason and sends it as a comment report, closing the screen on success. submit
 * refuses a blank reason, then uses the sending flag so repeated taps send nothing more while a
 * request is out. A failure clears the flag so the user can try again.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.StatusBarUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

/**
 * The report of a comment in the reporter's own words: extras "uid" (who reports), "did" (the
 * dynamic) and "cmid" (the comment). An empty reason is not sent; a sent one closes the screen.
 */
public class OtherReasonActivity extends BaseActivity {

    private EditText etReason;
    /**
     * Set when a request goes out and cleared only by a failure answer; on success the screen
     * closes instead.
     */
    private boolean sending;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_other_reason);
        StatusBarUtil.showLightStatusBar(this);
        ((TextView) findViewById(R.id.tv_normal_title_title)).setText(R.string.other_reason_title);
        findViewById(R.id.iv_normal_title_back).setOnClickListener(v -> finish());
        etReason = findViewById(R.id.et_other_reason);
        findViewById(R.id.tv_other_reason_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(this, getString(R.string.other_reason_empty));
            return;
        }
        // Checked after the empty check, so a blank reason still shows its toast while a send is
        // out.
        if (sending) {
            return;
        }
        sending = true;
        // The three ids are read from the intent extras as they stand; the reason is the trimmed
        // text.
        HttpHelper.getInstance().reportComment(getIntent().getStringExtra("uid"), getIntent().getStringExtra("did"),
                getIntent().getStringExtra("cmid"), reason, new HttpCodeMsgListener() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Shows the server's message if it has one, else the app's own done text.
                        ToastUtil.show(OtherReasonActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.other_reason_done) : msg);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        sending = false;
                        ToastUtil.show(OtherReasonActivity.this, msg);
                    }
                });
    }
}
