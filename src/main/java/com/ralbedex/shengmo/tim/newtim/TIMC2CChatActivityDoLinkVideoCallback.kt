/*
 * Handles the result of the video-call permission request (microphone and camera), passing 2 to
 * doLinkUser where the audio callback passes 1.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.toastResource
import com.hjq.permissions.OnPermissionCallback

class TIMC2CChatActivityDoLinkVideoCallback(
    private val listener: TIMC2CChatActivityShowLinkPopListener
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // The popup is dismissed only after both permissions are granted.
        if(all){
            listener.activity.doLinkUser(2)
            listener.linkPop.dismiss()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        toastResource(R.string.video_call_permission_fail)
    }
}
