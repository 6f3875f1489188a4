/*
 * Second registration step: collects the profile, adds it to the field map from the first step,
 * and passes the map and the head picture path on. The gay and lesbian role groups appear only for
 * the matching sex when a same-sex or bisexual box is ticked, and showRoleLayouts reruns on each
 * change of sex or of those boxes. next builds the values from the checked buttons' tags and the
 * picked texts, taking a role group only while its layout is shown. The head picture comes back
 * from the image selector through onActivityResult.
 */
package com.ralbedex.shengmo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.LineWrapRadioGroup;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.feezu.liuli.timeselector.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

import static com.ralbedex.shengmo.activity.RegistPhoneActivity.EXTRA_PARAMS;
import static com.ralbedex.shengmo.activity.RegistPhoneActivity.text;

/**
 * Registration, the profile: head picture, nickname, sex, role, orientation (with the gay or
 * lesbian role where it applies), birthday and height. RegistTwoPageActivity follows.
 */
public class RegistOnePageActivity extends BaseActivity {

    /** The head picture chosen (a file path), sent with the registration. */
    public static final String EXTRA_HEAD_PATH = "head_path";
    /**
     * Request code that marks the image selector's answer in onActivityResult.
     */
    private static final int REQUEST_HEAD = 1001;
    /**
     * Height choices run from 140 to 210 cm inclusive, which makes 71 items.
     */
    private static final int MIN_HEIGHT = 140;
    private static final int MAX_HEIGHT = 210;

    ImageView mRgistOnePageReturn;
    TextView itemTitleName;
    ImageView mRgistOnePageIcon;
    EditText mRgistOnePageName;
    RadioButton mRgistOnePageNan;
    RadioButton mRgistOnePageNv;
    RadioButton mRgistOnePageYi;
    RadioButton mRgistOnePageGay1;
    RadioButton mRgistOnePageGay0;
    RadioButton mRgistOnePageGayH;
    RadioButton mRgistOnePageGayM;
    RadioButton mRgistOnePageLes1;
    RadioButton mRgistOnePageLes0;
    RadioButton mRgistOnePageLesH;
    RadioButton mRgistOnePageLesM;
    TextView mRegistOnePageBirthday;
    TextView mRegistOnePageHeight;
    RadioButton mRgistOnePageS;
    RadioButton mRgistOnePageM;
    RadioButton mRgistOnePageSm;
    RadioButton mRgistOnePageLang;
    Button mRgistOnePageNext;
    RadioGroup mRegistOnePageRgSex;
    LineWrapRadioGroup mRegistOnePageRgJue;
    RadioGroup mRegistOnePageRgGay;
    RadioGroup mRegistOnePageRgLes;
    RadioButton mRegistOnePageRgNo;
    LinearLayout mView;
    CheckBox mRgistOnePageYixing;
    CheckBox mRgistOnePageTongxing;
    CheckBox mRgistOnePageShuangxing;
    PercentLinearLayout gayLayout;
    PercentLinearLayout lesLayout;
    EditText mRegistInviteCode;

