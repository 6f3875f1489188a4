package com.ralbedex.shengmo.kt.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.R

/**
 * The rules of the blind boxes, lucky boxes and lottery draws of the live rooms.
 */
class LiveBlindBoxRulePop(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_dialog_blind_box_rule)
        findViewById<View>(R.id.tv_dialog_blind_box_rule_close).setOnClickListener { dismiss() }
    }
}
