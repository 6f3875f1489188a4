/*
 * Bottom popup that loads the anchor card for uid to prefill the title and cover, then lets the
 * caller replace the cover and save. Tapping the cover only calls simpleListener; the caller picks
 * and uploads the picture and passes the url back through refreshImageUrl, which updates both the
 * stored cover and the image. Saving needs a non-blank title and hands the title and current cover
 * to popListener before dismissing.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean
import razerdp.basepopup.BasePopupWindow

/**
 * The anchor's live title and cover: it shows those of the anchor's card, the cover asks the room
 * for a new picture (which comes back through refreshImageUrl), and saving hands the title and
 * cover to the room.
 */
class LiveInfoPop(context: Context, private val uid: String) : BasePopupWindow(context) {

    interface OnLiveInfoPopListener {
        fun doLiveInfoRefresh(title: String, cover: String)
    }

    /**
     * Both views are looked up lazily on first use, which happens in init.
     */
    private val ivCover by lazy { findViewById<ImageView>(R.id.iv_pop_live_info_cover) }
    private val etTitle by lazy { findViewById<EditText>(R.id.et_pop_live_info_title) }
    private var simpleListener: OnSimplePopListener? = null
    private var popListener: OnLiveInfoPopListener? = null
    /**
     * Stays empty until the card loads or refreshImageUrl runs, so saving before then passes "" as
     * the cover.
     */
    private var cover = ""

    init {
        popupGravity = Gravity.BOTTOM
        ivCover.setOnClickListener { simpleListener?.doSimplePop() }
        findViewById<View>(R.id.tv_pop_live_info_confirm).setOnClickListener {
            // Trimmed, so a title of only spaces counts as empty and is refused.
            val title = etTitle.text.toString().trim()
            if (title.isEmpty()) {
                showToast(getResourceString(R.string.live_info_empty_title))
            } else {
                // The listener is called before dismiss; if none is set the popup still closes
                // without saving anything.
                popListener?.doLiveInfoRefresh(title, cover)
                dismiss()
            }
        }
        HttpHelper.getInstance().getAnchorCard(uid, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                GsonUtil.GsonToBean(data, AnchorLiveCardBean::class.java)?.data?.let {
                    etTitle.setText(it.live_title)
                    // A null poster is stored as an empty cover string.
                    refreshImageUrl(it.live_poster ?: "")
                }
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }

    fun setOnSimpleListener(listener: OnSimplePopListener?) {
        simpleListener = listener
    }

    fun setPopListener(listener: OnLiveInfoPopListener?) {
        popListener = listener
    }

    /** The cover the anchor just uploaded. */
    fun refreshImageUrl(url: String) {
        // Stored so the confirm button sends this url with the title.
        cover = url
        ivCover.loadUrlPic(url)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_info)
}
