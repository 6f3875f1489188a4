/*
 * Copies views from a DynamicMessageFragment layout into the fragment's fields and sends clicks on
 * the return button to the fragment's onClick. The constructor does the binding and unbind undoes
 * it. unbind clears the fields, detaches the listener and then drops the target, so a second call
 * to unbind throws IllegalStateException.
 */
package com.ralbedex.shengmo.fragment.message;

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

public class DynamicMessageFragment_ViewBinding<T extends DynamicMessageFragment> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can remove the click listener without reading the fragment's field.
   */
  private View mDynamicMessageReturnView;

  @UiThread
  public DynamicMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mDynamicMessage_return, "field 'mDynamicMessageReturn' and method 'onClick'");
    target.mDynamicMessageReturn = Utils.castView(view, R.id.mDynamicMessage_return, "field 'mDynamicMessageReturn'", ImageView.class);
    mDynamicMessageReturnView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDynamicMessageListview = Utils.findRequiredViewAsType(source, R.id.mDynamic_message_listview, "field 'mDynamicMessageListview'", PullToRefreshListView.class);
    target.tvMessageDynamicTop = Utils.findRequiredViewAsType(source, R.id.tv_message_dynamic_top, "field 'tvMessageDynamicTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDynamicMessageReturn = null;
    target.mDynamicMessageListview = null;
    target.tvMessageDynamicTop = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // anonymous class.
    mDynamicMessageReturnView.setOnClickListener(null);
    mDynamicMessageReturnView = null;

    this.target = null;
  }
}
