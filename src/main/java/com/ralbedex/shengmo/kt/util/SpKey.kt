/*
 * Defines the string keys and flags this app uses with getSpValue, plus helpers that read them.
 * Each key is passed to getSpValue with a default, and the stored text is compared to "1" or
 * parsed as an integer. VIP, SVIP, DVIP and group-fold checks also pass when MyApp.isAdmin is "1".
 * The locale helpers read the default locale on every call. Two keys, selfUid and
 * dynamicDraftTids, derive their values from MyApp.uid at the time of access.
 */
package com.ralbedex.shengmo.kt.util

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.http.HttpUrl
import java.util.Locale

/**
 * All members live in the companion object, so callers use SpKey.NAME or SpKey.isVIP() and never
 * need an instance.
 */
class SpKey {
    companion object {
        //团队
        const val ADMIN = "admin"
        //打赏榜
        const val REWARD_SORT = "reward_sort_type"
        //送礼榜
        const val PAY_SORT = "pay_sort"
        //回看规则
        const val PLAY_BACK_RULE = "play_back_rule"
        //通话时长
        const val CALL_SORT = "call_sort"
        //热门查询
        const val HOT_SORT = "hot_sort_type"
        //评论打赏
        const val COMMENT_SORT = "comment_sort_type"
        //播放统计
        const val PLAYBACK_SORT = "playback_sort"
        //认证
        const val AUTH_SORT = "authSort"
        const val CARD_SORT = "cardSort"
        //联系我们
        const val CONTACT_SORT = "contact_sort"
        const val CONTACT_SCREEN = "contact_screen"
        const val LINK_SORT = "link_sort"
        const val LINK_SCREEN = "link_screen"
        //登陆是否隐身
        const val IS_STEALTH_LOGIN = "isStealthLogin"
        //搜索用户列表
        const val SEARCH_USER_HISTORY = "searchUserHistory"
        //搜索动态列表
        const val SEARCH_DYNAMIC_HISTORY = "searchDynamicHistory"
        //搜索消息列表
        const val SEARCH_MESSAGE_HISTORY = "searchMessageHistory"
        //过滤条件
        const val FILTER_GROUP = "groupSwitch"
        //用户过滤
        const val FILTER_USER_SEX = "filterSex"
        const val FILTER_USER_SEXUAL = "filterQx"
        //动态过滤
        const val FILTER_DYNAMIC_SEX = "dynamicSex"
        /**
         * FILTER_DYNAMIC_SEXUAL and DYNAMIC_SEXUAL also share one string, "dynamicSexual", and so
         * one stored entry.
         */
        const val FILTER_DYNAMIC_SEXUAL = "dynamicSexual"
        const val DYNAMIC_SEX = "dynamicSex"
        const val DYNAMIC_SEXUAL = "dynamicSexual"
        const val GROUP_TIPS = "groupTips"
        const val CHAT_SIZE = "chatSize"
        const val CALL_TIME = "callTime"
        const val INVITE_CARD_TIP = "inviteCardTip"
        //直播信息水印
        const val LIVE_WATER_MARK = "liveWaterMark"
        const val LIVE_WATER_MARK_X = "liveWaterMarkX"
        const val LIVE_WATER_MARK_Y = "liveWaterMarkY"
        const val LIVE_WATER_MARK_W = "liveWaterMarkW"
        //直播文字大小
        const val LIVE_TEXT_SIZE = "liveTextSize"
        //直播类型限制
        const val LIVE_TYPE_LIMIT = "liveTypeLimit"
        //直播类型限制提示
        const val LIMIT_LIVE_TIP = "liveTypeLimitTip"
        const val WATER_MARK_TIPS = "waterMarkTips"
        const val ORIGINAL_TIP = "originalTip"
        const val MODLE = "modle"
        //推顶次数记录
        const val PUSH_TOP_NUM = "tuidingrednum"
        //推荐次数记录
        const val RECOMMEND_NUM = "tuijianrednum"
        //评论打赏红点记录
        const val REWARDING_COMMENT_NUM = "rewardingRedNum"
        const val REPORT_NUM = "reportNum"
        const val REWARD_COMMENT_NUM = "jiangrednum"
        const val END_PAGE_TEXT = "endPageText"
        const val CHOOSE_CITY = "chooseCity"
        const val CHOOSE_CITY_NAME = "chooseCityName"
        const val CHOOSE_CITY_CID = "chooseCityCid"
        const val CHOOSE_CITY_PID = "chooseCityPid"
        //检测新版本设置
        const val CHECK_NEW_VERSION = "checkNewVersion"
        const val APP_VERSION = "appVersion"
        const val CLICK_NEW_VERSION = "clickNewVersion"
        const val AUTO_REPLY_NEW = "auto_reply_new"
        const val PRIVATE_CARD_NEW = "private_card_new"
        const val EXPOSURE_NEW = "exposure_new"
        const val WEEK_RANK_DID = "weekRankDid"
        const val SVGA_KEY = "svgaUrl"
        //开播时长
        const val LIVE_DURATION_TIME = "live_duration_time"
        //录制状态
        const val RECORD_STATE = "record_state"
        //电话状态
        const val PHONE_STATE = "phone_state"
        const val HEAD_PIC = "head_pic"
        const val HEAD_URL = "headurl"
        const val MUTE_SPEAK = "nospeak"
        //动态审核
        const val EXAMINE_DATE_SIMPLE = "examineDateSimple"
        const val EXAMINE_DATE_START = "examineDateStart"
        const val EXAMINE_DATE_END = "examineDateEnd"
        const val EXAMINE_DYNAMIC_SORT = "examineDynamicSort"
        const val EXAMINE_DATE_STR_START = "examineDateStrStart"
        const val EXAMINE_DATE_STR_END = "examineDateStrEnd"
        const val EXAMINE_DATE_TYPE = "examineDateType"
        const val DYNAMIC_CATE = "dynamicCate"
        const val CATE_SORT = "cate_sort"
        //未完善圈子
        val dynamicDraftTids: String
            get() = "dynamic_draft_tids_$selfUid"
        //接口路由地址
        const val API_HOST = "api_host"
        //拉流地址
        const val PULL_HOST = "pull_host"
        //图片地址
        const val IMAGE_HOST = "image_host"
        //七牛开关
        const val IS_QI_NIU = "isQiNiu"
        const val IS_QI_NIU_ANCHOR = "isQiNiuAnchor"
        //直播回看开关
        const val SHOW_LIVE_PLAYBACK = "showLivePlayback"
        //开播日志参数
        const val LIVE_STREAM_NAME = "streamName"
        const val LIVE_LOG_ID = "liveLogId"
        //直播类型
        const val LIVE_ANCHOR_TYPE = "liveAnchorType"
        const val SELF_ANCHOR_TYPE = "selfAnchorType"
        const val SHOW_LIVE_RANK = "showLiveRank"
        //七牛推流相关
        const val QN_VIDEO_WIDTH = "video_width"
        const val QN_VIDEO_HEIGHT = "video_height"
        const val QN_VIDEO_FPS = "video_fps"
        const val QN_VIDEO_BITRATE = "video_bitrate"
        //会员状态
        const val SVIP = "svip"
        const val DVIP = "dvip"
        const val VIP = "vip"
        //视频通话默认的豆子数
        const val VIDEO_CHAT_BEAN = "videoChatBean"
        //音频通话默认的豆子数
        const val AUDIO_CHAT_BEAN = "audioChatBean"
        const val LIVE_INDEX = "liveIndex"
        //推荐顺序
        const val VIDEO_SORT = "videoSort"
        const val TRANS_LAN = "translateLanguage"
        const val TRANS_LAN_NAME = "translateLanguageName"
        //默认一级目录
        const val DEFAULT_HOME_PAGE = "default_home_position_type"
        const val DEFAULT_HOME_PAGE_ID = "default_home_position_id"
        //动态一级目录
        const val DEFAULT_DYNAMIC_PAGE = "default_home_dynamic_type"
        const val DEFAULT_DYNAMIC_PAGE_ID = "default_home_dynamic_id"
        //排序内容
        //时间
        const val VALUE_SORT_TIME = "sort_time"
        //观看
        const val VALUE_SORT_WATCH = "sort_watch"
        //豆子
        const val VALUE_SORT_BEANS = "sort_beans"
        /**
         * The SCREEN values are plain integers 1 to 4, rising from 360 to 1080 in name order, not
         * storage keys.
         */
        const val SCREEN_360 = 1
        const val SCREEN_540 = 2
        const val SCREEN_720 = 3
        const val SCREEN_1080 = 4
        //群聊中图片消息控制
        const val GROUP_CHAT_PIC = "group_chatpic_status"
        //私聊中图片消息控制
        const val PRIVATE_CHAT_PIC = "private_chatpic_status"
        const val SHOW_PAY_PAL = "showPayPal"
        const val SHOW_GROUP_SQUARE = "showGroupSquare"
        const val SHOW_SHORT_VIDEO = "showShortVideo"
        const val SHOW_GROUP_LIST = "showGroupList"
        //广场圈子排序
        const val GROUP_SQUARE_INDEX = "groupSquareIndex"
        const val SHOW_LIVE = "showLive"
        const val HIGH_ICON = "highIcon"
        const val SHOW_GROUP_FOLD = "showGroupFold"
        const val HIDE_DYNAMIC_SQUARE = "hide_dynamic_square"
        //关于商店是否审核
        val isStoreExamine: Boolean
            get() = false

        /**
         * Only the exact string "1" counts: "0", "", or "true" all give false.
         */
        fun isAdmin() = MyApp.isAdmin == "1"

        /**
         * A missing VIP entry falls back to "", so a non-admin without the stored "1" is not VIP.
         * An admin is VIP whatever is stored.
         */
        fun isVIP() =  (getSpValue(VIP, "") == "1") || isAdmin()

        /**
         * Follows the same rule as isVIP, but reads the SVIP key.
         */
        fun isSVIP() =  (getSpValue(SVIP, "") == "1") || isAdmin()

        /**
         * Follows the same rule as isVIP, but reads the DVIP key.
         */
        fun isDVIP() = (getSpValue(DVIP, "") == "1") || isAdmin()

        /**
         * A "ja" locale also yields true here, because isOutSide matches it. For example, Japanese
         * gives isLanguageEn false but isEn true.
         */
        fun isEn() = (Locale.getDefault().language == "en") || isOutSide()
        fun isLanguageEn() = (Locale.getDefault().language == "en")
        fun isLanguageJa() = (Locale.getDefault().language == "ja")
        /**
         * Reads Locale.getDefault() twice and matches only the language code, so "en" in any
         * region counts.
         */
        fun isOutSide() = (Locale.getDefault().language == "en") || (Locale.getDefault().language == "ja")
        /**
         * Read fresh on each access, so dynamicDraftTids builds a different key after MyApp.uid
         * changes. For uid "42" the key is "dynamic_draft_tids_42".
         */
        val selfUid: String get() = MyApp.uid
        fun isSelf(uid: String) =  MyApp.uid == uid
        /**
         * Joins the two strings directly with no separator, so url must fit onto whatever
         * HttpUrl.NetPic() returns.
         */
        fun getCompleteUrl(url: String): String = HttpUrl.NetPic() + url
        /**
         * Shown when the stored flag is "1" or the user is an admin, like the VIP checks.
         */
        fun isShowGroupFold(): Boolean = (getSpValue(SHOW_GROUP_FOLD, "") == "1") || isAdmin()
        /**
         * Unlike the VIP checks, this flag and the ones below have no admin override: only a
         * stored "1" turns them on.
         */
        fun showPayPal(): Boolean = (getSpValue(SHOW_PAY_PAL, "") == "1")
        fun showLivePlayback(): Boolean = (getSpValue(SHOW_LIVE_PLAYBACK, "") == "1")
        fun showGroupList(): Boolean = (getSpValue(SHOW_GROUP_LIST, "") == "1")
        /**
         * A missing entry reads as "0" and a non-numeric value such as "abc" parses to null. Both
         * cases give index 0.
         */
        fun getDefaultHomeIndex() =getSpValue(DEFAULT_HOME_PAGE, "0").toIntOrNull() ?: 0
        /**
         * Logs the raw stored string before parsing, then applies the same fallback to 0 for
         * missing or non-numeric values.
         */
        fun getGroupSquareIndex() = getSpValue(GROUP_SQUARE_INDEX, "0").let {
            showLog("group index = $it")
            it
        }.toIntOrNull() ?: 0
        fun showLive(): Boolean = (getSpValue(SHOW_LIVE, "") == "1")

        /** getDefaultHomeIndex as the home pages read it. */
        @get:JvmName("readDefaultHomeIndex")
        val defaultHomeIndex: Int get() = getDefaultHomeIndex()
    }
}
