package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.http.HttpUrl

/** A promotion's detail (an image-text message's type 1): the site's page of the promotion "id". */
class ExtensionDetailActivity : BannerWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("path", HttpUrl.ExtensionDetailHtml + "/id/" + (intent.getStringExtra("id") ?: ""))
        intent.putExtra("title", getString(R.string.extension_detail_title))
        super.onCreate(savedInstanceState)
    }
}
