// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served here in the
// version whose API the app calls. Written from the app's calls: a pull-to-refresh / load-more
// layout around one content view.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
