/*
 * Shows up to three co-host video slots in a row and tracks which uid each slot holds. renderView
 * claims a free slot and adds it to the row, getRenderCloudView finds the video view inside a
 * uid's slot, and removeRenderView takes that slot out of the row and frees it again.
 */
package com.ralbedex.shengmo.trtc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.ralbedex.shengmo.R
import com.tencent.rtmp.ui.TXCloudVideoView

import java.util.HashMap

/**
 * 连麦用户视频的 TRTCCloudViewLayout 视图
 */
class TRTCCloudViewLayout : LinearLayout {

    /**
     * Maps each slot to the uid it shows; an empty string marks the slot as free.
     */
    val renderMap: HashMap<ViewGroup, String> by lazy { hashMapOf() }

    lateinit var mRootView: View
    private lateinit var mRootLayout: LinearLayout

    private lateinit var mFlOne: FrameLayout
    private lateinit var mFlTwo: FrameLayout
    private lateinit var mFlThree: FrameLayout

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.app_layout_trtc_cloud_layout, this)
        mRootLayout = mRootView.findViewById(R.id.ll_mic_user)

        mFlOne = mRootView.findViewById(R.id.fl_link_one)
        mFlTwo = mRootView.findViewById(R.id.fl_link_two)
        mFlThree = mRootView.findViewById(R.id.fl_link_three)

        renderMap[mFlOne] = ""
        renderMap[mFlTwo] = ""
        renderMap[mFlThree] = ""

        // Starts the row empty, so it holds only the slots that renderView adds.
        mRootLayout.removeAllViews()
    }

    /**
     * Does nothing when all three slots are taken.
     */
    fun renderView(uid: String) {

        getFreeView()?.let {
            mRootLayout.addView(it)
            renderMap[it] = uid
        }
    }

    fun getRenderCloudView(uid: String): TXCloudVideoView? {

        renderMap.entries.forEach {

            val key = it.key

            if (it.value == uid) {

                // Only the slot's first and second children are checked for the video view.
                if (key.getChildAt(0) is TXCloudVideoView) {

                    return key.getChildAt(0) as TXCloudVideoView

                } else if (key.getChildAt(1) is TXCloudVideoView) {

                    return key.getChildAt(1) as TXCloudVideoView
                }
            }
        }

        return null
    }

    /**
     * An unknown uid leaves both the row and the map unchanged.
     */
    fun removeRenderView(uid: String) {

        var key: ViewGroup? = null

        renderMap.entries.forEach {
            if (it.value == uid) {
                key = it.key
                mRootLayout.removeView(key)
            }
        }

        key?.let {
            renderMap[it] = ""
        }
    }

    /**
     * When several slots are free, the last one in HashMap iteration order is returned, so the
     * next slot used does not follow declaration order; null means no slot is free.
     */
    private fun getFreeView(): ViewGroup? {

        var key: ViewGroup? = null

        renderMap.entries.forEach {
            if (it.value.isEmpty()) {
                key = it.key
            }
        }

        return key
    }
}
