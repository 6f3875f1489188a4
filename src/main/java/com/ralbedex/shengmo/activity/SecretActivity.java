/*
 * Privacy settings screen. Two maps tie views to server field names: switches maps check boxes to
 * on/off fields, and levels maps text rows to limit fields. getSetting fills both from the loaded
 * settings, and attaches the switch listeners only after each box gets its loaded value, so
 * loading does not trigger saves. Every change goes through save, which posts a one-key map and,
 * on failure, runs an undo that restores the view without saving again. The playback row has a
 * mirror text, tvPlayBackHistorySecret, that is copied whenever that row changes here.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.bean.NormalMenuItem;
import com.ralbedex.shengmo.kt.ui.activity.AccountStatusHistoryActivity;
import com.ralbedex.shengmo.kt.ui.activity.MyBlockListActivity;
import com.ralbedex.shengmo.kt.ui.activity.PrivacyAlbumActivity;
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCallback;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.popuwindow.SuozaidiPopupWindow;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.QCheckBox;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 隐私: the privacy settings. Each switch is one field of the settings (getSettingBean) and is
 * saved on its own through saveSettingBean ("1" on, "0" off); each "who may see" row picks a level
 * (0 everybody, 1 the followed, 2 friends, 3 nobody) that is saved the same way. The block list,
 * the punishment record and the album permissions open their screens.
 */
