/*
 * Shows the users linked to one card as list rows, each with avatar, live state, sex and age,
 * role, wealth and charm, name and introduction. Tapping a row opens that user's profile. A long
 * press asks for confirmation, then asks the server to remove that user from the card named by
 * cardId. On success the server message is toasted and the row index goes to onItemHideListener.
 * The adapter never changes dataList itself, so the listener's owner must update the list and
 * refresh.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.initLiveState
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.initWealthAndCharm
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CardPhotoUserAdapter(context: Context, dataList: List<PhotoUserListItem>, val cardId: String) : SimpleRecyclerAdapter<PhotoUserListItem>(context, dataList) {

    /**
     * Stays null until set; hideUser then only shows the toast. The field is exposed to Java both
     * directly and through the setter below.
     */
    @JvmField var onItemHideListener: OnSimpleItemListener? = null
    fun setOnItemHideListener(onItemHideListener: OnSimpleItemListener?) {
        this.onItemHideListener = onItemHideListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_photo_user
    }

    override fun createItemHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder {
        return PhotoUserHolder(itemView)
    }

    inner class PhotoUserHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {

        /**
         * Each view is looked up once, on first access in a holder, and reused each time that
         * holder is rebound.
         */
        private val tvItemName: TextView by lazy {
            itemView.findViewById(R.id.tv_item_name) as TextView
        }

        private val tvItemIntro: TextView by lazy {
            itemView.findViewById(R.id.tv_item_sign) as TextView
        }

        override fun display(index: Int) {
            val userItem = dataList[index]
            itemView.initUserAvatar(context,
                    userItem.head_pic,
                    userItem.role_url,
                    userItem.role_frame,
                    userItem.onlinestate)
            itemView.initLiveState(context, userItem.anchor_room_id, userItem.anchor_is_live)
            itemView.initSexAndAge(userItem.sex, userItem.age)
            itemView.initRole(userItem.role)
            itemView.initWealthAndCharm(userItem.wealth_val, userItem.charm_val)
            tvItemName.text = userItem.nickname
            tvItemIntro.text = userItem.introduce
            // Both listeners are replaced on every bind, so they act on the item and index of the
            // current row and not on one from an earlier bind.
            itemView.clickDelay {
                UserInfoActivity.start(context, userItem.uid)
            }
            // Long press offers to hide this user from the private card
            itemView.setOnLongClickListener {
                // Returning true consumes the long press, so the normal click does not also fire.
                showRemoveTip(index)
                true
            }
        }
    }

    fun showRemoveTip(index: Int) {
        context.showSimpleTipPopup("是否对用户 ${dataList[index].nickname} 隐藏私密名片？", action = {
            hideUser(index)
        })
    }

    fun hideUser(index: Int) {
        HttpHelper.getInstance().deleteCardPhotoUser(cardId, dataList[index].uid, object : HttpCallback {
            // Only success passes the index to the listener; both outcomes toast the server's
            // message.
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                onItemHideListener?.onItemListener(index)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
