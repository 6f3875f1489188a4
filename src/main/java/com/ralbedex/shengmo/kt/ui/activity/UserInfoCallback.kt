/*
 * Copies the first entry's avatar URL, nickname and user ID from a user-info lookup into the
 * ProfileManager's user model. It also saves the avatar under head_pic and then sets the model
 * back on the manager. Errors are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.saveSpValue
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.ProfileManager

class UserInfoCallback : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>) {
        val profileManager = ProfileManager.getInstance()
        val model = profileManager.userModel
        // Index 0 is read with no size check, so the list must hold at least one entry.
        model.userAvatar = v2TIMUserFullInfos[0].faceUrl
        model.userName = v2TIMUserFullInfos[0].nickName
        model.userId = v2TIMUserFullInfos[0].userID
        saveSpValue("head_pic", model.userAvatar)
        // The updated model is written back through the manager's setter only after the avatar has
        // been saved.
        profileManager.userModel = model
    }

    override fun onError(code: Int, desc: String) {

    }
}
