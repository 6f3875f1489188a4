/*
 * Connects the views of an inflated layout to the fields of an EditDynamicActivity and sends
 * clicks back to it, following Butterknife's Unbinder contract. The constructor looks up each view
 * by resource id inside source, checks its type and stores it in the matching field of target.
 * Four of those views also get a debouncing click listener that forwards to target.onViewClicked.
 * unbind reverses this: it nulls each field the constructor filled, detaches the four listeners
 * through views it kept for itself, and drops target. Construct it once after the layout exists
 * and call unbind at most once afterwards, because a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.WordWrapView;
import com.ralbedex.shengmo.kt.ui.view.ExpandTextLayout;
import com.donkingliang.labels.LabelsView;
import com.lzy.ninegrid.NineGridView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Generic over T, so one binding serves EditDynamicActivity or any subclass of it. The fields it
 * writes must be visible to this class, which sits in the same package.
 */
public class EditDynamicActivity_ViewBinding<T extends EditDynamicActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The views that carry click listeners are also kept here as plain View references, separate
   * from the typed target fields. That lets unbind detach their listeners after it has already
   * nulled those fields.
   */
  private View mEditDynamicReturnView;

  private View mEditDynamicConfirmView;

  private View deleteImgView;

  private View mSendDynamicNewTopicView;

  /**
   * Must run on the UI thread, once source contains a view for every id below. Lookups happen in
   * the order written, and the first missing id or wrongly typed view throws. Fields bound before
   * that point stay set, and the caller gets no Unbinder back.
   */
  @UiThread
  public EditDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four clickable views, which need both the raw View for the listener
    // and a typed field.
    View view;
    // The description string is only used in the error message raised when the id is absent, so
    // that message names the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.mEditDynamic_return, "field 'mEditDynamicReturn' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView. If the layout declares another widget
    // type, it fails here with a message naming the field, rather than failing later at the first
    // use.
    target.mEditDynamicReturn = Utils.castView(view, R.id.mEditDynamic_return, "field 'mEditDynamicReturn'", ImageView.class);
    mEditDynamicReturnView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener. Butterknife's DebouncingOnClickListener shares one enabled flag
    // across all its instances, so a second click on any debounced view is ignored until the main
    // thread re-enables that flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this same method, which gets the clicked view so it can
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the return button: a TextView field, a saved raw view, and a listener that
    // calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.mEditDynamic_confirm, "field 'mEditDynamicConfirm' and method 'onViewClicked'");
    target.mEditDynamicConfirm = Utils.castView(view, R.id.mEditDynamic_confirm, "field 'mEditDynamicConfirm'", TextView.class);
    mEditDynamicConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call. It throws in the same way on a missing id or a wrong type, and no raw View
    // needs to be kept for these views.
    target.mEditDynamicIcon = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_icon, "field 'mEditDynamicIcon'", ImageView.class);
    target.mEditDynamicHongniang = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_hongniang, "field 'mEditDynamicHongniang'", ImageView.class);
    target.mEditDynamicVip = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_vip, "field 'mEditDynamicVip'", ImageView.class);
    target.mEditDynamicName = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_name, "field 'mEditDynamicName'", TextView.class);
    target.mEditDynamicShiming = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_shiming, "field 'mEditDynamicShiming'", ImageView.class);
    target.mEditDynamicOnline = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_online, "field 'mEditDynamicOnline'", ImageView.class);
    target.mEditDynamicLiulancount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_liulancount, "field 'mEditDynamicLiulancount'", TextView.class);
    target.mEditDynamicSex = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_Sex, "field 'mEditDynamicSex'", TextView.class);
    target.mEditDynamicRole = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_role, "field 'mEditDynamicRole'", TextView.class);
    target.mEditDynamicRichCount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_richCount, "field 'mEditDynamicRichCount'", TextView.class);
    target.mEditDynamicLlRichCount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_ll_richCount, "field 'mEditDynamicLlRichCount'", PercentLinearLayout.class);
    target.mEditDynamicBeautyCount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_beautyCount, "field 'mEditDynamicBeautyCount'", TextView.class);
    target.mEditDynamicLlBeautyCount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_ll_beautyCount, "field 'mEditDynamicLlBeautyCount'", PercentLinearLayout.class);
    target.mEditDynamicDistance = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_distance, "field 'mEditDynamicDistance'", TextView.class);
    target.mEditDynamicTime = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_time, "field 'mEditDynamicTime'", TextView.class);
    target.mEditDynamicHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_header_layout, "field 'mEditDynamicHeaderLayout'", PercentLinearLayout.class);
    target.mEditDynamicIntro = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_intro, "field 'mEditDynamicIntro'", EditText.class);
    // Third-party widgets such as NineGridView, BGASortableNinePhotoLayout and the percent layouts
    // are bound in the same way. The class literal decides the cast, so swapping the widget in the
    // layout breaks binding at this line.
    target.mDynamicNineGrid = Utils.findRequiredViewAsType(source, R.id.mDynamic_nineGrid, "field 'mDynamicNineGrid'", NineGridView.class);
    target.mEditDynamicScrollView = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_ScrollView, "field 'mEditDynamicScrollView'", ScrollView.class);
    target.activityEditDynamic = Utils.findRequiredViewAsType(source, R.id.activity_edit_dynamic, "field 'activityEditDynamic'", PercentLinearLayout.class);
    target.mEditDynamicIntroCount = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_introCount, "field 'mEditDynamicIntroCount'", TextView.class);
    target.mEditDynamicAddPhotos = Utils.findRequiredViewAsType(source, R.id.mEditDynamic_add_photos, "field 'mEditDynamicAddPhotos'", BGASortableNinePhotoLayout.class);
    // Eight topic TextViews with suffixes 00 through 07, each under its own id. Adding another one
    // needs a field in the activity, a lookup here and a matching null in unbind.
    target.mSendDynamicTopicSort00 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_00, "field 'mSendDynamicTopicSort00'", TextView.class);
    target.mSendDynamicTopicSort01 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_01, "field 'mSendDynamicTopicSort01'", TextView.class);
    target.mSendDynamicTopicSort02 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_02, "field 'mSendDynamicTopicSort02'", TextView.class);
    target.mSendDynamicTopicSort03 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_03, "field 'mSendDynamicTopicSort03'", TextView.class);
    target.mSendDynamicTopicSort04 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_04, "field 'mSendDynamicTopicSort04'", TextView.class);
    target.mSendDynamicTopicSort05 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_05, "field 'mSendDynamicTopicSort05'", TextView.class);
    target.mSendDynamicTopicSort06 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_06, "field 'mSendDynamicTopicSort06'", TextView.class);
    target.mSendDynamicTopicSort07 = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_topic_sort_07, "field 'mSendDynamicTopicSort07'", TextView.class);
    target.tvBeans = Utils.findRequiredViewAsType(source, R.id.tv_beans, "field 'tvBeans'", TextView.class);
    target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoPlayerLayout'", PercentRelativeLayout.class);
    target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
    // The third clickable view. Its raw View goes into deleteImgView so that unbind can remove
    // this listener.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic, "field 'tvPayDynamic'", TextView.class);
    target.tvOpenPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_open_pay_dynamic, "field 'tvOpenPayDynamic'", TextView.class);
    target.tvRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_reward_dynamic, "field 'tvRewardDynamic'", TextView.class);
    target.tvOpenRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_open_reward_dynamic, "field 'tvOpenRewardDynamic'", TextView.class);
    target.llScheduledRelease = Utils.findRequiredViewAsType(source, R.id.ll_scheduled_release, "field 'llScheduledRelease'", LinearLayout.class);
    target.tvScheduledRelease = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_release, "field 'tvScheduledRelease'", TextView.class);
    target.tvOpenScheduledRelease = Utils.findRequiredViewAsType(source, R.id.tv_open_scheduled_release, "field 'tvOpenScheduledRelease'", TextView.class);
    target.expandTextLayout = Utils.findRequiredViewAsType(source, R.id.expand_text_layout, "field 'expandTextLayout'", ExpandTextLayout.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.id.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.llTransport = Utils.findRequiredViewAsType(source, R.id.ll_transport, "field 'llTransport'", LinearLayout.class);
    target.cbOriginal = Utils.findRequiredViewAsType(source, R.id.cb_original, "field 'cbOriginal'", CheckBox.class);
    target.cbTransport = Utils.findRequiredViewAsType(source, R.id.cb_transport, "field 'cbTransport'", CheckBox.class);
    target.cbOtherType = Utils.findRequiredViewAsType(source, R.id.cb_other_type, "field 'cbOtherType'", CheckBox.class);
    target.llOtherType = Utils.findRequiredViewAsType(source, R.id.ll_other_type, "field 'llOtherType'", LinearLayout.class);
    target.tvOtherType = Utils.findRequiredViewAsType(source, R.id.tv_other_type, "field 'tvOtherType'", TextView.class);
    target.llHalfOriginal = Utils.findRequiredViewAsType(source, R.id.ll_half_original, "field 'llHalfOriginal'", LinearLayout.class);
    target.cbHalfOriginal = Utils.findRequiredViewAsType(source, R.id.cb_half_original, "field 'cbHalfOriginal'", CheckBox.class);
    target.llAiOriginal = Utils.findRequiredViewAsType(source, R.id.ll_ai_original, "field 'llAiOriginal'", LinearLayout.class);
    target.cbAiOriginal = Utils.findRequiredViewAsType(source, R.id.cb_ai_original, "field 'cbAiOriginal'", CheckBox.class);
    target.mSendDynamicWordwrapview = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_wordwrapview, "field 'mSendDynamicWordwrapview'", WordWrapView.class);
    target.mSendDynamicTvTopic = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_tvTopic, "field 'mSendDynamicTvTopic'", TextView.class);
    target.mSendDynamicLlTvTopic = Utils.findRequiredViewAsType(source, R.id.mSendDynamic_ll_tvTopic, "field 'mSendDynamicLlTvTopic'", LinearLayout.class);
    // The fourth and last clickable view, handled like the other three and routed to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.mSendDynamic_newTopic, "field 'mSendDynamicNewTopic' and method 'onViewClicked'");
    target.mSendDynamicNewTopic = Utils.castView(view, R.id.mSendDynamic_newTopic, "field 'mSendDynamicNewTopic'", TextView.class);
    mSendDynamicNewTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDynamicTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_topic, "field 'rvDynamicTopic'", RecyclerView.class);
    target.labelViewTopic = Utils.findRequiredViewAsType(source, R.id.label_view_topic, "field 'labelViewTopic'", LabelsView.class);
    target.vpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'vpTopic'", ViewPager.class);
    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    target.ivAddressLocation = Utils.findRequiredViewAsType(source, R.id.iv_address_location, "field 'ivAddressLocation'", ImageView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    target.rvDynamicChooseTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_choose_topic, "field 'rvDynamicChooseTopic'", RecyclerView.class);
    // This is the last lookup. The constructor returns only if every lookup above succeeded, so
    // each bound field is non-null at that point.
    target.expandTextLayout2 = Utils.findRequiredViewAsType(source, R.id.expand_text_layout2, "field 'expandTextLayout2'", ExpandTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be released only once. The first call sets target to null at the end, so any
    // later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears every field the constructor set, in the same order it bound them, so the activity no
    // longer holds the views. Code in the activity that reads these fields after unbind will see
    // null.
    target.mEditDynamicReturn = null;
    target.mEditDynamicConfirm = null;
    target.mEditDynamicIcon = null;
    target.mEditDynamicHongniang = null;
    target.mEditDynamicVip = null;
    target.mEditDynamicName = null;
    target.mEditDynamicShiming = null;
    target.mEditDynamicOnline = null;
    target.mEditDynamicLiulancount = null;
    target.mEditDynamicSex = null;
    target.mEditDynamicRole = null;
    target.mEditDynamicRichCount = null;
    target.mEditDynamicLlRichCount = null;
    target.mEditDynamicBeautyCount = null;
    target.mEditDynamicLlBeautyCount = null;
    target.mEditDynamicDistance = null;
    target.mEditDynamicTime = null;
    target.mEditDynamicHeaderLayout = null;
    target.mEditDynamicIntro = null;
    target.mDynamicNineGrid = null;
    target.mEditDynamicScrollView = null;
    target.activityEditDynamic = null;
    target.mEditDynamicIntroCount = null;
    target.mEditDynamicAddPhotos = null;
    target.mSendDynamicTopicSort00 = null;
    target.mSendDynamicTopicSort01 = null;
    target.mSendDynamicTopicSort02 = null;
    target.mSendDynamicTopicSort03 = null;
    target.mSendDynamicTopicSort04 = null;
    target.mSendDynamicTopicSort05 = null;
    target.mSendDynamicTopicSort06 = null;
    target.mSendDynamicTopicSort07 = null;
    target.tvBeans = null;
    target.videoPlayerLayout = null;
    target.videoCoverImg = null;
    target.deleteImg = null;
    target.tvPayDynamic = null;
    target.tvOpenPayDynamic = null;
    target.tvRewardDynamic = null;
    target.tvOpenRewardDynamic = null;
    target.llScheduledRelease = null;
    target.tvScheduledRelease = null;
    target.tvOpenScheduledRelease = null;
    target.expandTextLayout = null;
    target.tvTopicDesc = null;
    target.llOriginal = null;
    target.llTransport = null;
    target.cbOriginal = null;
    target.cbTransport = null;
    target.cbOtherType = null;
    target.llOtherType = null;
    target.tvOtherType = null;
    target.llHalfOriginal = null;
    target.cbHalfOriginal = null;
    target.llAiOriginal = null;
    target.cbAiOriginal = null;
    target.mSendDynamicWordwrapview = null;
    target.mSendDynamicTvTopic = null;
    target.mSendDynamicLlTvTopic = null;
    target.mSendDynamicNewTopic = null;
    target.rvDynamicTopic = null;
    target.labelViewTopic = null;
    target.vpTopic = null;
    target.llChooseAddress = null;
    target.ivAddressLocation = null;
    target.tvChooseAddress = null;
    target.rvDynamicChooseTopic = null;
    target.expandTextLayout2 = null;

    // Listeners are removed through the saved View references because the typed fields above are
    // already null. Removing them also breaks the link from each view back to target that the
    // anonymous listener held.
    mEditDynamicReturnView.setOnClickListener(null);
    mEditDynamicReturnView = null;
    mEditDynamicConfirmView.setOnClickListener(null);
    mEditDynamicConfirmView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    mSendDynamicNewTopicView.setOnClickListener(null);
    mSendDynamicNewTopicView = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
