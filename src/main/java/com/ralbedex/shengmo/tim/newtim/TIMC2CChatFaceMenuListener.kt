/*
 * Sets face fragment callbacks when the face button is pressed and the activity's firstFaceLoad
 * flag is set. On init, the callbacks decorate the custom face grid and load custom face data. On
 * unchoose, they call unChooseFace on the menu adapter if one has been loaded. Add opens the face
 * shop, and collect loads the collected faces.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.ui.activity.statistical.CustomFaceShopActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment

/**
 * Face表情列表状态监听实现类
 */
internal class TIMC2CChatFaceMenuListener(private val activity: TIMC2CChatActivity) : InputView.OnFaceListener {

    override fun doFaceBtnClick() {
        // This class only reads the flag and never clears it, so the activity decides whether
        // later clicks set the callbacks again.
        if (activity.firstFaceLoad) {
            activity.chatFragment.chatView.inputLayout.faceFragment.setOnFaceListener(object : FaceFragment.OnFaceListener {
                override fun doFaceInit() {
                    val faceFragment = activity.chatFragment.chatView.inputLayout.faceFragment
                    val customFaceMenuView = faceFragment.customFaceView
                    //设置RecyclerView相关属性
                    customFaceMenuView.addItemDecoration(GridItemDecoration(20))
                    //加载自定义表情数据
                    activity.initCustomFaceData()
                }

                override fun doFaceUnChoose() {
                    activity.menuAdapter?.unChooseFace()
                }

                override fun doFaceAdd() = CustomFaceShopActivity.start(activity)

                override fun doFaceCollect() = activity.initCollectFace()
            })
        }
    }
}
