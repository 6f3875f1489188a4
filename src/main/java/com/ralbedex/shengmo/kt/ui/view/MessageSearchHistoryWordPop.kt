/*
 * A right-side sliding popup that shows the saved message search history for one search type and
 * hands a tapped word back to its caller. On construction it reads the stored list kept under a
 * key built from type and shows it in reverse stored order. Tapping a row dismisses the popup and
 * then passes that word to wordChooseListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.MessageHistoryWordAdapter
import com.ralbedex.shengmo.kt.util.getSpList
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import razerdp.basepopup.BasePopupWindow

/**
 * type selects which stored history list is shown, via the key searchMessageHistory_ followed by
 * type.
 */
class MessageSearchHistoryWordPop(context: Context,val type : Int) : BasePopupWindow(context) {

    val rvKey: RecyclerView by lazy { findViewById(R.id.rv_key_word) }

    init {
        setPopupGravity(Gravity.RIGHT)
        setAdjustInputMethod(false)
        getKeyWordList()
    }

    var currentIndex = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_message_search_history)
    }

    override fun onCreateShowAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        ).apply {
            duration = 300
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        ).apply {
            duration = 300
        }

    }

    /**
     * Optional receiver for the chosen word; if it is null, a tap only dismisses the popup.
     */
    @JvmField var wordChooseListener: OnWordChooseListener? = null
    fun setWordChooseListener(wordChooseListener: OnWordChooseListener?) {
        this.wordChooseListener = wordChooseListener
    }

    interface OnWordChooseListener {
        fun chooseWord(keyword: String)
    }

    private fun getKeyWordList() {
        LogUtil.d("load key -- searchMessageHistory_$type")
        // Reversing shows the last stored entry first, and the click handler indexes into this
        // reversed list, so a row's position matches its word.
        val historyData = getSpList("searchMessageHistory_$type").reversed()
        LogUtil.d("history " + historyData)
        // With no history, no adapter or layout manager is set, so the list stays empty.
        if (historyData.isEmpty()) return
        val messageHistoryAdapter = MessageHistoryWordAdapter(context, historyData)
        rvKey.adapter = messageHistoryAdapter
        rvKey.layoutManager = LinearLayoutManager(context)
        messageHistoryAdapter.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Dismisses before notifying, so the listener runs after the popup has begun
                // closing.
                this@MessageSearchHistoryWordPop.dismiss()
                wordChooseListener?.chooseWord(historyData[position])
            }
        })
    }
}
