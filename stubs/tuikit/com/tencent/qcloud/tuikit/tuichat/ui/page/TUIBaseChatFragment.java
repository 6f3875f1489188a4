// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.page; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The base of the chat pages: makes the ChatView; subclasses give the chat and presenter and call initView.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;

public abstract class TUIBaseChatFragment extends Fragment {
    protected View baseView;
    protected TitleBarLayout titleBar;
    protected ChatView chatView;
    private ChatFragmentListener chatFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatView = new ChatView(getContext());
        chatView.getInputLayout().setHost(this);
        titleBar = chatView.getTitleBar();
        baseView = chatView;
        return baseView;
    }

    /** Sets up the page for getChatInfo(): its title and the back button. */
    protected void initView() {
        titleBar.setTitle(getChatInfo().getChatName());
        titleBar.setOnLeftClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (chatFragmentListener != null) chatFragmentListener.doChatInit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatView != null && getChatInfo() != null) chatView.getInputLayout().saveDraft();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) getPresenter().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == InputView.REQUEST_CODE_FILE && chatView != null) chatView.getInputLayout().onFilePicked(resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    public ChatView getChatView() {
        return chatView;
    }

    /** listener is told once the page's views are made. */
    public void setChatFragmentListener(ChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    public abstract ChatPresenter getPresenter();

    public abstract ChatInfo getChatInfo();

    public interface ChatFragmentListener {
        void doChatInit();
    }
}
