/*
 * Binds views from a CommonActivity layout to the activity's fields and sends clicks on five of
 * them to the activity's single onClick, then undoes all of it in unbind. The constructor looks up
 * each view by id in source. It keeps its own reference to each clickable view so that unbind can
 * detach the listeners. unbind may run only once per binding, because it clears target at the end
 * and a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class CommonActivity_ViewBinding<T extends CommonActivity> implements Unbinder {
  protected T target;

  /**
   * Separate references to the clickable views, so their listeners can still be removed after the
   * target's fields are nulled.
   */
  private View viewNormalTitleBack;

  private View viewClearCache;

  private View viewClearConversationHistory;

  private View viewLiveTextSize;

  private View viewCancelAccount;

  @UiThread
  public CommonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack' and method 'onClick'");
    target.ivNormalTitleBack = Utils.castView(view, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    viewNormalTitleBack = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // target.onClick, which tells the views apart by the v passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no extra reference is stored for
    // them.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_conversation_history, "field 'llClearConversationHistory' and method 'onClick'");
    target.llClearConversationHistory = Utils.castView(view, R.id.ll_clear_conversation_history, "field 'llClearConversationHistory'", LinearLayout.class);
    viewClearConversationHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLiveTextSize = Utils.findRequiredViewAsType(source, R.id.tv_live_text_size, "field 'tvLiveTextSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_text_size, "field 'llLiveTextSize' and method 'onClick'");
    target.llLiveTextSize = Utils.castView(view, R.id.ll_live_text_size, "field 'llLiveTextSize'", LinearLayout.class);
    viewLiveTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "field 'llCancelAccount' and method 'onClick'");
    target.llCancelAccount = Utils.castView(view, R.id.ll_cancel_account, "field 'llCancelAccount'", LinearLayout.class);
    viewCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last three views are bound for display only and have nothing to detach in unbind.
    target.cbSynchronize = Utils.findRequiredViewAsType(source, R.id.cb_synchronize, "field 'cbSynchronize'", CheckBox.class);
    target.llSynchronizeDynamic = Utils.findRequiredViewAsType(source, R.id.ll_synchronize_dynamic, "field 'llSynchronizeDynamic'", LinearLayout.class);
    target.llPageIntro = Utils.findRequiredViewAsType(source, R.id.ll_page_intro, "field 'llPageIntro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the view hierarchy.
    target.ivNormalTitleBack = null;
    target.tvCache = null;
    target.llClearCache = null;
    target.llClearConversationHistory = null;
    target.tvLiveTextSize = null;
    target.llLiveTextSize = null;
    target.llCancelAccount = null;
    target.cbSynchronize = null;
    target.llSynchronizeDynamic = null;
    target.llPageIntro = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable.
    viewNormalTitleBack.setOnClickListener(null);
    viewNormalTitleBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewClearConversationHistory.setOnClickListener(null);
    viewClearConversationHistory = null;
    viewLiveTextSize.setOnClickListener(null);
    viewLiveTextSize = null;
    viewCancelAccount.setOnClickListener(null);
    viewCancelAccount = null;

    // This is cleared last so that a repeat call fails the null check above instead of touching
    // already-cleared views.
    this.target = null;
  }
}
