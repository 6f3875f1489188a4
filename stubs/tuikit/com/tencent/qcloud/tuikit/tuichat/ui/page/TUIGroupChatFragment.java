// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.page; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The group chat page (the "chatInfo" argument): the app's input actions and member taps go to its OnCustomerListener.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

/**
 * In this stub the page reads its ChatInfo from the "chatInfo" argument and sets itself up only
 * when one is present. It then hands the presenter and chat to the ChatView, adds five app actions
 * to the "more" panel (ids 10001 to 10004 and 10009, all with priority 10), and routes the '@'
 * key, the title tip and taps on the message list to the OnCustomerListener. setPresenter has to
 * be called before the views are made, because initView passes the presenter on at once. A long
 * press opens the pop-up menu at position - 1.
 */
public class TUIGroupChatFragment extends TUIBaseChatFragment {
    private GroupChatPresenter presenter;
    private ChatInfo chatInfo;
    private OnCustomerListener onCustomerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        chatInfo = bundle == null ? null : (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo != null) initView();
        return baseView;
    }

    @Override
    protected void initView() {
        super.initView();
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        chatView.setChatInfo(chatInfo);
        addAction(R.drawable.ic_more_gift, R.string.message_type_gift, 10001, () -> onCustomerListener.doGiftButtonClick());
        addAction(R.drawable.ic_more_red_bag, R.string.message_type_red_bag, 10002, () -> onCustomerListener.doRedBagButtonClick());
        addAction(R.drawable.ic_more_flash, R.string.message_type_flash, 10003, () -> onCustomerListener.doFlashButtonClick());
        addAction(R.drawable.ic_more_collect, R.string.message_type_send_collect, 10009, () -> onCustomerListener.doSendCollectClick());
        addAction(R.drawable.ic_more_location, R.string.message_type_location, 10004, () -> onCustomerListener.doLocationButtonClick());
        chatView.getInputLayout().setOnAtListener(() -> {
            if (onCustomerListener != null) onCustomerListener.doGroupAt();
        });
        titleBar.mTvTip.setOnClickListener(v -> {
            if (onCustomerListener != null) onCustomerListener.doExpansionClick();
        });
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean != null && onCustomerListener != null) onCustomerListener.doUserIconClick(messageBean.getSender());
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
                if (messageBean != null && messageBean.getV2TIMMessage().getTextElem() != null) {
                    chatView.getInputLayout().appendText(messageBean.getV2TIMMessage().getTextElem().getText());
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageBean) {
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserNameClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean == null || onCustomerListener == null) return;
                if (messageBean.isSelf()) onCustomerListener.doSelfCardClick(messageBean.getSender());
                else onCustomerListener.doNameClick(messageBean.getSender());
            }
        });
        if (onCustomerListener != null) onCustomerListener.doChatViewInit();
    }

    private void addAction(int icon, int title, int id, Runnable click) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setIconResId(icon);
        unit.setTitleId(title);
        unit.setActionId(id);
        unit.setPriority(10);
        unit.setOnClickListener(unit.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (onCustomerListener != null) click.run();
            }
        });
        chatView.getInputLayout().addAction(unit);
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Set before the page's views are made, so that doChatViewInit reaches it. */
    public void setOnCustomerListener(OnCustomerListener listener) {
        onCustomerListener = listener;
    }

    public interface OnCustomerListener {
        /** The chat view is ready. */
        void doChatViewInit();

        void doGiftButtonClick();

        void doRedBagButtonClick();

        void doFlashButtonClick();

        void doLocationButtonClick();

        void doUserIconClick(String uid);

        /** "@" was typed. */
        void doGroupAt();

        void doSendCollectClick();

        /** Another member's name was tapped. */
        void doNameClick(String uid);

        /** One's own name (group card) was tapped. */
        void doSelfCardClick(String uid);

        /** The member count in the title was tapped (expand the group). */
        void doExpansionClick();
    }
}
