/*
 * Lets the user pick a translation language from a fixed list and stores the choice. An inline
 * JSON list is parsed into SessionTranslateBean and shown through SessionTranslateAdapter, and the
 * stored code is read back to preselect a row. Row taps only update two local variables, which the
 * click listener and the save menu share. Nothing is stored until the save action writes both
 * values, posts a ChooseTranslateEvent carrying the name, and closes the page.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.eventbus.ChooseTranslateEvent
import com.ralbedex.shengmo.kt.bean.SessionTranslateBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.SessionTranslateAdapter
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import org.greenrobot.eventbus.EventBus

class ChooseTranslateLanguageActivity : NormalListActivity() {

    companion object {

        /**
         * Takes no extras, because initViewComplete reads the current choice from storage.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseTranslateLanguageActivity::class.java))
        }
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // The logic below works by position in this list: entry 0 is the default, and a stored
        // code is matched to its row, e.g. code "ja" maps to row 4.
        val json = """
            {
                "list": [
                    {"content": "跟随系统语言", "code": ""},
                    {"content": "简体中文", "code": "zh"},
                    {"content": "繁體中文", "code": "zh-TW"},
                    {"content": "English", "code": "en"},
                    {"content": "日本語", "code": "ja"},
                    {"content": "한국어", "code": "ko"},
                    {"content": "Français", "code": "fr"},
                    {"content": "Español", "code": "es"},
                    {"content": "Italiano", "code": "it"},
                    {"content": "Deutsch", "code": "de"},
                    {"content": "Türkçe", "code": "tr"},
                    {"content": "Русский", "code": "ru"},
                    {"content": "Português", "code": "pt"},
                    {"content": "Tiếng Việt", "code": "vi"},
                    {"content": "Bahasa Indonesia", "code": "id"},
                    {"content": "ภาษาไทย", "code": "th"},
                    {"content": "Bahasa Melayu", "code": "ms"},
                    {"content": "हिन्दी", "code": "hi"}
                ]
            }
        """.trimIndent()
        val bean = GsonUtil.GsonToBean(json, SessionTranslateBean::class.java)
        val adapter = SessionTranslateAdapter(this, bean.list)
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(this)
        var chooseCode = getSpValue("translateLanguage", "")
        var chooseName = getSpValue("translateLanguageName", "")
        // With nothing stored, the first entry's code and name become what save will write.
        if (chooseCode.isEmpty() && chooseName.isEmpty()) {
            chooseCode = bean.list[0].code
            chooseName = bean.list[0].content
        } else {
            val index = bean.list.map { it.code }.indexOf(chooseCode)
            if (index >= 0) {
                // Refreshes the new row and any previously marked row so only one appears chosen;
                // a stored code missing from the list leaves the adapter unchanged.
                val oldChooseIndex = adapter.chooseIndex
                adapter.chooseIndex = index
                adapter.notifyItemChanged(index)
                if (oldChooseIndex >= 0) {
                    adapter.notifyItemChanged(oldChooseIndex)
                }
            }
        }
        // it is the tapped row position.
        adapter.setOnItemListener(OnSimpleItemListener {
            chooseCode = bean.list[it].code
            chooseName = bean.list[it].content
        })
        initRightMenu(this, "保存") {
            saveSpValue("translateLanguage", chooseCode)
            saveSpValue("translateLanguageName", chooseName)
            EventBus.getDefault().post(ChooseTranslateEvent(chooseName))
            finish()
        }
    }

    override fun getPageTitle(): String = "选择语言"

    /**
     * Empty because the list is built locally in initViewComplete.
     */
    override fun loadData() {

    }
}
