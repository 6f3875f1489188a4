/*
 * Wires a PersonMessageActivity to the views in its already-inflated layout and later undoes that
 * wiring. The constructor looks up each required view under the source view by its R.id, casts it
 * to the declared type, and writes it straight into the activity's fields. For 17 of those views
 * it also installs a debouncing click listener that forwards to the activity's single onClick
 * method, and keeps that view in a private field. unbind must be called once, after the
 * constructor finishes, to null every activity field, detach each listener and drop the target; a
 * second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The type parameter lets a subclass of PersonMessageActivity reuse this binding. Because fields
 * are assigned directly on target, each bound field in the activity must be visible from this
 * package and of a type that accepts the cast view.
 */
public class PersonMessageActivity_ViewBinding<T extends PersonMessageActivity> implements Unbinder {
  /**
   * Set once in the constructor and cleared at the end of unbind; null here is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one view that received a click listener, so unbind can
   * remove that listener later. Views bound without a listener are stored only in the activity and
   * have no field here.
   */
  private View view2131689962;

  private View view2131689963;

  private View view2131689964;

  private View view2131689967;

  private View view2131689968;

  private View view2131689971;

  private View view2131689975;

  private View view2131689977;

  private View view2131690007;

  private View view2131690008;

  private View view2131690009;

  private View view2131689982;

  private View view2131689984;

  private View view2131689986;

  private View view2131689976;

  private View view2131689990;

  private View view2131689994;

