/*
 * Binds eight views of MemberActivity into the activity's fields, including a pull-to-refresh
 * list, two search fields and an empty-state layout. Only the return image gets a click listener,
 * which calls the no-argument onClick(). unbind reverses this once: it nulls the fields, detaches
 * the listener and clears target.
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

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls target.mMemberReturn before it removes this view's
   * listener.
   */
  private View returnClickView;

  @UiThread
  public MemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mMember_return, "field 'mMemberReturn' and method 'onClick'");
    target.mMemberReturn = Utils.castView(view, R.id.mMember_return, "field 'mMemberReturn'", ImageView.class);
    returnClickView = view;
    // A click arriving before the previous one has been handled is ignored, and v is not passed to
    // onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mMemberTitleName = Utils.findRequiredViewAsType(source, R.id.mMember_title_name, "field 'mMemberTitleName'", TextView.class);
    target.mMemberListview = Utils.findRequiredViewAsType(source, R.id.mMember_listview, "field 'mMemberListview'", PullToRefreshListView.class);
    // The field name and the id differ here; the quoted text names the field, so a missing view is
    // reported against mMemberEtSearch2.
    target.mMemberEtSearch2 = Utils.findRequiredViewAsType(source, R.id.mMember_et_search, "field 'mMemberEtSearch2'", EditText.class);
    target.etLayoutNormalSearchText = Utils.findRequiredViewAsType(source, R.id.et_layout_normal_search_text, "field 'etLayoutNormalSearchText'", EditText.class);
    target.tvLayoutNormalSearchSearch = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_search_search, "field 'tvLayoutNormalSearchSearch'", TextView.class);
    target.llNormalSearch = Utils.findRequiredViewAsType(source, R.id.ll_normal_search, "field 'llNormalSearch'", LinearLayout.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call instead of dereferencing the already-null returnClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMemberReturn = null;
    target.mMemberTitleName = null;
    target.mMemberListview = null;
    target.mMemberEtSearch2 = null;
    target.etLayoutNormalSearchText = null;
    target.tvLayoutNormalSearchSearch = null;
    target.llNormalSearch = null;
    target.layoutNormalEmpty = null;

    returnClickView.setOnClickListener(null);
    returnClickView = null;

    // Cleared last, so the null check above marks the binding as spent.
    this.target = null;
  }
}
