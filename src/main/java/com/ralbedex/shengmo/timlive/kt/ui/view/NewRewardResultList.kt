package com.ralbedex.shengmo.timlive.kt.ui.view

import com.ralbedex.shengmo.bean.LotteryDrawResultBean

//全部礼包奖励列表
val NewRewardResultList = { arrayListOf<LotteryDrawResultBean.DataBean.ListBean>() }
