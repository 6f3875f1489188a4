/*
 * Shows one custom emoji pack: it fetches the pack by id, fills the banner, name, description and
 * a four-column grid of its emojis, and keeps a use/remove button in step with the pack's is_used
 * flag. The parsed response in faceData is shared state. refreshEmojiState, the popup's share
 * check and useEmoji all read it and do nothing while it is null, so they rely on loadFaceData
 * having succeeded first. Tapping a grid item opens a popup that can share or collect that emoji.
 * Toggling use flips the flag locally only after the server reports success, then posts a change
 * event.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.eventbus.CustomFaceChangeEvent
import com.ralbedex.shengmo.customview.VipDialog
import com.ralbedex.shengmo.kt.adapter.CustomFaceDetailAdapter
import com.ralbedex.shengmo.kt.bean.CustomFaceDetailBean
import com.ralbedex.shengmo.kt.bean.CustomFaceDetailItem
import com.ralbedex.shengmo.kt.ui.activity.statistical.ShareFaceActivity
import com.ralbedex.shengmo.kt.ui.view.CustomFacePop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

import org.greenrobot.eventbus.EventBus

class CustomFaceShopDetailActivity : BaseActivity() {
    private val ivBanner: ImageView by lazy { findViewById(R.id.iv_face_banner) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_normal_title_back) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_face_name) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_normal_title_title) }
    private val tvInfo: TextView by lazy { findViewById(R.id.tv_face_info) }
    private val tvTip: TextView by lazy { findViewById(R.id.tv_face_tip) }
    private val tvState: TextView by lazy { findViewById(R.id.tv_face_state) }
    private val rvFace: RecyclerView by lazy { findViewById(R.id.rv_custom_face_detail) }

    /**
     * Pack id read from the launch intent. It falls back to an empty string when the extra is
     * absent, and that value is still sent to getEmojiDetail.
     */
    var mId = ""
    /**
     * Null until the detail request succeeds, and stays null if parsing yields nothing.
     */
    var faceData: CustomFaceDetailBean? = null


    companion object {
        /**
         * Stores the id under the key "id", the same key onCreate reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, CustomFaceShopDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_custom_face_shop_detail)
        StatusBarUtil.showLightStatusBarFit(this)
        mId = intent.getStringExtra("id") ?: ""
        // Left blank until loadFaceData sets it to the pack name.
        tvTitle.text = ""
        loadFaceData()

        ivBack.setOnClickListener {
            this@CustomFaceShopDetailActivity.finish()
        }

        // If the detail has not loaded yet, useEmoji finds faceData null and does nothing.
        tvState.clickDelay {
            useEmoji()
        }

    }

    fun loadFaceData() {
        HttpHelper.getInstance().getEmojiDetail(mId, object : HttpCodeMsgListener {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: String?, msg: String?) {
                faceData = GsonUtil.GsonToBean(data, CustomFaceDetailBean::class.java)
                // With no data the method stops here, so the views keep their layout content and
                // the title stays blank.
                val detailData = faceData?.data ?: return
                ImageLoader.loadImage(this@CustomFaceShopDetailActivity, detailData.type_banner, ivBanner)
                tvName.text = detailData.type_name
                tvTitle.text = detailData.type_name
                tvInfo.text = detailData.type_desc
                // Must come after faceData is assigned above, because refreshEmojiState reads the
                // field, not detailData.
                refreshEmojiState()
                tvTip.text = detailData.button_text
                val adapter = CustomFaceDetailAdapter(this@CustomFaceShopDetailActivity, detailData.children)
                // Four columns; 30 is the spacing handed to GridItemDecoration.
                val layoutManager = GridLayoutManager(this@CustomFaceShopDetailActivity, 4)
                val itemDecoration = GridItemDecoration(30)
                rvFace.run {
                    setAdapter(adapter)
                    setLayoutManager(layoutManager)
                    addItemDecoration(itemDecoration)
                }
                adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(pos: Int) {
                        // pos indexes the same children list passed to the adapter, so the popup
                        // gets the tapped item.
                        showFacePop(detailData.children[pos])
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }

        })
    }

    fun showFacePop(item: CustomFaceDetailItem) {
        val pop = CustomFacePop(this, item.emoticon_url, item.emoticon_name)
        pop.showPopupWindow()
        pop.setFaceShareListener(object : CustomFacePop.OnFaceShareListener {
            override fun doFaceShare() {
                faceData?.data?.let {
                    // Reads the flag at tap time, so a toggle done after the popup opened is
                    // respected. "1" opens sharing, "0" shows a toast, and any other value does
                    // nothing.
                    when (it.is_used) {
                        "0" -> showToast("你还没有使用该套表情包，请先使用")

                        "1" -> {
                            // Hands the item's id, name, pic and url to ShareFaceActivity under
                            // those four keys.
                            val intent = Intent(this@CustomFaceShopDetailActivity, ShareFaceActivity::class.java)
                            intent.putExtra("id", item.emoticon_id)
                            intent.putExtra("name", item.emoticon_name)
                            intent.putExtra("pic", item.emoticon_pic)
                            intent.putExtra("url", item.emoticon_url)
                            startActivity(intent)
                        }

                        else -> {}
                    }
                }
            }

            override fun doFaceCollect() {
                // Collecting sends the emoji's URL, not its id.
                addFace(item.emoticon_url)
            }

        })
    }


    /**
     * "0" gives the use background with white text and the server's button_text. "1" gives the
     * used background with gray text and a fixed remove label. Any other value leaves the button
     * unchanged.
     */
    fun refreshEmojiState() {
        faceData?.data?.let {
            when (it.is_used) {
                "0" -> {
                    tvState.setBackgroundResource(R.drawable.bg_round_face_use)
                    tvState.setTextColor(
                        ContextCompat.getColor(
                            this@CustomFaceShopDetailActivity,
                            com.ralbedex.shengmo.R.color.white
                        )
                    )
                    tvState.text = it.button_text
                }

                "1" -> {
                    tvState.setBackgroundResource(R.drawable.bg_round_face_used)
                    tvState.setTextColor(
                        ContextCompat.getColor(
                            this@CustomFaceShopDetailActivity,
                            com.ralbedex.shengmo.R.color.normalGray
                        )
                    )
                    tvState.text = "移除"
                }

                else -> {

                }
            }
        }

    }

    /**
     * Sends the pack's type_id. The server's reply decides success, and the local flag is then
     * flipped to match instead of refetching.
     */
    fun useEmoji() {
        faceData?.data?.let {
            HttpHelper.getInstance().useEmoji(it.type_id, object : HttpCodeMsgListener {
                override fun onSuccess(result: String?, msg: String?) {
                    msg?.run {
                        showToast(msg)
                    }
                    // Mutates the same data object held by faceData, so refreshEmojiState sees the
                    // new value. For example "1" becomes "0", while "0" or any other value becomes
                    // "1".
                    if (it.is_used == "1") {
                        it.is_used = "0"
                    } else {
                        it.is_used = "1"
                    }
                    refreshEmojiState()
                    // Posted only after the flag and button are updated, with a fixed "-1"
                    // argument.
                    EventBus.getDefault().post(CustomFaceChangeEvent("-1"))
                }

                override fun onFail(code: Int, msg: String?) {
                    // Code 4015 opens a VipDialog carrying the server message instead of a toast.
                    if (code == 4015) {
                        VipDialog(this@CustomFaceShopDetailActivity, msg)
                    } else {
                        msg?.run {
                            showToast(msg)
                        }
                    }
                }

            })
        }
    }

    /**
     * Only the server message is shown, on success or failure; no local state changes.
     */
    fun addFace(url: String) {
        HttpHelper.getInstance().addCollectEmoji(url, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }

        })
    }

}
