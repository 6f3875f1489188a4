/*
 * Translates incoming text messages automatically: each new message from the C2C presenter is
 * checked, and qualifying text goes to HttpHelper.translateText with a target language, while
 * TranslateCallback attaches the result to the message.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.isSystemAccount
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.kt.util.SpKey
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import java.util.Locale

class TranslateMessageListener(
    val activity: TIMC2CChatActivity
) : C2CChatPresenter.OnC2CMessageListener
{

    override fun onReceiveNewMessage(msg: TUIMessageBean?)
    {
        msg?.let {
            if (msg.v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) 
            {
                // Translation runs only for senders that are not system accounts, when
                // SpKey.isOutSide() holds and MyApp.autoTrans is on; null messages and other
                // element types are ignored.
                if (!isSystemAccount(msg.sender) && SpKey.isOutSide() && MyApp.autoTrans) 
                {
                    showLog(msg.v2TIMMessage.textElem.text + "1")
                    var language = getSpValue("translateLanguage", "")
                    // A saved translateLanguage preference wins; if it is null or empty, the
                    // device locale's language code, such as "en", is used.
                    if (language.isNullOrEmpty()) 
                    {
                        language = Locale.getDefault().language
                    }
                    HttpHelper.getInstance()
                        .translateText(
                            msg.v2TIMMessage.textElem.text,
                            language,
                            TranslateCallback(msg, this)
                        )
                }
            }
        }
    }
    
}
