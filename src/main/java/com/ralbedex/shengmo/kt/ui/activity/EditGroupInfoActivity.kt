/*
 * Lets the user change a chat group's avatar and name. The starting values come from the launching
 * intent and are shown by initData. A rename goes through EditGroupNameActivity and comes back
 * under request code 10001. An avatar change first asks for permissions, then opens the image
 * selector (request code 10002), uploads the picked file with HttpHelper and builds a full URL
 * from the stored "image_host" prefix. Both changes fetch the group's current info from the IM
 * SDK, change one field and write it back with setGroupInfo; only on success are the local fields
 * and views updated and result code 200 set.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.EditGroupNameActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ImageLoader
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class EditGroupInfoActivity : BaseActivity() {
    /**
     * The views are looked up lazily on first use, so they must not be touched before
     * setContentView runs in onCreate.
     */
    private val llIcon: View by lazy { findViewById(R.id.ll_group_icon) }
    private val llName: View by lazy { findViewById(R.id.ll_group_name) }
    private val ivIcon: ImageView by lazy { findViewById(R.id.civ_group_icon) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_group_name) }

    /**
     * These hold the group's current values. initData fills them, and the setGroupInfo success
     * callbacks update them. mGroupName is also compared against the edited name to skip a rename
     * that changes nothing.
     */
    var mGid = ""
    var mGroupUrl = ""
    var mGroupName = ""
    var mFansClub = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_group)
        showLightBarFit(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text = "群组信息"
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        // This runs after setContentView because initData touches the lazy views ivIcon and
        // tvName.
        initData()

        //修改群头像
        llIcon.setOnClickListener { requestPermission() }
        //修改群昵称
        llName.setOnClickListener {

            // mFansClub is true when the "groupType" extra is "2". For such groups a tap only
            // shows a toast and the name editor never opens.
            if (mFansClub) {
                showToast("粉丝群不支持修改群名称")
                return@setOnClickListener
            }

            // The current name goes out under the key "name", and the editor's reply is read under
            // that same key in the 10001 branch of onActivityResult.
            val intent = Intent(this, EditGroupNameActivity::class.java)
            intent.putExtra("name", mGroupName)
            startActivityForResult(intent, 10001)
        }

    }

    fun initData() {
        // Missing extras become empty strings rather than null, so the fields are never null.
        mGid = intent.getStringExtra("groupId") ?: ""
        mGroupUrl = intent.getStringExtra("groupicon") ?: ""
        mGroupName = intent.getStringExtra("name") ?: ""
        mFansClub = intent.getStringExtra("groupType") == "2"

        ImageLoader.loadImage(this, mGroupUrl, ivIcon)
        tvName.text = mGroupName
    }

    /**
     * Storage and camera are requested together. The picker opens only when the callback reports
     * that all of them were granted.
     */
    private fun requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            chooseHeaderIcon()
                        }
                    }

                    // This builds the denial message piece by piece. The album wording is added
                    // only when both permissions appear in the denied list. When never is true the
                    // message goes to showPermissionTipDialog together with the denied list;
                    // otherwise it is shown as a toast.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        val builder = StringBuilder()
                        builder.append("权限:")
                        if (permissions != null && (permissions.contains(Permission.WRITE_EXTERNAL_STORAGE) && permissions.contains(Permission.CAMERA))) {
                            builder.append("使用相册 ")
                        }
                        builder.append("被拒绝")
                        if (never) {
                            builder.append("，请手动授予权限")
                            showPermissionTipDialog(builder.toString(), permissions)
                        } else {
                            builder.append("，无法使用功能")
                            showToast(builder.toString())
                        }
                    }
                })
    }

    /**
     * Opens the picker for a single image, with the camera allowed and cropping on. The chosen
     * path comes back in onActivityResult under request code 10002.
     */
    fun chooseHeaderIcon() {
        ImageSelector.builder()
                .useCamera(true)
                .setMaxSelectCount(1)
                .setCrop(true)
                .start(this, 10002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            10001 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val name = data.getStringExtra("name")
                    // A null name, or one equal to the current name, makes no IM call at all.
                    if (name != null && mGroupName != name) {
                        changeGroupName(name)
                    }
                }
            }
            10002 -> {
                if (data != null) {
                    // The picker returns its paths under "select_result". Only the first entry is
                    // uploaded, which matches the max count of 1.
                    val path = data.getStringArrayListExtra("select_result")
                    if (!path!!.isEmpty()) {
                        HttpHelper.getInstance().uploadImage(
                                path[0],
                                "4",
                                object : HttpCodeMsgListener {
                                    override fun onSuccess(data: String?, msg: String?) {
                                        // The upload reply is parsed as BeanIcon, and its data
                                        // field is appended to the "image_host" value saved in
                                        // preferences. For example, host "H/" and data "x.jpg"
                                        // give "H/x.jpg". If the parse yields null or data is
                                        // null, nothing further happens.
                                        val icon = Gson().fromJson(data, BeanIcon::class.java)
                                        if (icon != null) {
                                            icon.data?.let {
                                                var url = getSpValue("image_host", "")
                                                url += it
                                                changeGroupIcon(url)
                                            }
                                        }
                                    }

                                    // The failure is shown to the user only when the server sent a
                                    // message.
                                    override fun onFail(code: Int, msg: String?) {
                                        if (msg != null) {
                                            showToast(msg)
                                        }
                                    }

                                }
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the group's current info first, so that setGroupInfo sends back that fetched object
     * with only groupName changed. Of the results, only the one whose groupID equals mGid is
     * updated.
     */
    private fun changeGroupName(name: String) {
        V2TIMManager.getGroupManager().getGroupsInfo(
                listOf(mGid),
                object : V2TIMValueCallback<List<V2TIMGroupInfoResult?>> {
                    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult?>?) {

                        for (result in v2TIMGroupInfoResults!!) {
                            if (result != null) {
                                if (result.groupInfo.groupID == mGid) {
                                    val info = result.groupInfo
                                    info.groupName = name
                                    //修改群信息
                                    V2TIMManager.getGroupManager().setGroupInfo(
                                            info, object : V2TIMCallback {
                                                // The local name and label change only after the
                                                // server confirms the update. setResult(200) lets
                                                // the launching screen see that the group changed.
                                                override fun onSuccess() {
                                                    showToast("修改群名称成功")
                                                    mGroupName = name
                                                    tvName.text = mGroupName
                                                    setResult(200)
                                                }

                                                override fun onError(code: Int, desc: String) {
                                                    showToast("修改失败 ：$code$desc")
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    }

                    // A failed lookup only shows the SDK's description, and nothing is written.
                    override fun onError(code: Int, desc: String) {
                        showToast(desc)
                    }
                }
        )
    }

    /**
     * Uses the same fetch, modify and write sequence as changeGroupName, but here the field
     * changed is faceUrl, set to the URL built from the upload.
     */
    fun changeGroupIcon(url: String) {
        V2TIMManager.getGroupManager().getGroupsInfo(
                listOf(mGid),
                object : V2TIMValueCallback<List<V2TIMGroupInfoResult?>> {
                    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult?>?) {

                        for (result in v2TIMGroupInfoResults!!) {
                            if (result != null) {
                                if (result.groupInfo.groupID == mGid) {
                                    val info = result.groupInfo
                                    info.faceUrl = url
                                    //修改群信息
                                    V2TIMManager.getGroupManager().setGroupInfo(
                                            info, object : V2TIMCallback {
                                                // The avatar is reloaded from the new URL only after
                                                // setGroupInfo succeeds, so the view keeps the old
                                                // image on failure.
                                                override fun onSuccess() {
                                                    showToast("修改群头像成功")
                                                    mGroupUrl = url
                                                    ImageLoader.loadImage(this@EditGroupInfoActivity, mGroupUrl, ivIcon)
                                                    setResult(200)
                                                }

                                                override fun onError(code: Int, desc: String) {
                                                    showToast("修改失败 ：$code$desc")
                                                }
                                            }
                                    )
                                }
                            }
                        }
                    }

                    // A failed lookup only shows a toast; mGroupUrl and the avatar stay unchanged.
                    override fun onError(code: Int, desc: String) {
                        showToast(desc)
                    }
                }
        )
    }
}
