/*
 * Stand-in for component.danmaku.DanmakuManager of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): renders no flying comments (the danmaku renderer is a stand-in
 * too); it keeps the comments added while its view is set, as "nickname: text", until destroyed.
 */
package com.tencent.qcloud.tim.tuikit.live.component.danmaku;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuManager {
    private final List<String> mShown = new ArrayList<>();
    private IDanmakuView mDanmakuView;

    public DanmakuManager(Context context) {
    }

    public DanmakuManager(Context context, IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    public void addDanmu(String headUrl, String nickname, String text) {
        if (mDanmakuView != null) {
            mShown.add(nickname + ": " + text);
        }
    }

    public void destroy() {
        mShown.clear();
        mDanmakuView = null;
    }
}
