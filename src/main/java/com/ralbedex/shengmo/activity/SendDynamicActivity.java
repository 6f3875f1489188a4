/*
 * Publishing a dynamic. onCreate reads the topic extras, sets up the picture grid's delegate and
 * the text counter, registers with EventBus, and loads circle topics when no topic came. topicId
 * is shared state: the extras set it, a chosen topic event replaces it, and tapping the topic
 * clears it, so whatever it holds at posting time is sent. send checks the input and sets sending.
 * uploadPhotos uploads the pictures one per request in grid order, then postDynamic sends the
 * text, topicId, comma-joined urls, the original flag and releaseTime. sending blocks repeat sends
 * until either callback of a request in the chain clears it.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.donkingliang.labels.LabelsView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.TopicHeaderData;
import com.ralbedex.shengmo.customview.WordWrapView;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.bean.AtTopicEventBean;
import com.ralbedex.shengmo.kt.ui.activity.TimePopListener;
import com.ralbedex.shengmo.kt.ui.view.ChooseTimePop;
import com.ralbedex.shengmo.kt.bean.SendDynamicResultBean;
import com.ralbedex.shengmo.kt.ui.view.ExpandTextLayout;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing a dynamic: its text (with a count), up to nine pictures, the topic it was started
 * from (extras "topicid", "topictitle", "topicDesc"; tapping the topic removes it) and whether it
 * is original. Send uploads the pictures one after the other, then posts the dynamic; the result
 * goes out as SendDynamicResultData (the exposure screen listens) and the screen closes.
 * Without a topic, the topics of its circle (extra "pid") are offered as labels (TopicCallback);
 * the "more" label opens the topic search (TopicAtActivity), whose choice comes back as
 * AtTopicEventBean.
 */
public class SendDynamicActivity extends BaseActivity {

    private static final int MAX_PHOTOS = 9;
    /**
     * Checked against the trimmed text at send, while the counter shows the raw length.
     */
    private static final int MAX_TEXT = 1000;
    /**
     * Matched in onActivityResult so that only the picker's result adds pictures.
     */
    private static final int REQUEST_PHOTOS = 11;

    TextView mSendDynamicCancel;
    TextView mSendDynamicSend;
    EditText mSendDynamicContent;
    TextView mSendDynamicTextcount;
    WordWrapView mSendDynamicWordwrapview;
    BGASortableNinePhotoLayout mSendDynamicAddPhotos;
    TextView mSendDynamicCount;
    LinearLayout mSendDynamicAt;
    TextView mSendDynamicGuifan;
    LinearLayout mSendDynamicLayout;
    TextView mSendDynamicTopicSort01;
    TextView mSendDynamicTopicSort02;
    TextView mSendDynamicTopicSort03;
    TextView mSendDynamicTopicSort04;
    TextView mSendDynamicTopicSort05;
    TextView mSendDynamicTopicSort06;
    TextView mSendDynamicTopicSort07;
    TextView mSendDynamicTvTopic;
    LinearLayout mSendDynamicLlTvTopic;
    TextView mSendDynamicTopicSort00;
    CheckBox mSendDynamic_gz;
    TextView tvSendDynamicRule;
    RelativeLayout videoPlayerLayout;
    ImageView videoCoverImg;
    ImageView deleteImg;
    RecyclerView rvDynamicTopic;
    TextView tvBeans;
    TextView tvPayDynamic;
    TextView tvOpenPayDynamic;
    TextView tvRewardDynamic;
    TextView tvOpenRewardDynamic;
    TextView tvScheduledRelease;
    TextView tvOpenScheduledRelease;
    LinearLayout llShowFresh;
    CheckBox cbShowRefresh;
    ExpandTextLayout expandTextLayout;
    TextView tvTopicDesc;
    LinearLayout llOriginal;
    LinearLayout llTransport;
    CheckBox cbOriginal;
    CheckBox cbTransport;
    LabelsView labelViewTopic;
    CheckBox cbOtherType;
    LinearLayout llOtherType;
    TextView tvOtherType;
    LinearLayout llHalfOriginal;
    CheckBox cbHalfOriginal;
    LinearLayout llAiOriginal;
    CheckBox cbAiOriginal;
    ViewPager vpTopic;
    LinearLayout llChooseAddress;
    ImageView ivAddressLocation;
    TextView tvChooseAddress;
    RecyclerView rvDynamicChooseTopic;
    ExpandTextLayout expandTextLayout2;

