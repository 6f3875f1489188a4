/*
 * Shows one private card, fetched by the id passed in, and can let the user edit and save it.
 * getDetail loads the card over HTTP and fills the shared state: the preference list, the
 * secret-label list, the two visibility limits, the picture list and the video URLs. It then
 * builds the adapters and the photo grid from that state. In edit mode, the pops, the photo grid
 * and the text watchers change this state and set isChanged, which decides whether pressing back
 * asks before leaving. Saving runs doEdit, then uploadImage when there are pictures, then
 * editCard, which sends everything and closes the screen on success.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.PrivateCardDetailBean
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity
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
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 查看/编辑 私密名片
 */
class PreviewSecretCardActivity : BaseActivity() {

    /**
     * Read from the "id" intent extra in onCreate and sent with both the detail request and the
     * edit request. It is an empty string when start is called without a card id.
     */
    var mCardId = ""
    /**
     * Visibility limit of the secret labels, held as a CardWatchLimit limitType string ("0" to
     * "5"). It starts from the server value and changes when a row is picked in
     * chooseSecretStatePop.
     */
    var mState = "0"
    /**
     * Visibility limit of the pictures, in the same limitType form as mState. It is set by
     * getDetail and by choosePicStatePop.
     */
    var mPicState = "0"
    /**
     * Set to true by any change to the title, intro, cards, labels or photos. Together with
     * isEdit, it makes onBackPressed show the leave prompt instead of closing.
     */
    var isChanged = false
    /**
     * Chooses between edit mode and view mode. onCreate, the adapters and initPhotoLayout each
     * read it once when they build their views, so a later change does not reconfigure what they
     * already built.
     */
    var isEdit = false
    /**
     * Hot words from the detail response, handed to the card edit pop. It is null until getDetail
     * succeeds, and in that case the pop opens without them.
     */
    var mHotList: List<String>? = null

