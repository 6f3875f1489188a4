/*
 * Renders a custom chat message that shows a line of text and a tappable label, and opens an
 * in-app screen when the label is tapped. layoutVariableViews binds only PageGuideUIMessageBean
 * instances. It styles the message area, copies content and text from customMessageContent into
 * the two lazily found TextViews, and maps the content's type string to an Activity. Each screen
 * is started from MyApp.instance with FLAG_ACTIVITY_NEW_TASK. getVariableLayout supplies the
 * layout those views are looked up in.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.InviteRewardRankActivity
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.util.clickDelay
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

/**
 * Extends the TUIKit content holder, whose msgArea is restyled here as a white rounded bubble.
 */
class PageGuideUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    /**
     * The view is looked up on first access rather than at construction, so it must exist in the
     * layout from getVariableLayout by the time layoutVariableViews runs.
     */
    private val tvContent: TextView by lazy {
        itemView.findViewById(R.id.tv_content)
    }

    private val tvLook: TextView by lazy {
        itemView.findViewById(R.id.tv_look)
    }

    /**
     * Messages of any other type, or with a null customMessageContent, leave the text, background
     * and click handler as they were.
     */
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {

        if (msg is PageGuideUIMessageBean) {
            // setPadding takes raw pixels, so this inset is 10 px on each side regardless of
            // screen density.
            msgArea.setPadding(10, 10, 10, 10)
            msgArea.setBackgroundResource(R.drawable.bg_round_white)

            msg.customMessageContent?.let {
                tvContent.text = it.content
                tvLook.text = it.text

                // The type is read when the label is tapped, not when the message is bound. Types
                // with no branch, such as "4" or "9", fall through the when, and the tap does
                // nothing.
                tvLook.clickDelay {
                    // Matching is on exact strings, so a type of "01" or " 1" opens nothing.
                    when (it.type) {
                        "1" -> { // 跳转充值与礼物界面，第一页
                            val intent = Intent(
                                MyApp.instance,
                                RechargeAndGiftActivity::class.java
                            )
                            // The index extra is zero-based: type "1" passes 0 and type "2" passes
                            // 1, which selects the page RechargeAndGiftActivity opens on.
                            intent.putExtra("index", 0)
                            // Android requires a new-task flag when an Activity is started from a
                            // non-Activity context such as the application.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "2" -> { // 跳转充值与礼物界面，第二页
                            val intent = Intent(
                                MyApp.instance,
                                RechargeAndGiftActivity::class.java
                            )
                            intent.putExtra("index", 1)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "3" -> { // 跳转会员页面
                            val intent = Intent(
                                MyApp.instance,
                                VipMemberCenterActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "5" -> { // 跳转我的认证
                            val intent = Intent(
                                MyApp.instance,
                                MyAuthActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "6" -> { // 跳转高端认证
                            val intent = Intent(
                                MyApp.instance,
                                HighEndAuthActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "7" -> { // 跳转私密名片列表界面
                            val intent = Intent(
                                MyApp.instance,
                                PrivateCardListActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "8" -> { // 跳转邀请奖励界面
                            val intent = Intent(
                                MyApp.instance,
                                InvitationRewardActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "10" -> { // 跳转收藏的动态
                            val intent = Intent(
                                MyApp.instance,
                                NormalCollectActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                        "11" -> { // 跳转邀请奖励排行榜
                            val intent = Intent(
                                MyApp.instance,
                                InviteRewardRankActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(intent)
                        }
                    }
                }
            }
        }

    }

    /**
     * Supplies the layout that must hold tv_content and tv_look for the lazy lookups above.
     */
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_page_guide
    }
}
