/*
 * The constructor starts the wallet request at once, and the answer sets balance, the only limit
 * useCards checks the typed number against. Until that answer comes, or if it fails, balance stays
 * 0, so every confirm is refused as too few cards. A confirm sends did and the number; on success
 * the pop closes and the listener gets the counts from the answer's data object, falling back to
 * the number sent.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.UserWalletInfoBean;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Pushes a dynamic up with push-top cards: the user's cards, how many to use (one by default),
 * confirm. The answer's deltas of the dynamic's used and total pushes go to the listener.
 */
public class PushTopCardPop extends BasePopupWindow {

    public interface OnPushTopCardSuccessListener {
        void onPushTopCardSuc(int count, int alls);
    }

    private final String did;
    private final EditText etNum;
    private final TextView tvBalance;
    /**
     * Cards the user holds, from the wallet's td_card; 0 until loaded, and 0 when that value is
     * missing or not a whole number.
     */
    private int balance = 0;
    private OnPushTopCardSuccessListener onPushTopCardSuccessListener;

    public PushTopCardPop(Context context, String did, int position) {
        super(context);
        this.did = did;
        setPopupGravity(Gravity.BOTTOM);
        etNum = findViewById(R.id.et_pop_push_top_num);
        tvBalance = findViewById(R.id.tv_pop_push_top_balance);
        // One card is the preset count.
        etNum.setText("1");
        findViewById(R.id.tv_pop_push_top_confirm).setOnClickListener(v -> useCards());
        getCards();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_push_top_card);
    }

    public void setOnPushTopCardSuccessListener(OnPushTopCardSuccessListener listener) {
        this.onPushTopCardSuccessListener = listener;
    }

    private void getCards() {
        HttpHelper.getInstance().getUserWalletInfo(new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                UserWalletInfoBean wallet = GsonUtil.GsonToBean(data, UserWalletInfoBean.class);
                if (wallet != null && wallet.getData() != null) {
                    balance = toInt(wallet.getData().getTd_card());
                    tvBalance.setText(getContext().getString(R.string.push_top_card_balance, balance));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    /** At least one card, and no more than the user has. */
    private void useCards() {
        // Text that isn't a whole number reads as 0, so "" or "abc" gets the choose message. With
        // balance 5, typing 8 gets the short message and typing 3 sends "3".
        int num = toInt(etNum.getText().toString());
        if (num <= 0) {
            ToastUtil.show(getContext(), getContext().getString(R.string.push_top_card_choose));
            return;
        }
        if (num > balance) {
            ToastUtil.show(getContext(), getContext().getString(R.string.push_top_card_short));
            return;
        }
        HttpHelper.getInstance().usePushTopCard(did, String.valueOf(num), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(getContext(), msg);
                dismiss();
                // Each value stays num when the answer is not JSON, has no data object or lacks
                // that key: 3 cards sent and data {"usetopnums":3} give count 3 and alls 3.
                int count = num;
                int alls = num;
                try {
                    JSONObject answer = new JSONObject(data).optJSONObject("data");
                    if (answer != null) {
                        count = answer.optInt("usetopnums", num);
                        alls = answer.optInt("alltopnums", num);
                    }
                } catch (JSONException e) {
                    // the deltas stay the cards used
                }
                if (onPushTopCardSuccessListener != null) {
                    onPushTopCardSuccessListener.onPushTopCardSuc(count, alls);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    /**
     * Trims spaces first, so " 2 " is 2; null, empty, non-numeric or beyond-int text gives 0,
     * while "-2" gives -2, which useCards then refuses.
     */
    private static int toInt(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
