// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuiconversation.ui.page; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The conversation list page; subclasses add a header (initSearchView), open chats (customJump), add menu items (initCustomMenuAction) and load it (initView, after the IM login).
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TUIConversationFragment extends Fragment {
    /** The page's activity, kept from onAttach (the subclasses use it as a plain, non-null activity). */
    protected FragmentActivity activity;
    protected View mBaseView;
    /** The line under the page's top, where its menus drop down from. */
    protected View topLine;
    /** The space above the list (a RelativeLayout) for the page's header. */
    protected View mSearchView;
    protected ConversationLayout mConversationLayout;
    protected ConversationListAdapter mAdapter;
    protected ConversationPresenter presenter;
    protected final List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private int conversationType = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topLine = new View(getContext());
        topLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(topLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mSearchView = new RelativeLayout(getContext());
        root.addView(mSearchView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mConversationLayout = new ConversationLayout(getContext());
        root.addView(mConversationLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        presenter = new ConversationPresenter();
        presenter.setConversationListener();
        mConversationLayout.setPresenter(presenter);
        mAdapter = mConversationLayout.getConversationList().getAdapter();
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, info) ->
                customJump(view, mAdapter.getItemViewType(position), info));
        mConversationLayout.getConversationList().setOnItemLongClickListener(this::showItemMenu);
        mBaseView = root;
        initSearchView();
        return mBaseView;
    }

    /** Loads the list (the login user's conversations). */
    public void initView() {
        presenter.setConversationType(conversationType);
        presenter.loadConversation();
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /** Fills mSearchView; called once the list exists. */
    protected void initSearchView() {
    }

    /** Opens a tapped conversation. */
    protected void customJump(View view, int viewType, ConversationInfo conversationInfo) {
    }

    /** Sets the long-press menu of a conversation: pin or unpin, delete; subclasses add theirs. */
    protected void initCustomMenuAction(ConversationInfo conversationInfo) {
        mConversationPopActions.clear();
        PopMenuAction top = new PopMenuAction();
        top.setActionName(conversationInfo.isTop() ? "取消置顶" : "置顶聊天");
        top.setActionClickListener((index, data) -> presenter.setConversationTop((ConversationInfo) data, !((ConversationInfo) data).isTop()));
        mConversationPopActions.add(top);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("删除聊天");
        delete.setActionClickListener((index, data) -> presenter.deleteConversation((ConversationInfo) data));
        mConversationPopActions.add(delete);
    }

    private void showItemMenu(View view, int position, ConversationInfo info) {
        initCustomMenuAction(info);
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        PopupWindow window = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            int index = i;
            TextView item = new TextView(getContext());
            item.setText(action.getActionName());
            item.setTextSize(15);
            int pad = ScreenUtil.dip2px(12);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                window.dismiss();
                if (action.getActionClickListener() != null) action.getActionClickListener().onActionClick(index, info);
            });
            menu.addView(item);
        }
        window.showAsDropDown(view, view.getWidth() / 3, -view.getHeight() / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }
}
