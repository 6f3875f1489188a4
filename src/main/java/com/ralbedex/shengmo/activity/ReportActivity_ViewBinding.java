/*
 * Binds ReportActivity's layout views to its fields with Butter Knife and sends clicks on four of
 * them to the activity's onClick(View). The constructor finds and casts every view by id and
 * stores each one on the target. It also keeps the four clickable views in private fields, so
 * unbind can detach their listeners after nulling the target's fields. Binding must come before
 * the activity uses these fields, and unbind may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {

  protected T target;

  /**
   * Held for unbind, along with fujiaView, uploadView and tijiaoView. Each is the same object as
   * the matching target field.
   */
  private View returnView;

  private View fujiaView;

  private View uploadView;

  private View tijiaoView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. castView then throws if the view is not an ImageView, and both
    // messages name the field.
    view = Utils.findRequiredView(source, R.id.mReport_return, "field 'mReportReturn' and method 'onClick'");
    target.mReportReturn = Utils.castView(view, R.id.mReport_return, "field 'mReportReturn'", ImageView.class);
    returnView = view;
    // The debounced listener drops a click that arrives while the previous one is still pending.
    // All four listeners call the same onClick, so the activity must branch on the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mReportRb01 = Utils.findRequiredViewAsType(source, R.id.mReport_rb01, "field 'mReportRb01'", RadioButton.class);
    target.mReportRb02 = Utils.findRequiredViewAsType(source, R.id.mReport_rb02, "field 'mReportRb02'", RadioButton.class);
    target.mReportRb03 = Utils.findRequiredViewAsType(source, R.id.mReport_rb03, "field 'mReportRb03'", RadioButton.class);
    target.mReportRb04 = Utils.findRequiredViewAsType(source, R.id.mReport_rb04, "field 'mReportRb04'", RadioButton.class);
    target.mReportRb05 = Utils.findRequiredViewAsType(source, R.id.mReport_rb05, "field 'mReportRb05'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.mRepor_fujia, "field 'mReporFujia' and method 'onClick'");
    target.mReporFujia = Utils.castView(view, R.id.mRepor_fujia, "field 'mReporFujia'", TextView.class);
    fujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mReporPhotocount = Utils.findRequiredViewAsType(source, R.id.mRepor_photocount, "field 'mReporPhotocount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRepor_ll_upload, "field 'mReporLlUpload' and method 'onClick'");
    // The upload view is bound as a PercentLinearLayout, yet its clicks are forwarded the same way
    // as the buttons' clicks.
    target.mReporLlUpload = Utils.castView(view, R.id.mRepor_ll_upload, "field 'mReporLlUpload'", PercentLinearLayout.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound with its library type, so a mismatched view in the layout throws here.
    target.mReportAddPhotos = Utils.findRequiredViewAsType(source, R.id.mReport_add_photos, "field 'mReportAddPhotos'", BGASortableNinePhotoLayout.class);
    target.mReportRg = Utils.findRequiredViewAsType(source, R.id.mReport_rg, "field 'mReportRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mReport_tijiao, "field 'mReportTijiao' and method 'onClick'");
    target.mReportTijiao = Utils.castView(view, R.id.mReport_tijiao, "field 'mReportTijiao'", Button.class);
    tijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReportReturn = null;
    target.mReportRb01 = null;
    target.mReportRb02 = null;
    target.mReportRb03 = null;
    target.mReportRb04 = null;
    target.mReportRb05 = null;
    target.mReporFujia = null;
    target.mReporPhotocount = null;
    target.mReporLlUpload = null;
    target.mReportAddPhotos = null;
    target.mReportRg = null;
    target.mReportTijiao = null;

    // Detaching goes through the saved views because the target fields were nulled just above.
    // Each listener captures target, so leaving it attached would keep the activity reachable from
    // the view.
    returnView.setOnClickListener(null);
    returnView = null;
    fujiaView.setOnClickListener(null);
    fujiaView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;

    this.target = null;
  }
}
