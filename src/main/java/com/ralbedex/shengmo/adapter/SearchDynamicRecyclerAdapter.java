/*
 * Binds a list of post beans (DynamicListData.DataBean) into RecyclerView rows, and handles the
 * actions those rows offer. DynamicHolder.setData reads the bean at a position, shows the author's
 * badges, text, topic, counters and a comment preview, and then shows a video cover, a single
 * picture or a nine-grid of pictures. It also wires click listeners that capture that position.
 * Most actions open another activity or a popup; popup success callbacks change the bean in place
 * and call notifyItemChanged, so the row is rebound from the updated data. Shared state is the
 * caller's list, mCurrentIndex (the row the buy popup and refreshCurrentDynamic act on) and a
 * single VideoPlayer whose current URL is kept in currentPlayUrl. DynamicDiffCallBack lets
 * DiffUtil match two lists by post id and a few counters.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.BannerWebActivity;
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity;
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.DynamicDetailData;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.bean.SinglePictureParameter;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.listener.SimpleCallback;
import com.ralbedex.shengmo.kt.ui.view.BuyWealthDynamicPop;
import com.ralbedex.shengmo.kt.ui.view.DynamicRewardCommentPop;
import com.ralbedex.shengmo.kt.ui.view.DynamicToppingCardUsePop;
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2;
import com.ralbedex.shengmo.kt.ui.view.LinkUserTypePop;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.timlive.net.RoomManager;
import com.ralbedex.shengmo.utils.BitmapUtils;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.LogUtil;
import com.ralbedex.shengmo.utils.NineGridUtils;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.videoplay.VideoActivity;
import com.ralbedex.shengmo.videoplay.VideoPlayer;
import com.ralbedex.shengmo.view.PushTopCardPop;
import com.ralbedex.shengmo.view.roundview.RoundRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dinuscxj.ellipsize.EllipsizeTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.jetbrains.annotations.NotNull;

/**
 * Implements View.OnClickListener itself so that many row views can share one listener. Each of
 * those views carries its row position as an Integer view tag, which onClick reads back to find
 * the bean.
 */
