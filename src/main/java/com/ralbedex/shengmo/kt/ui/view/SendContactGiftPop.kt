/*
 * A popup anchored to the bottom of the screen that loads one user's contact-unlock state for a
 * single contact type. It then either offers a gift that unlocks the contact or shows the account
 * with a copy button. The init block stores uid and type, then calls refreshData. refreshData
 * fetches the state, stores the list entry whose type matches in mGiftBean, and calls initView to
 * bind it. sendGift sends the gift for that entry and on success calls refreshData again, so the
 * view rebinds from fresh server data. It then starts an animation screen.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.SendGiftResultBean
import com.ralbedex.shengmo.bean.UserContactStateBean
import com.ralbedex.shengmo.kt.ui.activity.SVGAAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.SimpleAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.ContactUserListActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader

import razerdp.basepopup.BasePopupWindow

/**
 * uid selects whose contact state is requested. type is compared with each returned entry's type
 * to choose which entry this popup shows.
 */
class SendContactGiftPop(context: Context, uid: String, type: String) : BasePopupWindow(context) {
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_pop_title) }
    val tvTopTitle: TextView by lazy { findViewById<TextView>(R.id.tv_pop_top_title) }
    val tvCode: TextView by lazy { findViewById<TextView>(R.id.tv_pop_code) }
    val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_pop_name) }
    val tvBean: TextView by lazy { findViewById<TextView>(R.id.tv_pop_beans) }
    val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_pop_confirm) }
    val ivIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_pop_gift) }
    val ivRank: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_left) }
    val tvMark: TextView by lazy { findViewById<TextView>(R.id.tv_pop_mark) }
    val tvMore: TextView by lazy { findViewById<TextView>(R.id.tv_pop_more) }
    val tvTime: TextView by lazy { findViewById<TextView>(R.id.tv_pop_time) }
    /**
     * Assigned only inside refreshData's success callback. Reading it before a successful fetch
     * throws UninitializedPropertyAccessException, so initView and sendGift depend on that fetch
     * having completed.
     */
    lateinit var mGiftBean: UserContactStateBean.DataBean.ListBean
    lateinit var  mUid:String
    lateinit var  mType:String
    lateinit var mContext:Context
    /**
     * The fields are assigned before refreshData runs because the request reads mUid immediately
     * and the callback compares against mType.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        mUid = uid
        mType = type
        mContext = context
        refreshData()
        // Tapping the left title icon opens the same contact user list as tvMore.
        ivRank.setOnClickListener {
            ContactUserListActivity.start(context)
        }
    }

    fun initView() {
        ImageLoader.loadImage(mContext, ivIcon, mGiftBean.gift_image)
        tvName.setText(mGiftBean.gift_name)
        tvBean.setText("${mGiftBean.gift_beans}魔豆")
        tvTitle.setText(if (mGiftBean.type == "1") "微信：" else "QQ：")
        tvTitle.setText(mGiftBean.tips)
        // When remark is empty, tvMark is not touched, so it keeps whatever text it already had.
        if (mGiftBean.remark.isNotEmpty()) tvMark.setText("门槛说明:" + mGiftBean.remark)
        tvTime.setText(mGiftBean.send_desc)
        // Only "0" and "1" are handled. Any other is_send value leaves the buttons, texts and
        // visibility from the previous bind or the layout.
        when (mGiftBean.is_send) {
            "0"->{
                tvCode.setText("赠送礼物后显示")
                tvCode.setText("")
                tvCode.setOnClickListener {
                    "赠送门槛礼物后显示".showToast()
                }
                tvConfirm.setText("赠送礼物")
                tvConfirm.setOnClickListener {
                    // This is the only entry point to sendGift, so a gift can be sent only while
                    // the entry reports is_send "0".
                    sendGift()
                }
                tvTopTitle.setText(if (mGiftBean.type == "1") "解锁微信" else "解锁QQ")
                tvName.visibility=View.VISIBLE
                tvBean.visibility=View.VISIBLE
                ivIcon.visibility=View.VISIBLE
            }
            "1"->{
                tvCode.setText(mGiftBean.account_no)
                tvCode.setText("")
                tvCode.setOnClickListener {

                }
                tvConfirm.setText("点击复制")
                tvConfirm.setOnClickListener {
                    // Copies account_no to the system clipboard as plain text.
                    val clip =context. getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clip.setPrimaryClip( ClipData.newPlainText("Label",mGiftBean.account_no))
                    "已复制到剪贴板".showToast()

                }

                // In the "1" state, the gift name, price and icon are hidden.
                tvName.visibility=View.GONE
                tvBean.visibility=View.GONE
                ivIcon.visibility=View.GONE

            }
        }
        tvMore.setOnClickListener {
            ContactUserListActivity.start(context)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_contact_gift_pop)
    }

    fun sendGift() {
        // Sends the entry id and gift id from mGiftBean; the remaining arguments are fixed.
        HttpHelper.getInstance()
            .sendGift(
                7,
                mGiftBean.id,
                0,
                mGiftBean.gift_id,
                "1",
                false,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        msg?.showToast()
                        // The popup re-fetches right away, so if the server now reports is_send
                        // "1", initView switches to the copy state.
                        refreshData()
                        val mBean = GsonUtil.GsonToBean(data, SendGiftResultBean::class.java)
                        // No animation starts when data is null. A non-empty gift_svgaurl opens
                        // SVGAAnimActivity; otherwise SimpleAnimActivity shows gift_image.
                        if (mBean.data != null) {
                            if (mBean.data.gift_svgaurl.isNotEmpty()) {
                                SVGAAnimActivity.start(
                                    context, mBean.data.gift_svgaurl
                                )
                            } else {
                                SimpleAnimActivity.start(
                                    context,
                                    mBean.data.gift_image
                                )
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        msg?.showToast()
                    }

                })
    }

    fun refreshData() {
        HttpHelper.getInstance().getContactState(
            mUid,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val contactBean = GsonUtil.GsonToBean(data, UserContactStateBean::class.java)
                    // The safe calls cover a null parse result, missing data or an empty list. In
                    // those cases nothing is bound.
                    if (contactBean?.data?.list?.isNotEmpty() == true) {
                        for (bean in contactBean.data.list) {
                            // Every entry with a matching type is bound in turn, so when several
                            // share a type, the last one in the list stays in mGiftBean.
                            if (bean.type == mType) {
                                mGiftBean = bean
                                initView()
                            }
                        }
                    }
                }

                // Failures are ignored. On first load this leaves the popup showing only its
                // layout defaults.
                override fun onFail(code: Int, msg: String?) {

                }

            })
    }

}
