package com.ralbedex.shengmo.activity.binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * 更换登录手机号: shows the number the account signs in with ("mobile", as the server masks it) and
 * leads to the binding of a new number.
 */
public class ChangeBindingMobileActivity extends BaseActivity {

    ImageView mChangeBindingMobileReturn;
    TextView mChangeBindingMobileMobile;
    Button mChangeBindingMobileBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_binding_mobile);
        ButterKnife.bind(this);
        String mobile = getIntent().getStringExtra("mobile");
        mChangeBindingMobileMobile.setText(getString(R.string.binding_current_mobile, mobile == null ? "" : mobile));
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.mChange_Binding_mobile_btn) {
            startActivity(new Intent(this, BindingMobileActivity.class).putExtra("neworchange", "change"));
        }
        finish();
    }
}