public class SecretActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    TextView mSecret_punishList;
    CheckBox mSecretGz;
    CheckBox mSecretQz;
    TextView mSecretBlackList;
    TextView mSecret_lishchakan;
    TextView mSecretIsOpen;
    CheckBox mSecretLocation;
    CheckBox mSecret_city;
    CheckBox mSecretLoginTime;
    CheckBox mSecret_stealth;
    QCheckBox cbWealthValSwitch;
    QCheckBox cbCharmValSwitch;
    CheckBox mSecretFans;
    TextView mSecret_isOpenAlbumJurisdiction;
    TextView mSecret_isOpendynamicdiction;
    TextView mSecret_isOpendcommentsdiction;
    TextView mSecretLiveHistory;
    CheckBox cbVisitQuiet;
    TextView tvPlayBackHistorySecret;
    CheckBox cbGiftSponsor;

    /**
     * Each index is the saved level, so position 0 to 3 both picks the text and is the value sent.
     */
    private static final String[] LEVELS = {"所有人", "我关注的人", "好友", "仅自己"};
    private final Map<CompoundButton, String> switches = new HashMap<>();
    /**
     * Keyed by view, so onClick can tell whether a tapped view is a level row.
     */
    private final Map<View, String> levels = new HashMap<>();
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret);
        unbinder = ButterKnife.bind(this);
        NormalUtilKt.setPageTitle(this, "隐私");
        NormalUtilKt.setBackEvent(this);
        switches.put(mSecretGz, "follow_hide_switch");
        switches.put(mSecretQz, "group_hide_switch");
        switches.put(mSecretFans, "fans_hide_switch");
        switches.put(mSecretLocation, "location_switch");
        switches.put(mSecret_city, "location_city_switch");
        switches.put(mSecretLoginTime, "login_time_switch");
        switches.put(mSecret_stealth, "stealth_switch");
        switches.put(cbWealthValSwitch, "wealth_val_switch");
        switches.put(cbCharmValSwitch, "charm_val_switch");
        switches.put(cbVisitQuiet, "visit_quiet_switch");
        switches.put(cbGiftSponsor, "gift_sponsor_switch");
        levels.put(mSecretIsOpen, "location_limit");
        levels.put(mSecret_lishchakan, "history_limit");
        levels.put(mSecret_isOpendynamicdiction, "dynamic_limit");
        levels.put(mSecret_isOpendcommentsdiction, "comment_limit");
        levels.put(mSecretLiveHistory, "playback_limit");
        getSetting();
    }

    private void getSetting() {
        HttpHelper.getInstance().getSettingBean(new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                JSONObject data;
                try {
                    data = new JSONObject(response).optJSONObject("data");
                } catch (JSONException e) {
                    // Malformed JSON or a missing "data" object leaves the screen as laid out,
                    // with no save listeners on the boxes.
                    return;
                }
                if (data == null) return;
                for (Map.Entry<CompoundButton, String> entry : switches.entrySet()) {
                    CompoundButton box = entry.getKey();
                    // Cleared first so that setting the loaded value does not fire a save of that
                    // same value.
                    box.setOnCheckedChangeListener(null);
                    box.setChecked("1".equals(data.optString(entry.getValue())));
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            // The undo detaches the listener, flips the box back and reattaches
                            // this same listener, so the revert is not saved again.
                            save(entry.getValue(), checked ? "1" : "0", () -> {
                                button.setOnCheckedChangeListener(null);
                                button.setChecked(!checked);
                                button.setOnCheckedChangeListener(this);
                            });
                        }
                    });
                }
                for (Map.Entry<View, String> entry : levels.entrySet()) {
                    // optInt gives 0 for a missing field, which shows "所有人".
                    showLevel((TextView) entry.getKey(), data.optInt(entry.getValue()));
                }
                tvPlayBackHistorySecret.setText(mSecretLiveHistory.getText());
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                ToastUtil.show(msg);
            }
        });
    }

    private void showLevel(TextView row, int level) {
        // Clamps out-of-range values: level 7 shows "仅自己" and -1 shows "所有人".
        row.setText(LEVELS[Math.max(0, Math.min(LEVELS.length - 1, level))]);
    }

    /** Saves one field; on a refusal the message shows and `undo` puts the view back. */
    private void save(String key, String value, Runnable undo) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        // Only the single changed field is sent.
        HttpHelper.getInstance().saveSettingBean(params, new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                ToastUtil.show(msg);
                // The server's message shows first, then the view goes back to its earlier state.
                undo.run();
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mSecret_punishList) {
            AccountStatusHistoryActivity.Companion.start(this);
        } else if (id == R.id.mSecret_blackList || id == R.id.ll_block_list) {
            MyBlockListActivity.Companion.start(this);
        } else if (id == R.id.mSecret_isOpenAlbumJurisdiction) {
            PrivacyAlbumActivity.Companion.start(this, MyApp.uid);
        } else if (id == R.id.mSecret_isOpen) {
            // The location row is tested before the levels map, so even though it is in that map,
            // it opens this pop and never reaches chooseLevel.
            new SuozaidiPopupWindow(this).showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.cb_wealth_val_switch || id == R.id.cb_charm_val_switch) {
            // The switch saves itself through its checked listener.
        } else if (levels.containsKey(view)) {
            // The other level rows pick their value from the menu.
            chooseLevel((TextView) view);
        }
    }

    private void chooseLevel(TextView row) {
        List<NormalMenuItem> items = new ArrayList<>();
        for (String level : LEVELS) {
            // Built from LEVELS in order, so the tapped position equals the level sent.
            items.add(new NormalMenuItem(0, level));
        }
        NormalMenuPopup pop = new NormalMenuPopup(this, items);
        pop.setOnSimpleItemListener(position -> {
            pop.dismiss();
            // The old text is kept so the undo can put it back if the save fails.
            CharSequence before = row.getText();
            showLevel(row, position);
            if (row == mSecretLiveHistory) tvPlayBackHistorySecret.setText(row.getText());
            save(levels.get(row), String.valueOf(position), () -> row.setText(before));
        });
        pop.showPopupWindow();
    }

    /** The location pop (所在地): its buttons are the levels in order. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        // Ignores calls for ids that are not a checked radio button.
        if (!(checked instanceof RadioButton) || !((RadioButton) checked).isChecked()) return;
        // The child index is the level; the third child gives 2, "好友". The pop's group must hold
        // the buttons alone and in LEVELS order.
        int level = group.indexOfChild(checked);
        CharSequence before = mSecretIsOpen.getText();
        showLevel(mSecretIsOpen, level);
        save("location_limit", String.valueOf(level), () -> mSecretIsOpen.setText(before));
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
