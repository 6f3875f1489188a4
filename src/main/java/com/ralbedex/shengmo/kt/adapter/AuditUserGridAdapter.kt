/*
 * Extends the home page user grid so each cell shows an audit label and, when its bottom bar is
 * tapped, either fetches that user's audit video or photo or starts a private card application.
 * Binding records the tapped position in mCurrentIndex. getAuthVideo, getAuthPhoto, the tip popups
 * and followUser then read the user at that index, so they act on whichever cell was tapped last.
 * Request failures become tip popups whose confirm button leads to a follow, membership or auth
 * screen, chosen by the failure code. A successful card application re-fetches that item's audit
 * fields and redraws only its cell.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.adapter.HomePageUserGridAdapter
import com.ralbedex.shengmo.bean.AuthVideoUrlBean
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.bean.AuditUserInfoData
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getSpValue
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
 * data is the same list handed to the parent adapter, and refreshItem changes its items in place.
 */
class AuditUserGridAdapter(val context: Context, val data: ArrayList<HomeNewListData.DataBean>) : HomePageUserGridAdapter(context, data) {

    /**
     * Set on each tap and read later inside network callbacks, so a second tap before a reply
     * arrives changes which user those callbacks act on.
     */
    var mCurrentIndex = 0

    override fun onBindViewHolder(holder: HomePageUserHolder, position: Int) {
        // The parent binds the shared cell first, and the audit views are then configured on top
        // of it.
        super.onBindViewHolder(holder, position)
        with(data[position]) {
            // showWith receives true for every audit_type except "-10", including types that have
            // no tap branch below.
            holder.itemView.findViewById<View>(R.id.ll_bottom).showWith(audit_type != "-10")

            holder.itemView.findViewById<TextView>(R.id.tv_item_auth).run {
                // Only the value "1" picks the light gray colour; any other value, null included,
                // gives purple.
                if (audit_type_show_color == "1") {
                    setTextColor(ContextCompat.getColor(this@AuditUserGridAdapter.context, R.color.moreLightGray))
                } else {
                    setTextColor(ContextCompat.getColor(this@AuditUserGridAdapter.context, R.color.purpleColor))
                }
                text = audit_type_show2
            }

            // The listener is replaced on every bind, so it always captures the current position
            // and item.
            holder.itemView.findViewById<View>(R.id.ll_bottom).setOnClickListener {
                mCurrentIndex = position
                // "-20" fetches the video, "-50" branches on card_status and "-60" fetches the
                // photo; any other type ignores the tap.
                when (audit_type) {
                    "-20" -> {
                        getAuthVideo()
                    }
                    "-50" -> {
                        // Status "0" or "3" offers the apply popup and "1" or "2" shows the tip
                        // text; any other status does nothing.
                        when (card_status) {
                            "0", "3" -> showSendApplyPop(position)
                            "1", "2" -> {
                                showToast(card_status_tips)
                                // Admins and the card owner can preview the card directly
                                if (SpKey.isAdmin() || SpKey.isSelf(uid)) {
                                    PreviewSecretCardActivity.start(context, card_id)
                                } else {
                                    when (card_status) {
                                        "0", "3" -> showSendApplyPop(position)
                                    }
                                }
                            }
                        }
                    }
                    "-60" -> {
                        getAuthPhoto()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun getAuthVideo() {
        // apply makes the item at mCurrentIndex the receiver, so uid below is that item's uid.
        data[mCurrentIndex].apply {
            HttpHelper.getInstance().getAuthVideoByUid(uid, object : HttpCodeMsgListener {
                override fun onFail(code: Int, msg: String) {
                    // The failure message becomes a popup whose button depends on the failure
                    // code.
                    showAuthVideoTipPop(msg, code.toString())
                }

                override fun onSuccess(json: String?, msg: String?) {
                    // If the parsed bean or its data is null, no video screen opens.
                    val authVideo = GsonUtil.GsonToBean(json, AuthVideoUrlBean::class.java)
                    authVideo?.let {
                        it.data?.let {
                            SimpleVideoActivity.start(context, it.playurl, "")
                        }
                    }
                }
            })
        }
    }

    fun getAuthPhoto() {
        data[mCurrentIndex].apply {
            HttpHelper.getInstance().getUserAuthPhoto(uid, object : HttpCodeMsgListener {
                override fun onFail(code: Int, msg: String) {
                    showAuthPhotoTipPop(msg, code.toString())
                }

                override fun onSuccess(json: String?, msg: String?) {
                    JSONObject(json).apply {
                        // The preview opens only when card_face holds a non-empty string.
                        val card_face = getJSONObject("data").optString("card_face")
                        if (card_face?.isNotEmpty() == true) {
                            ImageViewUtil.previewImage(context, card_face)
                        }
                    }
                }
            })
        }
    }

    fun showAuthVideoTipPop(msg: String, type: String) {
        // Failure codes "2", "4" and "5" get their own button labels; any other code gets a plain
        // acknowledgement whose confirm does nothing.
        val confirmStr = when (type) {
            "2" -> "关注他"
            "4" -> "去开通"
            "5" -> "去认证"
            else -> "好的"
        }
        context.showSimpleTipPopup(msg, confirmStr) {
            // On confirm, "2" follows the user at mCurrentIndex, "4" opens the member centre and
            // "5" opens MyAuthActivity with 1.
            when (type) {
                "2" -> followUser()
                "4" -> VipMemberCenterActivity.start(context)
                "5" -> MyAuthActivity.start(context, 1)
            }
        }
    }

    /**
     * Uses the same code mapping as showAuthVideoTipPop, except that "5" passes 0 instead of 1 to
     * MyAuthActivity.
     */
    fun showAuthPhotoTipPop(msg: String, type: String) {
        val confirmStr = when (type) {
            "2" -> "关注他"
            "4" -> "去开通"
            "5" -> "去认证"
            else -> "好的"
        }
        context.showSimpleTipPopup(msg, confirmStr) {
            when (type) {
                "2" -> followUser()
                "4" -> VipMemberCenterActivity.start(context)
                "5" -> MyAuthActivity.start(context, 0)
            }
        }
    }

    fun followUser() {
        val uid = data[mCurrentIndex].uid
        // Both outcomes only toast the server message, and no item in data is updated.
        HttpHelper.getInstance().followUser(true, uid, object : HttpCodeMsgListener {
            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }

            override fun onSuccess(json: String?, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }
        })
    }

    private fun showSendApplyPop(index: Int) {
        // The popup body comes from the stored "inviteCardTip" value and falls back to an empty
        // string.
        val mDescTips = getSpValue("inviteCardTip", "")
        val builder = NormalTipsPop.Builder(context).apply {
            setTitle("")
            setInfo(mDescTips)
            setCancelStr("否")
            setConfirmStr("是")
        }
        val privateDialog = builder.build()
        // Both buttons dismiss the popup. Only confirm sends the application, and it uses the
        // index captured at bind time rather than mCurrentIndex.
        privateDialog.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                privateDialog.dismiss()
            }

            override fun confirmClick() {
                privateDialog.dismiss()
                sendInviteCardApply(index)
            }
        })
        privateDialog.showPopupWindow()
    }

    fun sendInviteCardApply(index: Int) {
        with(data[index].uid) {
            HttpHelper.getInstance().sendApply(this, "3",
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                        // After a successful application the item is re-fetched, so its new
                        // card_status and tip text show up in the cell.
                        refreshItem(index)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        // Code 4001 shows a popup that leads to PrivateCardListActivity; any other
                        // failure code is only toasted.
                        if (code == 4001) {
                            context.showSimpleTipPopup(msg, "去设置") {
                                PrivateCardListActivity.start(context)
                            }
                        } else {
                            showToast(msg)
                        }
                    }
                }
            )
        }
    }

    fun refreshItem(index: Int) {
        // The query passes "-50", the audit type of the card branch, which is the only path that
        // reaches here.
        HttpHelper.getInstance().getAuditUserInfo(data[index].uid, "-50",
            object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    val userInfo = GsonUtil.GsonToBean(response, AuditUserInfoData::class.java)
                    // Fields are copied only when retcode is 2000; for any other retcode the item
                    // stays unchanged and no message is shown.
                    if (userInfo.retcode == 2000) {
                        val item = data[index]
                        // Only these three fields are refreshed, so audit_type and the label text
                        // audit_type_show2 keep their old values.
                        item.audit_type_show_color = userInfo.data.audit_type_show_color
                        item.card_status = userInfo.data.card_status
                        item.card_status_tips = userInfo.data.card_status_tips
                        // Redraws just this position, which reruns onBindViewHolder with the
                        // updated item.
                        notifyItemChanged(index)
                    }
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }
            })
    }
}
