// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A chat: title bar, notices, the message list, a bar for reporting chosen messages, and the input bar.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

import java.util.List;

public class ChatView extends LinearLayout {
    /** Shows "对方正在输入..." in the title for a while. */
    public final ChatPresenter.TypingListener mTypingListener;
    private final TitleBarLayout titleBar;
    private final NoticeLayout noticeLayout;
    private final MessageRecyclerView messageLayout;
    private final LinearLayout selectBar;
    private final InputView inputLayout;
    private ChatPresenter presenter;
    private ChatInfo chatInfo;
    private OnChatViewCustomListener onChatViewCustomListener;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F3F5"));
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        noticeLayout = new NoticeLayout(context);
        addView(noticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageRecyclerView(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        selectBar = new LinearLayout(context);
        selectBar.setBackgroundColor(Color.WHITE);
        selectBar.setVisibility(GONE);
        selectBar.addView(barButton("举报", v -> endSelecting(true)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        selectBar.addView(barButton("取消", v -> endSelecting(false)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(selectBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout = new InputView(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTypingListener = () -> {
            titleBar.getMiddleTitle().setText("对方正在输入...");
            postDelayed(() -> titleBar.setTitle(chatInfo != null ? chatInfo.getChatName() : ""), 3000);
        };
    }

    private TextView barButton(String text, View.OnClickListener click) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(16);
        b.setGravity(android.view.Gravity.CENTER);
        int pad = ScreenUtil.dip2px(12);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(click);
        return b;
    }

    private void endSelecting(boolean report) {
        List<TUIMessageBean> chosen = messageLayout.getMessageAdapter().getSelected();
        messageLayout.getMessageAdapter().stopSelecting();
        selectBar.setVisibility(GONE);
        if (report && !chosen.isEmpty() && onChatViewCustomListener != null) onChatViewCustomListener.doMessageReport(chosen);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) presenter.setMessageLayout(messageLayout);
        inputLayout.setPresenter(presenter);
    }

    /** Shows the chat: its name in the title, its draft, its messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName());
        inputLayout.setChatInfo(chatInfo);
        if (presenter != null) presenter.loadMessages();
    }

    /**
     * This stub ignores retry and passes no callback, so a message whose send failed is not resent
     * as that message; TUIKit's ChatView instead hands retry on to its presenter, which resends
     * the failed message.
     */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (presenter != null) presenter.sendMessage(message, null);
    }

    /** listener reports the messages chosen with the menu's "多选". */
    public void setOnChatViewCustomListener(OnChatViewCustomListener listener) {
        onChatViewCustomListener = listener;
        messageLayout.setOnSelectingChanged(listener == null ? null : () -> selectBar.setVisibility(VISIBLE));
    }

    public void scrollToEnd() {
        messageLayout.scrollToEnd();
    }

    public interface OnChatViewCustomListener {
        void doMessageReport(List<TUIMessageBean> list);
    }
}
