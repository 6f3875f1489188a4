/*
 * Binds the pattern-lock screen's message text and its forget text into the activity, and sends
 * debounced clicks on the forget text to the activity's onClick. unbind clears both fields,
 * removes the listener and forgets the target, and throws if called twice.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class Lock9ViewActivity_ViewBinding<T extends Lock9ViewActivity> implements Unbinder {
    protected T target;

    private View lock9ViewForgetView;

    @UiThread
    public Lock9ViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lock9ViewTv = Utils.findRequiredViewAsType(source, R.id.lock_9_view_tv, "field 'lock9ViewTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lock_9_view_forget, "field 'lock9ViewForget' and method 'onClick'");
        target.lock9ViewForget = Utils.castView(view, R.id.lock_9_view_forget, "field 'lock9ViewForget'", TextView.class);
        // Stored separately so unbind can detach the listener after the activity field is nulled.
        lock9ViewForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on; onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lock9ViewTv = null;
        target.lock9ViewForget = null;

        lock9ViewForgetView.setOnClickListener(null);
        lock9ViewForgetView = null;

        this.target = null;
    }
}
