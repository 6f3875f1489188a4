/*
 * Merges this page's answers into the parameter map that the earlier registration pages put under
 * EXTRA_PARAMS, then hands the map and the head picture path to HttpHelper.register. The three
 * grids are single-choice lists whose checked row text becomes a field, and the two groups of
 * boxes become comma-joined texts. The radio group drives showLevel, so the level rows show only
 * while the "yes" button is checked, and register drops any level ticks when it is not. On success
 * the response is stored through LoginActivity.saveLoginResult, with the mobile number or email
 * from the earlier map as the account, and the home page opens only if that returns true.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.customview.MyGridview;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

import static com.ralbedex.shengmo.activity.RegistPhoneActivity.EXTRA_PARAMS;
import static com.ralbedex.shengmo.activity.RegistPhoneActivity.text;

/**
 * Registration, the last page: how long in the circle, real-life experience and its level, what
 * one looks for, monthly income, education and a short introduction. Then the account is
 * registered with all the fields (and the head picture), signed in, and the main screen opens.
 */
public class RegistTwoPageActivity extends BaseActivity {

    ImageView mRgistTwoPageReturn;
    TextView itemTitleName;
    MyGridview mRegistTwoPageGvLong;
    RadioButton mRgistTwoPageShi;
    RadioButton mRgistTwoPageMeiyou;
    RadioGroup mRegistTwoPageRgShijian;
    MyGridview mRegistTwoPageGvYuexin;
    EditText mRegistTwoPageErIntro;
    Button mRgistTwoPageNext;
    CheckBox mRgistTwoPageQingdu;
    CheckBox mRgistTwoPageZhongdu;
    CheckBox mRgistTwoPageZhongdu3;
    CheckBox mRgistTwoPageLiaotian;
    CheckBox mRgistTwoPageXianshi;
    CheckBox mRgistTwoPageJiehun;
    MyGridview mRegistTwoPageGvXueli;
    PercentLinearLayout howLongLayout;
    PercentLinearLayout haveTryLayout;
    PercentLinearLayout levelLayout;
    PercentLinearLayout haveTryBtnLayout;
    PercentLinearLayout levelBtnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_two_page);
        ButterKnife.bind(this);
        itemTitleName.setText(R.string.start_regist_more);
        initGrid(mRegistTwoPageGvLong, R.array.start_how_long);
        initGrid(mRegistTwoPageGvYuexin, R.array.start_salary);
        initGrid(mRegistTwoPageGvXueli, R.array.start_education);
        // the level of real-life practice is asked only of those who have some
        mRegistTwoPageRgShijian.setOnCheckedChangeListener((group, checkedId) -> showLevel());
        // Runs once before any change, so the level rows start hidden unless the layout already
        // checks the "yes" button.
        showLevel();
    }

    /**
     * Uses the platform's single-choice row layout over the string array resource, so chosen() can
     * read getCheckedItemPosition; the value later sent is the row's text, not its index.
     */
    private void initGrid(MyGridview grid, int items) {
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(items)));
    }

    private void showLevel() {
        int visibility = mRgistTwoPageShi.isChecked() ? View.VISIBLE : View.GONE;
        levelLayout.setVisibility(visibility);
        levelBtnLayout.setVisibility(visibility);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.mRgist_two_page_return) {
            finish();
        } else if (v.getId() == R.id.mRgist_two_page_next) {
            register();
        }
    }

    private void register() {
        // When no map came with the intent, an empty one is used, so the request carries only this
        // page's fields.
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("how_long", chosen(mRegistTwoPageGvLong));
        // Sends "1" for the yes button, "0" for the no button, and "" when neither is checked.
        params.put("experience", mRgistTwoPageShi.isChecked() ? "1" : mRgistTwoPageMeiyou.isChecked() ? "0" : "");
        // Level boxes ticked before switching to "no" are ignored, and "" is sent instead.
        params.put("level", mRgistTwoPageShi.isChecked()
                ? joinChecked(mRgistTwoPageQingdu, mRgistTwoPageZhongdu, mRgistTwoPageZhongdu3) : "");
        params.put("want", joinChecked(mRgistTwoPageLiaotian, mRgistTwoPageXianshi, mRgistTwoPageJiehun));
        params.put("salary", chosen(mRegistTwoPageGvYuexin));
        params.put("education", chosen(mRegistTwoPageGvXueli));
        params.put("introduce", text(mRegistTwoPageErIntro));
        // The mobile key wins whenever it is present. Otherwise the email is used, and the account
        // is null when the map holds neither.
        String account = params.containsKey("mobile") ? params.get("mobile") : params.get("email");
        HttpHelper.getInstance().register(params, getIntent().getStringExtra(RegistOnePageActivity.EXTRA_HEAD_PATH),
                new HttpCodeListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Navigation depends on saveLoginResult returning true; on false nothing
                        // more happens here.
                        if (LoginActivity.saveLoginResult(RegistTwoPageActivity.this, response, account)) {
                            LoginActivity.toHomePage(RegistTwoPageActivity.this);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The screen stays open with the server's message, so the user can tap
                        // next again.
                        ToastUtil.show(RegistTwoPageActivity.this, msg);
                    }
                });
    }

    /**
     * Returns "" when no row is checked (a negative position), otherwise the row item as text.
     */
    private static String chosen(MyGridview grid) {
        int position = grid.getCheckedItemPosition();
        return position < 0 ? "" : String.valueOf(grid.getItemAtPosition(position));
    }

    /** The texts of the checked boxes, comma separated. */
    private static String joinChecked(CheckBox... boxes) {
        List<String> checked = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                checked.add(box.getText().toString());
            }
        }
        // Keeps the argument order and gives "" when nothing is ticked; with only the first and
        // third boxes ticked, it gives "first,third" with their texts.
        return TextUtils.join(",", checked);
    }
}
