/*
 * Stand-in for component.common.SelectMemberView of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): a titled list of anchors to choose (for a PK); a tap reports the
 * member, the cancel button reports the cancel.
 */
package com.tencent.qcloud.tim.tuikit.live.component.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberView extends Dialog {
    private final TextView mTitle;
    private final LinearLayout mList;
    private final List<MemberEntity> mMembers = new ArrayList<>();
    private onSelectedCallback mCallback;

    public SelectMemberView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        root.addView(mTitle);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        root.addView(mList);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> { if (mCallback != null) mCallback.onCancel(); });
        root.addView(cancel);
        setContentView(root);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setList(List<MemberEntity> members) {
        mMembers.clear();
        mMembers.addAll(members);
        refreshView();
    }

    public void refreshView() {
        mList.removeAllViews();
        for (int i = 0; i < mMembers.size(); i++) {
            MemberEntity member = mMembers.get(i);
            int index = i;
            TextView line = new TextView(getContext());
            line.setText(member.userName);
            line.setOnClickListener(v -> { if (mCallback != null) mCallback.onSelected(index, member); });
            mList.addView(line);
        }
    }

    public void setOnSelectedCallback(onSelectedCallback callback) {
        mCallback = callback;
    }

    public interface onSelectedCallback {
        void onSelected(int seatIndex, MemberEntity memberEntity);

        void onCancel();
    }

    public static class MemberEntity {
        public String userId;
        public String userAvatar;
        public String userName;
        public int roomId;
    }
}
