/*
 * Binds a grid of user cards into a RecyclerView and turns a tap on each card's auth label into a
 * network lookup or a private-card request. onBindViewHolder hands the avatar, online, identity,
 * age, sex and city views to HomePageUserHolder.display, then wires the auth label, whose click
 * stores the row in mCurrentIndex before dispatching on audit_type. getAuthVideo, getAuthPhoto and
 * followUser read their user from userList[mCurrentIndex], so that index must be set before any of
 * them runs. A failed lookup opens a tip popup whose confirm action depends on a type code. A sent
 * card request is followed by refreshItem, which patches the row's card fields and redraws it.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.AuthVideoUrlBean
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.AuditUserInfoData
import com.ralbedex.shengmo.kt.bean.FastUserBean
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showSexBg
import com.ralbedex.shengmo.kt.util.showSexImg
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.ImageViewUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.UserIdentityUtils
import com.ralbedex.shengmo.view.NormalTipsPop
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds the caller's list by reference; refreshItem changes its elements in place, and
 * getItemCount follows its current size.
 */
class AuditUserGridAdapter2(val context: Context,val userList: ArrayList<HomeNewListData.DataBean>) : RecyclerView.Adapter<AuditUserGridAdapter2.HomePageUserHolder>() {

    /**
     * Reachable as a plain Java field or through the setter below; a non-null listener is the
     * condition for a card tap to open the user's profile page.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * Row of the last tapped auth label, shared by getAuthVideo, getAuthPhoto and followUser. It
     * is also read again inside their failure callbacks, so those see whichever row was tapped
     * most recently when the response arrives.
     */
    var mCurrentIndex = 0


    override fun onBindViewHolder(holder: HomePageUserHolder, position: Int) {
        // Fills the common card views first; the auth label handling below is redone on each bind
        // because its click captures this position and item.
        holder.display(position)
        val item = userList[position]
        val tvItemAuth = holder.itemView.findViewById(R.id.tv_item_auth) as View
        // The auth label stays visible for every audit_type except "-10".
        tvItemAuth.showWith(item.audit_type != "-10")
        val textView = holder.itemView.findViewById(R.id.tv_item_auth) as TextView
        if ("1" == item.audit_type_show_color) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        textView.text = item.audit_type_show2
        val tvItemAuth2 = holder.itemView.findViewById(R.id.tv_item_auth) as View
        tvItemAuth2.setOnClickListener{
            // Must be recorded before the lookups below, which find their user through
            // mCurrentIndex rather than a parameter.
            mCurrentIndex = position

            // Codes "-60" and "-20" fetch the auth photo or video, and "-50" handles the private
            // card; any other code does nothing on tap.
            when(item.audit_type){
                "-60" -> getAuthPhoto()
                "-20" -> getAuthVideo()
                "-50" -> {
                    // Admins and the card's owner preview the card directly and skip the request
                    // flow.
                    if (SpKey.isAdmin() || SpKey.isSelf(item.uid)){
                        PreviewSecretCardActivity.start(context, item.card_id)
                        return@setOnClickListener
                    }
                    // Status "0" or "3" offers to send an apply request, and "1" or "2" only shows
                    // the server's tip text; other statuses are ignored.
                    when (item.card_status) {
                        "0","3" -> {
                            showSendApplyPop(position)
                        }
                        "1","2" -> showToast(item.card_status_tips)
                        else -> {
                        }
                    }
                }
            }


        }


    }



