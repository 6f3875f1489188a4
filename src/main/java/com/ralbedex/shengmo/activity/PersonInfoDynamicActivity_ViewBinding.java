/*
 * Looks up the views of a PersonInfoDynamicActivity layout, stores them in the activity's fields,
 * and routes clicks on the return button to onViewClicked. unbind undoes this and can succeed once
 * per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PersonInfoDynamicActivity_ViewBinding<T extends PersonInfoDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View mPersonInfoDynamicReturnView;

  @UiThread
  public PersonInfoDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks this id, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.mPersonInfoDynamic_return, "field 'mPersonInfoDynamicReturn' and method 'onViewClicked'");
    target.mPersonInfoDynamicReturn = Utils.castView(view, R.id.mPersonInfoDynamic_return, "field 'mPersonInfoDynamicReturn'", ImageView.class);
    mPersonInfoDynamicReturnView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPersonInfoDynamicTitleName = Utils.findRequiredViewAsType(source, R.id.mPersonInfoDynamic_title_name, "field 'mPersonInfoDynamicTitleName'", TextView.class);
    target.mPersonInfoDynamicListview = Utils.findRequiredViewAsType(source, R.id.mPersonInfoDynamic_listview, "field 'mPersonInfoDynamicListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPersonInfoDynamicReturn = null;
    target.mPersonInfoDynamicTitleName = null;
    target.mPersonInfoDynamicListview = null;

    // Removing the listener drops the anonymous listener's reference to target.
    mPersonInfoDynamicReturnView.setOnClickListener(null);
    mPersonInfoDynamicReturnView = null;

    this.target = null;
  }
}
