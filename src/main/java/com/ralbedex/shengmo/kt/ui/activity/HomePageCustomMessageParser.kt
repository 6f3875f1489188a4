/*
 * Turns a chat SDK message that carries a custom element into the matching UI message bean for
 * display. The element's bytes are decoded to text and checked for the costomMassageType key. The
 * text is then parsed as JSON, and the key's value is matched against a fixed list of type
 * strings. Each match creates a new bean and hands it the whole message through onProcessMessage.
 * A payload without the key, a missing key value or an unknown type yields null.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.tim.newtim.custom_message.ApplyCardUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.ApplyPhotoUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.FlashUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftRedBagUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.GroupInviteUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.ImageTextUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.InviteExperienceUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LiveAnchorUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LiveDetectionImageTextUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LocationUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.PageGuideUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.PrivateCardUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.RedBagUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.RichTextUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.TipUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.WarnUIMessageBean
import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import org.json.JSONObject

class HomePageCustomMessageParser : ChatMessageParser.CustomMessageMessageParserListener {

    /**
     * Implements ChatMessageParser's custom-message listener and returns either a filled bean or
     * null; every return leaves from inside the customElem apply block.
     */
    override fun parserMessage(message: V2TIMMessage?): TUIMessageBean? {
        // A null message throws NullPointerException here; after this line the compiler treats
        // message as non-null, so it can be passed to onProcessMessage below.
        message!!
        message.customElem.apply {
            // Decodes the payload bytes with the platform default charset; the same bytes are
            // decoded again for the log line and for the JSON parse.
            val customMsgData = String(data)
            // This is a plain substring test on the raw text, so the key name appearing anywhere,
            // even inside a value, passes the gate; payloads without it return null with no JSON
            // parsing.
            if (customMsgData.contains("costomMassageType")) {
                LogUtil.d("cc message = ${String(data)}")
                // JSONObject throws JSONException when the text is not a JSON object, and nothing
                // here catches it. opt gives Kotlin null for an absent key, but JSONObject.NULL
                // when the value is JSON null.
                val messageType = JSONObject(String(data)).opt("costomMassageType")
                // Example: the payload {"text":"costomMassageType"} passes the substring test, but
                // the key is absent at the top level, so opt returns null and the method returns
                // null here.
                messageType ?: return null
                // messageType is Any?, so == calls equals, and only a string value equal to one of
                // these names character for character matches. A number or JSONObject.NULL falls
                // through to the final else. The names mix costomMassage and customMessage
                // spellings and must be kept exactly as written.
                return if (messageType == "costomMassageTypeGift") {
                    // apply runs onProcessMessage on the new bean and then yields that same bean
                    // as the branch's value; every branch below follows this pattern.
                    GiftUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeSystem") {
                    TipUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeRed") {
                    RedBagUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeOnePhoto") {
                    FlashUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeAddress") {
                    LocationUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeServiceShare") {
                    ShareItemUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeJoinGroup") {
                    GroupInviteUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeLiveAnchor") {
                    LiveAnchorUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageImageText") {
                    ImageTextUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeSystemRichText") {
                    RichTextUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeWarnText") {
                    WarnUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeCustomFace") {
                    CustomFaceUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypePrivateCard") {
                    PrivateCardUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageImageTextPopup") {
                    LiveDetectionImageTextUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeApplyPhoto") {
                    ApplyPhotoUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeAppGuide") {
                    PageGuideUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeApplyCard") {
                    ApplyCardUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "customMessageTypeInviteExperience") {
                    InviteExperienceUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else if (messageType == "costomMassageTypeRedGift") {
                    GiftRedBagUIMessageBean().apply {
                        onProcessMessage(message)
                    }
                } else {
                    // An unrecognised type string returns null, the same outcome as a payload
                    // without the key.
                    null
                }
            } else {
                return null
            }
        }
    }

}