  /**
   * Must run on the main thread because it attaches listeners to views. A missing id or a wrong
   * view type throws IllegalStateException from the Butter Knife Utils, so a layout change that
   * drops or retypes one of these ids fails here at bind time rather than later in onClick.
   */
  @UiThread
  public PersonMessageActivity_ViewBinding(final T target, View source) {
    // Stored so unbind can reach the activity; the listeners below capture the final parameter
    // rather than reading this field.
    this.target = target;

    // Reused for every clickable view: it holds the untyped result of findRequiredView, which is
    // then both cast into the activity field and kept in a private field for unbind.
    View view;
    // The description string only feeds the error message. For example, if the layout has no
    // mPersonMsg_return, the thrown exception names field 'mPersonMsgReturn' and method 'onClick',
    // so the failing binding can be traced.
    view = Utils.findRequiredView(source, R.id.mPersonMsg_return, "field 'mPersonMsgReturn' and method 'onClick'");
    target.mPersonMsgReturn = Utils.castView(view, R.id.mPersonMsg_return, "field 'mPersonMsgReturn'", ImageView.class);
    view2131689962 = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to this same onClick, so the activity has to
        // tell the sources apart from the view passed in, for instance by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_sandian, "field 'mPersonMsgSandian' and method 'onClick'");
    target.mPersonMsgSandian = Utils.castView(view, R.id.mPersonMsg_sandian, "field 'mPersonMsgSandian'", ImageView.class);
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_edit, "field 'mPersonMsgEdit' and method 'onClick'");
    target.mPersonMsgEdit = Utils.castView(view, R.id.mPersonMsg_edit, "field 'mPersonMsgEdit'", ImageView.class);
    view2131689964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step and keeps no local reference, because unbind has nothing to detach from them.
    target.mPersonMsgIvBg = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_ivBg, "field 'mPersonMsgIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_icon, "field 'mPersonMsgIcon' and method 'onClick'");
    target.mPersonMsgIcon = Utils.castView(view, R.id.mPersonMsg_icon, "field 'mPersonMsgIcon'", ImageView.class);
    view2131689967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_vip, "field 'mPersonMsgVip' and method 'onClick'");
    target.mPersonMsgVip = Utils.castView(view, R.id.mPersonMsg_vip, "field 'mPersonMsgVip'", ImageView.class);
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPersonMsgName = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_name, "field 'mPersonMsgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_renzheng, "field 'mPersonMsgRenzheng' and method 'onClick'");
    target.mPersonMsgRenzheng = Utils.castView(view, R.id.mPersonMsg_renzheng, "field 'mPersonMsgRenzheng'", ImageView.class);
    view2131689971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPersonMsgSex and mPersonMsgRole, like the other plain text fields, get no listener from
    // this class, so taps on them are not forwarded to onClick.
    target.mPersonMsgSex = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_Sex, "field 'mPersonMsgSex'", TextView.class);
    target.mPersonMsgRole = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_role, "field 'mPersonMsgRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_yuyin, "field 'mPersonMsgYuyin' and method 'onClick'");
    target.mPersonMsgYuyin = Utils.castView(view, R.id.mPersonMsg_yuyin, "field 'mPersonMsgYuyin'", ImageView.class);
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views are made clickable the same way as the image views; only the class passed to
    // castView differs.
    view = Utils.findRequiredView(source, R.id.mPersonMsg_time, "field 'mPersonMsgTime' and method 'onClick'");
    target.mPersonMsgTime = Utils.castView(view, R.id.mPersonMsg_time, "field 'mPersonMsgTime'", TextView.class);
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPersonMsgDistance = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_distance, "field 'mPersonMsgDistance'", TextView.class);
    target.mPersonMsgCity = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_city, "field 'mPersonMsgCity'", TextView.class);
    target.mPersonMsgGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_guanzhuCount, "field 'mPersonMsgGuanzhuCount'", TextView.class);
    target.mPersonMsgFansCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_fansCount, "field 'mPersonMsgFansCount'", TextView.class);
    target.mPersonMsgGroupCount = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_groupCount, "field 'mPersonMsgGroupCount'", TextView.class);
    // The RecyclerView, and below it the MyListView and PullToRefreshScrollView, are only located
    // and stored here. No adapter, layout manager or refresh listener is set by this class.
    target.mPersonMsgRecyclerview = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_recyclerview, "field 'mPersonMsgRecyclerview'", RecyclerView.class);
    target.mPersonMsgIntroduce = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_introduce, "field 'mPersonMsgIntroduce'", TextView.class);
    target.mPersonMsgHeight = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_height, "field 'mPersonMsgHeight'", TextView.class);
    target.mPersonMsgWeight = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_weight, "field 'mPersonMsgWeight'", TextView.class);
    target.mPersonMsgStar = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_star, "field 'mPersonMsgStar'", TextView.class);
    target.mPersonMsgQuxiang = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_quxiang, "field 'mPersonMsgQuxiang'", TextView.class);
    target.mPersonMsgJiechu = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_jiechu, "field 'mPersonMsgJiechu'", TextView.class);
    target.mPersonMsgShijian = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_shijian, "field 'mPersonMsgShijian'", TextView.class);
    target.mPersonMsgLevel = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_level, "field 'mPersonMsgLevel'", TextView.class);
    target.mPersonMsgWant = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_want, "field 'mPersonMsgWant'", TextView.class);
    target.mPersonMsgCulture = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_culture, "field 'mPersonMsgCulture'", TextView.class);
    target.mPersonMsgMoney = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_money, "field 'mPersonMsgMoney'", TextView.class);
    target.mPersonMsgListview = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_listview, "field 'mPersonMsgListview'", MyListView.class);
    // mPersonMsgGuanzhu and mPersonMsgChat are cast to TextView, so the layout element must be a
    // TextView or a subclass of it, or castView throws.
    view = Utils.findRequiredView(source, R.id.mPersonMsg_guanzhu, "field 'mPersonMsgGuanzhu' and method 'onClick'");
    target.mPersonMsgGuanzhu = Utils.castView(view, R.id.mPersonMsg_guanzhu, "field 'mPersonMsgGuanzhu'", TextView.class);
    view2131690007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_chat, "field 'mPersonMsgChat' and method 'onClick'");
    target.mPersonMsgChat = Utils.castView(view, R.id.mPersonMsg_chat, "field 'mPersonMsgChat'", TextView.class);
    view2131690008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPersonMsgPhotoLl = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_photo_ll, "field 'mPersonMsgPhotoLl'", RelativeLayout.class);
    // castView and findRequiredViewAsType check the found view against this exact class. Changing
    // the layout element to a plain LinearLayout would therefore fail here, because it is not a
    // PercentLinearLayout.
    target.mPersonMsgBottomLl = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_bottom_ll, "field 'mPersonMsgBottomLl'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_sendDynamic, "field 'mPersonMsgSendDynamic' and method 'onClick'");
    target.mPersonMsgSendDynamic = Utils.castView(view, R.id.mPersonMsg_sendDynamic, "field 'mPersonMsgSendDynamic'", TextView.class);
    view2131690009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Whole layout containers, not just images or text, are made clickable here. Each of the three
    // mPersonMsgLl views gets its own listener and its own private field for unbind.
    view = Utils.findRequiredView(source, R.id.mPersonMsg_ll_gz, "field 'mPersonMsgLlGz' and method 'onClick'");
    target.mPersonMsgLlGz = Utils.castView(view, R.id.mPersonMsg_ll_gz, "field 'mPersonMsgLlGz'", PercentLinearLayout.class);
    view2131689982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_ll_fs, "field 'mPersonMsgLlFs' and method 'onClick'");
    target.mPersonMsgLlFs = Utils.castView(view, R.id.mPersonMsg_ll_fs, "field 'mPersonMsgLlFs'", PercentLinearLayout.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_ll_qz, "field 'mPersonMsgLlQz' and method 'onClick'");
    target.mPersonMsgLlQz = Utils.castView(view, R.id.mPersonMsg_ll_qz, "field 'mPersonMsgLlQz'", PercentLinearLayout.class);
    view2131689986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPersonMsgPullToRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_PullToRefreshScrollview, "field 'mPersonMsgPullToRefreshScrollview'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_luyin, "field 'mPersonMsgLuyin' and method 'onClick'");
    target.mPersonMsgLuyin = Utils.castView(view, R.id.mPersonMsg_luyin, "field 'mPersonMsgLuyin'", ImageView.class);
    view2131689976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPersonMsgHongniang sits among clickable views but gets no listener, so it has no private
    // field, and unbind only nulls it in the activity.
    target.mPersonMsgHongniang = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_hongniang, "field 'mPersonMsgHongniang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mPersonMsg_addIv, "field 'mPersonMsgAddIv' and method 'onClick'");
    target.mPersonMsgAddIv = Utils.castView(view, R.id.mPersonMsg_addIv, "field 'mPersonMsgAddIv'", ImageView.class);
    view2131689990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPersonMsg_editSign, "field 'mPersonMsgEditSign' and method 'onClick'");
    target.mPersonMsgEditSign = Utils.castView(view, R.id.mPersonMsg_editSign, "field 'mPersonMsgEditSign'", TextView.class);
    view2131689994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need no listener, so binding ends with plain typed lookups that leave no
    // state in this object.
    target.mPersonMsgIntroduceLl = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_introduce_ll, "field 'mPersonMsgIntroduceLl'", PercentRelativeLayout.class);
    target.mPersonMsgOnline = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_online, "field 'mPersonMsgOnline'", ImageView.class);
    target.mPersonMsgPhotoLine = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_photo_line, "field 'mPersonMsgPhotoLine'", TextView.class);
    target.mPersonMsgDayFk = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_dayFk, "field 'mPersonMsgDayFk'", TextView.class);
    target.mPersonMsgAllFk = Utils.findRequiredViewAsType(source, R.id.mPersonMsg_AllFk, "field 'mPersonMsgAllFk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clears below use one reference, even though
    // this.target is cleared at the end.
    T target = this.target;
    // Guards against a second unbind. Once this.target has been set to null at the end of a call,
    // any later call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each activity field makes any later use of these views from the activity fail with
    // a NullPointerException, instead of touching a view from a layout that is being torn down.
    target.mPersonMsgReturn = null;
    target.mPersonMsgSandian = null;
    target.mPersonMsgEdit = null;
    target.mPersonMsgIvBg = null;
    target.mPersonMsgIcon = null;
    target.mPersonMsgVip = null;
    target.mPersonMsgName = null;
    target.mPersonMsgRenzheng = null;
    target.mPersonMsgSex = null;
    target.mPersonMsgRole = null;
    target.mPersonMsgYuyin = null;
    target.mPersonMsgTime = null;
    target.mPersonMsgDistance = null;
    target.mPersonMsgCity = null;
    target.mPersonMsgGuanzhuCount = null;
    target.mPersonMsgFansCount = null;
    target.mPersonMsgGroupCount = null;
    target.mPersonMsgRecyclerview = null;
    target.mPersonMsgIntroduce = null;
    target.mPersonMsgHeight = null;
    target.mPersonMsgWeight = null;
    target.mPersonMsgStar = null;
    target.mPersonMsgQuxiang = null;
    target.mPersonMsgJiechu = null;
    target.mPersonMsgShijian = null;
    target.mPersonMsgLevel = null;
    target.mPersonMsgWant = null;
    target.mPersonMsgCulture = null;
    target.mPersonMsgMoney = null;
    target.mPersonMsgListview = null;
    target.mPersonMsgGuanzhu = null;
    target.mPersonMsgChat = null;
    target.mPersonMsgPhotoLl = null;
    target.mPersonMsgBottomLl = null;
    target.mPersonMsgSendDynamic = null;
    target.mPersonMsgLlGz = null;
    target.mPersonMsgLlFs = null;
    target.mPersonMsgLlQz = null;
    target.mPersonMsgPullToRefreshScrollview = null;
    target.mPersonMsgLuyin = null;
    target.mPersonMsgHongniang = null;
    target.mPersonMsgAddIv = null;
    target.mPersonMsgEditSign = null;
    target.mPersonMsgIntroduceLl = null;
    target.mPersonMsgOnline = null;
    target.mPersonMsgPhotoLine = null;
    target.mPersonMsgDayFk = null;
    target.mPersonMsgAllFk = null;

    // Detaching each listener breaks the link from the view to its anonymous listener, which holds
    // the target activity. A view that outlives the activity therefore does not keep it reachable.
    // Each field is then nulled so this binding holds no views either. These calls assume the
    // constructor completed, since a field left null by a failed bind would throw here.
    view2131689962.setOnClickListener(null);
    view2131689962 = null;
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689964.setOnClickListener(null);
    view2131689964 = null;
    view2131689967.setOnClickListener(null);
    view2131689967 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689971.setOnClickListener(null);
    view2131689971 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131690007.setOnClickListener(null);
    view2131690007 = null;
    view2131690008.setOnClickListener(null);
    view2131690008 = null;
    view2131690009.setOnClickListener(null);
    view2131690009 = null;
    view2131689982.setOnClickListener(null);
    view2131689982 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689986.setOnClickListener(null);
    view2131689986 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;
    view2131689994.setOnClickListener(null);
    view2131689994 = null;

    // Done last so that, with target null, the guard at the top rejects any further unbind.
    this.target = null;
  }
}
