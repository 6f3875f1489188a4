/*
 * Lets the user edit one auto-reply rule of a given type: an on/off switch, reply text, an
 * optional picture and an optional private card. On startup the current rule is fetched and copied
 * into the views and the mEditAvatar, mCardId and mCardTitle fields. Picking a picture needs
 * storage permission, then the image selector, then compression and upload. Picking a card goes
 * through the card list screen. Saving sends the views and fields to the server, then fetches the
 * rule again so the screen shows what was stored.
 */
package com.ralbedex.shengmo.kt.ui.fragment.autoreply

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.bean.AutoReplyBean
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.LogUtil
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import top.zibin.luban.Luban

/**
 * Picture and card changes live only in the fields until the save button sends them; leaving the
 * screen first discards them.
 */
class NormalAutoReplyFragment : LazyFragment() {
    lateinit var cbOpen: CheckBox
    lateinit var etContent: EditText
    lateinit var ivPic: ImageView
    lateinit var flCard: View
    lateinit var tvCard: TextView
    lateinit var tvSave: TextView
    lateinit var tvTip: TextView
    lateinit var tvDeleteCard: TextView
    lateinit var tvDeletePic: TextView
    lateinit var viewBg: View
    /**
     * Reply type read from the "type" argument and sent with both the fetch and the save request.
     */
    var mType = 1
    var mCardTitle = ""
    /**
     * Empty or "0" means no card is attached; refreshCard checks for both values.
     */
    var mCardId = ""
    /**
     * URL of the reply picture as returned by the server; an empty string means no picture.
     */
    var mEditAvatar = ""
    companion object {
        /**
         * Use this factory: initView reads the "type" argument with !!, so a fragment built
         * without arguments throws there.
         */
        fun newInstance(type: Int): NormalAutoReplyFragment {
            return NormalAutoReplyFragment().apply {
                arguments=Bundle().apply {
                    putInt("type",type)
                }
            }
        }
    }
    override fun getContentViewId(): Int {
        return R.layout.app_fragment_normal_auto_reply
    }

    override fun initView(rootView: View) {
        cbOpen=rootView.findViewById(R.id.cb_reply)
        etContent=rootView.findViewById(R.id.et_content)
        ivPic=rootView.findViewById(R.id.iv_reply)
        tvCard=rootView.findViewById(R.id.tv_card)
        flCard=rootView.findViewById(R.id.fl_card)
        tvSave=rootView.findViewById(R.id.tv_save)
        tvTip=rootView.findViewById(R.id.tv_tips)
        tvDeleteCard=rootView.findViewById(R.id.tv_delete_card)
        tvDeletePic=rootView.findViewById(R.id.tv_delete_pic)
        viewBg=rootView.findViewById(R.id.view_bg)
        ivPic.setOnClickListener {
            requestPermission()
        }
        tvSave.setOnClickListener {
            editApply()
        }
        flCard.setOnClickListener {
            chooseCard()

        }
        tvDeletePic.setOnClickListener {
            clearImage()
        }
        tvDeleteCard.setOnClickListener {
            clearCard()
        }
        mType=arguments!!.getInt("type")
        // The stored "svip" flag sets the text limit: "1" gives 256 characters, any other value
        // gives 500.
        if(getSpValue("svip","") =="1"){
            etContent.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(256))

        }else{
            etContent.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }

