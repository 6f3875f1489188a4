/*
 * Stand-in for modules.liveroom.ui.TRTCLiveRoomPreviewLayout of the app's fork of Tencent's TUIKit
 * live module (a Tencent demo module that no registry serves): the anchor's form before going
 * live, built in code: title, label, cover, password, ticket price, the interaction, ticket and
 * record switches, and the buttons (start, camera, beauty, cover, rule, close) reported to the
 * room's callback.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean;

public class TRTCLiveRoomPreviewLayout extends LinearLayout {
    private final EditText mTitle;
    private final EditText mLabel;
    private final ImageView mCover;
    private final EditText mPassword;
    private final EditText mTicketBeans;
    private final CheckBox mInteract;
    private final CheckBox mTicket;
    private final CheckBox mRecord;
    private final TextView mTips;
    private final LinearLayout mWordView;
    private final Button mVideoButton;
    private PreviewCallback mCallback;
    private String mCoverUrl = "";

    public TRTCLiveRoomPreviewLayout(Context context) {
        this(context, null);
    }

    public TRTCLiveRoomPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCover = new ImageView(context);
        mCover.setBackgroundColor(Color.GRAY);
        mCover.setOnClickListener(v -> { if (mCallback != null) mCallback.onClickCover(); });
        addView(mCover, new LayoutParams(240, 240));
        mWordView = new LinearLayout(context);
        mWordView.setOrientation(VERTICAL);
        addView(mWordView);
        mTitle = edit("直播标题");
        mLabel = edit("标签");
        mPassword = edit("房间密码");
        mPassword.setVisibility(GONE);
        mTicketBeans = edit("门票魔豆");
        mTicketBeans.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInteract = check("互动");
        mTicket = check("门票");
        mRecord = check("录制");
        mTips = new TextView(context);
        mWordView.addView(mTips);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        button(buttons, "开始直播", () -> mCallback.onStartLive(mTitle.getText().toString(), mCoverUrl, 0));
        mVideoButton = button(buttons, "翻转", () -> mCallback.onSwitchCamera());
        button(buttons, "美颜", () -> mCallback.onBeautyPanel());
        button(buttons, "规则", () -> mCallback.onClickRule());
        button(buttons, "关闭", () -> mCallback.onClose());
    }

    private EditText edit(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        mWordView.addView(edit);
        return edit;
    }

    private CheckBox check(String text) {
        CheckBox box = new CheckBox(getContext());
        box.setText(text);
        mWordView.addView(box);
        return box;
    }

    private Button button(LinearLayout parent, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> { if (mCallback != null) action.run(); });
        parent.addView(button);
        return button;
    }

    public void setPreviewCallback(PreviewCallback callback) {
        mCallback = callback;
    }

    public String getChooseLabel() {
        return mLabel.getText().toString();
    }

    public int getIsTicket() {
        return mTicket.isChecked() ? 1 : 0;
    }

    public int getTicketBeans() {
        String beans = mTicketBeans.getText().toString().trim();
        return TextUtils.isEmpty(beans) ? 0 : Integer.parseInt(beans);
    }

    public int getIsInteract() {
        return mInteract.isChecked() ? 1 : 0;
    }

    public int getRecord() {
        return mRecord.getVisibility() == VISIBLE && mRecord.isChecked() ? 1 : 0;
    }

    public String getPassword() {
        return mPassword.getText().toString();
    }

    public void showTitle(String title) {
        mTitle.setText(title);
    }

    public void showCover(Context context, String url) {
        mCoverUrl = url;
        Glide.with(context).load(url).into(mCover);
    }

    public void showLiveLabel(AnchorLiveCardBean.DataBean data) {
        mLabel.setVisibility(VISIBLE);
    }

    public void showHistoryInteraction(String isInteraction) {
        mInteract.setChecked("1".equals(isInteraction));
    }

    public void showHistoryTicket(String isTicket, String ticketBeans) {
        mTicket.setChecked("1".equals(isTicket));
        mTicketBeans.setText(ticketBeans);
    }

    public void showInteractTip(String tip) {
        mInteract.setText("互动 " + tip);
    }

    /** A ticket room needs the anchor's permission (status "1"); otherwise the tip says why. */
    public void showTicketPermission(String anchorStatus, String tips) {
        boolean allowed = "1".equals(anchorStatus);
        mTicket.setEnabled(allowed);
        if (!allowed) {
            mTicket.setChecked(false);
            mTips.setText(tips);
        }
    }

    public void setRecordDone() {
        mRecord.setChecked(true);
    }

    public void hideRecordBtn() {
        mRecord.setVisibility(GONE);
    }

    public void showPasswordEdit() {
        mPassword.setVisibility(VISIBLE);
    }

    /** The camera may not be used: its button goes and the tip says why. */
    public void hideVideoButton(String tip) {
        mVideoButton.setVisibility(GONE);
        mTips.setText(tip);
    }

    public void showWordView() {
        mWordView.setVisibility(VISIBLE);
    }

    public void hideWordView() {
        mWordView.setVisibility(GONE);
    }

    public interface PreviewCallback {
        void onStartLive(String roomName, String coverUrl, int audioQualityType);

        void onSwitchCamera();

        void onBeautyPanel();

        void onClickCover();

        void onClickRule();

        void onClose();
    }
}
