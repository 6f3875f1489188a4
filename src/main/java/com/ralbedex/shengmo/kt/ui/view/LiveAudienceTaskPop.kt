/*
 * Bottom popup that fetches the viewer's task list and builds one inflated row per task into a
 * LinearLayout rather than a RecyclerView. TaskBean and its nested Task are the shape GsonUtil
 * parses the response into. The ranking button closes this popup before calling the listener, so
 * the caller can open the ranking in its place.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * The live tasks of the viewer uid with their progress and reward; the ranking button hands over
 * to the task ranking.
 */
class LiveAudienceTaskPop(context: Context, uid: String) : BasePopupWindow(context) {

    interface OnLiveTaskPopListener {
        fun doTaskRank()
    }

    /**
     * Field names match the response keys name, reward and progress; a null field leaves its
     * TextView empty.
     */
    class TaskBean(val data: List<Task>?) {
        class Task(val name: String?, val reward: String?, val progress: String?)
    }

    private var listener: OnLiveTaskPopListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        // Dismisses first, then hands over, so the two popups are not shown together.
        findViewById<View>(R.id.tv_pop_live_task_rank).setOnClickListener {
            dismiss()
            listener?.doTaskRank()
        }
        val llTasks = findViewById<LinearLayout>(R.id.ll_pop_live_task)
        HttpHelper.getInstance().getLiveTaskList(uid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Rows are only appended and never cleared; the list is built from the one request
                // made at construction.
                GsonUtil.GsonToBean(data, TaskBean::class.java)?.data?.forEach { task ->
                    val row = LayoutInflater.from(context).inflate(R.layout.app_item_live_task, llTasks, false)
                    row.findViewById<TextView>(R.id.tv_item_live_task_name).text = task.name
                    row.findViewById<TextView>(R.id.tv_item_live_task_reward).text = task.reward
                    row.findViewById<TextView>(R.id.tv_item_live_task_progress).text = task.progress
                    llTasks.addView(row)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }

    fun setOnLiveTaskPopListener(listener: OnLiveTaskPopListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_audience_task)
}
