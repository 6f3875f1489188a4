/*
 * Binds ActivityCommonWealth's views to its fields when the constructor runs, and undoes the
 * binding in unbind. The constructor fills 26 target fields, in layout order. Ten of them also get
 * a debounced click listener, and every one of those listeners calls the same
 * target.onViewClicked(v). The target must therefore tell the clicked view apart by its id. Each
 * clickable view is also kept in a private field so unbind can detach its listener, and unbind may
 * run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;
import com.ralbedex.shengmo.customview.MyListView;
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ActivityCommonWealth_ViewBinding<T extends ActivityCommonWealth> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds one clickable view, only so unbind can clear its listener;
   * display-only views get no such field.
   */
  private View viewChatLl01;

  private View viewChatLl02;

  private View viewChatLl03;

  private View viewChatLl04;

  private View viewCellphone;

  private View viewTelephone;

  private View viewMorenews;

  private View viewMoreproblems;

  private View viewTopnew;

  private View viewQQ;

  @UiThread
  public ActivityCommonWealth_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for every clickable lookup: the view is found, cast into the
    // target field, stored here, and then given its listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step and fails if the id is missing or the
    // view has a different type.
    target.mFragmentDiscoveryGridview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_gridview, "field 'mFragmentDiscoveryGridview'", MyGridview.class);
    target.mCommenWealthIcon01 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon01, "field 'mCommenWealthIcon01'", ImageView.class);
    target.mCommenWealthName01 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name01, "field 'mCommenWealthName01'", TextView.class);
    // Four chat entries follow one pattern: an icon, a name text and a clickable
    // PercentLinearLayout container; only the container receives clicks.
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll01, "field 'mCommenWealthChatLl01' and method 'onViewClicked'");
    target.mCommenWealthChatLl01 = Utils.castView(view, R.id.mCommenWealth_chat_ll01, "field 'mCommenWealthChatLl01'", PercentLinearLayout.class);
    viewChatLl01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this one method, so adding a clickable view means handling its id
        // there as well.
        target.onViewClicked(v);
      }
    });
    target.mCommenWealthIcon02 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon02, "field 'mCommenWealthIcon02'", ImageView.class);
    target.mCommenWealthName02 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name02, "field 'mCommenWealthName02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll02, "field 'mCommenWealthChatLl02' and method 'onViewClicked'");
    target.mCommenWealthChatLl02 = Utils.castView(view, R.id.mCommenWealth_chat_ll02, "field 'mCommenWealthChatLl02'", PercentLinearLayout.class);
    viewChatLl02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommenWealthIcon03 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon03, "field 'mCommenWealthIcon03'", ImageView.class);
    target.mCommenWealthName03 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name03, "field 'mCommenWealthName03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll03, "field 'mCommenWealthChatLl03' and method 'onViewClicked'");
    target.mCommenWealthChatLl03 = Utils.castView(view, R.id.mCommenWealth_chat_ll03, "field 'mCommenWealthChatLl03'", PercentLinearLayout.class);
    viewChatLl03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommenWealthIcon04 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon04, "field 'mCommenWealthIcon04'", ImageView.class);
    target.mCommenWealthName04 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name04, "field 'mCommenWealthName04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll04, "field 'mCommenWealthChatLl04' and method 'onViewClicked'");
    target.mCommenWealthChatLl04 = Utils.castView(view, R.id.mCommenWealth_chat_ll04, "field 'mCommenWealthChatLl04'", PercentLinearLayout.class);
    viewChatLl04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wrapper around the four chat entries is bound for display only and has no listener.
    target.mCommenWealthChatAllLl = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_chat_all_ll, "field 'mCommenWealthChatAllLl'", PercentLinearLayout.class);
    // Both phone text views are clickable and report themselves as v, so the target can tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.mCommenWealth_cellphone, "field 'mCommenWealthCellphone' and method 'onViewClicked'");
    target.mCommenWealthCellphone = Utils.castView(view, R.id.mCommenWealth_cellphone, "field 'mCommenWealthCellphone'", TextView.class);
    viewCellphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommenWealth_telephone, "field 'mCommenWealthTelephone' and method 'onViewClicked'");
    target.mCommenWealthTelephone = Utils.castView(view, R.id.mCommenWealth_telephone, "field 'mCommenWealthTelephone'", TextView.class);
    viewTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two "more" rows are LinearLayouts that each pass themselves to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_morenews, "field 'll_morenews' and method 'onViewClicked'");
    target.ll_morenews = Utils.castView(view, R.id.ll_morenews, "field 'll_morenews'", LinearLayout.class);
    viewMorenews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moreproblems, "field 'll_moreproblems' and method 'onViewClicked'");
    target.ll_moreproblems = Utils.castView(view, R.id.ll_moreproblems, "field 'll_moreproblems'", LinearLayout.class);
    viewMoreproblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views (frame, recycler, list, second grid and banner) are lookups only; any
    // behaviour they have is set up by the target.
    target.mFragmentDiscoveryFramlayout = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_framlayout, "field 'mFragmentDiscoveryFramlayout'", PercentFrameLayout.class);
    target.mFragmentDiscoveryRecyclerview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_recyclerview, "field 'mFragmentDiscoveryRecyclerview'", RecyclerView.class);
    target.mFragmentDiscoveryListview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_listview, "field 'mFragmentDiscoveryListview'", MyListView.class);
    target.mFragmentDiscoveryGridview02 = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_gridview02, "field 'mFragmentDiscoveryGridview02'", MyGridview.class);
    target.mFragmentDiscoveryBanner01 = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_banner01, "field 'mFragmentDiscoveryBanner01'", Banner.class);
    // tv_topnew is clickable but its container ll_topnew, bound just after it, is not, so taps
    // outside the text do nothing here.
    view = Utils.findRequiredView(source, R.id.tv_topnew, "field 'tv_topnew' and method 'onViewClicked'");
    target.tv_topnew = Utils.castView(view, R.id.tv_topnew, "field 'tv_topnew'", TextView.class);
    viewTopnew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_topnew = Utils.findRequiredViewAsType(source, R.id.ll_topnew, "field 'll_topnew'", LinearLayout.class);
    // The last clickable view; its field must also be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.mCommenWealth_QQ, "field 'mCommenWealthQQ' and method 'onViewClicked'");
    target.mCommenWealthQQ = Utils.castView(view, R.id.mCommenWealth_QQ, "field 'mCommenWealthQQ'", TextView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call cleared target; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all 26 fields drops the target's references to the view tree; a field used after
    // this point is null.
    target.mFragmentDiscoveryGridview = null;
    target.mCommenWealthIcon01 = null;
    target.mCommenWealthName01 = null;
    target.mCommenWealthChatLl01 = null;
    target.mCommenWealthIcon02 = null;
    target.mCommenWealthName02 = null;
    target.mCommenWealthChatLl02 = null;
    target.mCommenWealthIcon03 = null;
    target.mCommenWealthName03 = null;
    target.mCommenWealthChatLl03 = null;
    target.mCommenWealthIcon04 = null;
    target.mCommenWealthName04 = null;
    target.mCommenWealthChatLl04 = null;
    target.mCommenWealthChatAllLl = null;
    target.mCommenWealthCellphone = null;
    target.mCommenWealthTelephone = null;
    target.ll_morenews = null;
    target.ll_moreproblems = null;
    target.mFragmentDiscoveryFramlayout = null;
    target.mFragmentDiscoveryRecyclerview = null;
    target.mFragmentDiscoveryListview = null;
    target.mFragmentDiscoveryGridview02 = null;
    target.mFragmentDiscoveryBanner01 = null;
    target.tv_topnew = null;
    target.ll_topnew = null;
    target.mCommenWealthQQ = null;

    // Each listener captures target, so detaching all ten keeps the views from holding the
    // activity after unbinding.
    viewChatLl01.setOnClickListener(null);
    viewChatLl01 = null;
    viewChatLl02.setOnClickListener(null);
    viewChatLl02 = null;
    viewChatLl03.setOnClickListener(null);
    viewChatLl03 = null;
    viewChatLl04.setOnClickListener(null);
    viewChatLl04 = null;
    viewCellphone.setOnClickListener(null);
    viewCellphone = null;
    viewTelephone.setOnClickListener(null);
    viewTelephone = null;
    viewMorenews.setOnClickListener(null);
    viewMorenews = null;
    viewMoreproblems.setOnClickListener(null);
    viewMoreproblems = null;
    viewTopnew.setOnClickListener(null);
    viewTopnew = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;

    // Cleared last, so a later unbind call fails at the check above.
    this.target = null;
  }
}
