/*
 * Wires a fragment's views to its fields and routes its taps. The constructor looks up each
 * required view by id in the given root, stores it on the target, and attaches debounced listeners
 * that call the target's onViewClicked. unbind reverses all of this and can run only once.
 */
package com.ralbedex.shengmo.fragment.mypursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;

public class FragmentPresent_ViewBinding<T extends FragmentPresent> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View mMypresentTixianView;

  /**
   * The fragment has no field for this view, so this reference is the only way unbind can reach it
   * to detach its listener.
   */
  private View mMypresentLuwuduiView;

  @UiThread
  public FragmentPresent_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id, naming the field in the message, so a
    // layout without one of these views fails here rather than later through a null field.
    target.mMypresentCount = Utils.findRequiredViewAsType(source, R.id.mMypresent_count, "field 'mMypresentCount'", TextView.class);
    target.mMypresentMoudou = Utils.findRequiredViewAsType(source, R.id.mMypresent_Moudou, "field 'mMypresentMoudou'", TextView.class);
    target.mMypresentkyMoudou = Utils.findRequiredViewAsType(source, R.id.mMypresent_kyMoudou, "field 'mMypresentkyMoudou'", TextView.class);
    target.mMypresentmfMoudou = Utils.findRequiredViewAsType(source, R.id.mMypresent_mfMoudou, "field 'mMypresentmfMoudou'", TextView.class);
    target.mMypresent_yyMoudou = Utils.findRequiredViewAsType(source, R.id.mMypresent_yyMoudou, "field 'mMypresent_yyMoudou'", TextView.class);
    target.mMypresentGridview = Utils.findRequiredViewAsType(source, R.id.mMypresent_gridview, "field 'mMypresentGridview'", MyGridview.class);
    target.mMypresent_tdnum = Utils.findRequiredViewAsType(source, R.id.mMypresent_tdnum, "field 'mMypresent_tdnum'", TextView.class);
    target.mMypresent_tdmodou = Utils.findRequiredViewAsType(source, R.id.mMypresent_tdmodou, "field 'mMypresent_tdmodou'", TextView.class);
    // A single lookup serves both the typed field and the listener, so the view detached in unbind
    // is the same view bound here.
    view = Utils.findRequiredView(source, R.id.mMypresent_tixian, "field 'mMypresentTixian' and method 'onViewClicked'");
    target.mMypresentTixian = Utils.castView(view, R.id.mMypresent_tixian, "field 'mMypresentTixian'", ImageView.class);
    mMypresentTixianView = view;
    // Both clickable views share one handler, so onViewClicked has to tell them apart from the
    // view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMypresent_luwudui, "method 'onViewClicked'");
    mMypresentLuwuduiView = view;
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
    // A second call finds target null and throws before it can reach the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMypresentCount = null;
    target.mMypresentMoudou = null;
    target.mMypresentkyMoudou = null;
    target.mMypresentmfMoudou = null;
    target.mMypresent_yyMoudou = null;
    target.mMypresentGridview = null;
    target.mMypresent_tdnum = null;
    target.mMypresent_tdmodou = null;
    target.mMypresentTixian = null;

    // Removing the listeners drops their hold on target, so these views no longer keep the
    // fragment reachable.
    mMypresentTixianView.setOnClickListener(null);
    mMypresentTixianView = null;
    mMypresentLuwuduiView.setOnClickListener(null);
    mMypresentLuwuduiView = null;

    this.target = null;
  }
}
