/*
 * Binds a fixed list of contacts to RecyclerView rows, each showing an avatar, a nickname colored
 * by the sex field, and optional WeChat and QQ gift badges. Each holder looks up its views lazily,
 * and display fills them from the list entry at the bound position. Row clicks are passed on by
 * position to the listener held in onSimpleItemListener.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ContactUserBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ContactUserAdapter ( val context: Context, val contactList:List<ContactUserBean.DataBean.ListBean>
): RecyclerView.Adapter<ContactUserAdapter.ContactUserHolder>(){

    /**
     * Read when a row is clicked, not when it is bound, so a listener set later still reaches rows
     * already shown; while it is null, clicks do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ContactUserHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_contact_user, parent, false)
        return ContactUserHolder(inflate)
    }

    override fun onBindViewHolder(holder: ContactUserHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    inner class ContactUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Each lazy lookup runs findViewById once per holder, and the result is reused on every
         * rebind of that recycled holder.
         */
        val ivIcon : ImageView by lazy { itemView.findViewById(R.id.civ_item_icon)  }
        val ivQQGift : ImageView by lazy { itemView.findViewById(R.id.iv_contact_qq)  }
        val ivWeChatGift : ImageView by lazy { itemView.findViewById(R.id.iv_contact_we_chat)  }
        val tvName : TextView by lazy { itemView.findViewById(R.id.tv_item_name)  }
        val flQQ : View by lazy { itemView.findViewById(R.id.fl_contact_qq)  }
        val flWeChat : View by lazy { itemView.findViewById(R.id.fl_contact_we_chat)  }

        fun display(index: Int) {
            val contactBean = contactList[index]
            tvName.text = contactBean.nickname
            // A sex of "1" picks boyColor and "2" picks girlColor; any other value, including
            // null, falls back to cdtColor.
            when (contactBean.sex) {
                "1" -> tvName.setTextColor(ContextCompat.getColor(context, R.color.boyColor))
                "2" -> tvName.setTextColor(ContextCompat.getColor(context, R.color.girlColor))
                else -> tvName.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
            }
            ImageLoader.loadImage(context, contactBean.head_pic, ivIcon)
            // Both badges are hidden first because holders are recycled; without this, a contact
            // with no mk_list entries would keep badges from an earlier row.
            flWeChat.visibility = View.GONE
            flQQ.visibility = View.GONE
            if (contactBean.mk_list.isNotEmpty()) {
                // Types other than "1" and "2" are ignored; if several entries share a type, the
                // last one's gift_image is the one loaded.
                contactBean.mk_list.forEach {
                    when (it.type) {
                        //微信 qq
                        "1" -> {
                            flWeChat.visibility = View.VISIBLE
                            ImageLoader.loadImage(context, it.gift_image, ivWeChatGift)
                        }
                        "2" -> {
                            flQQ.visibility = View.VISIBLE
                            ImageLoader.loadImage(context, it.gift_image, ivQQGift)
                        }
                    }
                }
            }
            // The click lambda captures the index from this bind, and each bind replaces the
            // previous listener.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
