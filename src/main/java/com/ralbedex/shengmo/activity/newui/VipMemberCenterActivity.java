/*
 * Shows either the signed-in user's VIP state or a friend's, and sells the packages offered by its
 * two pages. onCreate decides the mode from the uid extra, fills the head through getVipInfo and
 * wires the two buy buttons. A page reports the chosen package back through changeItem, which
 * fills bagId and bagBeans. A purchase then runs createOrder to make the order on the server, and
 * payOrder, which either ends a beans payment at once or hands the signed reply to the Alipay or
 * WeChat manager. After a beans payment, and on each PaySucEvent, getVipInfo runs again so the due
 * dates follow.
 */
package com.ralbedex.shengmo.activity.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.CreateOrderBean;
import com.ralbedex.shengmo.bean.PayOrderBean;
import com.ralbedex.shengmo.bean.WeChatOrderBean;
import com.ralbedex.shengmo.eventbus.PaySucEvent;
import com.ralbedex.shengmo.fragment.vipcenterfragment.DiamondVipPackageFragment;
import com.ralbedex.shengmo.fragment.vipcenterfragment.VipPackageFragment;
import com.ralbedex.shengmo.kt.ui.activity.vip.MemberUpgradeActivity;
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop;
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.AliPayMentTaskManager;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.WxPayMentTaskManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * The VIP member center: the head shows whose center it is (the signed-in user's due dates, or the
 * friend a VIP is given to), the pages list the packages (VipPackageFragment: VIP, and
 * DiamondVipPackageFragment: the diamond kinds), and a package chosen there (changeItem) is bought
 * with money (WeChat or Alipay, through the pay managers) or with beans. Extras: "index" the page,
 * "uid" whose center (another user's means a gift), "headpic" that user's picture.
 */
public class VipMemberCenterActivity extends BaseActivity {

    ImageView ivVipCenterIcon;
    TextView tvVipCenterTxt;
    TextView tvVipCenterDueDateVip;
    TextView tvVipCenterDueDateSvip;
    TextView tvVipCenterDueDateBvip;
    TextView tvVipCenterDueDateSuperBvip;
    TabLayout tabLayoutVipCenter;
    ViewPager viewPagerVipCenter;
    ImageView ivVipCenterReturn;
    TextView tvVipCenterDetailed;
    LinearLayout llVipCenterTitleBar;
    TextView tvVipCenterTotalPrice;
    TextView tvVipCenterRule;
    TextView tvVipCenterBuyMoney;
    TextView tvVipCenterBuyBeans;
    LinearLayout llVipCenterTabVip;
    LinearLayout llVipCenterTabSvip;
    LinearLayout llVipCenterTabBvip;
    Guideline guideLineCenter;
    Group groupVipCenterUs;
    Group groupVipCenterOther;
    ImageView ivVipCenterOtherIcon;
    TextView tvVipCenterGiveInfo;
    AppCompatCheckBox checkBoxVipCenter;
    LinearLayout llVipCenterGiveTips;
    TextView tvUpgrade;

    /** Money pay types of ChoosePayTypePop and payOrder; 1 is beans. */
    private static final int PAY_BEANS = 1;
    /**
     * payOrder reads the reply's wx_data only for this value.
     */
    private static final int PAY_WECHAT = 2;
    /**
     * For this value payOrder passes the reply's ali_data on to AliPayMentTaskManager.payByAli.
     */
    private static final int PAY_ALI = 3;
    /** The server's answer when the beans don't cover the price. */
    private static final int CODE_BEANS_SHORT = 4040;

    /**
     * Built once with the activity; the adapter hands out these same instances, and onPageSelected
     * casts them to call changePrice.
     */
    private final Fragment[] pages = {VipPackageFragment.Companion.newInstance(0),
            DiamondVipPackageFragment.Companion.newInstance(1)};
    /**
     * Whose center this is; onCreate replaces it with the extra, or with MyApp.uid when the extra
     * is missing or empty.
     */
    private String uid = "";
    /**
     * True when uid is another user's. It switches the head between the own layout and the gift
     * layout, and makes createOrder send uid as the receiver.
     */
    private boolean isGive;
    /**
     * Id of the chosen package. Empty means nothing is chosen, which checkChosen refuses, and each
     * page change empties it again.
     */
    private String bagId = "";
    /**
     * Bean price of the chosen package as the page sent it; buyWithMoney parses it for the pay
     * pop.
     */
    private String bagBeans = "";

    /**
     * Opens the first page (index 0).
     */
    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int page) {
        Intent intent = new Intent(context, VipMemberCenterActivity.class);
        intent.putExtra("index", page);
        // Always the signed-in user's uid, so a center opened through start is never a gift; a
        // gift needs another uid in the extra.
        intent.putExtra("uid", MyApp.uid);
        // Android refuses to start an activity from a context that is not an Activity unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_member_center);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so PaySucEvent refreshes the head only
        // while this screen exists.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        String extraUid = intent.getStringExtra("uid");
        uid = TextUtils.isEmpty(extraUid) ? MyApp.uid : extraUid;
        // Example: extra "123" while MyApp.uid is "456" gives isGive true; no extra gives uid
        // "456" and isGive false.
        isGive = !uid.equals(MyApp.uid);
        groupVipCenterUs.setVisibility(isGive ? View.GONE : View.VISIBLE);
        groupVipCenterOther.setVisibility(isGive ? View.VISIBLE : View.GONE);
        llVipCenterGiveTips.setVisibility(isGive ? View.VISIBLE : View.GONE);
        tvUpgrade.setVisibility(isGive ? View.GONE : View.VISIBLE);
        String headpic = intent.getStringExtra("headpic");
        // The friend's picture from the extra shows at once; getVipInfo later loads the server's
        // head_pic into the same view if the reply has one.
        if (isGive && !TextUtils.isEmpty(headpic)) {
            Glide.with(this).load(headpic).into(ivVipCenterOtherIcon);
        }

        // initPages clamps the index, so an out-of-range extra still opens a real page.
        initPages(intent.getIntExtra("index", 0));
        ivVipCenterReturn.setOnClickListener(v -> finish());
        tvUpgrade.setOnClickListener(v -> MemberUpgradeActivity.Companion.start(this));
        tvVipCenterBuyMoney.setOnClickListener(v -> buyWithMoney());
        tvVipCenterBuyBeans.setOnClickListener(v -> {
            // Beans need no pay pop: the order goes straight to createOrder with PAY_BEANS.
            if (checkChosen()) createOrder(PAY_BEANS);
        });
        getVipInfo();
    }

    private void initPages(int index) {
        String[] titles = {getString(R.string.money_vip_tab_vip), getString(R.string.money_vip_tab_diamond)};
        viewPagerVipCenter.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayoutVipCenter.setupWithViewPager(viewPagerVipCenter);
        // A page shown again sends its own remembered choice, so the price always belongs to the
        // page in view.
        viewPagerVipCenter.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old page's choice is cleared first. A buy tap before the new page sends a
                // choice is then refused by checkChosen, instead of buying the other page's
                // package.
                bagId = "";
                bagBeans = "";
                tvVipCenterTotalPrice.setText("");
                // Only these two page types exist, so anything that is not a VipPackageFragment is
                // taken as the diamond page.
                if (pages[position] instanceof VipPackageFragment) {
                    ((VipPackageFragment) pages[position]).changePrice();
                } else {
                    ((DiamondVipPackageFragment) pages[position]).changePrice();
                }
                // Only the VIP and SVIP tab rows get the selected mark; the BVIP row opens page 1
                // too but stays unmarked.
                llVipCenterTabVip.setSelected(position == 0);
                llVipCenterTabSvip.setSelected(position == 1);
            }
        });
        llVipCenterTabVip.setOnClickListener(v -> viewPagerVipCenter.setCurrentItem(0));
        llVipCenterTabSvip.setOnClickListener(v -> viewPagerVipCenter.setCurrentItem(1));
        // The BVIP row has no page of its own and opens the diamond page, like the SVIP row.
        llVipCenterTabBvip.setOnClickListener(v -> viewPagerVipCenter.setCurrentItem(1));
        // Clamps the extra to a real page: 5 gives 1, and -2 gives 0.
        int page = Math.max(0, Math.min(index, pages.length - 1));
        viewPagerVipCenter.setCurrentItem(page);
        // ViewPager does not call onPageSelected for a page that is already current, such as page
        // 0 at start, so the tab marks are set here as well.
        llVipCenterTabVip.setSelected(page == 0);
        llVipCenterTabSvip.setSelected(page == 1);
    }

    /** A package was chosen on a page: its id, its price in money and in beans. */
    public void changeItem(String bagId, String bagTotalJg, String bagBeans) {
        // bagTotalJg is only shown. The order itself is made from bagId alone, and bagBeans also
        // labels the beans button.
        this.bagId = bagId;
        this.bagBeans = bagBeans;
        tvVipCenterTotalPrice.setText(getString(R.string.money_vip_total_price, bagTotalJg));
        tvVipCenterBuyBeans.setText(getString(R.string.money_vip_buy_beans, bagBeans));
    }

    /**
     * Both buy buttons pass through here; with no package chosen it toasts and stops.
     */
    private boolean checkChosen() {
        if (TextUtils.isEmpty(bagId)) {
            ToastUtil.show(this, getString(R.string.money_vip_choose_package));
            return false;
        }
        return true;
    }

    private void buyWithMoney() {
        if (!checkChosen()) return;
        // A bean price that is missing or not a whole number leaves 0; "150" gives 150.
        int beans = 0;
        try {
            beans = Integer.parseInt(bagBeans);
        } catch (NumberFormatException ignored) {
        }
        ChoosePayTypePop pop = new ChoosePayTypePop(this, beans);
        pop.showPayType(2);
        // The pay type the user picks in the pop becomes createOrder's argument.
        pop.setPayTypeChooseListener(this::createOrder);
        pop.showPopupWindow();
    }

    /** Orders the chosen package (for the friend when given) and pays it the chosen way. */
    private void createOrder(int payType) {
        // The receiver is sent only when giving; for the own center it is an empty string and the
        // flag is false.
        HttpHelper.getInstance().createOrder(bagId, isGive ? uid : "", isGive, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                CreateOrderBean bean = GsonUtil.GsonToBean(data, CreateOrderBean.class);
                // A reply without data stops silently; only a parsed order reaches payOrder.
                if (bean != null && bean.getData() != null) {
                    payOrder(bean.getData().getOrder_id(), payType);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // No message, no toast.
                if (msg != null) ToastUtil.show(VipMemberCenterActivity.this, msg);
            }
        });
    }

    private void payOrder(String orderId, int payType) {
        HttpHelper.getInstance().payOrder(orderId, payType, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply body is read only for money payments; a beans payment just toasts and
                // refreshes.
                if (payType == PAY_BEANS) {
                    // Paid by beans on the server: the due dates change there.
                    if (msg != null) ToastUtil.show(VipMemberCenterActivity.this, msg);
                    getVipInfo();
                    return;
                }
                // The reply carries the signed payment request for the chosen money way.
                PayOrderBean bean = GsonUtil.GsonToBean(data, PayOrderBean.class);
                if (bean == null || bean.getData() == null) return;
                if (payType == PAY_ALI) {
                    new AliPayMentTaskManager(VipMemberCenterActivity.this).payByAli(bean.getData().getAli_data());
                } else if (payType == PAY_WECHAT && bean.getData().getWx_data() != null) {
                    PayOrderBean.DataBean.WxDataBean wx = bean.getData().getWx_data();
                    WeChatOrderBean order = new WeChatOrderBean();
                    order.setAppid(wx.getAppid());
                    order.setPartnerid(wx.getPartnerid());
                    order.setPrepayid(wx.getPrepayid());
                    order.setNoncestr(wx.getNoncestr());
                    // The bean keeps the timestamp as text, so the number is converted: 12345
                    // becomes "12345".
                    order.setTimestamp(String.valueOf(wx.getTimestamp()));
                    order.setSign(wx.getSign());
                    order.setPackageX(wx.getPackageX());
                    // Hands the filled order to WxPayMentTaskManager; this method does not refresh
                    // the head itself.
                    new WxPayMentTaskManager(VipMemberCenterActivity.this).payByWeChat(order);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (msg != null) ToastUtil.show(VipMemberCenterActivity.this, msg);
                // After the server's message, a 4040 answer also opens the recharge pop, whatever
                // the pay type.
                if (code == CODE_BEANS_SHORT) {
                    new RechargeBeanPop(VipMemberCenterActivity.this).showPopupWindow();
                }
            }
        });
    }

    /** The head: picture, name line and the due date of each VIP kind ("" = not opened). */
    private void getVipInfo() {
        // Asks about uid, which is the friend when giving, so the due dates shown are the
        // receiver's.
        HttpHelper.getInstance().getVipInfo(uid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject info;
                try {
                    // Any parse error, or a reply without a data object, leaves info null, and the
                    // head keeps what it showed.
                    info = new JSONObject(data).optJSONObject("data");
                } catch (Exception e) {
                    info = null;
                }
                if (info == null) return;
                String headPic = info.optString("head_pic");
                if (!TextUtils.isEmpty(headPic)) {
                    // The picture goes to the gift head or the own head, matching the group that
                    // onCreate made visible.
                    Glide.with(VipMemberCenterActivity.this).load(headPic)
                            .into(isGive ? ivVipCenterOtherIcon : ivVipCenterIcon);
                }
                String nickname = info.optString("nickname");
                if (isGive) {
                    // When giving, the nickname fills the gift line; otherwise it becomes the
                    // head's name.
                    tvVipCenterGiveInfo.setText(getString(R.string.money_vip_give_to, nickname));
                } else {
                    tvVipCenterTxt.setText(nickname);
                }
                // optString yields "" for a missing key, which showDueDate turns into the
                // not-opened text.
                showDueDate(tvVipCenterDueDateVip, info.optString("vip_time"));
                showDueDate(tvVipCenterDueDateSvip, info.optString("svip_time"));
                showDueDate(tvVipCenterDueDateBvip, info.optString("bvip_time"));
                showDueDate(tvVipCenterDueDateSuperBvip, info.optString("super_bvip_time"));
                String rule = info.optString("rule");
                // An empty rule keeps the layout's text.
                if (!TextUtils.isEmpty(rule)) tvVipCenterRule.setText(rule);
            }

            // A failed request leaves the head as it was and shows no message.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void showDueDate(TextView view, String date) {
        // A non-empty date is put into the due-date string; an empty one gives the not-opened
        // string.
        view.setText(TextUtils.isEmpty(date) ? getString(R.string.money_vip_not_opened)
                : getString(R.string.money_vip_due_date, date));
    }

    /**
     * Each PaySucEvent on the bus reloads the head on the main thread, so the due dates follow a
     * finished payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuc(PaySucEvent event) {
        getVipInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the screen after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
