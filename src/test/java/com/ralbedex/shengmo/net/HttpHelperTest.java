/*
 * Tests HttpHelper against a local ApiServer whose path table answers each API call. The server,
 * the API host, the uid, the token and an EventBus registration are set before each test and
 * undone after it. Each test calls one HttpHelper method with one listener type. Callbacks go
 * through record, which also tracks whether every callback ran on the main looper. awaitSize idles
 * the main looper until the expected number of answers arrives, then the tests check the answers
 * and the fields the server recorded. EventBus subscribers collect the token and account events
 * that some retcodes raise.
 */
package com.ralbedex.shengmo.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.eventbus.AccountStateEvent;
import com.ralbedex.shengmo.eventbus.TokenFailureEvent;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.stubserver.ApiServer;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HttpHelper against the API server stand-in: what each call posts, and how the envelope reaches
 * each listener type on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    /**
     * A list under a path gives several replies. In each test the first call, with page 0, matches
     * the entry whose params hold page 0, and the page 1 call gets the other entry. The last four
     * paths return single failure codes used by the listener and account tests.
     */
    private static final String DATA = "{\"paths\": {"
            + "\"/Api/Dynamic/getUserComment\": [{\"params\": {\"page\": \"0\"}, \"msg\": \"ok\", \"data\": [{\"cmid\": \"7\"}]},"
            + "  {\"retcode\": 4002, \"msg\": \"没有更多评论\"}],"
            + "\"/Api/UserInfo/getMyBlockList\": [{\"params\": {\"page\": \"0\"}, \"retcode\": 2001, \"msg\": \"空\"},"
            + "  {\"retcode\": 4040, \"msg\": \"魔豆不足\", \"data\": {\"beans\": \"3\"}}],"
            + "\"/Api/Pay/getMyWallet\": {\"data\": {\"beans\": \"12\"}},"
            + "\"/Api/Live/getAnchorInfo\": {\"retcode\": 4010, \"msg\": \"主播已下播\"},"
            + "\"/Api/UserInfo/getUserInfo\": {\"retcode\": 4001, \"msg\": \"用户不存在\"},"
            + "\"/Api/UserInfo/getSelfieState\": {\"retcode\": 4007, \"msg\": \"登录已失效\"},"
            + "\"/Api/UserInfo/getVideoAuth\": {\"retcode\": 4004, \"msg\": \"账号已封禁\"}"
            + "}}";

    private ApiServer server;
    /**
     * Filled by the two subscribers. The account test expects exactly two events in order.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Starts true and stays false once any callback runs off the main looper.
     */
    private boolean allOnMainThread = true;

    @Before
    public void startServer() throws Exception {
        int port = freePort();
        server = new ApiServer(port, DATA);
        server.start();
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST, "http://127.0.0.1:" + port);
        MyApp.uid = "10001";
        MyApp.token = "token10001";
        // Registering this object lets its @Subscribe methods receive the events HttpHelper posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onTokenFailure(TokenFailureEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onAccountState(AccountStateEvent event) {
        events.add(event);
    }

    @Test
    public void codeMsgListenerGetsTheReplyAndMsgOrTheFailureCode() {
        List<String> got = new ArrayList<>();
        HttpCodeMsgListener listener = new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                record(got, msg + " " + response);
            }

            @Override
            public void onFail(int code, String msg) {
                record(got, code + " " + msg);
            }
        };
        HttpHelper.getInstance().getUserComment("10002", 0, listener);
        awaitSize(got, 1);
        // The success text is msg followed by the reply body. "ok {" shows that the body is a JSON
        // object.
        assertTrue(got.get(0), got.get(0).startsWith("ok {"));
        assertTrue(got.get(0), got.get(0).contains("\"cmid\":\"7\""));
        Map<String, String> fields = server.requests("/Api/Dynamic/getUserComment").get(0).fields;
        assertEquals("10002", fields.get("uid"));
        assertEquals("0", fields.get("page"));
        // login_uid and token are not passed by the test, so they come from MyApp's uid and token
        // set in startServer.
        assertEquals("10001", fields.get("login_uid"));
        assertEquals("token10001", fields.get("token"));

        HttpHelper.getInstance().getUserComment("10002", 1, listener);
        awaitSize(got, 2);
        // Retcode 4002 goes to onFail with the reply's code and msg.
        assertEquals("4002 没有更多评论", got.get(1));
        assertTrue(allOnMainThread);
    }

    @Test
    public void httpCallbackGetsEveryTwoThousandCodeAsSuccessAndTheBodyOnFailure() throws JSONException {
        List<String> got = new ArrayList<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                record(got, "ok " + code + " " + msg);
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                record(got, code + " " + msg);
                record(got, response);
            }
        };
        HttpHelper.getInstance().getMyBlockList(0, callback);
        awaitSize(got, 1);
        // Retcode 2001 is still reported through doSucCallback, together with its code and msg.
        assertEquals("ok 2001 空", got.get(0));

        HttpHelper.getInstance().getMyBlockList(1, callback);
        // A failure records two entries, the code with msg and then the whole body, so the count
        // jumps from 1 to 3.
        awaitSize(got, 3);
        assertEquals("4040 魔豆不足", got.get(1));
        // The failure body still carries the data object, so beans 3 can be read from it.
        assertEquals("3", new JSONObject(got.get(2)).getJSONObject("data").getString("beans"));
    }

    @Test
    public void codeListenerThatCannotReadTheReplyDoesNotBreakTheNextCall() {
        List<String> got = new ArrayList<>();
        HttpCodeListener listener = new HttpCodeListener() {
            @Override
            public void onSuccess(String response) throws JSONException {
                record(got, new JSONObject(response).getJSONObject("data").getString("beans"));
                // Always throws after recording, because the reply has no such key. The
                // getAnchorInfo call that follows must still be answered.
                new JSONObject(response).getJSONObject("no such field");
            }

            @Override
            public void onFail(int code, String msg) {
                record(got, code + " " + msg);
            }
        };
        HttpHelper.getInstance().getMyWallet(listener);
        awaitSize(got, 1);
        HttpHelper.getInstance().getAnchorInfo("20001", listener);
        awaitSize(got, 2);
        assertEquals("12", got.get(0));
        assertEquals("4010 主播已下播", got.get(1));
        // The anchor id argument is posted as anchor_id.
        assertEquals("20001", server.requests("/Api/Live/getAnchorInfo").get(0).fields.get("anchor_id"));
    }

    @Test
    public void listenerGetsTheReplyOrOnlyTheMessage() {
        List<String> got = new ArrayList<>();
        HttpListener listener = new HttpListener() {
            @Override
            public void onSuccess(String response) {
                record(got, response);
            }

            @Override
            public void onFail(String msg) {
                record(got, msg);
            }
        };
        HttpHelper.getInstance().getMyOwnInfo(listener);
        awaitSize(got, 1);
        // Success passes the whole reply, retcode included.
        assertTrue(got.get(0), got.get(0).contains("\"retcode\":2000"));

        HttpHelper.getInstance().getUserInfo("404", listener);
        awaitSize(got, 2);
        // Failure passes only the msg, without the code.
        assertEquals("用户不存在", got.get(1));
    }

    @Test
    public void noServerIsANetworkFailure() throws Exception {
        // The freshly freed port has no server listening, so the connection fails and no retcode
        // arrives.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), SpKey.API_HOST,
                "http://127.0.0.1:" + freePort());
        List<String> got = new ArrayList<>();
        HttpHelper.getInstance().getUserComment("10002", 0, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                record(got, "success");
            }

            @Override
            public void onFail(int code, String msg) {
                record(got, code + " " + msg);
            }
        });
        awaitSize(got, 1);
        // The failure code is HttpHelper.CODE_NETWORK_ERROR, followed by a message.
        assertTrue(got.get(0), got.get(0).startsWith(HttpHelper.CODE_NETWORK_ERROR + " "));
    }

    @Test
    public void accountCodesInterruptAndStillReachTheListener() {
        List<String> got = new ArrayList<>();
        HttpCodeMsgListener listener = new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                record(got, "success");
            }

            @Override
            public void onFail(int code, String msg) {
                record(got, String.valueOf(code));
            }
        };
        HttpHelper.getInstance().getSelfieState(listener);
        awaitSize(got, 1);
        HttpHelper.getInstance().getVideoAuth(listener);
        awaitSize(got, 2);
        // Both account codes still reach onFail in the order the calls were made.
        assertEquals("4007", got.get(0));
        assertEquals("4004", got.get(1));
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof TokenFailureEvent);
        // Retcode 4007 gives a TokenFailureEvent. 4004 gives an AccountStateEvent that equals one
        // built from the code and msg, which relies on that class's equals.
        assertEquals(new AccountStateEvent(4004, "账号已封禁"), events.get(1));
    }

    @Test
    public void uploadPostsTheFileAsMultipart() throws Exception {
        File picture = File.createTempFile("face", ".jpg");
        // The content is not an image. The test only checks that the same bytes reach the server.
        byte[] bytes = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        List<String> got = new ArrayList<>();
        HttpHelper.getInstance().uploadImage(picture.getPath(), "11", new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    record(got, new JSONObject(response).getString("data"));
                } catch (JSONException e) {
                    record(got, "unreadable " + response);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                record(got, code + " " + msg);
            }
        });
        awaitSize(got, 1);
        ApiServer.Received upload = server.requests("/Api/Upload/uploadImage").get(0);
        assertEquals("11", upload.fields.get("type"));
        assertEquals("10001", upload.fields.get("login_uid"));
        // The file travels as a multipart part named "file", while type and login_uid arrive as
        // ordinary fields.
        assertNotNull(upload.files.get("file"));
        // The reply's data value is the name under which the server stored the upload, and
        // server.file returns those bytes.
        assertArrayEquals(bytes, server.file(got.get(0)));
    }

    private void record(List<String> got, String value) {
        // The &= keeps a single off-thread callback from being hidden by later ones on the main
        // looper.
        allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
        got.add(value);
    }

    /**
     * Runs posted main-looper work every 5 ms until the list holds size entries or ten seconds
     * pass. It then requires exactly that size, so both missing and extra answers fail and the
     * list is shown.
     */
    private static void awaitSize(List<String> got, int size) {
        long end = System.currentTimeMillis() + 10_000;
        while (got.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("answers so far: " + got, size, got.size());
    }

    /**
     * Opens a socket on port 0 so that the OS picks a free port, then closes it and returns that
     * number.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
