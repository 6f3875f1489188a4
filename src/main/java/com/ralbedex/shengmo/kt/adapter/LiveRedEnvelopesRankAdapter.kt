package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import com.ralbedex.shengmo.bean.LiveRankBean

/**
 * The live red envelope ranking of one period type: the rows of the anchors' live ranking.
 */
class LiveRedEnvelopesRankAdapter(context: Context, rankList: List<LiveRankBean.DataBean>, type: Int) :
    LiveAnchorRankAdapter(context, rankList, type, 3)
