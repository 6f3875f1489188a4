/*
 * Shows a ranking list for a type fixed at creation and a date value that can be changed later,
 * below a text view that scrolls as a repeating marquee. onViewCreated binds the views, starts the
 * marquee and requests the ranking, and refreshDate swaps the date and requests again. marqueeAnim
 * holds the current animation. When a run ends, the next one is scheduled 100 ms later, but only
 * while that run is still current. onDestroyView clears the field before cancelling so the chain
 * stops.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.animation.Animator
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.BaseFragment
import com.ralbedex.shengmo.kt.bean.WishBoxRankBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.WishBoxRankAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.qcloud.tim.tuikit.live.utils.AnimationUtils
import com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil

class WishRankFragment : BaseFragment() {
    /**
     * Date selector sent with every rank request; starts at 1 and is replaced through refreshDate.
     */
    var mDate :Int= 1
    /**
     * Read lazily from the "type" argument written by newInstance; falls back to 0 when the
     * fragment has no arguments.
     */
    val mType by lazy {
        arguments?.getInt("type") ?: 0
    }
    companion object {
        fun newInstance(type: Int): WishRankFragment {
            val args = Bundle().apply {
                putInt("type", type)
            }
            return WishRankFragment().apply {
                arguments = args
            }
        }
    }


    var tvMarquee: TextView? = null//跑马灯
    var rvRank: RecyclerView? = null//榜单
    var tvEmpty: TextView? = null//内容空
    private var marqueeAnim: Animator? = null

    override fun onDestroyView() {
        // The field is cleared before cancel because cancel also reports onAnimationEnd, and the
        // end listener restarts only while the field still points to that animation.
        val anim = marqueeAnim
        marqueeAnim = null
        anim?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvMarquee = view?.findViewById(R.id.tvMarquee)
        rvRank = view?.findViewById(R.id.rv_rank)
        tvEmpty = view?.findViewById(R.id.tv_empty)
        doInAnim()
        getRankData()
    }

    fun doInAnim() {
        val string: String = tvMarquee!!.text.toString()
        val textLengths = getTextLength(string)

        // Width is the measured text plus 30dp so the whole string fits on one line; height is
        // fixed at 25dp.
        val params = LinearLayout.LayoutParams((textLengths + UIUtil.dp2px(context, 30F)).toInt(), UIUtil.dp2px(context, 25F))
        tvMarquee?.layoutParams = params

        val marqueeLength =( getTextLength(string) + UIUtil.dp2px(context,25F)).toInt()

        // Slides from the view's measured width to minus the marquee length, with duration growing
        // with distance: a marqueeLength of 200 px gives 5000 + 13 × 200 = 7600 ms.
        val fadesInFromLtoR = AnimationUtils.createFadesInFromLtoR(tvMarquee, tvMarquee!!.measuredWidth.toFloat(), -marqueeLength.toFloat(), 5000+ 13*marqueeLength, LinearInterpolator())
        marqueeAnim = fadesInFromLtoR
        fadesInFromLtoR.start()
        fadesInFromLtoR.addListener(object :Animator.AnimatorListener{
            override fun onAnimationEnd(animation: Animator) {
                // Ignores end events from animations that were replaced or cleared, so only one
                // restart chain runs; the delayed runnable checks again in case the view was
                // destroyed meanwhile.
                if (marqueeAnim !== animation) return
                tvMarquee!!.postDelayed(object :Runnable{
                    override fun run() {
                        if (marqueeAnim === animation) doInAnim()
                    }

                },100L)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

    }

    fun getTextLength(s:String): Float {
        // Measures with the view's own paint, so the width matches the rendered font and text
        // size.
        return tvMarquee!!.paint.measureText(s)
    }



    fun getRankData() {
        // Skips the request when detached; the callback checks context again because detachment
        // can happen while the request is in flight.
        if (context == null){
            return
        }
        HttpHelper.getInstance().getWishBoxRank(mType, mDate,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, WishBoxRankBean::class.java)
                val data = bean.data
                val ctx = context ?: return
                val wishBoxRankAdapter = WishBoxRankAdapter(ctx, data.list)
                rvRank?.apply {
                    adapter = wishBoxRankAdapter
                    layoutManager = LinearLayoutManager(context)
                }
                // Exactly one of the empty text and the list is shown, chosen by whether the
                // returned list is empty.
                tvEmpty?.showWith(data.list.isEmpty())
                rvRank?.showWith(!data.list.isEmpty())
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // A failure only shows the message; whatever list was shown before stays in place.
                msg.showToast()
            }
        })
    }

    /**
     * 按时间刷新
     */
    fun refreshDate(date:Int){
        // The date is stored before requesting because getRankData reads mDate.
        mDate = date
        getRankData()
    }


    override fun getContentViewId(): Int {
        return R.layout.app_fragment_wish_rank
    }

}
