/*
 * Binds the registration screen's views to fields on its activity and routes their clicks to the
 * activity's onClick method. The constructor looks up each view by id in the source view, stores
 * it on the target, and for five clickable views also keeps its own reference and installs a
 * debouncing click listener. unbind reverses this: it nulls every bound field on the target,
 * detaches those five listeners, and clears the target. After that the target reference is null,
 * so a second unbind throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class RegistPhoneActivity_ViewBinding<T extends RegistPhoneActivity> implements Unbinder
{
	/**
	 * Null after unbind, which is how a repeated unbind is detected.
	 */
	protected T target;

	/**
	 * These five references exist only so unbind can remove the click listeners it installed;
	 * views without a click handler are not kept here.
	 */
	private View		registReturnView;

	private View		sendVercodeView;

	private View		btnRegistView;

	private View		xieyiView;

	private View		picVercodeView;

	/**
	 * Every lookup is required: a missing id fails the constructor, and the quoted description
	 * names the field and method in that error.
	 */
	@UiThread
	public RegistPhoneActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		View view;
		// Clickable views use findRequiredView and then castView, because the same View object is
		// needed both for the typed field and as the listener host kept below.
		view = Utils.findRequiredView(source, R.id.mRegist_return, "field 'mRegistReturn' and method 'onClick'");
		target.mRegistReturn = Utils.castView(view, R.id.mRegist_return, "field 'mRegistReturn'", ImageView.class);
		registReturnView = view;
		// The debouncing listener drops a click that arrives while an earlier debounced click is
		// still pending, so a double tap does not run onClick twice; all five listeners forward to
		// the same onClick, which must tell them apart by the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		// Views with no click handler are found and cast in a single call and kept only on the
		// target.
		target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
		target.mRegistUsername = Utils.findRequiredViewAsType(source, R.id.mRegist_username, "field 'mRegistUsername'", EditText.class);
		target.mRegistVercode = Utils.findRequiredViewAsType(source, R.id.mRegist_vercode, "field 'mRegistVercode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mRegist_sendVercode, "field 'mRegistSendVercode' and method 'onClick'");
		target.mRegistSendVercode = Utils.castView(view, R.id.mRegist_sendVercode, "field 'mRegistSendVercode'", Button.class);
		sendVercodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		target.mRegistPassword = Utils.findRequiredViewAsType(source, R.id.mRegist_password, "field 'mRegistPassword'", EditText.class);
		target.mRegistCheckbox = Utils.findRequiredViewAsType(source, R.id.mRegist_checkbox, "field 'mRegistCheckbox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.mRegist_btn_regist, "field 'mRegistBtnRegist' and method 'onClick'");
		target.mRegistBtnRegist = Utils.castView(view, R.id.mRegist_btn_regist, "field 'mRegistBtnRegist'", Button.class);
		btnRegistView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.mRegist_xieyi, "field 'mRegistXieyi' and method 'onClick'");
		target.mRegistXieyi = Utils.castView(view, R.id.mRegist_xieyi, "field 'mRegistXieyi'", TextView.class);
		xieyiView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		target.mRegistEtPicVercode = Utils.findRequiredViewAsType(source, R.id.mRegist_etPicVercode, "field 'mRegistEtPicVercode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mRegist_picVercode, "field 'mRegistPicVercode' and method 'onClick'");
		target.mRegistPicVercode = Utils.castView(view, R.id.mRegist_picVercode, "field 'mRegistPicVercode'", ImageView.class);
		picVercodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		target.mRegistInviteCode = Utils.findRequiredViewAsType(source, R.id.mRegist_invite_code, "field 'mRegistInviteCode'", EditText.class);
		target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// A local copy is checked so the null test and the field clearing use the same reference.
		T target = this.target;
		if (target == null)
		{
			// Reached when unbind runs again after the bindings were cleared.
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mRegistReturn = null;
		target.itemTitleName = null;
		target.mRegistUsername = null;
		target.mRegistVercode = null;
		target.mRegistSendVercode = null;
		target.mRegistPassword = null;
		target.mRegistCheckbox = null;
		target.mRegistBtnRegist = null;
		target.mRegistXieyi = null;
		target.mRegistEtPicVercode = null;
		target.mRegistPicVercode = null;
		target.mRegistInviteCode = null;
		target.tvCountryCode = null;

		// Each listener is an anonymous class that captures the target, so removing it lets the
		// views stop referencing the activity.
		registReturnView.setOnClickListener(null);
		registReturnView = null;
		sendVercodeView.setOnClickListener(null);
		sendVercodeView = null;
		btnRegistView.setOnClickListener(null);
		btnRegistView = null;
		xieyiView.setOnClickListener(null);
		xieyiView = null;
		picVercodeView.setOnClickListener(null);
		picVercodeView = null;

		// Cleared last, so every field and listener is released before the object is marked
		// unbound.
		this.target = null;
	}
}
