/*
 * Builds the wallet's recharge page from six fixed packages in a three-column RecyclerView, a
 * custom amount field and a banner. Package tiles reuse CzGridviewAdapter's item views inside a
 * RecyclerView adapter. Choosing a tile stores its index and relabels the buy button. Both buy
 * buttons pass a subject, an optional money string and a bean count to the payment-type popup. The
 * popup's choice goes to the static recharge, which builds the JSON order and starts the payment
 * task; the purse page calls the same method.
 */
package com.ralbedex.shengmo.fragment.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.adapter.CzGridviewAdapter;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.BannerNewData;
import com.ralbedex.shengmo.bean.ChongzhiData;
import com.ralbedex.shengmo.bean.WalletData;
import com.ralbedex.shengmo.eventbus.PaySucEvent;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView;
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.AliPayMentTaskManager;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.WxPayMentTaskManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 充值 (the wallet's first page): the bean balance, the packages (7 beans a unit of money) and a
 * custom amount, paid through Alipay or WeChat like the purse's recharge page, and the wallet's
 * banner. A paid charge posts PaySucEvent and the balance is read again.
 */
public class RechargeFragment extends Fragment {

    /** The banner place of the wallet. */
    private static final int BANNER_TYPE = 14;
    /**
     * The same table as the purse page: "6" gives 42 beans and "998" gives 6986.
     */
    private static final String[] MONEY = {"6", "60", "128", "198", "498", "998"};
    private static final int BEANS_PER_UNIT = 7;

    TextView tvFragmentRechargeBalance;
    RecyclerView rvFragmentRecharge;
    TextView tvFragmentRechargeBuyMoney;
    TextView tvFragmentRechargeBuyCustom;
    TextView etFragmentRechargeBuyCustom;
    LinearLayout llCustomPay;
    AdvertisementView adView;

    private final List<ChongzhiData> packages = new ArrayList<>();
    private CzGridviewAdapter packageViews;
    /**
     * -1 means no package has been picked yet. The buy button refuses to pay until choose sets it.
     */
    private int chosen = -1;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_recharge, container, false);
        unbinder = ButterKnife.bind(this, view);
        packages.clear();
        for (String money : MONEY) {
            ChongzhiData data = new ChongzhiData();
            data.setMoney(money);
            data.setModou(String.valueOf(Integer.parseInt(money) * BEANS_PER_UNIT));
            packages.add(data);
        }
        // This adapter is not attached to a view. It only fills item views and keeps the selected
        // index used for drawing.
        packageViews = new CzGridviewAdapter(getActivity(), packages);
        rvFragmentRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvFragmentRecharge.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gridview_chongzhi, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // getView fills the RecyclerView's item view, passed in as its convertView, so the
                // holder keeps no state of its own.
                packageViews.getView(position, holder.itemView, rvFragmentRecharge);
                // The position is read when the click happens, not when the item was bound, so it
                // matches the list at that moment.
                holder.itemView.setOnClickListener(v -> choose(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return packages.size();
            }
        });
        tvFragmentRechargeBuyMoney.setOnClickListener(v -> {
            if (chosen < 0) {
                ToastUtil.show(getString(R.string.recharge_choose_package));
            } else {
                // Subject counts from 1 and money is null for packages. With the 128 tile chosen
                // (index 2), subject "3" is paid and the popup shows 896 beans.
                choosePayType(String.valueOf(chosen + 1), null, Integer.parseInt(packages.get(chosen).getModou()));
            }
        });
        tvFragmentRechargeBuyCustom.setOnClickListener(v -> {
            String money = etFragmentRechargeBuyCustom.getText().toString().trim();
            // isDigitsOnly rejects signs, decimal points and spaces, and signum rejects "0" or
            // "000". BigInteger is used so that a long input cannot overflow.
            if (TextUtils.isEmpty(money) || !TextUtils.isDigitsOnly(money) || new BigInteger(money).signum() <= 0) {
                ToastUtil.show(getString(R.string.recharge_input_money));
            } else {
                // Subject "0" marks a custom amount, which is sent as typed. The beans shown are
                // money × 7, capped at Integer.MAX_VALUE: "100" shows 700, and a 20-digit amount
                // shows 2147483647 instead of wrapping.
                choosePayType("0", money, new BigInteger(money).multiply(BigInteger.valueOf(BEANS_PER_UNIT)).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue());
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        getWallet();
        getBanner();
        return view;
    }

    /**
     * chosen feeds the buy button and setSelectIndex feeds the drawing. A full notify redraws both
     * the old tile and the new one.
     */
    private void choose(int position) {
        chosen = position;
        packageViews.setSelectIndex(position);
        rvFragmentRecharge.getAdapter().notifyDataSetChanged();
        // The button names the price, for example 128 once the third tile is chosen.
        tvFragmentRechargeBuyMoney.setText(getString(R.string.recharge_pay_money, packages.get(position).getMoney()));
    }

    private void choosePayType(String subject, String money, int beans) {
        ChoosePayTypePop pop = new ChoosePayTypePop(getActivity(), beans);
        pop.showPayType(2);
        pop.setPayTypeChooseListener(type -> recharge(subject, money, type));
        pop.showPopupWindow();
    }

    /** Pays package `subject` (from 1; 0 with `money` for a custom amount): 3 Alipay, 2 WeChat. */
    private void recharge(String subject, String money, int type) {
        recharge(getActivity(), subject, money, type);
    }

    /** Also the purse's recharge page's (FragmentRecharge) payment. */
    public static void recharge(Activity activity, String subject, String money, int type) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", MyApp.uid);
            json.put("subject", subject);
            // Only custom amounts carry money; packages are known by subject alone.
            if (money != null) json.put("money", money);
            if (type == 3) {
                new AliPayMentTaskManager(activity, HttpUrl.ALIPAYCzcharge, json.toString());
            } else if (type == 2) {
                // Only WeChat orders carry appName.
                json.put("appName", "shengmo");
                new WxPayMentTaskManager(activity, HttpUrl.WXCzcharge, json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getWallet() {
        HttpHelper.getInstance().getMyWallet(new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                WalletData wallet = GsonUtil.GsonToBean(data, WalletData.class);
                // The checks cover a reply that doesn't parse and a null text view. Failures keep
                // the last balance shown.
                if (wallet != null && wallet.getData() != null && tvFragmentRechargeBalance != null) {
                    tvFragmentRechargeBalance.setText(wallet.getData().getWallet());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Loads the banner for place BANNER_TYPE. A reply that doesn't parse, or a null adView, leaves
     * the banner as it is, and failures are ignored.
     */
    private void getBanner() {
        HttpHelper.getInstance().getBanner(BANNER_TYPE, new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                BannerNewData banner = GsonUtil.GsonToBean(data, BannerNewData.class);
                if (banner != null && adView != null) adView.initData(banner);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuc(PaySucEvent event) {
        getWallet();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the guarded registration in onCreateView, so the next view lifetime can
        // register again.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
