/*
 * Binds the shared home-page user list as audit rows, where each row's audit_type picks what is
 * shown: "-20" a video cover, "-50" a private-card badge, "-60" a photo cover. A tap first stores
 * the row in mCurrentIndex, and getAuthVideo, getAuthPhoto and followUser read that field to find
 * the user. The media is then fetched by uid, and on success a player or image preview opens. On
 * failure, the server's numeric code picks the prompt's button and what it does. Private cards go
 * through a yes/no popup, then sendInviteCardApply. After a successful fetch or apply, refreshItem
 * reloads the row's audit fields and rebinds it.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.AuthVideoUrlBean
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.bean.AuditUserInfoData
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageViewUtil
import com.ralbedex.shengmo.view.NormalTipsPop

import org.json.JSONObject

/**
 * Shares the same data list with the base adapter, so field edits made in refreshItem are seen by
 * both when the row rebinds.
 */
class AuditUserAdapter(val context: Context,val data: ArrayList<HomeNewListData.DataBean>) : HomePageUserListAdapter(context, data, false) {

    /**
     * Row index of the most recent tap, starting at 0. Every tap path sets it before calling
     * getAuthVideo or getAuthPhoto, and those methods and followUser read it to choose the user.
     */
    var mCurrentIndex: Int = 0

