package com.ralbedex.shengmo.kt.ui.activity.statistical

/** The tab screens of a user's relations and records; initViewPagerComplete follows the pager's set-up. */
abstract class RelationShipDetailActivity : StatisticalDetailActivity() {

    open fun initViewPagerComplete() {}

    override fun initViewPageComplete() {
        super.initViewPageComplete()
        initViewPagerComplete()
    }
}
