// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The message list of a chat and its long-press menu (copy, revoke, translate, report, and for managers mark and revoke).
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageRecyclerView extends RecyclerView {
    private final MessageAdapter messageAdapter;
    private OnItemClickListener onItemClickListener;
    private OnCustomActionListener customActionListener;
    private boolean manager;
    private int selectedPosition = -1;
    private Runnable onSelectingChanged;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageAdapter(this);
        setAdapter(messageAdapter);
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        messageAdapter.notifyDataSetChanged();
    }

    /** Manager mode: the menu also marks others' messages and revokes them in groups. */
    public void initManager(boolean manager) {
        this.manager = manager;
    }

    public void setCustomActionListener(OnCustomActionListener listener) {
        customActionListener = listener;
    }

    /** The row (adapter position) whose text is selected. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Offers "多选" in the menu; run when the choosing of messages starts. */
    public void setOnSelectingChanged(Runnable onSelectingChanged) {
        this.onSelectingChanged = onSelectingChanged;
    }

    public void scrollToEnd() {
        scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /** Shows the menu of the message at index (of the messages) next to view. */
    public void showItemPopMenu(int index, TUIMessageBean msg, View view) {
        if (msg == null || msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) return;
        V2TIMMessage v2 = msg.getV2TIMMessage();
        List<ChatPopMenu.ChatPopMenuAction> actions = new ArrayList<>();
        boolean text = msg instanceof TextMessageBean;
        if (text) {
            add(actions, "复制", () -> {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", msg.onGetDisplayString()));
            });
        }
        if (msg.isSelf()) {
            add(actions, "撤回", () -> V2TIMManager.getMessageManager().revokeMessage(v2, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastShortMessage(desc);
                }
            }));
        }
        if (customActionListener != null) {
            if (text) add(actions, "翻译", () -> customActionListener.doMessageTranslate(msg, view));
            if (!msg.isSelf()) add(actions, "举报", () -> customActionListener.doMessageReport(v2));
            if (manager && !msg.isSelf()) {
                add(actions, "标记", () -> customActionListener.doMessageMark(v2));
                if (msg.isGroup()) {
                    add(actions, "管理撤回", () -> customActionListener.doManagerRevoke(msg.getGroupId(), String.valueOf(msg.getMsgSeq())));
                }
            }
        }
        if (onSelectingChanged != null) {
            add(actions, "多选", () -> {
                messageAdapter.startSelecting(msg);
                onSelectingChanged.run();
            });
        }
        if (actions.isEmpty()) return;
        ChatPopMenu menu = new ChatPopMenu(getContext());
        menu.setChatPopMenuActionList(actions);
        menu.show(view, 0);
    }

    private static void add(List<ChatPopMenu.ChatPopMenuAction> actions, String name, ChatPopMenu.ChatPopMenuAction.OnClickListener click) {
        ChatPopMenu.ChatPopMenuAction a = new ChatPopMenu.ChatPopMenuAction();
        a.setActionName(name);
        a.setActionClickListener(click);
        actions.add(a);
    }

    /** What the app does with the menu's translate, report, mark and manager actions. */
    public interface OnCustomActionListener {
        void doManagerRevoke(String gid, String seq);

        void doMessageMark(V2TIMMessage message);

        void doMessageReport(V2TIMMessage message);

        void doMessageTranslate(TUIMessageBean message, View view);

        /** Speech to text of a voice message at url; view is its row. */
        void doSoundConvert(String url, View view);
    }
}
