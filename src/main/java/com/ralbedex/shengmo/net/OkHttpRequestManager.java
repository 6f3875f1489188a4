/*
 * Each verb method builds a request through request(), which fixes the URL and the current tag. It
 * then attaches a body (a form from form(), a JSON string or a multipart builder) and passes it to
 * enqueue(). enqueue runs the call on OkHttp's threads, turns a non-2xx status into an IOException
 * so it takes the failure path, and reads the body there before posting the result to mainHandler.
 * The shared tag field is read when a request is built, so setTag must come before the calls meant
 * to carry it.
 */
package com.ralbedex.shengmo.net;

import android.os.Handler;
import android.os.Looper;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP transport on OkHttp. A path (an HttpUrl constant) is joined to the api_host
 * setting (SpKey.API_HOST), read for each request; a full URL goes as it is. The reply body, or the
 * failure, reaches the callback on the main thread. Each request carries the tag that setTag set
 * last (the activity that was created last, see BaseNetActivity); cancelTag cancels the requests
 * of a tag, and a cancelled request calls nothing back.
 */
public class OkHttpRequestManager implements IRequestManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * One client serves every request, so its dispatcher sees all the calls that cancelTag has to
     * search.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so a request built on any thread sees the latest setTag value; later setTag calls
     * leave the tag of already built requests unchanged.
     */
    private volatile Object tag;

    public static OkHttpRequestManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The instance is created on the first getInstance call, and class initialization makes sure
     * it is created once even if several threads call at the same time.
     */
    private static class SingletonHolder {
        private static final OkHttpRequestManager sInstance = new OkHttpRequestManager();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Both lists are searched because a call moves from queued to running once the dispatcher
     * starts it. tag must not be null, since equals is called on it.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    @Override
    public void get(String url, IRequestCallback callback) {
        enqueue(request(url).get(), callback);
    }

    @Override
    public void post(String url, Map<String, String> map, IRequestCallback callback) {
        enqueue(request(url).post(form(map)), callback);
    }

    @Override
    public void post(String url, String json, IRequestCallback callback) {
        enqueue(request(url).post(RequestBody.create(JSON, json)), callback);
    }

    @Override
    public void put(String url, Map<String, String> map, IRequestCallback callback) {
        enqueue(request(url).put(form(map)), callback);
    }

    @Override
    public void delete(String url, Map<String, String> map, IRequestCallback callback) {
        enqueue(request(url).delete(form(map)), callback);
    }

    /** Posts a multipart form: the fields of map and the file as the part fileKey. */
    public void upload(String url, Map<String, String> map, String fileKey, File file, IRequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value is sent as an empty field rather than left out, as in form().
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // The file part is always sent as application/octet-stream, with the file's own name as
        // its filename.
        body.addFormDataPart(fileKey, file.getName(), RequestBody.create(OCTET_STREAM, file));
        enqueue(request(url).post(body.build()), callback);
    }

    /** The full URL of a path: the api_host setting joined to it. */
    private static String fullUrl(String url) {
        // Only these two prefixes count as absolute; any other string is treated as a path.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The host is read again for each request, so a change to the setting applies to the next
        // call. No slash is added or trimmed, so a host ending in "/" plus a path starting with
        // "/" keeps both slashes.
        return SharedPreferencesUtils.geParam(MyApp.getInstance(), SpKey.API_HOST, "") + url;
    }

    private Request.Builder request(String url) {
        return new Request.Builder().url(fullUrl(url)).tag(tag);
    }

    private static FormBody form(Map<String, String> map) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return body.build();
    }

    private void enqueue(Request.Builder request, final IRequestCallback callback) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including when the status
                // error is thrown.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Non-2xx replies become failures, so an error page never reaches
                        // onSuccess as text.
                        throw new IOException("HTTP " + response.code() + " from " + call.request().url());
                    }
                    // string() blocks and the body closes when the try ends, so it is read here
                    // and only the finished text crosses to the main thread.
                    final String text = body.string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the runnable runs, so a cancelTag issued after the
                            // reply arrived but before the main thread ran this still drops the
                            // result.
                            if (!call.isCanceled()) {
                                callback.onSuccess(text);
                            }
                        }
                    });
                } catch (IOException e) {
                    fail(call, e);
                }
            }

            // Transport errors and status errors both end here and reach onFailure on the main
            // thread unless the call was cancelled by then.
            private void fail(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onFailure(e);
                        }
                    }
                });
            }
        });
    }
}
