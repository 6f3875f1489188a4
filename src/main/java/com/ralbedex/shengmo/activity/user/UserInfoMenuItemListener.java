/*
 * Handles a tap on a popup menu item on the user info screen. It closes the popup, reads the
 * tapped item's text, and picks one UserInfoActivity action by matching that text. The text is
 * tested against a chain of localized resource strings and fixed literals, and the first match
 * wins. Text that matches nothing does nothing beyond closing the popup.
 */
package com.ralbedex.shengmo.activity.user;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.bean.NormalMenuItem;
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

class UserInfoMenuItemListener implements OnSimpleItemListener {

    private final  NormalMenuPopup normalMenuPopup;
    /**
     * A raw List; each element is cast to NormalMenuItem when tapped, so any other element type
     * throws ClassCastException.
     */
    private final  List menuItemList;
    private final  UserInfoActivity activity;

    /**
     * The list must be the same one the popup shows, so that a tap position indexes the right
     * item.
     */
    UserInfoMenuItemListener(UserInfoActivity activity, NormalMenuPopup normalMenuPopup, List menuItemList) {
        this.activity = activity;
        this.normalMenuPopup = normalMenuPopup;
        this.menuItemList = menuItemList;
    }

    @Override
    public void onItemListener(int pos) {
        // The popup is dismissed before the action runs, so follow-up dialogs do not open on top
        // of it.
        normalMenuPopup.dismiss();
        // A pos outside the list throws IndexOutOfBoundsException.
        String content = ((NormalMenuItem) menuItemList.get(pos)).getContent();
        // Share and report need an exact match (equals). Most other branches use contains, so
        // longer labels that include the key still match.
        if (content.equals(NormalUtilKt.getResourceString(R.string.share))) {
            activity.showShareWay();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.open_photo_album))) {
            // The photo-album visibility actions pass the string codes "1" and "2" to the same
            // method.
            activity.editPhotoLimit("1");
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.hide_photo_album))) {
            activity.editPhotoLimit("2");
        } else if (content.equals(NormalUtilKt.getResourceString(R.string.report))) {
            activity.report();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.quiet_follow))) {
            activity.attentionByQuiet();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.set_grouping))) {
            activity.subGroup();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.history_nickname))) {
            activity.seeHistoryNickName();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.nickname_remark))) {
            activity.setRemark();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.detail_desc))) {
            activity.setDesc();
        } else if (content.contains(NormalUtilKt.getResourceString(R.string.block))) {
            activity.editBlock();
        } else if (content.contains("可疑")) {
            activity.editLikeLiar();
        } else if (content.contains("头像")) {
            // The integer codes do not follow branch order: the four branches pass 1, 4, 2 and 3
            // in turn.
            activity.delIllegallyUserInfo(1);
        } else if (content.contains("相册")) {
            activity.delIllegallyUserInfo(4);
        } else if (content.contains("昵称")) {
            activity.delIllegallyUserInfo(2);
        } else if (content.contains("签名")) {
            activity.delIllegallyUserInfo(3);
        } else if (content.contains("加群")) {
            activity.editJoinGroup();
        } else if (content.contains("管理备注")) {
            activity.adminMark();
        } else if (content.contains("直播管理")) {
            activity.showAdminLiveOperateMenu();
        } else if (content.contains("资料管理")) {
            activity.showAdminDataOperateMenu();
        } else if (content.contains("封禁管理")) {
            // The ban popup opens only after a 300 ms delay, posted through a view on the
            // activity, which runs it on the UI thread once the delay ends.
            activity.ivUserInfoReturn.postDelayed(() -> activity.showAdminBanPop(), 300L);
        } else if (content.contains("官方充值")) {
            activity.showAdminRechargeMenu();
        } else if (content.contains("商户")) {
            activity.setBusinessState();
        } else if (content.contains("隐身登录")) {
            activity.stealthLogin();
        } else if (content.contains("查看消息")) {
            activity.watchHistoryMessage();
        } else if (content.contains("全站消息")) {
            // This key and the previous one both lead to watchHistoryMessage.
            activity.watchHistoryMessage();
        } else if (content.contains("隐身设备")) {
            activity.changeHiddenState();
        } else if (content.contains("恢复主播")) {
            // Text that matches no branch ends here and no action runs.
            activity.resumeAnchor();
        }

    }
}
