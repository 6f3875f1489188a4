/*
 * The page's state comes from one getGroupInfo request started in onCreate. showGroup copies the
 * reply into imGid, role, mFansClub, mInviteLimit and groupName, shows or hides the member-only
 * buttons by role, and chooses what the single action button does. The member list is requested
 * only after that reply has been drawn. The clear, quit, reward and claim handlers are set once in
 * onCreate and read gid and role when tapped, so they act on the latest reply.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.GroupDetailBean
import com.ralbedex.shengmo.kt.bean.GroupDetailData
import com.ralbedex.shengmo.kt.ui.view.GroupBuyTicketPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.view.GroupClaimPop

/**
 * A group's page: picture, name, number, introduction and members; a member enters the group chat,
 * clears its messages or leaves (the owner dissolves it); anybody else applies to join, or takes up
 * the invitation the page was opened from ("inviteState" 1).
 */
class GroupDetailActivity : BaseActivity() {

    companion object {
        /**
         * Opens the page without an invitation and not from the group's chat.
         */
        @JvmStatic
        fun start(context: Context, gid: String) = start(context, gid, 0, false)

        /** inviteState 1: opened from an invitation; fromChat: opened from the group's chat. */
        @JvmStatic
        fun start(context: Context, gid: String, inviteState: Int, fromChat: Boolean) {
            context.startActivity(Intent(context, GroupDetailActivity::class.java)
                    .putExtra("groupId", gid)
                    .putExtra("inviteState", inviteState)
                    .putExtra("fromChat", fromChat))
        }

        /**
         * ROLE_NONE means not a member, so showGroup hides clear, quit and reward for it.
         * ROLE_OWNER turns quit into dissolve and shows edit. Any other role value counts as a
         * plain member.
         */
        const val ROLE_NONE = 0
        const val ROLE_OWNER = 3
    }

