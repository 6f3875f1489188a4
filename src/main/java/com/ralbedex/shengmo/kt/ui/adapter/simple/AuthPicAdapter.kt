/*
 * Binds a list of authentication pictures into rows of a SimpleRecyclerAdapter and loads each
 * audit_pic into the row's image view. What a click does is fixed by canClick at construction. If
 * it is true, the audit type goes to onAuthPicListener as a string. If it is false, the row index
 * goes to onSimpleItemListener. Either listener may be null, and then the click does nothing.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.HighUserModel
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AuthPicAdapter(
    context: Context,
    dataList: List<HighUserModel.UserAuthPicBean>,
    val canClick: Boolean = false
) : SimpleRecyclerAdapter<HighUserModel.UserAuthPicBean>(context, dataList) {

    var onAuthPicListener: OnAuthPicListener? = null
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AuthPicHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_auth_pic
    }

    inner class AuthPicHolder(itemView: View) : SimpleHolder(itemView) {

        private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_item_pic) }

        override fun display(index: Int) {
            val bean = dataList[index]

            ImageLoader.loadImage(context, ivIcon, bean.audit_pic)
            // The click listener is set again on every bind, so a recycled row never keeps the
            // handler of the item it showed before.
            if (canClick) {
                itemView.setOnClickListener { onAuthPicListener?.doAuthPicClick(bean.audit_type.toString()) }
            } else {
                itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
            }
        }
    }

    interface OnAuthPicListener {
        fun doAuthPicClick(type: String)
    }
}
