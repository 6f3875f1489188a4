/*
 * Binds the views of a fragment's layout to that fragment's fields and sends clicks on ten of
 * those views to one handler, then undoes all of it on unbind. The constructor finds each view in
 * the given source view by resource id and casts it to the field's type. For each clickable view
 * it keeps the view in a private field and attaches a debouncing listener that calls
 * target.onViewClicked. unbind() is meant to follow the constructor exactly once: it nulls every
 * bound field, detaches every stored listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.ralbedex.shengmo.fragment.mainfragment;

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

/**
 * The bound T must be FragmentCommonWealth or a subclass, so this binding can assign its view
 * fields directly and call its onViewClicked(View) method; the target is held from construction
 * until unbind.
 */
public class FragmentCommonWealth_ViewBinding<T extends FragmentCommonWealth> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() treats null here as the sign that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the other nine private View fields exist only so unbind() can remove the click
   * listeners later; the matching fields on the target are cleared separately.
   */
  private View viewChatLl01;

  private View viewChatLl02;

  private View viewChatLl03;

  private View viewChatLl04;

  private View viewCellphone;

  private View viewTelephone;

  private View viewMoreNews;

  private View viewMoreProblems;

  private View viewTopNew;

  private View viewQQ;

  /**
   * Runs on the UI thread with the fragment's inflated root as source. Every lookup is "required",
   * so if the layout lacks one of these ids, or the view there is not of the expected class,
   * binding stops with an exception instead of leaving a null field.
   */
  @UiThread
  public FragmentCommonWealth_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, since its raw reference is needed for the
    // listener and the private field as well as for the cast.
    View view;
    target.mFragmentDiscoveryGridview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_gridview, "field 'mFragmentDiscoveryGridview'", MyGridview.class);
    target.mCommenWealthIcon01 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon01, "field 'mCommenWealthIcon01'", ImageView.class);
    target.mCommenWealthName01 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name01, "field 'mCommenWealthName01'", TextView.class);
    // Clickable views are found and cast in two steps; the description string names both the field
    // and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll01, "field 'mCommenWealthChatLl01' and method 'onViewClicked'");
    target.mCommenWealthChatLl01 = Utils.castView(view, R.id.mCommenWealth_chat_ll01, "field 'mCommenWealthChatLl01'", PercentLinearLayout.class);
    viewChatLl01 = view;
    // Every one of the ten listeners calls the same onViewClicked, so the fragment must tell the
    // sources apart by clickedView's id. The anonymous class captures target, which keeps the
    // fragment reachable from the view until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCommenWealthIcon02 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon02, "field 'mCommenWealthIcon02'", ImageView.class);
    target.mCommenWealthName02 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name02, "field 'mCommenWealthName02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll02, "field 'mCommenWealthChatLl02' and method 'onViewClicked'");
    target.mCommenWealthChatLl02 = Utils.castView(view, R.id.mCommenWealth_chat_ll02, "field 'mCommenWealthChatLl02'", PercentLinearLayout.class);
    viewChatLl02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCommenWealthIcon03 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon03, "field 'mCommenWealthIcon03'", ImageView.class);
    target.mCommenWealthName03 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name03, "field 'mCommenWealthName03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll03, "field 'mCommenWealthChatLl03' and method 'onViewClicked'");
    target.mCommenWealthChatLl03 = Utils.castView(view, R.id.mCommenWealth_chat_ll03, "field 'mCommenWealthChatLl03'", PercentLinearLayout.class);
    viewChatLl03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCommenWealthIcon04 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_icon04, "field 'mCommenWealthIcon04'", ImageView.class);
    target.mCommenWealthName04 = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_name04, "field 'mCommenWealthName04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_chat_ll04, "field 'mCommenWealthChatLl04' and method 'onViewClicked'");
    target.mCommenWealthChatLl04 = Utils.castView(view, R.id.mCommenWealth_chat_ll04, "field 'mCommenWealthChatLl04'", PercentLinearLayout.class);
    viewChatLl04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; no click listener is set on this container.
    target.mCommenWealthChatAllLl = Utils.findRequiredViewAsType(source, R.id.mCommenWealth_chat_all_ll, "field 'mCommenWealthChatAllLl'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_cellphone, "field 'mCommenWealthCellphone' and method 'onViewClicked'");
    target.mCommenWealthCellphone = Utils.castView(view, R.id.mCommenWealth_cellphone, "field 'mCommenWealthCellphone'", TextView.class);
    viewCellphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommenWealth_telephone, "field 'mCommenWealthTelephone' and method 'onViewClicked'");
    target.mCommenWealthTelephone = Utils.castView(view, R.id.mCommenWealth_telephone, "field 'mCommenWealthTelephone'", TextView.class);
    viewTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the chat rows, this clickable row is cast to a plain LinearLayout, so the target
    // field must be declared with a compatible type.
    view = Utils.findRequiredView(source, R.id.ll_morenews, "field 'll_morenews' and method 'onViewClicked'");
    target.ll_morenews = Utils.castView(view, R.id.ll_morenews, "field 'll_morenews'", LinearLayout.class);
    viewMoreNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moreproblems, "field 'll_moreproblems' and method 'onViewClicked'");
    target.ll_moreproblems = Utils.castView(view, R.id.ll_moreproblems, "field 'll_moreproblems'", LinearLayout.class);
    viewMoreProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These five views are field-only bindings with no click handling; the lists, grids and banner
    // are filled by the fragment itself.
    target.mFragmentDiscoveryFramlayout = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_framlayout, "field 'mFragmentDiscoveryFramlayout'", PercentFrameLayout.class);
    target.mFragmentDiscoveryRecyclerview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_recyclerview, "field 'mFragmentDiscoveryRecyclerview'", RecyclerView.class);
    target.mFragmentDiscoveryListview = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_listview, "field 'mFragmentDiscoveryListview'", MyListView.class);
    target.mFragmentDiscoveryGridview02 = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_gridview02, "field 'mFragmentDiscoveryGridview02'", MyGridview.class);
    target.mFragmentDiscoveryBanner01 = Utils.findRequiredViewAsType(source, R.id.mFragmentDiscovery_banner01, "field 'mFragmentDiscoveryBanner01'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_topnew, "field 'tv_topnew' and method 'onViewClicked'");
    target.tv_topnew = Utils.castView(view, R.id.tv_topnew, "field 'tv_topnew'", TextView.class);
    viewTopNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; clicks in this area reach the fragment only through tv_topnew's
    // listener above.
    target.ll_topnew = Utils.findRequiredViewAsType(source, R.id.ll_topnew, "field 'll_topnew'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mCommenWealth_QQ, "field 'mCommenWealthQQ' and method 'onViewClicked'");
    target.mCommenWealthQQ = Utils.castView(view, R.id.mCommenWealth_QQ, "field 'mCommenWealthQQ'", TextView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the field clearing work on one reference while
    // this.target is cleared only at the end.
    T target = this.target;
    // Thrown on a second call: after the first call target is null, so clearing twice is treated
    // as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected; fragment
    // code that touches these fields after unbind() will find null.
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

    // Removing each listener breaks the link from the view to the anonymous listener and through
    // it to the fragment; the private field is then nulled so this binding holds no views either.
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
    viewMoreNews.setOnClickListener(null);
    viewMoreNews = null;
    viewMoreProblems.setOnClickListener(null);
    viewMoreProblems = null;
    viewTopNew.setOnClickListener(null);
    viewTopNew = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;

    // Cleared last, so the guard at the top only trips once every field and listener above has
    // been released.
    this.target = null;
  }
}
