/*
 * Assigns the group-search screen's views to fields of a SearchGroupActivity and clears them again
 * in unbind. These views are a title, two tab labels inside their containers, a tab indicator
 * image and a ViewPager. No click listener is attached here, so the return icon is only looked up.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SearchGroupActivity_ViewBinding<T extends SearchGroupActivity> implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind call throws.
   */
  protected T target;

  @UiThread
  public SearchGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the given description when the id is missing
    // from source or the view is not of the requested class, so a mismatched layout fails during
    // construction.
    target.mSearchGroupReturn = Utils.findRequiredViewAsType(source, R.id.mSearchGroup_return, "field 'mSearchGroupReturn'", ImageView.class);
    target.mSearchGroupName = Utils.findRequiredViewAsType(source, R.id.mSearchGroup_name, "field 'mSearchGroupName'", TextView.class);
    target.mSearchGroupZuijin = Utils.findRequiredViewAsType(source, R.id.mSearchGroup_zuijin, "field 'mSearchGroupZuijin'", TextView.class);
    target.idTabChatLl = Utils.findRequiredViewAsType(source, R.id.id_tab_chat_ll, "field 'idTabChatLl'", PercentLinearLayout.class);
    target.mSearchGroupZuihuo = Utils.findRequiredViewAsType(source, R.id.mSearchGroup_zuihuo, "field 'mSearchGroupZuihuo'", TextView.class);
    target.idTabFriendLl = Utils.findRequiredViewAsType(source, R.id.id_tab_friend_ll, "field 'idTabFriendLl'", PercentLinearLayout.class);
    target.idTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field 'idTabLineIv'", ImageView.class);
    target.mSearchGroupViewpager = Utils.findRequiredViewAsType(source, R.id.mSearchGroup_viewpager, "field 'mSearchGroupViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchGroupReturn = null;
    target.mSearchGroupName = null;
    target.mSearchGroupZuijin = null;
    target.idTabChatLl = null;
    target.mSearchGroupZuihuo = null;
    target.idTabFriendLl = null;
    target.idTabLineIv = null;
    target.mSearchGroupViewpager = null;

    // Dropping the reference last lets the activity be garbage-collected even if this binding
    // object outlives it.
    this.target = null;
  }
}
