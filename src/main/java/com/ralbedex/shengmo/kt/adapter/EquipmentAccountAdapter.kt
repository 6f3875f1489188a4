/*
 * Shows EquipmentAccountBean account entries as rows with a nickname, a registration time and a
 * latest login time, and colours the text by the entry's sex. The adapter inflates
 * app_item_equipment_account rows and passes each bound position to the holder's display, which
 * reads accountList at that position. Holders are reused, so each one saves its layout colours
 * once, and display restores them before it applies any sex colour. A row tap goes to the shared
 * onSimpleItemListener with the bound position.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.EquipmentAccountBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class EquipmentAccountAdapter(val context: Context, val accountList: List<EquipmentAccountBean.DataBean.ListBean>)
    : RecyclerView.Adapter<EquipmentAccountAdapter.EquipmentAccountHolder>() {

    /**
     * This is read when a row is tapped, so setting it later still affects rows already on screen.
     * When it is null, taps are ignored.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): EquipmentAccountHolder {

        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_equipment_account, parent, false)
        return EquipmentAccountHolder(inflate)

    }

    override fun onBindViewHolder(holder: EquipmentAccountHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return accountList.size
    }

    /**
     * Text colour depends on sex: "1" gives the name boyColor and "2" gives it girlColor. Any
     * other value, or null, gives the login time cdtColor and leaves the name in its layout colour.
     */
    inner class EquipmentAccountHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName : TextView by lazy {
            itemView!!.findViewById<TextView>(R.id.tv_item_name)
        }
        val tvRegisterTime : TextView by lazy {
            itemView!!.findViewById<TextView>(R.id.tv_item_register_time)
        }
        val tvLoginTime : TextView by lazy {
            itemView!!.findViewById<TextView>(R.id.tv_item_login_time)
        }
        /**
         * Reading textColors here forces the lazy lookups of tvName and tvLoginTime while the
         * holder is built. No bind has changed a colour yet, so these keep the layout's own
         * colours.
         */
        private val defaultNameColors = tvName.textColors
        private val defaultLoginTimeColors = tvLoginTime.textColors
        fun display(position: Int) {
            val list = accountList.get(position)
            tvName.text=list.getNickname()
            tvRegisterTime.text=list.getReg_time()
            tvLoginTime.text=list.getNew_login_time()
            val sex = list.getSex()
            // Both colours are restored first because holders are reused. For example, a holder
            // that showed sex "1" and is then bound to a row with null sex would otherwise keep
            // the boyColor name.
            tvName.setTextColor(defaultNameColors)
            tvLoginTime.setTextColor(defaultLoginTimeColors)
            if (sex != null) {
                when(sex){
                    "1" ->{
                        tvName.setTextColor(ContextCompat.getColor(context, R.color.boyColor))

                    }
                    "2" ->{
                        tvName.setTextColor(ContextCompat.getColor(context, R.color.girlColor))
                    }
                    else ->{
                        tvLoginTime.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
                    }
                }

            }else{
                tvLoginTime.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
            }

            // The tap reports the position given to this bind, not the row's position at tap time.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(position)
            }
        }

    }
}
