/*
 * Wires the search screen's views into fields of a SearchActivity and sends clicks on the return
 * and search icons to its onClick, then undoes that wiring in unbind. The constructor must run
 * first, with source holding every listed id. Unbind may run only once; afterwards the binding
 * keeps no reference to the activity or to its views.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks that unbind has already run.
   */
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * that field has been set to null.
   */
  private View mSearchReturnView;

  private View mSearchIvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // missing, so a layout without a listed view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.mSearch_return, "field 'mSearchReturn' and method 'onClick'");
    target.mSearchReturn = Utils.castView(view, R.id.mSearch_return, "field 'mSearchReturn'", ImageView.class);
    mSearchReturnView = view;
    // Both listeners call the same onClick, so the activity must tell the two icons apart by the
    // view it receives; the debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSearch_iv_search, "field 'mSearchIvSearch' and method 'onClick'");
    target.mSearchIvSearch = Utils.castView(view, R.id.mSearch_iv_search, "field 'mSearchIvSearch'", ImageView.class);
    mSearchIvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEtSearch = Utils.findRequiredViewAsType(source, R.id.mSearch_et_search, "field 'mSearchEtSearch'", EditText.class);
    target.mSearchEtLlSearch = Utils.findRequiredViewAsType(source, R.id.mSearch_et_llSearch, "field 'mSearchEtLlSearch'", PercentLinearLayout.class);
    target.mSearchListview = Utils.findRequiredViewAsType(source, R.id.mSearch_listview, "field 'mSearchListview'", PullToRefreshListView.class);
    target.ivLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.iv_layout_normal_empty, "field 'ivLayoutNormalEmpty'", ImageView.class);
    target.tvLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_empty, "field 'tvLayoutNormalEmpty'", TextView.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchReturn = null;
    target.mSearchIvSearch = null;
    target.mSearchEtSearch = null;
    target.mSearchEtLlSearch = null;
    target.mSearchListview = null;
    target.ivLayoutNormalEmpty = null;
    target.tvLayoutNormalEmpty = null;
    target.layoutNormalEmpty = null;

    // Uses the saved views to remove each listener, which breaks the link from the view back to
    // the activity.
    mSearchReturnView.setOnClickListener(null);
    mSearchReturnView = null;
    mSearchIvSearchView.setOnClickListener(null);
    mSearchIvSearchView = null;

    this.target = null;
  }
}
