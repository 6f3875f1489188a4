/*
 * Lists the user's groups from getUserGroupList, page by page, in groupList. Tapping a group opens
 * a confirmation dialog, and only its confirm button sends the shared item. The item is sent as a
 * JSON custom message through sendCustomMessage. The share fields (uid, content, pic, sType) and
 * page come from UserShareRelationShipFragment. A successful send closes the share screen; a
 * failed one leaves it open with a toast.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.GroupData
import com.ralbedex.shengmo.kt.adapter.RecommendGroupAdapter
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The share screen's group page (ShareUserActivity): the own groups; a tapped group gets the
 * shared item as a group message.
 */
class ShareRelationGroupFragment : UserShareRelationShipFragment() {

    /**
     * Backing list of groupAdapter; page 0 replaces its content, later pages add to it.
     */
    val groupList = ArrayList<GroupData.DataBean>()
    var groupAdapter: RecommendGroupAdapter? = null

    override fun getListData() {
        HttpHelper.getInstance().getUserGroupList(page, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // Both indicators are finished because the same request serves refresh and
                // load-more.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // An unparseable response or null data ends here with the list unchanged.
                val groups = GsonUtil.GsonToBean(data, GroupData::class.java)?.data ?: return
                if (page != 0) {
                    val start = groupList.size
                    groupList.addAll(groups)
                    // New rows start at the old size, e.g. 10 groups shown and 10 more arrive:
                    // notifyItemRangeInserted(10, 10).
                    groupAdapter?.notifyItemRangeInserted(start, groups.size)
                } else {
                    groupList.clear()
                    groupList.addAll(groups)
                    // A new adapter is made only for page 0, and the item listener is set on that
                    // adapter.
                    groupAdapter = RecommendGroupAdapter(activity!!, groupList)
                    rvSearchResult.adapter = groupAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    // The tapped position is looked up in groupList at tap time, so rows appended
                    // later map correctly.
                    groupAdapter?.setOnSimpleItemListener(OnSimpleItemListener { showShareGroupTip(groupList[it]) })
                }
            }

            // On failure only the indicators stop; the shown list and page stay as they were.
            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    fun showShareGroupTip(group: GroupData.DataBean) {
        // The positive button, labeled 取消, only closes the dialog. The share goes out from the
        // negative button, labeled 确认.
        AlertDialog.Builder(activity!!)
            .setTitle("提示")
            .setMessage("是否分享给 ${group.groupname}")
            .setPositiveButton("取消") { dialog, _ -> dialog.dismiss() }
            .setNegativeButton("确认") { dialog, _ ->
                dialog.dismiss()
                // The group's im_gid is the target id handed to sendCustomMessage.
                shareToGroup(group.im_gid)
            }
            .show()
    }

    fun shareToGroup(groupId: String) {
        // The content bean carries the "[同好推荐]" label, uid in two fields, and the shared item's
        // content, pic and sType.
        val share = ShareItemUIMessageBean.ShareItemContentBean("[同好推荐]", uid, uid, content, pic, sType)
        // The content bean is wrapped with the type string "costomMassageTypeServiceShare",
        // serialized to JSON and sent as UTF-8 bytes.
        val json = GsonUtil.toJson(ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare", share))
        sendCustomMessage(json.toByteArray(Charsets.UTF_8), true, groupId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage?) {
                showToast("分享成功")
                // Only a successful send finishes the activity; onError leaves the screen open so
                // another group can be tried.
                activity?.finish()
            }

            override fun onError(code: Int, desc: String?) {
                showToast("分享失败 $desc")
            }
        })
    }
}
