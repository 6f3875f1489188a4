/*
 * Returns a new, empty ArrayList of XingQuBean items on each invoke call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.UserCategoryBean

internal object HobbyListInitializer : () -> ArrayList<UserCategoryBean.DataBean.XingQuBean> {
    override fun invoke(): ArrayList<UserCategoryBean.DataBean.XingQuBean> = ArrayList()
}
