/*
 * Stand-in for modules.liveroom.ui.widget.FinishDetailDialog of Tencent's TUIKit live module (a
 * Tencent demo module that no registry serves): the summary after a live (time, beans, audience,
 * whether it is recorded) whose button closes the room's screen.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class FinishDetailDialog extends DialogFragment {
    private final boolean mRecord;

    public FinishDetailDialog(String roomId, boolean isRecord) {
        mRecord = isRecord;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String text = "直播时长 " + args.getString("live_total_time", "")
                + "\n获得魔豆 " + args.getString("anchor_local_beans", "")
                + "\n观看人数 " + args.getString("total_audience_count", "")
                + (mRecord ? "\n本场直播已录制" : "");
        return new AlertDialog.Builder(getActivity())
                .setTitle("直播已结束")
                .setMessage(text)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (getActivity() != null) getActivity().finish();
                })
                .create();
    }
}
