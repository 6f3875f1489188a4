/*
 * Shows a list of keyword auto-reply rules, one editable row each, and sends saves and deletes for
 * a row to the server through HttpHelper. KeywordAutoReplyHolder binds a row's status, text,
 * picture, private card and keyword labels, and wires its buttons to editApply, deleteApply,
 * clearImage and clearCard. The host screen picks an image or card through OnReplyListener, then
 * reports the result back with addImage or refreshCard, which write into the row stored in
 * currentIndex. Every local change is made on replyList and followed by a notify call, so the row
 * is bound again from the updated item.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AutoReplyItem
import com.ralbedex.shengmo.bean.EditReplyApplyBean
import com.ralbedex.shengmo.kt.ui.view.EditReplyKeywordPop
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toKeyStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.donkingliang.labels.LabelsView

/**
 * 关键字自动回复的适配器
 */
class KeywordAutoReplyAdapter(context: Context, val replyList: ArrayList<AutoReplyItem>)
    : SimpleRecyclerAdapter<AutoReplyItem>(context, replyList) {

    /**
     * Row waiting for an image or card pick; set when the picture or card area is tapped and read
     * later by addImage and refreshCard.
     */
    var currentIndex = 0

    @JvmField var onReplyListener: OnReplyListener? = null
    fun setOnReplyListener(onReplyListener: OnReplyListener?) {
        this.onReplyListener = onReplyListener
    }

    /**
     * Callbacks to the host screen; doCardLimit receives the server codes 4015 or 4016 with their
     * message instead of a toast.
     */
    interface OnReplyListener {
        fun doChooseImage()
        fun doChooseCard()
        fun doCardLimit(type: Int, msg: String)
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return KeywordAutoReplyHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_auto_reply
    }

    /**
     * Each view is looked up once, on first use, and then kept for every later bind of this
     * holder.
     */
    inner class KeywordAutoReplyHolder(itemView : View) : SimpleHolder(itemView){

        internal val cbOpen by lazy { itemView.findViewById(R.id.cb_reply) as CheckBox }
        private val llKeyword by lazy { itemView.findViewById<View>(R.id.ll_keyword) }
        private val labelKeyword by lazy { itemView.findViewById(R.id.label_text) as LabelsView }
        internal val etContent by lazy { itemView.findViewById(R.id.et_content) as EditText }
        private val ivPic by lazy { itemView.findViewById(R.id.iv_reply) as ImageView }
        internal val tvSave by lazy { itemView.findViewById(R.id.tv_save) as TextView }
        internal val tvDelete by lazy { itemView.findViewById(R.id.tv_delete) as TextView }
        internal val tvCancel by lazy { itemView.findViewById(R.id.tv_delete_cancel) as TextView }
        internal val tvConfirm by lazy { itemView.findViewById(R.id.tv_delete_confirm) as TextView }
        private val tvCard by lazy { itemView.findViewById(R.id.tv_card) as TextView }
        private val tvItemReply by lazy { itemView.findViewById(R.id.tv_item_reply) as TextView }
        private val tvDeleteCard by lazy { itemView.findViewById(R.id.tv_delete_card) as TextView }
        private val tvDeletePic by lazy { itemView.findViewById(R.id.tv_delete_pic) as TextView }
        private val flCard by lazy { itemView.findViewById<View>(R.id.fl_card) }
        private val viewCardBg by lazy { itemView.findViewById<View>(R.id.view_bg) }
        // The row bound now, which the holder's one content watcher writes into.
        private var boundIndex = 0
        /**
         * Ensures the content watcher is attached only once per holder, however often it is bound.
         */
        private var watching = false

        override fun display(index: Int) {
            llKeyword.visibility = View.VISIBLE
            // A stored "svip" value of "1" limits the reply text to 256 characters; any other
            // value limits it to 500.
            if (getSpValue("svip","")=="1"){
                etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(256))
            }else{
                etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            }
            tvItemReply.text = "自动回复${index+1}"
            val replyItem = replyList[index]
            // Only the status string "1" counts as enabled; any other value leaves the box
            // unchecked.
            cbOpen.isChecked = replyItem.reply_status == "1"
            boundIndex = index
            etContent.setText(replyItem.reply_content)
            if (replyItem.reply_pic.isNotEmpty()){
                ImageLoader.loadImage(context, ivPic, replyItem.reply_pic)
            }else{
                ivPic.setImageResource(R.mipmap.icon_high_add)
            }
            // A card counts as chosen only when its id is neither empty nor "0"; otherwise the
            // prompt text and the unselected background are shown.
            if (replyItem.reply_card_id.isNotEmpty() && replyItem.reply_card_id != "0"){
                tvCard.text = replyItem.reply_card_title
                viewCardBg.setBackgroundResource(R.drawable.bg_round_pink_private_card)
            }else{
                tvCard.text = "可选择回复私密名片>"
                viewCardBg.setBackgroundResource(R.drawable.bg_round_pink_private_card_unchoose)
            }

            // Writes each edit back into the list, so unsaved text survives when the row is
            // rebound. A recycled holder keeps its one watcher, which writes into the row bound
            // now, not into the rows it was bound to before.
            if (!watching) {
                watching = true
                etContent.addTextChangedListenerDsl {
                    afterTextChanged {
                        this?.toString()?.let { replyList[boundIndex].reply_content = it }
                    }
                }
            }

            // Each bind starts out of delete-confirm mode, so a recycled holder never shows another
            // row's Cancel/Confirm. Delete only appears once the item has a reply_id, which is
            // assigned after a successful save.
            tvSave.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
            tvConfirm.visibility = View.GONE
            tvDelete.showWith(replyItem.reply_id.isNotEmpty())

            displayLabel(index, labelKeyword)

            // Delete only switches the row into confirm mode; nothing is sent until Confirm is
            // tapped.
            tvDelete.setOnClickListener {
                tvSave.visibility = View.GONE
                tvDelete.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.visibility = View.VISIBLE
            }
            tvCancel.setOnClickListener {
                tvSave.visibility = View.VISIBLE
                tvDelete.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                tvConfirm.visibility = View.GONE
            }
            // Save sends the checkbox state and the text on screen, not the values last stored on
            // the item.
            tvSave.setOnClickListener {
                editApply(index, if (cbOpen.isChecked) "1" else "0", etContent.text.toString())
            }
            tvConfirm.setOnClickListener {
                deleteApply(index)
            }
            // The pick result arrives later, so the row is remembered here for addImage.
            ivPic.setOnClickListener {
                currentIndex = index
                onReplyListener?.doChooseImage()
            }
            flCard.setOnClickListener {
                currentIndex = index
                onReplyListener?.doChooseCard()
            }
            tvDeletePic.setOnClickListener {
                clearImage(index)
            }
            tvDeleteCard.setOnClickListener {
                clearCard(index)
            }
        }
    }

    /**
     * Sends the whole rule in one request: the item's reply_id, which is empty for a rule not yet
     * saved, its keywords joined by toKeyStr, the given text, its picture and its card id. On
     * success the returned reply_id, the state and the text are stored on the item, and the row is
     * bound again. For example, a new row with reply_id "" gets the id from the server, and its
     * Delete button then appears.
     */
    internal fun editApply(index: Int, state: String, content: String){

        val replyItem = replyList[index]
        HttpHelper.getInstance().setAutoReplyState(3,replyItem.reply_id, state,
                replyItem.reply_keywords.toKeyStr(), content, replyItem.reply_pic, replyItem.reply_card_id, object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                val replyBean = GsonUtil.GsonToBean(data, EditReplyApplyBean::class.java)
                replyItem.reply_id = replyBean.data.reply_id
                replyItem.reply_status = state
                replyItem.reply_content = content
                notifyItemChanged(index)
            }

            override fun onFail(code: Int, msg: String?) {
                // These two codes go to the host through doCardLimit; every other failure only
                // shows the message.
                if (code == 4015 || code == 4016){
                    onReplyListener?.doCardLimit(code, msg!!)
                }else{
                    msg?.let { showToast(it) }
                }
            }

        })

    }

    /**
     * The request uses the item's saved reply_id, so only rows that have been saved can be
     * deleted.
     */
    internal fun deleteApply(index: Int){

        val replyItem = replyList[index]
        HttpHelper.getInstance().deleteAutoReply(replyItem.reply_id, object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // The row is removed locally only after the server confirms the deletion. The rows
                // after it are bound again, so their handlers take their new indexes.
                replyList.removeAt(index)
                notifyItemRemoved(index)
                // For example, with five rows, deleting index 1 leaves four, and rows 1 to 3 are
                // bound again at their new positions.
                notifyItemRangeChanged(index, replyList.size - index)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })

    }



    /**
     * Expects currentIndex to have been set by a tap on a row's picture; the URL is stored locally
     * and sent with the next save.
     */
    fun addImage(url: String){
        replyList[currentIndex].reply_pic = url
        notifyItemChanged(currentIndex)
    }

    /**
     * Only the local item changes; the server sees the empty picture when the row is saved next.
     */
    fun clearImage(index: Int){
        replyList[index].reply_pic = ""
        notifyItemChanged(index)
    }

    /**
     * Writes the chosen card into the row recorded in currentIndex when the card area was tapped.
     */
    fun refreshCard(id: String, title: String){
        replyList[currentIndex].reply_card_id = id
        replyList[currentIndex].reply_card_title = title
        notifyItemChanged(currentIndex)
    }

    fun clearCard(index: Int){
        replyList[index].reply_card_id = ""
        replyList[index].reply_card_title = ""
        notifyItemChanged(index)
    }

    /**
     * 显示当前的文本 LabelsView
     */
    fun displayLabel(index: Int, labelsView: LabelsView){

        // Adds a trailing "+" label that acts as the add button. labelList is shared with the
        // click listener, so the popup edits this same list.
        val labelList = ArrayList<String>()
        labelList.addAll(replyList[index].reply_keywords)
        labelList.add("+")
        labelsView.setLabels(labelList)
        // The position of the tapped label is passed on, so the popup can tell the "+" label from
        // a keyword.
        labelsView.setOnLabelClickListener { label, data, position ->
            showEditKeywordPop(labelList, position, index)
        }
    }

    /**
     * A position before the last one selects an existing keyword; the last position is the "+"
     * label and leaves keyword empty, which means add.
     */
    fun showEditKeywordPop(keywordList: ArrayList<String>, index: Int, rIndex: Int){

        var keyword = ""
        if (index < keywordList.size -1)
            keyword = keywordList[index]
        EditReplyKeywordPop(context, keyword).apply {
            showPopupWindow()
            setOnCardListener(object : EditReplyKeywordPop.OnCardListener{
                override fun doCardEdit(word: String) {
                    // New words are inserted just before the trailing "+". For example, [a, b, +]
                    // becomes [a, b, w, +] when w is added.
                    if (keyword.isEmpty()){
                        keywordList.add(keywordList.size - 1, word)
                        replyList[rIndex].reply_keywords = removePlus(keywordList)
                        notifyItemChanged(rIndex)
                    }else{
                        // Replaces the tapped keyword in place at its position.
                        keywordList[index] = word
                        replyList[rIndex].reply_keywords = removePlus(keywordList)
                        notifyItemChanged(rIndex)
                    }
                }

                override fun doCardDelete(word: String) {
                    // Removes the first entry equal to the word, which is the tapped keyword
                    // unless an earlier keyword has the same text.
                    keywordList.remove(word)
                    replyList[rIndex].reply_keywords = removePlus(keywordList)
                    notifyItemChanged(rIndex)
                }
            })
        }
    }

    /**
     * Strips the trailing "+" from the list passed in and returns that same list. reply_keywords
     * therefore becomes the label list itself, and displayLabel copies it into a new list on the
     * next bind.
     */
    fun removePlus(keywordList: ArrayList<String>): ArrayList<String>{
        if (keywordList.last() == "+")
            keywordList.remove("+")
        return keywordList
    }
}
