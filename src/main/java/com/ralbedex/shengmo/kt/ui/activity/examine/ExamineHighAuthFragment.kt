/*
 * Shows a list of pending examine entries. NormalListFragment calls loadData, which requests page
 * mPage of type mType; either callback only ends refreshLayout's refresh and load-more states.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2

class ExamineHighAuthFragment : NormalListFragment() {

    var mPage = 0

    /**
     * Read from the "type" argument on first use and then cached. Falls back to 0 when the
     * fragment has no arguments.
     */
    val mType: Int by lazy {
        arguments?.getInt("type") ?: 0
    }


    override fun loadData() {
        getExamineData()

    }

    fun getExamineData() {
        HttpHelper2.getExamineHighAuthList(mType, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    companion object {

        /**
         * The type goes into the Bundle so it can be read back into mType.
         */
        fun newInstance(type: Int): ExamineHighAuthFragment {
            val args = Bundle()
            args.putInt("type", type)

            val fragment = ExamineHighAuthFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