    /**
     * gid is the id every HTTP call here uses. imGid, filled from im_gid, is what goes to the
     * group chat and to the edit page.
     */
    var gid = ""
    var imGid = ""
    var role = ROLE_NONE
    var mFansClub = false
    var mInviteLimit = false
    val llGroupInfo: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_group_info) }
    val gvMember: GridView by lazy { findViewById<GridView>(R.id.gv_member) }
    private val ivGroupPic by lazy { findViewById<ImageView>(R.id.iv_group_pic) }
    private val tvGroupName by lazy { findViewById<TextView>(R.id.tv_group_name) }
    private val tvGroupNum by lazy { findViewById<TextView>(R.id.tv_group_num) }
    private val tvGroupIntro by lazy { findViewById<TextView>(R.id.tv_group_intro) }
    private val tvGroupMember by lazy { findViewById<TextView>(R.id.tv_group_member) }
    private val tvGroupAction by lazy { findViewById<TextView>(R.id.tv_group_action) }
    private val tvClearChat by lazy { findViewById<TextView>(R.id.tv_group_clear_chat) }
    private val tvQuitGroup by lazy { findViewById<TextView>(R.id.tv_group_quit) }
    private val tvEditGroup by lazy { findViewById<TextView>(R.id.tv_group_edit) }
    private val tvRewardGroup by lazy { findViewById<TextView>(R.id.tv_group_reward) }
    private val tvClaimGroup by lazy { findViewById<TextView>(R.id.tv_group_claim) }
    private var groupName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_group_detail)
        gid = intent.getStringExtra("groupId") ?: ""
        findViewById<View>(R.id.iv_group_back).setOnClickListener { finish() }
        tvClearChat.setOnClickListener {
            AlertDialog.Builder(this).setMessage(R.string.group_clear_chat_tip)
                    .setPositiveButton(R.string.group_confirm, ClearChatClickListener(this))
                    .setNegativeButton(R.string.group_cancel, ClearChatDismissListener)
                    .show()
        }
        tvQuitGroup.setOnClickListener {
            // role is read at tap time, so an owner's dialog asks to dissolve and quitGroup gets
            // dissolve = true.
            val dissolve = role == ROLE_OWNER
            AlertDialog.Builder(this)
                    .setMessage(if (dissolve) R.string.group_dissolve_tip else R.string.group_quit_tip)
                    .setPositiveButton(R.string.group_confirm) { dialog, _ ->
                        dialog.dismiss()
                        HttpHelper.getInstance().quitGroup(gid, dissolve, OperateGroupListener())
                        // The page closes as soon as the request is sent, without waiting for its
                        // reply.
                        finish()
                    }
                    .setNegativeButton(R.string.group_cancel, QuitOrDissolutionDismissListener)
                    .show()
        }
        // A RewardGroupAction is built with this activity and invoked at once.
        tvRewardGroup.setOnClickListener { RewardGroupAction(this)() }
        tvClaimGroup.setOnClickListener { GroupClaimPop(this, gid).showPopupWindow() }
        getGroupInfo()
    }

    /** Loads the group's page and then its members. */
    fun getGroupInfo() {
        HttpHelper.getInstance().getGroupInfo(gid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A reply that fails to parse or has no data ends here, and nothing is drawn. A
                // page already finishing is not drawn either.
                val group = GsonUtil.GsonToBean(data, GroupDetailBean::class.java)?.data ?: return
                if (isFinishing) return
                showGroup(group)
                // The member request starts only after a group reply has been drawn, and it
                // receives the group's leader.
                HttpHelper.getInstance().getGroupMember(gid, GroupMemberInfoListener(this@GroupDetailActivity, group.leader))
            }

            override fun onFail(code: Int, msg: String?) = showToast(msg)
        })
    }

    private fun showGroup(group: GroupDetailData) {
        imGid = group.im_gid
        role = group.role
        // Only the exact string "1" turns these flags on; any other value, empty included, leaves
        // them false.
        mFansClub = group.is_fans_club == "1"
        mInviteLimit = group.invite_limit == "1"
        groupName = group.groupname
        ImageLoader.loadImage(this, group.group_pic, ivGroupPic)
        tvGroupName.text = group.groupname
        tvGroupNum.text = getString(R.string.group_number, group.group_num)
        tvGroupIntro.text = group.introduce
        tvGroupMember.text = getString(R.string.group_member_count, group.member, group.max_member)
        val member = role != ROLE_NONE
        tvClearChat.visibility = if (member) View.VISIBLE else View.GONE
        tvQuitGroup.visibility = if (member) View.VISIBLE else View.GONE
        tvQuitGroup.setText(if (role == ROLE_OWNER) R.string.group_dissolve else R.string.group_quit)
        tvRewardGroup.visibility = if (member) View.VISIBLE else View.GONE
        // Claim appears only for a non-member whose group has is_claim "1".
        tvClaimGroup.visibility = if (!member && group.is_claim == "1") View.VISIBLE else View.GONE
        tvEditGroup.visibility = if (role == ROLE_OWNER) View.VISIBLE else View.GONE
        // The listener is reset on each reply and captures that reply's group. It passes imGid,
        // not gid, as "groupId", and groupType is "2" for a fans club and "1" otherwise.
        tvEditGroup.setOnClickListener {
            startActivity(Intent(this, EditGroupInfoActivity::class.java).putExtra("groupId", imGid)
                    .putExtra("groupicon", group.group_pic).putExtra("name", group.groupname)
                    .putExtra("groupType", if (mFansClub) "2" else "1"))
        }
        when {
            // The branch order sets priority. A member always gets enter-chat, even when the page
            // was opened from an invitation. The invitation comes before the fans club, and only
            // the remaining non-members get a plain apply.
            member -> {
                tvGroupAction.setText(R.string.group_enter_chat)
                tvGroupAction.setOnClickListener {
                    // When the page was opened from this group's chat, finishing returns to it
                    // instead of starting a second chat screen.
                    if (intent.getBooleanExtra("fromChat", false)) finish()
                    else TIMGroupChatActivity.start(this, imGid, groupName)
                }
            }
            intent.getIntExtra("inviteState", 0) == 1 -> {
                tvGroupAction.setText(R.string.group_agree_join)
                tvGroupAction.setOnClickListener { HttpHelper.getInstance().agreeJoinGroup(gid, AgreeJoinGroupListener(this)) }
            }
            mFansClub -> {
                tvGroupAction.setText(R.string.group_apply_join)
                tvGroupAction.setOnClickListener {
                    // Joining a fans club goes through GroupBuyTicketPop and its listener, not
                    // through a direct applyJoinGroup request.
                    GroupBuyTicketPop(this, gid).apply { setOnTicketPopListener(JoinFansGroupPopListener()) }.showPopupWindow()
                }
            }
            else -> {
                tvGroupAction.setText(R.string.group_apply_join)
                tvGroupAction.setOnClickListener { HttpHelper.getInstance().applyJoinGroup(gid, OperateGroupListener()) }
            }
        }
    }
}
