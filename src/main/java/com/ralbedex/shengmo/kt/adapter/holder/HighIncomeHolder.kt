/*
 * Binds one income entry in a high-end authentication list: name, value and description fields, a
 * sortable nine-photo grid, and submit and delete buttons. layoutDatas fills the views from a
 * DataInfoBean and stores it in mModel, which the edit listeners compare against to switch the
 * submit button to "重新提交"; checkUnSubmit later reads that label. Submitting splits grid entries
 * into http URLs and local paths, uploads the local ones through uploadImg, then sends every field
 * with audit_type "6" through HttpHelper. Row actions go back to the adapter through
 * baseHolderContentInterface with layoutPosition, and most are allowed only when
 * HighEndAuthActivity.isTopUser is "1".
 */
package com.ralbedex.shengmo.kt.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout.Delegate

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.bean.HighAuthInfoBean
import com.ralbedex.shengmo.bean.HighAuthInfoBean.DataInfoBean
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

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.feezu.liuli.timeselector.Utils.TextUtil

class HighIncomeHolder(view: View, context: Context) :
    HighAuthBaseHolder(view) {

    private var loadingPop: LoadingPop? = null
    /**
     * Kept as a field so layoutDatas can detach it (set null) for status "10" and attach the same
     * instance again for other entries.
     */
    lateinit var delegate: Delegate
    /**
     * Photo count from the last layoutDatas call; a different count seen in onClickNinePhotoItem
     * marks the entry as changed.
     */
    var photoSize = 0

    lateinit var etName: EditText
    lateinit var etValue: EditText

    lateinit var limitDesc: LimitEditLayout
    /**
     * Lazy so that limitDesc is read only after init has assigned it; the first access is the
     * listener registration in init.
     */
    val etDesc: EditText by lazy { limitDesc.contentView }
    lateinit var photolayout: BGASortableNinePhotoLayout
    lateinit var tvSubmit: TextView
    private lateinit var tvDelete: TextView
    private lateinit var tvStatus: TextView

    var mList: ArrayList<DataInfoBean> = arrayListOf()
    /**
     * Entry currently shown; the text listeners compare against it, and the submit and delete
     * calls read audit_id and status from it.
     */
    var mModel: DataInfoBean = HighAuthInfoBean().DataInfoBean()

    var view = view
    var context = context

    init {
        etName = view.findViewById(R.id.et_name)
        etValue = view.findViewById(R.id.et_value)
        limitDesc = view.findViewById(R.id.et_desc)
        photolayout = view.findViewById(R.id.nine_layout_upload_photo)
        tvSubmit = view.findViewById(R.id.tv_submit)
        tvDelete = view.findViewById(R.id.tv_delete)
        tvStatus = view.findViewById(R.id.tv_status)
        delegate = object : Delegate {
            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>
            ) {
            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                // Passes the row position and the grid's current models to the adapter, which
                // handles the item click for this row.
                baseHolderContentInterface?.run { onNineClickItem(layoutPosition,position,models,sortableNinePhotoLayout) }
                // A count that differs from the one recorded at bind time means photos were added
                // or removed, so the entry is marked for resubmission.
                if (models.size != photoSize) {
                    tvSubmit.text = "重新提交"
                }

            }

            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                models: ArrayList<String>
            ) {
                // Non-top users get a toast instead of the add action; layoutDatas keeps the
                // delegate attached for them so this check is reached.
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                baseHolderContentInterface?.run{ onAddItem(layoutPosition) }
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                // Removal is local to the grid; the server copy changes only when the entry is
                // submitted again.
                photolayout.removeItem(position)
                tvSubmit.text = "重新提交"
            }
        }
        photolayout.setDelegate(delegate)
        etName.addTextChangedListenerDsl {
            afterTextChanged {
                // Only entries that already have an audit_id switch to the resubmit label; a new
                // entry keeps its first-submit text while being edited.
                if (it.toString() != mModel.name) {
                    if (!TextUtil.isEmpty(mModel.audit_id)){
                        tvSubmit.text = "重新提交"
                    }
                }
            }

        }
        etDesc.addTextChangedListenerDsl {
            afterTextChanged {
                if (it.toString() != mModel.desc) {
                    if (!TextUtil.isEmpty(mModel.audit_id)){
                    tvSubmit.text = "重新提交"
                    }
                }
            }

        }
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Returns early when FastClickUtil reports a rapid repeat, so one tap cannot start
                // two uploads and two submits.
                if (FastClickUtil.isFastClick()) return
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                submitInfo()
            }

        })
        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (HighEndAuthActivity.isTopUser != "1") {
                    showToast("请开通高端交友服务")
                    return
                }
                // Status "0" is the state the toast reports as under review; such entries cannot
                // be deleted. deleteAuth checks this again.
                if (mModel.status == "0") {
                    showToast("正在审核中,请勿删除")
                    return
                }
                deleteAuth()
            }

        })

    }


    @SuppressLint("SetTextI18n")
    override fun layoutDatas(mode: DataInfoBean) {
        // mModel is assigned before the setText calls below, so the afterTextChanged listeners
        // compare against the new entry, find equal text and leave the label alone.
        mModel = mode
        etDesc.setText(mode.desc)
        etValue.setText(mode.money)
        etName.setText(mode.name)
        // Clearing before setData keeps photos from the previously bound entry out of a recycled
        // holder.
        photolayout.data.clear()
        photolayout.setData(mode.img)
        tvSubmit.setText("提交审核")
        // With a null image list photoSize keeps its earlier value from the last bind.
        if (mode.img != null) {
            photoSize = mode.img.size
        }
        if (!TextUtil.isEmpty(mode.status_string)) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = "审核状态:" + mode.status_string
        } else {
            tvStatus.visibility = View.GONE
        }

        if (HighEndAuthActivity.isTopUser == "1") {
            // Status "10" locks the name and description and detaches the delegate, so the grid
            // stops reporting taps, adds and deletes for this entry.
            if (mode.status == "10") {
                setCanNotEditAndNotClick(etName)
                setCanNotEditAndNotClick(etDesc)
                photolayout.setDelegate(null)
            } else {
                setCanEdit(etName)
                setCanEdit(etDesc)
                photolayout.setDelegate(delegate)
            }
        }else{
            setCanNotEditAndClick(etName)
            setCanNotEditAndClick(etDesc)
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
        val normalTipsPop =
            NormalTipsPop.Builder(context).setTitle("提示").setInfo("是否删除认证?").setCancelStr("取消")
                .setConfirmStr("确定").build()
        normalTipsPop?.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop?.dismiss()
            }

            override fun confirmClick() {
                // An entry with an audit_id exists on the server and is deleted there first; an
                // entry without one is only removed from the adapter.
                if (mModel.audit_id != null)
                    deleteAuthInfo()
                else
                    baseHolderContentInterface?.onDeleteItem(layoutPosition)
                normalTipsPop?.dismiss()

            }
        })
        normalTipsPop.showPopupWindow()
    }
    private fun deleteAuthInfo() {
        HttpHelper.getInstance().deleteHighAuth(mModel.audit_id,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // The row is removed only after the server reports success; on failure it stays
                // and only the message is shown.
                baseHolderContentInterface?.onDeleteItem(layoutPosition)
                msg?.let { showToast(it) }
            }

            override fun onFail(code: Int, msg: String?) {
               msg?.let { showToast(it) }
            }

        })
    }
    private fun submitInfo() {
        // Checks run in field order and stop at the first empty one, so only one toast is shown
        // per tap.
        if (etName.text.length == 0) {
            showToast("请填写认证名称")
            return
        }
        if (etValue.text.length == 0) {
            showToast("请填写价值")
            return
        }
        if (etDesc.text.length == 0) {
            showToast("请填写描述")
            return
        }
        if (photolayout.data.size == 0) {
            showToast("请上传图片")
            return
        }
        var uploadImgList: MutableList<String> = mutableListOf<String>()
        uploadImgList = photolayout.data
        var imageList: MutableList<String> = mutableListOf<String>()
        var imgList: MutableList<String> = mutableListOf<String>()
        for (data in uploadImgList) {
            if (!data.startsWith("http")) {
                imageList.add(data)
            }
            if (data.startsWith("http")) {
                imgList.add(data)
            }
        }
        showloadPop()
        // The cast works because the list was created by mutableListOf, which builds an ArrayList.
        uploadImg(imageList as ArrayList<String>, object : UploadImgCallback {
            override fun callback(list: ArrayList<String>) {
                imgList.addAll(list)
                val imgString = toStr(imgList)
                val params = hashMapOf<String, String>()
                params["audit_type"] = "6"
                // An empty audit_id is sent for entries that have none yet; otherwise the existing
                // audit record is sent with the edited fields.
                params["audit_id"] = mModel.audit_id
                params["name"] = etName.text.toString().trim()
                params["money"] = etValue.text.toString().trim()
                params["desc"] = etDesc.text.toString().trim()
                params["img"] = imgString
                HttpHelper.getInstance().submitHighAuthInfo(params,object :HttpCodeMsgListener{
                    override fun onSuccess(data: String?, msg: String?) {
                        // The adapter is notified on both success and failure, and the loading
                        // popup is dismissed in both cases.
                        baseHolderContentInterface?.onAdapterNotify()
                        dimissPop()
                        msg?.let{ showToast(msg) }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        baseHolderContentInterface?.onAdapterNotify()
                        dimissPop()
                        msg?.let{ showToast(msg) }
                    }

                })

            }
        })
    }

    // Uploads local images in parallel; the callback gets the uploaded URLs once every upload has succeeded
    private fun uploadImg(imagesList: ArrayList<String>, uploadImgCallback: UploadImgCallback) {
        // The three locals are shared by every upload response; index counts the responses that
        // went through the success or failure counting branch.
        var uploadImgSucessList: ArrayList<String> = arrayListOf<String>()
        var index = 0
        var failed = false
        val service: ExecutorService = Executors.newFixedThreadPool(5)
        // With no local images the callback runs at once on the calling thread and gets the same
        // empty list, so only hosted URLs are submitted.
        if (imagesList.size == 0) {
            service.shutdown()
            uploadImgCallback.callback(imagesList)
            return
        }
        imagesList.forEach {
            // Each path goes to a five-thread pool, so up to five uploads are started at a time.
            service.execute {
                HttpHelper.getInstance().uploadImage(it, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        var result: String? = data
                        val icon = Gson().fromJson(result, BeanIcon::class.java)
                        if (icon != null) {
                            val url: String? = icon.data
                            // A response without a parsable icon or URL does not advance index, so
                            // the callback is not reached afterwards.
                            if (url != null) {
                                index++
                                uploadImgSucessList.add(url)
                                Log.v("EditInfoHead", url)
                                // Example: with three images, the third counted success makes
                                // index 3 and fires the callback. If any upload failed, failed
                                // stays true and the callback never runs, so no submit request is
                                // sent.
                                if (index == imagesList.size && !failed) {
                                    uploadImgCallback.callback(uploadImgSucessList)
                                }
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        index++
                        failed = true
                        uploadImgSucessList.add("failed$index")
                        dimissPop()
                        msg?.let { showToast(it) }
                    }

                })

            }

        }
        // shutdown stops new tasks but lets the queued uploads run to completion.
        service.shutdown()

    }


    private fun showloadPop() {
        // One popup is created lazily and reused for later submits from this holder.
        if (loadingPop == null) {
            loadingPop = LoadingPop(context, "正在提交...")
        }
        if (loadingPop != null) {
            loadingPop?.showPopupWindow()
        }
    }

    fun dimissPop() {
        if (loadingPop != null) {
            loadingPop?.run { this.dismiss() }
        }
    }

    override fun layoutViews() {}
    /**
     * Reports true only when name, description and photos are filled and the label shows "重新提交",
     * meaning a submitted entry was edited after its last bind.
     */
    override fun checkUnSubmit(): Boolean {
        if (etName.text.length == 0) {
            return false
        }
        if (etDesc.text.length == 0) {
            return false
        }
        if (photolayout.data.size == 0) {
            return false
        }
        if (tvSubmit.text == "重新提交") {
            return true
        }
        return false
    }

    /**
     * Same upload and submit path as submitInfo, but results go to simpleCallBack instead of a
     * toast on success, and the adapter is not notified.
     */
    override fun commitUnSubmit(simpleCallBack: SimpleCallBack2) {
        super.commitUnSubmit(simpleCallBack)
        if (etName.text.length == 0) {
            simpleCallBack.doFail("请填写认证名称")
            return
        }

        if (etDesc.text.length == 0) {
            simpleCallBack.doFail("请填写描述")
            return
        }
        if (photolayout.data.size == 0) {
            simpleCallBack.doFail("请填写描述")
            return
        }
        var uploadImgList: MutableList<String> = mutableListOf<String>()
        uploadImgList = photolayout.data
        var imageList: MutableList<String> = mutableListOf<String>()
        var imgList: MutableList<String> = mutableListOf<String>()
        for (data in uploadImgList) {
            if (!data.startsWith("http")) {
                imageList.add(data)
            }
            if (data.startsWith("http")) {
                imgList.add(data)
            }
        }
        showloadPop()
        // Upload failures end in uploadImg's onFail, which dismisses the popup and shows a toast;
        // simpleCallBack gets no result in that case.
        uploadImg(imageList as ArrayList<String>, object : UploadImgCallback {
            override fun callback(list: ArrayList<String>) {
                imgList.addAll(list)
                val imgString = toStr(imgList)
                var params = hashMapOf<String, String>()
                params["audit_type"] = "6"
                params["audit_id"] = mModel.audit_id
                params["name"] = etName.text.toString().trim()
                params["money"] = etValue.text.toString().trim()
                params["desc"] = etDesc.text.toString().trim()
                params["img"] = imgString
                HttpHelper.getInstance().submitHighAuthInfo(params,object :HttpCodeMsgListener{
                    // On success the popup is dismissed before simpleCallBack receives the server
                    // message.
                    override fun onSuccess(data: String?, msg: String) {
                        dimissPop()
                        simpleCallBack.doSuc(msg)
                    }

                    override fun onFail(code: Int, msg: String) {
                        showToast(msg)
                        dimissPop()
                        simpleCallBack.doFail(msg)
                    }

                })
            }
        })
    }


}
