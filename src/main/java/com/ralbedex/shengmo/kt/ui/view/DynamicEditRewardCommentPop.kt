/*
 * A centered popup for editing an existing reward-comment setup on one post, identified by the id
 * passed in. On creation it sends two requests: one for the config that supplies the total and
 * per-person minimums, and one for the current reward. The reward request fills the fields and
 * stores the reward id that the commit request later sends. Text watchers on the count and bean
 * fields keep the total-cost label and each other's hints up to date. Commit sends the reward id,
 * minimum word length and auto flag, then notifies the listener and closes on success.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.bean.DynamicRewardCommentInfoBean
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.bean.RewardCommentConfigBean
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow
import kotlin.math.ceil

class DynamicEditRewardCommentPop(context: Context,did:String) : BasePopupWindow(context) {
    val tvCommit by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val tvPayBean by lazy { findViewById<TextView>(R.id.tv_pay_beans) }
    val tvBalance by lazy { findViewById<TextView>(R.id.tv_balance) }
    val tvRecharge by lazy { findViewById<TextView>(R.id.tv_recharge) }
    val etNum by lazy { findViewById<TextView>(R.id.et_num) }
    val etBeans by lazy { findViewById<TextView>(R.id.et_beans) }
    val etLength by lazy { findViewById<EditText>(R.id.et_length) }
    val cbAuto by lazy { findViewById<CheckBox>(R.id.cb_auto) }
    var mDid = ""
    var rid = ""
    /**
     * Default minimum for count times beans, replaced by the config's total_jp when that request
     * succeeds; until then hints use 200.
     */
    var limitBean=200
    /**
     * Default per-person bean minimum, replaced by the config's per_jp.
     */
    var singleBean=2
    interface OnRewardCommentListener{
        fun doEditReward()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_edit_dynamic_reward_comment)
    }
    /**
     * Runs after the property initializers above, so mDid and the defaults already exist when both
     * requests start.
     */
    init {
        mDid=did
        popupGravity=Gravity.CENTER
        isAdjustInputMethod=false
        getRewardConfig()
        getRewardInfo()
        etNum.addTextChangedListenerDsl {
            afterTextChanged {
                if (it == null) return@afterTextChanged
                refreshPayBean()
                if (it.isEmpty()){
                    etBeans.hint="设置奖励魔豆"
              }else{
                  // Hint for the bean field. With limitBean 200 and 3 people, ceil(200/3) is 67,
                  // and the larger of 67 and singleBean 2 gives "67".
                  val num = it.toString().toInt().coerceAtLeast(1)
                  val min_beans=ceil(limitBean.toDouble()/num).toInt()
                  val hintBeans = singleBean.coerceAtLeast(min_beans)
                  etBeans.hint="最低每人奖励${hintBeans}豆"
              }
            }
        }
        etBeans.addTextChangedListenerDsl {
            afterTextChanged {
                if (it == null) return@afterTextChanged
                refreshPayBean()
                if (it.isEmpty()){
                    etNum.hint="设置奖励人数"
                }else{
                    // Mirror of the count watcher, with no per-person floor: 50 beans with
                    // limitBean 200 gives ceil(4.0) = 4 people, and never fewer than 1.
                    val beans = it.toString().toInt().coerceAtLeast(1)
                    val min_num=ceil(limitBean.toDouble()/beans).toInt()
                    val hintNum = 1.coerceAtLeast(min_num)
                    etNum.hint="最低奖励${hintNum}人"
                }
            }
        }

        tvCommit.setOnClickListener {
            // The minimum word count may not exceed 256
            if (etLength.length()==3){
                val i = etLength.text.toString().toInt()
                if (i>256){
                    "字数要求最高可设置256字".showToast()
                    return@setOnClickListener
                }
            }
            // An empty word-length field is sent as "0".
            var length="0"
            if (etLength.text.toString().isNotEmpty()){
                length=etLength.text.toString()
            }
            // Only these two values and rid go to the server; the count and bean fields feed the
            // cost label and hints.
            editReward(length,if (cbAuto.isChecked) "1" else "0")
        }

        findViewById<View>(R.id.iv_rule).setOnClickListener {
            BannerWebActivity.start(context,"/Home/Info/agreementinfo/id/21","有奖评论规则")
        }
        tvRecharge.setOnClickListener {
            RechargeGiftActivity.start(context)
        }
    }

    /**
     * Writes the wallet string to the balance label; a failed request or a missing data object
     * leaves it unchanged.
     */
    fun getWallet(){
        HttpHelper.getInstance().getMyWallet(object :HttpCodeListener{
            override fun onSuccess(data: String?) {
                val walletData: WalletData?
                walletData = GsonUtil.GsonToBean(data, WalletData::class.java)
                if (walletData != null && walletData.data != null) {
                    tvBalance.text=walletData.data.wallet
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }
    /**
     * Fills the form from the stored reward. Setting the count and bean fields fires their
     * watchers, so hints and cost refresh without extra calls.
     */
    private fun getRewardInfo(){
        HttpHelper.getInstance().getRewardCommentInfo(mDid,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val fromJson = GsonUtil.GsonToBean(data, DynamicRewardCommentInfoBean::class.java)
                val info = fromJson.data
                etBeans.text=info.reward_beans
                etNum.text=info.reward_num
                etLength.setText(info.words_min)
                // The server flag "1" means checked; any other value leaves the box unchecked.
                cbAuto.isChecked=info.is_check=="1"
                // rid stays empty until this succeeds, and editReward sends whatever value it
                // holds at that moment.
                rid = info.reward_id
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }
    private fun getRewardConfig(){
        HttpHelper.getInstance().getDynamicRewardCommentCofig(object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val fromJson = GsonUtil.GsonToBean(data, RewardCommentConfigBean::class.java)
                // A missing bean or data object returns here and keeps the defaults.
                val config = fromJson?.data ?: return
                limitBean=config.total_jp
                singleBean=config.per_jp
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }
    /**
     * Shows count times beans, so 3 × 67 shows 201. If either field is empty it shows "---".
     */
    private fun refreshPayBean(){
        if (etNum.length()>0&&etBeans.length()>0){
            val num = etNum.text.toString().toInt()
            val beans = etBeans.text.toString().toInt()
            tvPayBean.text="${num*beans}"
        }else
            tvPayBean.text="---"
    }
    fun editReward(min:String,isCheck:String){
        HttpHelper.getInstance().editDynamicRewardComment(rid,min,isCheck,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // The listener is told before the popup closes. It is optional, and a null
                // listener is skipped.
                onRewardCommentListener?.doEditReward()
                dismiss()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    var onRewardCommentListener:DynamicEditRewardCommentPop.OnRewardCommentListener?=null

}
