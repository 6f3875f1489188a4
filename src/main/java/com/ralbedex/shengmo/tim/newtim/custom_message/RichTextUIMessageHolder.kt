/*
 * Shows a custom chat message whose text has its keyword coloured, and turns a tap on the bubble
 * into navigation chosen by the message's keyType code. layoutVariableViews acts only when the
 * bound message is a RichTextUIMessageBean. It sets padding, installs a click listener that maps
 * keyType strings to activities started from the application instance, and colours each occurrence
 * of keyWord in content. For admins, on messages with extendType "1", a long press opens a dialog
 * in the current activity, and confirming it sends extendId to ignoreLive, whose server message is
 * shown as a toast.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.SendDynamicActivity
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.InviteRewardRankActivity
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder
import java.util.regex.Pattern

class RichTextUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * Looked up lazily on first use and then kept for the life of this holder, so later bindings
     * reuse the same TextView.
     */
    val tvContent:TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_msg_content)
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if (msg!=null&&msg is RichTextUIMessageBean){
            msgArea.setPadding(getDp(10),0,getDp(10),0)
            // The listener is set again on every bind so that it captures the message now shown.
            // keyType is matched as a string, and any code not listed here falls through to the
            // else branch.
            msgContentFrame.setOnClickListener{
                when(msg.keyType){
                    "1"->{
                        // An empty keyId skips navigation for this code; codes "4", "32", "33",
                        // "34" and the else branch pass keyId without this check.
                        if (msg.keyId.isNotEmpty()){
                            val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                            intent.putExtra("uid", msg.keyId)
                            // The start comes from the application instance rather than an
                            // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start an
                            // activity from a non-Activity context.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                    }

                    "4"->{
                        val intent = Intent(MyApp.instance, NewDynamicDetailActivity::class.java)
                        intent.putExtra("did", msg.keyId)
                        // The post id goes in "did", and the signed-in user's MyApp.uid goes in
                        // "uid".
                        intent.putExtra("uid", MyApp.uid)
                        intent.putExtra("pos", 1)
                        intent.putExtra("showwhat", 1)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        MyApp.getInstance().startActivity(intent)
                    }

                    "5"->{
                        if (msg.keyId.isNotEmpty()){
                            val intent = Intent(MyApp.instance, TopicDynamicActivity::class.java)
                            intent.putExtra("id", msg.keyId)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                    }

                    "6"->{
                        val intent = Intent(MyApp.instance, SendDynamicActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    "7"->{
                        if (msg.keyId.isNotEmpty()){
                            val intent = Intent(MyApp.instance, BannerWebActivity::class.java)
                            // extendId is reused here as the page title, and keyId is the path
                            // that is loaded.
                            intent.putExtra("title", msg.extendId)
                            intent.putExtra("path", msg.keyId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            MyApp.getInstance().startActivity(intent)
                        }
                    }

                    //充值记录
                    "21"->{
                        val intent = Intent(MyApp.instance, RechargeAndGiftActivity::class.java)
                        // Codes "21" and "22" open the same activity and differ only in this
                        // extra: index 0 here, 1 below.
                        intent.putExtra("index", 0)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //礼物记录
                    "22"->{
                        val intent = Intent(MyApp.instance, RechargeAndGiftActivity::class.java)
                        intent.putExtra("index", 1)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //开通会员
                    "23"->{
                        val intent = Intent(MyApp.instance, VipMemberCenterActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //我的认证
                    "25"->{
                        val intent = Intent(MyApp.instance, MyAuthActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //高级认证
                    "26"->{
                        val intent = Intent(MyApp.instance, HighEndAuthActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //私密圈
                    "27"->{
                        val intent = Intent(MyApp.instance, PrivateCardListActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //邀请好友
                    "28"->{
                        val intent = Intent(MyApp.instance, InvitationRewardActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //不做跳转
                    "29"->{

                    }

                    //我的收藏
                    "30"->{
                        val intent = Intent(MyApp.instance, NormalCollectActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //邀请奖励榜单
                    "31"->{
                        val intent = Intent(MyApp.instance, InviteRewardRankActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }

                    //主播回放
                    "32"->{
                        // Code "32" opens the same profile screen as "1" and the fallback, adding
                        // livePlayback "1".
                        val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                        intent.putExtra("uid", msg.keyId)
                        intent.putExtra("livePlayback", "1")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        MyApp.getInstance().startActivity(intent)
                    }

                    "33"->{
                        // Codes "33" and "34" differ only in the "type" extra ("2" here, "1"
                        // below), and both pass an empty "uid".
                        val intent = Intent(MyApp.instance, PlayBackVideoActivity::class.java)
                        intent.putExtra("id", msg.keyId)
                        intent.putExtra("uid", "")
                        intent.putExtra("type", "2")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        MyApp.instance.startActivity(intent)
                    }

                    "34"->{
                        val intent = Intent(MyApp.instance, PlayBackVideoActivity::class.java)
                        intent.putExtra("id", msg.keyId)
                        intent.putExtra("uid", "")
                        intent.putExtra("type", "1")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        MyApp.instance.startActivity(intent)
                    }

                    else->{
                        // Any unrecognised keyType, including a null-free but unexpected value,
                        // opens the profile of keyId.
                        val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                        intent.putExtra("uid", msg.keyId)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                }
            }
            // Colour used for the keyword spans built by matcherSearchText.
            val color = Color.parseColor("#42aeff")
            // Every literal occurrence of keyWord in content is coloured; the result replaces the
            // whole text of tvContent.
            val searchText = matcherSearchText(color, msg.content, msg.keyWord)
            if (searchText!=null){
                tvContent.text=searchText
            }else{
                tvContent.text=msg.content
            }
            // isAdmin is compared as the string "1". Only an admin viewing a message with
            // extendType "1" gets the dialog on long press.
            if(MyApp.isAdmin=="1"){
                if (msg.extendType=="1"){
                    msgContentFrame.setOnLongClickListener{
                        showRevokeTip(msg.extendId)
                        // Returning false reports the long click as not consumed.
                        false
                    }
                }
            }else{
                // Non-admins get a listener that does nothing and also returns false.
                msgContentFrame.setOnLongClickListener {
                    false
                }
            }
        }

    }

    /**
     * Builds a SpannableString from text and adds a ForegroundColorSpan over each match of
     * keyword. Pattern.quote makes the keyword match literally, so characters such as "." or "*"
     * match only themselves. For example, text "a.b x a.b" with keyword "a.b" gets spans at [0,3)
     * and [6,9), while "axb" would not match.
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString? {
        val spannableString = SpannableString(text)
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(spannableString)
        // find() resumes after the previous match, so matches do not overlap: "aaa" with keyword
        // "aa" colours only [0,2).
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match outside
            // the colour.
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Asks for confirmation before ignoring the live session with the given id. The positive
     * button only dismisses the dialog; the negative button dismisses it and then calls
     * ignoreLive.
     */
    private fun showRevokeTip(id:String){
        // An AlertDialog needs an Activity context, so the builder takes the activity reported as
        // current by FinishActivityManager rather than the application instance.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity() as Context)
        builder.setTitle("提示")
        builder.setMessage("该主播本场直播不再提示？")
        builder.setPositiveButton("取消") { dialog, which ->
            dialog.dismiss()
        }
        builder.setNegativeButton("确认") { dialog, which ->
            dialog.dismiss()
            ignoreLive(id)
        }
        builder.show()
    }

    /**
     * Supplies the layout resource used for this message type's content area.
     */
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_rich_text
    }
    /**
     * Sends liveId to the server through HttpHelper. No local state changes on either outcome.
     */
    fun ignoreLive(liveId: String) {
        HttpHelper.getInstance().ignoreLive(liveId, object : HttpCodeMsgListener {

            // On success and on failure alike, the server's message is shown as a toast when it is
            // non-null; a null message shows nothing.
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }
}
