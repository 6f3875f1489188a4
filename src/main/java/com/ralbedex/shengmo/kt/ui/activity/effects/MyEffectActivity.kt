/*
 * Shows the user's effects from the server in a two-column grid, or an empty label when the list
 * is empty. onCreate wires the title buttons and calls getData, which parses the response and
 * builds a new adapter on each non-empty load. Tapping an item opens a confirm popup, and
 * confirming sends the item id to switchCar. A successful switch calls getData again, so the grid
 * is rebuilt with the new default. Failures only show the server message as a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.adapter.MyEffectInfoAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.bean.CarListModel
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalTipsPop

class MyEffectActivity : BaseActivity() {

    /**
     * These views are cached on first read, so they must not be read before setContentView runs in
     * onCreate.
     */
    private val tvvEmpty by lazy { findViewById<TextView>(R.id.tv_empty) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycleView) }
    private val tvMore by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }

    /**
     * Replaced with a new instance every time getData receives a non-empty list.
     */
    var carInfoAdapter: MyEffectInfoAdapter? = null
    /**
     * Kept so the spacing decoration is added to the RecyclerView only once.
     */
    var gridItemDecoration: GridItemDecoration? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_my_effect)
        showTransparentBar(this)
        tvMore.setOnClickListener {
            startActivity(Intent(this, EffectRecordActivity::class.java))
        }
        ivBack.setOnClickListener { finish() }
        getData()
    }

    /**
     * Also called after each successful switch, so everything here must be safe to run many times.
     */
    private fun getData() {
        HttpHelper.getInstance().getMyEffect(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val carListModel = GsonUtil.GsonToBean<CarListModel>(data, CarListModel::class.java)
                if (carListModel != null) {
                    val data = carListModel.data
                    if (data != null) {
                        // An empty list shows the empty label. A null model or null list leaves
                        // the views as they were.
                        if (data.size > 0) {
                            tvvEmpty.visibility = View.INVISIBLE
                            recyclerView.visibility = View.VISIBLE
                            carInfoAdapter = MyEffectInfoAdapter(this@MyEffectActivity, carListModel.data)
                            recyclerView.layoutManager = GridLayoutManager(this@MyEffectActivity, 2)
                            recyclerView.adapter = carInfoAdapter
                            // Without this guard, each reload would add another 20-spacing
                            // decoration, and the gaps would stack.
                            if (gridItemDecoration == null) {
                                gridItemDecoration = GridItemDecoration(20)
                                recyclerView.addItemDecoration(gridItemDecoration)
                            }
                            carInfoAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                    // Items whose is_default is "1" get the cancel prompt, and the
                                    // rest get the use prompt. Both prompts send the same item id
                                    // to changeCar.
                                    if (data[position].is_default == "1") {
                                        showDialog("是否取消当前特效", carListModel.data[position].id)
                                    } else {
                                        showDialog("是否使用当前特效", carListModel.data[position].id)
                                    }
                                }
                            })
                        } else {
                            tvvEmpty.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }

        })
    }

    /**
     * Builds a popup with a title, this message, and cancel and confirm buttons. Only confirm
     * leads to a server call.
     */
    private fun showDialog(info:String, carId: String) {
        val normalTipsPop = NormalTipsPop.Builder(this@MyEffectActivity)
                .setTitle("提示")
                .setInfo(info)
                .setCancelStr("取消")
                .setConfirmStr("确认")
                .build()
        normalTipsPop.showPopupWindow()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                // The popup closes before the request is sent, so it is already gone when the
                // result toast appears.
                normalTipsPop.dismiss()

                changeCar(carId) //切换座驾
            }
        })
    }

    /**
     * On success, the list is fetched again so the grid shows the new state. On failure, the
     * current grid is kept.
     */
    private fun changeCar(carId: String) {
        HttpHelper.getInstance().switchCar(carId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                getData()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }

            }

        })
    }

    companion object {
        /**
         * Needs only a Context, so callers outside an Activity can open this screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyEffectActivity::class.java))
        }
    }

}
