/*
 * Wires views from an inflated layout into a RedWomenCenterOne fragment with ButterKnife, and
 * undoes that wiring on unbind. The constructor looks up each required view by id, casts it,
 * stores it on the target and attaches click listeners. Two text views share one click handler,
 * which receives the clicked view so it can tell them apart. Construct once per inflated layout on
 * the UI thread, and call unbind exactly once.
 */
package com.ralbedex.shengmo.fragment.redwomenfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class RedWomenCenterOne_ViewBinding<T extends RedWomenCenterOne> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the matching target field is cleared
   * separately.
   */
  private View telephoneView;

  private View phoneView;

  @UiThread
  public RedWomenCenterOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent from source; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_telephone, "field 'mRedwomenPersonCenterTelephone' and method 'onViewClicked'");
    target.mRedwomenPersonCenterTelephone = Utils.castView(view, R.id.mRedwomen_person_center_telephone, "field 'mRedwomenPersonCenterTelephone'", TextView.class);
    telephoneView = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread runs its next
    // message, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRedwomen_person_center_phone, "field 'mRedwomenPersonCenterPhone' and method 'onViewClicked'");
    target.mRedwomenPersonCenterPhone = Utils.castView(view, R.id.mRedwomen_person_center_phone, "field 'mRedwomenPersonCenterPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlvServiceInfo = Utils.findRequiredViewAsType(source, R.id.rlv_service_info, "field 'rlvServiceInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before it could dereference the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRedwomenPersonCenterTelephone = null;
    target.mRedwomenPersonCenterPhone = null;
    target.rlvServiceInfo = null;

    telephoneView.setOnClickListener(null);
    telephoneView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    this.target = null;
  }
}
