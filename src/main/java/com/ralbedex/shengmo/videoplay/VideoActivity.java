/*
 * Shows video dynamics as full-height pages in a vertical RecyclerView that snaps one page at a
 * time, and plays the video of the page that comes to rest. onCreate fills videoList from the
 * intent extras, and the adapter binds name, text and cover for each page. playAt runs after the
 * first layout and whenever a scroll goes idle, and it sets up and starts the MyJzvdStd in that
 * page's holder. playingPosition is the shared state that keeps a page already playing from being
 * restarted, and onPause and onDestroy leave pausing and releasing to jzvd's static calls.
 */
package com.ralbedex.shengmo.videoplay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * Video dynamics one a page, swiped up and down: the list given ("videoList", opened at
 * "currentPosition") or one dynamic ("videoBean"). The page that settles plays its video.
 */
public class VideoActivity extends BaseActivity {

    /**
     * Holds the pages; it is filled once in onCreate and read by both the adapter and playAt, so
     * adapter position i is the same item playAt plays.
     */
    private final List<DynamicListData.DataBean> videoList = new ArrayList<>();
    private RecyclerView rvVideo;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the page whose video was last started; -1 means none yet, so any real
     * position differs from it.
     */
    private int playingPosition = -1;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_video);
        findViewById(R.id.iv_normal_title_back).setOnClickListener(v -> finish());
        Bundle extras = getIntent().getExtras();
        int current = 0;
        if (extras != null) {
            // A list takes priority over a single videoBean; with neither, the list stays empty
            // and no page is shown.
            if (extras.getSerializable("videoList") != null) {
                videoList.addAll((List<DynamicListData.DataBean>) extras.getSerializable("videoList"));
                String position = extras.getString("currentPosition", "0");
                // Clamps the requested page into the list: with 5 items, "7" gives 4 and "-2"
                // gives 0; an empty list gives min(-1, x) and then max gives 0, for which playAt
                // finds no holder.
                current = Math.max(0, Math.min(videoList.size() - 1, Integer.parseInt(position)));
            } else if (extras.getSerializable("videoBean") != null) {
                videoList.add((DynamicListData.DataBean) extras.getSerializable("videoBean"));
            }
        }
        rvVideo = findViewById(R.id.rv_video);
        layoutManager = new LinearLayoutManager(this);
        rvVideo.setLayoutManager(layoutManager);
        rvVideo.setAdapter(new VideoPageAdapter());
        // Makes each fling settle on one page, so findFirstCompletelyVisibleItemPosition has a
        // whole page to report once scrolling stops.
        new PagerSnapHelper().attachToRecyclerView(rvVideo);
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no item is fully visible this returns -1, which playAt ignores.
                    playAt(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        layoutManager.scrollToPosition(current);
        int start = current;
        // Posted so it runs after the first layout, because before then
        // findViewHolderForAdapterPosition finds no holder and playAt would return without
        // playing. The copy into start is needed because a lambda can only capture an effectively
        // final local.
        rvVideo.post(() -> playAt(start));
    }

    private void playAt(int position) {
        if (position < 0 || position == playingPosition) return;
        RecyclerView.ViewHolder holder = rvVideo.findViewHolderForAdapterPosition(position);
        // playingPosition is set only after a holder is found, so a page whose view was not laid
        // out yet is tried again on the next call instead of being marked as playing.
        if (!(holder instanceof VideoPageHolder)) return;
        playingPosition = position;
        DynamicListData.DataBean item = videoList.get(position);
        MyJzvdStd player = ((VideoPageHolder) holder).jzVideo;
        // Points this page's own player at the item's URL with an empty title and then starts it.
        player.setUp(item.getPlayUrl(), "");
        player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    private class VideoPageAdapter extends RecyclerView.Adapter<VideoPageHolder> {

        @Override
        public VideoPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoPageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_item_video_page, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoPageHolder holder, int position) {
            DynamicListData.DataBean item = videoList.get(position);
            holder.tvName.setText(item.getNickname());
            holder.tvContent.setText(item.getContent());
            // The cover goes into the player's thumbnail view, so each page has a picture before
            // playAt starts its video.
            Glide.with(VideoActivity.this).load(item.getCoverUrl()).into(holder.jzVideo.thumbImageView);
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }

    private static class VideoPageHolder extends RecyclerView.ViewHolder {
        final MyJzvdStd jzVideo;
        final TextView tvName;
        final TextView tvContent;

        VideoPageHolder(View itemView) {
            super(itemView);
            jzVideo = itemView.findViewById(R.id.jz_video_view);
            tvName = itemView.findViewById(R.id.tv_video_name);
            tvContent = itemView.findViewById(R.id.tv_video_content);
        }
    }
}