    /**
     * Every view type inflates app_item_hobby_user and gets an AuditUserHolder, so all rows go
     * through the audit binding below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomePageUserListAdapter.HomePageUserHolder {
        return AuditUserHolder(LayoutInflater.from(context).inflate(R.layout.app_item_hobby_user, parent, false))
    }

    inner class AuditUserHolder(itemView: View) : HomePageUserListAdapter.HomePageUserHolder(itemView) {
        /**
         * The base binding runs first; the lines after it overwrite its background and city text
         * and hide the extra-info block.
         */
        override fun display(index: Int) {
            super.display(index)
            itemView.setBackgroundResource(R.drawable.trans_bg)
            val item = data[index]
            val llExtraInfo = itemView.findViewById<View>(R.id.ll_extra_info)
            showWith(llExtraInfo,false)
            tvLayoutUserNormalInfoCity.text = item.introduce

            val llSeeType = itemView.findViewById<View>(R.id.ll_see_type)
            val tvSeeType = itemView.findViewById<TextView>(R.id.tv_see_type)
            val tvSeeTypeTip = itemView.findViewById<TextView>(R.id.tv_see_type_tip)

            // A colour flag of "1" gives the badge a light gray border and text; any other value,
            // including empty, gives purple.
            if(item.audit_type_show_color == "1"){
                llSeeType.setBackgroundResource(R.drawable.bg_border_light_gray_small)
                tvSeeType.setTextColor(ContextCompat.getColor(context,R.color.lightGray))
            }else{
                llSeeType.setBackgroundResource(R.drawable.bg_border_purple_small)
                tvSeeType.setTextColor(ContextCompat.getColor(context,R.color.purpleColor))
            }

            val ivPlay = itemView.findViewById<View>(R.id.iv_play)
            // The play icon is shown only for video audits ("-20").
            showWith(ivPlay,item.audit_type == "-20")

            when(item.audit_type){
                "-20"->{//视频
                    val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)
                    val flVideo = itemView.findViewById<View>(R.id.fl_video)
                    // An empty cover hides the whole cover frame, so the badge below becomes the
                    // only way to open the media.
                    if(item.getCover().isNotEmpty()){
                        showWith(flVideo,true)
                        ivCover.loadUrlPic(item.getCover())
                        ivCover.setOnClickListener {
                            mCurrentIndex = index
                            getAuthVideo()
                        }
                        val tvVideoTips = itemView.findViewById<TextView>(R.id.tv_video_tips)
                        tvVideoTips.text = item.audit_type_title
                    }else{
                        showWith(flVideo,false)
                    }
                }
                "-50"->{//隐私卡
                    if(item.audit_type_show_color == "1"){
                        llSeeType.setBackgroundResource(R.drawable.bg_border_light_gray_small)
                        tvSeeType.setTextColor(ContextCompat.getColor(context,R.color.lightGray))
                    }else{
                        llSeeType.setBackgroundResource(R.drawable.bg_border_purple_small)
                        tvSeeType.setTextColor(ContextCompat.getColor(context,R.color.purpleColor))
                    }
                }
                "-60"->{
                    val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)
                    val flVideo = itemView.findViewById<View>(R.id.fl_video)

                    if(item.getCover().isNotEmpty()){
                        showWith(flVideo,true)
                        ivCover.loadUrlPic(item.getCover())
                        ivCover.setOnClickListener {
                            mCurrentIndex = index
                            getAuthPhoto()
                        }
                        val tvVideoTips = itemView.findViewById<TextView>(R.id.tv_video_tips)
                        tvVideoTips.text = item.audit_type_title
                    }else{
                        showWith(flVideo,false)
                    }
                }
            }

            // For example, "-50" with audit_type_show "查看" shows the badge. "-20" with a non-empty
            // cover hides it, because tapping the cover does the same job. "-20" or "-60" with an
            // empty cover shows it. An empty show text on "-50" hides it.
            val isShowSeeType:Boolean = if(item.audit_type == "-50" && item.audit_type_show.isNotEmpty()){
                true
            }else item.audit_type == "-20" && item.getCover().isEmpty() || item.audit_type == "-60" && item.getCover().isEmpty()

            showWith(llSeeType,isShowSeeType)
            tvSeeType.text = item.audit_type_show

            // Any audit_type other than the three handled ones records the index but does nothing
            // else.
            llSeeType.setOnClickListener {
                mCurrentIndex = index
                if(item.audit_type == "-20"){
                    getAuthVideo()
                }else if(item.audit_type == "-50"){
                    if (SpKey.isAdmin() || SpKey.isSelf(item.uid)) {//管理员和自己不用申请可直接看
                        PreviewSecretCardActivity.start(context, item.card_id)
                    } else {
                        // Status "0" or "3" asks whether to apply, and "1" or "2" only shows the
                        // server's tip text. Any other status ends the click with no feedback.
                        when (item.card_status) {
                            "0", "3" -> {
                                showSendApplyPop(index)
                            }
                            "1", "2" -> {
                                item.card_status_tips.showToast()
                            }
                            else -> return@setOnClickListener
                        }
                    }
                }else if(item.audit_type == "-60"){
                    getAuthPhoto()
                }
            }

            // The tip line is visible only when it has text, so an empty title removes it from the
            // layout.
            showWith(tvSeeTypeTip,item.getAudit_type_title().isNotEmpty())
            tvSeeTypeTip.text = item.getAudit_type_title()
        }
    }

    /**
     * 获取认证视频并播放
     */
    fun getAuthVideo(){
        // The local name shadows the data list. The row is chosen by mCurrentIndex at the moment
        // of the call.
        val data = data[mCurrentIndex]
        HttpHelper.getInstance().getAuthVideoByUid(data.uid,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val authVideoBean = GsonUtil.GsonToBean(data, AuthVideoUrlBean::class.java)
                // A response that parses to null, or that has no data, ends silently with no
                // player and no toast.
                if(authVideoBean?.data != null){
                    SimpleVideoActivity.start(context,authVideoBean.data.playurl,"")
                    // mCurrentIndex is read when the response arrives, so the row refreshed is
                    // whichever was tapped last by then.
                    refreshItem(mCurrentIndex)
                }
            }

            override fun onFail(code: Int, msg: String) {
                // The numeric failure code is passed as a string and chooses the popup's button
                // and action.
                showAuthVideoTipPop(msg,code.toString())
            }

        })
    }

    /**
     * 获取认证照片并预览
     */
    fun getAuthPhoto(){
        val data = data[mCurrentIndex]
        HttpHelper.getInstance().getUserAuthPhoto(data.uid,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // getJSONObject throws if "data" is absent. A missing "card_face" gives an empty
                // string through optString and leads to the "no photo" toast.
                val url= JSONObject(data).getJSONObject("data").optString("card_face")
                if(url.isNotEmpty()){
                    ImageViewUtil.previewImage(context,url)
                    refreshItem(mCurrentIndex)
                }else{
                    "未获取到照片数据".showToast()
                }
            }

            override fun onFail(code: Int, msg: String) {
                showAuthPhotoTipPop(msg,code.toString())
            }

        })
    }

    /**
     * 展示申请权限提示弹窗
     */
    fun showAuthVideoTipPop(msg: String,type: String){
        // The label defaults to "好的". Codes 2, 4 and 5 replace it; for example, code 4 gives
        // "去开通", and confirming opens the VIP center. Any other code shows the message with an
        // action that does nothing.
        var btnStr = "好的"
        when(type){
            "2"->{//关注
                btnStr = "关注他"
            }
            "4"->{//开通
                btnStr = "去开通"
            }
            "5"->{//认证
                btnStr = "去认证"
            }
        }
        showSimpleTipPopup(
            context,
            msg,
            btnStr,
            action = {
                when(type){
                    "2"->{//关注
                        followUser()
                    }
                    "4"->{//开通
                        VipMemberCenterActivity.start(context)
                    }
                    "5"->{//认证
                        // This is the only point where the video and photo popups differ: the
                        // video popup passes 1 to MyAuthActivity.start, the photo popup passes 0.
                        MyAuthActivity.start(context,1)
                    }
                }
            }
        )
    }

    /**
     * 展示申请权限提示弹窗
     */
    fun showAuthPhotoTipPop(msg: String,type: String){
        var btnStr = "好的"
        when(type){
            "2"->{//关注
                btnStr = "关注他"
            }
            "4"->{//开通
                btnStr = "去开通"
            }
            "5"->{//认证
                btnStr = "去认证"
            }
        }
        showSimpleTipPopup(
            context,
            msg,
            btnStr,
            action = {
                when(type){
                    "2"->{//关注
                        followUser()
                    }
                    "4"->{//开通
                        VipMemberCenterActivity.start(context)
                    }
                    "5"->{//认证
                        MyAuthActivity.start(context,0)
                    }
                }
            }
        )
    }

    fun followUser(){
        // Follows the user at mCurrentIndex, passing true. Both success and failure just toast the
        // server's message when it is not null.
        val data = data[mCurrentIndex]
        HttpHelper.getInstance().followUser(true,data.uid,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * 展示申请权限提示弹窗
     */
    private fun showSendApplyPop(index: Int){
        // The popup body comes from the stored "inviteCardTip" value, with an empty string as the
        // default.
        val inviteCardTip = getSpValue("inviteCardTip","")
        val builder = NormalTipsPop.Builder(context)
        builder.setTitle("")
        builder.setInfo(inviteCardTip)
        builder.setCancelStr("否")
        builder.setConfirmStr("是")
        val tipPop = builder.build()
        tipPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener{
            override fun cancelClick() {
                tipPop.dismiss()
            }

            // The popup is dismissed before the request is sent, so the request's result prompts
            // appear on their own.
            override fun confirmClick() {
                tipPop.dismiss()
                sendInviteCardApply(index)
            }
        })
        tipPop.showPopupWindow()
    }

    /**
     * 申请权限
     */
    fun sendInviteCardApply(index: Int) {
        // Applies for access with the row's uid and type "3". The index is captured when the popup
        // was built, not read from mCurrentIndex. On success the row is refreshed so the new card
        // status shows.
        HttpHelper.getInstance().sendApply(data[index].uid, "3", object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                refreshItem(index)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Code 4001 offers a "去设置" popup that opens the private card list; every other
                // failure code only toasts the message.
                if(code == 4001){
                    showSimpleTipPopup(
                        context,
                        msg,
                        "去设置",
                        action = {
                            PrivateCardListActivity.start(context)
                        }
                    )
                }else{
                    msg.showToast()
                }
            }
        })
    }

    /**
     * 刷新
     */
    fun refreshItem(index: Int){
        // Sends the row's uid and audit_type. Only retcode 2000 copies back colour, card status,
        // status tips and title; audit_type_show and the cover stay as they were.
        // notifyItemChanged then makes display rebind just that row.
        HttpHelper.getInstance().getAuditUserInfo(data[index].uid,data[index].audit_type, object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val auditUserInfoData = GsonUtil.GsonToBean(response,AuditUserInfoData::class.java)
                if(auditUserInfoData.retcode == 2000){
                    data[index].audit_type_show_color = auditUserInfoData.data.audit_type_show_color
                    data[index].card_status = auditUserInfoData.data.card_status
                    data[index].card_status_tips = auditUserInfoData.data.card_status_tips
                    data[index].audit_type_title = auditUserInfoData.data.audit_type_title
                    notifyItemChanged(index)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }

}
