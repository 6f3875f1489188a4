package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;

/**
 * A rule or help page of the VIP and effect screens: the extra "path" (a full address or a path
 * of the app's site, as BannerWebActivity takes it) titled by the extra "title".
 */
public class VipWebActivity extends BaseActivity {

    ImageView vipWebReturn;
    TextView itemTitleName;
    WebView vipWebWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        itemTitleName.setText(title == null ? "" : title);
        vipWebWebview.getSettings().setJavaScriptEnabled(true);
        vipWebWebview.setWebViewClient(new WebViewClient());
        vipWebWebview.loadUrl(BannerWebActivity.fullUrl(getIntent().getStringExtra("path")));
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (vipWebWebview != null) {
            vipWebWebview.destroy();
        }
        super.onDestroy();
    }
}
