/*
 * Binds thirteen view fields of a GzFsHyActivity from its layout and sends clicks on six of them
 * to the activity's single onClick method. The constructor handles clickable views in two steps:
 * it finds each view, casts it into the target field, remembers it privately and attaches a
 * debouncing listener. Views that only need a field are found and cast in one call. unbind undoes
 * this in a fixed order: it nulls the thirteen fields, detaches the six listeners through the
 * private references, and finally clears target so a repeat call fails.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class GzFsHyActivity_ViewBinding<T extends GzFsHyActivity> implements Unbinder {
  protected T target;

  /**
   * There is one private reference for each clickable view, six in all, and unbind is their only
   * reader.
   */
  private View seeReturnView;

  private View gzFsHyGzView;

  private View gzFsHyBqView;

  private View gzFsHyFsView;

  private View labelDefaultsView;

  private View gzFsHyHyView;

  @UiThread
  public GzFsHyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable, so each clickable view is looked up once and then used both for the
    // field cast and for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mSee_return, "field 'mSeeReturn' and method 'onClick'");
    target.mSeeReturn = Utils.castView(view, R.id.mSee_return, "field 'mSeeReturn'", ImageView.class);
    seeReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGzFsHy_gz, "field 'mGzFsHyGz' and method 'onClick'");
    target.mGzFsHyGz = Utils.castView(view, R.id.mGzFsHy_gz, "field 'mGzFsHyGz'", TextView.class);
    gzFsHyGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no click handler, so they need no private reference and unbind only nulls
    // their fields.
    target.mGzFsHy_biaoqian = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_biaoqian, "field 'mGzFsHy_biaoqian'", ImageView.class);
    target.mGzFsHyGzDian = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_gz_dian, "field 'mGzFsHyGzDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mGzFsHy_bq, "field 'mGzFsHy_bq' and method 'onClick'");
    target.mGzFsHy_bq = Utils.castView(view, R.id.mGzFsHy_bq, "field 'mGzFsHy_bq'", TextView.class);
    gzFsHyBqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGzFsHy_fs, "field 'mGzFsHyFs' and method 'onClick'");
    target.mGzFsHyFs = Utils.castView(view, R.id.mGzFsHy_fs, "field 'mGzFsHyFs'", TextView.class);
    gzFsHyFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_labeldefaults follows the same pattern as the tab text views and also sends its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_labeldefaults, "field 'tv_labeldefaults' and method 'onClick'");
    target.tv_labeldefaults = Utils.castView(view, R.id.tv_labeldefaults, "field 'tv_labeldefaults'", TextView.class);
    labelDefaultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGzFsHyFsDian = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_fs_dian, "field 'mGzFsHyFsDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mGzFsHy_hy, "field 'mGzFsHyHy' and method 'onClick'");
    target.mGzFsHyHy = Utils.castView(view, R.id.mGzFsHy_hy, "field 'mGzFsHyHy'", TextView.class);
    gzFsHyHyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGzFsHyHyDian = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_hy_dian, "field 'mGzFsHyHyDian'", ImageView.class);
    // Both layouts are cast to PercentRelativeLayout from the zhy percent support library, so
    // changing their XML type without changing this class makes the cast fail at bind time.
    target.mGzFsHy_hy_bq = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_hy_bq, "field 'mGzFsHy_hy_bq'", PercentRelativeLayout.class);
    target.mGzFsHyHyLl = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_hy_ll, "field 'mGzFsHyHyLl'", PercentRelativeLayout.class);
    target.mGzFsHyViewpager = Utils.findRequiredViewAsType(source, R.id.mGzFsHy_viewpager, "field 'mGzFsHyViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard stops a second unbind before it reaches the private view references, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeeReturn = null;
    target.mGzFsHyGz = null;
    target.mGzFsHy_biaoqian = null;
    target.mGzFsHyGzDian = null;
    target.mGzFsHy_bq = null;
    target.mGzFsHyFs = null;
    target.tv_labeldefaults = null;
    target.mGzFsHyFsDian = null;
    target.mGzFsHyHy = null;
    target.mGzFsHyHyDian = null;
    target.mGzFsHy_hy_bq = null;
    target.mGzFsHyHyLl = null;
    target.mGzFsHyViewpager = null;

    // The listeners are detached after the fields are nulled, because the private references still
    // reach the views even though the target's fields no longer do.
    seeReturnView.setOnClickListener(null);
    seeReturnView = null;
    gzFsHyGzView.setOnClickListener(null);
    gzFsHyGzView = null;
    gzFsHyBqView.setOnClickListener(null);
    gzFsHyBqView = null;
    gzFsHyFsView.setOnClickListener(null);
    gzFsHyFsView = null;
    labelDefaultsView.setOnClickListener(null);
    labelDefaultsView = null;
    gzFsHyHyView.setOnClickListener(null);
    gzFsHyHyView = null;

    // target is cleared last, so a repeat call hits the guard above instead of failing partway
    // through.
    this.target = null;
  }
}
