/*
 * Lets the user pick exactly one chat target, either a single user or a group, and sends it a
 * custom IM share card describing the user passed in through the launching intent.
 * initViewComplete turns the title's text button into a "完成" action wired to sendInvite, then has
 * initData copy the intent extras into sType, uid, content and pic. getFragmentList and
 * getTitleList return parallel tab lists. sendInvite reads selections only from chatFragment's
 * inviteAdapter, checks that exactly one target was chosen, and then serializes the card with Gson
 * and passes it to sendCustomMessage.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v4.app.Fragment
import android.view.View
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.UserShareChatFragment
import com.ralbedex.shengmo.kt.ui.fragment.UserShareRelationShipFragment
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class UserShareActivity : StatisticalDetailActivity() {

    /**
     * Lazy delegates return the same instance on every getFragmentList call. A rebuilt list
     * never holds duplicate fragment objects.
     */
    val chatFragment: UserShareChatFragment by lazy { UserShareChatFragment() }
    /**
     * The chat fragment plus these three relationship fragments fill the tabs, in the same order
     * as the titles in getTitleList.
     */
    val nearFragment: UserShareRelationShipFragment by lazy { UserShareRelationShipFragment.newInstance(1) }
    val followFragment: UserShareRelationShipFragment by lazy { UserShareRelationShipFragment.newInstance(2) }
    val lookFragment: UserShareRelationShipFragment by lazy { UserShareRelationShipFragment.newInstance(3) }
    /**
     * Filled from the "leixing" extra, defaulting to 0, and sent as the card's shareType.
     */
    var sType: Int = 0
    /**
     * Sent as both Newid and userId in the card.
     */
    var uid = ""
    var pic = ""
    var content = ""

    /**
     * The click listener reads the extra-backed fields only when tapped, so calling initData after
     * wiring it still fills them before any send.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.text = "完成"
        tvNormalTitleMore.setOnClickListener {
            sendInvite()
        }
        initData()
    }

    /**
     * The index order here must match getTitleList: chat, near, follow, look.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        return mutableListOf<Fragment>().apply {
            clear()
            add(chatFragment)
            add(nearFragment)
            add(followFragment)
            add(lookFragment)
        }
    }

    override fun getTitleList(): MutableList<String> {
        return mutableListOf<String>().apply {
            add("聊天")
            add("附近")
            add("关注")
            add("查看")
        }
    }

    /**
     * 分享并发送邀请
     * */
    private fun sendInvite() {
        // 单聊用户 id 列表 / 群 id 列表
        val selectedIdList = chatFragment.inviteAdapter?.getChooseUserId().orEmpty()
        // Despite its name, this holds group ids from getChooseGroupId. With a null adapter,
        // orEmpty turns both lists empty, which triggers the "pick at least one" toast.
        val selectedRelationUids = chatFragment.inviteAdapter?.getChooseGroupId().orEmpty()
        if (selectedIdList.isEmpty() && selectedRelationUids.isEmpty()) {
            ToastUtil.show(this, "请至少选择一个")
            return
        }

        // The selection total must be exactly one. For example, 1 user and 0 groups passes, but 2
        // users, or 1 user and 1 group, is rejected. So at most one send branch below runs, and
        // index 0 exists in whichever list is non-empty.
        if (selectedIdList.size + selectedRelationUids.size != 1) {
            ToastUtil.show(this, "只能选择一个")
            return
        }
        val selectedRelationUids2 = mutableListOf<String>()
        selectedIdList.forEach {
            // 去重
            if (!selectedRelationUids2.contains(it)) {
                selectedRelationUids2.add(it)
            }
        }
        var tempSelectedRelationsStr = ""
        var tempSelectedRelationsStr2 = ""
        if (selectedRelationUids2.isNotEmpty()) {
            selectedRelationUids2.forEach {
                tempSelectedRelationsStr += (tempSelectedRelationsStr + it + ",")
            }
            tempSelectedRelationsStr = tempSelectedRelationsStr.substring(
                0,
                tempSelectedRelationsStr.length - 1
            )
        }
        if (selectedRelationUids.isNotEmpty()) {
            selectedRelationUids.forEach {
                tempSelectedRelationsStr2 += (tempSelectedRelationsStr2 + it + ",")
            }
            tempSelectedRelationsStr2 = tempSelectedRelationsStr2.substring(
                0,
                tempSelectedRelationsStr2.length - 1
            )
        }
        // Both branches build the same payload. Only the boolean, which is false here and true for
        // groups, and the receiver id differ.
        if (selectedIdList.isNotEmpty()) {
            // 分享对应的item
            sendCustomMessage(
                GsonUtil.toJson(
                    ShareItemUIMessageBean.ShareItemMessageBean(
                        contentDict = ShareItemUIMessageBean.ShareItemContentBean(
                            contTitle = "[同好推荐]",
                            Newid = uid,
                            userId = uid,
                            content = content,
                            icon = pic,
                            shareType = sType
                        ),
                        costomMassageType = "costomMassageTypeServiceShare"
                    )
                ).toByteArray(),
                false,
                selectedIdList[0],
                object : V2TIMValueCallback<V2TIMMessage> {
                    // Success closes the activity, ending the share flow.
                    override fun onSuccess(p0: V2TIMMessage?) {
                        showToast("分享成功")
                        finish()
                    }

                    // On failure the activity stays open with the selection intact, so the user
                    // can tap again. A null p1 shows as the text "null" in the toast.
                    override fun onError(p0: Int, p1: String?) {
                        showToast("分享失败 $p1")
                    }
                })
        }
        if (selectedRelationUids.isNotEmpty()) {
            // 分享到群
            sendCustomMessage(
                GsonUtil.toJson(
                    ShareItemUIMessageBean.ShareItemMessageBean(
                        contentDict = ShareItemUIMessageBean.ShareItemContentBean(
                            contTitle = "[同好推荐]",
                            Newid = uid,
                            userId = uid,
                            content = content,
                            icon = pic,
                            shareType = sType
                        ),
                        costomMassageType = "costomMassageTypeServiceShare"
                    )
                ).toByteArray(),
                true,
                selectedRelationUids[0],
                object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(p0: V2TIMMessage?) {
                        showToast("分享成功")
                        finish()
                    }

                    override fun onError(p0: Int, p1: String?) {
                        showToast("分享失败 $p1")
                    }
                })
        }
    }

    //跳转过来的数据
    fun initData() {
        val intent = intent
        if (intent != null) {
            sType = intent.getIntExtra("leixing", 0)
            // Missing string extras become empty strings, so these fields are never null.
            uid = intent.getStringExtra("id") ?: ""
            content = intent.getStringExtra("content") ?: ""
            pic = intent.getStringExtra("pic") ?: ""
        }
    }

    override fun getPageTitle(): String = "同好分享"
}
