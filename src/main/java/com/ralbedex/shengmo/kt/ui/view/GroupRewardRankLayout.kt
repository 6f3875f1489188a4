/*
 * Shows up to three avatars of a group's top gift senders, plus a reward icon, inside this
 * LinearLayout. The init block inflates the child layout and binds the views. After that,
 * initRankData fills each ranked slot from the list and wires it to open GroupRewardRankActivity
 * for the given gid. Clicks on the reward icon go to onGroupRewardListener, which is read at click
 * time, so it can be set before or after construction.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GroupRewardRankItem
import com.ralbedex.shengmo.kt.ui.activity.GroupRewardRankActivity
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith

/**
 * 群礼物前3名
 */
class GroupRewardRankLayout(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
) : LinearLayout(context, attributeSet, defStyle) {
    private val flTopOne: FrameLayout
    private val flTopTwo: View
    private val flTopThree: View
    private val ivTopOne: ImageView
    private val ivTopTwo: ImageView
    private val ivTopThree: ImageView
    private val ivRewardGroup: ImageView

    @JvmField var onGroupRewardListener: OnGroupRewardListener? = null
    fun setOnGroupRewardListener(onGroupRewardListener: OnGroupRewardListener?) {
        this.onGroupRewardListener = onGroupRewardListener
    }

    /**
     * Both shorter constructors chain down to the primary one, so instances built in code and
     * instances inflated from XML run the same init block.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        // Passing this as root attaches the inflated children to this layout and returns this
        // layout, so the lookups on v search its own children.
        val v = LayoutInflater.from(context).inflate(R.layout.app_layout_group_reward_rank, this)
        flTopOne = v.findViewById(R.id.fl_top_one)
        flTopTwo = v.findViewById(R.id.fl_top_two)
        flTopThree = v.findViewById(R.id.fl_top_three)
        ivTopOne = v.findViewById(R.id.iv_top_one)
        ivTopTwo = v.findViewById(R.id.iv_top_two)
        ivTopThree = v.findViewById(R.id.iv_top_three)
        ivRewardGroup = v.findViewById(R.id.iv_reward_group)

        ivRewardGroup.setOnClickListener {
            onGroupRewardListener?.onGroupRewardClick()
        }
    }

    /**
     * A slot gets its picture and click listener only when the list reaches that index. For
     * example, a list of two fills slots one and two and passes false to showWith for slot three.
     */
    fun initRankData(gid: String, rankList: List<GroupRewardRankItem>) {
        flTopOne.showWith(rankList.isNotEmpty())
        flTopTwo.showWith(rankList.size > 1)
        flTopThree.showWith(rankList.size > 2)
        if (rankList.isNotEmpty()) {
            ivTopOne.loadUrlPic(rankList[0].head_pic)
            flTopOne.setOnClickListener { GroupRewardRankActivity.start(context, gid) }
        }
        if (rankList.size > 1) {
            ivTopTwo.loadUrlPic(rankList[1].head_pic)
            flTopTwo.setOnClickListener { GroupRewardRankActivity.start(context, gid) }
        }
        if (rankList.size > 2) {
            ivTopThree.loadUrlPic(rankList[2].head_pic)
            flTopThree.setOnClickListener { GroupRewardRankActivity.start(context, gid) }
        }
    }

    interface OnGroupRewardListener {
        fun onGroupRewardClick()
    }
}
