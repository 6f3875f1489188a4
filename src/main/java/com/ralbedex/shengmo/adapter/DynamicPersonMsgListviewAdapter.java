/*
 * Feeds a ListView with one user's dynamics and plays at most one inline muted video at a time.
 * getView fills each row from a DynamicListData.DataBean and picks a video cover, pictures or
 * neither, depending on whether a cover URL or pictures exist. The host calls tryToPlayVideo for a
 * visible child row. The adapter owns the single MediaPlayer, its Surface and the URL being
 * played, and release frees all three before a new video starts.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.bean.SinglePictureParameter;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.NineGridUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One user's dynamics in the old profile list: text, topic, pictures or a video's cover (played
 * muted in place by tryToPlayVideo), distance (when the answer allowed it, retcode 2000), time and
 * the like and comment counts. A tap opens the dynamic.
 */
public class DynamicPersonMsgListviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<DynamicListData.DataBean> dynamics;
    private final int retcode;
    /** "3": a user's own list. */
    private final String type;
    /**
     * Shared by every row and handed to NineGridUtils.loadPic along with the row position; its
     * contents are managed by that helper.
     */
    private final Map<Integer, SinglePictureParameter> map = new HashMap<>();
    private MediaPlayer player;
    private Surface playerSurface;
    /**
     * Empty when nothing is playing. It is compared with the requested URL, so asking again for
     * the video already playing does nothing.
     */
    private String playingUrl = "";

    public DynamicPersonMsgListviewAdapter(Context context, List<DynamicListData.DataBean> dynamics, int retcode, String type) {
        this.context = context;
        this.dynamics = dynamics;
        this.retcode = retcode;
        this.type = type;
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view keeps its old children's state, so each part below sets its visibility
        // explicitly rather than relying on the inflated defaults.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item_person_dynamic, parent, false);
        DynamicListData.DataBean m = dynamics.get(position);
        TextView content = view.findViewById(R.id.tv_item_person_dynamic_content);
        content.setText(m.getContent());
        NormalUtilKt.showWith(content, !TextUtils.isEmpty(m.getContent()));
        TextView topic = view.findViewById(R.id.tv_item_person_dynamic_topic);
        NormalUtilKt.showWith(topic, !TextUtils.isEmpty(m.getTopictitle()));
        // The topic is wrapped in #, so "cats" shows as "#cats#". An empty topic hides the label
        // and clears it.
        topic.setText(TextUtils.isEmpty(m.getTopictitle()) ? "" : "#" + m.getTopictitle() + "#");
        topic.setOnClickListener(v -> TopicDynamicActivity.start(context, m.getTid(), m.getTopictitle()));
        NineGridView grid = view.findViewById(R.id.item_dynamic_nineGrid);
        NineGridViewWrapper single = view.findViewById(R.id.item_dynamic_pic);
        View video = view.findViewById(R.id.video_player_layout);
        // A cover URL makes this a video row even if pictures are also present; the video branch
        // hides both picture views.
        boolean hasVideo = !TextUtils.isEmpty(m.getCoverUrl());
        NormalUtilKt.showWith(video, hasVideo);
        if (hasVideo) {
            NormalUtilKt.showWith(grid, false);
            NormalUtilKt.showWith(single, false);
            ImageView cover = view.findViewById(R.id.video_cover_img);
            // Forced visible on each bind because tryToPlayVideo hides the cover once playback is
            // prepared; a reused row would otherwise keep it hidden.
            cover.setVisibility(View.VISIBLE);
            NormalUtilKt.loadUrlPic(cover, m.getCoverUrl());
        } else if (m.getPic() != null && !m.getPic().isEmpty()) {
            // At least one picture is present here; NineGridUtils decides between the grid and the
            // single picture view.
            NineGridUtils.loadPic(context, map, position, m, m.getPic(), grid, single);
        } else {
            NormalUtilKt.showWith(grid, false);
            NormalUtilKt.showWith(single, false);
        }
        TextView distance = view.findViewById(R.id.tv_item_person_dynamic_distance);
        // Distance shows only for retcode 2000, a type other than "3", and a non-empty value. For
        // example, "1.5" becomes "1.5km"; otherwise the label is hidden and emptied.
        boolean showDistance = retcode == 2000 && !"3".equals(type) && !TextUtils.isEmpty(m.getDistance());
        NormalUtilKt.showWith(distance, showDistance);
        distance.setText(showDistance ? m.getDistance() + "km" : "");
        ((TextView) view.findViewById(R.id.tv_item_person_dynamic_time)).setText(m.getAddtime());
        ((TextView) view.findViewById(R.id.tv_item_person_dynamic_zan)).setText(m.getLaudnum());
        ((TextView) view.findViewById(R.id.tv_item_person_dynamic_comment)).setText(m.getComnum());
        // Set on each bind, so a reused view opens the dynamic it now shows.
        view.setOnClickListener(v -> NewDynamicDetailActivity.start(context, m.getDid()));
        return view;
    }

    /**
     * Plays the video of the list's child at childIndex muted and looping in its own view; the same
     * address again does nothing, another one stops the one playing.
     */
    public void tryToPlayVideo(AbsListView listView, int childIndex, String playUrl) {
        // childIndex counts the list's visible children, not adapter positions. An index with no
        // child gives null, and nothing happens.
        View row = listView.getChildAt(childIndex);
        if (row == null || TextUtils.isEmpty(playUrl) || playUrl.equals(playingUrl)) {
            return;
        }
        // Without an available SurfaceTexture, for example before the texture is laid out, this
        // returns before touching the current player or playingUrl, so the same URL can be tried
        // again later.
        TextureView texture = row.findViewById(R.id.video_cover_texture);
        SurfaceTexture surface = texture == null ? null : texture.getSurfaceTexture();
        if (surface == null) {
            return;
        }
        // Only one player exists, so the previous video is stopped and freed before the new one is
        // built.
        release();
        playingUrl = playUrl;
        View cover = row.findViewById(R.id.video_cover_img);
        player = new MediaPlayer();
        try {
            playerSurface = new Surface(surface);
            player.setSurface(playerSurface);
            player.setDataSource(playUrl);
            player.setVolume(0f, 0f);
            player.setLooping(true);
            // The cover stays in place until preparation finishes and is hidden only then, right
            // before playback starts.
            player.setOnPreparedListener(mp -> {
                cover.setVisibility(View.GONE);
                mp.start();
            });
            // Prepares in the background; the prepared listener above starts playback.
            // setDataSource can throw IOException, which is caught below.
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // On failure the player and surface are freed and playingUrl is cleared, so the same
            // URL may be tried again.
            release();
        }
    }

    /** Stops the video playing and frees its player and surface; the host calls it when its list goes away. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        // Cleared so that the next tryToPlayVideo call starts playback for any URL, including the
        // one just stopped.
        playingUrl = "";
    }
}
