package com.ralbedex.shengmo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A web page of the app (banners, rules, cards, pay pages): the url ("path") in a WebView under a
 * title bar ("title"; without one, the page's own title).
 */
public class BannerWebActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";

    WebView bannerWebview;
    ImageView mBannerWebReturn;
    TextView mBannerWebTitleName;

    private Unbinder unbinder;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra(EXTRA_PATH, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mBannerWebTitleName.setText(title);
        bannerWebview.getSettings().setJavaScriptEnabled(true);
        bannerWebview.getSettings().setDomStorageEnabled(true);
        bannerWebview.setWebViewClient(new WebViewClient());
        bannerWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
                    mBannerWebTitleName.setText(pageTitle);
                }
            }
        });
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (!TextUtils.isEmpty(path)) {
            bannerWebview.loadUrl(path);
        }
    }

    /** Back goes back in the page's history first. */
    public void onViewClicked() {
        if (bannerWebview.canGoBack()) {
            bannerWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onViewClicked();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        bannerWebview.destroy();
        super.onDestroy();
    }
}
