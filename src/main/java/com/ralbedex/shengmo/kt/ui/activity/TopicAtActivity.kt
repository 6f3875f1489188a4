/*
 * Lists the topics returned by HttpHelper.getAllTopic for the current keyword and lets the user
 * pick one. Each successful response builds a new TopicAtAdapter over the parsed list. A tap posts
 * the chosen topic's tid and title as an AtTopicEventBean on the default EventBus, then returns
 * RESULT_OK and finishes. A failed request does nothing, so the list stays unfilled.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.AtTopicEventBean
import com.ralbedex.shengmo.kt.bean.UserJoinTopicData
import com.ralbedex.shengmo.kt.bean.UserJoinTopicItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.TopicAtAdapter
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import org.greenrobot.eventbus.EventBus

/**
 * 插入话题页
 */
class TopicAtActivity : BaseActivity() {

    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    /**
     * This is the search term passed to getAllTopic, and nothing in this class assigns it after
     * initialisation.
     */
    var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_topic_at)
        setPageTitle(this, "插入话题")
        setBackEvent(this)
        showLightBarFit(this)
        getAllTopic()
    }

    fun getAllTopic(){
        HttpHelper.getInstance().getAllTopic(keyword,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, UserJoinTopicData::class.java).data
                data.let {
                    // The adapter receives the same list the click handler indexes, so a tapped
                    // position maps directly to that entry's tid and title.
                    val adapter = TopicAtAdapter(this@TopicAtActivity, it.list as ArrayList<UserJoinTopicItem>)
                    rvList.adapter = adapter
                    rvList.layoutManager = LinearLayoutManager(this@TopicAtActivity)
                    adapter.setOnTopicListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            EventBus.getDefault()
                                .post(
                                    AtTopicEventBean(
                                        it.list[position].tid,
                                        it.list[position].title
                                    )
                                )
                            // The topic itself reaches listeners only through EventBus. The result
                            // hands back the launching intent unchanged, which tells the caller
                            // that a choice was made.
                            setResult(RESULT_OK,intent)
                            finish()
                        }
                    })
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })

    }
}
