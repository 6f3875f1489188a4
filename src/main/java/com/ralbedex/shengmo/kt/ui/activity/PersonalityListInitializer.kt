/*
 * Returns a new, empty ArrayList of XingGeBean items on each invoke call.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.UserCategoryBean

internal object PersonalityListInitializer : () -> ArrayList<UserCategoryBean.DataBean.XingGeBean> {
    override fun invoke(): ArrayList<UserCategoryBean.DataBean.XingGeBean> = ArrayList()
}
