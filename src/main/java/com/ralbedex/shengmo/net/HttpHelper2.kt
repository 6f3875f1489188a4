/*
 * Wraps a set of server endpoints as one-line calls, each of which builds a fresh string-to-string
 * parameter map (or none) and hands it, with a fixed path and the caller's HttpCallback, to the
 * shared HttpHelper's basePost. No method returns anything or inspects a response, so results
 * reach the caller only through whatever basePost does with the callback. The only state kept is
 * the lazily fetched HttpHelper, so the methods may be called in any order. Numbers and booleans
 * are turned into text here before sending, and paths go out exactly as written.
 */
package com.ralbedex.shengmo.net

import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.util.keyToSimpleMap

object HttpHelper2 {
    /**
     * Fetched through getInstance on the first call of any method below and reused after that; the
     * default mode of by lazy synchronizes that first access.
     */
    private val httphelper: HttpHelper by lazy {
        HttpHelper.getInstance()
    }
    //---------------------------------------------以下代码未进行数据处理------------------------------------------------------------------

    fun getNormalGiftInfo(id: String, callback: HttpCallback) {
        // Uses a path constant from HttpUrl rather than a literal, and the id travels under the
        // key gift_id, built with keyToSimpleMap.
        httphelper.basePost(HttpUrl.getGiftInfo, "gift_id".keyToSimpleMap(id), callback)
    }

    fun getAnchorLevelPrivilege(callback: HttpCallback) {
        // This is the basePost overload with no parameter map, which every endpoint here that
        // takes only a callback uses.
        httphelper.basePost("/Api/UserInfo/getAnchorLevelPrivilege", callback)
    }

    //设置神秘信息
    fun editLiveMysteriousState(type: Int, callback: HttpCallback) {
        // The Int type is sent as decimal text, so 3 becomes "3".
        httphelper.basePost("/Api/UserInfo/setUserSecret", "type".keyToSimpleMap(type.toString()), callback)
    }

    //分享直播间邀请好友
    fun inviteLiveRoom(uid: String, callback: HttpCallback) {
        httphelper.basePost("/Api/Live/shareAnchorLiveRoom", "uid".keyToSimpleMap(uid), callback)
    }

    //获取直播相关规则
    fun getLiveRelatedConfig(callback: HttpCallback) {
        httphelper.basePost("/Api/Live/getLiveRule", callback)
    }

    //获取类型简介列表   --后台
    fun getTypeIntroList(callback: HttpCallback) {
        httphelper.basePost("/Api/admin/getTypeintroduce", callback)
    }

    //修改类型简介   --后台
    fun editTypeIntro(id: String, isShow: Boolean, content: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = id
        // The flag is encoded as "1" for shown and "0" for hidden, so editTypeIntro(id, true,
        // text, cb) sends status "1".
        map["status"] = if (isShow) "1" else "0"
        map["introduce"] = content
        httphelper.basePost("/Api/admin/editTypeintroduce", map, callback)
    }

    //获取审核俱乐部列表
    fun getExamineGroupClaimList(page: Int, callback: HttpCallback) {
        // The page number goes out as text with no bound or default applied, so 0 or a negative
        // value reaches the server unchanged.
        httphelper.basePost("/api/admin/claimGroupList", "page".keyToSimpleMap(page.toString()), callback)
    }

    //获取群主认证申请人群成员列表
    fun getClaimGroupUserList(gid: String, callback: HttpCallback) {
        httphelper.basePost("/api/admin/claimGroupUserData", "gid".keyToSimpleMap(gid.toString()), callback)
    }

    //审核俱乐部申请
    fun examineGroupClaim(gid: String, uid: String, type: Int, callback: HttpCallback) {
        // A new map is built on each call, so concurrent calls never share parameters; gid, uid
        // and the Int type are all sent as strings.
        val map: HashMap<String, String> = HashMap()
        map["gid"] = gid
        map["uid"] = uid
        map["type"] = type.toString()
        httphelper.basePost("/api/admin/changeClaimGroupState", map, callback)
    }

    //获取莫媱门槛退款列表
    fun getExamineThresholdRefundList(page: Int, callback: HttpCallback) {
        httphelper.basePost("/api/admin/mkrecordlist", "page".keyToSimpleMap(page.toString()), callback)
    }

    //审核莫媱门槛退款
    fun examineThresholdRefund(id: String, type: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = id
        map["type"] = type.toString()
        httphelper.basePost("/api/admin/mkRefund", map, callback)
    }

    //专属直播红包礼物集合
    fun getLiveGiftRedBagGiftGoods(uid: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // The uid argument is posted as anchor_uid, the same key sendLiveGiftRedBag uses.
        map["anchor_uid"] = uid
        httphelper.basePost("/api/gift/getLiveGiftRedbagMeal", map, callback)
    }

    //直播间送礼物接口（专属红包）
    fun sendLiveGiftRedBag(id: String, uid: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = id
        map["anchor_uid"] = uid
        httphelper.basePost("/Api/Gift/sendLiveGiftRedbag", map, callback)
    }

