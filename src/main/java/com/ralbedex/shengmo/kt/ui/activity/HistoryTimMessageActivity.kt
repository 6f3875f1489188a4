/*
 * Shows a tabbed search over history messages by giving its base activity six
 * TIMHistoryMessageFragment pages, each built with a different id string, plus a matching list of
 * six tab titles. The first page takes the "uid" extra that start puts on the intent, and the
 * other five use fixed ids. A title-bar text view opens a history-word popup, and the word picked
 * there goes to whichever page vpStatistical shows at that moment. Because the fragment fields are
 * lazy, each page has one instance, so the pages given to the base class are the same ones that
 * later get keywords.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.ralbedex.shengmo.kt.ui.activity.statistical.RelationShipDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.TIMHistoryMessageFragment
import com.ralbedex.shengmo.kt.ui.view.MessageKeyWordPop
import com.ralbedex.shengmo.kt.ui.view.MessageSearchHistoryWordPop

/**
 * 历史消息搜索
 */
class HistoryTimMessageActivity : RelationShipDetailActivity() {

    /**
     * If the "uid" extra is missing, the id falls back to an empty string, which is the same id
     * the all-site page uses.
     */
    val userTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        val stringExtra = intent.getStringExtra("uid")
        TIMHistoryMessageFragment.newInstance(stringExtra ?: "")
    }
    val warnTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        TIMHistoryMessageFragment.newInstance("-1")
    }
    val doorTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        TIMHistoryMessageFragment.newInstance("-2")
    }
    val initiativeTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        TIMHistoryMessageFragment.newInstance("-3")
    }
    val newTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        TIMHistoryMessageFragment.newInstance("-99")
    }
    val allTimHistoryFragment: TIMHistoryMessageFragment by lazy {
        TIMHistoryMessageFragment.newInstance("")
    }

    /**
     * The order here sets each page's pager index, so it must match getTitleList and the indices
     * handled in chooseWord.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        val stringExtra = intent.getStringExtra("uid")
        return arrayListOf(
            userTimHistoryFragment,
            warnTimHistoryFragment,
            doorTimHistoryFragment,
            initiativeTimHistoryFragment,
            newTimHistoryFragment,
            allTimHistoryFragment
        )
    }

    override fun getTitleList(): MutableList<String> = arrayListOf("用户", "可疑", "门槛", "主动", "新女", "全站")

    override fun initViewComplete() {
        super.initViewComplete()
        // The icon slot is hidden and the text slot becomes the way into the history-word popup.
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.visibility = View.INVISIBLE
        tvNormalTitleMore.text = "历史"
        tvNormalTitleMore.setOnClickListener { showHistoryWordPop() }
    }

    fun showKeyWordPop() {
        MessageKeyWordPop(this).showPopupWindow()
    }

    private fun showHistoryWordPop() {
        // The popup gets the page index from when it opens, but chooseWord reads currentItem again
        // when a word is picked.
        val messageSearchHistoryWordPop =
            MessageSearchHistoryWordPop(this, vpStatistical.currentItem)
        messageSearchHistoryWordPop.showPopupWindow()
        messageSearchHistoryWordPop.setWordChooseListener(object :MessageSearchHistoryWordPop.OnWordChooseListener{
            override fun chooseWord(keyword: String) {
                // Indices must follow the order of getFragmentList and getTitleList; an index
                // outside 0..5 drops the chosen keyword.
                when (vpStatistical.currentItem) {
                    0 -> {
                        userTimHistoryFragment.chooseKeyWord(keyword)
                    }
                    1 -> {
                        warnTimHistoryFragment.chooseKeyWord(keyword)
                    }
                    2 -> {
                        doorTimHistoryFragment.chooseKeyWord(keyword)
                    }
                    3 -> {
                        initiativeTimHistoryFragment.chooseKeyWord(keyword)
                    }
                    4 -> {
                        newTimHistoryFragment.chooseKeyWord(keyword)
                    }
                    5 -> {
                        allTimHistoryFragment.chooseKeyWord(keyword)
                    }
                }
            }

        })

    }


    companion object {
        /**
         * Stores uid under the same "uid" key that userTimHistoryFragment reads when it is first
         * built.
         */
        fun start(context: Context, uid: String) {
            val intent = Intent(context, HistoryTimMessageActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

}
