/*
 * Stand-in for component.manager.LiveManagerLayout of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): the managers on the mic, one line each; a tap reports the user.
 */
package com.tencent.qcloud.tim.tuikit.live.component.manager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LiveManagerLayout extends LinearLayout {
    private final List<String> mManagers = new ArrayList<>();
    private OnLiveManagerListener mListener;

    public LiveManagerLayout(Context context) {
        this(context, null);
    }

    public LiveManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void refreshManager(List<String> uids) {
        mManagers.clear();
        mManagers.addAll(uids);
        render();
    }

    public void addManager(String uid) {
        if (!mManagers.contains(uid)) {
            mManagers.add(uid);
            render();
        }
    }

    public void removeManager(String uid) {
        if (mManagers.remove(uid)) {
            render();
        }
    }

    /** The managers on the mic, as a copy the caller may change. */
    public List<String> getMangerList() {
        return new ArrayList<>(mManagers);
    }

    private void render() {
        removeAllViews();
        for (String uid : mManagers) {
            TextView line = new TextView(getContext());
            line.setTextColor(Color.WHITE);
            line.setText(uid);
            line.setOnClickListener(v -> { if (mListener != null) mListener.doManagerClick(uid); });
            addView(line);
        }
    }

    public void setOnLiveManagerListener(OnLiveManagerListener listener) {
        mListener = listener;
    }

    public interface OnLiveManagerListener {
        void doManagerClick(String uid);
    }
}
