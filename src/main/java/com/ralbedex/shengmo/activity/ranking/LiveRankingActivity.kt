package com.ralbedex.shengmo.activity.ranking

/**
 * The live rooms' ranking button opens the same anchors' live ranking as the live tab.
 */
class LiveRankingActivity : NewLiveRankingActivity()
