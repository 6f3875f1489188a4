/*
 * Lists service users as rows showing an avatar and nickname, and opens UserInfoActivity for the
 * tapped user. It gives SimpleRecyclerAdapter the row layout and a ServiceManHolder. The holder's
 * display method then fills one row from the dataList entry at that position.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.RedwomenMarkerData
import com.ralbedex.shengmo.kt.util.loadUrlPic

class ServiceManAdapter(
    context: Context,
    dataList: List<RedwomenMarkerData.DataBean>
) : SimpleRecyclerAdapter<RedwomenMarkerData.DataBean>(context,dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_app_service_man
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ServiceManHolder(itemView)
    }

    inner class ServiceManHolder(itemView:View) : SimpleHolder(itemView){
        /**
         * Each view is looked up once, on first access, and reused whenever the holder is bound to
         * another position.
         */
        private val civIcon : ImageView by lazy {
            itemView.findViewById(R.id.civ_item_icon)
        }
        private val tvName:TextView by lazy {
            itemView.findViewById(R.id.tv_item_name)
        }
        override fun display(index: Int) {
            val bean = dataList[index]
            civIcon.loadUrlPic(bean.head_pic)
            tvName.text = bean.nickname.toString()
            // The listener is replaced on every bind, so it always uses the uid of the row's
            // current bean rather than one from an earlier binding.
            itemView.setOnClickListener {
                UserInfoActivity.start(context, bean.uid)
            }
        }
    }
}
