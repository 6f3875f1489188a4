package com.ralbedex.shengmo.net;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The live rooms' own calls beside HttpHelper: a user's card in an anchor's room, and the full
 * address of a path on the api_host (the gift panel loads its list from it itself).
 */
public class LiveHttpHelper {

    private static final LiveHttpHelper INSTANCE = new LiveHttpHelper();

    public static LiveHttpHelper getInstance() {
        return INSTANCE;
    }

    /** The card of the user uid in the room of the anchor anchorId (mute and kick state). */
    public void getCardInfo(String uid, String anchorId, HttpListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("anchor_id", anchorId);
        HttpHelper.getInstance().basePost(HttpUrl.getCardInfo, map, HttpHelper.callback(listener));
    }

    public String liveGiftList(String path) {
        String host = SharedPreferencesUtils.geParam(MyApp.getInstance(), SpKey.API_HOST, "");
        return host.replaceAll("/+$", "") + path;
    }
}
