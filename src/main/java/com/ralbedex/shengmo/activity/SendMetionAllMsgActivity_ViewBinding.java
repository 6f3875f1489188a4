/*
 * Binds the return button, send button and text field of a SendMetionAllMsgActivity layout, and
 * forwards clicks on the two buttons to the activity's onClick. The same pattern is used as for
 * the dynamic screen: required lookups in the constructor, and a single unbind that nulls the
 * fields and removes both listeners.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SendMetionAllMsgActivity_ViewBinding<T extends SendMetionAllMsgActivity> implements Unbinder {
    protected T target;
    private View returnView;
    private View sendView;

    @UiThread
    public SendMetionAllMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If this id is missing or the view is not an ImageView, the lookup throws, so the layout
        // must contain it.
        view = Utils.findRequiredView(source, R.id.mSend_metion_return, "field 'mSendMetionReturn' and method 'onClick'");
        target.mSendMetionReturn = Utils.castView(view, R.id.mSend_metion_return, "field 'mSendMetionReturn'", ImageView.class);
        returnView = view;
        // Both listeners call target.onClick, so the activity distinguishes the return and send
        // buttons by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSend_metion_send, "field 'mSendMetionSend' and method 'onClick'");
        target.mSendMetionSend = Utils.castView(view, R.id.mSend_metion_send, "field 'mSendMetionSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSendMetionEdittext = Utils.findRequiredViewAsType(source, R.id.mSend_metion_edittext, "field 'mSendMetionEdittext'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is only null after a previous call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSendMetionReturn = null;
        target.mSendMetionSend = null;
        target.mSendMetionEdittext = null;

        // returnView and sendView remain usable here even though the target's fields were already
        // nulled above.
        returnView.setOnClickListener(null);
        returnView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
