package com.ralbedex.shengmo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

/**
 * A web page in the app (banners, rules, agreements, links of system messages). The page comes as
 * the extra "path": a full address, or a path of the app's own site that is joined to the API host;
 * "title" names it in the title bar.
 */
public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.banner_webview)
    WebView bannerWebview;
    @BindView(R.id.mBannerWeb_return)
    ImageView mBannerWebReturn;
    @BindView(R.id.mBannerWeb_title_name)
    TextView mBannerWebTitleName;

    public static void start(Context context, String path, String title) {
        Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A full address stays as it is; a site path is joined to the API host. */
    public static String fullUrl(String path) {
        if (path == null) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String host = SharedPreferencesUtils.geParam(MyApp.getInstance(), SpKey.API_HOST, "");
        host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return host + (path.startsWith("/") ? path : "/" + path);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        mBannerWebTitleName.setText(title == null ? "" : title);
        WebSettings settings = bannerWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        bannerWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page opened without a title names itself.
                if (TextUtils.isEmpty(mBannerWebTitleName.getText()) && view.getTitle() != null) {
                    mBannerWebTitleName.setText(view.getTitle());
                }
            }
        });
        bannerWebview.loadUrl(fullUrl(getIntent().getStringExtra("path")));
    }

    @Override
    public void onBackPressed() {
        if (bannerWebview != null && bannerWebview.canGoBack()) {
            bannerWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.mBannerWeb_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (bannerWebview != null) {
            bannerWebview.destroy();
        }
        super.onDestroy();
    }
}
