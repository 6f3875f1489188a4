/*
 * A right-side sliding popup that lets the user list, add, rename and delete message sensitive
 * words stored on the server. When it is built, it fetches the list and binds it to a
 * RecyclerView. A tap opens an edit popup for that row and a long press opens a delete
 * confirmation. Both record the row in currentIndex, which the later save or delete callbacks read
 * to update keyList and the adapter. The add button opens the same edit popup with an empty id,
 * and the server response for that case triggers a full reload instead of a local update.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.BadKeyWordAdapter
import com.ralbedex.shengmo.kt.bean.BadKeyWordBean
import com.ralbedex.shengmo.kt.bean.BadKeyWordData
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalEditPop
import com.ralbedex.shengmo.view.NormalTipsPop

import razerdp.basepopup.BasePopupWindow

//消息内容敏感词列表弹框
class MessageKeyWordPop(context: Context) : BasePopupWindow(context) {

    val tvAdd: TextView by lazy { findViewById(R.id.tv_add) }
    val rvKey: RecyclerView by lazy { findViewById(R.id.rv_key_word) }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the properties declared below it are initialized.
     */
    init {
        setPopupGravity(Gravity.RIGHT)
        setAdjustInputMethod(false)
        getKeyWordList()
        tvAdd.setOnClickListener {
            // An empty id marks the edit as a new word; both showEditKeyWordPop and saveKeyWord
            // branch on it.
            showEditKeyWordPop("", "")
        }
    }

    var keyAdapter: BadKeyWordAdapter? = null
    val keyList by lazy { ArrayList<BadKeyWordData>() }
    /**
     * Row index chosen by the last tap or long press; the save and delete callbacks read it after
     * the user confirms.
     */
    var currentIndex = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_message_key_word)
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides in from the right edge: the X offset moves from one parent width to zero over 300
        // ms, with no vertical movement.
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 300
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Mirror of the show animation: slides back out to the right by one parent width.
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 300
        }
    }

    /**
     * Replaces keyList's contents with the server data and builds a new adapter over the same list
     * each time, so every reload rebinds the view and the listeners.
     */
    private fun getKeyWordList() {
        HttpHelper.getInstance().getMessageKeyWordList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean: BadKeyWordBean = GsonUtil.GsonToBean(data, BadKeyWordBean::class.java)
                keyList.apply {
                    clear()
                    addAll(bean.data)
                }
                keyAdapter = BadKeyWordAdapter(context, keyList)
                rvKey.adapter = keyAdapter
                rvKey.layoutManager = LinearLayoutManager(context)

                keyAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // Stored before the popup opens so that saveKeyWord knows which row to
                        // patch when the edit succeeds.
                        currentIndex = position
                        showEditKeyWordPop(keyList[position].bad_id, keyList[position].bad_words)
                    }
                })

                keyAdapter?.setOnSimpleLongItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        currentIndex = position
                        showDelTipDialog()
                    }
                })

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Empty id gives the add title, any other id gives the edit title; text prefills the input
     * field.
     */
    internal fun showEditKeyWordPop(id: String, text: String) {
        val editPop = NormalEditPop.Builder(context)
            .setTitle(if (id.isNotEmpty()) "编辑敏感词" else "添加敏感词")
            .setInfo(text)
            .setCancelStr("取消")
            .setConfirmStr("保存").build()
        editPop.showPopupWindow()
        editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
            override fun cancelClick() {
                editPop.dismiss()
            }

            override fun confirmClick(edit: String?) {
                editPop.dismiss()
                // A null result saves nothing; the popup is still dismissed.
                edit?.let {
                    saveKeyWord(id, it)
                }
            }

        })
    }

    fun showDelTipDialog() {
        // The prompt names the word at currentIndex, so currentIndex must already point at the
        // long-pressed row.
        val tipPop =
            NormalTipsPop.Builder(context).setInfo("是否删除 ${keyList[currentIndex].bad_words} ?")
                .build()
        tipPop.showPopupWindow()
        tipPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                tipPop.dismiss()
            }

            override fun confirmClick() {
                tipPop.dismiss()
                delKeyWord()
            }

        })
    }

    fun saveKeyWord(id: String, text: String) {
        HttpHelper.getInstance().editMessageKeyWord(id, text, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // Edits update the cached row in place and refresh only that item. Additions
                // reload the whole list because the local list has no row for the new word yet.
                if (id.isNotEmpty()) {
                    keyList[currentIndex].bad_words = text
                    keyAdapter?.notifyItemChanged(currentIndex)
                } else {
                    getKeyWordList()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    fun delKeyWord() {
        HttpHelper.getInstance()
            .delMessageKeyWord(keyList[currentIndex].bad_id, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.showToast()
                    // The removal and the notifications use currentIndex as it was when this
                    // response arrives.
                    keyList.removeAt(currentIndex)
                    keyAdapter?.notifyItemRemoved(currentIndex)
                    // Rebinds every row after the removed one so their positions stay correct;
                    // e.g. deleting index 1 from 5 items leaves 4, so the range starts at 1 and
                    // covers 3 items.
                    keyAdapter?.notifyItemRangeChanged(currentIndex, keyList.size - currentIndex)
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })
    }

}
