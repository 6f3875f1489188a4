/*
 * Binds views of a FragmentDiscovery layout to the fragment's fields and sends their clicks to the
 * fragment's onClick, then undoes both in unbind. The constructor looks up eleven views by id in
 * the given root and stores each in a target field. For nine of them it also keeps a private
 * reference and attaches a debounced click listener. unbind clears the target fields, then
 * detaches the nine listeners through the private references, then drops the target; it can run
 * only once per instance.
 */
package com.ralbedex.shengmo.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class FragmentDiscovery_ViewBinding<T extends FragmentDiscovery> implements
    Unbinder {
  /**
   * The bound fragment; it is non-null from construction until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Private copies of the clickable views; unbind has already nulled the matching target fields
   * when it removes listeners, so it reaches the views through these.
   */
  private View mDiscoveryLl04View;

  private View mDiscoveryLl06View;

  private View mDiscoveryLl07View;

  private View mDiscoverBannerView;

  private View mDiscoverBannerCloseView;

  private View mDiscoveryAboutSmLl06View;

  private View mDiscoveryAboutSmLl05View;

  private View mDiscoveryAboutSmLl02View;

  private View mDiscoveryAboutSmLl07View;

  /**
   * Must run on the main thread, and source must hold every listed id with the expected type; any
   * failed lookup throws, so no binding object is returned.
   */
  @UiThread
  public FragmentDiscovery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // goes into the message, so a layout without mDiscovery_ll04 fails naming field
    // 'mDiscoveryLl04' and method 'onClick'.
    view = Utils.findRequiredView(source, R.id.mDiscovery_ll04, "field 'mDiscoveryLl04' and method 'onClick'");
    // castView checks that the found view is a PercentLinearLayout and throws naming the field
    // otherwise, so a mismatched layout is reported here and not later as a ClassCastException.
    target.mDiscoveryLl04 = Utils.castView(view, R.id.mDiscovery_ll04, "field 'mDiscoveryLl04'", PercentLinearLayout.class);
    mDiscoveryLl04View = view;
    // The listener calls the captured final parameter, not this.target, so it would still reach
    // the fragment after unbind unless it is removed; the debouncing base drops a repeat tap that
    // lands before the previous click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscovery_ll06, "field 'mDiscoveryLl06' and method 'onClick'");
    target.mDiscoveryLl06 = Utils.castView(view, R.id.mDiscovery_ll06, "field 'mDiscoveryLl06'", PercentLinearLayout.class);
    mDiscoveryLl06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscovery_ll07, "field 'mDiscoveryLl07' and method 'onClick'");
    target.mDiscoveryLl07 = Utils.castView(view, R.id.mDiscovery_ll07, "field 'mDiscoveryLl07'", PercentLinearLayout.class);
    mDiscoveryLl07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are bound in one step by findRequiredViewAsType, which combines
    // lookup and type check, and get no private copy because nothing has to be detached from them.
    target.mDiscoverName = Utils.findRequiredViewAsType(source, R.id.mDiscover_name, "field 'mDiscoverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDiscover_banner, "field 'mDiscoverBanner' and method 'onClick'");
    target.mDiscoverBanner = Utils.castView(view, R.id.mDiscover_banner, "field 'mDiscoverBanner'", ImageView.class);
    mDiscoverBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscover_banner_close, "field 'mDiscoverBannerClose' and method 'onClick'");
    target.mDiscoverBannerClose = Utils.castView(view, R.id.mDiscover_banner_close, "field 'mDiscoverBannerClose'", ImageView.class);
    mDiscoverBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mDiscoverBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mDiscover_banner_framlayout, "field 'mDiscoverBannerFramlayout'", PercentFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll06, "field 'mDiscoveryAboutSmLl06' and method 'onClick'");
    target.mDiscoveryAboutSmLl06 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll06, "field 'mDiscoveryAboutSmLl06'", PercentLinearLayout.class);
    mDiscoveryAboutSmLl06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll05, "field 'mDiscoveryAboutSmLl05' and method 'onClick'");
    target.mDiscoveryAboutSmLl05 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll05, "field 'mDiscoveryAboutSmLl05'", PercentLinearLayout.class);
    mDiscoveryAboutSmLl05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll02, "field 'mDiscoveryAboutSmLl02' and method 'onClick'");
    target.mDiscoveryAboutSmLl02 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll02, "field 'mDiscoveryAboutSmLl02'", PercentLinearLayout.class);
    mDiscoveryAboutSmLl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscoveryAboutSm_ll07, "field 'mDiscoveryAboutSmLl07' and method 'onClick'");
    target.mDiscoveryAboutSmLl07 = Utils.castView(view, R.id.mDiscoveryAboutSm_ll07, "field 'mDiscoveryAboutSmLl07'", PercentLinearLayout.class);
    mDiscoveryAboutSmLl07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call throws here before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDiscoveryLl04 = null;
    target.mDiscoveryLl06 = null;
    target.mDiscoveryLl07 = null;
    target.mDiscoverName = null;
    target.mDiscoverBanner = null;
    target.mDiscoverBannerClose = null;
    target.mDiscoverBannerFramlayout = null;
    target.mDiscoveryAboutSmLl06 = null;
    target.mDiscoveryAboutSmLl05 = null;
    target.mDiscoveryAboutSmLl02 = null;
    target.mDiscoveryAboutSmLl07 = null;

    // Each listener is removed before its private reference is dropped; reversing the pair would
    // leave nothing to call setOnClickListener on.
    mDiscoveryLl04View.setOnClickListener(null);
    mDiscoveryLl04View = null;
    mDiscoveryLl06View.setOnClickListener(null);
    mDiscoveryLl06View = null;
    mDiscoveryLl07View.setOnClickListener(null);
    mDiscoveryLl07View = null;
    mDiscoverBannerView.setOnClickListener(null);
    mDiscoverBannerView = null;
    mDiscoverBannerCloseView.setOnClickListener(null);
    mDiscoverBannerCloseView = null;
    mDiscoveryAboutSmLl06View.setOnClickListener(null);
    mDiscoveryAboutSmLl06View = null;
    mDiscoveryAboutSmLl05View.setOnClickListener(null);
    mDiscoveryAboutSmLl05View = null;
    mDiscoveryAboutSmLl02View.setOnClickListener(null);
    mDiscoveryAboutSmLl02View = null;
    mDiscoveryAboutSmLl07View.setOnClickListener(null);
    mDiscoveryAboutSmLl07View = null;

    // Cleared last, so the guard above trips only once every field and listener has been reset.
    this.target = null;
  }
}
