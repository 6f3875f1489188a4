package com.ralbedex.shengmo.utils;

import com.ralbedex.shengmo.eventbus.SessionEvent2;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a picture code and the server session it belongs to (the session cookie): the session goes
 * back with the SMS code request, so that the server can check the picture code typed for it. The
 * picture and the session come as SessionEvent2 on the EventBus.
 */
public class OkHttpSession {

    private final OkHttpClient client = new OkHttpClient();

    public void ChangeVercodeImage2(String url) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("picture code: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] picture = response.body().bytes();
                String session = sessionOf(response.header("Set-Cookie"));
                response.close();
                EventBus.getDefault().post(new SessionEvent2(session, picture));
            }
        });
    }

    /** The value of the first cookie ("PHPSESSID=abc; path=/" gives "abc"); "" without a cookie. */
    private static String sessionOf(String cookie) {
        if (cookie == null) {
            return "";
        }
        String pair = cookie.split(";")[0];
        int eq = pair.indexOf('=');
        return eq < 0 ? pair.trim() : pair.substring(eq + 1).trim();
    }
}
