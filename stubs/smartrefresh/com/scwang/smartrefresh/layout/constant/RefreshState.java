// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served here in the
// version whose API the app calls. Written from the app's calls: a pull-to-refresh / load-more
// layout around one content view.
package com.scwang.smartrefresh.layout.constant;

/** Where a SmartRefreshLayout stands: at rest, being pulled, or refreshing / loading. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
