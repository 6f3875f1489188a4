/*
 * Connects a RedWomenDetailActivity to the views of its layout and later releases them. The
 * constructor looks up each required view under source by id, casts it to the declared type and
 * stores it in the target's matching field. Three of those views, the return button, chat image
 * and admin-center text, also get a debounced click listener that forwards to the target's
 * onViewClicked, and are kept in private fields. unbind nulls every bound field, detaches those
 * listeners and drops the target, so a second call throws.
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
import com.ralbedex.shengmo.customview.MyscrollView;
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class RedWomenDetailActivity_ViewBinding<T extends RedWomenDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
     * that bindings were already released.
     */
    protected T target;

    /**
     * Hold the three clickable views so unbind can still reach them to clear their listeners after
     * the target's fields are nulled.
     */
    private View view2131300127;
    private View view2131300124;
    private View view2131300110;

    @UiThread
    public RedWomenDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView followed by castView, so the untyped view can be
        // cast into the field and also kept for listener removal.
        view = Utils.findRequiredView(source, R.id.mRedWomen_detail_return, "field 'mRedWomenDetailReturn' and method 'onViewClicked'");
        target.mRedWomenDetailReturn = Utils.castView(view, R.id.mRedWomen_detail_return, "field 'mRedWomenDetailReturn'", ImageView.class);
        view2131300127 = view;
        // Quick repeated taps are debounced into one onViewClicked call. All three listeners share
        // that handler, and the target tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the captured constructor parameter, not this.target, so nulling
                // this.target in unbind would not stop it; only removing the listener does.
                target.onViewClicked(v);
            }
        });
        // Non-clickable views are found and cast in one step, and the cast fails if the layout
        // holds a different view type.
        target.mRedWomenDetailTitle = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_title, "field 'mRedWomenDetailTitle'", TextView.class);
        target.mRedWomenDetailLlTitle = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_ll_title, "field 'mRedWomenDetailLlTitle'", PercentRelativeLayout.class);
        target.mRedWomenDetailBanner = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_banner, "field 'mRedWomenDetailBanner'", Banner.class);
        target.mRedWomenDetailName = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_name, "field 'mRedWomenDetailName'", TextView.class);
        target.mRedWomenDetailRenzheng = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_renzheng, "field 'mRedWomenDetailRenzheng'", ImageView.class);
        target.mRedWomenDetailSex = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_Sex, "field 'mRedWomenDetailSex'", TextView.class);
        target.mRedWomenDetailRole = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_role, "field 'mRedWomenDetailRole'", TextView.class);
        target.mRedWomenDetailCity = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_city, "field 'mRedWomenDetailCity'", TextView.class);
        target.mRedWomenDetailAge = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_age, "field 'mRedWomenDetailAge'", TextView.class);
        target.mRedWomenDetailStar = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_star, "field 'mRedWomenDetailStar'", TextView.class);
        target.mRedWomenDetailHeight = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_height, "field 'mRedWomenDetailHeight'", TextView.class);
        target.mRedWomenDetailWeight = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_weight, "field 'mRedWomenDetailWeight'", TextView.class);
        target.mRedWomenDetailCulture = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_culture, "field 'mRedWomenDetailCulture'", TextView.class);
        target.mRedWomenDetailMoney = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_money, "field 'mRedWomenDetailMoney'", TextView.class);
        target.mRedWomenDetailSmRole = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_smRole, "field 'mRedWomenDetailSmRole'", TextView.class);
        target.mRedWomenDetailLong = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_long, "field 'mRedWomenDetailLong'", TextView.class);
        target.mRedWomenDetailExperience = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_experience, "field 'mRedWomenDetailExperience'", TextView.class);
        target.mRedWomenDetailLevel = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_level, "field 'mRedWomenDetailLevel'", TextView.class);
        target.mRedWomenDetailSexual = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_sexual, "field 'mRedWomenDetailSexual'", TextView.class);
        target.mRedWomenDetailWant = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_want, "field 'mRedWomenDetailWant'", TextView.class);
        target.mRedWomenDetailHeartTalk = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_heartTalk, "field 'mRedWomenDetailHeartTalk'", TextView.class);
        target.mRedWomenDetailRedwomenTalk = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_redwomenTalk, "field 'mRedWomenDetailRedwomenTalk'", TextView.class);
        // The chat image is the second clickable view, kept in view2131300124.
        view = Utils.findRequiredView(source, R.id.mRedWomen_detail_redwomenChat, "field 'mRedWomenDetailRedwomenChat' and method 'onViewClicked'");
        target.mRedWomenDetailRedwomenChat = Utils.castView(view, R.id.mRedWomen_detail_redwomenChat, "field 'mRedWomenDetailRedwomenChat'", ImageView.class);
        view2131300124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityRedWomenDetail = Utils.findRequiredViewAsType(source, R.id.activity_red_women_detail, "field 'activityRedWomenDetail'", PercentRelativeLayout.class);
        target.mRedWomenDetailMyScrollview = Utils.findRequiredViewAsType(source, R.id.mRedWomen_detail_myScrollview, "field 'mRedWomenDetailMyScrollview'", MyscrollView.class);
        // The admin-center text is the third clickable view, kept in view2131300110.
        view = Utils.findRequiredView(source, R.id.mRedWomen_detail_admin_center, "field 'mRedWomenDetailAdminCenter' and method 'onViewClicked'");
        target.mRedWomenDetailAdminCenter = Utils.castView(view, R.id.mRedWomen_detail_admin_center, "field 'mRedWomenDetailAdminCenter'", TextView.class);
        view2131300110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRedWomenDetailReturn = null;
        target.mRedWomenDetailTitle = null;
        target.mRedWomenDetailLlTitle = null;
        target.mRedWomenDetailBanner = null;
        target.mRedWomenDetailName = null;
        target.mRedWomenDetailRenzheng = null;
        target.mRedWomenDetailSex = null;
        target.mRedWomenDetailRole = null;
        target.mRedWomenDetailCity = null;
        target.mRedWomenDetailAge = null;
        target.mRedWomenDetailStar = null;
        target.mRedWomenDetailHeight = null;
        target.mRedWomenDetailWeight = null;
        target.mRedWomenDetailCulture = null;
        target.mRedWomenDetailMoney = null;
        target.mRedWomenDetailSmRole = null;
        target.mRedWomenDetailLong = null;
        target.mRedWomenDetailExperience = null;
        target.mRedWomenDetailLevel = null;
        target.mRedWomenDetailSexual = null;
        target.mRedWomenDetailWant = null;
        target.mRedWomenDetailHeartTalk = null;
        target.mRedWomenDetailRedwomenTalk = null;
        target.mRedWomenDetailRedwomenChat = null;
        target.activityRedWomenDetail = null;
        target.mRedWomenDetailMyScrollview = null;
        target.mRedWomenDetailAdminCenter = null;

        // Listeners are detached before the view fields are cleared, since the fields are the only
        // way to reach setOnClickListener. Otherwise each view would keep a listener holding the
        // target.
        view2131300127.setOnClickListener(null);
        view2131300127 = null;
        view2131300124.setOnClickListener(null);
        view2131300124 = null;
        view2131300110.setOnClickListener(null);
        view2131300110 = null;

        // This is cleared last so any later unbind hits the null check above.
        this.target = null;
    }
}
