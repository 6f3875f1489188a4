/*
 * Base for single-fragment pages: onCreate inflates a shared layout, wires back handling and the
 * light status bar, adds the subclass's fragment into fl_content, then calls initViewComplete.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.showLightBarFit

/**
 * 一般碎片页面
 */
abstract class NormalFragmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_normal_fragment)
        setBackEvent(this)
        showLightBarFit(this)
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss()
        initViewComplete()
    }

    /**
     * 初始化Fragment
     */
    abstract val fragment: Fragment

    /**
     * Runs right after the commit, which executes asynchronously, so the fragment may not be
     * attached yet.
     */
    open fun initViewComplete() {}

}
