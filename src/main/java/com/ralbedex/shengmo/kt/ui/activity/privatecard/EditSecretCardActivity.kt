/*
 * Loads a private card from the server and shows it either read-only or as an edit form, depending
 * on the "type" extra. The form covers title, intro, two lists of items, two visibility levels, a
 * photo grid or one video, and a list of photo users. getDetail fills the shared state once:
 * cardList, secretList, picList, mState, mPicState and the video fields. After that, pops, the
 * photo grid and activity results change that state and set isChanged. Saving runs doEdit, which
 * chains an optional video upload, then uploads of local photos, then editCard. editCard posts
 * everything and closes the screen on success; a failure at any stage stops the chain before
 * submit.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.PrivateCardDetailBean
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.ui.activity.PrivacyCardUserActivity
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.CardApplyActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.PrivateCardAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.SecretCardAdapter
import com.ralbedex.shengmo.kt.ui.view.EditPrivateCardPop
import com.ralbedex.shengmo.kt.ui.view.EditSecretCardPop
import com.ralbedex.shengmo.kt.ui.view.NormalLoadingPop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.utils.FastClickUtil
import com.ralbedex.shengmo.utils.FileUtil
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.CirclePgBar
import com.ralbedex.shengmo.view.NormalTipsPop
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.aliyun.svideo.snap.crop.AliyunVideoCropActivity
import com.aliyun.svideo.snap.record.AliyunVideoRecorder
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import org.json.JSONObject

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EditSecretCardActivity : BaseActivity() {
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvMenu: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val ivMenu: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    private val etCardTitle: EditText by lazy { findViewById<EditText>(R.id.et_title) }
    private val etCardIntro: EditText by lazy { findViewById<EditText>(R.id.et_intro) }
    private val tvCardIntro: TextView by lazy { findViewById<TextView>(R.id.tv_intro) }
    private val rvProject: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_project) }
    private val rvSecret: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_secret) }
    private val tvSecretState: TextView by lazy { findViewById<TextView>(R.id.tv_secret_state) }
    private val tvAddProject: TextView by lazy { findViewById<TextView>(R.id.tv_add_project) }
    private val tvAddSecret: TextView by lazy { findViewById<TextView>(R.id.tv_add_secret) }
    private val tvTips: TextView by lazy { findViewById<TextView>(R.id.tv_tips) }
    private val tvCardTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvProjectTip: TextView by lazy { findViewById<TextView>(R.id.tv_project_tip) }
    private val tvSecretTip: TextView by lazy { findViewById<TextView>(R.id.tv_secret_tip) }
    private val tvTitleTip: TextView by lazy { findViewById<TextView>(R.id.tv_title_tip) }
    private val tvPicTip: TextView by lazy { findViewById<TextView>(R.id.tv_pic_tip) }
    private val tvPicState: TextView by lazy { findViewById<TextView>(R.id.tv_pic_state) }
    private val tvIntroTip: TextView by lazy { findViewById<TextView>(R.id.tv_intro_tip) }
    private val llProject: View by lazy { findViewById<View>(R.id.ll_project) }
    private val llSecret: View by lazy { findViewById<View>(R.id.ll_secret) }
    private val llIntro: View by lazy { findViewById<View>(R.id.ll_intro) }
    private val llPic: View by lazy { findViewById<View>(R.id.ll_pic) }
    private val photoLayout: BGASortableNinePhotoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.photo_layout_card) }
    val llPhotoUser: View by lazy { findViewById<View>(R.id.ll_photo_user) }
    private val tvPhotoUserTip: TextView by lazy { findViewById<TextView>(R.id.tv_photo_user_tip) }
    val rvUser: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_user) }
    val tvMore: TextView by lazy { findViewById<TextView>(R.id.tv_more) }
    val tvClear: TextView by lazy { findViewById<TextView>(R.id.tv_clear) }
    private val flVideo: View by lazy { findViewById<View>(R.id.fl_video) }
    private val ivDynamicCover: ImageView by lazy { findViewById<ImageView>(R.id.iv_dynamic_cover) }
    private val ivPlay: ImageView by lazy { findViewById<ImageView>(R.id.iv_play) }
    private val ivVideoClose: ImageView by lazy { findViewById<ImageView>(R.id.iv_video_close) }
    private val llCardApply: View by lazy { findViewById<View>(R.id.ll_card_apply) }
    private val tvRedDot: TextView by lazy { findViewById<TextView>(R.id.tv_red_dot) }
    var cardAdapter: PrivateCardAdapter? = null
    var secretAdapter: SecretCardAdapter? = null
    /**
     * Set true only when the detail arrives, so the text watchers ignore edits made before there
     * is anything to compare against.
     */
    var initDataComplete = false
    /**
     * Set by every user edit and read only by onBackPressed, which asks whether to save before
     * leaving.
     */
    var isChanged = false
    /**
     * Empty until onCreate reads the "id" extra; every server call in this class passes it.
     */
    var mCardId = ""
    /**
     * Chooses edit mode (true) or view mode (false); the layout, grid, pops and state labels all
     * branch on it.
     */
    var isEdit = true
    val cardList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }
    val secretList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }
    /**
     * Holds the index, as a string "0" to "5", of the visibility label for the second list;
     * chooseSecretStatePop sets it from the menu position.
     */
    var mState = "0"
    /**
     * Holds the photo visibility level, using the same "0" to "5" coding as mState.
     */
    var mPicState = "0"
    var oldTitle = ""
    var oldIntro = ""
    /**
     * Recreated at the start of each uploadImage run; it maps a local path to the URL returned for
     * it.
     */
    lateinit var imageMap: ConcurrentHashMap<String, String>
    lateinit var uploadList: ArrayList<String>
    /**
     * Holds the positions in picList of local photos that uploadImage must send.
     */
    lateinit var needUploadIndexList: ArrayList<Int>
    /**
     * A single loading pop shared by all parallel image uploads; showUploadPop creates it only
     * while it is null.
     */
    var uploadPop: NormalLoadingPop? = null
    private val REQUEST_CODE_CHOOSE_PHOTO = 0x01
    private val REQUEST_CODE_PHOTO_PREVIEW = 0x02
    /**
     * Ordered photo entries shown in photoLayout, each either an "http" URL already on the server
     * or a local file path. The delete, reorder and result handlers keep it aligned
     * index-for-index with the grid.
     */
    val picList: ArrayList<String> by lazy { ArrayList<String>() }
    /**
     * Defaults to 6; initPhotoLayout raises it to 9 for SVIP users.
     */
    var maxPicNum = 6
    /**
     * The menu order of these six labels defines the state codes: position 0 is ALL_SEE ("0") and
     * position 5 is BDVIP_SEE ("5").
     */
    val ALL_SEE = getResourceString(R.string.see_type_all)
    val VIP_SEE = getResourceString(R.string.see_type_vip)
    val SVIP_SEE = getResourceString(R.string.see_type_svip)
    val DVIP_SEE = getResourceString(R.string.see_type_colored_diamond)
    val SDVIP_SEE = getResourceString(R.string.see_type_gold_diamond)
    val BDVIP_SEE = getResourceString(R.string.see_type_black_diamond)
    /**
     * Index of the item last tapped in the second list; the pop callbacks edit or delete the item
     * at this index.
     */
    var mSecretIndex = 0
    /**
     * Index of the item last tapped in the first list, used the same way by showEditCardPop.
     */
    var mCardIndex = 0
    /**
     * Hot words from the detail response, passed to the first-list pop as labels.
     */
    var mHotList: List<String>? = null
    /**
     * Local path of the video returned by the recorder or crop screen; it is uploaded in
     * getUploadVideoAddress.
     */
    var mVideoPath = ""
    private val REQUEST_CROP = 2002
    private val REQUEST_RECORD = 2003
    /**
     * 60 * 1000 = 60000 ms. initRecord and initSnap raise both limits to 180000 ms for SVIP users.
     * maxCropLength goes to the crop screen and maxRecordLength to the recorder.
     */
    var maxCropLength = 60 * 1000
    var maxRecordLength = 60 * 1000
    /**
     * Local path of the cover frame taken from a newly chosen video. doEdit reads a non-empty
     * value to decide that a video must be uploaded first.
     */
    var videoCover = ""
    /**
     * Server video id, taken from the detail or from a fresh upload token; editCard sends it, and
     * closing the video clears it.
     */
    var mVideoId = ""
    /**
     * Upload address and auth from the token response; onUploadStarted hands both to the upload
     * client.
     */
    var mVideoAddress: String? = null
    var mVideoAuth: String? = null
    var mUploadClient: VODUploadClientImpl? = null
    var mLastVideoId = ""
    /**
     * Remote cover URL, taken from the detail or set by startUploadCover once the cover image is
     * uploaded.
     */
    var mCoverUrl = ""
    var circleBar: CirclePgBar? = null
    /**
     * Set only from the detail's play_url, so only a video already on the server can be opened in
     * the player.
     */
    var mPlayerUrl = ""
    /**
     * Dialog shown while the video uploads; both upload callbacks dismiss it and null it.
     */
    var mAlertDialog: AlertDialog? = null

    companion object {
        /**
         * Puts only "id" in the intent, so a launch through here has no "type" or "self" extra and
         * opens in edit mode.
         */
        fun start(context: Context, cardId: String = "") {
            val intent = Intent(context, EditSecretCardActivity::class.java)
            intent.putExtra("id", cardId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy view field is read, because each one calls
        // findViewById on first use.
        setContentView(R.layout.app_activity_edit_secret_card)
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true)
            .init()
        ivMenu.visibility = View.GONE
        tvMenu.visibility = View.VISIBLE
        // FLAG_SECURE blocks screenshots and screen recording of this window for every user whose
        // isAdmin is not "1".
        if (MyApp.isAdmin != "1") {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        mCardId = intent.getStringExtra("id") ?: ""
        // Defaults to true, so only a caller that passes "type" as false gets the read-only view.
        isEdit = intent.getBooleanExtra("type", true)
        if (isEdit) {
            tvMenu.text = getResourceString(R.string.save)
            tvTitle.text = getResourceString(R.string.edit_private_card)
            tvCardTitle.text = getResourceString(R.string.card_name)
            etCardTitle.visibility = View.VISIBLE
            tvProjectTip.visibility = View.VISIBLE
            tvSecretTip.visibility = View.VISIBLE
            tvAddProject.visibility = View.VISIBLE
            tvAddSecret.visibility = View.VISIBLE
            tvCardIntro.visibility = View.GONE
            etCardIntro.visibility = View.VISIBLE
            tvTitleTip.visibility = View.VISIBLE
            tvPicTip.visibility = View.VISIBLE
            tvIntroTip.visibility = View.VISIBLE
            llCardApply.visibility = View.VISIBLE
        } else {
            tvTitle.text = getResourceString(R.string.private_card)
            etCardTitle.visibility = View.GONE
            tvProjectTip.visibility = View.VISIBLE
            tvProjectTip.text = getResourceString(R.string.lick_view_like_level)
            tvSecretTip.visibility = View.INVISIBLE
            tvAddProject.visibility = View.GONE
            tvAddSecret.visibility = View.GONE
            tvCardIntro.visibility = View.VISIBLE
            etCardIntro.visibility = View.GONE
            tvTitleTip.visibility = View.INVISIBLE
            tvPicTip.visibility = View.INVISIBLE
            tvIntroTip.visibility = View.INVISIBLE
            tvCardTitle.setTextColor(resources.getColor(R.color.normalPurple))
            // The menu button reads "edit" only for the card owner (the "self" extra) or an admin.
            // Otherwise it shows two spaces, which matches neither branch in the menu click
            // handler, so tapping it does nothing.
            tvMenu.text = if (intent.getBooleanExtra("self", false) || MyApp.isAdmin == "1") {
                getResourceString(R.string.edit)
            } else {
                "  "
            }
            llCardApply.visibility = View.GONE
        }
        // The intro length is capped by a filter: 256 characters when the stored "svip" value is
        // "1", and 500 otherwise.
        if (getSpValue("svip", "") == "1") {
            etCardIntro.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
        } else {
            etCardIntro.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }
        // Listeners are attached before getDetail, so the text watchers already exist when the
        // detail's text is set into the fields.
        initListener()
        getDetail()
        getPhotoUser()
    }

    fun initListener() {
        ivBack.setOnClickListener { onBackPressed() }
        // The action is chosen by comparing the button's current text with the "save" and "edit"
        // strings that onCreate set.
        tvMenu.setOnClickListener {
            val menuStr = tvMenu.text.toString()
            if (menuStr == getResourceString(R.string.save)) {
                LogUtil.d("picList size " + picList.size)
                doEdit()
            } else if (menuStr == getResourceString(R.string.edit)) {
                // Reopens this screen through start, which omits "type", so the new instance is in
                // edit mode; this read-only instance then closes.
                start(this, mCardId)
                finish()
            }
        }
        // Both state labels are always clickable, but the pickers open only in edit mode.
        tvSecretState.setOnClickListener { if (isEdit) chooseSecretStatePop() }
        tvPicState.setOnClickListener { if (isEdit) choosePicStatePop() }
        tvAddProject.setOnClickListener { showEditCardPop() }
        tvAddSecret.setOnClickListener { showEditSecretPop() }
        // A change is flagged only once data has loaded and the text differs from the loaded
        // title; typing back to the original text does not clear the flag.
        etCardTitle.addTextChangedListenerDsl {
            afterTextChanged {
                if (initDataComplete && it.toString() != oldTitle) isChanged = true
            }
        }
        etCardIntro.addTextChangedListenerDsl {
            afterTextChanged {
                if (initDataComplete && it.toString() != oldIntro) isChanged = true
            }
        }
        tvClear?.clickDelay { clearPhotoUser() }
        tvMore?.clickDelay { PrivacyCardUserActivity.start(this, mCardId) }
        // Removes the video and shows the photo grid again. Clearing videoCover stops doEdit from
        // uploading a video, and clearing mVideoId and mCoverUrl makes editCard send both empty.
        ivVideoClose.setOnClickListener {
            flVideo.showWith(false)
            photoLayout.showWith(true)
            ivPlay.showWith(false)
            videoCover = ""
            mPlayerUrl = ""
            mCoverUrl = ""
            mVideoId = ""
        }
        // A video picked in this session sets no mPlayerUrl, so tapping it does nothing until the
        // card is saved and reloaded.
        flVideo.setOnClickListener {
            if (mPlayerUrl.isNotEmpty())//跳转到播放界面
                SimpleVideoActivity.start(this, mPlayerUrl, mCoverUrl)
        }
        llCardApply.setOnClickListener {
            CardApplyActivity.start(this, mCardId)
        }
    }

    /**
     * Runs the save chain in order: video first, then images, then submit. Each stage starts the
     * next only from its success callback.
     */
    fun doEdit() {
        // videoCover is non-empty only after a new video was picked here. Its upload success in
        // initVodCompose continues with the same photo check as the else branch below.
        if (videoCover.isNotEmpty()) {
            //如果修改了视频封面，重新上传
            getUploadVideoAddress()
        } else {
            // An empty photo list goes straight to submit; otherwise uploadImage replaces local
            // paths with URLs first.
            if (picList.isEmpty()) editCard()
            else uploadImage()
        }
    }

    private fun getDetail() {
        HttpHelper.getInstance().getPrivateCardDetail(mCardId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The response is parsed into PrivateCardDetailBean; the fields below come from
                // its data object.
                val bean = GsonUtil.GsonToBean(data, PrivateCardDetailBean::class.java).data
                // Flag and old values are set before setText, so the watchers fire with text equal
                // to oldTitle and oldIntro and no change is flagged.
                initDataComplete = true
                oldTitle = bean.title
                oldIntro = bean.introduce
                mState = bean.state
                mPicState = bean.pic_state
                mHotList = bean.hot_words
                // Appends to the lists; they start empty because getDetail runs once, from
                // onCreate.
                cardList.addAll(bean.cardform1)
                secretList.addAll(bean.cardform2)
                etCardTitle?.setText(bean.title)
                etCardIntro?.setText(bean.introduce)
                tvCardIntro.text = bean.introduce
                tvTips.text = bean.tips
                // The adapters are built only now, over the filled lists, and showSecretData also
                // sets the second-list state label.
                showCardData()
                showSecretData()
                // In view mode, sections with no content are hidden, and the title label shows the
                // card title instead of the field name.
                if (!isEdit) {
                    tvCardTitle.text = bean.title
                    llProject.showWith(bean.cardform1.isNotEmpty())
                    llSecret.showWith(bean.cardform2.isNotEmpty())
                    llIntro.showWith(bean.introduce.isNullOrEmpty().not())
                    llPic.showWith(bean.pic.isNotEmpty())
                }
                // Exactly one of the photo grid and the video panel is shown, chosen by whether
                // play_url is empty.
                photoLayout.showWith(bean.play_url.isEmpty())
                flVideo.showWith(bean.play_url.isNotEmpty())
                if (bean.play_url.isNotEmpty()) {
                    mVideoId = bean.videoId
                    mCoverUrl = bean.cover_url
                    mPlayerUrl = bean.play_url
                    loadUrlPic(ivDynamicCover, bean.cover_url)
                }
                oldTitle = bean.title
                oldIntro = bean.introduce
                // picList is replaced with the server's photo URLs before showPicState hands it to
                // the grid.
                picList.clear()
                picList.addAll(bean.pic)
                showPicState()
                if (isEdit) {
                    // The red dot shows only in edit mode, and only when isNotEmptyNum accepts
                    // apply_count.
                    tvRedDot.showWith(bean.apply_count.isNotEmptyNum())
                    tvRedDot.text = bean.apply_count
                }
            }

            // There is nothing to show without the detail, so the screen closes after showing the
            // message.
            override fun onFail(errorCode: Int, msg: String?) {
                if (msg != null) showToast(msg)
                finish()
            }
        })
    }

    /**
     * Creates a new adapter over the shared cardList; later pop edits change that list in place
     * and notify this adapter.
     */
    fun showCardData() {
        cardAdapter = PrivateCardAdapter(this, cardList, isEdit)
        rvProject.adapter = cardAdapter
        rvProject.layoutManager = LinearLayoutManager(this)
        cardAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Edit mode remembers the tapped index for the pop callbacks, then opens the pop
                // filled with that item.
                if (isEdit) {
                    mCardIndex = position
                    showEditCardPop(cardList[position])
                } else {
                    // View mode maps value "1" to "5" to a level word placed before the key. For
                    // example, value "4" with key "K" shows the "like" string, a space, then "K".
                    // Any other value shows nothing.
                    when (cardList[position].value) {
                        "1" -> showLevelTip(
                            getResourceString(R.string.great_distaste) + " " + cardList[position].key
                        )

                        "2" -> showLevelTip(
                            getResourceString(R.string.detest) + " " + cardList[position].key
                        )

                        "3" -> showLevelTip(
                            getResourceString(R.string.so_so) + " " + cardList[position].key
                        )

                        "4" -> showLevelTip(
                            getResourceString(R.string.like) + " " + cardList[position].key
                        )

                        "5" -> showLevelTip(
                            getResourceString(R.string.very_like) + " " + cardList[position].key
                        )
                    }
                }
            }
        })
    }

    fun showLevelTip(msg: String) {
        // Empty cancel text on the pop; both of its buttons only dismiss it.
        val pop = NormalTipsPop.Builder(this).setInfo(msg).setCancelStr("").build()
        pop.showPopupWindow()
        pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                pop.dismiss()
            }

            override fun confirmClick() {
                pop.dismiss()
            }
        })
    }

    fun showSecretData() {
        secretAdapter = SecretCardAdapter(this, secretList, isEdit)
        rvSecret?.adapter = secretAdapter
        rvSecret?.layoutManager = LinearLayoutManager(this)
        secretAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Items in the second list react to taps only in edit mode.
                if (isEdit) {
                    mSecretIndex = position
                    showEditSecretPop(secretList[position])
                }
            }
        })
        // The state label is refreshed here because mState has just been set by getDetail.
        refreshSecretState()
    }

    fun showPicState() {
        initPhotoLayout()
        refreshPicState()
    }

    /**
     * Sets up the grid once per detail load. The limit is 6, or 9 for SVIP; adding and reordering
     * are on only in edit mode.
     */
    fun initPhotoLayout() {
        if (SpKey.isSVIP()) {
            maxPicNum = 9
        }
        photoLayout!!.setMaxItemCount(maxPicNum)
        photoLayout!!.setEditable(isEdit)
        // The plus item is enabled in both modes, but the view-mode delegate ignores taps on it.
        photoLayout!!.setPlusEnable(true)
        photoLayout!!.setSortable(isEdit)
        if (isEdit) {
            photoLayout!!.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
                override fun onClickAddNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    i: Int,
                    models: ArrayList<String>?,
                ) {
                    // Tapping plus opens the choice of album, video shooting or video picking.
                    showPicVideoPop()
                }

                override fun onClickDeleteNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    i: Int,
                    model: String?,
                    models: ArrayList<String>?,
                ) {
                    // The item is removed at the same index from the grid and from picList so the
                    // two stay aligned.
                    isChanged = true
                    photoLayout!!.removeItem(i)
                    picList.removeAt(i)
                }

                override fun onClickNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    i: Int,
                    model: String?,
                    models: ArrayList<String>?,
                ) {
                    // The preview returns under REQUEST_CODE_PHOTO_PREVIEW, and onActivityResult
                    // then replaces picList with what was kept.
                    val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(
                        this@EditSecretCardActivity
                    ).previewPhotos(models).selectedPhotos(models)
                        .maxChooseCount(photoLayout!!.getMaxItemCount())
                        .currentPosition(i)
                        .isFromTakePhoto(false)
                        .build()
                    startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW)
                }

                override fun onNinePhotoItemExchanged(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    fromPosition: Int,
                    toPosition: Int,
                    models: ArrayList<String>?,
                ) {
                    // After a drag, picList is rebuilt from the grid's reordered models, so the
                    // submitted order matches the screen.
                    isChanged = true
                    if (models != null) {
                        picList.clear()
                        picList.addAll(models)
                    }
                }
            })
        } else {
            // View mode uses a delegate that only opens the preview.
            photoLayout.setDelegate(PhotoLayoutDelegate(photoLayout, this))
        }
        // addMoreData appends to the grid, so it is called only when picList has entries.
        if (picList.isNotEmpty()) {
            photoLayout!!.addMoreData(picList)
        }
    }

    private fun requestPermission() {
        // Asks for camera and both storage permissions; the picker opens only when all of them are
        // granted.
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>?, all: Boolean) {
                    if (all) openPhotoWrapper()
                }

                // Builds a message naming the denied permissions: camera and write storage are
                // listed, read storage is not.
                override fun onDenied(permissions: List<String>?, never: Boolean) {
                    val sb = StringBuilder()
                    sb.append("权限:")
                    if (permissions != null) {
                        if (permissions.contains("android.permission.CAMERA")) {
                            sb.append("使用相机 ")
                        }
                    }
                    if (permissions != null) {
                        if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            sb.append("使用存储 ")
                        }
                    }
                    sb.append("被拒绝")
                    // `never` selects a dialog asking the user to grant the permissions by hand;
                    // otherwise a toast says the feature cannot be used.
                    if (never) {
                        showPermissionTipDialog(sb.append("，请手动授予权限").toString(), permissions)
                    } else {
                        showToast(sb.append("，无法使用功能").toString())
                    }
                }
            })
    }

    /**
     * Photos taken with the camera are saved under a "Shengmo" folder in external storage.
     */
    fun openPhotoWrapper() {
        val pickDir = File(Environment.getExternalStorageDirectory(), "Shengmo")
        // Limits the picker to the free grid slots. For example, an SVIP limit of 9 with 4 photos
        // shown allows 5 more.
        val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(pickDir)
            .maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount())
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build()
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO)
    }

    private fun refreshSecretState() {
        // Codes "0" to "5" pick the matching label; any other value leaves the label text
        // unchanged.
        when (mState) {
            "0" -> tvSecretState?.text = getStateStr(ALL_SEE)
            "1" -> tvSecretState?.text = getStateStr(VIP_SEE)
            "2" -> tvSecretState?.text = getStateStr(SVIP_SEE)
            "3" -> tvSecretState?.text = getStateStr(DVIP_SEE)
            "4" -> tvSecretState?.text = getStateStr(SDVIP_SEE)
            "5" -> tvSecretState?.text = getStateStr(BDVIP_SEE)
        }
    }

    private fun refreshPicState() {
        when (mPicState) {
            "0" -> tvPicState?.text = getStateStr(ALL_SEE)
            "1" -> tvPicState?.text = getStateStr(VIP_SEE)
            "2" -> tvPicState?.text = getStateStr(SVIP_SEE)
            "3" -> tvPicState?.text = getStateStr(DVIP_SEE)
            "4" -> tvPicState?.text = getStateStr(SDVIP_SEE)
            "5" -> tvPicState?.text = getStateStr(BDVIP_SEE)
        }
    }

    /**
     * In edit mode a " >" is appended to mark the label as tappable; in view mode the plain label
     * is returned.
     */
    fun getStateStr(str: String): String {
        return if (isEdit) {
            "$str >"
        } else {
            str
        }
    }

    /**
     * A null cardBean means a new item is being added; otherwise the item at mCardIndex is edited
     * or deleted.
     */
    fun showEditCardPop(cardBean: SecretCardItem? = null) {
        val pop = EditPrivateCardPop(this, cardBean)
        mHotList?.let { pop.initHotLabel(it) }
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditPrivateCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                isChanged = true
                if (cardBean == null) {
                    // The old size is read before the add, so it is the new item's position; for
                    // example, 3 items give position 3.
                    val pos = cardList.size
                    cardList.add(card)
                    cardAdapter?.notifyItemInserted(pos)
                } else {
                    // Fields are copied into the existing item, so the list keeps the same object
                    // at that index.
                    cardList[mCardIndex].key = card.key
                    cardList[mCardIndex].value = card.value
                    cardList[mCardIndex].value1 = card.value1
                    cardAdapter?.notifyItemChanged(mCardIndex)
                }
            }

            override fun doCardDelete() {
                isChanged = true
                // The range notify rebinds the rows after the removed one. For example, 5 items
                // with index 1 deleted leave 4, giving range (1, 3).
                cardList.removeAt(mCardIndex)
                cardAdapter?.notifyItemRemoved(mCardIndex)
                cardAdapter?.notifyItemRangeChanged(mCardIndex, cardList.size - mCardIndex)
            }
        })
    }

    /**
     * Works like showEditCardPop, but for the second list, and copies only key and value.
     */
    fun showEditSecretPop(cardBean: SecretCardItem? = null) {
        val pop = EditSecretCardPop(this, cardBean)
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditSecretCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                isChanged = true
                if (cardBean == null) {
                    val pos = secretList.size
                    secretList.add(card)
                    secretAdapter?.notifyItemInserted(pos)
                } else {
                    secretList[mSecretIndex].key = card.key
                    secretList[mSecretIndex].value = card.value
                    secretAdapter?.notifyItemChanged(mSecretIndex)
                }
            }

            override fun doCardDelete() {
                isChanged = true
                secretList.removeAt(mSecretIndex)
                secretAdapter?.notifyItemRemoved(mSecretIndex)
                secretAdapter?.notifyItemRangeChanged(mSecretIndex, secretList.size - mSecretIndex)
            }
        })
    }

    /**
     * The menu position becomes the state code directly; for example, position 2 sets mState to
     * "2" and shows the SVIP label.
     */
    fun chooseSecretStatePop() {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, ALL_SEE))
        menuList.add(NormalMenuItem(0, VIP_SEE))
        menuList.add(NormalMenuItem(0, SVIP_SEE))
        menuList.add(NormalMenuItem(0, DVIP_SEE))
        menuList.add(NormalMenuItem(0, SDVIP_SEE))
        menuList.add(NormalMenuItem(0, BDVIP_SEE))
        val menuPop: NormalMenuPopup = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                mState = position.toString()
                isChanged = true
                refreshSecretState()
            }
        })
    }

    /**
     * Works like chooseSecretStatePop, but sets the photo visibility code mPicState.
     */
    fun choosePicStatePop() {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, ALL_SEE))
        menuList.add(NormalMenuItem(0, VIP_SEE))
        menuList.add(NormalMenuItem(0, SVIP_SEE))
        menuList.add(NormalMenuItem(0, DVIP_SEE))
        menuList.add(NormalMenuItem(0, SDVIP_SEE))
        menuList.add(NormalMenuItem(0, BDVIP_SEE))
        val menuPop: NormalMenuPopup = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                mPicState = position.toString()
                isChanged = true
                refreshPicState()
            }
        })
    }

    /**
     * Sends the lists as JSON and the photos joined by toPicStr, along with the video id and cover
     * URL, which are empty when there is no video.
     */
    fun editCard() {
        val title = etCardTitle.text.toString()
        val cardJson = GsonUtil.toJson(cardList)
        val secretJson = GsonUtil.toJson(secretList)
        val intro = etCardIntro.text.toString()
        HttpHelper.getInstance().editPrivateCard(
            mCardId, title, cardJson, secretJson, intro, mState, mPicState, picList.toPicStr(),
            mVideoId, mCoverUrl, object : HttpCodeMsgListener {
                // The screen closes only on success; on failure it stays open so the user can save
                // again.
                override fun onSuccess(data: String?, msg: String?) {
                    if (msg != null) showToast(msg)
                    finish()
                }

                override fun onFail(errorCode: Int, msg: String?) {
                    if (msg != null) showToast(msg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The new local paths are appended to both the grid and picList, in the same order, so
        // indices stay aligned.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            picList.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data))
            isChanged = true
            LogUtil.d("1picList size " + picList.size)
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && resultCode == RESULT_OK && data != null) {
            // A null result becomes an empty list. ArrayList equality compares contents and order,
            // so the change flag is set only when the kept photos differ.
            val selected = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data) ?: ArrayList()
            photoLayout!!.setData(selected)
            if (picList != selected) isChanged = true
            picList.clear()
            picList.addAll(selected)
        } else if (requestCode == 1025) {
            // When the screen under request code 1025 returns, a success toast is shown only if
            // both camera and write storage are granted.
            if (XXPermissions.isGranted(this, "android.permission.CAMERA")
                && XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            ) {
                showToast("权限授予成功，可以使用相册功能了")
            }
        } else if (requestCode == REQUEST_RECORD) {
            //录制界面返回，有裁剪和录制两种可能
            if (resultCode == RESULT_OK && data != null) {
                // The result type selects the extra to read: 4002 reads "output_path" and 4001
                // reads "crop_path". Any other type leaves the video unchanged.
                val type = data.getIntExtra("result_type", 0)
                if (type == 4002) {
                    mVideoPath = data.getStringExtra("output_path") ?: ""
                    getVideoCover(mVideoPath)
                } else if (type == 4001) {
                    mVideoPath = data.getStringExtra("crop_path") ?: ""
                    getVideoCover(mVideoPath)
                }
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            //从裁剪界面返回，有裁剪和录制两种可能
            val type = data.getIntExtra("result_type", 0)
            // The crop screen's result is read the same way as the recorder's, and both lead to
            // getVideoCover.
            if (type == 4002) {
                mVideoPath = data.getStringExtra("output_path") ?: ""
                getVideoCover(mVideoPath)
            } else if (type == 4001) {
                mVideoPath = data.getStringExtra("crop_path") ?: ""
                getVideoCover(mVideoPath)
            }
        }
    }

    /**
     * Uploads the local photos in picList on a pool of five threads, then submits once every
     * upload has succeeded.
     */
    fun uploadImage() {
        LogUtil.d("upload img " + picList.size)
        uploadList = ArrayList()
        needUploadIndexList = ArrayList()
        imageMap = ConcurrentHashMap()
        val fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(5)
        var location = 0
        var imgList: ArrayList<String> = ArrayList()
        picList.forEach {
            if (!it.startsWith("http")) {
                needUploadIndexList.add(picList.indexOf(it))
            }
            if (!it.startsWith("http")) {
                imgList.add(it)
            }
        }
        LogUtil.d("upsiz img " + imgList.size)
        // If every photo is already remote, the card is submitted without any upload.
        if (imgList.size == 0) {
            editCard()
        } else {
            imgList.forEach { image ->
                LogUtil.d("start $image")
                // Called once per image, but it creates the pop only the first time.
                showUploadPop()
                fixedThreadPool.execute {
                    HttpHelper.getInstance().uploadImage(image, object : HttpCodeMsgListener {
                        override fun onSuccess(data: String?, msg: String?) {
                            val bean = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                            imageMap[image] = bean.data
                            // Counts finished uploads; the rebuild below runs when the count
                            // reaches the number of local paths.
                            location++
                            // 全部上传完成后，用上传地址替换本地图片再提交
                            if (location == imgList.size) {
                                picList.forEachIndexed { index, pic ->
                                    if (needUploadIndexList.contains(index)) {
                                        // A path with no URL in the map is kept as it is.
                                        uploadList.add(imageMap[pic] ?: pic)
                                    } else {
                                        uploadList.add(pic)
                                    }
                                }
                                // Dismissing the pop and replacing picList happen on the UI
                                // thread, before submitting.
                                runOnUiThread {
                                    uploadPop?.dismiss()
                                    uploadPop = null
                                    picList.clear()
                                    picList.addAll(uploadList)
                                    editCard()
                                }
                            }
                        }

                        // A failed upload only shows a message and closes the pop. The count never
                        // reaches the total, so editCard is not called.
                        override fun onFail(code: Int, msg: String?) {
                            if (msg != null) {
                                showToast(msg)
                            }
                            uploadPop?.dismiss()
                            uploadPop = null
                        }
                    })
                }
            }
        }
        // shutdown lets the queued uploads finish but accepts no new tasks.
        fixedThreadPool.shutdown()
    }

    private fun showUploadPop() {
        if (uploadPop == null) {
            uploadPop = NormalLoadingPop(this)
            uploadPop!!.showPopupWindow()
            uploadPop!!.updateTips(getResourceString(R.string.image_uploading))
        }
    }

    /**
     * "Quit" closes without saving; "save" runs doEdit, which closes the screen only when the
     * submit succeeds.
     */
    fun showLeaveTip() {
        AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(
            getResourceString(R.string.quit_save_tip)
        ).setNegativeButton(getResourceString(R.string.quit)) { _, _ ->
            finish()
        }.setPositiveButton(getResourceString(R.string.save)) { _, _ ->
            doEdit()
        }.show()
    }

    override fun onBackPressed() {
        // Leaving is prompted only in edit mode and only after a flagged change.
        if (isEdit && (isChanged)) showLeaveTip()
        else super.onBackPressed()
    }

    /**
     * Only success or failure is used, not the response body: success shows the photo-user section
     * in edit mode only, and failure hides it.
     */
    fun getPhotoUser() {
        HttpHelper.getInstance()
            .getPrivateCardPhotoUser(mCardId, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    llPhotoUser.showWith(isEdit)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    llPhotoUser.showWith(false)
                }
            })
    }

    fun clearPhotoUser() {
        HttpHelper.getInstance().clearCardPhotoUser(mCardId, object : HttpCallback {
            // After clearing, the section's visibility is reloaded from the server.
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                getPhotoUser()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    private fun showPicVideoPop() {
        // Video options are offered only while the grid is empty. With photos present, the menu
        // has only the album item, so only position 0 can occur.
        val list = if (photoLayout.getItemCount() == 0) arrayListOf(
            getResourceString(R.string.select_album),
            getResourceString(R.string.shoot_video),
            getResourceString(R.string.select_video)
        ) else arrayListOf(getResourceString(R.string.select_album))
        val normalMenuPop = NormalMenuPopup(this, list.map { NormalMenuItem(0, it) })
        normalMenuPop.showPopupWindow()
        normalMenuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                normalMenuPop.dismiss()
                when (position) {
                    0 -> choosePhoto()
                    1 -> takeVideo()
                    2 -> chooseVideo()
                }
            }
        })
    }

    /**
     * 拍摄视频
     */
    private fun takeVideo() {
        //动态申请权限
        val permission = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The recorder opens only when camera, microphone and storage are all granted.
        XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                if (all) initRecord()
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                showToast(getResourceString(R.string.camera_write_permission_fail))
            }
        })
    }

    /**
     * 选择视频并裁剪
     */
    private fun chooseVideo() {
        //动态申请权限
        val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Picking a video needs write storage only; the crop screen opens when it is granted.
        XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                if (all) initSnap()
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                showToast(getResourceString(R.string.write_permission_fail))
            }
        })
    }

    /**
     * 选择照片
     */
    private fun choosePhoto() {
        /*
         * 动态申请权限
         */
        val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Opens the photo picker once write storage is granted.
        XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                if (all) openPhotoWrapper()
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                showToast(getResourceString(R.string.write_permission_fail))
            }
        })
    }

    /**
     * 打开视频录制界面
     */
    fun initRecord() {
        // SVIP users get 180000 ms limits for both recording and cropping, instead of the default
        // 60000 ms.
        if (SpKey.isSVIP()) {
            maxCropLength = 180000
            maxRecordLength = 180000
        }
        val outputRatio = 2
        //录制模式
        val recordMode = 2
        //美颜级别
        val beautyLevel = 80
        //美颜开关
        val beautyStatus = true
        //默认开启前置摄像头
        val cameraFacing: CameraType = CameraType.FRONT
        //默认开启闪光灯
        val flashType: FlashType = FlashType.ON
        val resolutionMode = 2
        //视频编码格式
        val codec: VideoCodecs = VideoCodecs.H264_HARDWARE
        //录制帧率
        val frameRate = 25
        //视频GOP大小
        val videoGop = 5
        //最大录制时长(毫秒)
        val maxDuration = maxRecordLength
        //最小录制时长(毫秒)
        val minDuration = 3000
        val videoQuality: VideoQuality = VideoQuality.HD
        val displayMode: VideoDisplayMode = VideoDisplayMode.FILL
        // The recording length is capped at maxRecordLength and must be at least 3000 ms; the
        // result returns under REQUEST_RECORD.
        val param = AliyunSnapVideoParam.Builder()
            .setResolutionMode(resolutionMode)
            .setRatioMode(outputRatio)
            .setRecordMode(recordMode)
            .setBeautyLevel(beautyLevel)
            .setBeautyStatus(beautyStatus)
            .setCameraType(cameraFacing)
            .setFlashType(flashType)
            .setNeedClip(true)
            .setMaxDuration(maxDuration)
            .setMinDuration(minDuration)
            .setVideoQuality(videoQuality)
            .setGop(videoGop)
            .setVideoCodec(codec)
            .setFrameRate(frameRate)
            .setCropMode(displayMode)
            .setSortMode(0)
            .build()
        // The recorder is not launched when FastClickUtil reports a fast repeat for this
        // activity's name.
        if (!FastClickUtil.isFastClickActivity(EditSecretCardActivity::class.java.simpleName)) {
            AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, param)
        }
    }

    /**
     * 打开视频裁剪界面
     */
    fun initSnap() {
        if (SpKey.isSVIP()) {
            maxCropLength = 180000
            maxRecordLength = 180000
        }
        //编码方式
        val coder: VideoCodecs = VideoCodecs.H264_HARDWARE
        val displayMode: VideoDisplayMode = VideoDisplayMode.FILL
        val resolutionMode = 2
        val outputRatio = 2
        // The source video must be at least 5000 ms and a crop at least 2000 ms; the maximum crop
        // length is passed separately below.
        val cropParam = AliyunSnapVideoParam.Builder()
            .setFrameRate(25)
            .setGop(5)
            .setCropMode(displayMode)
            .setVideoQuality(VideoQuality.HD)
            .setResolutionMode(resolutionMode)
            .setRatioMode(outputRatio)
            .setSortMode(0)
            .setNeedRecord(false)
            .setCropUseGPU(false)
            .setVideoCodec(coder)
            .setMinDuration(5000)
            .setMinCropDuration(2000)
            .build()
        if (!FastClickUtil.isFastClickActivity(EditSecretCardActivity::class.java.simpleName)) {
            AliyunVideoCropActivity.startCropForResult(
                this,
                REQUEST_CROP,
                cropParam,
                maxCropLength
            )
        }
    }

    /**
     * Takes the frame at time 0 of the video as a 540 by 960 cover, saves it and uploads it. Fetch
     * errors leave the screen unchanged.
     */
    private fun getVideoCover(path: String) {
        //创建视频缩略图获取器
        val fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher()
//设置要抽取缩略图的视频
        fetcher.addVideoSource(path, 0, Int.MAX_VALUE.toLong(), 0)
//固定宽高
        fetcher.setParameters(
            540,
            960,
            AliyunIThumbnailFetcher.CropMode.Mediate,
            VideoDisplayMode.SCALE,
            2
        )
//抽取帧
        fetcher.requestThumbnailImage(
            longArrayOf(
                0 * 1000
            ), object : AliyunIThumbnailFetcher.OnThumbnailCompletion {
                // Setting videoCover marks a new video for doEdit. The cover upload runs on its
                // own, and the grid is swapped for the video panel showing this frame.
                override fun onThumbnailReady(frame: Bitmap, time: Long) {
                    val file = FileUtil.saveBitmapFile(frame, this@EditSecretCardActivity)
                    videoCover = file.getAbsolutePath()
                    startUploadCover()
                    Glide.with(this@EditSecretCardActivity).load(frame).into(ivDynamicCover)
                    photoLayout.visibility = View.GONE
                    flVideo.visibility = View.VISIBLE
                    showLog("video cover $videoCover")
                }

                override fun onError(errorCode: Int) {}
            })
    }

    /**
     * Uploads the saved cover; on success mCoverUrl becomes the returned URL, which editCard later
     * sends.
     */
    private fun startUploadCover() {
        HttpHelper.getInstance().uploadImage(videoCover, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                mCoverUrl = bean.data
            }

            override fun onFail(errorCode: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }


    /**
     * 更新视频ID，地址和上传凭证
     */
    private fun getUploadVideoAddress() {
        // The upload client is created on first use and reused for later saves.
        if (mUploadClient == null) {
            initVodCompose()
        }
        HttpHelper.getInstance().getVideoUploadToken(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A missing body or missing "data" object ends the save silently.
                val tokenJson = JSONObject(data ?: return).optJSONObject("data") ?: return
                // The new id replaces any earlier one, so editCard links the card to this upload.
                mVideoId = tokenJson.optString("VideoId")
                mVideoAddress = tokenJson.optString("UploadAddress")
                mVideoAuth = tokenJson.optString("UploadAuth")
                showUploadProgressBar()
                // The file is queued with an empty VodInfo; onUploadStarted then supplies the auth
                // and address fetched above.
                mUploadClient?.addFile(mVideoPath, VodInfo())
                mUploadClient?.start()
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    /**
     * 初始化发布器
     */
    private fun initVodCompose() {
        // Builds the upload client and its callback. Success continues the save chain; failure
        // ends it.
        mUploadClient = VODUploadClientImpl(this)
        val vodUploadCallback: VODUploadCallback = object : VODUploadCallback() {
            // Each file is given the auth and address stored from the latest token when its upload
            // starts.
            override fun onUploadStarted(uploadFileInfo: UploadFileInfo?) {
                mUploadClient?.setUploadAuthAndAddress(uploadFileInfo, mVideoAuth, mVideoAddress)
            }

            // Closes the progress dialog, then goes on with the photos, as doEdit does when no
            // video is pending.
            override fun onUploadSucceed(info: UploadFileInfo?) {
                runOnUiThread {
                    mAlertDialog?.dismiss()
                    mAlertDialog = null
                    circleBar = null
                    if (picList.isEmpty()) editCard()
                    else uploadImage()
                }
            }

            // A failed video upload closes the dialog and shows the message; no photo upload or
            // submit follows.
            override fun onUploadFailed(info: UploadFileInfo?, code: String?, message: String?) {
                runOnUiThread {
                    mAlertDialog?.dismiss()
                    mAlertDialog = null
                    circleBar = null
                    if (message != null) showToast(message)
                }
            }
        }
        mUploadClient!!.init(vodUploadCallback)
    }

    /**
     * The dialog cannot be cancelled, so the user waits until one of the upload callbacks
     * dismisses it.
     */
    fun showUploadProgressBar() {
        circleBar = CirclePgBar(this)
        mAlertDialog = AlertDialog.Builder(this, R.style.Translucent_NoTitle)
            .setTitle("上传中")
            .setCancelable(false)
            .setView(circleBar)
            .create()
        mAlertDialog?.show()
    }

    /**
     * Grid delegate used in view mode: only tapping a photo does something, and add, delete and
     * reorder are ignored.
     */
    private class PhotoLayoutDelegate(
        photoLayout: BGASortableNinePhotoLayout,
        activity: EditSecretCardActivity,
    ) :
        BGASortableNinePhotoLayout.Delegate {
        val activity = activity
        val photoLayout = photoLayout
        override fun onClickAddNinePhotoItem(
            sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
            view: View?,
            position: Int,
            models: ArrayList<String>?,
        ) {

        }

        override fun onClickDeleteNinePhotoItem(
            sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
            view: View?,
            position: Int,
            model: String?,
            models: ArrayList<String>?,
        ) {

        }

        override fun onClickNinePhotoItem(
            sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
            view: View?,
            position: Int,
            model: String?,
            models: ArrayList<String>?,
        ) {
            // Its result also returns under REQUEST_CODE_PHOTO_PREVIEW, so onActivityResult
            // handles it like the edit-mode preview.
            val photoPickerPreviewIntent: Intent =
                BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build()
            activity.startActivityForResult(
                photoPickerPreviewIntent,
                activity.REQUEST_CODE_PHOTO_PREVIEW
            )
        }

        override fun onNinePhotoItemExchanged(
            sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
            fromPosition: Int,
            toPosition: Int,
            models: ArrayList<String>?,
        ) {

        }
    }
}