    //查询是否已认证视频
    fun getAuthVideo(){
        val uid = userList[mCurrentIndex].uid
        // On success the JSON is parsed into AuthVideoUrlBean and its playurl is opened in
        // SimpleVideoActivity; a missing bean or data field does nothing.
        HttpHelper.getInstance().getAuthVideoByUid(uid, object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val videoData = GsonUtil.GsonToBean(data, AuthVideoUrlBean::class.java)
                if (null != videoData && null != videoData.data){
                    val dataBean = videoData.data
                    val playurl = dataBean.playurl
                    SimpleVideoActivity.start(context, playurl, "")
                }
            }

            // The failure message and the row's audit_type go to showAuthVideoTipPop, which picks
            // the popup's button from that code.
            override fun onFail(code: Int, msg: String) {
                val currentItem = userList[mCurrentIndex]
                val auditType = currentItem.audit_type

                showAuthVideoTipPop(msg, auditType)
            }

        })
    }

    //查看认证图
    fun getAuthPhoto(){
        val currentItem = userList[mCurrentIndex]
        val uid = currentItem.uid
        HttpHelper.getInstance().getUserAuthPhoto(uid, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // data is parsed as a JSON object whose "data" object must exist, or getJSONObject
                // throws; optString gives an empty string for a missing card_face, which the
                // length check then skips.
                val jsonObject = JSONObject(data)
                val dataJsonObject = jsonObject.getJSONObject("data")
                val cardFace = dataJsonObject.optString("card_face")
                if (null != cardFace && cardFace.length > 0){
                    ImageViewUtil.previewImage(context, cardFace)
                }
            }

            override fun onFail(code: Int, msg: String) {
                val currentItem = userList[mCurrentIndex]
                val auditType = currentItem.audit_type
                showAuthPhotoTipPop(msg, auditType)
            }

        })
    }

    /**
     * The same type string sets both the confirm label and, inside the confirm callback, the
     * action. "2" follows the user, "5" opens MyAuthActivity with 1, and "4" opens the VIP center;
     * any other type keeps the default label and runs no extra action.
     */
    fun showAuthVideoTipPop(msg:String, type:String){
        var confirmText = "好的"
        when(type){
            "2" ->{
                //关注他
                confirmText = "关注他"
            }
            "5" ->{
                //立即认证
                confirmText = "去认证"
            }
            "4" ->{
                confirmText = "去开通"
            }
        }
        context.showSimpleTipPopup(msg, confirmText) {
            when(type){
                "2" ->{
                    //关注他
                   followUser()
                }
                "5" ->{
                    //立即认证
                    MyAuthActivity.start(context, 1)
                }
                "4" ->{
                   VipMemberCenterActivity.start(context)
                }
            }
        }
    }

    /**
     * Same as showAuthVideoTipPop, except that code "5" opens MyAuthActivity with 0 instead of 1.
     */
    fun showAuthPhotoTipPop(msg:String, type:String){
        var confirmText = "好的"
        when(type){
            "2" ->{
                //关注他
                confirmText = "关注他"
            }
            "5" ->{
                //立即认证
                confirmText = "去认证"
            }
            "4" ->{
                confirmText = "去开通"
            }
        }
        context.showSimpleTipPopup(msg, confirmText) {
            when(type){
                "2" ->{
                    //关注他
                    followUser()
                }
                "5" ->{
                    //立即认证
                    MyAuthActivity.start(context, 0)
                }
                "4" ->{
                    VipMemberCenterActivity.start(context)
                }
            }
        }
    }

    //关注
    fun followUser(){
        val item = userList[mCurrentIndex]
        val uid = item.uid
        // Sends a follow request for the uid at mCurrentIndex, passing true as the first argument.
        // Both outcomes only toast the server message, and skip the toast when that message is
        // null.
        HttpHelper.getInstance().followUser(true, uid, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { it1 -> showToast(it1) }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { it1 -> showToast(it1) }
            }

        })
    }


    /**
     * 显示发送申请弹框
     *
     */
    private fun showSendApplyPop(index: Int) {
        // The body text comes from the stored "inviteCardTip" value, empty when nothing is stored;
        // the title is left blank.
        val s = getSpValue("inviteCardTip", "")
        val builder = NormalTipsPop.Builder(context)
        builder.setTitle("")
        builder.setInfo(s)
        builder.setCancelStr("否")
        builder.setConfirmStr("是")
        val tipPop = builder.build()
        tipPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                tipPop.dismiss()
            }

            override fun confirmClick() {
                // The popup is closed first, then the request is sent for the row index captured
                // when the popup was built.
                tipPop.dismiss()
                //发送申请
                sendInviteCardApply(index)
            }
        })
        tipPop.showPopupWindow()
    }

    fun sendInviteCardApply(index: Int) {
        // Sends an apply with the fixed type "3" for the row's uid; index is the bound position
        // captured at tap time, not mCurrentIndex.
        HttpHelper.getInstance()
            .sendApply(
                userList[index].getUid(),
                "3",
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                        // After a success the row is queried again, so its card status and tips
                        // reflect the new request.
                        refreshItem(index)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        // Code 4001 gets a popup whose confirm opens PrivateCardListActivity;
                        // every other failure is a toast.
                        if (code == 4001){
                            context.showSimpleTipPopup(msg, "去设置"){
                                PrivateCardListActivity.start(context)
                            }
                        }else{
                            showToast(msg)
                        }

                    }
                })

    }

    /**
     * 查询审核资料 刷新item
     *
     */
    fun refreshItem(index: Int) {
        // Queries audit info for code "-50". Only when the parsed retcode is 2000 does it copy the
        // colour flag, card status and tips into the existing list item. notifyItemChanged then
        // rebinds that row, so the label text and click branch use the new values.
        HttpHelper.getInstance()
            .getAuditUserInfo(
                userList[index].getUid(),
                "-50",
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        val auditUserInfoBean =
                            GsonUtil.GsonToBean(response, AuditUserInfoData::class.java)
                        if (auditUserInfoBean.retcode == 2000) {
                            val item = userList[index]
                            item.audit_type_show_color = auditUserInfoBean.data.audit_type_show_color
                            item.card_status = auditUserInfoBean.data.card_status
                            item.card_status_tips = auditUserInfoBean.data.card_status_tips
                            notifyItemChanged(index)
                        }

                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                    }
                })

    }

    /**
     * Returns a new FastUserBean copied from the row on every call. onlinestate becomes its string
     * form (1 gives "1"), and wealth and charm come from wealth_val_new and charm_val_new.
     */
    fun buildFastUser(index: Int): FastUserBean? {
        val dataBean = userList[index]
        val dataBean2 = FastUserBean()
        dataBean2.uid = dataBean.uid
        dataBean2.head_pic = dataBean.head_pic
        dataBean2.nickname = dataBean.nickname
        dataBean2.role_url = dataBean.role_url
        dataBean2.role_frame = dataBean.role_frame
        dataBean2.onlinestate = """${dataBean.onlinestate}"""
        dataBean2.sex = dataBean.sex
        dataBean2.age = dataBean.age
        dataBean2.role = dataBean.role
        dataBean2.wealth_val = dataBean.wealth_val_new
        dataBean2.charm_val = dataBean.charm_val_new
        dataBean2.realname = dataBean.realname
        dataBean2.video_auth_status = dataBean.video_auth_status
        dataBean2.realids = dataBean.realids
        return dataBean2
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HomePageUserHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_auth_user_grid, parent, false)
        return HomePageUserHolder(inflate)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    /**
     * Inner, so it can read userList, context and onSimpleItemListener from the adapter.
     */
    inner class HomePageUserHolder(itemView: View?) : RecyclerView.ViewHolder(itemView){
        /**
         * Each view is looked up once, on first access, and kept for the holder's lifetime; the !!
         * uses in display assume the layout contains every one of these ids.
         */
        val ivItemHomepageUserIcon by lazy { itemView?.findViewById(R.id.iv_item_homepage_user_icon) as ImageView? }
        val viewItemHomepageUserOnline by lazy { itemView?.findViewById(R.id.view_item_homepage_user_online) as View? }
        val ivItemHomepageUserLevel by lazy { itemView?.findViewById(R.id.iv_item_homepage_user_level) as ImageView? }
        val tvItemHomepageUserCity by lazy { itemView?.findViewById(R.id.tv_item_homepage_user_city) as TextView? }
        val ivLayoutUserNormalInfoSex by lazy { itemView?.findViewById(R.id.iv_layout_user_normal_info_sex) as ImageView? }
        val tvLayoutUserNormalInfoAge by lazy { itemView?.findViewById(R.id.tv_layout_user_normal_info_age) as TextView? }
        val llLayoutUserNormalInfoSexAge by lazy { itemView?.findViewById(R.id.ll_layout_user_normal_info_sex_age) as LinearLayout? }
        fun display(index: Int){
            val item = userList[index]
            // An empty avatar, or one equal to HttpUrl.NetPic(), shows the default image;
            // otherwise ImageLoader loads it with the same default as placeholder.
            if (TextUtil.isEmpty(item.head_pic) || item.head_pic == HttpUrl.NetPic()) {
                ivItemHomepageUserIcon!!.setImageResource(R.mipmap.morentouxiang)
            } else {
                ImageLoader.loadImage(context, item.head_pic, ivItemHomepageUserIcon, R.mipmap.morentouxiang)
            }
            // Only onlinestate 0 hides the online dot; any other value shows it.
            if (item.onlinestate == 0) {
                viewItemHomepageUserOnline!!.visibility = View.GONE
            } else {
                viewItemHomepageUserOnline!!.visibility = View.VISIBLE
            }

            UserIdentityUtils.showIdentity(
                context,
                item.head_pic,
                item.uid,
                item.is_volunteer,
                item.is_admin,
                item.svipannual,
                item.svip,
                item.vipannual,
                item.vip,
                item.bkvip,
                item.blvip,
                ivItemHomepageUserLevel
            )
            tvLayoutUserNormalInfoAge!!.text = item.age
            llLayoutUserNormalInfoSexAge!!.showSexBg(item.sex)
            ivLayoutUserNormalInfoSex!!.showSexImg(item.sex)
            // A location_city_switch of "1", or an empty city and an empty province, gives the
            // placeholder text. Otherwise city is shown, even when only province is set, which
            // leaves the text empty.
            if ("1" == item.location_city_switch) {
                tvItemHomepageUserCity!!.text = "未知"
            } else if (TextUtil.isEmpty(item.city) && TextUtil.isEmpty(item.province)) {
                tvItemHomepageUserCity!!.text = "未知"
            } else {
                tvItemHomepageUserCity!!.visibility = View.VISIBLE
                tvItemHomepageUserCity!!.text = item.city
            }
            // showWith(false), the helper that toggles the auth label above, is applied to the
            // city view after its text is set.
            tvItemHomepageUserCity?.showWith(false)
            // index and item belong to this bind. The tap opens UserInfoActivity with the uid and
            // a FastUserBean, but only when a listener has been set.
            itemView.setOnClickListener {
                onSimpleItemListener?.let {
                    UserInfoActivity.start(context, item.uid, buildFastUser(index))
                }
            }


        }
    }
}
