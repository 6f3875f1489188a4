/*
 * Shows the user's invitation code and lets the user copy it, share it as text, open the inviters'
 * ranking and claim the invitation reward. onCreate wires the click handlers and requests the
 * code. A successful reply stores the code in inviteCode, which copy and share read, so until it
 * arrives both use an empty string. Claiming sends the chosen reward type, and the server's
 * message is shown whichever way the request ends.
 */
package com.ralbedex.shengmo.activity.newui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.bean.ShowInviteCodeData;
import com.ralbedex.shengmo.kt.ui.activity.InviteRewardRankTabActivity;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 邀请奖励: the user's invitation code, to copy or share, the reward for the invited users (SVIP
 * days or beans, as chosen) and the inviters' ranking.
 */
public class InvitationRewardActivity extends BaseActivity {

    ImageView ivNormalTitleBack;
    TextView tvNormalTitleTitle;
    ImageView ivNormalTitleMore;
    TextView tvNormalTitleMore;
    ImageView ivInvitationRewardBg;
    TextView tvInvitationCode;
    TextView tvInvitationCodeTips;
    TextView tvInvitationCodeOperate;
    TextView tvInvitationPicShare;
    TextView tvInvitationRewardTips;
    TextView tvInvitationRewardOperate;
    TextView tvInvitationCodeContent;
    LinearLayout llInvitationRewardGet;
    RadioButton rbRewardSvip;
    RadioButton rbRewardBean;
    LinearLayout llRewardType;
    RadioGroup rgRewardType;
    TextView tvInvitationRule;
    TextView tvChange;
    ImageView ivMenu;
    TextView tvRank;
    TextView tvRewardTip;
    LinearLayout llRewardInfo;
    TextView tvRewardInfo;

    /**
     * Starts empty and is replaced only by a successful reply that has data.
     */
    private String inviteCode = "";
    private Unbinder unbinder;

    /**
     * Opens this screen; no extras are needed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitationRewardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_invitation_reward);
        unbinder = ButterKnife.bind(this);
        tvNormalTitleTitle.setText(R.string.invitation_reward);
        ivNormalTitleBack.setOnClickListener(v -> finish());
        tvInvitationCodeOperate.setOnClickListener(v -> copyCode());
        tvInvitationPicShare.setOnClickListener(v -> shareCode());
        tvRank.setOnClickListener(v -> InviteRewardRankTabActivity.Companion.start(this));
        tvInvitationRewardOperate.setOnClickListener(v -> receiveReward());
        getInviteCode();
    }

    private void getInviteCode() {
        HttpHelper.getInstance().showInviteCode(new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ShowInviteCodeData bean = GsonUtil.GsonToBean(data, ShowInviteCodeData.class);
                if (bean != null && bean.getData() != null) {
                    // A reply without data leaves both the stored code and its label as they were.
                    inviteCode = bean.getData().getInvite_code();
                    tvInvitationCode.setText(inviteCode);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the message is shown; the code label keeps its layout text.
                ToastUtil.show(msg);
            }
        });
    }

    private void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "invite_code" and holds whatever inviteCode is at the
        // moment of the tap.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode));
        ToastUtil.show(getString(R.string.copy_success));
    }

    private void shareCode() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The code is put into the share string resource. The chooser lets the user pick the
        // receiving app each time instead of using a default.
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.invitation_code_share, inviteCode));
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /** The reward the user chose: 1 SVIP days, 2 beans. */
    private void receiveReward() {
        // A checked bean button gives 2; anything else, including nothing checked, gives 1.
        int type = rbRewardBean.isChecked() ? 2 : 1;
        HttpHelper.getInstance().receiveInviteReward(type, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // Only the message is shown; nothing on the screen is reloaded.
                ToastUtil.show(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guarded so that the unbind runs only once the binding in onCreate has set unbinder.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
