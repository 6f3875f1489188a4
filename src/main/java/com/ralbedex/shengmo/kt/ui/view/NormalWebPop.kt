/*
 * Shows a web page inside a BasePopupWindow whose content comes from the layout returned by
 * onCreateContentView. The init block finds the title, back button and WebView in that layout,
 * builds and loads the address, configures the WebView, and keeps followed links in the same view.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.getSpValue
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom popup that shows a web page, with the current user's uid appended to the url.
 */
class NormalWebPop(context: Context, val url: String, val title: String) :
        BasePopupWindow(context) {

    init {
        // Keeps the popup pinned to the bottom rather than shifting for the keyboard or
        // auto-positioning.
        isAdjustInputMethod = false
        isAutoLocatePopup = false
        popupGravity = Gravity.BOTTOM
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        tvTitle.text = title
        ivBack.setOnClickListener { dismiss() }
        val webView = findViewById<WebView>(R.id.web_view)
        // Relative paths get the api host prefix; full links are loaded as they are
        var webUrl = if (!url.startsWith("http")) getSpValue("api_host", "") + url else url
        // Picks the separator so the uid becomes a new query parameter, e.g. "a/page" gives
        // "a/page?uid=" and "a/page?x=1" gives "a/page?x=1&uid=".
        webUrl = webUrl + if (webUrl.contains("?")) "&uid=" else "?uid="
        webView.loadUrl(webUrl + MyApp.uid)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.webViewClient = object : WebViewClient() {
            // Returning true cancels default handling and the same view loads the address instead,
            // so links stay inside the popup; with a null view nothing loads.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view != null) {
                    view.loadUrl(url)
                }
                return true
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_normal_web)
    }

}