    String topicId = "";
    final Handler handler = new Handler();
    /** The offered topics, in the order of their labels (also the ones a label picks). */
    final List<TopicHeaderData.DataBean> topicItemList = new ArrayList<>();
    /** The topic sort views, unselected when a topic is picked. */
    final List<TextView> huatis = new ArrayList<>();
    /** When the dynamic is to appear, as the time pop gives it (empty: now). */
    String releaseTime = "";
    private boolean sending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dynamic);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        topicId = intent.getStringExtra("topicid");
        // Normalised to "" so the later isEmpty checks and the post never see null.
        if (topicId == null) topicId = "";
        String title = intent.getStringExtra("topictitle");
        String desc = intent.getStringExtra("topicDesc");
        // The title shows only when a topic id came too; a title without an id is ignored.
        showTopic(TextUtils.isEmpty(topicId) ? null : title);
        tvTopicDesc.setText(desc == null ? "" : desc);
        // The description shows only when both it and a topic id are present.
        tvTopicDesc.setVisibility(TextUtils.isEmpty(desc) || TextUtils.isEmpty(topicId) ? View.GONE : View.VISIBLE);
        videoPlayerLayout.setVisibility(View.GONE);
        mSendDynamicAddPhotos.setMaxItemCount(MAX_PHOTOS);
        mSendDynamicAddPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
                choosePhotos();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
                // The delete mark removes the picture, and the count is refreshed right after.
                layout.removeItem(position);
                showPhotoCount();
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {
            }
        });
        mSendDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes after every edit, for example "12/1000".
                showTextCount();
            }
        });
        showTextCount();
        showPhotoCount();
        // Kept in view order, 00 through 07.
        huatis.addAll(Arrays.asList(mSendDynamicTopicSort00, mSendDynamicTopicSort01, mSendDynamicTopicSort02,
                mSendDynamicTopicSort03, mSendDynamicTopicSort04, mSendDynamicTopicSort05, mSendDynamicTopicSort06,
                mSendDynamicTopicSort07));
        tvOpenScheduledRelease.setOnClickListener(v -> chooseReleaseTime());
        EventBus.getDefault().register(this);
        // Topics load only when the screen opened without a topic; a missing "pid" extra gives 0.
        if (TextUtils.isEmpty(topicId)) {
            getTopics(intent.getIntExtra("pid", 0));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The time pop: the dynamic appears at the day, hour and minute chosen. */
    private void chooseReleaseTime() {
        ChooseTimePop pop = new ChooseTimePop(this);
        pop.setOnPopListener(timeStr -> {
            new TimePopListener().doChooseComplete(timeStr);
            // Kept until another time is chosen, and sent with the post.
            releaseTime = timeStr;
            tvScheduledRelease.setText(timeStr);
        });
        pop.showPopupWindow();
    }

    /** The topics of circle pid, offered as labels. */
    private void getTopics(int pid) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", String.valueOf(pid));
        // Only the first page of topics is asked for.
        map.put("page", "0");
        RequestFactory.getRequestManager().post(HttpUrl.getPidTopicList, map, new TopicCallback(this, pid));
    }

    /** A topic chosen in the topic search. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicChosen(AtTopicEventBean topic) {
        // Replaces any current topic; the description's visibility is left as it was.
        topicId = topic.getTid();
        showTopic(topic.getTitle());
    }

    private void showTopic(String title) {
        boolean has = !TextUtils.isEmpty(title);
        mSendDynamicLlTvTopic.setVisibility(has ? View.VISIBLE : View.GONE);
        // The title is shown between hash marks, as "#title#".
        mSendDynamicTvTopic.setText(has ? "#" + title + "#" : "");
    }

    private void showTextCount() {
        mSendDynamicTextcount.setText(mSendDynamicContent.length() + "/" + MAX_TEXT);
    }

    private void showPhotoCount() {
        mSendDynamicCount.setText(mSendDynamicAddPhotos.getItemCount() + "/" + MAX_PHOTOS);
    }

    private void choosePhotos() {
        // At 9 pictures the picker does not open; otherwise it allows only the free slots, for
        // example 6 more when 3 are added.
        if (mSendDynamicAddPhotos.getItemCount() >= MAX_PHOTOS) {
            ToastUtil.show(this, getString(R.string.send_dynamic_max_photos, MAX_PHOTOS));
            return;
        }
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .maxChooseCount(MAX_PHOTOS - mSendDynamicAddPhotos.getItemCount())
                .pauseOnScroll(false).build(), REQUEST_PHOTOS);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mSendDynamic_cancel) {
            finish();
        } else if (id == R.id.mSendDynamic_send) {
            send();
        } else if (id == R.id.mSendDynamic_add_photos) {
            choosePhotos();
        } else if (id == R.id.mSendDynamic_ll_tvTopic) {
            // Tapping the topic takes the dynamic out of it.
            topicId = "";
            // Clearing the id means the post goes out without a topic.
            showTopic(null);
            tvTopicDesc.setVisibility(View.GONE);
        } else if (id == R.id.delete_img) {
            videoPlayerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK && data != null) {
            mSendDynamicAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            showPhotoCount();
        }
    }

    /** A dynamic needs text or a picture; the text stays within MAX_TEXT. */
    private void send() {
        // Ignores taps while a send chain is running.
        if (sending) return;
        String content = mSendDynamicContent.getText().toString().trim();
        // Text of only spaces, with no pictures, counts as empty.
        if (content.isEmpty() && mSendDynamicAddPhotos.getItemCount() == 0) {
            ToastUtil.show(this, getString(R.string.send_dynamic_empty));
            return;
        }
        if (content.length() > MAX_TEXT) {
            ToastUtil.show(this, getString(R.string.send_dynamic_too_long, MAX_TEXT));
            return;
        }
        sending = true;
        // Works on a copy, since uploadPhotos removes entries and the grid's list must stay whole.
        uploadPhotos(new ArrayList<>(mSendDynamicAddPhotos.getData()), new ArrayList<>(), content);
    }

    private void uploadPhotos(List<String> left, List<String> urls, String content) {
        if (left.isEmpty()) {
            postDynamic(content, TextUtils.join(",", urls));
            return;
        }
        // Taking index 0 keeps the grid order of the urls; each success calls back in with the
        // shorter list.
        HttpHelper.getInstance().uploadImage(left.remove(0), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                String url = uploadedUrl(data);
                // An empty url, from a missing field or a body that is not JSON, is treated as a
                // failed upload.
                if (TextUtils.isEmpty(url)) {
                    onFail(0, getString(R.string.send_dynamic_upload_failed));
                    return;
                }
                urls.add(url);
                uploadPhotos(left, urls, content);
            }

            @Override
            public void onFail(int code, String msg) {
                // Clears sending so the user can try again; the whole list uploads again from the
                // start.
                sending = false;
                ToastUtil.show(SendDynamicActivity.this, msg);
            }
        });
    }

    /** The stored picture's address: the answer's data, as a string or as {"url": ...}. */
    static String uploadedUrl(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject asObject = json.optJSONObject("data");
            // {"data":{"url":"a"}} gives "a", {"data":"a"} gives "a", and no "data" field gives
            // "".
            return asObject != null ? asObject.optString("url") : json.optString("data");
        } catch (JSONException e) {
            // A body that is not JSON gives "", which the upload path treats as a failure.
            return "";
        }
    }

    private void postDynamic(String content, String pics) {
        // The original flag is "1" when the box is ticked, otherwise "0".
        String original = cbOriginal.isChecked() ? "1" : "0";
        HttpHelper.getInstance().sendDynamic(content, topicId, pics, "", "", original, releaseTime, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                sending = false;
                // The response is parsed into SendDynamicResultBean, and its data is posted only
                // when both are present.
                SendDynamicResultBean result = GsonUtil.GsonToBean(data, SendDynamicResultBean.class);
                if (result != null && result.getData() != null) {
                    EventBus.getDefault().post(result.getData());
                }
                // Uses the fixed done text when the server sends no message, then closes the
                // screen.
                ToastUtil.show(SendDynamicActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.send_dynamic_done) : msg);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                sending = false;
                ToastUtil.show(SendDynamicActivity.this, msg);
            }
        });
    }
}
