// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served here in the
// version whose API the app calls. Written from the app's calls: a pull-to-refresh / load-more
// layout around one content view.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a refresh: the content goes back to rest. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the content goes back to rest. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and loads no more until setNoMoreData(false). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh as a pull would (the refresh listener is called). */
    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
}
