/*
 * A centered popup for dismantling a gift: it shows the gift's image, name and bean price, keeps
 * the typed count no higher than gift.num, and previews count times split_num. Two buttons send a
 * dismantle request through HttpHelper, one with the typed count and one with gift.num. On success
 * the response's gift_suipian_times goes to the listener and the popup closes. On failure the
 * pressed button is re-enabled so the request can be retried.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftItem
import com.ralbedex.shengmo.kt.bean.DisintegrateResBean
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class DismantleGiftPop(context: Context, val gift: DisintegrateGiftItem) :
    BasePopupWindow(context) {
    override fun onCreateContentView() = createPopupById(R.layout.app_pop_dismantle)

    interface OnDismantleGiftListener{
        fun onDismantleGiftSuc(balance: String)
    }

    /**
     * Stays null unless set; a successful request then reports nothing but still dismisses.
     */
    @JvmField var onDismantleGiftListener: OnDismantleGiftListener? = null
    fun setOnDismantleGiftListener(onDismantleGiftListener: OnDismantleGiftListener?) {
        this.onDismantleGiftListener = onDismantleGiftListener
    }

    /**
     * Views are looked up on first access, which happens in init.
     */
    val ivGift by lazy { findViewById<ImageView>(R.id.dashang_count_iv) }
    val tvName by lazy { findViewById<TextView>(R.id.dashang_count_name) }
    val tvPrice by lazy { findViewById<TextView>(R.id.dashang_count_price) }
    val etCount by lazy { findViewById<EditText>(R.id.dashang_count_et) }
    val tvAll by lazy { findViewById<TextView>(R.id.tv_all) }
    val tvDismatle by lazy { findViewById<TextView>(R.id.tv_dismantle) }
    val ivClose by lazy { findViewById<View>(R.id.iv_close) }
    val tvDismatleAll by lazy { findViewById<TextView>(R.id.tv_dismantle_all) }

    init {
        setPopupGravity(Gravity.CENTER)
        ivGift.loadUrlPic(gift.gift_image)
        tvName.text = gift.gift_name
        tvPrice.text = "${gift.gift_beans}魔豆"

        // A non-numeric value becomes null, which turns off both clamping and the preview update
        // in the watcher.
        val num = gift.num.toIntOrNull()
        val split_num = gift.split_num.toIntOrNull()

        etCount.addTextChangedListenerDsl {
            afterTextChanged {
                val text = it.toString()
                val count = text.toIntOrNull()
                // Example with num=5 and split_num=10: typing 8 shows a toast, resets the text to
                // "5" and previews 50. Clearing the field gives a null count, so the last preview
                // stays.
                if (num != null && split_num != null && count != null) {
                    if (count > num) {
                        showToast("最多可分解$num")
                        etCount.setText(num.toString())
                        // setText moves the cursor, so this puts it back at the end.
                        etCount.setSelection(etCount.text.length)
                        refreshChip(num, split_num)
                    } else {
                        refreshChip(count, split_num)
                    }
                }

            }
        }
        // The first preview assumes a count of 1 while the field is still empty.
        if (split_num != null) {
            refreshChip(1, split_num)
        }
        if (num !=null){
            etCount.hint = "最多${num}个"
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        tvDismatle.setOnClickListener {
            dismantleGift()
        }

        tvDismatleAll.setOnClickListener {
            dismantleAllGift()
        }
    }


    /**
     * With num=3 and value=10 this shows "30".
     */
    fun refreshChip(num: Int, value: Int) {
        tvAll.text = "${num * value}"
    }

    fun dismantleGift() {
        val count = etCount.text.toString()
        // Only empty text is rejected here. Numeric text has already been clamped by the watcher,
        // and it is sent as typed.
        if (count.isEmpty()) {
            showToast("请输入数量")
            return
        }
        // Blocks repeated taps while the request runs. It is re-enabled only on failure, since
        // success dismisses the popup.
        tvDismatle.isEnabled = false
        HttpHelper.getInstance().dismantleGift(gift.gift_id, count, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // Parses the raw response and hands its data's gift_suipian_times to the listener.
                GsonUtil.GsonToBean(response, DisintegrateResBean::class.java).data.apply {
                    onDismantleGiftListener?.onDismantleGiftSuc(gift_suipian_times)
                }
                dismiss()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                tvDismatle.isEnabled = true
            }
        })
    }

    fun dismantleAllGift() {
        tvDismatleAll.isEnabled = false
        // Sends the gift.num string unchanged and ignores the input field.
        HttpHelper.getInstance().dismantleGift(gift.gift_id, gift.num, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                GsonUtil.GsonToBean(response, DisintegrateResBean::class.java).data.apply {
                    onDismantleGiftListener?.onDismantleGiftSuc(gift_suipian_times)
                }
                dismiss()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                tvDismatleAll.isEnabled = true

            }
        })
    }
}
