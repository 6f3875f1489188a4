/*
 * Holds the request paths for mall gift red-bag endpoints, high-level review listing, passing and
 * refusing, home group recommendations, group-claim review, page introductions and refund
 * threshold records. Callers join each path to a base address elsewhere. Each path is used exactly
 * as written, and the casing of the /Api and /api prefixes differs between entries.
 */
package com.ralbedex.shengmo.http

/**
 * Each const val is inlined into the code that uses it, so after changing a path, that calling
 * code must be rebuilt.
 */
class HttpUrl2 : HttpUrl() {

    companion object {
        //商城赠送列表
        const val LIVE_GIFT_RED_BAG_GIFT_GOODS = "/api/gift/getLiveGiftRedbagMeal"
        //商城赠送
        const val LIVE_GIFT_RED_BAG_SEND = "/Api/Gift/sendLiveGiftRedbag"
        //商城赠送记录
        const val LIVE_GIFT_RED_BAG_RECORD = "/api/gift/getLiveGiftRedbagOrderList"

        //高级审核拉取
        const val HIGH_EXAMINE_LIST = "/Api/Top/checkUserHighList"

        //高级审核通过
        const val HIGH_EXAMINE_PASS = "/Api/Top/batchPass"

        //高级审核拒绝
        const val HIGH_EXAMINE_REFUSE = "/Api/Top/batchDelete"

        //首页群组
        const val HOME_RECOMMEND_GROUP = "/Api/Index/recommendGroupList"

        //申请认领群列表接口
        const val APPLY_CLAIM_GROUP_LIST = "/api/admin/claimGroupList"

        //申请认领群成员列表
        const val CLAIM_GROUP_USER_LIST = "/api/admin/claimGroupUserData"

        //审核申请变群主接口
        const val EXAMINE_GROUP_CLAIM = "/api/admin/changeClaimGroupState"

        const val PAGE_DESC = "/Api/admin/getTypeintroduce"

        const val EDIT_PAGE_DESC = "/Api/admin/editTypeintroduce"

        const val REFUND_THRESHOLD_LIST = "/api/admin/mkrecordlist"

        const val REFUND_THRESHOLD_EXAMINE = "/api/admin/mkRefund"
    }

}
