/*
 * Binds a list of user comments into RecyclerView rows showing the commenter's name and avatar,
 * the comment text, the commented content and a cover image. Taps on a row or on the name go out
 * through two optional listeners that the host sets. Tapping the avatar opens the commenter's
 * profile. For admins, or when the comment belongs to the current user, a long press opens a popup
 * whose one entry leads to deleteComment.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.UserJoinCommentItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class UserCommentAdapter(
    val context: Context,
    private val commentList: ArrayList<UserJoinCommentItem>,
    val isExamine: Boolean = false
) : RecyclerView.Adapter<UserCommentAdapter.UserCommentHolder>() {
    /**
     * index is the adapter position captured when the row was bound. The tapped entry is matched
     * by its label, so the text added to menuList and the text in the when branch must stay
     * identical.
     */
    fun showMenu(index: Int) {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "删除评论"))
        val menuPop = NormalMenuPopup(context, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // The popup is dismissed before the chosen action runs, whatever entry was picked.
                menuPop.dismiss()
                when (menuList[position].content) {
                    "删除评论" -> {
                        deleteComment(index)
                    }
                }
            }
        })
    }

    fun deleteComment(index: Int) {
        val map = HashMap<String, Any>()
        map["uid"] = MyApp.uid
        map["did"] = commentList[index].did
        map["cmid"] = commentList[index].cmid
    }

    /**
     * Both listener fields are read when a click happens, not when a row is bound, so replacing
     * them takes effect without rebinding; while null, the click does nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * When set, this takes over taps on the name from onSimpleItemListener.
     */
    @JvmField var onExamineListener: OnSimpleItemListener? = null
    fun setOnExamineListener(onExamineListener: OnSimpleItemListener?) {
        this.onExamineListener = onExamineListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCommentHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.app_item_user_comment, parent, false)
        return UserCommentHolder(view)
    }

    override fun onBindViewHolder(holder: UserCommentHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount(): Int {
        return commentList.size
    }

    /**
     * Declared inner so holders can reach the adapter's list, context, flags and listeners.
     */
    inner class UserCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then cached for the holder's lifetime.
         */
        val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvItemComment by lazy { itemView.findViewById<TextView>(R.id.tv_item_comment) }
        val tvItemTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        val tvItemContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        val flItemContent by lazy { itemView.findViewById<FrameLayout>(R.id.fl_item_dynamic) }
        val ivItemCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_cover) }
        val headerView by lazy { itemView.findViewById<View>(R.id.layout_user_avatar) }
        /**
         * The avatar image sits inside the included header layout, so it is searched within
         * headerView.
         */
        val ivIcon by lazy { headerView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }


        fun display(index: Int) {
            val item = commentList[index]
            tvItemName.text = item.nickname
            tvItemComment.text = item.ccontent
            tvItemContent.text = item.content
            // pic wins over coverUrl; for example, an empty pic with a non-empty coverUrl loads
            // coverUrl. When both are empty the image is cleared so a recycled holder does not
            // show the previous row's cover.
            if (item.pic.isNotEmpty()) {
                ImageLoader.loadImage(context, ivItemCover, item.pic)
            } else if (item.coverUrl.isNotEmpty()) {
                ImageLoader.loadImage(context, ivItemCover, item.coverUrl)
            } else {
                ivItemCover.setImageDrawable(null)
            }
            ImageLoader.loadImage(context, ivIcon, item.headPic)
            tvItemTime.text = item.addtime

            // Every bind replaces these listeners, so the captured index always matches the row's
            // latest bind.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
            ivIcon.clickDelay { UserInfoActivity.start(context, item.uid) }
            tvItemName.setOnClickListener {
                if (onExamineListener == null)
                    onSimpleItemListener?.onItemListener(index)
                else
                    onExamineListener?.onItemListener(index)
            }

            if (isExamine)
                // The name is tinted by sex only in examine mode.
                tvItemName.showSexColor(commentList[index].sex)
            if (SpKey.isAdmin() || SpKey.isSelf(commentList[index].uid)) {
                itemView.setOnLongClickListener {
                    showMenu(index)
                    // Returning true consumes the press, so the item click listener does not
                    // run when the finger lifts.
                    return@setOnLongClickListener true
                }
            } else {
                // a recycled holder may still carry the menu listener of another comment
                itemView.setOnLongClickListener(null)
            }
        }

    }
}
