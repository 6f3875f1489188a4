package com.ralbedex.shengmo.bean

import com.google.gson.annotations.SerializedName

/**
 * A WeChat prepay order from the server, as WxPayMentTaskManager hands it to WeChat. The timestamp
 * is kept as a string; "package" is a keyword, hence packageX.
 */
class WeChatOrderBean {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null

    @SerializedName("package")
    var packageX: String? = null
}
