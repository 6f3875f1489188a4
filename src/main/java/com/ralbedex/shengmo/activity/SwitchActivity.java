package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

/**
 * Switching the account (from the ban and lock notices): the account signed in on this device,
 * to sign in to again, or another one. Either way the session is signed out first.
 */
public class SwitchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        ((TextView) findViewById(R.id.item_title_name)).setText(R.string.start_switch_account);
        findViewById(R.id.iv_normal_title_back).setOnClickListener(v -> finish());
        String username = SharedPreferencesUtils.geParam(this, "username", "");
        TextView account = findViewById(R.id.tv_switch_account);
        account.setText(getString(R.string.start_account_line,
                SharedPreferencesUtils.geParam(this, "nickname", ""), username));
        account.setOnClickListener(v -> LoginActivity.signOut(this, username));
        findViewById(R.id.tv_switch_other).setOnClickListener(v -> LoginActivity.signOut(this, ""));
    }
}
