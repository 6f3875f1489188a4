/*
 * Shows the child topics of a parent topic as selectable labels and keeps the matching data beans
 * alongside them. Both refreshLabelData overloads replace labelList and the shown titles together,
 * in the same order, so label index i always maps to labelList[i]. getLabelData hands that list to
 * callers. A helper also measures how far an EditText's text can scroll and records the result in
 * mOffsetHeight.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.TopicHeaderData
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.donkingliang.labels.LabelsView
import com.google.gson.Gson

class TopicLabelsLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle : Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    val labelList by lazy { ArrayList<TopicHeaderData.DataBean>() }
    var labelsView : LabelsView
    init {
         // Inflating with this as the root attaches the layout to this LinearLayout; labelsView is
         // looked up from it here, before any refresh can run.
         val view = LayoutInflater.from(context).inflate(R.layout.app_layout_topic_label,this)
        labelsView = view.findViewById(R.id.label_view_topic)
    }

    /**
     * The request is asynchronous, so the labels change only when it succeeds. On failure the old
     * labels and beans stay in place and the response is logged.
     */
    fun refreshLabelData(pid: String) {
        showLog("get pid data1 $pid")
        pid.also { id ->
            HttpHelper.getInstance().getTopicChild(id,object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    // The whole response is parsed as TopicHeaderData, and each bean's title
                    // becomes one label.
                    Gson().fromJson(response,TopicHeaderData::class.java).apply {
                        val labels = ArrayList<String>(data.size)
                        data.also { dataList ->
                            labelList.clear()
                            labelList.addAll(dataList)
                            dataList.forEach {
                                labels.add(it.title)
                            }
                        }
                        labelsView.setLabels(labels)
                    }
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showLog("fail response $response")
                }
            })
        }
    }

    /**
     * Does the same replacement as the pid overload but from data already in hand, without a
     * request.
     */
    fun refreshLabelData(topicHeaderData: TopicHeaderData) {
        val data = topicHeaderData.data
        showLog("topic header size ${data.size}")
        labelsView.setLabels(
                ArrayList<String>().apply {
                    data.also { dataList ->
                        labelList.clear()
                        labelList.addAll(dataList)
                        dataList.forEach {
                            add(it.title)
                        }
                    }
                })
    }

    /**
     * Returns the live list rather than a copy, so its contents change on the next refresh.
     */
    fun getLabelData() : List<TopicHeaderData.DataBean> {
        return labelList
    }

    /**
     * Listen to EditText content changing.
     */
    interface OnEditContentChangeListener {
        fun doContentChanged(content : String)
    }

    var mBottomFlag = false

    var contentChangeListener: OnEditContentChangeListener? = null

    /**
     * Judge whether EditText could scroll vertically or not
     * @param editView Judged EditText
     * @return True : can scroll vertically; otherwise, false.
     */
    private fun canVerticalScroll(editView: EditText): Boolean {
        val scrollY = editView.scrollY
        val layout = editView.layout
        val scrollRange = layout.height - (editView.height - editView.totalPaddingTop - editView.totalPaddingBottom)
        mOffsetHeight = scrollRange

        return if (scrollRange != 0) {
            scrollY > 0 || scrollY < scrollRange - 1
        } else {
            false
        }
    }

    /**
     * Written by canVerticalScroll each time it runs, holding the last measured scroll range.
     */
    var mOffsetHeight = 0

}
