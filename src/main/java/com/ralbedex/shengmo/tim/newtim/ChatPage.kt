package com.ralbedex.shengmo.tim.newtim

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.ui.activity.dynamic.DynamicChooseAddressActivity
import com.ralbedex.shengmo.kt.ui.view.CustomFaceMenuPop
import com.ralbedex.shengmo.kt.ui.view.SendCollectPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.adapter.CustomFaceAdapter
import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.kt.bean.SessionInfoData
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.FlashUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LocationUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * What the one-to-one and the group chat pages share: the chat's background, the face panel (the
 * user's face sets, a set's faces, the collected faces, all sent on a tap), gifts, the flash photo,
 * the collections and the location of the input's extras, and the report / mark / revoke calls of the message menu.
 */
interface ChatPage {
    var firstFaceLoad: Boolean
    var menuAdapter: CustomFaceMenuAdapter?
    val collectFaceList: ArrayList<CollectFaceData>

    fun pageActivity(): Activity
    fun pageChatView(): ChatView
    fun pageChatId(): String
    fun pageBackground(): ImageView

    /** The user's face sets, into the menu above the face grid. */
    fun initCustomFaceData()

    /** The chat's own background (SessionBgActivity sets it): a colour "#RRGGBB" or a picture. */
    fun getSessionInfo() {
        HttpHelper.getInstance().getSessionInfo(pageChatId(), object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val background = GsonUtil.GsonToBean(response, SessionInfoData::class.java)?.data?.chat_background
                if (background.isNullOrEmpty() || pageActivity().isFinishing) return
                pageChatView().setBackgroundColor(Color.TRANSPARENT)
                if (background.startsWith("#")) {
                    pageBackground().setBackgroundColor(Color.parseColor(background))
                } else {
                    ImageLoader.loadImage(pageActivity(), background, pageBackground())
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    /**
     * The face panel: on its first opening the face sets load into the menu, a set's faces into the
     * grid, the collected faces on their tab; "+" goes to the face shop.
     */
    fun initFaceMenu()

    /** A collected face's long press: move it to the front or delete it; the faces then reload. */
    fun showFacePop(item: CollectFaceData, itemView: View) {
        val pop = CustomFaceMenuPop(pageActivity(), item.gif_url, item.gif_name)
        val reload = object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                showToast(msg)
                initCollectFace()
            }

            override fun onFail(code: Int, msg: String?) = showToast(msg)
        }
        pop.setFaceListener(object : CustomFaceMenuPop.OnFaceListener {
            override fun doFaceMove() = HttpHelper.getInstance().moveCollectEmoji(item.gif_id, reload)
            override fun doFaceDelete() = HttpHelper.getInstance().deleteCollectEmoji(item.gif_id, reload)
        })
        pop.showPopupWindowDown(itemView)
    }

    /** Shows one set's faces; a tap sends the face. */
    fun initCustomFace(children: List<CustomFaceItem>) {
        val adapter = CustomFaceAdapter(pageActivity(), children)
        pageChatView().inputLayout.faceFragment.customFaceView.apply {
            this.adapter = adapter
            layoutManager = GridLayoutManager(pageActivity(), 4)
        }
        adapter.onSimpleItemListener = object : OnSimpleItemListener {
            override fun onItemListener(position: Int) = sendCustomFaceMessage(children[position])
        }
    }

    /** The collected faces into the face panel, sent like the others when tapped. */
    fun initCollectFace()

    fun sendCustomFaceMessage(item: CustomFaceItem) {
        val content = CustomFaceUIMessageBean.CustomFaceContentBean("表情", item.emoticon_id, item.emoticon_name,
                item.emoticon_pic, item.emoticon_url)
        val json = GsonUtil.toJson(CustomFaceUIMessageBean.CustomFaceMessageBean(contentDict = content))
        pageChatView().sendMessage(ChatMessageBuilder.buildCustomMessage(json, "[表情]", "[表情]".toByteArray()), false)
    }

    fun sendGiftMessage(contentBean: GiftUIMessageBean.GiftContentBean) {
        val json = GsonUtil.toJson(GiftUIMessageBean.GiftMessageBean(contentDict = contentBean))
        pageChatView().sendMessage(ChatMessageBuilder.buildCustomMessage(json, "[礼物]", "[礼物]".toByteArray()), false)
    }

    /**
     * The chat's flash photo (type 1): with the camera and the storage allowed, one picture is
     * picked; onChatActivityResult uploads and sends it.
     */
    fun requestPermission(type: Int) {
        XXPermissions.with(pageActivity()).permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all && type == 1) {
                            ImageSelector.builder().useCamera(true).setMaxSelectCount(1).setCrop(false)
                                    .start(pageActivity(), REQUEST_FLASH)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        showToast(pageActivity().getString(R.string.chat_flash_permission_fail))
                    }
                })
    }

    /** The user's collections (dynamics, topics, guides, playbacks): one chosen is sent into the chat. */
    fun showSendCollectPop() {
        val pop = SendCollectPop(pageActivity(), pageActivity() is TIMGroupChatActivity, pageChatId())
        pop.setSendCollectListener(object : SendCollectPop.OnSendCollectListener {
            override fun doSendCollect(msg: TUIMessageBean) {
                pageChatView().sendMessage(msg, false)
                pop.dismiss()
            }
        })
        pop.showPopupWindow()
    }

    /** A place chosen on the address page goes into the chat as a location message. */
    fun gotoSendLocationPage() {
        pageActivity().startActivityForResult(Intent(pageActivity(), DynamicChooseAddressActivity::class.java), REQUEST_LOCATION)
    }

    /** The results of the flash photo and the location pages; true when one of them was handled. */
    fun onChatActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK || data == null) return false
        when (requestCode) {
            REQUEST_FLASH -> {
                val path = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)?.firstOrNull() ?: return true
                HttpHelper.getInstance().uploadFlash(path, "6", object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val url = GsonUtil.GsonToBean(data, BeanIcon::class.java)?.data ?: return
                        val json = GsonUtil.toJson(FlashUIMessageBean.FlashMessageBean(contentDict = FlashUIMessageBean.FlashContentBean(picUrl = url)))
                        pageChatView().sendMessage(ChatMessageBuilder.buildCustomMessage(json, "[闪照]", "[闪照]".toByteArray()), false)
                    }

                    override fun onFail(code: Int, msg: String?) = showToast(msg)
                })
            }
            REQUEST_LOCATION -> {
                val content = LocationUIMessageBean.LocationContentBean(addressName = data.getStringExtra("content") ?: "",
                        latitude = data.getStringExtra("lat") ?: "", longitude = data.getStringExtra("lng") ?: "")
                val json = GsonUtil.toJson(LocationUIMessageBean.LocationMessageBean(contentDict = content))
                pageChatView().sendMessage(ChatMessageBuilder.buildCustomMessage(json, "[位置]", "[位置]".toByteArray()), false)
            }
            else -> return false
        }
        return true
    }

    fun reportMessage(uid: String, text: String, picUrl: String) {
        HttpHelper.getInstance().reportChatMessage(uid, "", text, picUrl, TIMC2CChatReportAllCallback())
    }

    fun markMessage(uid: String, text: String, picUrl: String) {
        HttpHelper.getInstance().markChatMessage(uid, text, picUrl, ReportMuteCallback())
    }

    fun revokeMessage(gid: String, seq: String) {
        HttpHelper.getInstance().revokeGroupMessage(gid, seq, TIMC2CChatRevokeListener())
    }

    companion object {
        const val REQUEST_FLASH = 10011
        const val REQUEST_LOCATION = 10012
    }
}
