/*
 * Reacts to the face button in the group chat input. The face fragment listener is registered only
 * while the activity's firstFaceLoad flag is set. On init, that listener spaces the custom face
 * grid and loads custom face data; it also clears the menu selection, opens the face shop and
 * loads collected faces.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.ui.activity.statistical.CustomFaceShopActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment

/**
 * @describle 点击表情按钮
 */
internal class FaceMenuListener(private val activity: TIMGroupChatActivity) : InputView.OnFaceListener {
    override fun doFaceBtnClick() {
        if (activity.firstFaceLoad) {//首次点击需要添加监听和装饰器
            activity.chatFragment.chatView.inputLayout.faceFragment.run {
                setOnFaceListener(object : FaceFragment.OnFaceListener {
                    override fun doFaceInit() {
                        this@FaceMenuListener.activity.chatFragment.chatView.inputLayout.faceFragment.customFaceView
                                .addItemDecoration(GridItemDecoration(20))
                        this@FaceMenuListener.activity.initCustomFaceData()
                    }

                    override fun doFaceUnChoose() {
                        // Safe call: the menu adapter exists only after the custom face list has
                        // loaded.
                        this@FaceMenuListener.activity.menuAdapter?.unChooseFace()
                    }

                    override fun doFaceAdd() {
                        CustomFaceShopActivity.start(activity)
                    }

                    override fun doFaceCollect() {
                        //初始化收藏表情
                        this@FaceMenuListener.activity.initCollectFace()
                    }
                })
            }
        }
    }
}
