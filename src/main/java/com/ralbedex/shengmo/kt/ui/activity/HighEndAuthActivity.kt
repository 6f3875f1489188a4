/*
 * mType selects the kind. Each tab selection sets it to the tab position plus one and reloads
 * mList through getAuthInfo, and the adapter draws every entry as an income or status form
 * according to mType. The forms call back through BaseHolderContentInterface to open the photo
 * picker or preview, remove a row, redraw a row or reload the kind. The photo flows keep the
 * form's position or photo grid in a field until onActivityResult hands the photos back. isTopUser
 * is static shared state: checkTopUser sets it and the forms read it.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CheckUserTopBean
import com.ralbedex.shengmo.bean.HighAuthInfoBean
import com.ralbedex.shengmo.kt.adapter.holder.HighAuthBaseHolder
import com.ralbedex.shengmo.kt.adapter.holder.HighIncomeHolder
import com.ralbedex.shengmo.kt.adapter.holder.HighStatusHolder
import com.ralbedex.shengmo.kt.adapter.interface_.BaseHolderContentInterface
import com.ralbedex.shengmo.kt.listener.SimpleCallBack2
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.NormalTipsPop

/**
 * 高端认证: the signed-in user's high-end authentications of one kind (the kinds of the admin's
 * review: 1 资产, 2 健康, 3 学历, 4 技能, 5 其他, 6 年入), each a form sent for review
 * (HighIncomeHolder with its amount for 年入, HighStatusHolder for the others). Only a top user
 * (checkSelefTop's is_top_user, kept in isTopUser) may edit, submit or delete: the forms check it.
 * Leaving with a form changed but not sent asks whether to send it first.
 */
class HighEndAuthActivity : BaseActivity(), BaseHolderContentInterface {

    private val tabAuth by defaultLazy { findViewById<TabLayout>(R.id.tab_high_auth) }
    private val rvAuth by defaultLazy { findViewById<RecyclerView>(R.id.rv_high_auth) }

    private val titles = listOf("资产", "健康", "学历", "技能", "其他", "年入")
    /**
     * A string from "1" to "6", equal to the index in titles plus one.
     */
    private var mType = "1"
    /**
     * Holds only the entries of the current kind, and each load replaces it completely.
     */
    private val mList = arrayListOf<HighAuthInfoBean.DataInfoBean>()
    private val adapter = AuthAdapter()

