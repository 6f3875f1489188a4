/*
 * Binds a list of dynamic posts to recycler rows and opens a post's detail screen when its row is
 * tapped. DynamicHolder.display reads one DataBean by index. From it, display decides which of the
 * picture block, the text-only block and the three counters are visible, and loads the cover or
 * first picture through Glide. Each holder keeps its pending Glide target in picTarget and clears
 * it at the start of the next bind. A tap stores the row index in mCurrentIndex, then passes
 * buildFastDynamic's copy of the same item to NewDynamicDetailActivity.start.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.bean.FastDynamicBean
import com.ralbedex.shengmo.kt.bean.FastUserBean
import com.ralbedex.shengmo.kt.ui.view.RatioImageView
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showWith
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import org.feezu.liuli.timeselector.Utils.TextUtil

class NewDynamicAdapter(context: Context, dataList: List<DynamicListData.DataBean>) :
        SimpleRecyclerAdapter<DynamicListData.DataBean>(context, dataList) {
    /**
     * Index of the most recently tapped row, written just before the detail screen opens; it stays
     * 0 until the first tap.
     */
    var mCurrentIndex=0
    override fun createItemHolder(itemView: View): SimpleHolder = DynamicHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_new_dynamic

    /**
     * Each view is looked up on first access and then reused for every later bind of this holder.
     */
    inner class DynamicHolder(itemView: View) :SimpleHolder(itemView){

        val flPic: View by lazy { itemView.findViewById<View>(R.id.fl_pic) }
        val ivPic: RatioImageView by lazy { itemView.findViewById<RatioImageView>(R.id.iv_pic) }
        val flContent: View by lazy { itemView.findViewById<View>(R.id.fl_content) }
        val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        val tvContent2: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_content2) }

        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.civ_icon) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvWatchNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_watch_num) }
        val ivVideo: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_video) }
        val ivMutiPic: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_muti_pic) }
        val ivReward: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_reward) }


        val llWatchNum: View by lazy { itemView.findViewById<View>(R.id.ll_watch_num) }
        val llThumbNum: View by lazy { itemView.findViewById<View>(R.id.ll_thumb_num) }
        val tvThumbNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_thumb_num) }

        val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }

        val tvDistance: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_distance) }
        val ivDistance: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_distance) }


        val llCommentNum: View by lazy { itemView.findViewById<View>(R.id.ll_comment_num) }
        val tvCommentNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_comment_num) }
        /**
         * Glide target of the image load started by the last bind; kept so the next bind can clear
         * it.
         */
        var picTarget: SimpleTarget<Bitmap>? = null
        /**
         * Every branch below sets visibility, text or background explicitly, because a recycled
         * holder still carries the previous item's state.
         */
        override fun display(index: Int) {
            val bean = dataList.get(index)
            // Clearing the old target first keeps a slow load from an earlier item from drawing
            // into this row.
            picTarget?.let { Glide.with(context).clear(it) }
            picTarget = null

            //  图片
            flPic.showWith(bean.pic.isNotEmpty()||bean.coverUrl.isNotEmpty())
            // A video cover takes precedence, so when both coverUrl and pic are set, only the
            // cover is loaded.
            if (bean.coverUrl.isNotEmpty()) {
                //   有视频
                picTarget = Glide.with(context)
                        .asBitmap()
                        .load(bean.coverUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The aspect ratio is width over height, with a floor of 0.5. For
                                // example, 1200x800 gives 1.5, which is kept, while 400x1000 gives
                                // 0.4, which becomes 0.5.
                                var ra = resource.width.toFloat() / resource.height

                                // Writing the test as a negation also turns a NaN ratio, from a
                                // 0x0 bitmap, into 0.5, because NaN > 0.5 is false.
                                if (!(ra > 0.5)) ra = 0.5f
                                ivPic.setRatio(ra)
                                ivPic.setImageBitmap(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                // On failure, the same URL is handed to the loadUrlPic helper
                                // instead of being dropped.
                                ivPic.loadUrlPic(bean.coverUrl)
                            }
                        })
            } else {
                // Only the first picture is shown; ivMutiPic below marks posts that have more.
                if (bean.pic.isNotEmpty()) {
                    picTarget = Glide.with(context)
                            .asBitmap()
                            .load(bean.pic.get(0))
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    var ra = resource.width.toFloat() / resource.height
                                    if (!(ra > 0.5)) ra = 0.5f
                                    ivPic.setRatio(ra)
                                    ivPic.setImageBitmap(resource)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    ivPic.loadUrlPic(bean.pic.get(0))
                                }
                            })
                }
            }

            //  无图
            flContent.showWith(bean.pic.isEmpty()&&bean.coverUrl.isEmpty())
            //   有图有内容
            tvContent2.showWith((bean.pic.isNotEmpty()||bean.coverUrl.isNotEmpty())&&bean.content.isNotEmpty())
            //  内容
            tvContent.text=bean.content.trim().toString()
            // Both text views receive the same trimmed content. Which one the user sees depends on
            // whether the post has media: tvContent sits in the text-only block, and tvContent2
            // appears only with media and non-empty content.
            tvContent2.text=bean.content.trim().toString()

            //  用户icon
            ivIcon.loadUrlPic(bean.head_pic)
            tvName.text=bean.nickname
            // The name colour is derived from bean.sex by the showSexColor helper.
            tvName.showSexColor(bean.sex)
            tvTime.text=bean.addtime

            // The listener captures index and bean at bind time, so it relies on the row being
            // rebound whenever the list changes.
            itemView.setOnClickListener {
                mCurrentIndex=index
                NewDynamicDetailActivity.start(context, bean.did,buildFastDynamic(index))
            }

            ivVideo.showWith(bean.coverUrl.isNotEmpty())

            // Shown only when the post has two or more pictures.
            ivMutiPic.showWith(bean.pic.size>1)
            ivReward.showWith(bean.dy_reward_status.isNotEmptyNum())

            // Exactly one counter is shown. Read times win when recommend or zdnum passes
            // isNotEmptyNum. Otherwise comments are shown if comnum passes it, and in every other
            // case likes are shown.
            if (bean.recommend.isNotEmptyNum()||bean.zdnum.isNotEmptyNum()){
                llWatchNum.showWith(true)
                llCommentNum.showWith(false)
                llThumbNum.showWith(false)
                tvWatchNum.text=bean.readtimes
            }else if(bean.comnum.isNotEmptyNum()){
                llWatchNum.showWith(false)
                llCommentNum.showWith(true)
                llThumbNum.showWith(false)
                tvCommentNum.text=bean.comnum
            }else{
                llWatchNum.showWith(false)
                llCommentNum.showWith(false)
                llThumbNum.showWith(true)
                tvThumbNum.text=bean.laudnum
            }
            // Background priority is exposure status "1" first, then a non-empty reward tip with
            // reward status other than "0", then a non-empty pay tip, and finally the plain case.
            if ("1" == dataList[index].exposure_status) {
                //曝光动态
                itemView.setBackgroundResource(R.drawable.bg_exposure_dynamic)
            } else if (!TextUtil.isEmpty(dataList[index].reward_tip) && "0" != dataList[index].dy_reward_status) {
                //动态打赏
                itemView.setBackgroundResource(R.drawable.bg_rewarding_dynamic)
            } else if (!TextUtil.isEmpty(dataList[index].pay_tip)) {
                //付费动态
                itemView.setBackgroundResource(R.drawable.bg_pay_dynamic)
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                // A hidden post, with is_hidden "1" or "2", is drawn gray only when MyApp.isAdmin
                // is "1"; all other plain posts end up white.
                if (("1" == dataList[index].is_hidden || "2" == dataList[index].is_hidden) && "1" == MyApp.isAdmin) {
                    itemView.setBackgroundResource(R.color.line_gray)
                } else {
                    itemView.setBackgroundResource(R.color.white)
                }
            }
            // The distance is shown unless location_switch is "1". "km" is appended to the raw
            // distance string even when the view is hidden.
            tvDistance.showWith(bean.location_switch!="1")
            tvDistance.text=bean.distance+"km"

            // ivDistance takes the distance slot only when tvDistance reads GONE, so this check
            // must stay after the showWith call above.
            ivDistance.showWith(tvDistance.visibility==View.GONE)

        }
    }

    /**
     * Copies the poster's profile fields of the item at index into a new FastUserBean; onlinestate
     * is stored as its string form.
     */
    fun buildFastUser(index: Int): FastUserBean {
        val bean=dataList.get(index)
        val user=FastUserBean()

        user.uid=bean.uid
        user.nickname=bean.nickname
        user.head_pic=bean.head_pic
        user.role_url=bean.role_url
        user.role_frame=bean.role_frame
        user.onlinestate=bean.onlinestate.toString()
        user.wealth_val=bean.wealth_val
        user.charm_val=bean.charm_val
        user.age=bean.age
        return user
    }
    /**
     * Builds the snapshot that the detail screen receives on a tap. It covers the post identity,
     * content, media URLs, pay fields and author fields, with field names mapped from DataBean
     * (playUrl to play_url, coverUrl to cover_url).
     */
    fun buildFastDynamic(index: Int): FastDynamicBean {
        val bean=dataList.get(index)
        val user=FastDynamicBean()

        user.did=bean.did
        user.uid=bean.uid
        user.nickname=bean.nickname
        user.age=bean.age
        user.head_pic=bean.head_pic
        user.role_url=bean.role_url
        user.role_frame=bean.role_frame
        user.onlineState=""+bean.onlinestate.toString()
        user.content=bean.content
        user.pay_dynamic=bean.pay_dynamic
        user.pay_tip=bean.pay_tip
        user.pic=bean.pic
        user.sypic=bean.sypic
        user.play_url=bean.playUrl
        user.cover_url=bean.coverUrl
        user.wealth_val=bean.wealth_val
        user.charm_val=bean.charm_val
        user.role=bean.role
        user.sex=bean.sex
        return user
    }
    fun tryToPlayVideo(recyclerView:RecyclerView,position:Int,url:String){

    }
}
