// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.message; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The messages of a chat, oldest first, after a header row; each bean gets the holder the app wrote for it.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CallingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Map<Class<?>, Class<? extends MessageBaseHolder>> HOLDERS = new HashMap<>();
    private final List<Class<? extends MessageBaseHolder>> viewTypes = new ArrayList<>();
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private final MessageRecyclerView messageLayout;
    boolean selecting;

    MessageAdapter(MessageRecyclerView messageLayout) {
        this.messageLayout = messageLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    /**
     * The holder of a bean: the built-in beans use TextMessageHolder; an app bean XUIMessageBean
     * uses the app's XUIMessageHolder or XMessageHolder beside it (else TextMessageHolder).
     */
    @SuppressWarnings("unchecked")
    static synchronized Class<? extends MessageBaseHolder> holderOf(Class<?> bean) {
        Class<? extends MessageBaseHolder> holder = HOLDERS.get(bean);
        if (holder != null) return holder;
        holder = TextMessageHolder.class;
        boolean builtIn = bean == TextMessageBean.class || bean == FileMessageBean.class
                || bean == CustomMessageBean.class || bean == CallingMessageBean.class;
        String name = bean.getName();
        if (!builtIn && name.endsWith("UIMessageBean")) {
            String stem = name.substring(0, name.length() - "UIMessageBean".length());
            for (String candidate : new String[]{stem + "UIMessageHolder", stem + "MessageHolder"}) {
                try {
                    Class<?> c = Class.forName(candidate, true, bean.getClassLoader());
                    if (MessageBaseHolder.class.isAssignableFrom(c)) {
                        holder = (Class<? extends MessageBaseHolder>) c;
                        break;
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        HOLDERS.put(bean, holder);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        Class<? extends MessageBaseHolder> holder = holderOf(messages.get(position - 1).getClass());
        int type = viewTypes.indexOf(holder);
        if (type < 0) {
            viewTypes.add(holder);
            type = viewTypes.size() - 1;
        }
        return type + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        Class<? extends MessageBaseHolder> holder = viewTypes.get(viewType - 1);
        View itemView = MessageContentHolder.class.isAssignableFrom(holder)
                ? MessageContentHolder.createItemView(parent.getContext())
                : MessageBaseHolder.createItemView(parent.getContext());
        try {
            return holder.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holder.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        MessageBaseHolder h = (MessageBaseHolder) holder;
        TUIMessageBean msg = messages.get(position - 1);
        h.bindCommon(this, messageLayout.getOnItemClickListener(), msg, position > 1 ? messages.get(position - 2) : null);
        if (selecting) {
            h.itemView.setOnClickListener(v -> toggle(msg));
        } else {
            h.itemView.setOnClickListener(null);
            h.itemView.setClickable(false);
        }
        h.layoutViews(msg, position);
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    public List<TUIMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<TUIMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Adds msg at the end unless a message with its id is there; true when added. */
    public boolean addMessage(TUIMessageBean msg) {
        for (TUIMessageBean m : messages) {
            if (m.getId() != null && m.getId().equals(msg.getId())) return false;
        }
        messages.add(msg);
        notifyItemInserted(messages.size());
        return true;
    }

    public int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() != null && messages.get(i).getId().equals(msgId)) return i;
        }
        return -1;
    }

    public void onRevoked(String msgId) {
        int i = indexOf(msgId);
        if (i < 0) return;
        messages.get(i).setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
        notifyItemChanged(i + 1);
    }

    public boolean isSelected(TUIMessageBean msg) {
        return selecting && selected.contains(msg.getId());
    }

    public void startSelecting(TUIMessageBean first) {
        selecting = true;
        selected.clear();
        selected.add(first.getId());
        notifyDataSetChanged();
    }

    public void stopSelecting() {
        selecting = false;
        selected.clear();
        notifyDataSetChanged();
    }

    private void toggle(TUIMessageBean msg) {
        if (!selected.remove(msg.getId())) selected.add(msg.getId());
        notifyDataSetChanged();
    }

    public List<TUIMessageBean> getSelected() {
        List<TUIMessageBean> out = new ArrayList<>();
        for (TUIMessageBean m : messages) {
            if (selected.contains(m.getId())) out.add(m);
        }
        return out;
    }
}