    /**
     * Preference-level cards (cardform1). The adapter holds this same list, so every change to it
     * is followed by a notify call on cardAdapter.
     */
    val cardList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }
    var cardAdapter: PrivateCardAdapter? = null
    /**
     * Position of the card last tapped in edit mode. Edits and deletes of an existing card apply
     * at this index.
     */
    var mCardIndex = 0

    /**
     * Secret labels (cardform2). SecretCardAdapter holds this same list, and mSecretIndex works
     * for it the way mCardIndex works for cardList.
     */
    val secretList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }
    var secretAdapter: SecretCardAdapter? = null
    var mSecretIndex = 0

    /**
     * Picture paths in display order, kept at the same indices as photoLayout's items. Entries
     * starting with "http" count as already remote, and every other entry counts as a local file.
     */
    val picList: ArrayList<String> by lazy { ArrayList<String>() }
    /**
     * Loading pop shown while pictures are processed. It stays null when no pop is showing, so
     * showUploadPop creates at most one.
     */
    var uploadPop: NormalLoadingPop? = null
    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvNums by lazy { findViewById<TextView>(R.id.tv_send_num) }
    private val tvMenu by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val ivMenu by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }

    // 模板名
    private val tvCardTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val etCardTitle by lazy { findViewById<EditText>(R.id.et_title) }

    // 心仪标签
    private val tvProjectTip by lazy { findViewById<TextView>(R.id.tv_project_tip) }
    private val rvProject by lazy { findViewById<RecyclerView>(R.id.rv_project) }
    private val tvAddProject by lazy { findViewById<TextView>(R.id.tv_add_project) }

    // 私密标签
    private val tvSecretTip by lazy { findViewById<TextView>(R.id.tv_secret_tip) }
    private val rvSecret by lazy { findViewById<RecyclerView>(R.id.rv_secret) }
    private val tvSecretState by lazy { findViewById<TextView>(R.id.tv_secret_state) }
    private val tvAddSecret by lazy { findViewById<TextView>(R.id.tv_add_secret) }

    // 寄语
    private val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }

    // 模板介绍
    private val tvTitleTip by lazy { findViewById<TextView>(R.id.tv_title_tip) }
    private val tvIntroTip by lazy { findViewById<TextView>(R.id.tv_intro_tip) }
    private val tvCardIntro by lazy { findViewById<TextView>(R.id.tv_intro) }
    private val etCardIntro by lazy { findViewById<EditText>(R.id.et_intro) }

    // 模板图片
    private val tvPicTip by lazy { findViewById<TextView>(R.id.tv_pic_tip) }
    private val tvPicState by lazy { findViewById<TextView>(R.id.tv_pic_state) }
    private val photoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.photo_layout_card) }
    private val flVideo by lazy { findViewById<View>(R.id.fl_video) }
    private val ivDynamicCover by lazy { findViewById<ImageView>(R.id.iv_dynamic_cover) }
    private val ivPlay by lazy { findViewById<ImageView>(R.id.iv_play) }

    private val llProject by lazy { findViewById<View>(R.id.ll_project) }
    private val llSecret by lazy { findViewById<View>(R.id.ll_secret) }
    private val llIntro by lazy { findViewById<View>(R.id.ll_intro) }
    private val llPic by lazy { findViewById<View>(R.id.ll_pic) }
    private val tvCardTips by lazy { findViewById<TextView>(R.id.tv_card_tips) }

    /**
     * Created fresh on each uploadImage call. Because it is lateinit, reading it before the first
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var imageMap: ConcurrentHashMap<String, String>
    /**
     * Indices in picList of the entries that do not start with "http", rebuilt by uploadImage.
     */
    lateinit var needUploadIndexList: java.util.ArrayList<Int>
    var initDataComplete = false
    /**
     * Server title and intro, used by the text watchers to decide whether the user changed the
     * text.
     */
    var oldTitle = ""
    var oldIntro = ""
    /**
     * Video address and its cover. A non-empty mPlayUrl makes getDetail show the video frame
     * instead of the photo grid.
     */
    var mPlayUrl = ""
    var mCoverUrl = ""
    lateinit var uploadList: ArrayList<String>

    companion object {
        // Only puts the "id" extra. The "self" extra that onCreate reads is not set here, so a
        // viewer who is not an admin gets a blank menu.
        fun start(context: Context, cardId: String = "") {
            val intent = Intent(context, PreviewSecretCardActivity::class.java)
            intent.putExtra("id", cardId)
            context.startActivity(intent)
        }
    }

    /**
     * The mode-specific views and the listeners are set up before getDetail is called, so the
     * listeners already exist when the response fills the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_preview_secret_card)
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .init()

        ivMenu.visibility = View.GONE
        tvMenu.visibility = View.VISIBLE
        // For anyone whose MyApp.isAdmin is not "1", FLAG_SECURE keeps the window out of
        // screenshots and screen recordings.
        if ("1" != MyApp.isAdmin) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        mCardId = intent.getStringExtra("id") ?: ""
        // Edit mode: the menu says save, the editable fields and add buttons are shown, and the
        // hint texts are made visible.
        if (isEdit) {
            tvMenu.text = "保存"
            tvTitle.text = "编辑私密名片"
            tvCardTitle.text = "模版名称"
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
            // The menu text is blank unless the viewer is the owner (the "self" extra) or an
            // admin. A blank label matches no branch in the menu click handler, so tapping it does
            // nothing.
            if (!intent.getBooleanExtra("self", false) && MyApp.isAdmin != "1") {
                tvMenu.text = "  "
            } else {
                tvMenu.text = getResourceString(R.string.edit)
            }
        }
        // The intro length limit depends on the stored "svip" flag: 256 characters when it equals
        // "1", and 500 characters otherwise.
        if (getSpValue("svip", "") == "1") {
            etCardIntro.filters = arrayOf(InputFilter.LengthFilter(256))
        } else {
            etCardIntro.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }
        initListener()
        getDetail()
    }

    /**
     * Wires every click and text listener. None of these depend on loaded data, except the video
     * click, which reads mPlayUrl and mCoverUrl when it fires.
     */
    fun initListener() {
        ivBack.setOnClickListener { onBackPressed() }
        tvMenu.setOnClickListener {
            val text = tvMenu.text.toString()
            // The click dispatches on the label currently shown, not on isEdit. The save label
            // runs doEdit, the edit label opens the editor for mCardId and closes this screen, and
            // any other text is ignored.
            when (text) {
                getResourceString(R.string.save) -> {
                    LogUtil.d("picList size ${picList.size}")
                    doEdit()
                }
                getResourceString(R.string.edit) -> {
                    EditSecretCardActivity.start(this, mCardId)
                    finish()
                }
            }
        }
        // The two state pickers react only in edit mode, even though their views can be tapped in
        // both modes.
        tvSecretState.setOnClickListener { if (isEdit) chooseSecretStatePop() }
        tvPicState.setOnClickListener { if (isEdit) choosePicStatePop() }
        tvAddProject.setOnClickListener { showEditCardPop() }
        tvAddSecret.setOnClickListener { showEditSecretPop() }

        // Any text different from the stored original marks the card as changed. Typing the
        // original text back does not clear the flag.
        etCardTitle.addTextChangedListenerDsl {
            afterTextChanged { if (it.toString() != oldTitle) isChanged = true }
        }
        etCardIntro.addTextChangedListenerDsl {
            afterTextChanged { if (it.toString() != oldIntro) isChanged = true }
        }

        // Before getDetail succeeds, both URLs are still empty strings when this opens the video
        // screen.
        flVideo.clickDelay {
            SimpleVideoActivity.start(this, mPlayUrl, mCoverUrl)
        }
    }

    /**
     * Both paths end in editCard. With no pictures, editCard is called directly with an empty
     * picture list. Otherwise uploadImage calls editCard once all its tasks finish.
     */
    fun doEdit() {
        // 如果图片列表为空，直接编辑，否则先上传图片，再编辑
        if (picList.isEmpty()) {
            editCard()
        } else {
            uploadImage()
        }
    }

    // 心仪程度卡片
    fun showCardData() {
        // A new adapter is built on each call. The adapter receives isEdit at this point, and the
        // item click behaves differently per mode.
        cardAdapter = PrivateCardAdapter(this, cardList, isEdit)
        rvProject.adapter = cardAdapter
        rvProject.layoutManager = LinearLayoutManager(this)
        cardAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                if (isEdit) {
                    mCardIndex = position
                    showEditCardPop(cardList[position])
                } else {
                    // In view mode, values "1" to "5" map to a level word followed by the card
                    // key. For example, value "4" with key "X" toasts the like text plus " X". Any
                    // other value shows nothing.
                    when (cardList[position].value) {
                        "1" -> showLevelTip(getResourceString(R.string.great_distaste) + " " + cardList[position].key)
                        "2" -> showLevelTip(getResourceString(R.string.detest) + " " + cardList[position].key)
                        "3" -> showLevelTip(getResourceString(R.string.so_so) + " " + cardList[position].key)
                        "4" -> showLevelTip(getResourceString(R.string.like) + " " + cardList[position].key)
                        "5" -> showLevelTip(getResourceString(R.string.very_like) + " " + cardList[position].key)
                    }
                }
            }
        })
    }

    fun showLevelTip(msg: String) {
        showToast(msg)
    }

    // 私密标签卡片
    fun showSecretData() {
        // Mirrors showCardData for the secret labels, but a tap in view mode does nothing.
        secretAdapter = SecretCardAdapter(this, secretList, isEdit)
        rvSecret?.adapter = secretAdapter
        rvSecret?.layoutManager = LinearLayoutManager(this)
        secretAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                if (isEdit) {
                    mSecretIndex = position
                    showEditSecretPop(secretList[position])
                }
            }
        })
        // Shows the label for mState only after the list is set up, so the state text appears
        // together with the data.
        refreshSecretState()
    }

    // 模板图片
    fun showPicState() {
        initPhotoLayout()
        refreshPicState()
    }

    /**
     * Sets up the nine-photo grid with at most nine items. Sorting and deleting depend on isEdit,
     * and each mode gets its own delegate.
     */
    fun initPhotoLayout() {
        photoLayout.setMaxItemCount(9)
        photoLayout.setEditable(isEdit) //（是否可编辑）
        photoLayout.setPlusEnable(true) //（是否可以点击）
        photoLayout.setSortable(isEdit) //（是否可拖拽排序）
        if (isEdit) {
            photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
                override fun onClickAddNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    models: java.util.ArrayList<String>?
                ) {
                    // Tapping the add cell asks for camera and storage permissions first. The
                    // picker opens only from the granted callback.
                    requestPermission()
                }

                override fun onClickDeleteNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: java.util.ArrayList<String>?
                ) {
                    // Removes the photo at the same index from the grid and from picList, so the
                    // two lists keep matching positions.
                    isChanged = true
                    photoLayout.removeItem(position)
                    picList.removeAt(position)
                }

                override fun onClickNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: java.util.ArrayList<String>?
                ) {
                    // The models are passed as the selected photos too, so the preview returns the
                    // list the user kept. onActivityResult uses that list to replace both copies.
                    val intent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@PreviewSecretCardActivity)
                        .previewPhotos(models)
                        .selectedPhotos(models)
                        .maxChooseCount(photoLayout.maxItemCount)
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build()
                    startActivityForResult(intent, REQUEST_CODE_PHOTO_PREVIEW)
                }

                override fun onNinePhotoItemExchanged(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    fromPosition: Int,
                    toPosition: Int,
                    models: java.util.ArrayList<String>?
                ) {
                    // models already holds the new order after the drag, so picList is rebuilt
                    // from it instead of swapping the two positions.
                    isChanged = true
                    models?.let {
                        picList.clear()
                        picList.addAll(it)
                    }
                }
            })
        } else {
            // View mode: add, delete and drag do nothing, and a tap only opens a read-only
            // preview.
            photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
                override fun onClickAddNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    models: java.util.ArrayList<String>?
                ) {
                }

                override fun onClickDeleteNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: java.util.ArrayList<String>?
                ) {
                }

                override fun onClickNinePhotoItem(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    view: View?,
                    position: Int,
                    model: String?,
                    models: java.util.ArrayList<String>?
                ) {
                    // No selected photos are passed here, and onActivityResult ignores the preview
                    // result when not in edit mode.
                    val intent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@PreviewSecretCardActivity)
                        .previewPhotos(models)
                        .maxChooseCount(photoLayout.maxItemCount)
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build()
                    startActivityForResult(intent, REQUEST_CODE_PHOTO_PREVIEW)
                }

                override fun onNinePhotoItemExchanged(
                    sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                    fromPosition: Int,
                    toPosition: Int,
                    models: java.util.ArrayList<String>?
                ) {
                }
            })
        }
        // Loads the pictures that getDetail put into picList into the grid.
        if (picList.isNotEmpty()) photoLayout.addMoreData(picList)
    }

    private fun requestPermission() {
        // Camera, write-storage and read-storage are requested together. The picker opens only
        // when all three are granted, so a partial grant does nothing.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        openPhotoWrapper()
                    }
                }

                // The message names only the camera and write-storage permissions. When the user
                // has chosen never to be asked again, a dialog points them to a manual grant;
                // otherwise a toast says the feature cannot be used.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    val builder = StringBuilder()
                    builder.append("权限:")
                    if (permissions?.contains(Manifest.permission.CAMERA) == true) {
                        builder.append("使用相机 ")
                    }
                    if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                        builder.append("使用存储 ")
                    }
                    builder.append("被拒绝")
                    if (never) {
                        showPermissionTipDialog(builder.append("，请手动授予权限").toString(), permissions)
                    } else {
                        showToast(builder.append("，无法使用功能").toString())
                    }
                }
            })
    }

    fun openPhotoWrapper() {
        // 指定保存图片的目录
        val file = File(Environment.getExternalStorageDirectory(), "Shengmo")
        // Camera shots are saved under "Shengmo" on external storage. The pick limit is whatever
        // room is left in the grid: with 4 photos already present, 9 - 4 = 5 more can be picked.
        val intent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(file)
            .maxChooseCount(photoLayout.maxItemCount - photoLayout.itemCount)
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build()
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO)
    }

    /**
     * mState "0" (ALL_SEE) shows an empty label, because showLimitName returns no text for it.
     */
    private fun refreshSecretState() {
        tvSecretState?.run {
            text = showLimitName(mState, false)
        }
    }

    private fun refreshPicState() {
        tvPicState?.run {
            text = showLimitName(mPicState, false)
        }
    }

    /**
     * Appends " >" to the text in edit mode, to mark it as tappable.
     */
    fun getStateStr(str: String): String {
        return if (isEdit) "$str >" else str
    }

    /**
     * A null cardBean means adding a new card, which is appended to the list. Otherwise the card
     * at mCardIndex is updated field by field, so the same object stays in the list.
     */
    fun showEditCardPop(cardBean: SecretCardItem? = null) {
        val pop = EditPrivateCardPop(this, cardBean)
        mHotList?.let {
            pop.initHotLabel(it)
        }
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditPrivateCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                isChanged = true
                if (cardBean == null) {
                    val position = cardList.size
                    cardList.add(card)
                    cardAdapter?.notifyItemInserted(position)
                } else {
                    cardList[mCardIndex].key = card.key
                    cardList[mCardIndex].value = card.value
                    cardList[mCardIndex].value1 = card.value1
                    cardAdapter?.notifyItemChanged(mCardIndex)
                }
            }

            // After the removal, notifyItemRangeChanged rebinds the items after the removed one so
            // their positions are current. For example, deleting index 1 of 5 leaves 4 items and
            // rebinds the range (1, 3).
            override fun doCardDelete() {
                isChanged = true
                cardList.removeAt(mCardIndex)
                cardAdapter?.notifyItemRemoved(mCardIndex)
                cardAdapter?.notifyItemRangeChanged(mCardIndex, cardList.size - mCardIndex)
            }
        })
    }

    /**
     * Works like showEditCardPop but for secret labels. It copies only key and value, and passes
     * no hot words.
     */
    fun showEditSecretPop(cardBean: SecretCardItem? = null) {
        val pop = EditSecretCardPop(this, cardBean)
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditSecretCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                isChanged = true
                if (cardBean == null) {
                    val position = secretList.size
                    secretList.add(card)
                    secretAdapter?.notifyItemInserted(position)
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
     * The rows are listed in enum order, so the row position equals the limitType. For example,
     * row 2 gives "2", which is SVIP_SEE.
     */
    fun chooseSecretStatePop() {
        val list = java.util.ArrayList<NormalMenuItem>()
        list.add(NormalMenuItem(0, CardWatchLimit.ALL_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.VIP_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.SVIP_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.DIAMOND_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.G_DIAMOND_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.B_DIAMOND_SEE.limitContent))
        val menuPop = NormalMenuPopup(this, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                mState = position.toString()
                refreshSecretState()
            }
        })
    }

    fun choosePicStatePop() {
        val list = java.util.ArrayList<NormalMenuItem>()
        list.add(NormalMenuItem(0, CardWatchLimit.ALL_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.VIP_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.DIAMOND_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.G_DIAMOND_SEE.limitContent))
        list.add(NormalMenuItem(0, CardWatchLimit.B_DIAMOND_SEE.limitContent))
        val menuPop = NormalMenuPopup(this, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // Maps the row to its limitType, since this menu has no SVIP row.
                val limits = arrayOf(CardWatchLimit.ALL_SEE, CardWatchLimit.VIP_SEE, CardWatchLimit.DIAMOND_SEE, CardWatchLimit.G_DIAMOND_SEE, CardWatchLimit.B_DIAMOND_SEE)
                // With SVIP skipped, row 2 is DIAMOND_SEE, so mPicState becomes "3" rather than
                // "2".
                mPicState = limits[position].limitType
                refreshPicState()
            }
        })
    }

    /**
     * Sends the title, both lists as Gson JSON, the intro, both limits and the picture string. On
     * success it toasts and closes the screen. On failure it only toasts, so the user's edits stay
     * on screen.
     */
    fun editCard() {
        val title = etCardTitle.text.toString()
        val cardJson = GsonUtil.toJson(cardList)
        val secretJson = GsonUtil.toJson(secretList)
        val intro = etCardIntro.text.toString()
        HttpHelper.getInstance().editPrivateCard(
            mCardId,
            title,
            cardJson,
            secretJson,
            intro,
            mState,
            mPicState,
            picList.toPicStr(),
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { showToast(it) }
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CHOOSE_PHOTO -> {
                if (Activity.RESULT_OK == resultCode) {
                    // The same picker selection is appended to both the grid and picList, which
                    // keeps their indices aligned.
                    photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
                    picList.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data))
                    LogUtil.d("1picList size ${picList.size}")
                }
            }
            REQUEST_CODE_PHOTO_PREVIEW -> {
                if (isEdit && Activity.RESULT_OK == resultCode) {
                    // The list returned by the preview replaces both the grid data and picList.
                    // This handles photos deselected during the preview.
                    photoLayout.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
                    picList.clear()
                    picList.addAll(photoLayout.data)
                }
            }
            // When the screen comes back with request code 1025, a success toast appears only if
            // camera and write-storage are now both granted.
            1025 -> {
                if (XXPermissions.isGranted(
                        this,
                        Manifest.permission.CAMERA
                    ) && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    showToast("权限授予成功，可以使用相册功能了")
                }
            }
        }
    }

    /**
     * 上传图片
     */
    fun uploadImage() {
        // Collects the indices of the non-http entries, then runs one task per local file on a
        // pool of five threads. Once every task has finished, the last one submits the card.
        LogUtil.d("upload img " + picList.size)
        uploadList = java.util.ArrayList()
        needUploadIndexList = java.util.ArrayList()
        imageMap = java.util.concurrent.ConcurrentHashMap()

        val executor: ExecutorService = Executors.newFixedThreadPool(5)
        var position = 0
        for (item in picList) {
            // indexOf returns the first match, so a path that appears twice records the same index
            // twice.
            if (!item.startsWith("http")) {
                needUploadIndexList.add(picList.indexOf(item))
            }
        }
        val filePositions = picList
            .filterNot { it.startsWith("http") }
        LogUtil.d("upsiz img " + filePositions.size)
        // When every picture is already remote, the card is sent right away and no loading pop is
        // shown.
        if (filePositions.isEmpty()) {
            // 没有需要上传的图片，直接提交
            editCard()
        } else {
            for (filePath in filePositions) {
                LogUtil.d("start $filePath")
                // Called once per file, but showUploadPop creates the pop only the first time.
                showUploadPop()
                executor.execute {
                    // 记录完成数量，全部完成后提交名片
                    val finished = synchronized(this) {
                        position++
                        position == filePositions.size
                    }
                    if (finished) {
                        // editCard reads the views and the pop is a view, so both run on the main
                        // thread.
                        runOnUiThread {
                            uploadPop?.dismiss()
                            uploadPop = null
                            editCard()
                        }
                    }
                }
            }
        }
        // shutdown lets the queued tasks finish but accepts no new ones, so the pool ends after
        // the last task.
        executor.shutdown()
    }

    /**
     * The null check stops a second pop from opening while one is already shown.
     */
    private fun showUploadPop() {
        if (uploadPop == null) {
            uploadPop = NormalLoadingPop(this)
            uploadPop?.showPopupWindow()
            uploadPop?.updateTips("图片上传中")
        }
    }

    /**
     * "Exit" closes the screen without saving. "Save" runs doEdit, which closes the screen only if
     * the request succeeds.
     */
    fun showLeaveTip() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("您还没有保存，是否退出？")
            .setNegativeButton("退出",
                DialogInterface.OnClickListener { dialog, which ->
                    finish()
                })
            .setPositiveButton("保存", DialogInterface.OnClickListener { dialog, which ->
                doEdit()
            })
            .show()
    }

    override fun onBackPressed() {
        // The prompt appears only in edit mode after a change. Otherwise back behaves normally.
        if (isEdit && isChanged) {
            showLeaveTip()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * limitType is the string stored in mState and mPicState and sent to the server. limitContent
     * is resolved once, when the enum is first used, and does not change after that.
     */
    enum class CardWatchLimit(val limitType: String, val limitContent: String) {
        ALL_SEE("0", getResourceString(R.string.see_type_all)),
        VIP_SEE("1", getResourceString(R.string.see_type_vip)),
        SVIP_SEE("2", getResourceString(R.string.see_type_svip)),
        DIAMOND_SEE("3", getResourceString(R.string.see_type_colored_diamond)),
        G_DIAMOND_SEE("4", getResourceString(R.string.see_type_gold_diamond)),
        B_DIAMOND_SEE("5", getResourceString(R.string.see_type_black_diamond))
    }

    /**
     * Maps a limitType string to its display text. ALL_SEE and any unknown value both map to an
     * empty string.
     */
    fun showLimitName(type: String, isEdit: Boolean): String {
        return when (type) {
            CardWatchLimit.ALL_SEE.limitType -> ""
            CardWatchLimit.VIP_SEE.limitType -> CardWatchLimit.VIP_SEE.limitContent
            CardWatchLimit.SVIP_SEE.limitType -> CardWatchLimit.SVIP_SEE.limitContent
            CardWatchLimit.DIAMOND_SEE.limitType -> CardWatchLimit.DIAMOND_SEE.limitContent
            CardWatchLimit.G_DIAMOND_SEE.limitType -> CardWatchLimit.G_DIAMOND_SEE.limitContent
            CardWatchLimit.B_DIAMOND_SEE.limitType -> CardWatchLimit.B_DIAMOND_SEE.limitContent
            else -> ""
        }
    }

    /**
     * Fills all state from the response and then builds the views. The lists are appended to and
     * picList is cleared before being filled, so the picture grid starts from the server order.
     */
    private fun getDetail() {
        HttpHelper.getInstance().getPrivateCardDetail(mCardId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val cardDetailBean =
                    GsonUtil.GsonToBean(data, PrivateCardDetailBean::class.java).data
                mState = cardDetailBean.state
                mPicState = cardDetailBean.pic_state
                mHotList = cardDetailBean.hot_words
                cardList.addAll(cardDetailBean.cardform1)
                secretList.addAll(cardDetailBean.cardform2)
                etCardTitle?.setText(cardDetailBean.title)
                etCardIntro?.setText(cardDetailBean.introduce)
                tvCardIntro.text = cardDetailBean.introduce
                tvTips.text = cardDetailBean.tips
                showCardData()
                showSecretData()
                // In view mode, each section is hidden when it has no content. The title label
                // gets a prefix, because the title input is hidden in this mode.
                if (!isEdit) {
                    tvCardTitle.text =
                        getResourceString(R.string.card_title_) + cardDetailBean.title
                    llProject.showWith(cardDetailBean.cardform1.isNotEmpty())
                    llSecret.showWith(cardDetailBean.cardform2.isNotEmpty())
                    // A null introduce counts as length 0, so the intro section is hidden.
                    llIntro.showWith(cardDetailBean.introduce?.length?:0 > 0)
                    llPic.showWith(cardDetailBean.pic.isNotEmpty() || cardDetailBean.play_url.length > 0)
                }
                // The send count is shown only to admins and is cleared for everyone else.
                if (SpKey.isAdmin()) {
                    tvNums.text = cardDetailBean.send_nums
                } else {
                    tvNums.text = ""
                }
                oldTitle = cardDetailBean.title
                oldIntro = cardDetailBean.introduce
                // picList must be filled before showPicState, because initPhotoLayout loads the
                // grid from it.
                picList.clear()
                picList.addAll(cardDetailBean.pic)
                showPicState()
                mPlayUrl = cardDetailBean.play_url
                mCoverUrl = cardDetailBean.cover_url
                // Video and photos are exclusive: a non-empty play_url shows the video frame and
                // hides the photo grid.
                flVideo.showWith(mPlayUrl.length > 0)
                photoLayout.showWith(mPlayUrl.length == 0)

                // The cover image and play icon are set only when a cover URL exists. Otherwise
                // they keep whatever the layout defines.
                if (cardDetailBean.cover_url.length > 0) {
                    ivDynamicCover.loadUrlPic(cardDetailBean.cover_url)
                    ivPlay.showWith(true)
                }
                tvCardTips.text = cardDetailBean.card_see_str
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }
}
