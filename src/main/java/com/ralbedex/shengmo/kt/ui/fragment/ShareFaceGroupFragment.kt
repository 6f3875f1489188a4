/*
 * Lets the user pick one of their groups and send it a custom sticker message. loadData resets the
 * list, reads id, name, pic and url from the host activity's intent, then requests the group list
 * for the current page. For page 0 the response replaces the list and binds a new adapter to
 * rvSearchResult; for other pages it is appended. Tapping a row opens a confirm dialog, and
 * confirming sends a JSON custom message to that group's im_gid. initData must run before any
 * share, because the message fields come from it.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.adapter.ShareGroupRecyclerAdapter
import com.ralbedex.shengmo.bean.GroupData
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class ShareFaceGroupFragment : NormalListFragment() {
    var mId: String = ""
    var mName: String = ""
    var mPic: String = ""
    var mUrl: String = ""
    /**
     * Nothing here changes this value. It only picks between replacing the list (0) and appending
     * to it (anything else).
     */
    var page = 0
    lateinit var groupList: ArrayList<GroupData.DataBean>
    var groupAdapter: ShareGroupRecyclerAdapter? = null

    override fun loadData() {
        groupList = ArrayList()
        initData()
        getGroupList_2()
    }

    private fun getGroupList_2() {
        HttpHelper.getInstance()
                .getUserGroupList(page, object : HttpCodeListener{
                    override fun onSuccess(data: String?) {
                        val groupData = Gson().fromJson(data, GroupData::class.java)
                        groupData?.data?.let {
                            if (page != 0) {
                                // The size is read before addAll so the insert range is right. For
                                // example, with 20 rows held and 10 arriving, rows 20 to 29 are
                                // reported.
                                val itemCount = groupList.size
                                groupList.addAll(it)
                                groupAdapter?.notifyItemRangeInserted(itemCount, it.size)
                            } else {
                                groupList.clear()
                                groupList.addAll(it)
                                // Each page-0 load makes a new adapter over the same groupList and
                                // registers the click listener again.
                                groupAdapter = ShareGroupRecyclerAdapter(activity, groupList)
                                rvSearchResult.apply {
                                    adapter = groupAdapter
                                    layoutManager = LinearLayoutManager(activity)
                                }

                                groupAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                    override fun onItemListener(position: Int) {
                                        // The adapter shares groupList, so the clicked position
                                        // indexes the same list.
                                        showShareUserTip(groupList[position])
                                    }
                                })
                            }
                        }
                    }

                    // Failures are ignored, so the list keeps whatever it showed before.
                    override fun onFail(code: Int, msg: String?) {

                    }

                })
    }

    fun initData() {
        activity?.let {
            it.intent?.let {
                // Missing extras become empty strings, so the message bean gets no nulls.
                mId = it.getStringExtra("id") ?: ""
                mName = it.getStringExtra("name") ?: ""
                mPic = it.getStringExtra("pic") ?: ""
                mUrl = it.getStringExtra("url") ?: ""
            }
        }
    }

    fun showShareUserTip(user: GroupData.DataBean) {

        val builder = AlertDialog.Builder(activity)
        builder.apply {
            setTitle("提示")
            setMessage("分享表情给${user.groupname}?")
            // The button in the positive slot only dismisses the dialog. The share is sent from
            // the negative slot.
            setPositiveButton("取消") { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            setNegativeButton("确认") { di: DialogInterface, _ ->
                di.dismiss()
                share(user.im_gid)
            }
        }.show()
    }

    private fun share(gid: String) {
        shareUser(gid)
    }

    private fun shareUser(groupId: String) {
        // name, id, pic and url come from initData. The type string in the wrapper tags the
        // payload as a custom face message.
        val bean = CustomFaceUIMessageBean.CustomFaceContentBean(mName, mId, mName, mPic, mUrl)
        val json = GsonUtil.toJson(CustomFaceUIMessageBean.CustomFaceMessageBean("customMessageTypeCustomFace",
                bean))
        // The JSON is sent as UTF-8 bytes to the group ID. On success the host activity closes; on
        // error a toast shows the SDK's description and the screen stays open.
        sendCustomMessage(json.toByteArray(), true, groupId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                "分享成功".showToast()
                activity?.finish()
            }

            override fun onError(code: Int, desc: String?) {
                "分享失败 $desc".showToast()
            }
        })
    }
}
