/*
 * Lets the user edit a remark text for another user and save it to the server. onCreate fills the
 * field from the "name" extra and keeps the "fuid" extra, and a TextWatcher updates a length label
 * and warns past 256 characters. Tapping submit trims the text into etContent and, within the
 * limit, setmarkname posts it. The response is parsed with Gson, its msg is shown through the
 * handler, and on retcode 2000 the activity sets result 200 and finishes.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.SetMarkNameData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.PrintLogUtils;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.utils.X_SystemBarUI;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class XiangXiBeiZhuActivity extends AppCompatActivity {

    @BindView(R.id.mEdit_name_return)
    ImageView mEditNameReturn;
    @BindView(R.id.mEdit_name_Tijiao)
    TextView mEditNameTijiao;
    @BindView(R.id.mEdit_name_edittext)
    EditText mEditNameEdittext;
    @BindView(R.id.mEdit_name_count)
    TextView mEditNameCount;
    /**
     * etContent holds the trimmed text captured at submit time and is what setmarkname sends; fuid
     * is read once in onCreate and is null when the intent lacks that extra.
     */
    private String etContent = "", fuid;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructed the activity; both request callbacks route their toasts through it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_xi_bei_zhu);
        ButterKnife.bind(this);
        //状态栏颜色
        X_SystemBarUI.initSystemBar(this, R.color.title_color);

        Intent intent = getIntent();
        fuid = getIntent().getStringExtra("fuid");
        // Set before the watcher is attached, so this initial text does not update the count
        // label.
        mEditNameEdittext.setText(intent.getStringExtra("name"));

        mEditNameEdittext.addTextChangedListener(new EditTitleChangedListener());
        // Needed after setText so the cursor sits after the prefilled text rather than at the
        // start.
        mEditNameEdittext.setSelection(mEditNameEdittext.length());	//将光标移至文字末尾


        mEditNameTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent = mEditNameEdittext.getText().toString().trim();
                // The limit is read from the current untrimmed text in the field, not from
                // etContent.
                if (mEditNameEdittext.length() > 256) {
                    ToastUtil.show(getApplicationContext(), "字数已经达到了限制！");
                }else {
                    setmarkname();
                }
            }
        });
    }

    /**
     * The binding class also calls this for clicks on the return view; any other id falls through
     * to default and does nothing.
     */
    @OnClick({2131299532})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mEdit_name_return:
                finish();
                break;
            default:
                break;
        }
    }

    class EditTitleChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Stores the text before each change; afterTextChanged reads it.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // s already holds the new text here, so typing a 12th character shows "(12/256)".
            mEditNameCount.setText("(" + s.length() + "/256)");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp holds the text as it was before this edit, so an edit from 257 to 258
            // characters warns, while the edit from 256 to 257 does not.
            if (temp.length() > 256) {
                ToastUtil.show(getApplicationContext(), "字数已经达到了限制！");
            }
        }
    }

    /**
     * Starts empty until the first edit.
     */
    private CharSequence temp = "";

    /**
     * Posts uid, fuid and lmarkname. A failed request shows a message.
     */
    public void setmarkname(){
        Map<String, String> param = new HashMap<>();
        param.put("uid", MyApp.uid);
        param.put("fuid", fuid);
        // etContent is the trimmed text, so an entry of only spaces sends an empty string.
        param.put("lmarkname", etContent);
        RequestFactory.getRequestManager().post(HttpUrl.lmarkName, param, new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                PrintLogUtils.log(response,"--");
                try {
                    Gson gson = new Gson();
                    // Both parses must succeed before any toast or result; a malformed body is
                    // caught below and the activity stays open with no message.
                    final SetMarkNameData data = gson.fromJson(response,SetMarkNameData.class);
                    JSONObject object = new JSONObject(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(XiangXiBeiZhuActivity.this,""+data.getMsg());
                        }
                    });
                    // Callers read 200 as a completed save: only retcode 2000 is one.
                    if (data.getRetcode() == 2000) {
                        setResult(200);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The activity stays open after a network failure, so the user can submit again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(XiangXiBeiZhuActivity.this, "保存失败，请检查网络");
                    }
                });
            }
        });

    }

}
