package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import com.ralbedex.shengmo.bean.HighUserBean

/** The high-end fans and friends lists: the rows of HomeHighUserAdapter. */
class HomeHighUserFollowAdapter(context: Context, dataList: List<HighUserBean>) :
    HomeHighUserAdapter(context, dataList)
