/*
 * Reacts to a choice in the stamp dialog by calling isOpenChat on the activity, reached through
 * the request callback; the chosen position is ignored.
 */
package com.ralbedex.shengmo.activity.user;

import com.ralbedex.shengmo.utils.OnSimpleItemListener;

class UserInfoStampItemListener implements OnSimpleItemListener {
    private final UserInfoRequestCallback callback;

    UserInfoStampItemListener(UserInfoRequestCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onItemListener(int pos) {
        callback.activity.isOpenChat();
    }
}
