/*
 * Connects the views of the stamp screen's layout to fields of a StampActivity and routes ten
 * clickable views to that activity's single onViewClicked handler. The constructor looks each view
 * up by resource ID in the given root view, casts it to the field's type and assigns it. For
 * clickable views it also keeps a private reference and attaches a debouncing listener. unbind
 * reverses this: it clears the activity's fields, then removes the listeners through the private
 * references, then drops the target, so it may run only once per constructed binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;

/**
 * Bound to T rather than StampActivity itself, so a subclass of StampActivity can reuse these
 * bindings with its own type; the activity holds the instance as a ButterKnife Unbinder and calls
 * unbind when its views should be released.
 */
public class StampActivity_ViewBinding<T extends StampActivity> implements Unbinder {
  /**
   * The activity being filled in; it stays set from construction until unbind, which nulls it and
   * uses that null to reject a second call.
   */
  protected T target;

  /**
   * Each of the ten private View fields below keeps a second reference to one clickable view, so
   * unbind can still remove its listener after the matching target field has already been nulled.
   */
  private View mStampCommenReceiveView;

  private View mStampViprealnameReceiveView;

  private View mStampLaudGoView;

  private View mStampShareGoView;

  private View mStampGiveMouDouGoView;

  private View mStampBingPhoneGoView;

  private View mStampCommentAppGoView;

  private View mStampReturnView;

  private View mStampZhangdanView;

  private View mStampBuyView;

