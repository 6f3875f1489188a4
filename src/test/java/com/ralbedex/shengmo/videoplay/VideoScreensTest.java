package com.ralbedex.shengmo.videoplay;

import static com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.VideoPlayerActivity;
import com.ralbedex.shengmo.bean.DynamicListData;
import com.ralbedex.shengmo.kt.ui.activity.SimpleVideoActivity;
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The video screens as the app opens them: one video with its cover, a list of video dynamics, a plain video. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stop() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    @Test
    public void aChatVideoPlaysAndItsCoverGoesOnceReady() {
        Intent intent = new Intent(app, VideoPlayerActivity.class)
                .putExtra("video_url", "http://127.0.0.1/chat.mp4").putExtra("cover_url", "");
        VideoPlayerActivity player = start(VideoPlayerActivity.class, intent);
        VideoView video = player.findViewById(R.id.mVideo_Player);
        assertEquals("http://127.0.0.1/chat.mp4", shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivCover).getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, player.findViewById(R.id.ivCover).getVisibility());
    }

    @Test
    public void aUsersVideoListOpensAtTheTappedVideo() {
        ArrayList<DynamicListData.DataBean> videos = new ArrayList<>();
        for (String n : new String[]{"1", "2"}) {
            DynamicListData.DataBean video = new DynamicListData.DataBean();
            video.setDid("50" + n);
            video.setPlayUrl("http://127.0.0.1/v" + n + ".mp4");
            video.setCoverUrl("");
            videos.add(video);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoList", videos);
        bundle.putString("type", "3");
        bundle.putString("page", "0");
        bundle.putString("currentPosition", "1");
        VideoActivity screen = start(VideoActivity.class, new Intent(app, VideoActivity.class).putExtras(bundle));
        RecyclerView pages = screen.findViewById(R.id.rv_video);
        await(() -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(1);
            MyJzvdStd player = page == null ? null : page.itemView.findViewById(R.id.jz_video_view);
            return player != null && player.jzDataSource != null
                    && "http://127.0.0.1/v2.mp4".equals(player.jzDataSource.getCurrentUrl().toString());
        });
    }

    @Test
    public void aSecretCardsVideoPlaysOnceItsCoverIsTried() {
        Intent intent = new Intent(app, SimpleVideoActivity.class)
                .putExtra("url", "http://127.0.0.1/card.mp4").putExtra("extraData", "");
        SimpleVideoActivity screen = start(SimpleVideoActivity.class, intent);
        MyJzvdStd player = screen.findViewById(R.id.jz_video_view);
        await(() -> player.jzDataSource != null
                && "http://127.0.0.1/card.mp4".equals(player.jzDataSource.getCurrentUrl().toString()));
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }
}
