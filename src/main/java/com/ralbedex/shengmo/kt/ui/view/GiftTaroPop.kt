/*
 * Popup that shows a user's gift wall. Building it sends an HTTP request for uid's wall. On
 * success it fills a single-column RecyclerView with the unGiftArr entries through
 * GiftTaroAdapter2.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GiftTaroAdapter2
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class GiftTaroPop(context: Context, val uid: String) : BasePopupWindow(context) {

    /**
     * Looked up on first read, which happens only in the success callback, not during
     * construction.
     */
    val rvNormal:RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_normal) }

    /**
     * The request starts from the constructor, so each new popup fetches once.
     */
    init {
        getGiftWallData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_gift_taro)
    }


    /**
     * 获取用户礼物数据
     */
    fun getGiftWallData() {
        HttpHelper.getInstance().getUserGiftWall(uid, object : HttpCodeMsgListener {
            override fun onSuccess(result: String?, msg: String?) {
                val bean: UserGiftWallBean =
                    GsonUtil.GsonToBean(result, UserGiftWallBean::class.java)
                        ?: return
                // An unparsable body or missing data leaves the list without an adapter.
                if (bean.data != null) {
                    GiftTaroAdapter2(context, bean.data.unGiftArr)
                        .also {
                            rvNormal.adapter = it
                            rvNormal.layoutManager = GridLayoutManager(rvNormal.context, 1)
                        }

                }
            }
            // Failures are ignored, so the list stays empty.
            override fun onFail(code: Int, msg: String?) {

            }
        })
    }
}
