/*
 * Handles the result of the audio-call permission request, starting the link through the
 * listener's activity when it succeeds and showing a toast when it is denied.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.toastResource
import com.hjq.permissions.OnPermissionCallback

class TIMC2CChatActivityDoLinkAudioCallback(private val listener: TIMC2CChatActivityShowLinkPopListener) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // If only some permissions are granted, nothing happens and the popup stays open.
        if(all){
            listener.activity.doLinkUser(1)
            listener.linkPop.dismiss()
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        toastResource(R.string.audio_call_permission_fail)
    }
}
