/*
 * Shows one saved or new high-end verification entry (name, description and a photo grid) in a
 * list row, and sends its submission or deletion through HttpHelper. layoutDatas stores the bound
 * bean in mModel, which the text watchers, submit and delete paths all read afterwards. Any edit
 * switches the submit button label to "重新提交", and checkUnSubmit treats that label as the sign of
 * unsaved changes. Submitting checks the fields, uploads the local photos through uploadImg,
 * merges the new URLs with the remote ones and posts a field map. Every action first requires
 * HighEndAuthActivity.isTopUser to equal "1".
 */
package com.ralbedex.shengmo.kt.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.bean.HighAuthInfoBean
import com.ralbedex.shengmo.kt.listener.SimpleCallBack2
import com.ralbedex.shengmo.kt.listener.UploadImgCallback
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout
import com.ralbedex.shengmo.kt.ui.view.LoadingPop
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.FastClickUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.google.gson.Gson
import org.feezu.liuli.timeselector.Utils.TextUtil
import java.util.concurrent.Executors

/**
 * Row holder that finds all its views once, at construction, and reports add, delete, photo-click
 * and refresh events to the owner through baseHolderContentInterface.
 */
class HighStatusHolder(var view: View, var context: Context) : HighAuthBaseHolder(view) {
    var etName: EditText = view.findViewById(R.id.et_name)
    var limitDesc: LimitEditLayout = view.findViewById(R.id.et_desc)
    /**
     * Resolved on first access from the LimitEditLayout; the watcher set up in init is the first
     * access.
     */
    val etDesc: EditText by lazy { limitDesc.contentView }
    var photolayout: BGASortableNinePhotoLayout = view.findViewById(R.id.nine_layout_upload_photo)
    private var tvSubmit: TextView = view.findViewById(R.id.tv_submit)
    private var tvDelete: TextView = view.findViewById(R.id.tv_delete)
    private var tvStatus: TextView = view.findViewById(R.id.tv_status)
    /**
     * Number of photos at bind time, compared against the grid's list to notice an added or
     * removed photo.
     */
    var photoSize = 0
    var mList = ArrayList<HighAuthInfoBean.DataInfoBean>()
    /**
     * An empty bean until layoutDatas runs, so the watchers compare against empty values before
     * the first bind.
     */
    var mModel = HighAuthInfoBean().DataInfoBean()
    /**
     * Kept in a field so layoutDatas can detach it and attach it again depending on status.
     */
    var delegate: BGASortableNinePhotoLayout.Delegate
    private var loadingPop: LoadingPop? = null

