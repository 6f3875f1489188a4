/*
 * Reacts to the choice made in the link-type popup by requesting runtime permissions through
 * XXPermissions; the matching callback then starts the call and dismisses the popup held here.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.ui.view.LinkUserTypePop
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class TIMC2CChatActivityShowLinkPopListener(val activity: TIMC2CChatActivity, val linkPop: LinkUserTypePop)
    : LinkUserTypePop.OnLinkUserTypeListener {
    override fun doLinkAudio() {
        XXPermissions.with(activity)
            .permission(Permission.RECORD_AUDIO)
            .request(TIMC2CChatActivityDoLinkAudioCallback(this))
    }

    override fun doLinkVideo() {
        // Video needs both the microphone and the camera, while audio asks only for the
        // microphone.
        XXPermissions.with(activity)
            .permission(Permission.RECORD_AUDIO)
            .permission(Permission.CAMERA)
            .request(TIMC2CChatActivityDoLinkVideoCallback(this))
    }
}
