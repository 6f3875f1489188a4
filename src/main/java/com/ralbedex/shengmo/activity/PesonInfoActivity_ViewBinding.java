/*
 * Connects the person-info layout to a PesonInfoActivity. The constructor looks up twelve views by
 * id under source and stores each one in a field of the target. It attaches click listeners to
 * seven of them, and every one of those forwards the tap to target.onViewClicked(View). unbind()
 * undoes this: it nulls the twelve fields, detaches the seven listeners and drops the target, and
 * a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PesonInfoActivity_ViewBinding<T extends PesonInfoActivity> implements Unbinder {
    /**
     * Set from construction until unbind(), which uses null here to mark the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Each *ClickView field keeps the view that got a listener, so unbind() can detach it without
     * looking it up again.
     */
    private View returnClickView;

    private View sandianClickView;

    private View editClickView;

    private View sendDynamicClickView;

    private View presentClickView;

    private View guanzhuClickView;

    private View chatClickView;

    @UiThread
    public PesonInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mPersonInfo_return, "field 'mPersonInfoReturn' and method 'onViewClicked'");
        // castView throws if the widget under this id is not an ImageView; the description string
        // only feeds that error message.
        target.mPersonInfoReturn = Utils.castView(view, R.id.mPersonInfo_return, "field 'mPersonInfoReturn'", ImageView.class);

        returnClickView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven buttons share this handler, so onViewClicked must tell them apart by
                // v's id. A tap on mPersonInfo_chat arrives with the chat ImageView as v.
                target.onViewClicked(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.mPersonInfo_sandian, "field 'mPersonInfoSandian' and method 'onViewClicked'");
        target.mPersonInfoSandian = Utils.castView(view, R.id.mPersonInfo_sandian, "field 'mPersonInfoSandian'", ImageView.class);

        sandianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        // Views with no click handling are found and cast in one call and get no *ClickView field.
        target.mPersonInfoTitle = Utils.findRequiredViewAsType(source, R.id.mPersonInfo_title, "field 'mPersonInfoTitle'", PercentRelativeLayout.class);

        target.mPersonInfoListview = Utils.findRequiredViewAsType(source, R.id.mPersonInfo_listview, "field 'mPersonInfoListview'", ListView.class);

        target.mPersonInfoBottomLl = Utils.findRequiredViewAsType(source, R.id.mPersonInfo_bottom_ll, "field 'mPersonInfoBottomLl'", PercentLinearLayout.class);

        target.activityPesonInfo = Utils.findRequiredViewAsType(source, R.id.activity_peson_info, "field 'activityPesonInfo'", PercentRelativeLayout.class);

        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);

        view = Utils.findRequiredView(source, R.id.mPersonInfo_edit, "field 'mPersonInfoEdit' and method 'onViewClicked'");
        target.mPersonInfoEdit = Utils.castView(view, R.id.mPersonInfo_edit, "field 'mPersonInfoEdit'", ImageView.class);

        editClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.mPersonInfo_sendDynamic, "field 'mPersonInfoSendDynamic' and method 'onViewClicked'");
        target.mPersonInfoSendDynamic = Utils.castView(view, R.id.mPersonInfo_sendDynamic, "field 'mPersonInfoSendDynamic'", ImageView.class);

        sendDynamicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.mPersonInfo_present, "field 'mPersonInfoPresent' and method 'onViewClicked'");
        target.mPersonInfoPresent = Utils.castView(view, R.id.mPersonInfo_present, "field 'mPersonInfoPresent'", ImageView.class);

        presentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.mPersonInfo_guanzhu, "field 'mPersonInfoGuanzhu' and method 'onViewClicked'");
        target.mPersonInfoGuanzhu = Utils.castView(view, R.id.mPersonInfo_guanzhu, "field 'mPersonInfoGuanzhu'", ImageView.class);

        guanzhuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });

        view = Utils.findRequiredView(source, R.id.mPersonInfo_chat, "field 'mPersonInfoChat' and method 'onViewClicked'");
        target.mPersonInfoChat = Utils.castView(view, R.id.mPersonInfo_chat, "field 'mPersonInfoChat'", ImageView.class);

        chatClickView = view;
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
        // target is nulled as the last step, so a repeated unbind() trips this check.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields stops the activity from keeping the destroyed view tree
        // reachable.
        target.mPersonInfoReturn = null;

        target.mPersonInfoSandian = null;

        target.mPersonInfoTitle = null;

        target.mPersonInfoListview = null;

        target.mPersonInfoBottomLl = null;

        target.activityPesonInfo = null;

        target.spinKit = null;

        target.mPersonInfoEdit = null;

        target.mPersonInfoSendDynamic = null;

        target.mPersonInfoPresent = null;

        target.mPersonInfoGuanzhu = null;

        target.mPersonInfoChat = null;


        // Each anonymous listener holds target. Removing it stops the view from keeping the
        // activity alive and stops later clicks from calling into an unbound activity.
        returnClickView.setOnClickListener(null);
        returnClickView = null;
        sandianClickView.setOnClickListener(null);
        sandianClickView = null;
        editClickView.setOnClickListener(null);
        editClickView = null;
        sendDynamicClickView.setOnClickListener(null);
        sendDynamicClickView = null;
        presentClickView.setOnClickListener(null);
        presentClickView = null;
        guanzhuClickView.setOnClickListener(null);
        guanzhuClickView = null;
        chatClickView.setOnClickListener(null);
        chatClickView = null;

        // Cleared last, so the guard above trips only after every field and listener has been
        // released.
        this.target = null;
    }
}
