/*
 * Shows whether the user's identity is verified and, while it is not, collects a real name and ID
 * number for the server check. onCreateView finds the views, wires the button to commit and calls
 * getState, whose reply switches the form through showVerified. A successful commit calls getState
 * again, so the page follows the server's new state.
 */
package com.ralbedex.shengmo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ID-card page of "my verifications": whether the own identity is verified (realids of the
 * own data), and while it is not, the real name and the ID number to send for the check.
 */
public class Wdrz_sfzrzfragment extends Fragment {

    TextView tvState;
    EditText etName;
    EditText etNumber;
    Button btCommit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_fragment_id_card_auth, container, false);
        tvState = view.findViewById(R.id.tv_id_card_auth_state);
        etName = view.findViewById(R.id.et_id_card_auth_name);
        etNumber = view.findViewById(R.id.et_id_card_auth_number);
        btCommit = view.findViewById(R.id.bt_id_card_auth_commit);
        btCommit.setOnClickListener(v -> commit());
        getState();
        return view;
    }

    /**
     * Reads the user's own info. Verified means realids equals "1"; any other value, or a missing
     * key (optString gives ""), shows the form. A reply that is not JSON is dropped without a
     * toast.
     */
    private void getState() {
        HttpHelper.getInstance().getMyOwnInfo(new HttpListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject data;
                try {
                    data = new JSONObject(response).optJSONObject("data");
                } catch (JSONException e) {
                    return;
                }
                // The reply can lack a data object, and tvState is checked because showVerified
                // writes all four views.
                if (data != null && tvState != null) {
                    showVerified("1".equals(data.optString("realids")));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    private void showVerified(boolean verified) {
        tvState.setText(verified ? R.string.auth_state_done : R.string.auth_state_none);
        // One visibility serves the name, the number and the button, so a verified user sees only
        // the state text.
        int form = verified ? View.GONE : View.VISIBLE;
        etName.setVisibility(form);
        etNumber.setVisibility(form);
        btCommit.setVisibility(form);
    }

    /** A name and an 18-character number (digits, the last may be X) are needed. */
    private void commit() {
        // Trimmed so that spaces around a pasted number don't fail the pattern.
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        // The pattern needs exactly 17 digits and then a digit or X/x. A 17-digit number followed
        // by X passes, while a 15- or 17-digit number is refused before any request is sent.
        if (TextUtils.isEmpty(name) || !number.matches("\\d{17}[\\dXx]")) {
            ToastUtil.show(getContext(), "请填写真实姓名和18位身份证号");
            return;
        }
        HttpHelper.getInstance().commitIdCardAuth(name, number, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(getContext(), msg);
                // The state is read again instead of assuming success, so the form hides only once
                // the server reports realids "1".
                getState();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getContext(), msg);
            }
        });
    }
}
