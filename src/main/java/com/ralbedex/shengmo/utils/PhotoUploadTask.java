/*
 * Reads the whole of stream into memory, then posts it in one blocking call together with the
 * signed-in uid and token from MyApp. All of this runs on the task's own thread once start() is
 * called. Exactly one message reaches handler per run, whether the upload succeeded or not.
 */
package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralbedex.shengmo.application.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture (the bytes of stream, as the multipart part "file", with the session) to url
 * on its own thread, and hands the server's answer to handler as message 152 (obj: the reply's
 * text, "" when no reply came).
 */
public class PhotoUploadTask extends Thread {

    /**
     * The what of the message sent to handler, by which the receiver tells this answer from its
     * other messages.
     */
    public static final int UPLOAD_DONE = 152;

    private final String url;
    private final InputStream stream;
    private final Handler handler;

    public PhotoUploadTask(String url, InputStream stream, Context context, Handler handler) {
        this.url = url;
        this.stream = stream;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts as "" so that a failed read or request still yields a message, with "" as its
        // obj.
        String reply = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks until read reports the end. The stream is not
            // closed here, so it stays with the caller.
            for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("login_uid", MyApp.uid)
                    .addFormDataPart("token", MyApp.token)
                    .addFormDataPart("file", "photo.jpg",
                            RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()))
                    .build();
            // execute blocks, which this thread allows, and try-with-resources closes the response
            // once its text has been read.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
                if (response.body() != null) reply = response.body().string();
            }
        } catch (IOException | IllegalArgumentException e) {
            // An IllegalArgumentException can come from Request.Builder when url is not a valid
            // http or https address.
            LogUtil.e(e.toString());
        }
        // Sent after the try, so a failure reaches the handler too; Message.obtain with handler
        // also sets the message's target.
        handler.sendMessage(Message.obtain(handler, UPLOAD_DONE, reply));
    }
}
