// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served here in the
// version whose API the app calls. Written from the app's calls: a pull-to-refresh / load-more
// layout around one content view.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while the content is pulled: Translate moves it with the content. */
public enum SpinnerStyle {
    Translate
}
