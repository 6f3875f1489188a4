/*
 * Shows a partition's live-stream list page. onCreate reads the partition id and name from the
 * launching intent and sets the title bar. It then embeds a LiveNewPartitionFragment in
 * fl_content, passing the id under the same "tid" key.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.fragment.LiveNewPartitionFragment
import com.ralbedex.shengmo.kt.util.showTransparentBar

/**
 * 新直播列表 - 分区直播
 */
class NewLivePartitionActivity : BaseActivity() {

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val flContent by lazy { findViewById<FrameLayout>(R.id.fl_content) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }

    /**
     * Set once in onCreate. An intent without "tid" yields an empty string, which is still handed
     * to the fragment.
     */
    private lateinit var tid: String
    private lateinit var partName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_new_live_partition)
        showTransparentBar(this)
        tid = intent.getStringExtra("tid") ?: ""
        partName = intent.getStringExtra("part") ?: "分区直播"

        ivBack.setOnClickListener { finish() }
        tvTitle.text = partName
        // INVISIBLE rather than GONE keeps the more button's space, so the title bar lays out as
        // if it were shown.
        ivMore.visibility = View.INVISIBLE
        val fragment = LiveNewPartitionFragment()
        val bundle = Bundle()
        bundle.putString("tid", tid)
        fragment.arguments = bundle
        // Allowing state loss lets the add go through even if onCreate runs after state was saved.
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss()
    }

}
