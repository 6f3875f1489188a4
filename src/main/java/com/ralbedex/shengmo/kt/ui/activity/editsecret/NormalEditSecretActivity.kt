/*
 * Shows a two-option radio choice and stores it as a preference string selected by the integer
 * "type" extra that start passes in. onCreate binds the title bar and wires both buttons to
 * saveData. It then calls initData, which reads the stored value and checks the matching button.
 * Only type 1 is backed by storage, under the key "play_back_rule". "0" means rbAll and any other
 * value means rbVip.
 */
package com.ralbedex.shengmo.kt.ui.activity.editsecret

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.utils.StatusBarUtil

class NormalEditSecretActivity : BaseActivity() {
    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: ImageView
    private lateinit var ivTitleRight: ImageView
    private lateinit var tvTitleRight: TextView

    private val rgSecret by lazy { findViewById<RadioGroup>(R.id.rg_edit_secret) }
    private val rbAll by lazy { findViewById<RadioButton>(R.id.rb_secret_all) }
    private val rbVip by lazy { findViewById<RadioButton>(R.id.rb_secret_vip) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_normal_secret_edit)
        StatusBarUtil.showLightStatusBar(this)
        tvTitle = findViewById(R.id.tv_normal_title_title)
        ivTitleBack = findViewById(R.id.iv_normal_title_back)
        ivTitleRight = findViewById(R.id.iv_normal_title_more)
        tvTitleRight = findViewById(R.id.tv_normal_title_more)
        // A missing title extra falls back to the fixed default text.
        val formTitle = intent.getStringExtra(TITLE) ?: "隐私设置"
        tvTitle.text = formTitle
        ivTitleBack.setOnClickListener { finish() }
        // only user-initiated changes are saved, not those made by initData
        rbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (rbAll.isPressed) {
                saveData( true)
            }
        }
        rbVip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (rbVip.isPressed) {
                saveData(false)
            }
        }
        initData()
    }

    /**
     * For type 1 the stored value is read with "0" as the fallback, so a rule that was never saved
     * shows rbAll checked. Any other type always shows rbAll without reading storage.
     */
    fun initData() {
        val v = when (intent.getIntExtra("type", 0)) {
            1 -> "play_back_rule".getSpValue("0")
            else -> "0"
        }
        rbAll.isChecked = v == "0"
        rbVip.isChecked = v != "0"
    }

    /**
     * Writes "0" for rbAll and "1" for rbVip. The when has a branch only for type 1, so for any
     * other type nothing is stored and the choice is lost when the screen closes.
     */
    private fun saveData(isAll: Boolean) {
        val type = intent.getIntExtra("type", 0)
        val v = if (isAll) "0" else "1"
        when (type) {
            1 -> "play_back_rule".saveSpValue(v)
        }
    }

    companion object {
        private const val TITLE = "title"

        fun start(context: Context, title: String, type: Int) {
            val intent = Intent(context, NormalEditSecretActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
