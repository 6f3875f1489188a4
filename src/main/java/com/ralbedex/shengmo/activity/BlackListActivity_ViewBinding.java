/*
 * Binds the blacklist activity's return button, container layout, empty-list layout and
 * pull-to-refresh list from a root view, and sends return-button clicks to onClick. Unbind nulls
 * every field set in the constructor and detaches the listener, after which the binding cannot be
 * used again.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  protected T target;

  private View mMyBlackListReturnView;

  @UiThread
  public BlackListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, instead of the typed lookup, keeps the plain view so
    // it can take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.mMyBlackList_return, "field 'mMyBlackListReturn' and method 'onClick'");
    target.mMyBlackListReturn = Utils.castView(view, R.id.mMyBlackList_return, "field 'mMyBlackListReturn'", ImageView.class);
    mMyBlackListReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // Each typed lookup throws if the id is absent from source or belongs to a different view
    // class.
    target.mMyBlackListLl = Utils.findRequiredViewAsType(source, R.id.mMyBlackList_ll, "field 'mMyBlackListLl'", PercentRelativeLayout.class);
    target.mMyBlackListNone = Utils.findRequiredViewAsType(source, R.id.mMyBlackList_none, "field 'mMyBlackListNone'", LinearLayout.class);
    target.mMyBlackListListview = Utils.findRequiredViewAsType(source, R.id.mMyBlackList_listview, "field 'mMyBlackListListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyBlackListReturn = null;
    target.mMyBlackListLl = null;
    target.mMyBlackListNone = null;
    target.mMyBlackListListview = null;

    mMyBlackListReturnView.setOnClickListener(null);
    mMyBlackListReturnView = null;

    // Nulling target last marks the binding as spent; subclasses that override unbind must call it
    // through super, as @CallSuper requires.
    this.target = null;
  }
}