public class SearchDynamicRecyclerAdapter extends RecyclerView.Adapter<SearchDynamicRecyclerAdapter.DynamicHolder>
    implements View.OnClickListener{

    /**
     * Used to inflate rows, start activities, build popups and dialogs, read resources and, when
     * fragment is null, scope Glide requests.
     */
    private Context context;

    /**
     * The caller's list. It is held by reference, not copied, and the adapter edits its beans in
     * place (counters, laud state, topic title, paid content). Positions passed to every method
     * index into it.
     */
    private List<DynamicListData.DataBean> dynamicList;

    /**
     * Compared with 2000 in setData to choose between showing the distance text and the distance
     * icon.
     */
    private int retcode;

    /**
     * Passed to VideoActivity as "type". The value "3" makes setData show the pin and hidden-lock
     * markers instead of the recommend marker.
     */
    private String type;

    /**
     * Refreshed from the "admin" shared preference on every bind, defaulting to "0". setData uses
     * it together with the audit mark to tint the admin marker row.
     */
    private String myisadmin = "0";

    /**
     * Post id of the row whose push-top area was last tapped; written together with toppos in the
     * click handler.
     */
    String topdid;

    /**
     * Row position written together with topdid when the push-top area is tapped.
     */
    int toppos;

    /**
     * One player shared by every row. playVideo resets it before attaching it to a new row's
     * TextureView, so starting one row stops whatever was playing before.
     */
    private VideoPlayer videoPlayer;

    /**
     * URL of the video last asked to play; "-1" means none. tryToPlayVideo skips a request for the
     * same URL, and the surface-destroyed callback puts "-1" back so the URL can play again after
     * its row is recycled.
     */
    private String currentPlayUrl = "-1";

    /**
     * Null when the adapter is built by either constructor that takes no Fragment. When set, Glide
     * and ImageLoader requests are tied to it instead of to context.
     */
    Fragment fragment;

    /**
     * Passed with the row position to NineGridUtils.loadPic for multi-picture rows. It is filled
     * and read only inside that utility.
     */
    Map<Integer, SinglePictureParameter> map = new HashMap<>();

    /**
     * Sent to VideoActivity as "tid" when a video row is tapped. It stays empty unless the
     * five-argument constructor with topicId is used.
     */
    String topicId = "";

    /**
     * Row that showBuyDynamicPop and refreshCurrentDynamic work on. Every caller sets it just
     * before opening the buy popup or refreshing, so it needs no other initialisation than 0.
     */
    int mCurrentIndex = 0;

    /**
     * Opens the topic page for the row whose position is stored as the view's Integer tag, passing
     * that bean's topic id and title.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            Intent intent = new Intent(context, TopicDynamicActivity.class);
            intent.putExtra("tid", dynamicList.get(position).getTid());
            intent.putExtra("topictitle", dynamicList.get(position).getTopictitle());
            context.startActivity(intent);
        }
    };

    /**
     * Constructor used when the rows belong to a Fragment. Image loads are then scoped to that
     * fragment, and topicId stays empty.
     */
    public SearchDynamicRecyclerAdapter(Context context,Fragment fragment, List<DynamicListData.DataBean> dynamicList, int retcode, String type) {
        this.context = context;
        this.fragment = fragment;
        this.dynamicList = dynamicList;
        this.retcode = retcode;
        this.type = type;
        videoPlayer = new VideoPlayer();
    }

    /**
     * Constructor without a Fragment: images load through context and topicId stays empty.
     */
    public SearchDynamicRecyclerAdapter(Context context,List<DynamicListData.DataBean> dynamicList, int retcode, String type) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.retcode = retcode;
        this.type = type;
        videoPlayer = new VideoPlayer();
    }

    /**
     * Constructor without a Fragment that also records the topic id later sent to VideoActivity.
     */
    public SearchDynamicRecyclerAdapter(Context context ,List<DynamicListData.DataBean> dynamicList, int retcode, String type,String topicId) {
        this.context = context;
        this.dynamicList = dynamicList;
        this.retcode = retcode;
        this.type = type;
        this.topicId = topicId;
        videoPlayer = new VideoPlayer();
    }

    /**
     * Every row uses the same layout, so viewType is not consulted. ButterKnife binds all the
     * views once in the DynamicHolder constructor.
     */
    @Override
    public DynamicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_dynamic, parent, false);
        return new DynamicHolder(view);
    }

    @Override
    public void onBindViewHolder(DynamicHolder holder, int i) {
        holder.setData(i);
    }

    @Override
    public int getItemCount() {
        return dynamicList.size();
    }

    /**
     * Shows the link-type choice popup for a user. The audio choice first asks for the microphone
     * permission and, only when every requested permission is granted, starts an audio link (type
     * 1) and closes the popup.
     */
    private void showLinkUserPop(String uid) {
        LinkUserTypePop pop = new LinkUserTypePop(context, uid);
        pop.showPopupWindow();
        pop.setOnLinkUserTypeListener(new LinkUserTypePop.OnLinkUserTypeListener() {
            @Override
            public void doLinkAudio() {
                XXPermissions.with(context)
                        .permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant leaves the popup open and starts nothing.
                        if (allGranted) {
                            doLinkUser(1, uid);
                            pop.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Denial leaves the popup open so the user can try again.
                        ToastUtil.show("语音连线需要 麦克风 权限");
                    }
                });
            }

            @Override
            public void doLinkVideo() {

            }
        });
    }

    /**
     * First registers the link with the server; the call UI is started only after that request
     * reports success. On failure the server message is shown and no call starts.
     */
    void doLinkUser(int type, String uid) {
        HttpHelper.getInstance().startLinkUser(uid, type, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String code, String msg) {
                startLinkUser(type, uid);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Looks up the target user's profile and starts the call screen for that single user. Type 2
     * opens the video call screen and any other value opens the audio call screen.
     */
    void startLinkUser(int type, String uid) {
        ProfileManager.getInstance().getUserInfoByUserId(uid, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(UserModel data) {
                List<UserModel> userList = new ArrayList<>();
                userList.add(data);

                TRTCAVCallImpl avCall = ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(context));
                // Marks the shared call instance as a link call before the call activity starts,
                // so the activity sees the flag when it comes up.
                avCall.setLink(true);
                if (type == 2) {
                    TRTCVideoCallActivity.startCallSomeone(TUIKitLive.getAppContext(), userList);
                } else {
                    TRTCAudioCallActivity.startCallSomeone(TUIKitLive.getAppContext(), userList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Opens the push-top card popup for a post. On success both counters are added to, for example
     * usetopnums "2" and alltopnums "5" with count 1 and alls 3 become "3" and "8", and the row is
     * rebound so the "used/all" label updates. Both fields must hold integer strings or parseInt
     * throws.
     */
    void showTopCardPop(String did, int position) {
        PushTopCardPop pop = new PushTopCardPop(context, did, position);
        pop.showPopupWindow();
        pop.setOnPushTopCardSuccessListener(new PushTopCardPop.OnPushTopCardSuccessListener() {
            @Override
            public void onPushTopCardSuc(int count, int alls) {
                int useCount = Integer.parseInt(dynamicList.get(position).getUsetopnums()) + count;
                int allCount = Integer.parseInt(dynamicList.get(position).getAlltopnums()) + alls;
                dynamicList.get(position).setUsetopnums(String.valueOf(useCount));
                dynamicList.get(position).setAlltopnums(String.valueOf(allCount));
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Opens the topping card popup. Each successful use adds the returned count to zdnum, for
     * example "4" plus 2 gives "6", and rebinds the row so the topping counter, its color and the
     * topping icon follow.
     */
    void showToppingPop(String did, int position) {
        DynamicToppingCardUsePop pop = new DynamicToppingCardUsePop(context, did);
        pop.showPopupWindow();
        pop.setOnToppingCardListener(new DynamicToppingCardUsePop.OnToppingCardListener() {
            @Override
            public void doUseCardSuc(int count) {
                int zdNum = Integer.parseInt(dynamicList.get(position).getZdnum()) + count;
                dynamicList.get(position).setZdnum(String.valueOf(zdNum));
                notifyItemChanged(position);
            }
        });
    }

    /**
     * 跳转到动态详情
     *
     * @param showWhat
     * @param i
     */
    private void goToDynamicDetail(int showWhat, int i) {
        // showWhat is passed through as "showwhat": onClick passes 1 for the post itself and 2
        // when the comment counter was tapped. The row index goes along as "pos".
        Intent intent = new Intent(context, NewDynamicDetailActivity.class);
        intent.putExtra("uid", dynamicList.get(i).getUid());
        intent.putExtra("did", dynamicList.get(i).getDid());
        intent.putExtra("pos", i);
        intent.putExtra("showwhat", showWhat);
        context.startActivity(intent);
    }

    /**
     * 动态点赞
     */
    private void laudDynamic(int position, TextView laudCount, ImageView laudIv) {
        // Sends the like request. Only the success path changes the bean: it adds one to laudnum
        // (for example "9" becomes "10") and sets laudstate to "1".
        HttpHelper.getInstance().thumbUpDynamic(dynamicList.get(position).getDid(), new HttpListener() {
            @Override
            public void onSuccess(String response) {
                dynamicList.get(position).setLaudnum("" + (Integer.parseInt(dynamicList.get(position).getLaudnum()) + 1)); //获取到已点赞的数量加1显示出来
                dynamicList.get(position).setLaudstate("1");
                // The passed views are updated at once, and the rebind that follows then shows the
                // same values from the bean.
                laudCount.setText(dynamicList.get(position).getLaudnum());
                laudIv.setImageResource(R.drawable.ic_item_dynamic_thumb_up_done);
                notifyItemChanged(position);
            }

            @Override
            public void onFail(String message) {
                // On failure the icon is set back to the not-liked image and the server message is
                // shown. The bean is left unchanged, so the next tap can try again.
                laudIv.setImageResource(R.drawable.ic_item_dynamic_thumb_up);
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Called from outside the adapter, for example by scroll handling, to play a row's video. It
     * does nothing if the URL equals currentPlayUrl. The URL is recorded before the row's view is
     * looked up, so if that view is not laid out, the same URL is still skipped on the next call.
     */
    public void tryToPlayVideo(RecyclerView recyclerView, int position, String playUrl){
        if (currentPlayUrl.equals(playUrl)) return;
        currentPlayUrl = playUrl;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            playVideo(position, playUrl, itemView);
        }
    }

    /**
     * Resets the shared player, mutes it and renders into this row's TextureView, then sets the
     * source and prepares it. The alpha of 1 makes the texture visible over the cover; the
     * surface-destroyed callback sets it back to 0 and clears currentPlayUrl.
     */
    private void playVideo(int position, String videoUrl, View itemView) {
        ImageView coverImg = itemView.findViewById(R.id.video_cover_img);
        TextureView mTextureView = itemView.findViewById(R.id.video_cover_texture);

        if (videoPlayer == null) {
            videoPlayer = new VideoPlayer();
        }
        videoPlayer.reset();

        videoPlayer.closeVolume();
        mTextureView.setAlpha(1f);
        videoPlayer.setTextureView(mTextureView);

        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {
            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
                coverImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onComplete() {
                // Calls start again when playback completes, so the video loops for as long as the
                // row's surface exists.
                videoPlayer.start();
            }

            @Override
            public void onRenderingStart() {
            }

            @Override
            public void onProgressUpdate(float progress) {
            }

        });
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Runs when the row's texture surface goes away, for example when the row scrolls
                // off. Clearing the URL lets tryToPlayVideo play it again later.
                currentPlayUrl = "-1";
                mTextureView.setAlpha(0f);
                // Returning false leaves the SurfaceTexture unreleased by the TextureView, as the
                // TextureView.SurfaceTextureListener contract defines.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        videoPlayer.setDataSource(videoUrl);
        videoPlayer.prepare();
    }

    /**
     * Puts a row back into its idle look: cover shown, and the play button shown again when the
     * texture view is visible, which setData sets only for video rows. Position 0 is skipped, and
     * a row with no laid-out view is left as it is.
     */
    public void resetState(RecyclerView recyclerView, int position){
        if (position==0) return;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView != null){
            ImageView coverImg = itemView.findViewById(R.id.video_cover_img);
            TextureView mTextureView =itemView.findViewById(R.id.video_cover_texture);
            ImageView playBtn = itemView.findViewById(R.id.play_btn);
            coverImg.setVisibility(View.VISIBLE);
            if (mTextureView.getVisibility() == View.VISIBLE){
                playBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in setData. Views given to this listener must carry an
        // Integer tag or the cast fails.
        int position = (int) v.getTag();
        switch (v.getId()) {
            //跳转动态详情
            case R.id.item_dynamic_layou_pic:
            case R.id.item_listview_dynamic_all:

                // A bean without a post id cannot open the detail screen, so the user is asked to
                // refresh instead.
                if (dynamicList.get(position).getDid() != null){
                    goToDynamicDetail(1, position);
                }else {
                    ToastUtil.show(context.getApplicationContext(),"请刷新重试");
                }

                break;
            //打赏
            case R.id.item_dynamic_listview_dashang:
                String did = dynamicList.get(position).getDid();
                // Gift popup for this post and its author. Each successful send adds the gift
                // count to rewardnum, for example "12" plus 3 gives "15", and rebinds the row.
                GiftPanelPop2 pop = new GiftPanelPop2(this.context, 1, did, dynamicList.get(position).getUid());
                pop.showPopupWindow();
                pop.setOnGiftSendSucListener(new GiftPanelPop2.OnGiftSendSucListener() {
                    @Override
                    public void onGiftSendSuc(@NotNull String giftId, @NotNull int count) {
                        dynamicList.get(position).setRewardnum(String.valueOf(Integer.parseInt(dynamicList.get(position).getRewardnum()) + count));
                        notifyItemChanged(position);
                    }
                });
                break;
            //跳转用户信息
            case R.id.item_dynamic_listview_icon:
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("uid", dynamicList.get(position).getUid());
                context.startActivity(intent);
                break;
            //跳转动态详情
            case R.id.item_dynamic_listview_intro:
            case R.id.item_dynamic_listview_ll:
            case R.id.item_dynamic_nineGrid:
                goToDynamicDetail(1, position);
                break;
            //跳转评论
            case R.id.item_dynamic_listview_pinglun:
                goToDynamicDetail(2, position);
                break;
            default:
                break;
        }
    }

    /**
     * 调整照片显示
     *
     * @param view
     * @param horizontal
     * @param virtical
     */

    void suitView(View view, int horizontal, int virtical,int type) {
        // Type 1 sizes the view with the picture rules and any other value with the video rules.
        // The width and height come from the loaded bitmap, so the view keeps that bitmap's
        // proportions as BitmapUtils defines them.
        if (type == 1){
            view.setLayoutParams(BitmapUtils.suitImgPara(view, horizontal, virtical));
        }else{
            view.setLayoutParams(BitmapUtils.suitVideoPara(view, horizontal, virtical));
        }
    }

    /**
     * 匹配评论
     *
     * @param fromName 发评论的人
     * @param toName   被评论人的名字
     */
    void suitContent(String fromName, String toName, TextView contentHit) {
        // Builds "from 回复 to: " with both names colored. " 回复 " is four characters, so toName
        // starts at fromName.length() + 4. With "Ann" and "Bo" the first span covers 0 to 3 and
        // the second covers 7 to 10, which is "Bo" plus the colon after it.
        contentHit.setTextColor(context.getResources().getColor(R.color.normalGray));
        String content = fromName + " 回复 " + toName + ": ";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#b65dff"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#b65dff"));
        style.setSpan(foregroundColorSpan1, 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //颜色
        style.setSpan(foregroundColorSpan2, fromName.length() + 4, fromName.length() + toName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //颜色
        contentHit.setText(style);
    }

    /**
     * 匹配评论，toName为空时不显示回复对象
     *
     * @param fromName
     * @param toName
     * @param content
     * @param contentHit
     */
    void suitContent(String fromName, String toName, String content, TextView contentHit) {
        // With a reply target the text is "from 回复 to: content", colored the same way as the
        // three-argument version. Without one it is "from: content" and only fromName is colored.
        // The content itself keeps the gray set here.
        contentHit.setTextColor(context.getResources().getColor(R.color.normalGray));
        // TextUtil.isEmpty is what decides between a reply line and a plain comment line.
        if (!TextUtil.isEmpty(toName)) {
            String contentstr = fromName + " 回复 " + toName + ": " + content;
            SpannableStringBuilder style = new SpannableStringBuilder(contentstr);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#b65dff"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#b65dff"));
            style.setSpan(foregroundColorSpan1, 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //颜色
            style.setSpan(foregroundColorSpan2, fromName.length() + 4, fromName.length() + toName.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //颜色
            contentHit.setText(style);
        } else {
            String contentstr = fromName + ": " + content;
            SpannableStringBuilder style = new SpannableStringBuilder(contentstr);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#b65dff"));
            style.setSpan(foregroundColorSpan1, 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //颜色
            contentHit.setText(style);
        }
    }

    class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_listview_dynamic_readcount)
        TextView itemListviewDynamicReadcount;
        @BindView(R.id.item_dynamic_listview_tuiding)
        TextView itemDynamicListviewTuiding;
        @BindView(R.id.item_dynamic_listview_topping)
        TextView itemDynamicListviewTopping;
        @BindView(R.id.item_dynamic_listview_distance)
        TextView itemDynamicListviewDistance;
        @BindView(R.id.item_dynamic_listview_time)
        TextView itemDynamicListviewTime;
        @BindView(R.id.item_dynamic_listview_zan)
        TextView itemDynamicListviewZan;
        @BindView(R.id.item_dynamic_listview_pinglun)
        TextView itemDynamicListviewPinglun;
        @BindView(R.id.ll_item_dynamic_comment)
        LinearLayout llItemDynamicComment;
        @BindView(R.id.item_dynamic_listview_dashang)
        TextView itemDynamicListviewDashang;
        @BindView(R.id.tv_likeliar)
        TextView tvLikeLiar;
        @BindView(R.id.ll_item_dynamic_gift)
        LinearLayout llItemDynamicGift;
        @BindView(R.id.fl_reward_dynamic)
        FrameLayout flRewardDynamic;
        @BindView(R.id.tv_reward_dynamic)
        TextView tvRewardDynamic;
        @BindView(R.id.iv_reward_dynamic)
        ImageView ivRewardDynamic;
        @BindView(R.id.ll_reward_dynamic)
        LinearLayout llRewardDynamic;
        @BindView(R.id.item_dynamic_listview_intro)
        EllipsizeTextView itemDynamicListviewIntro;
        @BindView(R.id.item_dynamic_nineGrid)
        NineGridView itemDynamicNineGrid;
        @BindView(R.id.item_dynamic_listview_llcomentone_name)
        TextView itemDynamicListviewLlcomentoneName;
        @BindView(R.id.item_dynamic_listview_llcomentone_content)
        TextView itemDynamicListviewLlcomentoneContent;
        @BindView(R.id.item_dynamic_listview_llcomentone)
        LinearLayout itemDynamicListviewLlcomentone;
        @BindView(R.id.item_dynamic_listview_llcomenttwo_name)
        TextView itemDynamicListviewLlcomenttwoName;
        @BindView(R.id.item_dynamic_listview_llcomenttwo_content)
        TextView itemDynamicListviewLlcomenttwoContent;
        @BindView(R.id.item_dynamic_listview_llcomenttwo)
        LinearLayout itemDynamicListviewLlcomenttwo;
        @BindView(R.id.item_dynamic_listview_more)
        LinearLayout itemDynamicListviewMore;
        @BindView(R.id.item_dynamic_listview_ll)
        LinearLayout itemDynamicListviewLl;
        @BindView(R.id.video_cover_img)
        ImageView videoCoverImg;
        @BindView(R.id.video_cover_texture)
        TextureView videoCoverTexture;
        @BindView(R.id.item_dynamic_pic)
        NineGridViewWrapper itemDynamicPic;
        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R.id.iv_item_dynamic_read_count)
        ImageView ivItemDynamicReadCount;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.iv_top)
        ImageView ivTop;
        @BindView(R.id.iv_topping)
        ImageView ivTopping;
        @BindView(R.id.iv_ding)
        ImageView ivDing;
        @BindView(R.id.ll_adminmarke)
        LinearLayout llAdminmarke;
        @BindView(R.id.video_player_layout)
        RoundRelativeLayout videoPlayerLayout;
        @BindView(R.id.tv_pay_dynamic)
        TextView tvPayDynamic;
        @BindView(R.id.ll_pay_dynamic)
        LinearLayout llPayDynamic;
        @BindView(R.id.ll_item_dynamic_topping)
        LinearLayout llItemDynamicTopping;
        @BindView(R.id.iv_dynamic_listview_distance)
        ImageView ivDynamicListviewDistance;
        @BindView(R.id.play_btn)
        ImageView playBtn;
        @BindView(R.id.ll_item_dynamic_thumb_up)
        LinearLayout llItemDynamicThumbUp;
        @BindView(R.id.constraint_layout_anchor_level)
        ConstraintLayout constraintLayoutAnchorLevel;
        @BindView(R.id.tv_live_anchor_level)
        TextView tvLiveAnchorLevel;
        @BindView(R.id.view_live_anchor_level)
        View viewLiveAnchorLevel;
        @BindView(R.id.constraint_layout_audience_level)
        ConstraintLayout constraintLayoutAudienceLevel;
        @BindView(R.id.tv_live_audience_level)
        TextView tvLiveAudienceLevel;
        @BindView(R.id.view_live_audience_level)
        View viewLiveAudienceLevel;
        @BindView(R.id.iv_live_anchor_level)
        ImageView ivLiveAnchorLevel;
        @BindView(R.id.iv_live_audience_level)
        ImageView ivLiveAudienceLevel;
        @BindView(R.id.layout_user_avatar)
        ConstraintLayout layoutUserAvatar;
        @BindView(R.id.iv_round_cover)
        ImageView ivRoundCover;
        @BindView(R.id.iv_item_dynamic_thumb_up)
        ImageView ivItemDynamicThumbUp;
        @BindView(R.id.tv_item_dynamic_reward_comment)
        TextView tvItemDynamicRewardComment;
        @BindView(R.id.ll_item_dynamic_reward_comment)
        LinearLayout llItemDynamicRewardComment;
        @BindView(R.id.item_dynamic_layou_pic)
        FrameLayout itemDynamicLayouPic;
        @BindView(R.id.tv_item_dynamic_topic)
        TextView tvItemDynamicTopic;
        @BindView(R.id.ll_item_dynamic_topic)
        LinearLayout llItemDynamicTopic;
        @BindView(R.id.ll_item_dynamic_push_top)
        LinearLayout llItemDynamicPushTop;
        @BindView(R.id.layout_user_normal_info)
        LinearLayout layoutUserNormalInfo;
        @BindView(R.id.iv_user_avatar_icon)
        ImageView ivUserAvatarIcon;
        @BindView(R.id.iv_user_avatar_state)
        ImageView ivUserAvatarState;
        @BindView(R.id.lottie_user_avatar_state)
        LottieAnimationView lottieUserAvatarState;
        @BindView(R.id.tv_layout_user_normal_info_name)
        TextView tvLayoutUserNormalInfoName;
        @BindView(R.id.tv_layout_user_normal_info_age)
        TextView tvLayoutUserNormalInfoAge;
        @BindView(R.id.ll_layout_user_normal_info_sex_age)
        LinearLayout llLayoutUserNormalInfoSexAge;
        @BindView(R.id.iv_layout_user_normal_info_sex)
        ImageView ivLayoutUserNormalInfoSex;
        @BindView(R.id.tv_layout_user_normal_info_role)
        TextView tvLayoutUserNormalInfoRole;
        @BindView(R.id.ll_layout_user_normal_info_charm)
        LinearLayout llLayoutUserNormalInfoCharm;
        @BindView(R.id.iv_layout_user_normal_info_charm)
        ImageView ivLayoutUserNormalInfoCharm;
        @BindView(R.id.tv_layout_user_normal_info_charm)
        TextView tvLayoutUserNormalInfoCharm;
        @BindView(R.id.ll_layout_user_normal_info_wealth)
        LinearLayout llLayoutUserNormalInfoWealth;
        @BindView(R.id.iv_layout_user_normal_info_wealth)
        ImageView ivLayoutUserNormalInfoWealth;
        @BindView(R.id.tv_layout_user_normal_info_wealth)
        TextView tvLayoutUserNormalInfoWealth;
        @BindView(R.id.iv_layout_user_normal_info_auth_pic)
        ImageView ivLayoutUserNormalInfoAuthPic;
        @BindView(R.id.iv_layout_user_normal_info_auth_card)
        ImageView ivLayoutUserNormalInfoAuthCard;
        @BindView(R.id.iv_layout_user_normal_info_auth_video)
        ImageView ivLayoutUserNormalInfoAuthVideo;
        @BindView(R.id.iv_user_avatar_level)
        ImageView ivUserAvatarLevel;
        @BindView(R.id.iv_user_avatar_online)
        ImageView ivUserAvatarOnline;
        @BindView(R.id.ll_link_user)
        LinearLayout llLinkUser;
        @BindView(R.id.view_layout_avatar_bg)
        View viewLayoutAvatarBg;
        @BindView(R.id.tv_link_state)
        TextView tvLinkUserState;
        @BindView(R.id.tv_pay_dynamic_message)
        TextView tvPayDynamicMessage;

        /**
         * Bean most recently bound to this holder. Image callbacks compare against it, so a load
         * that finishes after the holder has been reused for another item does not resize or
         * overwrite the new row.
         */
        DynamicListData.DataBean boundBean;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // Every branch below sets both the visible and the hidden state of a view, because
            // holders are reused and would otherwise keep the previous item's state.
            DynamicListData.DataBean m = dynamicList.get(position); //获取每条列表的数据
            boundBean = m;
            itemDynamicNineGrid.setMaxSize(30);
            // Rows neither recommended nor topped hide the recommend mark and the read count.
            // Otherwise the read count is shown, with the highlight color above 10000 and the text
            // "100000+" above 99999; for example 150000 shows "100000+" in the highlight color and
            // 12000 shows "12000" in it. readtimes must be an integer string when this branch
            // runs.
            if (m.getRecommend().equals("0") && m.getZdnum().equals("0")) {
                ivRecommend.setVisibility(View.GONE);
                itemListviewDynamicReadcount.setVisibility(View.INVISIBLE);
                ivItemDynamicReadCount.setVisibility(View.INVISIBLE);
            } else {
                ivRecommend.setVisibility(View.VISIBLE);
                ivItemDynamicReadCount.setVisibility(View.VISIBLE);
                itemListviewDynamicReadcount.setVisibility(View.VISIBLE);
                itemListviewDynamicReadcount.setText(m.getReadtimes());
                itemListviewDynamicReadcount.setTextColor(0x8a000000);
                if (Integer.parseInt(m.getReadtimes()) > 10000) {
                    itemListviewDynamicReadcount.setTextColor(0xffff7857);
                }
                if (Integer.parseInt(m.getReadtimes()) > 99999) {
                    itemListviewDynamicReadcount.setText("100000+");
                }
            }
            if (!"0".equals(m.getTopnum())) {
                ivTop.setVisibility(View.VISIBLE);
            } else {
                ivTop.setVisibility(View.GONE);
            }
            if (!"0".equals(m.getZdnum())) {
                ivTopping.setVisibility(View.VISIBLE);
            } else {
                ivTopping.setVisibility(View.GONE);
            }

            // In list type "3" the pin icon appears only on the current user's own pinned posts.
            // The lock appears on hidden posts for their author or for an admin. Any other type
            // shows the pin for posts whose recommendall is set and not "0".
            if ("3".equals(type)) {
                if ("1".equals(m.getStickstate()) && m.getUid().equals(MyApp.uid)) {
                    ivDing.setVisibility(View.VISIBLE);
                } else {
                    ivDing.setVisibility(View.GONE);
                }

                if ("1".equals(m.getIs_hidden()) && (m.getUid().equals(MyApp.uid)||"1".equals(MyApp.isAdmin))) {
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    ivLock.setVisibility(View.GONE);
                }
            } else {  //正常分类
                if (!TextUtil.isEmpty(m.getRecommendall()) && !"0".equals(m.getRecommendall())) {
                    ivDing.setVisibility(View.VISIBLE);
                } else {
                    ivDing.setVisibility(View.GONE);
                }
            }

            // An empty head_pic, or one equal to the base picture address from HttpUrl.NetPic(),
            // gets the default avatar instead of a network load.
            if (m.getHead_pic().equals("") || m.getHead_pic().equals(HttpUrl.NetPic())) {
                ivUserAvatarIcon.setImageResource(R.mipmap.morentouxiang);
            } else {
                if (fragment == null) {
                    ImageLoader.loadCircleImage(context, m.getHead_pic(), ivUserAvatarIcon, R.mipmap.morentouxiang);
                } else {
                    ImageLoader.loadCircleImage(fragment, m.getHead_pic(), ivUserAvatarIcon, R.mipmap.morentouxiang);
                }
            }

            // A non-empty room id other than "0" means the author has a room. anchor_is_live "0"
            // shows the static icon; any other value shows the looping Lottie animation from the
            // assets folder in place of the static icon.
            if (!(TextUtil.isEmpty(m.getAnchor_room_id()) || "0".equals(m.getAnchor_room_id()))) {
                ivUserAvatarState.setVisibility(View.VISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
                if ("0".equals(m.getAnchor_is_live())) {
                    if (fragment == null){
                        Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState);
                    }else{
                        Glide.with(fragment).load(R.drawable.ic_user_liver).into(ivUserAvatarState);
                    }
                } else {
                    lottieUserAvatarState.setVisibility(View.VISIBLE);
                    // The images folder must be set before setAnimation so the animation can find
                    // its image assets.
                    lottieUserAvatarState.setImageAssetsFolder("images");
                    lottieUserAvatarState.setAnimation("user_living.json");
                    lottieUserAvatarState.loop(true);
                    lottieUserAvatarState.playAnimation();
                }
            } else {
                ivUserAvatarState.setVisibility(View.INVISIBLE);
                lottieUserAvatarState.setVisibility(View.INVISIBLE);
            }

            // Only when retcode is 2000 and location_switch is not "1" is the distance text shown,
            // for example "3.2km" for distance "3.2". Every other case hides it and shows the
            // distance icon.
            if (retcode == 2000) {
                if (m.getLocation_switch().equals("1")) { //全球
                    itemDynamicListviewDistance.setVisibility(View.GONE);
                    ivDynamicListviewDistance.setVisibility(View.VISIBLE);
                } else {
                    ivDynamicListviewDistance.setVisibility(View.GONE);
                    itemDynamicListviewDistance.setVisibility(View.VISIBLE);
                    itemDynamicListviewDistance.setText(m.getDistance() + "km");
                }
            } else {
                itemDynamicListviewDistance.setVisibility(View.GONE);
                ivDynamicListviewDistance.setVisibility(View.VISIBLE);
            }

            tvLayoutUserNormalInfoAge.setText(m.getAge());

            // Online state 0 hides the online dot; any other value shows it.
            if (m.getOnlinestate() == 0){ //隐身
                ivUserAvatarOnline.setVisibility(View.GONE);
            }else{
                ivUserAvatarOnline.setVisibility(View.VISIBLE);
            }

            // Role badge image from role_url, shown by the shared Kotlin helper.
            NormalUtilKt.showUserIdentity(ivUserAvatarLevel,m.getRole_url());

            if ("1".equals(m.getRealname())) {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthPic.setVisibility(View.GONE);
            }

            if ("1".equals(m.getRealids())) {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthCard.setVisibility(View.GONE);
            }

            if ("1".equals(m.getVideo_auth_status())) {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.VISIBLE);
            } else {
                ivLayoutUserNormalInfoAuthVideo.setVisibility(View.GONE);
            }


            // Sex codes "1", "2" and "3" each pick a background and an icon for the sex/age chip.
            if (m.getSex().equals("1")) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_boy);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.nan);
            } else if (m.getSex().equals("2")) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_girl);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.nv);
            } else if (m.getSex().equals("3")) {
                llLayoutUserNormalInfoSexAge.setBackgroundResource(R.drawable.bg_user_info_sex_cdts);
                ivLayoutUserNormalInfoSex.setImageResource(R.mipmap.san);
            }
            // Maps the role code to a one-character label and background: "S", "M" and "SM" get
            // their own backgrounds, while "~" and any unmatched value share the other background
            // and show "~" or "-".
            if (m.getRole().equals("S")) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_boy);
                tvLayoutUserNormalInfoRole.setText("斯");
            } else if (m.getRole().equals("M")) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_girl);
                tvLayoutUserNormalInfoRole.setText("慕");
            } else if (m.getRole().equals("SM")) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_cdts);
                tvLayoutUserNormalInfoRole.setText("双");
            } else if (m.getRole().equals("~")) {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_other);
                tvLayoutUserNormalInfoRole.setText("~");
            } else {
                tvLayoutUserNormalInfoRole.setBackgroundResource(R.drawable.bg_user_info_sex_other);
                tvLayoutUserNormalInfoRole.setText("-");
            }

            //观众等级
            if (!TextUtil.isEmpty(m.getUser_level()) && !"0".equals(m.getUser_level())) {
                constraintLayoutAudienceLevel.setVisibility(View.VISIBLE);
                tvLiveAudienceLevel.setText(m.getUser_level());
            } else {
                constraintLayoutAudienceLevel.setVisibility(View.GONE);
            }
            //主播等级
            if (!TextUtil.isEmpty(m.getAnchor_level()) && !"0".equals(m.getAnchor_level())) {
                constraintLayoutAnchorLevel.setVisibility(View.VISIBLE);
                tvLiveAnchorLevel.setText(m.getAnchor_level());
            } else {
                constraintLayoutAnchorLevel.setVisibility(View.GONE);
            }


            tvLayoutUserNormalInfoName.setText(m.getNickname());
            if(!TextUtil.isEmpty(m.getContent())){
                itemDynamicListviewIntro.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the clickable spans in the built text (at-mentions,
                // topics and word analysis passed to toDynamicSpannable) react to taps.
                itemDynamicListviewIntro.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableString ms = NormalUtilKt.toDynamicSpannable(m.getContent(),m.getAtuname(),
                        m.getAtuid(),m.getAttitle_arr(),m.getAttid_arr(),m.getWordAnalysis());
                itemDynamicListviewIntro.setText(ms);
            }else{
                itemDynamicListviewIntro.setVisibility(View.GONE);
            }

            if (!TextUtil.isEmpty(m.getTopictitle())) {
                llItemDynamicTopic.setVisibility(View.VISIBLE);
                tvItemDynamicTopic.setText(m.getTopictitle());
                // Short tap opens the topic page. Long tap asks whether to remove the topic from
                // this post.
                llItemDynamicTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击话题
                        Intent intent = new Intent(context, TopicDynamicActivity.class);
                        intent.putExtra("tid",dynamicList.get(position).getTid());
                        intent.putExtra("topictitle",dynamicList.get(position).getTopictitle());
                        context.startActivity(intent);
                    }
                });
                llItemDynamicTopic.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteTopicDialog(llItemDynamicTopic,position);
                        // Returning true consumes the long click.
                        return true;
                    }
                });
            } else {
                llItemDynamicTopic.setVisibility(View.GONE);
            }

            // The push-top label shows one number when used equals all, "used/all" otherwise (for
            // example "3/10"), and "0" when all is "0". The last check runs after the first two so
            // it overrides them.
            if (dynamicList.get(position).getUsetopnums().equals(dynamicList.get(position).getAlltopnums())) {
                itemDynamicListviewTuiding.setText(""+dynamicList.get(position).getUsetopnums());
            } else {
                itemDynamicListviewTuiding.setText(dynamicList.get(position).getUsetopnums() + "/" + dynamicList.get(position).getAlltopnums());
            }

            if ("0".equals(dynamicList.get(position).getAlltopnums())){
                itemDynamicListviewTuiding.setText(""+dynamicList.get(position).getAlltopnums());
            }


            itemDynamicListviewTime.setText(m.getAddtime());
            itemDynamicListviewZan.setText(m.getLaudnum());
            itemDynamicListviewPinglun.setText(m.getComnum());
            itemDynamicListviewDashang.setText(m.getRewardnum());
            itemDynamicListviewTopping.setText(m.getZdnum());
            tvItemDynamicRewardComment.setText(m.getCommentrewardnum());

            // Counters switch to the highlight color at fixed thresholds: 100 for push-tops, likes
            // and comments, 5 for comment rewards and 10000 for rewards and toppings. Each field
            // must be an integer string or Integer.valueOf throws.
            if (Integer.valueOf(dynamicList.get(position).getAlltopnums()) >= 100) {
                itemDynamicListviewTuiding.setTextColor(0xffff9d00);
            } else {
                itemDynamicListviewTuiding.setTextColor(0x8a000000);
            }
            if (Integer.valueOf(m.getLaudnum()) >= 100) {
                itemDynamicListviewZan.setTextColor(0xffff9d00);
            } else {
                itemDynamicListviewZan.setTextColor(0x8a000000);
            }
            if (Integer.valueOf(m.getComnum()) >= 100) {
                itemDynamicListviewPinglun.setTextColor(0xffff9d00);
            } else {
                itemDynamicListviewPinglun.setTextColor(0x8a000000);
            }
            if (Integer.valueOf(m.getCommentrewardnum()) >= 5) {
                tvItemDynamicRewardComment.setTextColor(0xffff9d00);
            } else {
                tvItemDynamicRewardComment.setTextColor(0x8a000000);
            }
            if (Integer.valueOf(m.getRewardnum()) >= 10000) {
                itemDynamicListviewDashang.setTextColor(0xffff9d00);
            } else {
                itemDynamicListviewDashang.setTextColor(0x8a000000);
            }
            if (Integer.valueOf(m.getZdnum()) >= 10000) {
                itemDynamicListviewTopping.setTextColor(0xffff9d00);
            } else {
                itemDynamicListviewTopping.setTextColor(0x8a000000);
            }
            // Preview box: no comments hides it, one comment shows only the first line, two show
            // both lines. Each line is built by suitContent, which omits the reply target when
            // othernickname is empty.
            if (m.getComArr().size() == 0) {
                itemDynamicListviewLl.setVisibility(View.GONE);
            } else if (m.getComArr().size() == 1) {
                itemDynamicListviewLl.setVisibility(View.VISIBLE);
                itemDynamicListviewLlcomentone.setVisibility(View.VISIBLE);
                itemDynamicListviewLlcomenttwo.setVisibility(View.GONE);
                suitContent(m.getComArr().get(0).getNickname(), m.getComArr().get(0).getOthernickname(), m.getComArr().get(0).getContent(), itemDynamicListviewLlcomentoneName);
            } else if (m.getComArr().size() == 2) {
                itemDynamicListviewLl.setVisibility(View.VISIBLE);
                itemDynamicListviewLlcomentone.setVisibility(View.VISIBLE);
                itemDynamicListviewLlcomenttwo.setVisibility(View.VISIBLE);
                suitContent(m.getComArr().get(0).getNickname(), m.getComArr().get(0).getOthernickname(), m.getComArr().get(0).getContent(), itemDynamicListviewLlcomentoneName);
                suitContent(m.getComArr().get(1).getNickname(), m.getComArr().get(1).getOthernickname(), m.getComArr().get(1).getContent(), itemDynamicListviewLlcomenttwoName);
            }
            // "More" appears once the total comment count is above two, the most the preview can
            // show.
            if (Integer.parseInt(m.getComnum()) > 2) {
                itemDynamicListviewMore.setVisibility(View.VISIBLE);
            } else {
                itemDynamicListviewMore.setVisibility(View.GONE);
            }

            // A non-empty playUrl makes this a video row: the grid is hidden, and the cover,
            // texture and play button are shown. Tapping opens VideoActivity with the list type,
            // topicId and the whole bean as a Serializable extra.
            if (m.getPlayUrl().length() > 0) {
                videoPlayerLayout.setVisibility(View.VISIBLE);
                itemDynamicNineGrid.setVisibility(View.GONE);
                videoCoverImg.setVisibility(View.VISIBLE);
                videoCoverTexture.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.VISIBLE);
                videoPlayerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("type", type);
                        intent.putExtra("tid", topicId);
                        bundle.putSerializable("videoBean", m);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // The error image is both placeholder and error image. The real bitmap sizes the
                // cover, the round cover and the texture with the video rules before it is shown.
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.rc_image_error);
                options.placeholder(R.drawable.rc_image_error);
                if (fragment == null) {
                    Glide.with(context).asBitmap().load(m.getCoverUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (boundBean != m) return;
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            suitView(videoCoverImg, width, height,2);
                            suitView(ivRoundCover, width, height,2);
                            suitView(videoCoverTexture, width, height,2);
                            videoCoverImg.setImageBitmap(resource);
                        }
                    });
                } else {
                    Glide.with(fragment).asBitmap().load(m.getCoverUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (boundBean != m) return;
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            suitView(videoCoverImg, width, height,2);
                            suitView(ivRoundCover, width, height,2);
                            suitView(videoCoverTexture, width, height,2);
                            videoCoverImg.setImageBitmap(resource);
                        }
                    });
                }
            } else {
                // Exactly one picture is shown in the video frame without texture or play button,
                // centre-cropped. Zero or several pictures go to the nine-grid branch.
                if (m.getPic().size() ==1) {  //如果是单张图片
                    ArrayList<String> urls = m.getPic();
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    videoPlayerLayout.setVisibility(View.VISIBLE);
                    itemDynamicNineGrid.setVisibility(View.GONE);
                    videoCoverImg.setVisibility(View.VISIBLE);
                    videoCoverTexture.setVisibility(View.GONE);
                    playBtn.setVisibility(View.GONE);
                    // Clears the previous item's bitmap from a reused holder before the new load
                    // starts.
                    videoCoverImg.setImageResource(R.drawable.rc_image_error);
                    RequestOptions options = new RequestOptions();
                    options.error(R.drawable.rc_image_error);
                    options.placeholder(R.drawable.ic_normal_loading);
                    options.centerCrop();
                    ivRoundCover.setVisibility(View.INVISIBLE);
                    if (fragment == null) {
                        // The displayed image comes from sypic, or from pic when sypic is empty.
                        Glide.with(context).asBitmap().load(m.getSypic().size() != 0 ? m.getSypic().get(0) : urls.get(0)).apply(options).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (boundBean != m) return;
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                suitView(videoCoverImg, width, height,1);
                                suitView(ivRoundCover, width, height,1);
                                videoCoverImg.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(fragment).asBitmap().load(m.getSypic().size() != 0 ? m.getSypic().get(0) : urls.get(0)).apply(options).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (boundBean != m) return;
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                suitView(videoCoverImg, width, height,1);
                                suitView(ivRoundCover, width, height,1);
                                videoCoverImg.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    videoPlayerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Paid posts open the purchase popup for this row instead of the
                            // preview.
                            if("1".equals(m.getPay_dynamic())){
                                mCurrentIndex = position;
                                showBuyDynamicPop();
                                return;
                            }

                            // Rebuilds the preview list on each tap: thumbnails from pic, large
                            // images from sypic at the same index when sypic is non-empty. sypic
                            // must then be at least as long as pic, or get(i) throws.
                            imageInfo.clear();
                            for (int i = 0; i < urls.size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(urls.get(i));
                                if (m.getSypic().size() != 0) {
                                    info.setBigImageUrl(m.getSypic().get(i));
                                } else {
                                    info.setBigImageUrl(urls.get(i));
                                }
                                imageInfo.add(info);
                            }
                            Intent intent = new Intent(context, ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", imageInfo);
                            // The preview opens at the first image.
                            bundle.putInt("CURRENT_ITEM", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });

                } else {  //如果是多张图片
                    videoPlayerLayout.setVisibility(View.GONE);
                    itemDynamicNineGrid.setVisibility(View.VISIBLE);
                    // Free posts load the grid directly. Paid posts pass a callback whose success
                    // path records this row and opens the purchase popup.
                    if (!"1".equals(m.getPay_dynamic())){
                        NineGridUtils.loadPic(context,map,position,m,m.getPic(),itemDynamicNineGrid,itemDynamicPic);
                    }else{
                        SimpleCallback buyCallback = new SimpleCallback() {
                            @Override
                            public void doSuc() {
                                mCurrentIndex = position;
                                showBuyDynamicPop();
                            }

                            @Override
                            public void doFail() {

                            }
                        };
                        NineGridUtils.loadPic(context,map,position,m,m.getPic(),itemDynamicNineGrid,itemDynamicPic,buyCallback);
                    }
                }
            }


            // laudstate "0" shows the not-liked icon; any other value shows the liked icon.
            if (dynamicList.get(position).getLaudstate().equals("0")) {
                ivItemDynamicThumbUp.setImageResource(R.drawable.ic_item_dynamic_thumb_up);
            } else {
                ivItemDynamicThumbUp.setImageResource(R.drawable.ic_item_dynamic_thumb_up_done);
            }

            // Charm and wealth chips are hidden when the value is exactly "0" and show the raw
            // string otherwise.
            if (!m.getCharm_val().equals("0")) {
                llLayoutUserNormalInfoCharm.setVisibility(View.VISIBLE);
                tvLayoutUserNormalInfoCharm.setText(m.getCharm_val());
            } else {
                llLayoutUserNormalInfoCharm.setVisibility(View.GONE);
            }

            if (!m.getWealth_val().equals("0")) {
                llLayoutUserNormalInfoWealth.setVisibility(View.VISIBLE);
                tvLayoutUserNormalInfoWealth.setText(m.getWealth_val());
            } else {
                llLayoutUserNormalInfoWealth.setVisibility(View.GONE);
            }

            myisadmin = (String) SharedPreferencesUtils.getParam(context, "admin", "0");
            // The admin tint appears only when the post is audit-marked and the stored admin flag
            // is "1"; both colors are ARGB values with alpha in the top byte.
            if ("1".equals(m.getAuditMark()) && "1".equals(myisadmin)) {
                llAdminmarke.setBackgroundColor(0x33C450D6);
            } else {
                llAdminmarke.setBackgroundColor(0x0FFFFFFF);
            }

            NormalUtilKt.showWith(tvLikeLiar,"1".equals(m.getIs_likeliar()));
            // Only status "1" shows the link button. The other known statuses still set the state
            // text for the hidden view, and null or unknown values only hide it.
            if (m.getLive_chat_status() != null) {
                switch (m.getLive_chat_status()) {
                    case "0":
                        llLinkUser.setVisibility(View.GONE);
                        tvLinkUserState.setText("勿扰");
                        break;
                    case "1":
                        llLinkUser.setVisibility(View.VISIBLE);
                        tvLinkUserState.setText("可连线");
                        break;
                    case "2":
                        llLinkUser.setVisibility(View.GONE);
                        tvLinkUserState.setText("直播中");
                        break;
                    case "3":
                        llLinkUser.setVisibility(View.GONE);
                        tvLinkUserState.setText("连线中");
                        break;
                    case "4":
                        llLinkUser.setVisibility(View.GONE);
                        tvLinkUserState.setText("未在线");
                        break;
                    default:
                        llLinkUser.setVisibility(View.GONE);
                        break;
                }
            } else {
                llLinkUser.setVisibility(View.GONE);
            }

            // Account color tags are shown to admins only: "1" and "2" pick a background color,
            // and everything else, or a non-admin viewer, gets a transparent background.
            if (!TextUtil.isEmpty(m.getAccount_color())&&"1".equals(MyApp.isAdmin)) {
                switch (m.getAccount_color()) {
                    case "1":
                        tvLayoutUserNormalInfoName.setBackgroundResource(R.color.greenColor);
                        break;
                    case "2":
                        tvLayoutUserNormalInfoName.setBackgroundResource(R.color.yellowColor);
                        break;
                    default:
                        tvLayoutUserNormalInfoName.setBackgroundResource(R.color.transparent);
                        break;
                }
            }else{
                tvLayoutUserNormalInfoName.setBackgroundResource(R.color.transparent);
            }

            // Opens the link-type popup for this post's author.
            llLinkUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLinkUserPop(m.getUid());
                }
            });

            // Each view handled by the shared onClick gets the row position as its tag, which
            // onClick reads back. A view whose id has no case there falls to the empty default.
            ivUserAvatarIcon.setTag(position);
            ivUserAvatarIcon.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewLl.setTag(position);
            itemDynamicListviewLl.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewDashang.setTag(position);
            itemDynamicListviewDashang.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewZan.setTag(position);
            itemDynamicListviewZan.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewPinglun.setTag(position);
            itemDynamicListviewPinglun.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewLl.setTag(position);
            itemDynamicListviewLl.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            ivLayoutUserNormalInfoAuthPic.setTag(position);
            ivLayoutUserNormalInfoAuthPic.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicNineGrid.setTag(position);
            itemDynamicNineGrid.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicListviewIntro.setTag(position);
            itemDynamicListviewIntro.setOnClickListener(SearchDynamicRecyclerAdapter.this);
            itemDynamicLayouPic.setTag(position);
            itemDynamicLayouPic.setOnClickListener(SearchDynamicRecyclerAdapter.this);

            // Records the tapped row and post id in toppos and topdid, then opens the push-top
            // popup for that post.
            llItemDynamicPushTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String did = dynamicList.get(position).getDid();
                    toppos = position;
                    topdid = did;
                    showTopCardPop(did, position);
                }
            });

            llItemDynamicTopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String did = dynamicList.get(position).getDid();
                    showToppingPop(did, position);
                }
            });


            // Replaces the shared listener set on the avatar above. A live author (anchor_is_live
            // "1") opens their room, whose id must parse as an int; otherwise the profile opens.
            ivUserAvatarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(m.getAnchor_is_live())){
                        RoomManager.enterLiveRoom(context,m.getUid(),
                                Integer.parseInt(m.getAnchor_room_id()));
                    }else{
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("uid", dynamicList.get(position).getUid());
                        context.startActivity(intent);
                    }
                }
            });

            tvLayoutUserNormalInfoName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoActivity.start(context,m.getUid());
                }
            });

            // A tap anywhere else in the row records it as current, so a later
            // refreshCurrentDynamic updates this row, and opens the detail screen by post id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentIndex = position;
                    NewDynamicDetailActivity.start(context,m.getDid());
                }
            });

            // The unlock prompt appears only for paid posts, and the pay and reward tip bars only
            // when their tips are non-empty. The text is filled in either way.
            NormalUtilKt.showWith(tvPayDynamicMessage,"1".equals(m.getPay_dynamic()));
            NormalUtilKt.showWith(llPayDynamic,!TextUtil.isEmpty(m.getPay_tip()));
            NormalUtilKt.showWith(llRewardDynamic,!TextUtil.isEmpty(m.getReward_tip()));

            tvPayDynamic.setText(m.getPay_tip());
            tvRewardDynamic.setText(m.getReward_tip());

            // The unlock text includes the bean price, for example beans "30" gives "点击解锁（30魔豆)".
            tvPayDynamicMessage.setText("点击解锁（"+m.getBeans()+"魔豆)");
            tvPayDynamicMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentIndex = position;
                    showBuyDynamicPop();
                }
            });

            // Both tip bars open a rules page in the web activity, one for reward comments and one
            // for paid viewing.
            tvRewardDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerWebActivity.start(context,"/Home/Info/agreementinfo/id/21","有奖评论规则");

                }
            });

            tvPayDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BannerWebActivity.start(context,"/Home/Info/agreementinfo/id/20","付费查看规则");
                }
            });

            // With a reward tip, status "0" greys the icon (saturation 0) and uses the finished
            // border; any other status keeps full color (saturation 1) and the active border. A
            // filter is always set so a reused holder does not keep the previous gray.
            if (!TextUtil.isEmpty(m.getReward_tip())) {
                ColorMatrix cm = new ColorMatrix();
                if ("0".equals(m.getDy_reward_status())) {
                    cm.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    ivRewardDynamic.setColorFilter(filter);
                    tvRewardDynamic.setTextColor(ContextCompat.getColor(context, R.color.white));
                    flRewardDynamic.setBackgroundResource(R.drawable.bg_border_reward_dynamic_done);
                } else {
                    cm.setSaturation(1);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                    ivRewardDynamic.setColorFilter(filter);
                    tvRewardDynamic.setTextColor(ContextCompat.getColor(context, R.color.white));
                    flRewardDynamic.setBackgroundResource(R.drawable.bg_border_reward_dynamic);
                }
            }

            // Background priority: an active reward (tip present and status not "0") comes first,
            // then a pay tip, then transparent.
            if (!TextUtil.isEmpty(m.getReward_tip())&&!"0".equals(m.getDy_reward_status())) {
               itemView.setBackgroundResource(R.drawable.bg_rewarding_dynamic);
            } else {
                if (!TextUtil.isEmpty(m.getPay_tip())) {
                    itemView.setBackgroundResource(R.drawable.bg_pay_dynamic);
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                }
            }

            // Opens the reward-comment popup; opening a reward refreshes this row from the server.
            llItemDynamicRewardComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardCommentPop(position);
                }
            });

            llItemDynamicThumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a not-yet-liked post sends a like request; taps on a liked post do
                    // nothing.
                    if ("0".equals(dynamicList.get(position).getLaudstate())) {
                        laudDynamic(position, itemDynamicListviewZan, ivItemDynamicThumbUp);
                    }
                }
            });

            llItemDynamicGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String did = dynamicList.get(position).getDid();
                    GiftPanelPop2 pop = new GiftPanelPop2(context, 1, did,dynamicList.get(position).getUid());
                    pop.showPopupWindow();
                    pop.setOnGiftSendSucListener(new GiftPanelPop2.OnGiftSendSucListener() {
                        @Override
                        public void onGiftSendSuc(@NotNull String giftId, @NotNull int count) {
                            dynamicList.get(position).setRewardnum(String.valueOf(Integer.parseInt(dynamicList.get(position).getRewardnum()) + count));
                            notifyItemChanged(position);
                        }
                    });
                }
            });

        }
    }

    /**
     * Uses the numeric post id as the item id. did must parse as a long or parseLong throws
     * NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        return Long.parseLong(dynamicList.get(position).getDid());
    }

    /**
     * Confirms removal of a post's topic. "是" starts the delete request and hides the passed topic
     * view right away, without waiting for the server; "否" only closes the dialog.
     */
    private void showDeleteTopicDialog(View view,int index){
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否删除圈子")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteTopic(index);
                        view.setVisibility(View.GONE);
                    }
                }).show();
    }

    /**
     * Asks the server to remove the topic from the post. On success the bean's topictitle is
     * cleared so later binds hide the topic bar; on failure only the message is shown and the bean
     * is unchanged.
     */
    private void deleteTopic(int position){
        HttpHelper.getInstance().deleteDynamicTopic(dynamicList.get(position).getDid(), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String code, String msg) {
                ToastUtil.show(msg);
                dynamicList.get(position).setTopictitle("");
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Purchase popup for the row at mCurrentIndex, with its post id and bean price, so callers set
     * mCurrentIndex first. A successful purchase reloads that row through refreshCurrentDynamic.
     */
    void showBuyDynamicPop() {
        BuyWealthDynamicPop pop = new BuyWealthDynamicPop(context,dynamicList.get(mCurrentIndex).getDid(),dynamicList.get(mCurrentIndex).getBeans());
        pop.showPopupWindow();
        pop.setPayDynamicListener(new SimpleCallback() {
            @Override
            public void doSuc() {
                refreshCurrentDynamic();
            }

            @Override
            public void doFail() {

            }
        });
    }

    /**
     * Reloads the post at mCurrentIndex and copies the fields that change after buying or opening
     * a reward into the existing bean: media, content, price, likes, pay and reward state. It then
     * rebinds only that row. An index outside the list sends no request.
     */
    public void refreshCurrentDynamic(){
        LogUtil.d("refresh current dynamic index = "+mCurrentIndex);
        if (dynamicList!=null&&dynamicList.size()>mCurrentIndex) {
            HttpHelper.getInstance().getDynamicDetail(dynamicList.get(mCurrentIndex).getDid(), new HttpListener() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.d("refresh current dynamic suc");
                    // An unparsable response or one without data changes nothing.
                    DynamicDetailData mdynamicDetailData = GsonUtil.GsonToBean(response, DynamicDetailData.class);
                    if (mdynamicDetailData != null && mdynamicDetailData.getData() != null) {
                        DynamicListData.DataBean detailData = dynamicList.get(mCurrentIndex);
                        detailData.setPlayUrl(mdynamicDetailData.getData().getPlayUrl());
                        detailData.setPay_dynamic(mdynamicDetailData.getData().getPay_dynamic());
                        detailData.setPic(mdynamicDetailData.getData().getPic());
                        detailData.setSypic(mdynamicDetailData.getData().getSypic());
                        detailData.setContent(mdynamicDetailData.getData().getContent());
                        detailData.setIs_likeliar(mdynamicDetailData.getData().getIs_likeliar());
                        detailData.setTopnum(mdynamicDetailData.getData().getTopnum());
                        detailData.setBeans(mdynamicDetailData.getData().getBeans());
                        // laudstate arrives as a non-string type in the detail data, so it is
                        // turned into a string to match the bean field that setData compares with
                        // "0".
                        detailData.setLaudstate(mdynamicDetailData.getData().getLaudstate() + "");
                        detailData.setLaudnum(mdynamicDetailData.getData().getLaudnum());
                        detailData.setPay_dynamic(mdynamicDetailData.getData().getPay_dynamic());
                        // The list bean's reward_tip is filled from the detail field reward_tip_1.
                        detailData.setReward_tip(mdynamicDetailData.getData().getReward_tip_1());
                        detailData.setDy_reward_status(mdynamicDetailData.getData().getDy_reward_status());
                        notifyItemChanged(mCurrentIndex);
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * Opens the reward-comment popup for a post. When a reward is opened, this row becomes current
     * and is reloaded so the reward tip, its status and the row background update.
     */
    private void showRewardCommentPop(int position) {
        DynamicRewardCommentPop pop = new DynamicRewardCommentPop(context,dynamicList.get(position).getDid());
        pop.showPopupWindow();
        pop.setOnRewardCommentListener(new DynamicRewardCommentPop.OnRewardCommentListener() {
            @Override
            public void doOpenReward() {
                mCurrentIndex = position;
                refreshCurrentDynamic();
            }
        });
    }

    /**
     * DiffUtil callback over two lists of post beans. It does not touch the adapter's own list, so
     * the caller chooses which lists to compare and applies the result.
     */
    class DynamicDiffCallBack extends DiffUtil.Callback{

        List<DynamicListData.DataBean> oldList;
        List<DynamicListData.DataBean> newList;

        public DynamicDiffCallBack(List<DynamicListData.DataBean> oldList, List<DynamicListData.DataBean> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two entries are the same item when their post ids are equal; the old entry's did
            // must not be null.
            return oldList.get(oldItemPosition).getDid().equals(newList.get(newItemPosition).getDid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DynamicListData.DataBean oldData = oldList.get(oldItemPosition);
            DynamicListData.DataBean newData = newList.get(newItemPosition);
            // Contents count as equal when likes, content, rewards, top count, total push-tops,
            // time and comment count all match. Other fields, such as laudstate or zdnum, are not
            // compared, so changes only there do not mark an item as changed.
            return oldData.getLaudnum().equals(newData.getLaudnum()) && oldData.getContent().equals(newData.getContent())
                    && oldData.getRewardnum().equals(newData.getRewardnum()) && oldData.getTopnum().equals(newData.getTopnum())
                    && oldData.getAlltopnums().equals(newData.getAlltopnums()) && oldData.getAddtime().equals(newData.getAddtime())
                    && oldData.getComnum().equals(newData.getComnum());
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The base DiffUtil.Callback returns null, so changed items get a full rebind with no
            // partial payload.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
