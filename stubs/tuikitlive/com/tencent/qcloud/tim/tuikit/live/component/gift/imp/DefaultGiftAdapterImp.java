/*
 * Stand-in for component.gift.imp.DefaultGiftAdapterImp of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): fetches the gift list text from the panel's URL, off the
 * main thread, and hands it back on the main thread (null when the fetch fails).
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultGiftAdapterImp {
    interface Callback {
        void onResult(String body);
    }

    void queryGiftList(String url, String token, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("token", token == null ? "" : token);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toString("UTF-8");
                }
            } catch (Exception ignored) {
            }
            String result = body;
            main.post(() -> callback.onResult(result));
        }).start();
    }
}
