/*
 * A user report built in steps. onClick opens and closes the proof area and starts the picker,
 * which is limited to the free slots. onActivityResult adds the picked pictures. submit checks
 * that a reason is chosen, then starts a chain in which uploadPhotos sends one picture per request
 * and collects the returned urls. When the list is empty, postReport sends the reason with the
 * comma-joined urls. The sending flag blocks a second chain from the first tap until a failure
 * clears it; on success the screen closes. start() puts only "uid", so reports opened through it
 * carry source_type 0.
 */
package com.ralbedex.shengmo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/**
 * Reports a user ("uid"; "source_type" 1 from a live room): one reason of the radio group and, when
 * "附加" is opened, up to nine pictures as proof, which are uploaded first; then the report is posted.
 */
public class ReportActivity extends BaseActivity {

    public static final int MAX_PHOTOS = 9;
    /**
     * Matched in onActivityResult so that only the picker's result adds pictures.
     */
    private static final int REQUEST_PHOTOS = 1;

    ImageView mReportReturn;
    RadioButton mReportRb01;
    RadioButton mReportRb02;
    RadioButton mReportRb03;
    RadioButton mReportRb04;
    RadioButton mReportRb05;
    TextView mReporFujia;
    TextView mReporPhotocount;
    PercentLinearLayout mReporLlUpload;
    BGASortableNinePhotoLayout mReportAddPhotos;
    RadioGroup mReportRg;
    Button mReportTijiao;

    private Unbinder unbinder;
    private String uid = "";
    private int sourceType;
    /**
     * True from submit until an upload or the post fails; a success closes the screen instead.
     */
    private boolean sending;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        unbinder = ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        sourceType = getIntent().getIntExtra("source_type", 0);
        // The proof area starts closed; "附加" toggles both views together.
        mReportAddPhotos.setVisibility(View.GONE);
        mReporLlUpload.setVisibility(View.GONE);
        showPhotoCount();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mReport_return) {
            finish();
        } else if (id == R.id.mRepor_fujia) {
            // The upload row's visibility decides the new state, and the picture grid follows it.
            boolean open = mReporLlUpload.getVisibility() != View.VISIBLE;
            mReporLlUpload.setVisibility(open ? View.VISIBLE : View.GONE);
            mReportAddPhotos.setVisibility(open ? View.VISIBLE : View.GONE);
        } else if (id == R.id.mRepor_ll_upload) {
            // With 4 pictures already added, the picker allows at most 5 more; at 9 it does not
            // open.
            if (mReportAddPhotos.getItemCount() >= MAX_PHOTOS) {
                ToastUtil.show(this, "最多上传" + MAX_PHOTOS + "张图片");
                return;
            }
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .maxChooseCount(MAX_PHOTOS - mReportAddPhotos.getItemCount())
                    .pauseOnScroll(false).build(), REQUEST_PHOTOS);
        } else if (id == R.id.mReport_tijiao) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result for another request adds nothing.
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK && data != null) {
            mReportAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            showPhotoCount();
        }
    }

    private void showPhotoCount() {
        // Shows, for example, "3/9".
        mReporPhotocount.setText(mReportAddPhotos.getItemCount() + "/" + MAX_PHOTOS);
    }

    /** The text of the reason checked, or null. */
    String checkedReason() {
        int checked = mReportRg.getCheckedRadioButtonId();
        // Returns null when no button is checked, and submit treats that as empty.
        if (checked == View.NO_ID) {
            return null;
        }
        return ((RadioButton) findViewById(checked)).getText().toString();
    }

    private void submit() {
        String reason = checkedReason();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(this, "请选择举报原因");
            return;
        }
        // Checked after the reason, so a tap with no reason still shows the hint.
        if (sending) {
            return;
        }
        sending = true;
        // Works on a copy, since uploadPhotos removes entries and the grid's own list must stay
        // whole.
        uploadPhotos(new ArrayList<>(mReportAddPhotos.getData()), new ArrayList<>(), reason);
    }

    /** Uploads the pictures one after the other, then posts the report with their urls. */
    private void uploadPhotos(List<String> left, List<String> urls, String reason) {
        // The base case. With no pictures, urls is empty and pics is "".
        if (left.isEmpty()) {
            postReport(reason, TextUtils.join(",", urls));
            return;
        }
        // Taking index 0 each time uploads in grid order, and each success calls back in with the
        // shorter list.
        HttpHelper.getInstance().uploadImage(left.remove(0), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // optString gives "" when "url" is absent; a body that is not JSON, or has no
                    // "data" object, throws and goes to the failure path.
                    urls.add(new JSONObject(data).getJSONObject("data").optString("url"));
                } catch (JSONException e) {
                    // Going through onFail clears sending; the next submit starts a fresh chain
                    // with new lists.
                    onFail(0, "图片上传失败");
                    return;
                }
                uploadPhotos(left, urls, reason);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure stops the chain, and the urls collected so far are dropped.
                sending = false;
                ToastUtil.show(getApplicationContext(), msg);
            }
        });
    }

    private void postReport(String reason, String pics) {
        HttpHelper.getInstance().reportUser(uid, reason, pics, sourceType, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // Uses a fixed text when the server sends no message. sending is not reset because
                // the screen finishes.
                ToastUtil.show(getApplicationContext(), TextUtils.isEmpty(msg) ? "举报成功" : msg);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                sending = false;
                ToastUtil.show(getApplicationContext(), msg);
            }
        });
    }
}