    //获取直播红包记录列表(专属直播红包礼物记录查看)
    fun getLiveGiftRedBagRecord(type: Int, page: Int, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // Both filters are turned into text, so type 1 and page 2 send type "1" and page "2".
        map["type"] = type.toString()
        map["page"] = page.toString()
        httphelper.basePost("/api/gift/getLiveGiftRedbagOrderList", map, callback)
    }

    //获取多人直播红包领取人列表（新）
    fun getRedBagReceiveList(orderId: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // Sent under the lowercase key orderid, while the path comes from HttpUrl.
        map["orderid"] = orderId.toString()
        httphelper.basePost(HttpUrl.getLiveRedBagHistoryListNew, map, callback)
    }

    //首页俱乐部推荐
    fun getHomeRecommendGroup(callback: HttpCallback) {
        httphelper.basePost("/Api/Index/recommendGroupList", callback)
    }

    //获取快捷表情包
    fun getFastEmoji(id: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // The id argument is posted under the key position, not id.
        map["position"] = id
        httphelper.basePost(HttpUrl.emojiDetail, map, callback)
    }

    //审核优推列表
    fun getExamineHighUserList(type: String, isBusiness: String, page: Int, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // type fills is_check, and isBusiness is passed through untouched, so callers must supply
        // text in the server's expected form.
        map["is_check"] = type.toString()
        map["is_business"] = isBusiness
        map["page"] = page.toString()
        httphelper.basePost("/Api/Top/checkUserHighList", map, callback)
    }

    //批量通过优推
    fun highExaminePass(ids: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // The ids string goes out as a single record_id value; any joining of several ids is left
        // to the caller.
        map["record_id"] = ids
        httphelper.basePost("/Api/Top/batchPass", map, callback)
    }

    //批量拒绝优推
    fun highExamineRefuse(id: String, reason: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["record_id"] = id
        map["reason"] = reason
        httphelper.basePost("/Api/Top/batchDelete", map, callback)
    }

    //审核高级认证列表
    fun getExamineHighAuthList(type: Int, page: Int, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["type"] = type.toString()
        map["page"] = page.toString()
        httphelper.basePost("/Api/admin/highAuthList", map, callback)
    }

    //审核俱乐部资料列表
    fun getExamineGroupInfoList(page: Int, type: String, start: String, end: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["page"] = page.toString()
        map["type"] = type
        // start and end are forwarded verbatim, so their format is whatever the caller passes, and
        // an empty string is sent as empty rather than left out.
        map["start"] = start
        map["end"] = end
        httphelper.basePost("/Api/admin/groupEditList", map, callback)
    }

    //批量通过俱乐部资料
    fun passGroupEdit(gids: String, callback: HttpCallback) {
        // gids is sent as one string under a single key.
        httphelper.basePost("/Api/admin/passGroupEdit", "gids".keyToSimpleMap(gids), callback)
    }

    //拒绝俱乐部资料
    fun rejectGroupEdit(gid: String, type: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["gid"] = gid
        map["type"] = type
        httphelper.basePost("/Api/admin/rejectGroupEdit", map, callback)
    }

    //审核申诉列表
    fun getExamineAppealList(type: Int, page: Int, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["type"] = type.toString()
        map["page"] = page.toString()
        httphelper.basePost("/Api/admin/appealList", map, callback)
    }

    //处理申诉
    fun handleAppeal(id: String, status: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // status is a String here, unlike the Int type of the list call above, and it is sent
        // without any check.
        map["id"] = id
        map["status"] = status
        httphelper.basePost("/Api/admin/handleAppeal", map, callback)
    }

    //提交账号申诉
    fun commitAppeal(content: String, pics: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        // pics is one string, so any set of images must be encoded into it before calling.
        map["content"] = content
        map["pics"] = pics
        httphelper.basePost("/Api/UserInfo/commitAppeal", map, callback)
    }

    //礼物墙礼物详情
    fun getGiftWallGiftDetail(uid: String, giftId: String, callback: HttpCallback) {
        val map: HashMap<String, String> = HashMap()
        map["uid"] = uid
        map["gift_id"] = giftId
        httphelper.basePost("/Api/Gift/giftWallGiftDetail", map, callback)
    }

    //礼物墙礼物动画
    fun getGiftExhibitionAnim(uid: String, giftId: String, callback: HttpCallback) {
        // Takes the same uid and gift_id pair as getGiftWallGiftDetail but posts to the animation
        // endpoint.
        val map: HashMap<String, String> = HashMap()
        map["uid"] = uid
        map["gift_id"] = giftId
        httphelper.basePost("/Api/Gift/giftExhibitionAnim", map, callback)
    }

    //每日签到
    fun dailySign(callback: HttpCallback) {
        // No parameter map is sent, and each call posts the same request again with no local guard
        // against repeats.
        httphelper.basePost("/Api/UserInfo/dailySign", callback)
    }

    //签到礼物
    fun getDailySignGift(callback: HttpCallback) {
        httphelper.basePost("/Api/UserInfo/dailySignGift", callback)
    }

    //签到礼物详情
    fun getDailyGiftDetail(id: String, callback: HttpCallback) {
        httphelper.basePost("/Api/UserInfo/dailyGiftDetail", "id".keyToSimpleMap(id), callback)
    }
}
