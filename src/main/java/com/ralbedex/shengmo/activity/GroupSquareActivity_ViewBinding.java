/*
 * Looks up each required child view of a GroupSquareActivity layout by resource id and stores it
 * in the activity's matching field. Twelve of those views also get a debounced click listener that
 * forwards every click to the activity's single onClick(View) method. The constructor must run
 * with the inflated root before the activity uses any of these fields. unbind() reverses the work:
 * it nulls the activity's 24 view fields, detaches the twelve listeners through the private view
 * references kept here, and then clears target so the binding cannot be released twice.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.view.GradientColorTextView;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can keep one handle and release every bound view through
 * unbind(). The type parameter lets a subclass of GroupSquareActivity be bound by the same code.
 */
public class GroupSquareActivity_ViewBinding<T extends GroupSquareActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared only at the end of unbind(), which treats null here as
     * the sign that the bindings were already released.
     */
    protected T target;

    /**
     * Each clickable view is held here apart from the activity's fields, because unbind() nulls
     * those fields first and still needs these references afterwards to remove the listeners.
     */
    private View viewReturn;
    private View viewTitleTuijian;
    private View viewTitleMy;
    private View viewMake;
    private View viewTvSearch;
    private View viewNormalSearch;
    private View viewSx;
    private View viewTitleNew;
    private View viewTitleNear;
    private View viewTitleClaim;
    private View viewGroupCreate;
    private View viewGroupRule;

    /**
     * Runs on the UI thread because it reads the view hierarchy and sets listeners; source is the
     * root that every id is searched under.
     */
    @UiThread
    public GroupSquareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is found once untyped, then cast into the
        // activity field and saved in its private field, so one lookup serves both the field and
        // the listener.
        View view;
        // findRequiredView throws an IllegalStateException quoting this description if the id is
        // absent under source, so a missing view fails at bind time instead of as a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.mGroupSquare_return, "field 'mGroupSquareReturn' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the field description
        // on a mismatch, for example if the layout puts a TextView under this id.
        target.mGroupSquareReturn = Utils.castView(view, R.id.mGroupSquare_return, "field 'mGroupSquareReturn'", ImageView.class);
        viewReturn = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted to the
        // main thread, and that lock is shared by all such listeners, so a fast double tap on one
        // or two of these views produces a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same handler with the clicked view, so telling the
                // views apart is left to the activity's onClick.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mGroupSquare_title_tuijian, "field 'mGroupSquareTitleTuijian' and method 'onClick'");
        target.mGroupSquareTitleTuijian = Utils.castView(view, R.id.mGroupSquare_title_tuijian, "field 'mGroupSquareTitleTuijian'", GradientColorTextView.class);
        viewTitleTuijian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are bound but not clickable use findRequiredViewAsType, which does the lookup
        // and the type check in one call. No private copy is kept for them, because there is no
        // listener to remove later.
        target.mGroupSquareHotDian = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_hot_dian, "field 'mGroupSquareHotDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_title_my, "field 'mGroupSquareTitleMy' and method 'onClick'");
        target.mGroupSquareTitleMy = Utils.castView(view, R.id.mGroupSquare_title_my, "field 'mGroupSquareTitleMy'", GradientColorTextView.class);
        viewTitleMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupSquareMyDian = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_my_dian, "field 'mGroupSquareMyDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_make, "field 'mGroupSquareMake' and method 'onClick'");
        target.mGroupSquareMake = Utils.castView(view, R.id.mGroupSquare_make, "field 'mGroupSquareMake'", TextView.class);
        viewMake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupSquareViewpager = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_viewpager, "field 'mGroupSquareViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_tv_search, "field 'mGroupSquareTvSearch' and method 'onClick'");
        target.mGroupSquareTvSearch = Utils.castView(view, R.id.mGroupSquare_tv_search, "field 'mGroupSquareTvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two search-row text views are bound without listeners of their own, unlike the
        // ll_normal_search container bound next, which does get one.
        target.tvLayoutNormalSearchText = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_search_text, "field 'tvLayoutNormalSearchText'", TextView.class);
        target.tvLayoutNormalSearchSearch = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_search_search, "field 'tvLayoutNormalSearchSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_normal_search, "field 'llNormalSearch' and method 'onClick'");
        target.llNormalSearch = Utils.castView(view, R.id.ll_normal_search, "field 'llNormalSearch'", LinearLayout.class);
        viewNormalSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mGroupSquare_Sx, "field 'mGroupSquareSx' and method 'onClick'");
        target.mGroupSquareSx = Utils.castView(view, R.id.mGroupSquare_Sx, "field 'mGroupSquareSx'", ImageView.class);
        viewSx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupSquareNewDian = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_new_dian, "field 'mGroupSquareNewDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_title_new, "field 'mGroupSquareTitleNew' and method 'onClick'");
        target.mGroupSquareTitleNew = Utils.castView(view, R.id.mGroupSquare_title_new, "field 'mGroupSquareTitleNew'", GradientColorTextView.class);
        viewTitleNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupSquareNearDian = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_near_dian, "field 'mGroupSquareNearDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_title_near, "field 'mGroupSquareTitleNear' and method 'onClick'");
        target.mGroupSquareTitleNear = Utils.castView(view, R.id.mGroupSquare_title_near, "field 'mGroupSquareTitleNear'", GradientColorTextView.class);
        viewTitleNear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGroupSquareClaimDian = Utils.findRequiredViewAsType(source, R.id.mGroupSquare_claim_dian, "field 'mGroupSquareClaimDian'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mGroupSquare_title_claim, "field 'mGroupSquareTitleClaim' and method 'onClick'");
        target.mGroupSquareTitleClaim = Utils.castView(view, R.id.mGroupSquare_title_claim, "field 'mGroupSquareTitleClaim'", GradientColorTextView.class);
        viewTitleClaim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The create and rule views follow the same find, cast, store and listen sequence as the
        // tabs above. Every listener registered in this constructor needs a matching removal in
        // unbind().
        view = Utils.findRequiredView(source, R.id.tv_group_create, "field 'tvGroupCreate' and method 'onClick'");
        target.tvGroupCreate = Utils.castView(view, R.id.tv_group_create, "field 'tvGroupCreate'", TextView.class);
        viewGroupCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_rule, "field 'tvGroupRule' and method 'onClick'");
        target.tvGroupRule = Utils.castView(view, R.id.tv_group_rule, "field 'tvGroupRule'", TextView.class);
        viewGroupRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The banner views and the header layout are bound last and without listeners, so unbind()
        // only nulls their activity fields.
        target.mMyBanner = Utils.findRequiredViewAsType(source, R.id.mMy_banner, "field 'mMyBanner'", Banner.class);
        target.mMyBannerClose = Utils.findRequiredViewAsType(source, R.id.mMy_banner_close, "field 'mMyBannerClose'", ImageView.class);
        target.mMyBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mMy_banner_framlayout, "field 'mMyBannerFramlayout'", FrameLayout.class);
        target.llGroupSquareHeader = Utils.findRequiredViewAsType(source, R.id.ll_group_square_header, "field 'llGroupSquareHeader'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable while its fields are cleared, even though
        // this.target is nulled at the end.
        T target = this.target;
        // A second call finds target already null and throws here, before any view reference is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its hold on the view hierarchy, so the views can be
        // collected even while the activity object itself lives on.
        target.mGroupSquareReturn = null;
        target.mGroupSquareTitleTuijian = null;
        target.mGroupSquareHotDian = null;
        target.mGroupSquareTitleMy = null;
        target.mGroupSquareMyDian = null;
        target.mGroupSquareMake = null;
        target.mGroupSquareViewpager = null;
        target.mGroupSquareTvSearch = null;
        target.tvLayoutNormalSearchText = null;
        target.tvLayoutNormalSearchSearch = null;
        target.llNormalSearch = null;
        target.mGroupSquareSx = null;
        target.mGroupSquareNewDian = null;
        target.mGroupSquareTitleNew = null;
        target.mGroupSquareNearDian = null;
        target.mGroupSquareTitleNear = null;
        target.mGroupSquareClaimDian = null;
        target.mGroupSquareTitleClaim = null;
        target.tvGroupCreate = null;
        target.tvGroupRule = null;
        target.mMyBanner = null;
        target.mMyBannerClose = null;
        target.mMyBannerFramlayout = null;
        target.llGroupSquareHeader = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which captured target. Without it, a view that outlives the activity would keep the
        // activity reachable.
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewTitleTuijian.setOnClickListener(null);
        viewTitleTuijian = null;
        viewTitleMy.setOnClickListener(null);
        viewTitleMy = null;
        viewMake.setOnClickListener(null);
        viewMake = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewNormalSearch.setOnClickListener(null);
        viewNormalSearch = null;
        viewSx.setOnClickListener(null);
        viewSx = null;
        viewTitleNew.setOnClickListener(null);
        viewTitleNew = null;
        viewTitleNear.setOnClickListener(null);
        viewTitleNear = null;
        viewTitleClaim.setOnClickListener(null);
        viewTitleClaim = null;
        viewGroupCreate.setOnClickListener(null);
        viewGroupCreate = null;
        viewGroupRule.setOnClickListener(null);
        viewGroupRule = null;

        // Cleared last so the guard above rejects any later call; if an earlier step throws,
        // target stays set.
        this.target = null;
    }
}
