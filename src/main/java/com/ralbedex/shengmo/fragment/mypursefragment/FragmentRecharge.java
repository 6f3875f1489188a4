/*
 * Shows the bean balance and a grid of six fixed recharge packages. Tapping one marks it, opens
 * the payment-type popup with its bean count and, once a type is picked, hands the package number
 * and type to RechargeFragment.recharge, which starts the Alipay or WeChat charge. The fragment is
 * registered with EventBus while its view exists, so a PaySucEvent runs getWallet and refreshes
 * the balance text. onViewClicked opens the VIP center or the topping screen for the two ids it
 * handles.
 */
package com.ralbedex.shengmo.fragment.mypursefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.adapter.CzGridviewAdapter;
import com.ralbedex.shengmo.bean.ChongzhiData;
import com.ralbedex.shengmo.bean.WalletData;
import com.ralbedex.shengmo.customview.MyGridview;
import com.ralbedex.shengmo.eventbus.PaySucEvent;
import com.ralbedex.shengmo.fragment.user.RechargeFragment;
import com.ralbedex.shengmo.kt.ui.activity.DynamicToppingActivity;
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The recharge page of the purse: the bean balance, the packages (the recharge screen's, 7 beans a
 * unit of money), and the ways to spend beans (VIP, topping cards). A package tapped asks how to
 * pay, and the server's charge for it (subject = the package's place, from 1) is paid through
 * Alipay or WeChat; a paid charge posts PaySucEvent and the balance is read again.
 */
public class FragmentRecharge extends Fragment {

    TextView mMypurseMoudou;
    MyGridview mChongzhiGridview;
    PercentLinearLayout mChongzhiLayout;
    ImageView mChongzhiExchangVip;
    ImageView mChongzhiExchangYp;
    ImageView mChongzhiExchangtuidig;

    /**
     * Amounts in units of money. Each tile shows the amount times BEANS_PER_UNIT, so "6" gives 42
     * beans and "998" gives 6986.
     */
    private static final String[] MONEY = {"6", "60", "128", "198", "498", "998"};
    private static final int BEANS_PER_UNIT = 7;

    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private final List<ChongzhiData> packages = new ArrayList<>();
    private CzGridviewAdapter adapter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance when the view is recreated. Without the
        // clear, the grid would grow to 12 and then 18 tiles.
        packages.clear();
        for (String money : MONEY) {
            ChongzhiData data = new ChongzhiData();
            data.setMoney(money);
            data.setModou(String.valueOf(Integer.parseInt(money) * BEANS_PER_UNIT));
            packages.add(data);
        }
        adapter = new CzGridviewAdapter(getActivity(), packages);
        mChongzhiGridview.setAdapter(adapter);
        // position counts from 0 and subject from 1. The third tile (position 2, 128 money, 896
        // beans) pays subject 3.
        mChongzhiGridview.setOnItemClickListener((parent, v, position, id) -> {
            adapter.setSelectIndex(position);
            adapter.notifyDataSetChanged();
            choosePayType(position + 1, Integer.parseInt(packages.get(position).getModou()));
        });
        // Registers only once, since EventBus refuses a second registration of the same
        // subscriber. onDestroyView unregisters, so each view lifetime holds one registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        getWallet();
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mChongzhi_exchangVip:
                VipMemberCenterActivity.start(getActivity());
                break;
            case R.id.mChongzhi_tuidingka:
                DynamicToppingActivity.Companion.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The popup shows the bean count. The subject is kept in the lambda and used only after the
     * user picks a type.
     */
    private void choosePayType(int subject, int beans) {
        ChoosePayTypePop pop = new ChoosePayTypePop(getActivity(), beans);
        pop.showPayType(2);
        pop.setPayTypeChooseListener(type -> recharge(subject, type));
        pop.showPopupWindow();
    }

    /** Pays package `subject` (from 1): 3 Alipay, 2 WeChat. */
    private void recharge(int subject, int type) {
        // Packages are identified by subject alone, so money is null and no money key is sent.
        RechargeFragment.recharge(getActivity(), String.valueOf(subject), null, type);
    }

    private void getWallet() {
        HttpHelper.getInstance().getMyWallet(new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                // The checks cover a reply that doesn't parse and a null text view. Failures are
                // ignored, leaving the last balance shown.
                WalletData wallet = GsonUtil.GsonToBean(data, WalletData.class);
                if (wallet != null && wallet.getData() != null && mMypurseMoudou != null) {
                    mMypurseMoudou.setText(wallet.getData().getWallet());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Delivered on the main thread. The wallet is read again rather than adding beans locally, so
     * the text matches the server's balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuc(PaySucEvent event) {
        getWallet();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbinding, so no event is handled while the views are being released.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
