/*
 * Shows a three-column grid of avatar frames of one type and acts on the frame the user picks
 * through a single button. loadData fetches the frames for mType, wraps the adapter with a header
 * and wires item taps that store the chosen frame, id and prices and update the button and tips.
 * The button then sets the frame by request, or opens a wish shop, buy or notice popup, depending
 * on lock state, use_type and mType. Instances of different types share selection over EventBus:
 * each pick posts its type, and instances of any other type clear their own choice.
 */
package com.ralbedex.shengmo.kt.ui.activity.decoration

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AvatarFrameBean
import com.ralbedex.shengmo.bean.AvatarFrameItem
import com.ralbedex.shengmo.bean.AvatarFramePriceData
import com.ralbedex.shengmo.decoration.GridHeaderItemDecoration
import com.ralbedex.shengmo.eventbus.AvatarFrameClickEvent
import com.ralbedex.shengmo.eventbus.AvatarFrameSetEvent
import com.ralbedex.shengmo.kt.ui.adapter.simple.AvatarFrameAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.BuyAvatarFramePop
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSimpleNoticePopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.WishShopPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarFrameFragment : NormalListFragment() {

    /**
     * Receives a preview string for each tapped frame: its svga_url when non-empty, otherwise its
     * role_frame.
     */
    @JvmField var onAvatarFragmentListener: OnAvatarFrameListener? = null
    fun setOnAvatarFragmentListener(onAvatarFragmentListener: OnAvatarFrameListener?) {
        this.onAvatarFragmentListener = onAvatarFragmentListener
    }
    /**
     * Id sent by setAvatarFrame; set on each item tap and reset to empty when a frame of another
     * type is picked.
     */
    var mChooseId: String = ""
    /**
     * Read from the arguments written by newInstance; falls back to 0 when there are no arguments.
     */
    val mType: Int by lazy { arguments?.getInt("type") ?: 0 }
    /**
     * Cleared and refilled with the tapped frame's beans_data on every item tap.
     */
    val mChoosePriceList: ArrayList<AvatarFramePriceData> by lazy { arrayListOf<AvatarFramePriceData>() }
    var tvUse: TextView? = null
    var tvTips: TextView? = null
    var frameAdapter: AvatarFrameAdapter? = null
    var mChooseFrame: AvatarFrameItem? = null
    /**
     * use_type value that sends a locked frame to the wish shop popup instead of the buy or notice
     * popup.
     */
    val WISH_AVTAR_FRAME = "suipian"

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_avatar_frame
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // EventBus throws when an already registered subscriber registers again, so a repeated
        // initView must skip the call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tvUse = rootView.findViewById(R.id.tv_use)
        tvTips = rootView.findViewById(R.id.tv_tips)

        initNormalHeaderView()

        // Checked in order: an unlocked frame ("0") is set, a locked wish-shop frame opens the
        // wish shop, other locked frames open the buy popup for type 2 or a notice with use_tips.
        // Nothing happens before any frame is tapped.
        tvUse?.clickDelay {
            val frame = mChooseFrame
            if (frame != null) {
                if (frame.is_lock == "0") {
                    setAvatarFrame()
                } else if (frame.use_type == WISH_AVTAR_FRAME) {
                    showWishShopPop()
                } else {
                    if (mType == 2) {
                        BuyAvatarFramePop(context, frame).showPopupWindow()
                    } else {
                        activity?.let { it1 ->
                            showSimpleNoticePopup(
                                it1,
                                frame.use_tips,
                                "好的"
                            ) {}
                        }
                    }
                }
            }
        }
    }

    fun showWishShopPop() {
        WishShopPop(context).showPopupWindow()
    }

    fun setAvatarFrame() {
        val frame = mChooseFrame
        // Shows the server message either way; only on success is AvatarFrameSetEvent posted with
        // the frame's role_frame.
        HttpHelper.getInstance().setUserAvatarFrame(mChooseId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // This reads the frame chosen when the request was sent, not when the response
                // arrives.
                frame?.let {
                    EventBus.getDefault().post(AvatarFrameSetEvent(it.role_frame))
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
        HttpHelper.getInstance().getAvatarFrameData(mType, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, AvatarFrameBean::class.java).data
                // Each load builds a new adapter and replaces the previous one; the header view
                // sits in the wrapping HeaderViewAdapter.
                frameAdapter = AvatarFrameAdapter(context, data.list)
                val adapter = HeaderViewAdapter(frameAdapter)
                adapter.addHeaderView(mHeaderView)
                llEmpty.showWith(data.list.isEmpty())
                rvSearchResult.let {
                    it.adapter = adapter
                    it.layoutManager = HeaderViewGridLayoutManager(it.context, 3, adapter)
                    // Clearing first keeps repeated loads from stacking one more decoration on the
                    // grid each time.
                    clearAllItemDecorations(it)
                    it.addItemDecoration(GridHeaderItemDecoration(30, 1))
                }
                frameAdapter?.onSimpleItemListener = object : OnSimpleItemListener {
                    // For example, tapping an unlocked frame shows "点击佩戴" with its tips, while a
                    // locked one shows its use_desc and hides the tips.
                    override fun onItemListener(position: Int) {
                        if (data.list[position].svga_url.isNotEmpty()) {
                            onAvatarFragmentListener?.onAvatarClick(data.list[position].svga_url)
                        } else {
                            onAvatarFragmentListener?.onAvatarClick(data.list[position].role_frame)
                        }
                        tvUse?.showWith(true)
                        if (data.list[position].is_lock == "0") {
                            tvUse?.text = "点击佩戴"
                            tvTips?.showWith(true)
                            tvTips?.text = data.list[position].use_tips
                        } else {
                            tvUse?.text = data.list[position].use_desc
                            tvTips?.showWith(false)
                            tvTips?.text = data.list[position].use_tips
                        }
                        // Posted before the choice is stored; this instance ignores its own event
                        // because the type matches, while other types clear theirs.
                        EventBus.getDefault().post(AvatarFrameClickEvent(mType))
                        mChooseId = data.list[position].id
                        mChoosePriceList.clear(); mChoosePriceList.addAll(data.list[position].beans_data)
                        mChooseFrame = data.list[position]
                    }
                }
                // Hides the button and tips only; the stored id, frame and prices stay as they
                // were.
                frameAdapter?.onUnchooseItemListener = object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        tvUse?.showWith(false)
                        tvTips?.showWith(false)
                    }
                }
            }

            // A failed load leaves the list and any existing adapter untouched.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    // A frame was chosen in another tab: drop this tab's choice
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveClickChanged(event: AvatarFrameClickEvent) {
        // For example, a type 1 instance receiving type 2 hides its button and tips and clears its
        // selection, while a type 1 event is ignored.
        if (event.type != mType) {
            tvTips?.showWith(false)
            tvUse?.showWith(false)
            frameAdapter?.clearChoose()
            mChooseId = ""
        }
    }

    companion object {
        /**
         * Stores the type under "type", the key mType reads.
         */
        fun newInstance(type: Int): AvatarFrameFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = AvatarFrameFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host to preview the frame string passed from item taps.
     */
    interface OnAvatarFrameListener {
        fun onAvatarClick(frame: String)
    }
}
