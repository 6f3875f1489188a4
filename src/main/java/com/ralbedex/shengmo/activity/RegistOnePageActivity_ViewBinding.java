/*
 * Finds every view the registration page uses inside a root view and stores each one on a field of
 * the activity. Clicks on five of those views (return, icon, birthday, height and next) go to the
 * activity's single onClick method. The constructor does all the binding in one pass and keeps
 * each clickable view in its own field. unbind then clears the activity's fields, detaches those
 * listeners and drops target, so it can run only once for each binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.view.LineWrapRadioGroup;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The type parameter lets a subclass of RegistOnePageActivity be bound too. Every assignment
 * writes directly to fields of target, so those fields must be visible from this package.
 */
public class RegistOnePageActivity_ViewBinding<T extends RegistOnePageActivity> implements Unbinder {
    /**
     * This is the activity that receives the views. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    protected T target;

    /**
     * Only the views that get a click listener are kept here, so that unbind can remove exactly
     * those listeners. Views bound purely as fields need no reference in this class.
     */
    private View returnClickView;
    private View iconClickView;
    private View birthdayClickView;
    private View heightClickView;
    private View nextClickView;

    /**
     * Marked as UI-thread only because it looks up views and attaches listeners. Each lookup
     * searches the same source tree on its own, so the order of the bindings below does not change
     * the result.
     */
    @UiThread
    public RegistOnePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused as a scratch reference for every view that needs both a field assignment and a
        // listener.
        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // both the field and the method, so the error message says what the binding was for.
        view = Utils.findRequiredView(source, R.id.mRgist_one_page_return, "field 'mRgistOnePageReturn' and method 'onClick'");
        // castView throws if the view found is not an ImageView. On success the same object is
        // also kept in returnClickView for later cleanup.
        target.mRgistOnePageReturn = Utils.castView(view, R.id.mRgist_one_page_return, "field 'mRgistOnePageReturn'", ImageView.class);
        returnClickView = view;
        // The debouncing listener drops rapid repeated clicks and sends each accepted click to
        // target.onClick with the clicked view. All five listeners call the same method, so
        // onClick must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the typed cast in one call. It is used for
        // views that only need a field and no listener.
        target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRgist_one_page_icon, "field 'mRgistOnePageIcon' and method 'onClick'");
        target.mRgistOnePageIcon = Utils.castView(view, R.id.mRgist_one_page_icon, "field 'mRgistOnePageIcon'", ImageView.class);
        iconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRgistOnePageName = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_name, "field 'mRgistOnePageName'", EditText.class);
        target.mRgistOnePageNan = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_nan, "field 'mRgistOnePageNan'", RadioButton.class);
        target.mRgistOnePageNv = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_nv, "field 'mRgistOnePageNv'", RadioButton.class);
        target.mRgistOnePageYi = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_yi, "field 'mRgistOnePageYi'", RadioButton.class);
        // Some field names do not match their ids. For example, mRgistOnePageGay1 is bound to the
        // id mRgist_one_page_gong, so a layout change must be matched by id, not by field name.
        target.mRgistOnePageGay1 = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_gong, "field 'mRgistOnePageGay1'", RadioButton.class);
        target.mRgistOnePageGay0 = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_shou, "field 'mRgistOnePageGay0'", RadioButton.class);
        target.mRgistOnePageGayH = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_ban, "field 'mRgistOnePageGayH'", RadioButton.class);
        target.mRgistOnePageGayM = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_gay_m, "field 'mRgistOnePageGayM'", RadioButton.class);
        target.mRgistOnePageLes1 = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_t, "field 'mRgistOnePageLes1'", RadioButton.class);
        target.mRgistOnePageLes0 = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_p, "field 'mRgistOnePageLes0'", RadioButton.class);
        target.mRgistOnePageLesH = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_h, "field 'mRgistOnePageLesH'", RadioButton.class);
        target.mRgistOnePageLesM = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_les_m, "field 'mRgistOnePageLesM'", RadioButton.class);
        // This id uses the mRegist prefix rather than mRgist, unlike the return, icon and name
        // ids. Renaming the id in the layout breaks this lookup at runtime, not at build time.
        view = Utils.findRequiredView(source, R.id.mRegist_one_page_birthday, "field 'mRegistOnePageBirthday' and method 'onClick'");
        target.mRegistOnePageBirthday = Utils.castView(view, R.id.mRegist_one_page_birthday, "field 'mRegistOnePageBirthday'", TextView.class);
        birthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRegist_one_page_height, "field 'mRegistOnePageHeight' and method 'onClick'");
        target.mRegistOnePageHeight = Utils.castView(view, R.id.mRegist_one_page_height, "field 'mRegistOnePageHeight'", TextView.class);
        heightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRgistOnePageS = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_s, "field 'mRgistOnePageS'", RadioButton.class);
        target.mRgistOnePageM = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_m, "field 'mRgistOnePageM'", RadioButton.class);
        target.mRgistOnePageSm = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_sm, "field 'mRgistOnePageSm'", RadioButton.class);
        target.mRgistOnePageLang = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_lang, "field 'mRgistOnePageLang'", RadioButton.class);
        // The next button uses the same shared onClick path as the other four clickable views.
        view = Utils.findRequiredView(source, R.id.mRgist_one_page_next, "field 'mRgistOnePageNext' and method 'onClick'");
        target.mRgistOnePageNext = Utils.castView(view, R.id.mRgist_one_page_next, "field 'mRgistOnePageNext'", Button.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The radio groups are bound separately from their buttons, so the activity holds both the
        // groups and the individual buttons.
        target.mRegistOnePageRgSex = Utils.findRequiredViewAsType(source, R.id.mRegist_one_page_rgSex, "field 'mRegistOnePageRgSex'", RadioGroup.class);
        // This lookup is cast to LineWrapRadioGroup, not RadioGroup, so the layout element at this
        // id must be of that class or the cast throws.
        target.mRegistOnePageRgJue = Utils.findRequiredViewAsType(source, R.id.mRegist_one_page_rgJue, "field 'mRegistOnePageRgJue'", LineWrapRadioGroup.class);
        target.mRegistOnePageRgGay = Utils.findRequiredViewAsType(source, R.id.mRegist_one_page_gay, "field 'mRegistOnePageRgGay'", RadioGroup.class);
        target.mRegistOnePageRgLes = Utils.findRequiredViewAsType(source, R.id.mRegist_one_page_les, "field 'mRegistOnePageRgLes'", RadioGroup.class);
        // Despite the Rg in its name, this field is bound as a single RadioButton.
        target.mRegistOnePageRgNo = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_no, "field 'mRegistOnePageRgNo'", RadioButton.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.mRegist_one_page_view, "field 'mView'", LinearLayout.class);
        target.mRgistOnePageYixing = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_yixing, "field 'mRgistOnePageYixing'", CheckBox.class);
        target.mRgistOnePageTongxing = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_tongxing, "field 'mRgistOnePageTongxing'", CheckBox.class);
        target.mRgistOnePageShuangxing = Utils.findRequiredViewAsType(source, R.id.mRgist_one_page_shuangxing, "field 'mRgistOnePageShuangxing'", CheckBox.class);
        target.gayLayout = Utils.findRequiredViewAsType(source, R.id.gay_layout, "field 'gayLayout'", PercentLinearLayout.class);
        target.lesLayout = Utils.findRequiredViewAsType(source, R.id.les_layout, "field 'lesLayout'", PercentLinearLayout.class);
        target.mRegistInviteCode = Utils.findRequiredViewAsType(source, R.id.mRegist_invite_code, "field 'mRegistInviteCode'", EditText.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, or the fields
     * and listeners below stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of failing later with a null
        // dereference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the activity release its views. Code that reads these
        // fields after unbind will see null.
        target.mRgistOnePageReturn = null;
        target.itemTitleName = null;
        target.mRgistOnePageIcon = null;
        target.mRgistOnePageName = null;
        target.mRgistOnePageNan = null;
        target.mRgistOnePageNv = null;
        target.mRgistOnePageYi = null;
        target.mRgistOnePageGay1 = null;
        target.mRgistOnePageGay0 = null;
        target.mRgistOnePageGayH = null;
        target.mRgistOnePageGayM = null;
        target.mRgistOnePageLes1 = null;
        target.mRgistOnePageLes0 = null;
        target.mRgistOnePageLesH = null;
        target.mRgistOnePageLesM = null;
        target.mRegistOnePageBirthday = null;
        target.mRegistOnePageHeight = null;
        target.mRgistOnePageS = null;
        target.mRgistOnePageM = null;
        target.mRgistOnePageSm = null;
        target.mRgistOnePageLang = null;
        target.mRgistOnePageNext = null;
        target.mRegistOnePageRgSex = null;
        target.mRegistOnePageRgJue = null;
        target.mRegistOnePageRgGay = null;
        target.mRegistOnePageRgLes = null;
        target.mRegistOnePageRgNo = null;
        target.mView = null;
        target.mRgistOnePageYixing = null;
        target.mRgistOnePageTongxing = null;
        target.mRgistOnePageShuangxing = null;
        target.gayLayout = null;
        target.lesLayout = null;
        target.mRegistInviteCode = null;

        // Each listener captures target, so it is detached before the view reference is dropped.
        // Otherwise a view that outlives the binding would still hold on to the activity.
        returnClickView.setOnClickListener(null);
        returnClickView = null;
        iconClickView.setOnClickListener(null);
        iconClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
        heightClickView.setOnClickListener(null);
        heightClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;

        // Cleared last, which marks the binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
