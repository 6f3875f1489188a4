/*
 * Renders a custom tip message in the chat list, as either a plain text tip or a warning card with
 * action buttons. getVariableLayout names the layout that the lazy view fields look up in
 * itemView. On each bind, layoutViews picks the form from the bean's link type and picks the self
 * or other text from isSelf. It then installs click handlers that open screens from the
 * application context, or a group member card popup.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.activity.WarningRankListActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.SafeCardActivity
import com.ralbedex.shengmo.kt.ui.view.UserGroupCardPop
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder

/**
 * Binds only TipUIMessageBean; for any other message type layoutViews changes nothing, so the
 * views keep whatever state the last bind left.
 */
class TipUIMessageHolder(itemView: View) : MessageBaseHolder(itemView) {
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_warn_text
    }

    /**
     * Lazy lookups run on first access inside layoutViews. Because holders are reused, each view
     * is found only once per holder.
     */
    private val tvMessage: TextView by lazy { itemView.findViewById(R.id.tv_message_content)  }//提示消息
    private val tvTip: TextView by lazy{itemView.findViewById(R.id.tv_message_tip)}
    private val tvReport: TextView by lazy{itemView.findViewById(R.id.tv_message_report)}
    private val tvGo: TextView by lazy{itemView.findViewById(R.id.tv_message_go)}
    private val llWarn: View by lazy{itemView.findViewById(R.id.ll_message_warn)}
    private val tvSafeCard: View by lazy{itemView.findViewById(R.id.tv_use_safe_card)}


    override fun layoutViews(msg: TUIMessageBean?, position: Int) {
        if (msg is TipUIMessageBean) {
            val bean = msg
            // A null or empty linkType gives the plain tip. Any other value gives the warning
            // card, whose Go button acts on that value; for example "2" opens a dynamic.
            if (bean.linkType.isNullOrEmpty()) {
                tvMessage.visibility = View.VISIBLE
                llWarn.visibility = View.GONE
                // Visibility is set in both branches because a reused holder may carry a hidden
                // frame or card from an earlier message.
                msgContentFrame.visibility = View.VISIBLE
                if (msg.isSelf) {
                    // The HTML string wins whenever it is non-empty. For example, if
                    // selfShowString2 is "", selfShowString is shown as plain text.
                    if (bean.selfShowString2.isNullOrEmpty()) {
                        tvMessage.text = bean.selfShowString
                    } else {
                        tvMessage.text = Html.fromHtml(bean.selfShowString2)
                    }
                } else {
                    if (bean.otherShowString2.isNullOrEmpty()) {
                        tvMessage.text =  bean.otherShowString
                    } else {
                        tvMessage.text = Html.fromHtml(bean.otherShowString2)
                    }
                }

                // The listener is replaced on every bind, so it captures the current bean rather
                // than one from an earlier binding.
                tvMessage.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        var sourceType = bean.sourceType//0用户，1群成员
                        // Only sourceType "1" in a group message reacts, by opening the member
                        // card for groupId and sourceId. Any other value returns without doing
                        // anything.
                        if (sourceType.isNullOrEmpty())
                        {
                            return
                        }
                        if (sourceType.equals("1") && bean.isGroup) {
                            showGroupCard(bean.groupId,bean.sourceId)
                            return
                        }
                    }

                })
            } else {
                tvMessage.visibility = View.GONE
                llWarn.visibility = View.VISIBLE
                if (bean.isSelf) {
                    // An empty side string hides the whole content frame. For example, an own
                    // message with selfShowString "" shows no card at all.
                    if (bean.selfShowString.isEmpty()) {
                        msgContentFrame.visibility = View.GONE
                    }else { msgContentFrame.visibility = View.VISIBLE}
                    tvTip.text =  bean.selfShowString
                } else {
                    if (bean.otherShowString.isEmpty()) {
                        msgContentFrame.visibility = View.GONE
                    }else { msgContentFrame.visibility = View.VISIBLE}
                    tvTip.text = bean.otherShowString
                }
                tvGo.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (bean.linkType!=null) {
                            // The meaning of linkId depends on the type: a web path for "1", a
                            // dynamic id for "2", a user id for "3" and a topic id for "4". "5"
                            // ignores it, and unmatched values such as "6" do nothing.
                            when(bean.linkType){
                                "1"->{//官方链接
                                    val intent = Intent(MyApp.instance, BannerWebActivity::class.java)
                                    intent.putExtra("path",bean.linkId)
                                    // FLAG_ACTIVITY_NEW_TASK is needed because MyApp.instance is
                                    // not an Activity, and starting an activity from a
                                    // non-Activity context requires that flag.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApp.instance.startActivity(intent)
                                }
                                "2" ->{//动态
                                    var intent = Intent(MyApp.instance, NewDynamicDetailActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    // The uid extra is the current user from MyApp.uid, not
                                    // linkId. pos and showwhat are passed as fixed values of 1.
                                    intent.putExtra("uid", MyApp.uid)
                                    intent.putExtra("did", bean.linkId)
                                    intent.putExtra("pos", 1)
                                    intent.putExtra("showwhat", 1)
                                    MyApp.instance.startActivity(intent)
                                }
                                "3"->{//主页
                                    val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                                    intent.putExtra("uid",bean.linkId)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApp.instance.startActivity(intent)
                                }
                                "4"->{//话题
                                    val intent = Intent(MyApp.instance, TopicDynamicActivity::class.java)
                                    intent.putExtra("tid",bean.linkId)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApp.instance.startActivity(intent)
                                }
                                "5"->{
                                    val intent = Intent(MyApp.instance, WarningRankListActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    MyApp.instance.startActivity(intent)}
                            }
                        }
                    }

                })
                tvReport.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Both Report and the safe card button act on bean.sender, the sender of
                        // this message.
                        val intent = Intent(MyApp.instance, ReportActivity::class.java)
                        intent.putExtra("uid",bean.sender)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                })
                tvSafeCard.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = Intent(MyApp.instance, SafeCardActivity::class.java)
                        intent.putExtra("uid",bean.sender)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                })

                // Returning false reports the long press as not handled by this listener.
                msgContentFrame.setOnLongClickListener(object : View.OnLongClickListener{
                    override fun onLongClick(v: View?): Boolean {
                        return false
                    }
                })
            }
        }
    }

    /**
     * Uses the item view's context rather than MyApp.instance, because the popup window has to
     * attach to the window that is on screen.
     */
    fun showGroupCard(gid:String,uid:String){
        UserGroupCardPop(itemView.context, gid, uid).showPopupWindow()
    }
}
