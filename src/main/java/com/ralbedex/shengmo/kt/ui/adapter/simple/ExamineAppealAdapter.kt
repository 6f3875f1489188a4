/*
 * Binds appeal-review entries into list rows, each showing the poster's avatar, nickname with a
 * status suffix, time, text, block reason and an optional three-column picture grid. Taps on the
 * row, the name or a grid picture all go to onExamineListener.doExamineClick with the row index,
 * and taps on tvMedia go to doExaminePlayVoice. Long-pressing a grid picture calls showDeleteTip
 * with that picture's position, and confirming the tip passes the same position to deleteOnePic.
 * The hosting screen sets onExamineListener; while it is null, every tap is ignored through the
 * safe calls.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.UserInfoAdminMaskRecyclerAdapter
import com.ralbedex.shengmo.kt.bean.ExamineAppealItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * 介绍：审核-申诉列表适配器
 */
class ExamineAppealAdapter(
  context: Context,
  dataList: MutableList<ExamineAppealItem>,
) : SimpleRecyclerAdapter<ExamineAppealItem>(context, dataList) {

  @JvmField var onExamineListener: OnExamineListener? = null
  fun setOnExamineListener(onExamineListener: OnExamineListener?) {
      this.onExamineListener = onExamineListener
  }
  var mCurrentIndex = 0

  /**
   * 审核申诉操作接口
   */
  interface OnExamineListener {
    fun doExamineClick(index: Int)
    fun doExaminePlayVoice(index: Int)
  }

  override fun createItemHolder(itemView: View): SimpleHolder {
    return ExamineUserInformationHolder(itemView)
  }

  override fun itemView(): Int {
    return R.layout.app_item_examine_user_sign
  }

  /**
   * Each view is looked up with findViewById on first access and cached by lazy, so a recycled
   * holder reuses the same references on later binds.
   */
  inner class ExamineUserInformationHolder(itemView: View) : SimpleHolder(itemView) {
    private val ivHead by lazy { itemView.findViewById<ImageView>(R.id.iv_item_head) }
    private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
    private val tvDate by lazy { itemView.findViewById<TextView>(R.id.tv_item_date) }
    private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
    private val rvContent by lazy { itemView.findViewById<RecyclerView>(R.id.rv_item_content) }
    private val ivLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_item_level) }
    private val ivFrame by lazy { itemView.findViewById<ImageView>(R.id.iv_item_frame) }
    private val tvMedia by lazy { itemView.findViewById<TextView>(R.id.tv_item_media) }
    private val flVideo by lazy { itemView.findViewById<View>(R.id.fl_item_video) }
    private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_cover) }
    private val ivHeader by lazy { itemView.findViewById<ImageView>(R.id.iv_item_header) }
    private val tvContent2 by lazy { itemView.findViewById<TextView>(R.id.tv_item_content2) }

    override fun display(index: Int) {
      val item = dataList[index]

      ImageLoader.loadCircleImage(context, item.head_pic, ivHead)
      // check_status "0" adds no suffix and "1" adds the handled mark. Any other value, including
      // empty, adds the rejected mark, so nickname "A" with status "2" shows "A（拒绝）".
      tvName.text = "${item.nickname}${when (item.check_status) {
        "0" -> ""
        "1" -> "（已处理）"
        else -> "（拒绝）"
      }}"
      tvName.showSexColor(item.sex)
      tvDate.text = item.addtime
      // Listeners are reassigned on every bind so the captured index matches the row this holder
      // now shows.
      itemView.clickDelay { onExamineListener?.doExamineClick(index) }

      //数据赋值
      val showContent = item.content.isNotEmpty()
      tvContent.showWith(showContent)
      rvContent.showWith(item.pic_arr.isNotEmpty())
      //隐藏媒体相关布局
      tvMedia.showWith(false)
      flVideo.showWith(false)
      ivHeader.showWith(false)
      //设置内容
      tvContent.text = item.content
      tvContent2.showWith(item.blockreason.isNotEmpty())
      tvContent2.text = item.blockreason
      // A new picture adapter and GridLayoutManager are built each time pictures exist. With an
      // empty pic_arr the old adapter stays attached, but rvContent was already hidden above.
      if (item.pic_arr.isNotEmpty()) {
        val picAdapter = UserInfoAdminMaskRecyclerAdapter(item.pic_arr, context, 0)
        rvContent.adapter = picAdapter
        rvContent.layoutManager = GridLayoutManager(context, 3)
        picAdapter.setOnItemClickLitener { _, _ -> onExamineListener?.doExamineClick(index) }
        picAdapter.setOnItemLongClickListener { _, position -> showDeleteTip(position) }
      }
      tvMedia.clickDelay { onExamineListener?.doExaminePlayVoice(index) }
      tvName.setOnClickListener { onExamineListener?.doExamineClick(index) }
      // 有结果则修改背景
      itemView.setBackgroundResource(
          if (!dataList[index].status.isNullOrEmpty()) R.color.line_gray
          else R.color.transparent
      )
    }
  }

  //播放声音
  private fun playVoice(url: String) {}

  /**
   * The index is the zero-based picture position, and the tip shows it one-based, so position 0
   * reads "第1张".
   */
  fun showDeleteTip(index: Int) {
    context.showSimpleTipPopup("是否删除该图片(第${(index + 1)}张)？") { deleteOnePic(index) }
  }

  fun deleteOnePic(index: Int) {
    // TODO 删除某一张图片
  }

}
