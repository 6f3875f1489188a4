/*
 * Shows the user's video-authentication screen: a status button, avatar and VIP badge, a grid of
 * privileges, and five mutually exclusive visibility options. initView binds the views, sets the
 * badge and avatar from stored preferences, wires the click handlers and requests privileges at
 * once. loadData then fetches the authentication status and the current visibility setting. Both
 * of those requests call getVideoAuth but parse the reply differently. getVideoAuthState stores
 * the status in authState, which the status button's click handler later reads.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.VideoAuthBean
import com.ralbedex.shengmo.kt.bean.NormalPrivilegeBean
import com.ralbedex.shengmo.kt.bean.NormalPrivilegeData
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.ralbedex.shengmo.kt.ui.activity.VideoAuthActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipPrivilegeAdapter
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

class MyVideoAuthFragment : LazyFragment() {

    /**
     * These five option views are looked up from mRootView on first access and reused afterwards;
     * the other views are bound in initView instead.
     */
    val tvAllSee by lazy {
        mRootView.findViewById<TextView>(R.id.tv_all_see)
    }
    val tvVipSee by lazy {
        mRootView.findViewById<TextView>(R.id.tv_vip_see)
    }
    val tvAuthSee by lazy {
        mRootView.findViewById<TextView>(R.id.tv_auth_see)
    }
    val tvFollowSee by lazy {
        mRootView.findViewById<TextView>(R.id.tv_follow_see)
    }
    val tvSelfSee by lazy {
        mRootView.findViewById<TextView>(R.id.tv_self_see)
    }
    /**
     * Assigned in initView, so reading them earlier throws UninitializedPropertyAccessException;
     * rvNormal is also written from the getPrivilege callback.
     */
    lateinit var ivIcon: ImageView
    lateinit var ivLevel: ImageView
    lateinit var rvNormal: RecyclerView

    /**
     * Holds the last status received by getVideoAuthState and stays empty until that reply
     * arrives, so an early tap matches no status branch.
     */
    var authState: String = ""
    var btState: Button? = null

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_my_video_auth
    }

    override fun initView(rootView: View) {
        ivIcon = rootView.findViewById<ImageView>(R.id.iv_user_icon)
        ivLevel = rootView.findViewById<ImageView>(R.id.iv_user_level)
        btState = rootView.findViewById<Button>(R.id.bt_auth_state)
        rvNormal = rootView.findViewById<RecyclerView>(R.id.rv_privilege)
        // svip is checked first, so a user flagged both "svip" and "vip" gets the svip badge; with
        // neither flag the layout's own image stays.
        if ("1" == getSpValue( "svip", "")) {
            ivLevel.setImageResource(R.drawable.user_svip)
        } else if ("1" == getSpValue( "vip", "")) {
            ivLevel.setImageResource(R.drawable.user_vip)
        }
        // The stored value defaults to an empty string, so the avatar loads only when a head_pic
        // path has been saved.
        if (getSpValue( "head_pic", "").length > 0) {
            val headImg = getSpValue( "head_pic")
            ImageLoader.loadImage(this, headImg, ivIcon)
        }
        btState?.setOnClickListener {
            // The toast does not stop navigation: VideoAuthActivity is started whatever authState
            // holds.
            if (authState == "2") {
                getResourceString(R.string.auth_state_examine_tip).showToast()
            }
            SpKey.isEn()
            VideoAuthActivity.start(activity)
        }
        initSeeListener()
        getPrivilege()
    }

    // Visibility codes: 1 vip, 2 self, 3 all, 4 follow, 5 auth
    fun initSeeListener() {
        // Each option highlights itself locally before sending its code to the server. The
        // highlight stays even when the request fails, and only the toast reports the outcome.
        tvAllSee?.clickDelay {
            refreshAuthType("3")
            setSelfieOpenState("3")
        }
        tvVipSee?.clickDelay {
            refreshAuthType("1")
            setSelfieOpenState("1")
        }
        tvAuthSee?.clickDelay {
            refreshAuthType("5")
            setSelfieOpenState("5")
        }
        tvFollowSee?.clickDelay {
            refreshAuthType("4")
            setSelfieOpenState("4")
        }
        tvSelfSee?.clickDelay {
            refreshAuthType("2")
            setSelfieOpenState("2")
        }
    }

    override fun loadData() {
        getVideoAuthState()
        getSelfieState()
    }

    /**
     * The reply is parsed with GsonUtil into VideoAuthBean. Every status is copied to authState,
     * but only "0", "1" and "2" change the button label; any other code leaves the previous text.
     */
    fun getVideoAuthState() {
        HttpHelper.getInstance().getVideoAuth(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val normalBean: VideoAuthBean? = GsonUtil.GsonToBean(data, VideoAuthBean::class.java)
                normalBean?.let {
                    val result = it.data
                    result?.let {
                        authState = it.status
                        when (it.status) {
                            "0" -> {
                                btState?.text = getResourceString(R.string.auth_state_none)
                            }
                            "1" -> {
                                btState?.text = getResourceString(R.string.auth_state_done)
                            }
                            "2" -> {
                                btState?.text = getResourceString(R.string.auth_state_examine)
                            }
                        }
                    }
                }
            }

            // Failures are ignored, so the button keeps whatever label it had.
            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Calls the same endpoint as getVideoAuthState but reads show_type and uses it to highlight
     * the saved visibility option. A code outside 1–5 leaves all five options grey.
     */
    private fun getSelfieState() {
        HttpHelper.getInstance().getVideoAuth(object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val normalResult: NormalResultBean<VideoAuthBean.DataBean>? = data?.let {
                    // Parse into the generic result wrapper
                    val type = object : TypeToken<NormalResultBean<VideoAuthBean.DataBean>>() {}.type
                    // The anonymous TypeToken subclass keeps the generic argument at runtime; a
                    // plain class literal would lose the DataBean type of data.
                    Gson().fromJson<NormalResultBean<VideoAuthBean.DataBean>>(StringReader(it), type)
                }
                normalResult?.let {
                    val result: VideoAuthBean.DataBean? = it.data
                    result?.let {
                        refreshAuthType(it.show_type)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    /**
     * Shows the server's message on both success and failure, so the user sees the result of each
     * option change.
     */
    private fun setSelfieOpenState(status: String) {
        HttpHelper.getInstance().setVideoAuthOpen(status,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Resets all five options to the grey border and text, then marks at most one. For example,
     * "4" leaves four grey and gives tvFollowSee the chosen border and purple text, while an
     * unknown code leaves all five grey.
     */
    fun refreshAuthType(authType: String) {
        tvAllSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvVipSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvAuthSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvFollowSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvSelfSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvAllSee?.setTextColor(ContextCompat.getColor(activity, R.color.lightGray))
        tvVipSee?.setTextColor(ContextCompat.getColor(activity, R.color.lightGray))
        tvAuthSee?.setTextColor(ContextCompat.getColor(activity, R.color.lightGray))
        tvFollowSee?.setTextColor(ContextCompat.getColor(activity, R.color.lightGray))
        tvSelfSee?.setTextColor(ContextCompat.getColor(activity, R.color.lightGray))
        when (authType) {
            "1" -> {
                tvVipSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvVipSee?.setTextColor(ContextCompat.getColor(activity,R.color.purpleColor))
            }
            "2" -> {
                tvSelfSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvSelfSee?.setTextColor(ContextCompat.getColor(activity,R.color.purpleColor))
            }
            "3" -> {
                tvAllSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAllSee?.setTextColor(ContextCompat.getColor(activity,R.color.purpleColor))
            }
            "4" -> {
                tvFollowSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvFollowSee?.setTextColor(ContextCompat.getColor(activity,R.color.purpleColor))
            }
            "5" -> {
                tvAuthSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAuthSee?.setTextColor(ContextCompat.getColor(activity,R.color.purpleColor))
            }
        }
    }

    /**
     * Fills the privilege grid once the reply arrives. If data or the bean is null, rvNormal gets
     * no adapter or layout manager and stays empty.
     */
    fun getPrivilege() {
        HttpHelper.getInstance().getRolePrivilege(2,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean: NormalPrivilegeBean? = GsonUtil.GsonToBean(data, NormalPrivilegeBean::class.java)
                bean?.let {
                    val privBean: NormalPrivilegeData? = it.data
                    privBean?.let {
                        rvNormal.adapter = VipPrivilegeAdapter(activity, it.list)
                        // Shows the privilege list three items per row.
                        rvNormal.layoutManager = GridLayoutManager(activity, 3)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

}
