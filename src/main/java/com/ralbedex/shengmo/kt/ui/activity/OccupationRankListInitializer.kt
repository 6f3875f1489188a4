/*
 * Returns a new, empty ArrayList of DengJiBean items on each invoke call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.UserCategoryBean

internal object OccupationRankListInitializer :
    () -> ArrayList<UserCategoryBean.DataBean.DengJiBean> {
    override fun invoke(): ArrayList<UserCategoryBean.DataBean.DengJiBean> = ArrayList()
}
