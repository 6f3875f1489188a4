/*
 * Connects a PersonInfoCommentActivity to its layout: the constructor looks up four views under
 * the given source view, stores them in the activity's fields, and routes debounced clicks on the
 * return image to the activity's onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listener, and may run only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.PercentLinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PersonInfoCommentActivity_ViewBinding<T extends PersonInfoCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View returnView;

    @UiThread
    public PersonInfoCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, so the activity's layout must
        // contain every id bound here.
        view = Utils.findRequiredView(source, R.id.mPersonInfoComment_return, "field 'mPersonInfoCommentReturn' and method 'onViewClicked'");
        target.mPersonInfoCommentReturn = Utils.castView(view, R.id.mPersonInfoComment_return, "field 'mPersonInfoCommentReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mPersonInfoCommentTitleName = Utils.findRequiredViewAsType(source, R.id.mPersonInfoComment_title_name, "field 'mPersonInfoCommentTitleName'", TextView.class);
        target.mPersonInfoCommentListview = Utils.findRequiredViewAsType(source, R.id.mPersonInfoComment_listview, "field 'mPersonInfoCommentListview'", PullToRefreshListView.class);
        target.activityPersonInfoComment = Utils.findRequiredViewAsType(source, R.id.activity_person_info_comment, "field 'activityPersonInfoComment'", PercentLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPersonInfoCommentReturn = null;
        target.mPersonInfoCommentTitleName = null;
        target.mPersonInfoCommentListview = null;
        target.activityPersonInfoComment = null;

        returnView.setOnClickListener(null);
        returnView = null;

        // Clearing target last is what marks this binding as spent for the check above.
        this.target = null;
    }
}