    /**
     * Empty until a picture is picked, and passed on as "" in that case.
     */
    private String headPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_one_page);
        ButterKnife.bind(this);
        itemTitleName.setText(R.string.start_regist_profile);
        HashMap<String, String> params = params();
        // An invite code from the first step fills this page's field, and next writes the field
        // back, so an edit here replaces it.
        if (params.get("invite_code") != null) {
            mRegistInviteCode.setText(params.get("invite_code"));
        }
        mRegistOnePageRgSex.setOnCheckedChangeListener((group, checkedId) -> showRoleLayouts());
        mRgistOnePageTongxing.setOnCheckedChangeListener((button, checked) -> showRoleLayouts());
        mRgistOnePageShuangxing.setOnCheckedChangeListener((button, checked) -> showRoleLayouts());
        // Run once so the role layouts match the initial checks before any change.
        showRoleLayouts();
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, String> params() {
        Object params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        // Anything other than a HashMap, including a missing extra, gives a new empty map.
        return params instanceof HashMap ? (HashMap<String, String>) params : new HashMap<>();
    }

    /** The gay roles for a man, the lesbian roles for a woman, where the orientation takes in the own sex. */
    private void showRoleLayouts() {
        boolean sameSex = mRgistOnePageTongxing.isChecked() || mRgistOnePageShuangxing.isChecked();
        // A man with only the opposite-sex box sees no role group; a man with the bisexual box
        // sees the gay roles.
        gayLayout.setVisibility(sameSex && mRgistOnePageNan.isChecked() ? View.VISIBLE : View.GONE);
        lesLayout.setVisibility(sameSex && mRgistOnePageNv.isChecked() ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mRgist_one_page_return) {
            finish();
        } else if (id == R.id.mRgist_one_page_icon) {
            // One picture, camera allowed and cropped; its path arrives in onActivityResult under
            // REQUEST_HEAD.
            ImageSelector.builder().useCamera(true).setMaxSelectCount(1).setCrop(true).start(this, REQUEST_HEAD);
        } else if (id == R.id.mRegist_one_page_birthday) {
            // The current time in the selector's format is the latest date offered; the earliest
            // is 1940-01-01.
            String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            TimeSelector selector = new TimeSelector(this,
                    time -> mRegistOnePageBirthday.setText(time.substring(0, 10)), "1940-01-01 00:00", today);
            selector.setMode(TimeSelector.MODE.YMD);
            selector.show();
        } else if (id == R.id.mRegist_one_page_height) {
            // Builds "140cm" to "210cm"; the chosen text is shown, and next strips "cm" for the
            // request.
            String[] heights = new String[MAX_HEIGHT - MIN_HEIGHT + 1];
            for (int i = 0; i < heights.length; i++) {
                heights[i] = (MIN_HEIGHT + i) + "cm";
            }
            new AlertDialog.Builder(this).setItems(heights,
                    (dialog, which) -> mRegistOnePageHeight.setText(heights[which])).show();
        } else if (id == R.id.mRgist_one_page_next) {
            next();
        }
    }

    private void next() {
        String sex = checked(mRegistOnePageRgSex);
        String role = checked(mRegistOnePageRgJue);
        List<String> sexual = new ArrayList<>();
        // The boxes are not exclusive; ticking the opposite-sex and same-sex boxes gives "1,2".
        if (mRgistOnePageYixing.isChecked()) sexual.add("1");
        if (mRgistOnePageTongxing.isChecked()) sexual.add("2");
        if (mRgistOnePageShuangxing.isChecked()) sexual.add("3");
        // The gay and lesbian roles are not required; every other field must be filled.
        if (text(mRgistOnePageName).isEmpty() || sex.isEmpty() || role.isEmpty() || sexual.isEmpty()
                || text(mRegistOnePageBirthday).isEmpty() || text(mRegistOnePageHeight).isEmpty()) {
            ToastUtil.show(this, getString(R.string.start_fill_profile));
            return;
        }
        HashMap<String, String> params = params();
        params.put("nickname", text(mRgistOnePageName));
        params.put("sex", sex);
        params.put("role", role);
        params.put("sexual", android.text.TextUtils.join(",", sexual));
        // A hidden group sends "", so a role left over from an earlier sex choice is not sent.
        params.put("gay_role", gayLayout.getVisibility() == View.VISIBLE ? checked(mRegistOnePageRgGay) : "");
        params.put("les_role", lesLayout.getVisibility() == View.VISIBLE ? checked(mRegistOnePageRgLes) : "");
        params.put("birthday", text(mRegistOnePageBirthday));
        // "175cm" is sent as "175".
        params.put("height", text(mRegistOnePageHeight).replace("cm", ""));
        params.put("invite_code", text(mRegistInviteCode));
        startActivity(new Intent(this, RegistTwoPageActivity.class)
                .putExtra(EXTRA_PARAMS, params).putExtra(EXTRA_HEAD_PATH, headPath));
    }

    /** The checked button's tag (its value), or "" with none checked. */
    private String checked(RadioGroup group) {
        // With nothing checked the id is -1, which matches no view, so button is null and "" is
        // returned.
        View button = group.findViewById(group.getCheckedRadioButtonId());
        return button == null ? "" : String.valueOf(button.getTag());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves headPath unchanged.
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (paths != null && !paths.isEmpty()) {
                // Only the first path is used, in line with the one-picture limit.
                headPath = paths.get(0);
                mRgistOnePageIcon.setImageBitmap(BitmapFactory.decodeFile(headPath));
            }
        }
    }
}
