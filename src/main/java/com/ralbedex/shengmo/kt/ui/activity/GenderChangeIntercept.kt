/*
 * A label-selection intercept that ignores all of its arguments. Every tap shows the
 * gender_change_tip toast and returns true, whatever the label, position or selection state.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.donkingliang.labels.LabelsView

internal object GenderChangeIntercept : LabelsView.OnSelectChangeIntercept {
    override fun onIntercept(
        v: TextView,
        data: Any?,
        isSelect: Boolean,
        wasSelected: Boolean,
        position: Int
    ): Boolean {
        showToast(getResourceString(R.string.gender_change_tip))
        return true
    }
}