    /** The form whose photo grid the picker or the preview fills. */
    private var photoItemPosition = -1
    private var previewLayout: BGASortableNinePhotoLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_high_end_auth)
        StatusBarUtil.showLightStatusBar(this)
        setPageTitle("高端认证")
        findViewById<android.view.View>(R.id.iv_normal_title_back).setOnClickListener { onBackPressed() }
        initRightMenu(this, "添加") {
            // The new empty form exists only in mList until the form itself sends it.
            mList.add(HighAuthInfoBean().DataInfoBean())
            adapter.notifyItemInserted(mList.size - 1)
            rvAuth.scrollToPosition(mList.size - 1)
        }
        rvAuth.layoutManager = LinearLayoutManager(this)
        rvAuth.adapter = adapter
        // A missing type, or one that is not a number from 1 to 6, falls back to "1". For example,
        // "7" and "abc" both open 资产.
        mType = intent.getStringExtra("type")?.takeIf { it.toIntOrNull() in 1..titles.size } ?: "1"
        // Tabs are added unselected. That makes the select() at the end of onCreate the first
        // selection, and it fires the listener that loads the chosen kind.
        titles.forEach { tabAuth.addTab(tabAuth.newTab().setText(it), false) }
        tabAuth.addOnTabSelectedListenerDsl {
            onTabSelected { tab ->
                mType = ((tab?.position ?: 0) + 1).toString()
                getAuthInfo()
            }
        }
        // This runs alongside the first load. Whenever its reply arrives, the forms are redrawn
        // with the new isTopUser.
        checkTopUser()
        tabAuth.getTabAt(mType.toInt() - 1)?.select()
    }

    private fun checkTopUser() {
        HttpHelper.getInstance().checkSelefTop(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A reply with no data counts as "0".
                isTopUser = GsonUtil.GsonToBean(data, CheckUserTopBean::class.java)?.data?.is_top_user ?: "0"
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                // A failure changes the value but does not redraw the forms already on screen.
                isTopUser = "0"
            }
        })
    }

    private fun getAuthInfo() {
        // The requested type is captured so a late reply can be recognised. For example, after
        // switching from 资产 to 健康, the "1" reply is ignored at the next check.
        val type = mType
        HttpHelper.getInstance().getHighAuthInfo(type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (type != mType) return
                mList.clear()
                GsonUtil.GsonToBean(data, HighAuthInfoBean::class.java)?.data?.let { mList.addAll(it) }
                // A kind with no entry yet shows one empty form to fill in.
                if (mList.isEmpty()) mList.add(HighAuthInfoBean().DataInfoBean())
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                if (type != mType) return
                // After a failure the list stays empty, without the empty form that a successful
                // empty reply gets.
                mList.clear()
                adapter.notifyDataSetChanged()
                msg?.let { showToast(it) }
            }
        })
    }

    override fun onAddItem(layoutPosition: Int) {
        // The position is saved because the picker's result comes back to the activity, not to the
        // form.
        photoItemPosition = layoutPosition
        val holder = rvAuth.findViewHolderForLayoutPosition(layoutPosition)
        // A position with no laid-out holder, or a holder with no photo grid, opens nothing.
        val photos = photoLayoutOf(holder) ?: return
        startActivityForResult(
            BGAPhotoPickerActivity.IntentBuilder(this)
                .maxChooseCount(photos.maxItemCount - photos.itemCount)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_CODE_CHOOSE_PHOTO
        )
    }

    override fun onDeleteItem(layoutPosition: Int) {
        // Positions outside mList are ignored. Otherwise the row is removed from mList and from
        // the list view.
        if (layoutPosition !in mList.indices) return
        mList.removeAt(layoutPosition)
        adapter.notifyItemRemoved(layoutPosition)
    }

    override fun onNineClickItem(itemPosition: Int, position: Int, models: ArrayList<String>, mPhotosSnpl: BGASortableNinePhotoLayout) {
        // The preview returns the whole selection, and setData in onActivityResult replaces the
        // grid with it, so removals made in the preview take effect.
        previewLayout = mPhotosSnpl
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.maxItemCount)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), REQUEST_CODE_PHOTO_PREVIEW
        )
    }

    /**
     * Reloads the current kind from the server.
     */
    override fun onAdapterNotify() = getAuthInfo()

    override fun onAdapterNotify(layoutPosition: Int) = adapter.notifyItemChanged(layoutPosition)

    private fun photoLayoutOf(holder: RecyclerView.ViewHolder?): BGASortableNinePhotoLayout? = when (holder) {
        is HighStatusHolder -> holder.photolayout
        is HighIncomeHolder -> holder.photolayout
        else -> null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // The holder is looked up again by the saved position. If it is no longer laid out,
            // the chosen photos are not added anywhere.
            photoLayoutOf(rvAuth.findViewHolderForLayoutPosition(photoItemPosition))
                ?.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            previewLayout?.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }

    /**
     * A form changed but not sent is offered for sending before the screen closes: declining closes
     * it unsent; a failed send shows why and keeps the screen for another try.
     */
    override fun onBackPressed() {
        // Only forms currently attached to the list are checked, and the first unsent one is
        // offered. The cast relies on AuthAdapter creating only HighAuthBaseHolder rows.
        val unsent = (0 until rvAuth.childCount)
            .map { rvAuth.getChildViewHolder(rvAuth.getChildAt(it)) as HighAuthBaseHolder }
            .firstOrNull { it.checkUnSubmit() }
        // A user without top rights leaves directly, even with a changed form.
        if (unsent == null || isTopUser != "1") {
            super.onBackPressed()
            return
        }
        val pop = NormalTipsPop.Builder(this).setInfo("有修改的认证未提交，是否提交？").build()
        pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                pop.dismiss()
                finish()
            }

            override fun confirmClick() {
                pop.dismiss()
                unsent.commitUnSubmit(object : SimpleCallBack2 {
                    override fun doSuc(data: Any) {
                        showToast(data.toString())
                        finish()
                    }

                    override fun doFail(data: Any) {
                        showToast(data.toString())
                    }
                })
            }
        })
        pop.showPopupWindow()
    }

    private inner class AuthAdapter : RecyclerView.Adapter<HighAuthBaseHolder>() {

        /**
         * All rows of one list share a view type, set by mType: 1 for 年入 ("6") and 0 for the other
         * kinds. A tab change followed by a full refresh therefore gets holders of the right
         * layout.
         */
        override fun getItemViewType(position: Int): Int = if (mType == TYPE_INCOME) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighAuthBaseHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = if (viewType == 1) {
                HighIncomeHolder(inflater.inflate(R.layout.app_item_high_auth_income, parent, false), parent.context)
            } else {
                HighStatusHolder(inflater.inflate(R.layout.app_item_high_auth_status, parent, false), parent.context)
            }
            // The callback is attached before layoutViews, so the holder can use it while laying
            // out its views.
            holder.baseHolderContentInterface = this@HighEndAuthActivity
            holder.layoutViews()
            return holder
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(holder: HighAuthBaseHolder, position: Int) = holder.layoutDatas(mList[position])
    }

    companion object {
        /** "1" when the signed-in user has the high-end service; the forms read it. */
        @JvmStatic
        var isTopUser = "0"

        private const val TYPE_INCOME = "6"
        private const val REQUEST_CODE_CHOOSE_PHOTO = 1
        private const val REQUEST_CODE_PHOTO_PREVIEW = 2

        /** type: the kind of authentication to show, "1".."6" (any other opens the first). */
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, HighEndAuthActivity::class.java).putExtra("type", type))
        }
    }
}