    init {
        delegate = object : BGASortableNinePhotoLayout.Delegate{
            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                models: ArrayList<String>
            ) {
                // Users without the service get only a toast; no item is added.
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                // Passes the row position, not the grid index; the owner is expected to pick the
                // image for this row.
                baseHolderContentInterface?.onAddItem(layoutPosition)
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                // Removing a photo marks the entry as changed even when it has no audit_id, unlike
                // the text watchers.
                photolayout.removeItem(position)
                tvSubmit.text = "重新提交"

            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                baseHolderContentInterface?.onNineClickItem(layoutPosition,position,models,sortableNinePhotoLayout)
                // Runs after the owner handles the click. For example, if the row was bound with 3
                // photos and models now holds 2, the label switches.
                if (models.size != photoSize)tvSubmit.text = "重新提交"

            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                fromPosition: Int,
                toPosition: Int,
                models: java.util.ArrayList<String>
            ) {
            }
        }
        photolayout.setDelegate(delegate)
        etName.addTextChangedListenerDsl{
            afterTextChanged {
                // Only entries with an audit_id are marked by typing, so for a new entry typing
                // alone never makes checkUnSubmit return true.
                if (it.toString() != mModel.name && !TextUtil.isEmpty(mModel.audit_id))tvSubmit.text = "重新提交"
            }
        }
        etDesc.addTextChangedListenerDsl{
            afterTextChanged {
                if (it.toString() != mModel.desc && !TextUtil.isEmpty(mModel.audit_id))tvSubmit.text = "重新提交"

            }
        }
        tvSubmit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Drops rapid repeated taps so the same data is not submitted twice.
                if (FastClickUtil.isFastClick())return
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                submitInfo()
            }

        })
        tvDelete.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                // An entry with status "0" cannot be deleted; deleteAuth repeats this check before
                // asking for confirmation.
                if (mModel.status == "0") {
                    showToast("正在审核中,请勿删除")
                    return
                }
                deleteAuth()
            }
        })
    }

    override fun layoutViews() {
    }

    @SuppressLint("SetTextI18n")
    override fun layoutDatas(mode: HighAuthInfoBean.DataInfoBean) {
        // mModel is set before setText so the watchers that setText fires compare against the new
        // bean.
        mModel = mode
        etDesc.setText(mode.desc)
        etName.setText(mode.name)
        // Empties the grid's current list before the new images are set.
        photolayout.data.clear()
        photolayout.setData(mode.img)
        // Reset after both setText calls, so a label switched by those watchers (for example, a
        // null desc compared with "") does not stay marked.
        tvSubmit.text = "提交审核"
        // A null image list counts as 0 photos.
        photoSize = if (mode.img != null) mode.img.size else 0
        if (!TextUtil.isEmpty(mode.status_string)) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = "审核状态:" + mode.status_string
        } else {
            tvStatus.visibility = View.GONE
        }
        if (HighEndAuthActivity.isTopUser == "1") {
            // Status "10" locks both fields. Removing the delegate also stops the grid's add,
            // delete and click callbacks.
            if (mode.status == "10") {
                etName.setCanNotEditAndNotClick()
                etDesc.setCanNotEditAndNotClick()
                photolayout.setDelegate(null)
            }else{
                etName.setCanEdit()
                etDesc.setCanEdit()
                photolayout.setDelegate(delegate)
            }
        } else {
            // The fields stay locked, but the delegate stays attached so that tapping add still
            // shows the service toast.
            etName.setCanNotEditAndClick()
            etDesc.setCanNotEditAndClick()
            photolayout.setDelegate(delegate)
        }
    }

    private fun deleteAuth() {
        if (mModel.status == "0") {
            showToast("正在审核中,请勿删除")
            return
        }
        showDeleteTip()
    }

    private fun showDeleteTip() {
        val tipsPop = NormalTipsPop.Builder(context)
                .setTitle("提示")
                .setInfo("是否删除认证?")
                .setCancelStr("取消")
                .setConfirmStr("确定")
                .build()
        tipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener{
            override fun cancelClick() {

                tipsPop.dismiss()
            }

            override fun confirmClick() {

                // An entry without an audit_id was never stored on the server, so it is only
                // removed from the list.
                if (mModel.audit_id != null) {
                    deleteAuthInfo()
                }else{
                    baseHolderContentInterface?.onDeleteItem(layoutPosition)

                }
                tipsPop.dismiss()
            }

        })
        tipsPop.showPopupWindow()

    }

    private fun deleteAuthInfo() {
        HttpHelper.getInstance().deleteHighAuth(mModel.audit_id,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // The row is removed only after the server confirms; on failure it stays and only
                // the message is shown.
                baseHolderContentInterface?.onDeleteItem(layoutPosition)
                if (msg != null)showToast(msg)
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null)showToast(msg)
            }

        })
    }

    private fun submitInfo() {
        // All three checks must pass before the loading popup appears, so a failed check leaves no
        // popup to dismiss.
        if (etName.text.isEmpty()) {
            showToast("请填写认证名称")
            return
        }
        if (etDesc.text.isEmpty()) {
            showToast("请填写描述")
            return
        }
        if (photolayout.data.size == 0) {
            showToast("请上传图片")
            return
        }
        val localList = ArrayList<String>()
        val remoteList = ArrayList<String>()
        for (s in photolayout.data) {
            if (!s.startsWith("http")) localList.add(s)
            if (s.startsWith("http"))remoteList.add(s)
        }
        showloadPop()
        /**
         * 先上传图片
         */
        uploadImg(localList,object : UploadImgCallback{
            override fun callback(list: ArrayList<String>) {
                // Remote URLs come first and new uploads follow, so the saved order can differ
                // from the order in the grid.
                remoteList.addAll(list)
                val img = toStr(remoteList)
                val map = HashMap<String, String?>()
                map["audit_type"] = "6"
                map["audit_id"] = mModel.audit_id
                map["name"] = etName.text.toString().trim()
                map["desc"] = etDesc.text.toString().trim()
                map["img"] = img
                HttpHelper.getInstance().submitHighAuthInfo(map,object : HttpCodeMsgListener{

                    override fun onSuccess(data: String?, msg: String?) {
                        // The adapter is refreshed on both success and failure, which rebinds the
                        // row from its data.
                        baseHolderContentInterface?.onAdapterNotify()
                        dimissPop()
                        if (msg != null)showToast(msg)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        baseHolderContentInterface?.onAdapterNotify()
                        dimissPop()
                        if (msg != null)showToast(msg)
                    }

                })
            }

        })
    }

    private fun uploadImg(
        imagesList: ArrayList<String>,
        uploadImgCallback: UploadImgCallback,
    ){
        // uploadUrls and uploadCount are shared by every upload listener created below.
        val uploadUrls = arrayListOf<String>()
        var uploadCount = 0
        // At most 5 uploads are started at once. The shutdown at the end lets tasks already queued
        // finish but accepts no new ones.
        val threadPool = Executors.newFixedThreadPool(5)
        // With no local images, the callback runs at once on the calling thread with the empty
        // list.
        if (imagesList.size == 0) {
            threadPool.shutdown()
            uploadImgCallback.callback(imagesList)
            return
        }
        imagesList.forEach {
            threadPool.execute {
                HttpHelper.getInstance().uploadImage(it,object :HttpCodeMsgListener{
                    override fun onSuccess(data: String?, msg: String?) {
                        // The upload response is parsed into BeanIcon; its data field holds the
                        // stored image URL.
                        val icon = Gson().fromJson(data, BeanIcon::class.java)
                        if (icon != null) {
                            val data = icon.data
                            if (data != null){
                                uploadCount++
                                uploadUrls.add(data)
                                Log.v("EditInfoHead", data)
                                // The callback fires from whichever branch finishes last, once
                                // uploadCount equals the number of local images, so it runs only once.
                                // uploadUrls follows the order in which uploads finish, not the
                                // input order.
                                if (uploadCount == imagesList.size)
                                    uploadImgCallback.callback(uploadUrls)
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // A failed upload still counts toward the total, so the callback can fire
                        // with fewer URLs than images. For example, 3 images with 1 failure give 2
                        // URLs.
                        uploadCount++
                        if (msg != null)showToast(msg)
                        if (uploadCount == imagesList.size)
                            uploadImgCallback.callback(uploadUrls)


                    }

                })

            }
        }
        threadPool.shutdown()
    }

    private fun showloadPop() {
        // Created on first use and reused afterwards, so repeated submits share one popup.
        if (loadingPop == null)loadingPop = LoadingPop(context, "正在提交...")
        loadingPop?.showPopupWindow()
    }
     /**
      * Public because the popup shown by submitInfo or commitUnSubmit is closed only here, inside
      * the request callbacks.
      */
     fun dimissPop() {
        loadingPop?.dismiss()
    }



    /**
     * Returns true only when every field is filled and an edit has marked the label. An incomplete
     * entry reports false even if it was edited.
     */
    override fun checkUnSubmit(): Boolean {
        if (etName.text.isEmpty())return false
        if (etDesc.text.isEmpty())return false
        if (photolayout.data.size == 0) return false
        return tvSubmit.text == "重新提交"
    }

    override fun commitUnSubmit(simpleCallBack: SimpleCallBack2){
        // The base implementation runs before any check, so it runs even when a field is empty.
        super.commitUnSubmit(simpleCallBack)
        // An empty field shows a toast and returns without calling simpleCallBack.
        if (etName.text.isEmpty()) {
            showToast("请填写认证名称")
            return
        }
        if (etDesc.text.isEmpty()) {
            showToast("请填写描述")
            return
        }
        if (photolayout.data.size == 0) {
            showToast("请上传图片")
            return
        }
        val localList = ArrayList<String>()
        val remoteList = ArrayList<String>()
        for (s in photolayout.data) {
            if (!s.startsWith("http")) localList.add(s)
            if (s.startsWith("http"))remoteList.add(s)
        }
        // From here it follows the same upload-then-submit path as submitInfo.
        showloadPop()
        /**
         * 先上传图片
         */
        uploadImg(localList,object : UploadImgCallback{
            override fun callback(list: ArrayList<String>) {
                remoteList.addAll(list)
                val img = toStr(remoteList)
                val map = HashMap<String, String?>()
                map["audit_type"] = "6"
                map["audit_id"] = mModel.audit_id
                map["name"] = etName.text.toString().trim()
                map["desc"] = etDesc.text.toString().trim()
                map["img"] = img
                HttpHelper.getInstance().submitHighAuthInfo(map,object : HttpCodeMsgListener{

                    // Reports the result through simpleCallBack instead of refreshing the adapter
                    // or showing a toast.
                    override fun onSuccess(data: String?, msg: String) {
                        dimissPop()
                        simpleCallBack.doSuc(msg)
                    }

                    override fun onFail(code: Int, msg: String) {
                        dimissPop()
                        simpleCallBack.doFail(msg)
                    }

                })
            }

        })
    }
}
