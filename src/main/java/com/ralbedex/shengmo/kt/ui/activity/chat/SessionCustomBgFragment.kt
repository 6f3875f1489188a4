/*
 * Manages the user's own chat background pictures through an InfoCoverLayout. initView loads the
 * saved list and the chosen picture from the server into that layout. Adding a picture opens the
 * selector, uploads the result and appends its URL; after an add, swap or delete, the whole list
 * in the layout is sent back as one comma-joined string, so the layout's coverList is what the
 * server stores. Choosing a picture is sent separately, and only on success is it marked and
 * announced with SessionBgChangeEvent.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import com.donkingliang.imageselector.utils.ImageSelector
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.eventbus.SessionBgChangeEvent
import com.ralbedex.shengmo.kt.bean.SessionCustomBgData
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.kt.ui.view.InfoCoverLayout
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import org.greenrobot.eventbus.EventBus

/**
 * The chat backgrounds of one's own pictures: a picture added (request 69, handed on by
 * NewSessionBgActivity) is uploaded and kept in the list; one chosen becomes the chats' background.
 */
class SessionCustomBgFragment : LazyFragment() {

    lateinit var infoCoverLayout: InfoCoverLayout

    override fun getContentViewId(): Int = R.layout.app_fragment_session_custom_bg

    override fun initView(rootView: View) {
        infoCoverLayout = rootView.findViewById(R.id.info_cover_session_bg)
        infoCoverLayout.onCoverListener = object : InfoCoverLayout.OnCoverListener {
            // The selector is started from the hosting activity, so its result reaches the
            // activity first, and only one picture can be picked.
            override fun doCoverAdd() {
                ImageSelector.builder().useCamera(true).setMaxSelectCount(1).setCrop(false).start(activity, REQUEST_PICTURE)
            }

            override fun doCoverSwap() = saveBgList()

            // The layout has already dropped the cover, so saving the list is all that is needed;
            // the deleted URL itself is not sent.
            override fun doCoverDel(cover: String) = saveBgList()

            override fun doCoverChoose(cover: String) = chooseBg(cover)
        }
        HttpHelper.getInstance().getSessionCustomBg(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // A reply that can't be parsed, or has no data, leaves the layout empty.
                val data = GsonUtil.GsonToBean(response, SessionCustomBgData::class.java)?.data ?: return
                infoCoverLayout.refreshCover(data.list)
                infoCoverLayout.refreshChooseCover(data.select_url)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Code 4002 shows the server message in the VIP tip dialog instead of a toast.
                if (code == 4002) showVipTipDialog(msg) else msg.showToast()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests, and cancelled picks, are ignored.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK) return
        // Only the first selected path is used; a null intent or an empty result stops here.
        val path = data?.getStringArrayListExtra(ImageSelector.SELECT_RESULT)?.firstOrNull() ?: return
        HttpHelper.getInstance().uploadImage(path, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The uploaded picture's URL is read from the reply; without it, nothing is added
                // or saved.
                val url = GsonUtil.GsonToBean(data, BeanIcon::class.java)?.data ?: return
                infoCoverLayout.updateCover(url)
                // The save follows the add so that the sent list includes the new URL: covers a
                // and b plus an upload c go out as "a,b,c".
                saveBgList()
            }

            override fun onFail(code: Int, msg: String?) = msg.showToast()
        })
    }

    private fun saveBgList() {
        // With no covers left, an empty string is sent.
        HttpHelper.getInstance().editSessionCustomBg(infoCoverLayout.coverList.joinToString(","), object : HttpCallback {
            // Success needs no action because the layout already shows the saved list.
            override fun doSucCallback(code: Int, msg: String, response: String) {
            }

            override fun doFailCallback(code: Int, msg: String, response: String) = msg.showToast()
        })
    }

    private fun chooseBg(url: String) {
        HttpHelper.getInstance().setSessionCustomBg(url, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The chosen mark moves only after the server accepts, so after a failure it stays
                // on the old picture.
                infoCoverLayout.refreshChooseCover(url)
                EventBus.getDefault().post(SessionBgChangeEvent(url))
            }

            override fun doFailCallback(code: Int, msg: String, response: String) = msg.showToast()
        })
    }

    companion object {
        /** The picture picked for a new background; NewSessionBgActivity hands this result on. */
        const val REQUEST_PICTURE = 69
    }
}
