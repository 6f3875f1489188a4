/*
 * Binds the views of a group info screen from the layout under source into fields of a
 * GroupInfoActivity, and sends clicks on thirteen of those views to the activity's onClick. The
 * constructor looks up each required id, casts the view to its declared widget type and writes it
 * onto target. For a clickable view it also keeps the raw View in a private field and attaches a
 * debouncing listener. unbind reverses all of this: it nulls every target field, detaches each
 * stored listener and then drops target, so it can run only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyGridview;

/**
 * T lets one binding accept any subclass of GroupInfoActivity. Every field is assigned directly on
 * target, so none of those fields can be private in the activity.
 */
public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as its marker that the
   * bindings have already been cleared.
   */
  protected T target;

  /**
   * Raw views of the clickable widgets are kept only so unbind can remove their listeners. Views
   * that take no click are never stored in this class.
   */
  private View viewGroupInfoReturn;

  private View viewGroupInfoLlEditInfo;

  private View viewGroupInfoLlQingli;

  private View viewGroupInfoClearChat;

  private View viewGroupInfoSetManager;

  private View viewGroupInfoLlShengji;

  private View viewGroupInfoBtn01;

  private View viewGroupInfoBtn02;

  private View viewGroupInfoAllMember;

  private View viewGroupInfoGroupIcon;

  private View viewGroupInfoMetionAll;

  private View viewGroupInfoLlCard;

  private View viewGroupInfoSandian;

  /**
   * Must run on the UI thread because it reads views. Every lookup is required: a missing id, or a
   * view of another class, makes ButterKnife throw IllegalStateException using the description
   * string. The layout ids and these fields must therefore change together, or the screen fails as
   * soon as it binds.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View, then cast for the
    // activity field, saved for unbind and given a listener.
    View view;
    // The description names both the field and onClick, so a failed lookup reports which binding
    // depends on this id.
    view = Utils.findRequiredView(source, R.id.mGroupInfo_return, "field 'mGroupInfoReturn' and method 'onClick'");
    target.mGroupInfoReturn = Utils.castView(view, R.id.mGroupInfo_return, "field 'mGroupInfoReturn'", ImageView.class);
    viewGroupInfoReturn = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen clickable views go to this same onClick, which has to tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so this binding
    // keeps nothing of them beyond the activity field.
    target.mGroupInfoGroupname = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_groupname, "field 'mGroupInfoGroupname'", TextView.class);
    target.mGroupInfoGroupid = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_groupid, "field 'mGroupInfoGroupid'", TextView.class);
    target.mGroupInfoRight = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_right, "field 'mGroupInfoRight'", ImageView.class);
    target.mGroupInfoRight2 = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_right2, "field 'mGroupInfoRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_ll_editInfo, "field 'mGroupInfoLlEditInfo' and method 'onClick'");
    target.mGroupInfoLlEditInfo = Utils.castView(view, R.id.mGroupInfo_ll_editInfo, "field 'mGroupInfoLlEditInfo'", LinearLayout.class);
    viewGroupInfoLlEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name keeps its underscores as it stands, and the description string repeats that
    // exact name so error messages point at the right field.
    view = Utils.findRequiredView(source, R.id.mGroupInfo_ll_qingli, "field 'mGroupInfo_ll_qingli' and method 'onClick'");
    target.mGroupInfo_ll_qingli = Utils.castView(view, R.id.mGroupInfo_ll_qingli, "field 'mGroupInfo_ll_qingli'", LinearLayout.class);
    viewGroupInfoLlQingli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGroupInfoPeoplecount = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_peoplecount, "field 'mGroupInfoPeoplecount'", TextView.class);
    // The cast checks only that the view found under this id is a MyGridview; a plain GridView in
    // the layout would fail here.
    target.mGroupInfoGridview = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_gridview, "field 'mGroupInfoGridview'", MyGridview.class);
    target.mGroupInfoAddr = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_addr, "field 'mGroupInfoAddr'", TextView.class);
    // This check box is bound without any listener, so this binding reacts to nothing when it is
    // checked or unchecked.
    target.mGroupInfoCk = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ck, "field 'mGroupInfoCk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_clearChat, "field 'mGroupInfoClearChat' and method 'onClick'");
    target.mGroupInfoClearChat = Utils.castView(view, R.id.mGroupInfo_clearChat, "field 'mGroupInfoClearChat'", LinearLayout.class);
    viewGroupInfoClearChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupInfo_setManager, "field 'mGroupInfoSetManager' and method 'onClick'");
    target.mGroupInfoSetManager = Utils.castView(view, R.id.mGroupInfo_setManager, "field 'mGroupInfoSetManager'", LinearLayout.class);
    viewGroupInfoSetManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupInfo_ll_shengji, "field 'mGroupInfoLlShengji' and method 'onClick'");
    target.mGroupInfoLlShengji = Utils.castView(view, R.id.mGroupInfo_ll_shengji, "field 'mGroupInfoLlShengji'", LinearLayout.class);
    viewGroupInfoLlShengji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGroupInfoIntro = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_intro, "field 'mGroupInfoIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_btn01, "field 'mGroupInfoBtn01' and method 'onClick'");
    target.mGroupInfoBtn01 = Utils.castView(view, R.id.mGroupInfo_btn01, "field 'mGroupInfoBtn01'", Button.class);
    viewGroupInfoBtn01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupInfo_btn02, "field 'mGroupInfoBtn02' and method 'onClick'");
    target.mGroupInfoBtn02 = Utils.castView(view, R.id.mGroupInfo_btn02, "field 'mGroupInfoBtn02'", Button.class);
    viewGroupInfoBtn02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the neighbouring LinearLayout rows, this row gets no click listener and so has no
    // stored View for unbind.
    target.mGroupInfoLlMiandarao = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ll_miandarao, "field 'mGroupInfoLlMiandarao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_allMember, "field 'mGroupInfoAllMember' and method 'onClick'");
    target.mGroupInfoAllMember = Utils.castView(view, R.id.mGroupInfo_allMember, "field 'mGroupInfoAllMember'", LinearLayout.class);
    viewGroupInfoAllMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGroupInfoManagerCount = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_managerCount, "field 'mGroupInfoManagerCount'", TextView.class);
    target.group_cardname = Utils.findRequiredViewAsType(source, R.id.group_cardname, "field 'group_cardname'", TextView.class);
    target.mGroupInfoLlIntro = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ll_intro, "field 'mGroupInfoLlIntro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_groupIcon, "field 'mGroupInfoGroupIcon' and method 'onClick'");
    target.mGroupInfoGroupIcon = Utils.castView(view, R.id.mGroupInfo_groupIcon, "field 'mGroupInfoGroupIcon'", ImageView.class);
    viewGroupInfoGroupIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupInfo_metionAll, "field 'mGroupInfoMetionAll' and method 'onClick'");
    target.mGroupInfoMetionAll = Utils.castView(view, R.id.mGroupInfo_metionAll, "field 'mGroupInfoMetionAll'", LinearLayout.class);
    viewGroupInfoMetionAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupInfo_ll_card, "field 'mGroupInfo_ll_card' and method 'onClick'");
    target.mGroupInfo_ll_card = Utils.castView(view, R.id.mGroupInfo_ll_card, "field 'mGroupInfo_ll_card'", LinearLayout.class);
    viewGroupInfoLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as an ImageView with no listener, unlike mGroupInfo_sandian just below, which is
    // clickable.
    target.mGroupInfoVip = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_vip, "field 'mGroupInfoVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mGroupInfo_sandian, "field 'mGroupInfoSandian' and method 'onClick'");
    target.mGroupInfoSandian = Utils.castView(view, R.id.mGroupInfo_sandian, "field 'mGroupInfoSandian'", ImageView.class);
    viewGroupInfoSandian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views, including three check boxes and their row layouts, are bound without
    // listeners. This binding attaches nothing to them.
    target.mGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_layout, "field 'mGroupInfoLayout'", RelativeLayout.class);
    target.cbPassRequest = Utils.findRequiredViewAsType(source, R.id.cb_pass_request, "field 'cbPassRequest'", CheckBox.class);
    target.mGroupInfoLlPassRequest = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ll_passRequest, "field 'mGroupInfoLlPassRequest'", LinearLayout.class);
    target.mGroupInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_create_time, "field 'mGroupInfoCreateTime'", TextView.class);
    target.mGroupInfoCnMuteAll = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_cn_mute_all, "field 'mGroupInfoCnMuteAll'", CheckBox.class);
    target.mGroupInfoLlMuteAll = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ll_mute_all, "field 'mGroupInfoLlMuteAll'", LinearLayout.class);
    target.mGroupInfoVoiceCk = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_voice_ck, "field 'mGroupInfoVoiceCk'", CheckBox.class);
    target.mGroupInfoLlVoice = Utils.findRequiredViewAsType(source, R.id.mGroupInfo_ll_voice, "field 'mGroupInfoLlVoice'", LinearLayout.class);
    target.llGroupInfoStrive = Utils.findRequiredViewAsType(source, R.id.ll_group_info_strive, "field 'llGroupInfoStrive'", LinearLayout.class);
    target.tvClaimRule = Utils.findRequiredViewAsType(source, R.id.tv_claim_rule, "field 'tvClaimRule'", TextView.class);
    target.ivGroupInfoAddress = Utils.findRequiredViewAsType(source, R.id.iv_group_info_address, "field 'ivGroupInfoAddress'", ImageView.class);
  }

  /**
   * Clears in three steps: the target fields, then the listeners on the stored views, then target
   * itself. Callers must not call it twice: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind. The last statement of this method sets target to null,
    // which is what makes a second call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be garbage collected even if the activity
    // object outlives the unbind.
    target.mGroupInfoReturn = null;
    target.mGroupInfoGroupname = null;
    target.mGroupInfoGroupid = null;
    target.mGroupInfoRight = null;
    target.mGroupInfoRight2 = null;
    target.mGroupInfoLlEditInfo = null;
    target.mGroupInfo_ll_qingli = null;
    target.mGroupInfoPeoplecount = null;
    target.mGroupInfoGridview = null;
    target.mGroupInfoAddr = null;
    target.mGroupInfoCk = null;
    target.mGroupInfoClearChat = null;
    target.mGroupInfoSetManager = null;
    target.mGroupInfoLlShengji = null;
    target.mGroupInfoIntro = null;
    target.mGroupInfoBtn01 = null;
    target.mGroupInfoBtn02 = null;
    target.mGroupInfoLlMiandarao = null;
    target.mGroupInfoAllMember = null;
    target.mGroupInfoManagerCount = null;
    target.group_cardname = null;
    target.mGroupInfoLlIntro = null;
    target.mGroupInfoGroupIcon = null;
    target.mGroupInfoMetionAll = null;
    target.mGroupInfo_ll_card = null;
    target.mGroupInfoVip = null;
    target.mGroupInfoSandian = null;
    target.mGroupInfoLayout = null;
    target.cbPassRequest = null;
    target.mGroupInfoLlPassRequest = null;
    target.mGroupInfoCreateTime = null;
    target.mGroupInfoCnMuteAll = null;
    target.mGroupInfoLlMuteAll = null;
    target.mGroupInfoVoiceCk = null;
    target.mGroupInfoLlVoice = null;
    target.llGroupInfoStrive = null;
    target.tvClaimRule = null;
    target.ivGroupInfoAddress = null;

    // Each listener is an anonymous class that captures target. Removing it breaks the path from
    // the view back to the activity, and nulling the field means this binding no longer holds the
    // view either.
    viewGroupInfoReturn.setOnClickListener(null);
    viewGroupInfoReturn = null;
    viewGroupInfoLlEditInfo.setOnClickListener(null);
    viewGroupInfoLlEditInfo = null;
    viewGroupInfoLlQingli.setOnClickListener(null);
    viewGroupInfoLlQingli = null;
    viewGroupInfoClearChat.setOnClickListener(null);
    viewGroupInfoClearChat = null;
    viewGroupInfoSetManager.setOnClickListener(null);
    viewGroupInfoSetManager = null;
    viewGroupInfoLlShengji.setOnClickListener(null);
    viewGroupInfoLlShengji = null;
    viewGroupInfoBtn01.setOnClickListener(null);
    viewGroupInfoBtn01 = null;
    viewGroupInfoBtn02.setOnClickListener(null);
    viewGroupInfoBtn02 = null;
    viewGroupInfoAllMember.setOnClickListener(null);
    viewGroupInfoAllMember = null;
    viewGroupInfoGroupIcon.setOnClickListener(null);
    viewGroupInfoGroupIcon = null;
    viewGroupInfoMetionAll.setOnClickListener(null);
    viewGroupInfoMetionAll = null;
    viewGroupInfoLlCard.setOnClickListener(null);
    viewGroupInfoLlCard = null;
    viewGroupInfoSandian.setOnClickListener(null);
    viewGroupInfoSandian = null;
    // Cleared last. If a step above threw, target would stay set and unbind could be attempted
    // again.
    this.target = null;
  }
}
