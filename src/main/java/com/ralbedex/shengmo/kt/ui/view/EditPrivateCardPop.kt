/*
 * A centred popup for adding or editing a card with a name and two 1–5 star ratings. Both rating
 * listeners and the setup in init go through the two display methods, which store the value in
 * mRating or mLevelRating and set the matching label text. Save reads those two fields and the
 * name to build a new SecretCardItem for onCardListener. Delete is a two-step action: the first
 * tap swaps Save and Delete for Confirm and Cancel. Only Confirm reports the deletion.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.view.RatingBarPlus
import com.donkingliang.labels.LabelsView
import razerdp.basepopup.BasePopupWindow

class EditPrivateCardPop(context: Context, cardBean: SecretCardItem? = null): BasePopupWindow(context) {

    private val etName: EditText by lazy { findViewById(R.id.et_name)}
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title)}
    private val tvLevel: TextView by lazy { findViewById(R.id.tv_level)}
    private val tvState: TextView by lazy { findViewById(R.id.tv_state)}
    private val tvSave: TextView by lazy { findViewById(R.id.tv_save)}
    private val tvDelete: TextView by lazy { findViewById(R.id.tv_delete)}
    private val tvConfirm: TextView by lazy { findViewById(R.id.tv_delete_confirm)}
    private val tvCancel: TextView by lazy { findViewById(R.id.tv_delete_cancel)}
    private val ratingView: RatingBarPlus by lazy { findViewById(R.id.rating_view)}
    private val ratingViewLevel: RatingBarPlus by lazy { findViewById(R.id.rating_view_level)}
    private val labelHot: LabelsView by lazy { findViewById(R.id.label_text)}
    private val llHot: View by lazy { findViewById(R.id.ll_hot)}
    /**
     * Can be left null; Save and Confirm still dismiss the popup but report nothing.
     */
    @JvmField var onCardListener: OnCardListener? = null
    fun setOnCardListener(onCardListener: OnCardListener?) {
        this.onCardListener = onCardListener
    }
    /**
     * Always holds the last value passed to displayRatDesc; Save sends it as a string, so 4
     * becomes "4".
     */
    var mRating = 0
    var mLevelRating=0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_edit_private_card)
    }

    /**
     * An empty list hides the whole hot row. Otherwise tapping label i copies hotList[i] into the
     * name field.
     */
    fun initHotLabel(hotList: List<String>) {
        if (hotList.isEmpty()) {
            llHot.visibility = View.GONE
        } else {
            labelHot.setLabels(hotList)
            labelHot.setOnLabelClickListener { _, _, i -> etName.setText(hotList[i])
            }
        }

    }

    init {
        setPopupGravity(Gravity.CENTER)

        // Routing taps through the display methods keeps the stored rating and the label text in
        // step.
        ratingView.setOnRatingListener { rating -> displayRatDesc(rating) }
        ratingViewLevel.setOnRatingListener { rating -> displayRatLevelDesc(rating)}
        tvSave.setOnClickListener {
            // A blank name shows a tip and keeps the popup open. Whitespace-only text is not
            // empty, so it passes this check.
            if (etName.text.toString().isEmpty()) {
                showToast(getResourceString(R.string.project_name_empty_tip))
                return@setOnClickListener
            }
            // The item is built after dismiss() from the fields as they stand at that moment.
            dismiss()
            onCardListener?.let { it.doCardEdit(SecretCardItem(etName.text.toString(), mRating.toString(),mLevelRating.toString())) }
        }
        // 设置随心卡
        if (cardBean != null) {
            // Edit mode. value must be integer text, or toInt() throws while the popup is being
            // built.
            tvTitle.text = getResourceString(R.string.edit_project)
            etName.setText(cardBean.key)
            displayRatDesc(cardBean.value.toInt())
            ratingView.setRating(cardBean.value.toInt())
            // An empty value1 falls back to level 0 instead of failing to parse.
            if(cardBean.value1.isNotEmpty()){
                displayRatLevelDesc(cardBean.value1.toInt())
                ratingViewLevel.setRating(cardBean.value1.toInt())
            }else{
                displayRatLevelDesc(0)
                ratingViewLevel.setRating(0)
            }
        } else {
            tvTitle.text = getResourceString(R.string.add_project)
            // Add mode starts mRating at 3 and mLevelRating at 0. A Save with no taps sends "3"
            // and "0".
            displayRatDesc(3)
            displayRatLevelDesc(0)
        }

        // The delete button appears only when an existing card was passed in.
        tvDelete.showWith(cardBean != null)
        tvDelete.setOnClickListener {
            tvSave.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvConfirm.visibility = View.VISIBLE
            tvCancel.visibility = View.VISIBLE
        }
        tvConfirm.setOnClickListener {
            dismiss()
            onCardListener?.doCardDelete()
        }
        // Cancel restores the normal Save/Delete pair without closing the popup.
        tvCancel.setOnClickListener {
            tvSave.visibility = View.VISIBLE
            tvDelete.visibility = View.VISIBLE
            tvConfirm.visibility = View.GONE
            tvCancel.visibility = View.GONE
        }

    }
    /**
     * Values outside 1–5 are still stored in mRating but leave the label text unchanged.
     */
    fun displayRatDesc(rat: Int) {
        mRating = rat
        when (mRating) {
            1 -> tvState.text= getResourceString(R.string.great_distaste)
            2 -> tvState.text= getResourceString(R.string.detest)
            3 -> tvState.text= getResourceString(R.string.so_so)
            4 -> tvState.text= getResourceString(R.string.like)
            5 -> tvState.text= getResourceString(R.string.very_like)
        }
    }
    /**
     * Unlike displayRatDesc, this method gives 0 its own label. Values 0–5 are mapped, and others
     * are stored without changing the text.
     */
    fun displayRatLevelDesc(rat: Int )
    {
        mLevelRating=rat
        when (mLevelRating) {
            0 -> tvLevel.text= getResourceString(R.string.none)
            1 -> tvLevel.text= getResourceString(R.string.mild)
            2 -> tvLevel.text= getResourceString(R.string.mild_moderate)
            3 -> tvLevel.text= getResourceString(R.string.moderate)
            4 -> tvLevel.text= getResourceString(R.string.moderate_severe)
            5 -> tvLevel.text= getResourceString(R.string.severe)
        }
    }
    /**
     * doCardEdit receives a fresh item, not the card passed to the constructor.
     */
    interface OnCardListener {
        fun doCardEdit(cardBean: SecretCardItem)
        fun doCardDelete()
    }
}
