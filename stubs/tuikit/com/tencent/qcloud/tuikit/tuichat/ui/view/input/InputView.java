// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.input; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The input bar of a chat: text box, send, faces, common words, and the "more" panel of actions.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.often.CommonWordFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub's bar is built in code, stacked top to bottom: a hidden fast-emoji row, the text box
 * with its four buttons, a panel that holds the face or common-word fragment in the host's child
 * fragment manager, and the "more" panel. TUIKit's own bar also has a voice-input button, which
 * this stub lacks. Text and picked files go out through the presenter. Drafts are read and written
 * on the conversation whose id is "group_" or "c2c_" plus the chat id. The "more" panel is rebuilt
 * on each opening, with actions sorted by priority from highest to lowest and laid out in rows of
 * four. For example, six actions give one full row and a second row of two, padded with two blank
 * spacers so that every cell keeps the same width.
 */
public class InputView extends LinearLayout {
    public static final int REQUEST_CODE_FILE = 1011;

    private final TIMMentionEditText inputText;
    private final RecyclerView fastEmojiView;
    private final FrameLayout panel;
    private final LinearLayout morePanel;
    private final FaceFragment faceFragment = new FaceFragment();
    private final CommonWordFragment commonWordFragment = new CommonWordFragment();
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private Fragment host;
    private ChatPresenter presenter;
    private ChatInfo chatInfo;
    private OnCommonWordListener onCommonWordListener;
    private OnFaceListener onFaceListener;
    private Runnable onAtListener;

    public InputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        fastEmojiView = new RecyclerView(context);
        fastEmojiView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fastEmojiView.setVisibility(GONE);
        addView(fastEmojiView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(56)));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputText = new TIMMentionEditText(context);
        inputText.setMaxLines(4);
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("表情", v -> showFaces()));
        bar.addView(button("常用语", v -> showCommonWords()));
        bar.addView(button("+", v -> toggleMore()));
        bar.addView(button("发送", v -> sendText()));
        panel = new FrameLayout(context);
        panel.setId(View.generateViewId());
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(240)));
        morePanel = new LinearLayout(context);
        morePanel.setOrientation(VERTICAL);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        faceFragment.setEmojiListener(this::appendText);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onAtListener != null && count == 1 && s.charAt(start) == '@') onAtListener.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private TextView button(String text, View.OnClickListener click) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(15);
        int pad = ScreenUtil.dip2px(8);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(click);
        return b;
    }

    /** The page holding this bar: it hosts the face and common-word panels and picks files. */
    public void setHost(Fragment host) {
        this.host = host;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    /** The chat; its saved draft comes back into the text box. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMManager.getConversationManager().getConversation(conversationId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                String draft = conversation.getDraftText();
                if (draft != null && inputText.getText().length() == 0) inputText.showText(draft);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Keeps the unsent text as the conversation's draft (empty text removes it). */
    public void saveDraft() {
        if (chatInfo == null) return;
        V2TIMManager.getConversationManager().setConversationDraft(conversationId(), inputText.getText().toString(), (V2TIMCallback) null);
    }

    private String conversationId() {
        if (chatInfo == null) return null;
        return (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + chatInfo.getId();
    }

    public TIMMentionEditText getInputText() {
        return inputText;
    }

    public RecyclerView getFastEmojiView() {
        return fastEmojiView;
    }

    public FaceFragment getFaceFragment() {
        return faceFragment;
    }

    public CommonWordFragment getCommonWordFragment() {
        return commonWordFragment;
    }

    public void appendText(String text) {
        inputText.getText().append(text);
    }

    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
    }

    /** This bar has no built-in call actions (the app adds its own), so there is nothing to turn off. */
    public void setEnableVideoCall(boolean enable) {
    }

    public void setEnableAudioCall(boolean enable) {
    }

    /** This bar has no built-in file action (the app adds its own), so there is nothing to turn off. */
    public void disableSendFileAction(boolean disable) {
    }

    /** Opens the system file picker; the page hands the chosen file to onFilePicked. */
    public void startSendFile() {
        if (host == null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        host.startActivityForResult(intent, REQUEST_CODE_FILE);
    }

    /** Sends the picked file as a file message. */
    public void onFilePicked(int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null || presenter == null) return;
        presenter.sendMessage(ChatMessageBuilder.buildFileMessage(uri.toString(), uri.getLastPathSegment()), null);
    }

    public void setOnCommonWordListener(OnCommonWordListener listener) {
        onCommonWordListener = listener;
    }

    public void setOnFaceListener(OnFaceListener listener) {
        onFaceListener = listener;
    }

    /** Run when "@" is typed (a group chat picks members to mention). */
    public void setOnAtListener(Runnable listener) {
        onAtListener = listener;
    }

    private void sendText() {
        String text = inputText.getText().toString();
        if (text.trim().isEmpty() || presenter == null) return;
        presenter.sendMessage(ChatMessageBuilder.buildTextMessage(text), null);
        inputText.setText("");
    }

    private void showFaces() {
        if (onFaceListener != null) onFaceListener.doFaceBtnClick();
        showPanel(faceFragment, commonWordFragment);
    }

    private void showCommonWords() {
        showPanel(commonWordFragment, faceFragment);
        if (onCommonWordListener != null) onCommonWordListener.doCommonWordClick();
    }

    private void showPanel(Fragment show, Fragment hide) {
        if (host == null || host.getView() == null) return;
        morePanel.setVisibility(GONE);
        panel.setVisibility(VISIBLE);
        FragmentManager fm = host.getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        if (hide.isAdded()) t.hide(hide);
        if (show.isAdded()) t.show(show);
        else t.add(panel.getId(), show);
        t.commitNowAllowingStateLoss();
    }

    private void toggleMore() {
        if (morePanel.getVisibility() == VISIBLE) {
            morePanel.setVisibility(GONE);
            return;
        }
        panel.setVisibility(GONE);
        morePanel.removeAllViews();
        List<InputMoreActionUnit> sorted = new ArrayList<>(actions);
        sorted.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        LinearLayout row = null;
        for (int i = 0; i < sorted.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(getContext());
                morePanel.addView(row);
            }
            row.addView(actionView(sorted.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = sorted.size() % 4; i > 0 && i < 4; i++) row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        morePanel.setVisibility(VISIBLE);
    }

    private View actionView(InputMoreActionUnit unit) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ScreenUtil.dip2px(8);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(getContext());
        if (unit.getIconResId() != 0) icon.setImageResource(unit.getIconResId());
        int size = ScreenUtil.dip2px(48);
        item.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        if (unit.getTitleId() != 0) title.setText(unit.getTitleId());
        title.setGravity(Gravity.CENTER);
        item.addView(title);
        item.setOnClickListener(v -> {
            if (unit.getOnClickListener() != null) unit.getOnClickListener().onClick();
            else if (chatInfo != null) unit.onAction(chatInfo.getId(), chatInfo.getType());
        });
        return item;
    }

    public interface OnCommonWordListener {
        /** The common-word panel is opened (its fragment's views exist). */
        void doCommonWordClick();
    }

    public interface OnFaceListener {
        /** The face button is tapped, before the face panel shows. */
        void doFaceBtnClick();
    }
}
