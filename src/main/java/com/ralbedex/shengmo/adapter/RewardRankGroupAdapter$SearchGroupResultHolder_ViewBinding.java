/*
 * Fills the nine view fields of a RewardRankGroupAdapter.SearchGroupResultHolder from its row view
 * and later clears them. The constructor looks up each view by id under the given root and casts
 * it to the field's type. unbind() sets the same fields back to null and drops the held target, so
 * it can run only once per binding.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

// ButterKnife finds this class by the binary name of the holder plus "_ViewBinding"
public class RewardRankGroupAdapter$SearchGroupResultHolder_ViewBinding<T extends RewardRankGroupAdapter.SearchGroupResultHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind(); null afterwards marks the binding as spent.
     */
    protected T target;

    @UiThread
    public RewardRankGroupAdapter$SearchGroupResultHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source or
        // the view has another type, so the row layout must contain all nine ids.
        target.itemGroupListviewIcon = Utils.findRequiredViewAsType(source, R.id.item_group_listview_icon, "field 'itemGroupListviewIcon'", ImageView.class);
        target.itemGroupListviewVip = Utils.findRequiredViewAsType(source, R.id.item_group_listview_vip, "field 'itemGroupListviewVip'", ImageView.class);
        target.itemGroupListviewName = Utils.findRequiredViewAsType(source, R.id.item_group_listview_name, "field 'itemGroupListviewName'", TextView.class);
        target.itemGroupListviewSign = Utils.findRequiredViewAsType(source, R.id.item_group_listview_sign, "field 'itemGroupListviewSign'", TextView.class);
        target.itemGroupListviewPeoplecount = Utils.findRequiredViewAsType(source, R.id.item_group_listview_peoplecount, "field 'itemGroupListviewPeoplecount'", TextView.class);
        target.itemGroupListviewDistance = Utils.findRequiredViewAsType(source, R.id.item_group_listview_distance, "field 'itemGroupListviewDistance'", TextView.class);
        target.itemGroupListviewClaim = Utils.findRequiredViewAsType(source, R.id.item_group_listview_claim, "field 'itemGroupListviewClaim'", TextView.class);
        target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call lands here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemGroupListviewIcon = null;
        target.itemGroupListviewVip = null;
        target.itemGroupListviewName = null;
        target.itemGroupListviewSign = null;
        target.itemGroupListviewPeoplecount = null;
        target.itemGroupListviewDistance = null;
        target.itemGroupListviewClaim = null;
        target.ivIndex = null;
        target.tvIndex = null;

        // Cleared last, after the fields, so the null check above guards any later call.
        this.target = null;
    }
}
