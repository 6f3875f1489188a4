/*
 * Shows a list of user addresses in a RecyclerView, where a long press reveals a row's operation
 * strip (copy, set default, delete). One selection index, longClickIndex, is shared by all
 * holders: they read it when binding and change it from their click handlers, then call
 * notifyItemChanged so the affected row rebinds. Setting a default and deleting both go through
 * HttpHelper. On success, deletion edits addressList in place and notifies the removal, while
 * set-default only passes the position to onSimpleItemListener. Tapping a row while nothing is
 * selected opens EditUserAddressActivity for that address.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.UserAddressItem
import com.ralbedex.shengmo.kt.ui.activity.EditUserAddressActivity
import com.ralbedex.shengmo.kt.util.enableClipBoardCopy
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import java.util.ArrayList

/**
 * addressList is the caller's list object itself, so removals made by deleteAddress are visible to
 * whoever passed it in.
 */
class UserAddressAdapter(val context: Context, val addressList: ArrayList<UserAddressItem>) :
    RecyclerView.Adapter<UserAddressAdapter.UserAddressHolder>() {

    /**
     * Receives the row position after a successful set-default request; when null, nothing is
     * notified.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    /**
     * Position of the row whose operation strip is shown, or -1 when none; the handlers below
     * never allow more than one selected row.
     */
    var longClickIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserAddressHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_user_address, parent, false)
        return UserAddressHolder(view)
    }

    override fun onBindViewHolder(holder: UserAddressHolder?, position: Int) {
        // A null holder is simply not bound.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return addressList.size
    }

    inner class UserAddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvCity: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_city)
        }

        private val tvAddress: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_address)
        }

        private val tvName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_name)
        }

        private val tvPhone: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_phone)
        }

        private val tvDefault: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_default)
        }

        private val tvCopy: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_copy_address)
        }

        private val tvSetDefault: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_default_address)
        }

        private val tvDelete: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_delete_address)
        }

        private val llOperate: View by lazy {
            itemView.findViewById<View>(R.id.ll_item_operate)
        }

        /**
         * Every listener set here captures the position from this bind, so rows must be rebound
         * whenever positions shift.
         */
        fun display(position: Int) {
            val model = addressList[position]

            // If province and city are both "X", the row shows "X"; if they are "X" and "Y", it
            // shows "X Y".
            if (model.province == model.city) {
                tvCity.text = model.province
            } else {
                tvCity.text = model.province + " " + model.city
            }

            tvAddress.text = model.address
            tvName.text = model.user_name
            tvPhone.text = model.tel

            // Only an is_default of exactly "1" counts as default; any other value, including
            // null, shows the set-default button instead.
            tvDefault.showWith(model.is_default == "1")
            tvSetDefault.showWith(model.is_default != "1")

            llOperate.showWith(longClickIndex == position)

            // A long press on another row while one is selected only clears the old selection, so
            // a second long press is needed to select the new row. A long press on the
            // already-selected row changes nothing.
            itemView.setOnLongClickListener {
                //当前无选中项，将当前位置设为选中
                if (longClickIndex == -1) {
                    longClickIndex = position
                    notifyItemChanged(position)
                }
                //有选中项，但是选中项不是当前项，取消之前的选中项
                else if (longClickIndex != -1 && longClickIndex != position) {
                    val lastChoosePosition = longClickIndex
                    longClickIndex = -1
                    notifyItemChanged(lastChoosePosition)
                }


                // Returning true consumes the long press so no click follows it.
                true
            }

            itemView.setOnClickListener {
                //当前有选中项，清除之
                if (longClickIndex != -1) {
                    val chooseIndex = longClickIndex
                    longClickIndex = -1
                    notifyItemChanged(chooseIndex)
                } else {
                    //无选中项，跳转到地址编辑
                    EditUserAddressActivity.start(context, addressList[position])
                }
            }

            //拷贝地址文本
            tvCopy.enableClipBoardCopy(addressList[position].copy_text)

            tvSetDefault.setOnClickListener {
                setAddressDefault(position)
            }

            tvDelete.setOnClickListener {
                deleteAddress(position)
            }
        }

    }

    /**
     * Resends all of the address's current fields with the default flag "1". addressList is not
     * updated locally, so the shown default labels change only if the listener reloads the data.
     */
    fun setAddressDefault(position: Int) {
        val model = addressList[position]

        HttpHelper.getInstance().editAddress(model.id,
                model.user_name,
                model.tel,
                model.province,
                model.city,
                model.address,
                "1",
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, codeMsg: String?) {
                        codeMsg?.showToast()

                        onSimpleItemListener?.onItemListener(position)
                    }

                    override fun onFail(code: Int, error: String?) {
                        error?.showToast()
                    }

                })
    }

    /**
     * Uses the position captured at bind time to pick both the id to delete and the index to
     * remove.
     */
    fun deleteAddress(position: Int) {
        val model = addressList[position]

        HttpHelper.getInstance().deleteAddress(model.id,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, codeMsg: String?) {
                        codeMsg?.showToast()

                        addressList.removeAt(position)
                        // Any selection is dropped because the indices after the removed row shift
                        // down by one.
                        longClickIndex = -1
                        notifyItemRemoved(position)
                        // rebind the following items so their captured positions stay valid
                        notifyItemRangeChanged(position, addressList.size - position)
                    }

                    override fun onFail(code: Int, error: String?) {
                        error?.showToast()
                    }

                })
    }

    /**
     * Lets outside code hide the open operation strip; it does nothing when no row is selected.
     */
    fun clearChoose() {
        if (longClickIndex != -1) {
            val lastChoose = longClickIndex
            longClickIndex = -1
            notifyItemChanged(lastChoose)
        }
    }
}