        // Runs only after every view and mType are set, because the callback writes into the
        // views.
        getReplyState()
    }

    private fun clearImage() {
        mEditAvatar = ""
        refreshImage()

    }

    /**
     * The result comes back in onActivityResult under request code 10002.
     */
    fun chooseCard() {
        val intent = Intent(activity, PrivateCardListActivity::class.java).apply {
            putExtra("type", true)
        }
        startActivityForResult(intent, 10002)
    }

    fun clearCard() {
        mCardId = ""
        refreshCard()
    }

    override fun loadData() {

    }
    /**
     * Only the first item of the returned list fills the form; an empty list leaves the form as it
     * is. The tip text is set in both cases.
     */
    fun getReplyState(){
        HttpHelper.getInstance()
                .getAutoReplyState(mType,object :HttpCodeMsgListener{
                    override fun onSuccess(data: String?, msg: String?) {
                        val bean=GsonUtil.GsonToBean(data,AutoReplyBean::class.java)
                        val replyData=bean.data
                        if(replyData.list.isNotEmpty()){
                            val item=replyData.list[0]
                            // The switch is on only when reply_status equals "1"; any other value
                            // turns it off.
                            cbOpen.isChecked=item.reply_status=="1"
                            etContent.setText(item.reply_content)
                            mEditAvatar = item.reply_pic
                            mCardId=item.reply_card_id
                            mCardTitle=item.reply_card_title
                            refreshImage()
                            refreshCard()

                        }
                        tvTip.text=replyData.reply_tips
                    }

                    override fun onFail(code: Int, msg: String?) {
                        if (msg != null) {
                            showToast(msg)
                        }
                    }

                })
    }

    /**
     * With no picture the add icon is shown, so tapping the same view opens the picker again.
     */
    private fun refreshImage() {
        if (mEditAvatar.isNotEmpty()) {
            ImageLoader.loadImage(context, ivPic, mEditAvatar)

        } else {
            ivPic.setImageResource(R.mipmap.icon_high_add)
        }
    }

    private fun refreshCard() {
        // For example, an id of "0" from the server shows the hint text and the unselected
        // background, just like an empty id.
        if (mCardId.isNotEmpty() && mCardId != "0") {
            tvCard.text = mCardTitle
            viewBg.setBackgroundResource(R.drawable.bg_round_pink_private_card)

        } else {
            tvCard.text = getResourceString(R.string.reply_card_tip_)
            viewBg.setBackgroundResource(R.drawable.bg_round_pink_private_card_unchoose)
        }
    }

    /**
     * Both storage permissions are requested together. The picker opens only when all of them are
     * granted.
     */
    private fun requestPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            openPhotoWrapper()
                        }
                    }

                    // Builds a toast that names each denied storage permission. When the denial is
                    // permanent, the message asks the user to grant the permission by hand.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        val sb = StringBuilder()
                        sb.append("权限:")
                        if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                            sb.append("写入存储 ")
                        }
                        if (permissions?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
                            sb.append("读取存储")
                        }
                        sb.append("被拒绝")
                        if (never) {
                            sb.append("，请手动授予权限")
                        } else {
                            sb.append("，无法使用功能")
                        }
                        showToast(sb.toString())
                    }
                })
    }

    /**
     * Opens the picker for one image, with no camera and no cropping. Its result comes back under
     * request code 10001.
     */
    fun openPhotoWrapper() {
        ImageSelector.builder()
                .useCamera(false)
                .setMaxSelectCount(1)
                .setCrop(false)
                .start(this, 10001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 10001 takes the first path from "select_result" and uploads it. Code 10002 takes
        // the chosen card.
        when (requestCode) {
            10001 -> {
                if (data != null) {
                    val resultList =
                            data.getStringArrayListExtra("select_result")
                    if (resultList != null && resultList.isNotEmpty()) {
                        val path = resultList[0]
                        uploadImage(path)
                    }
                }
            }
            10002 -> {
                // The card list must finish with result code 200. Any other code, such as a back
                // press, keeps the current card.
                if (resultCode == 200 && data != null) {
                    val cardId = data.getStringExtra("id")
                    val cardTitle = data.getStringExtra("title")
                    mCardId = cardId
                    mCardTitle = cardTitle
                    refreshCard()
                }
            }
        }
    }

    private fun uploadImage(path: String) {
        // The image is compressed first, and the first compressed file is the one uploaded.
        val file = Luban.with(activity).load(path).get()[0]
        HttpHelper.getInstance().uploadFlash(file.path, "13", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                LogUtil.d("23333 $data")
                val bean = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                bean?.let {
                    it.data?.let {
                        // The returned URL replaces the picture only locally. It reaches the
                        // server only when the user saves.
                        mEditAvatar = it
                        ImageLoader.loadImage(activity, ivPic, it)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }

        })
    }

    /**
     * The picture URL and card id are sent from the fields as they stand, so the cleared values
     * are sent as empty strings.
     */
    private fun editApply(){
        val status=if(cbOpen.isChecked) "1" else "0"
        val content=etContent.text.toString()
        HttpHelper.getInstance()
                .setAutoReplyState(mType,"",status,"",content,mEditAvatar,mCardId,object :HttpCodeMsgListener{
                    override fun onSuccess(data: String?, msg: String?) {
                        if (msg != null) {
                            showToast(msg)
                        }
                        // Fetching again after the save shows the stored rule. It also brings back
                        // a missing card title, because only the card id is sent.
                        getReplyState()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // Server codes 4015 and 4016 open the membership dialog on page 1 or page
                        // 2. Any other failure only shows the message.
                        when(code){
                            4015->{
                                showVipTipDialog(1,msg!!)
                            }
                            4016->{
                                showVipTipDialog(2,msg!!)
                            }
                            else->{
                                if (msg != null) {
                                    showToast(msg)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Confirm closes the dialog and opens the membership center at the given page; cancel only
     * closes it.
     */
    fun showVipTipDialog(page: Int, message: String) {
        AlertDialog.Builder(activity)
                .setTitle(getResourceString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getResourceString(R.string.confirm),
                        DialogInterface.OnClickListener { di, which ->
                            di?.dismiss()
                            VipMemberCenterActivity.start(activity, page)

                        })
                .setNegativeButton(getResourceString(R.string.cancel),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog?.dismiss()
                        }).show()

    }

}
