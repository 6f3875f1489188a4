/*
 * Shows a translate toggle beneath a piece of text and fetches the translation on demand.
 * initTransText stores the text and hides the toggle when LanguageDetector reports the same
 * language. The first tap sends the text and the device language through HttpHelper. mIsTrans is
 * set only on success, so later taps just show or hide the result, while a failed request leaves
 * the next tap to try again.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.TranslateBean
import com.ralbedex.shengmo.kt.util.LanguageDetector
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

import java.util.Locale

class TranslateTextLayout : LinearLayout {
    private val tvTranslate : TextView
    private val tvContent : TextView
    var mTransText = ""
    var mIsTrans = false
    var targetLanguage = ""
    constructor(context: Context):this(context,null)
    constructor(context: Context,attributeSet : AttributeSet?):this(context,attributeSet,0)
    constructor(context: Context,attributeSet : AttributeSet?,defStyle : Int):super(context,attributeSet,defStyle){
        val view = LayoutInflater.from(context).inflate(R.layout.app_layout_translate_text,this)
        tvTranslate = view.findViewById(R.id.tv_translate)
        tvContent = view.findViewById(R.id.tv_content)
        // On API 24 and above the primary locale comes from the configuration's locale list; older
        // versions fall back to the JVM default locale.
        targetLanguage = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            resources.configuration.locales[0].language
        } else {
            Locale.getDefault().language
        }
        tvTranslate.setOnClickListener {
            // Once translated, each tap flips the content view's visibility and sets the label to
            // match the new state instead of requesting again.
            if(mIsTrans){
                tvContent.showWith(tvContent.visibility!=View.VISIBLE)
                if(tvContent.visibility!=View.VISIBLE){
                    tvTranslate.text = R.string.trans.getResourceString()
                } else {
                    tvTranslate.text = R.string.cancel_trans.getResourceString()
                }
            } else translateText()
        }
    }

    /**
     * Call this before translateText, since the request sends mTransText, which starts as an empty
     * string.
     */
    fun initTransText(text : String){
        mTransText = text
        if(LanguageDetector.isSameLanguage(text)){
            tvTranslate.visibility = View.GONE
        } else {
            tvTranslate.visibility = View.VISIBLE
        }
    }

    fun initTransTitle(type : Int){
        tvTranslate.text = R.string.trans.getResourceString()
    }

    fun translateText(){
        // The content view shows the in-progress text until the callback replaces it with the
        // translated text or the failure message.
        tvContent.showWith(true)
        tvContent.text = R.string.trans_ing.getResourceString()
        HttpHelper.getInstance().translateText(mTransText,targetLanguage,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Setting the flag here switches later taps to toggling; on failure it stays
                // false, so the next tap requests again.
                mIsTrans = true
                tvContent.text = GsonUtil.GsonToBean(response, TranslateBean::class.java).data.targetText
                tvTranslate.text = R.string.cancel_trans.getResourceString()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                tvContent.text = msg
            }
        })
    }
}
