/*
 * Binds the live-rule setting screen: two radio buttons, their radio group and a title text go
 * into activity fields, and the return view's clicks call the activity's no-argument onClick.
 * unbind clears these fields, removes that one listener and forgets the target, and may run only
 * once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class LiveRuleSettingActivity_ViewBinding<T extends LiveRuleSettingActivity> implements Unbinder {
    protected T target;

    /**
     * The return view has no field on the activity, so this is the only reference unbind can use
     * to detach its listener.
     */
    private View editNameReturnView;

    @UiThread
    public LiveRuleSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mdynamicdiction_Setting_all = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_all, "field 'mdynamicdiction_Setting_all'", RadioButton.class);
        target.mdynamicdiction_Setting_vip = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_vip, "field 'mdynamicdiction_Setting_vip'", RadioButton.class);
        // Each typed lookup fails at bind time if the id is absent or the view is not of the
        // stated class.
        target.mdynamicdiction_Setting_group = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_group, "field 'mdynamicdiction_Setting_group'", RadioGroup.class);
        target.tvDictionTitle = Utils.findRequiredViewAsType(source, R.id.tv_diction_title, "field 'tvDictionTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mEdit_name_return, "method 'onClick'");
        editNameReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Target is nulled at the end of unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mdynamicdiction_Setting_all = null;
        target.mdynamicdiction_Setting_vip = null;
        target.mdynamicdiction_Setting_group = null;
        target.tvDictionTitle = null;

        editNameReturnView.setOnClickListener(null);
        editNameReturnView = null;

        this.target = null;
    }
}