  /**
   * Must run on the main thread because it reads views and sets listeners; source is the root
   * whose hierarchy holds every listed ID, usually the activity's content view. If any ID is
   * missing or the view has another class, the ButterKnife lookup throws and binding stops at that
   * view, leaving later fields unset.
   */
  @UiThread
  public StampActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result just long enough to cast it,
    // save it in a private field and attach the listener.
    View view;
    // findRequiredViewAsType finds the view by ID and casts it in one step; the quoted description
    // is only used in the exception message when the view is absent or of the wrong type.
    target.ivNormalTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    target.tvNormalTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvNormalTitleTitle'", TextView.class);
    target.ivNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivNormalTitleMore'", ImageView.class);
    target.tvNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_more, "field 'tvNormalTitleMore'", TextView.class);
    // Looked up without a type, so the field receives a plain View; any view class in the layout
    // satisfies this binding.
    target.viewStampTopBg = Utils.findRequiredView(source, R.id.view_stamp_top_bg, "field 'viewStampTopBg'");
    target.mStampCount = Utils.findRequiredViewAsType(source, R.id.mStamp_count, "field 'mStampCount'", TextView.class);
    target.tvStampCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_stamp_count_info, "field 'tvStampCountInfo'", TextView.class);
    target.tvStampCountTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_count_tips, "field 'tvStampCountTips'", TextView.class);
    target.rvStamp = Utils.findRequiredViewAsType(source, R.id.rv_stamp, "field 'rvStamp'", RecyclerView.class);
    target.tvStampBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_stamp_buy_money, "field 'tvStampBuyMoney'", TextView.class);
    target.tvVipStampBeans = Utils.findRequiredViewAsType(source, R.id.tv_vip_stamp_beans, "field 'tvVipStampBeans'", TextView.class);
    target.ivStampLimit = Utils.findRequiredViewAsType(source, R.id.iv_stamp_limit, "field 'ivStampLimit'", ImageView.class);
    target.mStampGiveStamp = Utils.findRequiredViewAsType(source, R.id.mStamp_give_stamp, "field 'mStampGiveStamp'", TextView.class);
    target.tvStampLimitTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_limit_tips, "field 'tvStampLimitTips'", TextView.class);
    target.ivStampLimitBoy = Utils.findRequiredViewAsType(source, R.id.iv_stamp_limit_boy, "field 'ivStampLimitBoy'", ImageView.class);
    target.ivStampLimitGirl = Utils.findRequiredViewAsType(source, R.id.iv_stamp_limit_girl, "field 'ivStampLimitGirl'", ImageView.class);
    target.ivStampLimitCdts = Utils.findRequiredViewAsType(source, R.id.iv_stamp_limit_cdts, "field 'ivStampLimitCdts'", ImageView.class);
    target.mStampManYpCount = Utils.findRequiredViewAsType(source, R.id.mStamp_manYpCount, "field 'mStampManYpCount'", TextView.class);
    target.mStampWomanYpCount = Utils.findRequiredViewAsType(source, R.id.mStamp_womanYpCount, "field 'mStampWomanYpCount'", TextView.class);
    target.mStampCdtsYpCount = Utils.findRequiredViewAsType(source, R.id.mStamp_cdtsYpCount, "field 'mStampCdtsYpCount'", TextView.class);
    target.tvStampFreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_stamp_free_txt, "field 'tvStampFreeTxt'", TextView.class);
    target.ivStampAuth = Utils.findRequiredViewAsType(source, R.id.iv_stamp_auth, "field 'ivStampAuth'", ImageView.class);
    target.mStampCommenUserTv = Utils.findRequiredViewAsType(source, R.id.mStamp_commenUser_tv, "field 'mStampCommenUserTv'", TextView.class);
    // Clickable views are looked up untyped first, because the same View object is needed both for
    // the typed field and for the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mStamp_commenReceive, "field 'mStampCommenReceive' and method 'onViewClicked'");
    // castView performs the type check separately, so a wrong class here still fails with this
    // view's ID and description.
    target.mStampCommenReceive = Utils.castView(view, R.id.mStamp_commenReceive, "field 'mStampCommenReceive'", TextView.class);
    mStampCommenReceiveView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one method with the clicked view, so onViewClicked
        // has to tell the ten sources apart from the view it receives, for example by its ID.
        target.onViewClicked(v);
      }
    });
    target.ivStampVip = Utils.findRequiredViewAsType(source, R.id.iv_stamp_vip, "field 'ivStampVip'", ImageView.class);
    target.mStampViprealnameUserTv = Utils.findRequiredViewAsType(source, R.id.mStamp_viprealnameUser_tv, "field 'mStampViprealnameUserTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_viprealnameReceive, "field 'mStampViprealnameReceive' and method 'onViewClicked'");
    target.mStampViprealnameReceive = Utils.castView(view, R.id.mStamp_viprealnameReceive, "field 'mStampViprealnameReceive'", TextView.class);
    mStampViprealnameReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStampTaskDayTxt = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_day_txt, "field 'tvStampTaskDayTxt'", TextView.class);
    target.ivStampThumbUp = Utils.findRequiredViewAsType(source, R.id.iv_stamp_thumb_up, "field 'ivStampThumbUp'", ImageView.class);
    target.mStampLaudCountTv = Utils.findRequiredViewAsType(source, R.id.mStamp_laudCount_tv, "field 'mStampLaudCountTv'", TextView.class);
    target.tvStampTaskThumbUpTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_thumb_up_tips, "field 'tvStampTaskThumbUpTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_laudGo, "field 'mStampLaudGo' and method 'onViewClicked'");
    target.mStampLaudGo = Utils.castView(view, R.id.mStamp_laudGo, "field 'mStampLaudGo'", TextView.class);
    mStampLaudGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStampLaudCount = Utils.findRequiredViewAsType(source, R.id.mStamp_laudCount, "field 'mStampLaudCount'", TextView.class);
    target.ivStampShare = Utils.findRequiredViewAsType(source, R.id.iv_stamp_share, "field 'ivStampShare'", ImageView.class);
    target.mStampShareCountTv = Utils.findRequiredViewAsType(source, R.id.mStamp_shareCount_tv, "field 'mStampShareCountTv'", TextView.class);
    target.tvStampTaskShareTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_share_tips, "field 'tvStampTaskShareTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_shareGo, "field 'mStampShareGo' and method 'onViewClicked'");
    target.mStampShareGo = Utils.castView(view, R.id.mStamp_shareGo, "field 'mStampShareGo'", TextView.class);
    mStampShareGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStampShareCount = Utils.findRequiredViewAsType(source, R.id.mStamp_shareCount, "field 'mStampShareCount'", TextView.class);
    target.ivStampBeans = Utils.findRequiredViewAsType(source, R.id.iv_stamp_beans, "field 'ivStampBeans'", ImageView.class);
    target.mStampMouDouCountTv = Utils.findRequiredViewAsType(source, R.id.mStamp_mouDouCount_tv, "field 'mStampMouDouCountTv'", TextView.class);
    target.tvStampTaskBeansTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_beans_tips, "field 'tvStampTaskBeansTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_giveMouDouGo, "field 'mStampGiveMouDouGo' and method 'onViewClicked'");
    target.mStampGiveMouDouGo = Utils.castView(view, R.id.mStamp_giveMouDouGo, "field 'mStampGiveMouDouGo'", TextView.class);
    mStampGiveMouDouGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStampGiveMouDouCount = Utils.findRequiredViewAsType(source, R.id.mStamp_giveMouDouCount, "field 'mStampGiveMouDouCount'", TextView.class);
    target.tvStampTaskOnceTxt = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_once_txt, "field 'tvStampTaskOnceTxt'", TextView.class);
    target.ivStampBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_stamp_bind_phone, "field 'ivStampBindPhone'", ImageView.class);
    target.mStampBingPhoneTv = Utils.findRequiredViewAsType(source, R.id.mStamp_bingPhone_tv, "field 'mStampBingPhoneTv'", TextView.class);
    target.tvStampTaskBindPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_stamp_task_bind_phone_tips, "field 'tvStampTaskBindPhoneTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_bingPhoneGo, "field 'mStampBingPhoneGo' and method 'onViewClicked'");
    target.mStampBingPhoneGo = Utils.castView(view, R.id.mStamp_bingPhoneGo, "field 'mStampBingPhoneGo'", TextView.class);
    mStampBingPhoneGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStampRecommend = Utils.findRequiredViewAsType(source, R.id.iv_stamp_recommend, "field 'ivStampRecommend'", ImageView.class);
    target.mStampCommentAppTv = Utils.findRequiredViewAsType(source, R.id.mStamp_commentApp_tv, "field 'mStampCommentAppTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_commentAppGo, "field 'mStampCommentAppGo' and method 'onViewClicked'");
    target.mStampCommentAppGo = Utils.castView(view, R.id.mStamp_commentAppGo, "field 'mStampCommentAppGo'", TextView.class);
    mStampCommentAppGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The return control is the only clickable view bound as an ImageView; the others are
    // TextViews, so changing its layout element type would make this cast fail.
    view = Utils.findRequiredView(source, R.id.mStamp_return, "field 'mStampReturn' and method 'onViewClicked'");
    target.mStampReturn = Utils.castView(view, R.id.mStamp_return, "field 'mStampReturn'", ImageView.class);
    mStampReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStamp_zhangdan, "field 'mStampZhangdan' and method 'onViewClicked'");
    target.mStampZhangdan = Utils.castView(view, R.id.mStamp_zhangdan, "field 'mStampZhangdan'", TextView.class);
    mStampZhangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStampCount1 = Utils.findRequiredViewAsType(source, R.id.mStamp_count1, "field 'mStampCount1'", TextView.class);
    // Bound as the project's MyGridview type, so the layout element must be that class or a
    // subclass, not a plain GridView.
    target.mStampGridview = Utils.findRequiredViewAsType(source, R.id.mStamp_gridview, "field 'mStampGridview'", MyGridview.class);
    target.mStampEtCount = Utils.findRequiredViewAsType(source, R.id.mStamp_etCount, "field 'mStampEtCount'", EditText.class);
    // The field keeps its name duoshao as declared in the activity; the binding only requires a
    // TextView with the matching ID.
    target.duoshao = Utils.findRequiredViewAsType(source, R.id.duoshao, "field 'duoshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStamp_buy, "field 'mStampBuy' and method 'onViewClicked'");
    target.mStampBuy = Utils.castView(view, R.id.mStamp_buy, "field 'mStampBuy'", TextView.class);
    mStampBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStampGiveStamp1 = Utils.findRequiredViewAsType(source, R.id.mStamp_give_stamp1, "field 'mStampGiveStamp1'", TextView.class);
    target.mStampManYpCount1 = Utils.findRequiredViewAsType(source, R.id.mStamp_manYpCount1, "field 'mStampManYpCount1'", TextView.class);
    target.mStampWomanYpCount1 = Utils.findRequiredViewAsType(source, R.id.mStamp_womanYpCount1, "field 'mStampWomanYpCount1'", TextView.class);
    target.mStampCdtsYpCount1 = Utils.findRequiredViewAsType(source, R.id.mStamp_cdtsYpCount1, "field 'mStampCdtsYpCount1'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    // The root LinearLayout is bound last; by this point every earlier lookup has succeeded, so
    // the activity sees either all fields set or the constructor has thrown.
    target.activityStamp = Utils.findRequiredViewAsType(source, R.id.activity_stamp, "field 'activityStamp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before the check so the remaining statements work on one
    // reference while this.target is cleared only at the very end.
    T target = this.target;
    // A second call finds target null and throws, so the activity must call unbind exactly once
    // per binding, typically when its views are torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the view hierarchy be released even while the activity object is
    // still reachable; after this the activity must not touch these fields without binding again.
    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.tvNormalTitleMore = null;
    target.viewStampTopBg = null;
    target.mStampCount = null;
    target.tvStampCountInfo = null;
    target.tvStampCountTips = null;
    target.rvStamp = null;
    target.tvStampBuyMoney = null;
    target.tvVipStampBeans = null;
    target.ivStampLimit = null;
    target.mStampGiveStamp = null;
    target.tvStampLimitTips = null;
    target.ivStampLimitBoy = null;
    target.ivStampLimitGirl = null;
    target.ivStampLimitCdts = null;
    target.mStampManYpCount = null;
    target.mStampWomanYpCount = null;
    target.mStampCdtsYpCount = null;
    target.tvStampFreeTxt = null;
    target.ivStampAuth = null;
    target.mStampCommenUserTv = null;
    target.mStampCommenReceive = null;
    target.ivStampVip = null;
    target.mStampViprealnameUserTv = null;
    target.mStampViprealnameReceive = null;
    target.tvStampTaskDayTxt = null;
    target.ivStampThumbUp = null;
    target.mStampLaudCountTv = null;
    target.tvStampTaskThumbUpTips = null;
    target.mStampLaudGo = null;
    target.mStampLaudCount = null;
    target.ivStampShare = null;
    target.mStampShareCountTv = null;
    target.tvStampTaskShareTips = null;
    target.mStampShareGo = null;
    target.mStampShareCount = null;
    target.ivStampBeans = null;
    target.mStampMouDouCountTv = null;
    target.tvStampTaskBeansTips = null;
    target.mStampGiveMouDouGo = null;
    target.mStampGiveMouDouCount = null;
    target.tvStampTaskOnceTxt = null;
    target.ivStampBindPhone = null;
    target.mStampBingPhoneTv = null;
    target.tvStampTaskBindPhoneTips = null;
    target.mStampBingPhoneGo = null;
    target.ivStampRecommend = null;
    target.mStampCommentAppTv = null;
    target.mStampCommentAppGo = null;
    target.mStampReturn = null;
    target.mStampZhangdan = null;
    target.mStampCount1 = null;
    target.mStampGridview = null;
    target.mStampEtCount = null;
    target.duoshao = null;
    target.mStampBuy = null;
    target.mStampGiveStamp1 = null;
    target.mStampManYpCount1 = null;
    target.mStampWomanYpCount1 = null;
    target.mStampCdtsYpCount1 = null;
    target.textView5 = null;
    target.activityStamp = null;

    // The listeners are anonymous classes that capture target, so each view would keep the
    // activity alive through its listener; setting the listener to null breaks that link, and the
    // private references make this possible after the target fields above are gone.
    mStampCommenReceiveView.setOnClickListener(null);
    mStampCommenReceiveView = null;
    mStampViprealnameReceiveView.setOnClickListener(null);
    mStampViprealnameReceiveView = null;
    mStampLaudGoView.setOnClickListener(null);
    mStampLaudGoView = null;
    mStampShareGoView.setOnClickListener(null);
    mStampShareGoView = null;
    mStampGiveMouDouGoView.setOnClickListener(null);
    mStampGiveMouDouGoView = null;
    mStampBingPhoneGoView.setOnClickListener(null);
    mStampBingPhoneGoView = null;
    mStampCommentAppGoView.setOnClickListener(null);
    mStampCommentAppGoView = null;
    mStampReturnView.setOnClickListener(null);
    mStampReturnView = null;
    mStampZhangdanView.setOnClickListener(null);
    mStampZhangdanView = null;
    mStampBuyView.setOnClickListener(null);
    mStampBuyView = null;

    // Cleared last so the null check at the top rejects any later unbind call instead of nulling
    // fields twice or touching views that were already released.
    this.target = null;
  }
}
