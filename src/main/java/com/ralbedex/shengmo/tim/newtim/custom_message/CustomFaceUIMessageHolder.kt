/*
 * Draws a face message in the chat list and wires its gestures. layoutVariableViews strips the
 * bubble background and padding and loads the face image from the parsed content's url. A tap
 * opens CustomFaceDetailActivity with that content, and a long press builds a ChatPopMenu. The
 * menu can revoke, forward to ShareFaceActivity, or add the face url to the user's collection
 * through HttpHelper. Every activity here is started from the application instance rather than an
 * Activity.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.eventbus.CollectFaceChangeEvent
import com.ralbedex.shengmo.kt.ui.activity.CustomFaceDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.ShareFaceActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.ImageLoader
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.ChatPopMenu
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder
import org.greenrobot.eventbus.EventBus

class CustomFaceUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    override fun getVariableLayout(): Int = R.layout.app_layout_message_custom_face

    private val ivFace by lazy { itemView.findViewById<ImageView>(R.id.iv_message_image) }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Other message types return at once and leave the views as the base holder set them.
        if (msg !is CustomFaceUIMessageBean) return
        msgArea.setBackgroundResource(R.color.transparent)
        msgArea.setPadding(0, 0, 0, 0)
        // With no parsed content, no image is loaded and no tap listener is set here, but the
        // long-press menu below is still attached.
        msg.customMessageContent?.let { content ->
            ImageLoader.loadImage(MyApp.getInstance(), content.url, ivFace)
            msgContentFrame.setOnClickListener {
                val i = Intent(MyApp.instance, CustomFaceDetailActivity::class.java)
                // CustomFaceContentBean implements Serializable, which lets the whole bean travel
                // as one extra under "extraData".
                i.putExtra("extraData", content)
                // Starting an activity from the application context rather than an Activity
                // context requires a new task flag.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApp.instance.startActivity(i)
            }
        }
        msgContentFrame.setOnLongClickListener {
            showFaceMenu(msgContentFrame, msg)
            // Returning true marks the long press as consumed.
            true
        }
    }


    private fun showFaceMenu(contentView: View, msg: CustomFaceUIMessageBean) {
        val menu = ChatPopMenu(MyApp.instance)
        menu.setShowFaces(false)
        val list: MutableList<ChatPopMenu.ChatPopMenuAction> = ArrayList()
        // Only messages sent by the current user get the revoke entry, so the menu holds either
        // three actions or just forward and add face.
        if (msg.isSelf) {
            val menuAction = ChatPopMenu.ChatPopMenuAction()
            menuAction.setActionName("撤回")
            menuAction.setActionIcon(R.drawable.pop_menu_revoke)
            menuAction.setActionClickListener(object : ChatPopMenu.ChatPopMenuAction.OnClickListener {
                override fun onClick() {
                    revokeMessage(msg)
                }
            })
            list.add(menuAction)
        }
        val menuActionForward = ChatPopMenu.ChatPopMenuAction()
        menuActionForward.setActionName("转发")
        menuActionForward.setActionIcon(R.drawable.pop_menu_forward)
        menuActionForward.setActionClickListener(object : ChatPopMenu.ChatPopMenuAction.OnClickListener {
            override fun onClick() {
                // Forwarding sends the content fields as four separate extras rather than the
                // bean; nothing opens if content is null.
                msg.customMessageContent?.let {
                    val intent = Intent(MyApp.instance, ShareFaceActivity::class.java)
                    intent.putExtra("id",it.id)
                    intent.putExtra("name",it.name)
                    intent.putExtra("pic",it.pic)
                    intent.putExtra("url",it.url)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.instance.startActivity(intent)
                }
            }
        })
        list.add(menuActionForward)
        val menuActionAddFace = ChatPopMenu.ChatPopMenuAction()
        menuActionAddFace.setActionName("添加表情")
        menuActionAddFace.setActionIcon(R.drawable.pop_menu_add_face)
        menuActionAddFace.setActionClickListener(object : ChatPopMenu.ChatPopMenuAction.OnClickListener {
            override fun onClick() {
                // Only the image url goes to the server; nothing is sent if the content or its url
                // is null.
                msg.customMessageContent?.url?.run {
                    addCollectFace(this)
                }
            }
        })
        list.add(menuActionAddFace)
        menu.setChatPopMenuActionList(list)
        menu.show(contentView, 20)
    }

    /**
     * Group messages are revoked through the app's server with the group id and the message
     * sequence as a string; other messages go straight through the IM SDK. Success does nothing
     * here, and a failure shows the returned text as a toast.
     */
    fun revokeMessage(msg : TUIMessageBean) {
        if (msg.isGroup) {
            HttpHelper.getInstance().revokeGroupMessage(
                msg.groupId,
                msg.msgSeq.toString(),
                object :HttpListener{
                    override fun onSuccess(data: String?) {
                    }

                    // This msg parameter shadows the outer message and holds the error text.
                    override fun onFail(msg: String?) {
                        msg?.let { showToast(it) }
                    }

                }
            )
        }
        else {
            V2TIMManager.getMessageManager().revokeMessage(
                msg.v2TIMMessage,
                object : V2TIMCallback {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, desc: String) {
                        showToast(desc)
                    }
                }
            )
        }
    }

    private fun addCollectFace(url : String) {
        HttpHelper.getInstance().addCollectEmoji(url,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // After toasting any server message, the event is posted for subscribers of
                // CollectFaceChangeEvent to pick up the changed collection.
                EventBus.getDefault().post(CollectFaceChangeEvent(""))
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }
}
