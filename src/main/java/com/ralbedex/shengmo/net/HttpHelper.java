/*
 * Routes every API call through one chain. A public method turns its arguments into string pairs
 * with params. Then basePost or upload copies those pairs and adds login_uid and token through
 * withSession, and OkHttpRequestManager sends the request with an envelope callback. envelope
 * reads retcode and msg from the reply text and sends 2000 to 2999 to doSucCallback; any other
 * outcome goes to doFailCallback, and a failing retcode first passes through interruptForAccount.
 * The three callback overloads adapt HttpCallback to HttpCodeMsgListener, HttpCodeListener and
 * HttpListener, which differ in how much of code, msg and reply they pass on. No field changes
 * after loading, and MyApp's session is read when each request is built.
 */
package com.ralbedex.shengmo.net;

import android.util.Log;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.bean.HomePageUserScreen;
import com.ralbedex.shengmo.bean.LiveMarqueeBean;
import com.ralbedex.shengmo.eventbus.AccountStateEvent;
import com.ralbedex.shengmo.eventbus.TokenFailureEvent;
import com.ralbedex.shengmo.http.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's API calls. Each method posts its parameters (named like them, in snake case; a
 * boolean goes as "1" or "0") with the session (login_uid = MyApp.uid, token = MyApp.token) to
 * its path in HttpUrl on the api_host, and hands the reply to its listener on the main thread.
 * <p>
 * A reply is the envelope {retcode, msg, data}. A retcode from 2000 to 2999 is a success (2000
 * with data, 2001 for example an empty page); any other retcode is a failure that carries it, and
 * a request that gets no envelope fails with {@link #CODE_NETWORK_ERROR}. The listeners get the
 * whole reply as their response string, which the callers parse into their beans. The account
 * codes below also interrupt the app: a token failure posts TokenFailureEvent, a ban, lock or
 * limit posts AccountStateEvent for the account screens.
 */
public class HttpHelper {

    /**
     * Log tag for the two warnings below: a request that ended in onFailure, and a reply that an
     * HttpCodeListener threw on while parsing.
     */
    private static final String TAG = "HttpHelper";

    /** A request that got no envelope back (no connection, an HTTP error, a reply that is no JSON). */
    public static final int CODE_NETWORK_ERROR = -1;
    /** The account is banned (BanAccountActivity; switching the account there signs out). */
    public static final int CODE_ACCOUNT_BANNED = 4004;
    /** The session is no longer valid: the app signs out. */
    public static final int CODE_TOKEN_FAILURE = 4007;
    /** The account is locked (LockAccountActivity). */
    public static final int CODE_ACCOUNT_LOCKED = 4008;
    /** The account's functions are limited (LimitAccountActivity). */
    public static final int CODE_ACCOUNT_LIMITED = 4009;

    /**
     * The msg handed out with CODE_NETWORK_ERROR for every request that ends in onFailure. That
     * includes replies whose envelope could not be parsed, so in those cases the server's own msg
     * never reaches the listener.
     */
    private static final String NETWORK_ERROR_MSG = "网络连接失败，请稍后重试";

    /**
     * Created when the class loads. The class has no mutable fields, so every caller shares this
     * one instance and nothing has to be set up first.
     */
    private static final HttpHelper INSTANCE = new HttpHelper();

    /** For the calls whose callers want no answer. */
    private static final HttpCallback IGNORED = new HttpCallback() {
        // Drops the success; the reply has already been parsed by envelope and is simply
        // discarded.
        @Override
        public void doSucCallback(int code, String msg, String response) {
        }

        // Drops the failure as well. envelope calls interruptForAccount before it reaches this
        // method, so a fire-and-forget call answered with 4007 still posts TokenFailureEvent.
        @Override
        public void doFailCallback(int code, String msg, String response) {
        }
    };

    /**
     * Returns the shared instance; there is no lazy creation or locking involved.
     */
    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Posts no parameters of its own. withSession still adds login_uid and token to the empty map,
     * so the request carries exactly those two fields.
     */
    public void basePost(String path, HttpCallback callback) {
        basePost(path, new HashMap<String, String>(), callback);
    }

    /**
     * Adapts the HttpCodeMsgListener with callback(listener) and hands off to the HttpCallback
     * form. The listener's onSuccess receives reply and msg; its onFail receives code and msg.
     */
    public void basePost(String path, Map<String, String> map, HttpCodeMsgListener listener) {
        basePost(path, map, callback(listener));
    }

    /**
     * Every plain post ends here. The map is copied with the session added, and the reply goes
     * through envelope, so the retcode range check and the account events apply to all callers
     * alike.
     */
    public void basePost(String path, Map<String, String> map, HttpCallback callback) {
        OkHttpRequestManager.getInstance().post(path, withSession(map), envelope(callback));
    }

    /** Posts the file at filePath as the multipart part "file", with the parameters beside it. */
    private void upload(String path, String filePath, Map<String, String> map, HttpCallback callback) {
        // Same session and envelope handling as basePost, but the request is multipart, with the
        // file under the part name "file" beside the string fields. The path is wrapped in a File
        // exactly as given.
        OkHttpRequestManager.getInstance().upload(path, withSession(map), "file", new File(filePath),
                envelope(callback));
    }

    private static Map<String, String> withSession(Map<String, String> map) {
        // Copies first, so the caller's map, for example the form map passed to register, never
        // receives the session keys.
        Map<String, String> params = new HashMap<>(map);
        // The session keys are put after the copy. A login_uid or token already in the caller's
        // map is therefore overwritten with MyApp's values as they are at the moment the request
        // is built; nothing is cached here.
        params.put("login_uid", MyApp.uid);
        params.put("token", MyApp.token);
        return params;
    }

    /** Pairs of name and value; a null value goes as "", a boolean as "1" or "0". */
    private static Map<String, String> params(Object... namesAndValues) {
        // A fresh HashMap per call. A repeated name keeps its last value: params("a", 1, "a", 2)
        // yields a=2.
        Map<String, String> map = new HashMap<>();
        // Walks the arguments two at a time, so their count must be even; with an odd count,
        // namesAndValues[i + 1] runs past the end and throws ArrayIndexOutOfBoundsException. No
        // arguments at all give an empty map.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            // Booleans are mapped before the null check: true becomes "1" and false becomes "0". A
            // null Boolean fails instanceof and so goes as "", like any other null.
            if (value instanceof Boolean) {
                value = (Boolean) value ? "1" : "0";
            }
            // Names are cast to String, so a name of any other type throws ClassCastException.
            // Other values go by toString: an int page 3 becomes "3".
            map.put((String) namesAndValues[i], value == null ? "" : value.toString());
        }
        return map;
    }

    /** Reads the envelope of a reply and hands it to the callback (on the main thread, as it comes). */
    private static IRequestCallback envelope(final HttpCallback callback) {
        // One wrapper is made per request and bound to that request's callback; it keeps no state
        // between requests.
        return new IRequestCallback() {
            @Override
            public void onSuccess(String response) {
                int code;
                String msg;
                // A reply that is not JSON, or whose retcode getInt cannot read as an int, is
                // handled exactly like a network failure: it goes to onFailure, and the listener
                // gets CODE_NETWORK_ERROR instead of any server code.
                try {
                    JSONObject json = new JSONObject(response);
                    code = json.getInt("retcode");
                    // optString turns a missing msg into "" instead of throwing, so only retcode
                    // is required in the envelope.
                    msg = json.optString("msg");
                } catch (JSONException e) {
                    onFailure(e);
                    return;
                }
                // Half-open range: 2000 and 2999 are successes, while 1999 and 3000 go to
                // doFailCallback with that code.
                if (code >= 2000 && code < 3000) {
                    // HttpCallback users receive the success code; the listener adapters below
                    // drop it.
                    callback.doSucCallback(code, msg, response);
                } else {
                    // The account event is posted before doFailCallback runs, and the callback
                    // still runs for these codes, so both the subscriber and the requesting screen
                    // hear of a ban or an expired token.
                    interruptForAccount(code, msg);
                    callback.doFailCallback(code, msg, response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Logged with its cause; the caller only ever sees the fixed code and message.
                Log.w(TAG, "request failed", e);
                // response is "" rather than null, so a failure handler that reads it gets an
                // empty string.
                callback.doFailCallback(CODE_NETWORK_ERROR, NETWORK_ERROR_MSG, "");
            }
        };
    }

    /**
     * The account codes: a token failure signs the app out (TokenFailureEvent); a ban, lock or limit
     * goes to the account screens as AccountStateEvent.
     */
    private static void interruptForAccount(int code, String msg) {
        // Only four codes act here; every other failure code reaches the callback alone.
        if (code == CODE_TOKEN_FAILURE) {
            // TokenFailureEvent is built with no arguments, so subscribers cannot tell which
            // request hit the expired session.
            EventBus.getDefault().post(new TokenFailureEvent());
        } else if (code == CODE_ACCOUNT_BANNED || code == CODE_ACCOUNT_LOCKED || code == CODE_ACCOUNT_LIMITED) {
            // Ban, lock and limit share one event type, told apart by its code, and the server's
            // msg travels with it for display.
            EventBus.getDefault().post(new AccountStateEvent(code, msg));
        }
    }

    /**
     * Adapter for HttpCodeMsgListener. On success it passes (response, msg) and drops the code, so
     * a listener can tell 2000 from 2001 only by parsing the response. On failure it passes (code,
     * msg).
     */
    private static HttpCallback callback(final HttpCodeMsgListener listener) {
        return new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                // Argument order matters: response comes first, msg second.
                listener.onSuccess(response, msg);
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                // Passes the code through, so the listener can compare it with CODE_NETWORK_ERROR
                // or the account codes.
                listener.onFail(code, msg);
            }
        };
    }

    /**
     * Adapter for HttpCodeListener, whose onSuccess is declared to throw JSONException while
     * parsing.
     */
    private static HttpCallback callback(final HttpCodeListener listener) {
        return new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                // A JSONException from the listener is logged and swallowed, and onFail is not
                // called in that case either. Any other exception from the listener is not caught
                // here.
                try {
                    listener.onSuccess(response);
                } catch (JSONException e) {
                    Log.w(TAG, "the listener could not read the reply", e);
                }
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                // Failures keep their code, as in the HttpCodeMsgListener adapter.
                listener.onFail(code, msg);
            }
        };
    }

    /**
     * Package-private, unlike the other two adapters, so other classes in this package can reuse
     * it.
     */
    static HttpCallback callback(final HttpListener listener) {
        return new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                // Only the reply text is passed on; code and msg are dropped.
                listener.onSuccess(response);
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                // Only msg reaches the listener. A network failure arrives as NETWORK_ERROR_MSG
                // and an account code as the server's text, with no code to tell them apart.
                listener.onFail(msg);
            }
        };
    }

    /** The status "1" opens the selfie to others, "0" closes it. */
    public void setSelfieOpenState(boolean open, HttpCodeMsgListener listener) {
        // Delegates to the String overload, which sends the value under "status". Calling that
        // overload directly allows status texts other than "1" and "0".
        setSelfieOpenState(open ? "1" : "0", listener);
    }

    /**
     * The url goes under "url"; a null url is sent as an empty value rather than being left out.
     */
    public void addCollectEmoji(String url, HttpCodeMsgListener listener) {
        basePost(HttpUrl.addCollectEmoji, params("url", url), callback(listener));
    }

    /**
     * Hands the raw HttpCallback to basePost without an adapter, so the caller also receives the
     * success code, for example 2001, along with msg and reply.
     */
    public void addCommonWord(String content, HttpCallback callback) {
        basePost(HttpUrl.addCommonWord, params("content", content), callback);
    }

    /**
     * type and time are ints and go as decimal text: time 30 is sent as "30". If the listener's
     * onSuccess throws JSONException, it is logged and the call ends without onFail.
     */
    public void adminOperateLive(int type, String uid, String content, int time, HttpCodeListener listener) {
        basePost(HttpUrl.adminOperateLive, params("type", type, "uid", uid, "content", content, "time",
                time), callback(listener));
    }

    /**
     * A single field, did. onFail receives either the server's retcode or CODE_NETWORK_ERROR.
     */
    public void allPassRewardComment(String did, HttpCodeMsgListener listener) {
        basePost(HttpUrl.allPassRewardComment, params("did", did), callback(listener));
    }

    /**
     * Sends the target uid. withSession adds login_uid beside it, so the request carries both ids.
     */
    public void applyLookPhoto(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.applyLookPhoto, params("uid", uid), callback(listener));
    }

    /**
     * syn is a boolean and goes as "1" when true and "0" when false.
     */
    public void askDynamic(String did, String content, boolean syn, HttpCallback callback) {
        basePost(HttpUrl.askDynamic, params("did", did, "content", content, "syn", syn), callback);
    }

    /**
     * The camel-case anchorId goes under the snake-case name anchor_id, as in the other live
     * calls.
     */
    public void askManagerLink(String anchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.askManagerLink, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * params() with no arguments gives an empty map, so only the session fields are posted.
     */
    public void avatarSyncDynamic(HttpCallback callback) {
        basePost(HttpUrl.avatarSyncDynamic, params(), callback);
    }

    /**
     * An HttpListener: on failure only msg is passed, so a CODE_NETWORK_ERROR failure shows up as
     * the fixed network text.
     */
    public void banUserStatus(String uid, int type, HttpListener listener) {
        basePost(HttpUrl.banUserStatus, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * uid and uids are separate fields. uids is sent as one string exactly as the caller built it;
     * it is not split or joined here.
     */
    public void batchDelete(String uid, String uids, String type, String reason,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.batchDelete, params("uid", uid, "uids", uids, "type", type, "reason", reason),
                callback(listener));
    }

    /**
     * picIds goes under pic_ids unchanged; the HttpCallback receives code, msg and the whole
     * reply.
     */
    public void batchExamineGroupCard(String type, String picIds, HttpCallback callback) {
        basePost(HttpUrl.batchExamineGroupCard, params("type", type, "pic_ids", picIds), callback);
    }

    /**
     * Four string fields; a null among them is still sent, with an empty value, rather than
     * dropped.
     */
    public void batchPass(String startId, String uid, String uids, String type,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.batchPass, params("start_id", startId, "uid", uid, "uids", uids, "type", type),
                callback(listener));
    }

    /**
     * cmids is sent as one field, unchanged.
     */
    public void batchPassComment(String cmids, HttpCallback callback) {
        basePost(HttpUrl.batchPassComment, params("cmids", cmids), callback);
    }

    /**
     * type is an int sent as decimal text, so type 2 goes as "2".
     */
    public void batchReport(String rpids, int type, HttpCallback callback) {
        basePost(HttpUrl.batchReport, params("rpids", rpids, "type", type), callback);
    }

    /**
     * Nine string fields passed through as given. Nothing is checked or defaulted here beyond null
     * becoming "".
     */
    public void beginToShow(String liveCover, String liveTitle, String chooseLabel, String chooseInteraction,
            String chooseTicket, String ticketNumber, String record, String privacy, String password,
            HttpCodeListener listener) {
        basePost(HttpUrl.beginToShow, params("live_cover", liveCover, "live_title", liveTitle,
                "choose_label", chooseLabel, "choose_interaction", chooseInteraction, "choose_ticket",
                chooseTicket, "ticket_number", ticketNumber, "record", record, "privacy", privacy,
                "password", password), callback(listener));
    }

    /**
     * phoneCode goes under phone_code, with country_code and phone beside it.
     */
    public void bindOftenMobile(String countryCode, String phone, String phoneCode,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.bindOftenMobile, params("country_code", countryCode, "phone", phone, "phone_code",
                phoneCode), callback(listener));
    }

    /** The listener gets the answer's msg, which its callers show. */
    public void blockUser(String uid, boolean isBlock, HttpListener listener) {
        // Builds its own HttpCallback instead of using callback(listener), because that adapter
        // would hand onSuccess the whole reply. is_block goes as "1" or "0".
        basePost(HttpUrl.blockUser, params("uid", uid, "is_block", isBlock), new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                listener.onSuccess(msg);
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                // On failure only msg is passed, as the shared HttpListener adapter does.
                listener.onFail(msg);
            }
        });
    }

    /**
     * day is a String, so the caller formats the number of days itself.
     */
    public void buyAvatarFrame(String id, String day, HttpCallback callback) {
        basePost(HttpUrl.buyAvatarFrame, params("id", id, "day", day), callback);
    }

    /**
     * isAuto becomes is_auto "1" or "0"; the HttpCallback also receives the success code.
     */
    public void buyGuard(String anchorId, String pid, boolean isAuto, HttpCallback callback) {
        basePost(HttpUrl.buyGuard, params("anchor_id", anchorId, "pid", pid, "is_auto", isAuto), callback);
    }

    /**
     * Only anchor_id is sent. If the listener throws JSONException while parsing, it gets no
     * onFail afterwards.
     */
    public void buyTicket(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.buyTicket, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * No fields beyond the session. The outcome arrives as reply and msg, or as code and msg.
     */
    public void cancelAccount(HttpCodeMsgListener listener) {
        basePost(HttpUrl.cancelAccount, params(), callback(listener));
    }

    /**
     * A session-only post; the reply reaches the HttpCallback unparsed.
     */
    public void cancelUserAvatarFrame(HttpCallback callback) {
        basePost(HttpUrl.cancelUserAvatarFrame, params(), callback);
    }

    /**
     * password goes in the form body as given, next to uid.
     */
    public void chargePassword(String uid, String password, HttpCodeMsgListener listener) {
        basePost(HttpUrl.chargePassword, params("uid", uid, "password", password), callback(listener));
    }

    /**
     * This overload sends dids. The two-argument overload below sends start_id and did to the same
     * path, so which fields arrive depends on the overload chosen.
     */
    public void checkPassDynamic(String dids, HttpCodeMsgListener listener) {
        basePost(HttpUrl.checkPassDynamic, params("dids", dids), callback(listener));
    }

    /**
     * start_id and did go together; a null startId still sends start_id, with an empty value.
     */
    public void checkPassDynamic(String startId, String did, HttpCodeMsgListener listener) {
        basePost(HttpUrl.checkPassDynamic, params("start_id", startId, "did", did), callback(listener));
    }

    /**
     * Pairs start_id with the target id as checkPassDynamic does, here with uid.
     */
    public void checkPassUser(String startId, String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.checkPassUser, params("start_id", startId, "uid", uid), callback(listener));
    }

    /**
     * topId goes as top_id.
     */
    public void chatWithHigh(String topId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.chatWithHigh, params("top_id", topId), callback(listener));
    }

    /**
     * Posts only the session fields.
     */
    public void checkSelefTop(HttpCodeMsgListener listener) {
        basePost(HttpUrl.checkSelefTop, params(), callback(listener));
    }

    /**
     * type is a String here, unlike the int types elsewhere, so it goes exactly as the caller
     * wrote it.
     */
    public void clearBlockUser(String type, HttpCallback callback) {
        basePost(HttpUrl.clearBlockUser, params("type", type), callback);
    }

    /**
     * cardId goes as card_id; the raw HttpCallback receives the success code too.
     */
    public void clearCardPhotoUser(String cardId, HttpCallback callback) {
        basePost(HttpUrl.clearCardPhotoUser, params("card_id", cardId), callback);
    }

    /**
     * Fire-and-forget with IGNORED. The caller learns nothing, but an account code in the reply
     * still posts its event.
     */
    public void closeLive(String roomId) {
        basePost(HttpUrl.closeLive, params("room_id", roomId), IGNORED);
    }

    /** Signs in with the SMS code sent to the phone; the reply carries the session (LoginResultBean). */
    public void codeLogin(String countryCode, String mobile, String code, HttpCodeListener listener) {
        // Goes through withSession like every other call, so whatever login_uid and token MyApp
        // holds at that moment are sent along with the code.
        basePost(HttpUrl.codeLogin, params("country_code", countryCode, "mobile", mobile, "code", code),
                callback(listener));
    }

    /**
     * picUrl goes under pic_url.
     */
    public void commitSelfieAuth(String picUrl, HttpCodeMsgListener listener) {
        basePost(HttpUrl.commitSelfieAuth, params("pic_url", picUrl), callback(listener));
    }

    /**
     * The only field is uid; a JSONException thrown by the listener while parsing is logged and
     * swallowed.
     */
    public void completePk(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.completePk, params("uid", uid), callback(listener));
    }

    /**
     * sex and price are Strings and are passed through without conversion.
     */
    public void createExposureOrder(String bid, String did, String sex, String price,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.createExposureOrder, params("bid", bid, "did", did, "sex", sex, "price", price),
                callback(listener));
    }

    /**
     * isGive goes as is_give, so true sends is_give=1.
     */
    public void createOrder(String bagId, String uid, boolean isGive, HttpCodeMsgListener listener) {
        basePost(HttpUrl.createOrder, params("bag_id", bagId, "uid", uid, "is_give", isGive),
                callback(listener));
    }

    /**
     * bagType goes as bag_type; the HttpCallback receives code, msg and reply.
     */
    public void createUpgradeOrder(String bagType, HttpCallback callback) {
        basePost(HttpUrl.createUpgradeOrder, params("bag_type", bagType), callback);
    }

    /**
     * A single id field; the raw callback sees the success code.
     */
    public void delCommonWord(String id, HttpCallback callback) {
        basePost(HttpUrl.delCommonWord, params("id", id), callback);
    }

    /**
     * A single id field, adapted for an HttpCodeMsgListener.
     */
    public void delMessageKeyWord(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.delMessageKeyWord, params("id", id), callback(listener));
    }

    /**
     * Uses the HttpCodeListener adapter, so a JSONException from its onSuccess is logged under TAG
     * and not reported as a failure.
     */
    public void delPlayBack(String playBackId, String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.delPlayBack, params("play_back_id", playBackId, "anchor_id", anchorId),
                callback(listener));
    }

    /**
     * A single id field. Failures keep their code, so the caller can check for CODE_NETWORK_ERROR.
     */
    public void deleteAddress(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteAddress, params("id", id), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void deleteAudioMedia(HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteAudioMedia, params(), callback(listener));
    }

    /**
     * replyId goes as reply_id.
     */
    public void deleteAutoReply(String replyId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteAutoReply, params("reply_id", replyId), callback(listener));
    }

    public void deleteBanText(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteBanText, params("id", id), callback(listener));
    }

    /**
     * cardId goes as card_id.
     */
    public void deleteCard(String cardId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteCard, params("card_id", cardId), callback(listener));
    }

    /**
     * Two fields, card_id and uid; the raw callback receives the success code.
     */
    public void deleteCardPhotoUser(String cardId, String uid, HttpCallback callback) {
        basePost(HttpUrl.deleteCardPhotoUser, params("card_id", cardId, "uid", uid), callback);
    }

    /**
     * A single id field.
     */
    public void deleteCollectEmoji(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteCollectEmoji, params("id", id), callback(listener));
    }

    /**
     * An HttpListener: a failure passes only msg, and a success passes the whole reply.
     */
    public void deleteComment(String did, String cmid, HttpListener listener) {
        basePost(HttpUrl.deleteComment, params("did", did, "cmid", cmid), callback(listener));
    }

    /**
     * A single did field.
     */
    public void deleteDynamicTopic(String did, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteDynamicTopic, params("did", did), callback(listener));
    }

    /**
     * auditId goes as audit_id.
     */
    public void deleteHighAuth(String auditId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteHighAuth, params("audit_id", auditId), callback(listener));
    }

    /**
     * A single id field.
     */
    public void deleteLiveMarquee(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteLiveMarquee, params("id", id), callback(listener));
    }

    /**
     * uid and type, both Strings, go unchanged.
     */
    public void deleteLiveTitleOrCover(String uid, String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteLiveTitleOrCover, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * type is a String, passed as is.
     */
    public void deleteMsgRecord(String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteMsgRecord, params("type", type), callback(listener));
    }

    /**
     * index is an int sent as decimal text, so the first slot, 0, goes as "0".
     */
    public void deleteOnePhoto(String uid, String type, int index, HttpCallback callback) {
        basePost(HttpUrl.deleteOnePhoto, params("uid", uid, "type", type, "index", index), callback);
    }

    /**
     * A single id field; the raw callback receives the success code.
     */
    public void dismantleChipExchange(String id, HttpCallback callback) {
        basePost(HttpUrl.dismantleChipExchange, params("id", id), callback);
    }

    /**
     * num is an int, so 5 goes as "5".
     */
    public void dismantleChipMultipleExchange(String id, int num, HttpCallback callback) {
        basePost(HttpUrl.dismantleChipMultipleExchange, params("id", id, "num", num), callback);
    }

    /**
     * Unlike the method above, num is a String here and goes exactly as given.
     */
    public void dismantleGift(String giftId, String num, HttpCallback callback) {
        basePost(HttpUrl.dismantleGift, params("gift_id", giftId, "num", num), callback);
    }

    /**
     * ids is sent as one field, unchanged.
     */
    public void dismantleManyGift(String ids, HttpCallback callback) {
        basePost(HttpUrl.dismantleManyGift, params("ids", ids), callback);
    }

    /**
     * Same three fields as doApplyPhoto below, but handed to a raw HttpCallback instead of an
     * adapted listener.
     */
    public void doApplyCard(String id, String msgKey, String state, HttpCallback callback) {
        basePost(HttpUrl.doApplyCard, params("id", id, "msg_key", msgKey, "state", state), callback);
    }

    /**
     * id, msg_key and state, adapted for an HttpCodeMsgListener.
     */
    public void doApplyPhoto(String id, String msgKey, String state, HttpCodeMsgListener listener) {
        basePost(HttpUrl.doApplyPhoto, params("id", id, "msg_key", msgKey, "state", state),
                callback(listener));
    }

    /**
     * isDefault is a String, so it goes unchanged instead of through the Boolean mapping.
     */
    public void editAddress(String id, String name, String phone, String province, String city,
            String address, String isDefault, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editAddress, params("id", id, "name", name, "phone", phone, "province", province,
                "city", city, "address", address, "is_default", isDefault), callback(listener));
    }

    /**
     * duration is a String, sent as the caller formatted it.
     */
    public void editAudioMedia(String audioUrl, String duration, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editAudioMedia, params("audio_url", audioUrl, "duration", duration),
                callback(listener));
    }

    /**
     * Four string fields; null ones are sent empty.
     */
    public void editBanText(String id, String bid, String title, String content,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.editBanText, params("id", id, "bid", bid, "title", title, "content", content),
                callback(listener));
    }

    /**
     * id and content; the raw callback receives the success code.
     */
    public void editCommonWord(String id, String content, HttpCallback callback) {
        basePost(HttpUrl.editCommonWord, params("id", id, "content", content), callback);
    }

    /**
     * isCheck is a String, sent under is_check without conversion.
     */
    public void editDynamicRewardComment(String rid, String min, String isCheck,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.editDynamicRewardComment, params("rid", rid, "min", min, "is_check", isCheck),
                callback(listener));
    }

    /**
     * An HttpListener: on failure only msg arrives.
     */
    public void editLikeLiar(String uid, int type, HttpListener listener) {
        basePost(HttpUrl.editLikeLiar, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * id and keyword.
     */
    public void editMessageKeyWord(String id, String keyword, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editMessageKeyWord, params("id", id, "keyword", keyword), callback(listener));
    }

    /**
     * This overload sends eight fields. The overload below adds video_id and cover_url on the same
     * path.
     */
    public void editPrivateCard(String cardId, String title, String cardJson, String secretJson,
            String intro, String state, String picState, String picList, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editPrivateCard, params("card_id", cardId, "title", title, "card_json", cardJson,
                "secret_json", secretJson, "intro", intro, "state", state, "pic_state", picState, "pic_list",
                picList), callback(listener));
    }

    /**
     * Same as above plus video_id and cover_url; with this overload those two fields are sent even
     * when empty.
     */
    public void editPrivateCard(String cardId, String title, String cardJson, String secretJson,
            String intro, String state, String picState, String picList, String videoId, String coverUrl,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.editPrivateCard, params("card_id", cardId, "title", title, "card_json", cardJson,
                "secret_json", secretJson, "intro", intro, "state", state, "pic_state", picState, "pic_list",
                picList, "video_id", videoId, "cover_url", coverUrl), callback(listener));
    }

    /**
     * picList goes under pic_list as one string.
     */
    public void editUserPhotoInfo(String uid, String picList, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editUserPhotoInfo, params("uid", uid, "pic_list", picList), callback(listener));
    }

    /**
     * page is an int, so page 1 goes as "1".
     */
    public void effectRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.effectRecord, params("page", page), callback(listener));
    }

    /**
     * carId goes under car_id and buyCarId under buy_car_id.
     */
    public void exchangeCar(String carId, String buyCarId, HttpCodeListener listener) {
        basePost(HttpUrl.exchangeCar, params("car_id", carId, "buy_car_id", buyCarId), callback(listener));
    }

    /**
     * A single gid field; the raw callback gets the success code.
     */
    public void exchangeGift(String gid, HttpCallback callback) {
        basePost(HttpUrl.exchangeGift, params("gid", gid), callback);
    }

    /**
     * A single id field.
     */
    public void exchangeGuardProp(String id, HttpCallback callback) {
        basePost(HttpUrl.exchangeGuardProp, params("id", id), callback);
    }

    /**
     * type is an int sent as decimal text, with id beside it.
     */
    public void fastReport(int type, String id, HttpCallback callback) {
        basePost(HttpUrl.fastReport, params("type", type, "id", id), callback);
    }

    /**
     * rpid, type and content; a null content is sent empty.
     */
    public void feedbackComplaintsUser(String rpid, String type, String content,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.feedbackComplaintsUser, params("rpid", rpid, "type", type, "content", content),
                callback(listener));
    }

    /**
     * isFollow goes as is_follow, so false sends "0". The listener is an HttpCodeListener, so a
     * JSONException it throws is swallowed.
     */
    public void followAnchor(String anchorId, boolean isFollow, HttpCodeListener listener) {
        basePost(HttpUrl.followAnchor, params("anchor_id", anchorId, "is_follow", isFollow),
                callback(listener));
    }

    /**
     * is_follow is passed as "1" or "0" before tid; the order does not matter in the map.
     */
    public void followTopic(boolean isFollow, String tid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.followTopic, params("is_follow", isFollow, "tid", tid), callback(listener));
    }

    /**
     * The same path that followUserQuietly uses, but without is_quiet.
     */
    public void followUser(boolean isFollow, String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.followUser, params("is_follow", isFollow, "uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getAccountBlockData(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAccountBlockData, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getAccountBlockList(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAccountBlockList, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getAccountList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAccountList, params(), callback(listener));
    }

    /**
     * Both ints go as decimal text: type 1, page 2 sends type=1 and page=2.
     */
    public void getAdminSafeCardList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAdminSafeCardList, params("type", type, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getAlbumApplyMe(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAlbumApplyMe, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getAlbumMeApply(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAlbumMeApply, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getAllLive(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAllLive, params(), callback(listener));
    }

    /**
     * keyword null or "" is sent as an empty keyword field.
     */
    public void getAllTopic(String keyword, HttpCallback callback) {
        basePost(HttpUrl.getAllTopic, params("keyword", keyword), callback);
    }

    /**
     * An HttpListener: a failure shows only msg.
     */
    public void getAllUserStates(HttpListener listener) {
        basePost(HttpUrl.getAllUserStates, params(), callback(listener));
    }

    /**
     * A single uid field; a JSONException from the listener ends the call silently.
     */
    public void getAnchorCard(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.getAnchorCard, params("uid", uid), callback(listener));
    }

    /**
     * anchorId goes as anchor_id.
     */
    public void getAnchorInfo(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getAnchorInfo, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * An HttpListener on a session-only post.
     */
    public void getAppUpdate(HttpListener listener) {
        basePost(HttpUrl.getAppUpdate, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getAtUsData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAtUsData, params("page", page), callback(listener));
    }

    /**
     * A session-only post; the raw callback gets code, msg and reply.
     */
    public void getAuditType(HttpCallback callback) {
        basePost(HttpUrl.getAuditType, params(), callback);
    }

    /**
     * auditType goes as audit_type.
     */
    public void getAuditUserInfo(String uid, String auditType, HttpCallback callback) {
        basePost(HttpUrl.getAuditUserInfo, params("uid", uid, "audit_type", auditType), callback);
    }

    /**
     * sort is an int like page, so sort 0 sends "0".
     */
    public void getAuditUserList(String type, int sort, int page, HttpCallback callback) {
        basePost(HttpUrl.getAuditUserList, params("type", type, "sort", sort, "page", page), callback);
    }

    /**
     * uid and type.
     */
    public void getAuthPopTip(String uid, String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAuthPopTip, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getAuthVideoByUid(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAuthVideoByUid, params("uid", uid), callback(listener));
    }

    /**
     * type is an int sent as decimal text.
     */
    public void getAutoReplyState(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAutoReplyState, params("type", type), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getAvatarFrameCategory(HttpCallback callback) {
        basePost(HttpUrl.getAvatarFrameCategory, params(), callback);
    }

    /**
     * type as decimal text.
     */
    public void getAvatarFrameData(int type, HttpCallback callback) {
        basePost(HttpUrl.getAvatarFrameData, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getAvatarFrameRecord(int page, HttpCallback callback) {
        basePost(HttpUrl.getAvatarFrameRecord, params("page", page), callback);
    }

    /**
     * type as decimal text.
     */
    public void getBagList(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBagList, params("type", type), callback(listener));
    }

    /**
     * This overload sends only type; the one below adds rpid on the same path.
     */
    public void getBanText(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBanText, params("type", type), callback(listener));
    }

    /**
     * Adds rpid to the type field.
     */
    public void getBanText(int type, String rpid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBanText, params("type", type, "rpid", rpid), callback(listener));
    }

    /**
     * Sends only type; the overload below adds audit_type.
     */
    public void getBanner(int type, HttpCodeListener listener) {
        basePost(HttpUrl.getBanner, params("type", type), callback(listener));
    }

    /**
     * Adds audit_type to the int type.
     */
    public void getBanner(int type, String auditType, HttpCodeListener listener) {
        basePost(HttpUrl.getBanner, params("type", type, "audit_type", auditType), callback(listener));
    }

    /**
     * type and page, both as decimal text.
     */
    public void getBeBlockedList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBeBlockedList, params("type", type, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getBindingPhoneInfo(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBindingPhoneInfo, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getBlindBoxRecord(int page, HttpCallback callback) {
        basePost(HttpUrl.getBlindBoxRecord, params("page", page), callback);
    }

    /**
     * A session-only post.
     */
    public void getBlockRankTab(HttpCallback callback) {
        basePost(HttpUrl.getBlockRankTab, params(), callback);
    }

    /**
     * A single uid field.
     */
    public void getBusinessRecordList(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBusinessRecordList, params("uid", uid), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getBuyRecord(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getBuyRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * page is an int, type a String; both go as text.
     */
    public void getCallList(int page, String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCallList, params("page", page, "type", type), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getCancelAccountTip(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCancelAccountTip, params(), callback(listener));
    }

    /**
     * carId goes as car_id.
     */
    public void getCarInfo(String carId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCarInfo, params("car_id", carId), callback(listener));
    }

    /**
     * card_id beside page.
     */
    public void getCardApplyMe(String cardId, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCardApplyMe, params("card_id", cardId, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getCardMeApply(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCardMeApply, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getChipExchangeList(HttpCallback callback) {
        basePost(HttpUrl.getChipExchangeList, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getChipExchangePropList(HttpCallback callback) {
        basePost(HttpUrl.getChipExchangePropList, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getCityData(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCityData, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getClaimDetail(int page, HttpCallback callback) {
        basePost(HttpUrl.getClaimDetail, params("page", page), callback);
    }

    /**
     * page as decimal text.
     */
    public void getCollectDynamic(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCollectDynamic, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getCollectEmojiList(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCollectEmojiList, params("page", page), callback(listener));
    }

    /**
     * page as decimal text; the raw callback gets the success code.
     */
    public void getCollectPlaybackList(int page, HttpCallback callback) {
        basePost(HttpUrl.getCollectPlaybackList, params("page", page), callback);
    }

    /**
     * cid and page.
     */
    public void getCommentDetailInfo(String cid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCommentDetailInfo, params("cid", cid, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getCommonWordData(HttpCallback callback) {
        basePost(HttpUrl.getCommonWordData, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getContactConfig(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getContactConfig, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getContactState(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getContactState, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getConversationCallStatus(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getConversationCallStatus, params(), callback(listener));
    }

    /**
     * num is an int, so buying 3 calls sends num=3.
     */
    public void buyConversationCall(int num, HttpCallback callback) {
        basePost(HttpUrl.buyConversationCall, params("num", num), callback);
    }

    /**
     * Session only; the raw callback receives the success code along with msg.
     */
    public void useConversationCall(HttpCallback callback) {
        basePost(HttpUrl.useConversationCall, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getCreateGroupRule(HttpCallback callback) {
        basePost(HttpUrl.getCreateGroupRule, params(), callback);
    }

    /**
     * An HttpListener: success passes the whole reply, failure only msg.
     */
    public void getDynamicDetail(String did, HttpListener listener) {
        basePost(HttpUrl.getDynamicDetail, params("did", did), callback(listener));
    }

    /**
     * Seven fields. A null lastId, sex or cate is sent as an empty field, and page goes as decimal
     * text.
     */
    public void getDynamicList(String type, String sex, String sexual, String order, String lastId, int page,
            String cate, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getDynamicList, params("type", type, "sex", sex, "sexual", sexual, "order", order,
                "last_id", lastId, "page", page, "cate", cate), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getDynamicRewardCommentCofig(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getDynamicRewardCommentCofig, params(), callback(listener));
    }

    /**
     * did and page.
     */
    public void getDynamicRewardCommentList(String did, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getDynamicRewardCommentList, params("did", did, "page", page), callback(listener));
    }

    /**
     * did and page.
     */
    public void getDynamicToppingRecord(String did, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getDynamicToppingRecord, params("did", did, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getEarlyUnblockingList(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getEarlyUnblockingList, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getEffectCate(HttpCallback callback) {
        basePost(HttpUrl.getEffectCate, params(), callback);
    }

    /**
     * type is a String, passed as is.
     */
    public void getEffectList(String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getEffectList, params("type", type), callback(listener));
    }

    /**
     * A single id field.
     */
    public void getEmojiDetail(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getEmojiDetail, params("id", id), callback(listener));
    }

    /**
     * uid and page.
     */
    public void getEmojiList(String uid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getEmojiList, params("uid", uid, "page", page), callback(listener));
    }

    /**
     * A single id field.
     */
    public void getEmojiReviewDetail(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getEmojiReviewDetail, params("id", id), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getExamineCommentList(int page, HttpCallback callback) {
        basePost(HttpUrl.getExamineCommentList, params("page", page), callback);
    }

    /**
     * sortType goes as sort_type; start and end are Strings, and null ones are sent empty.
     */
    public void getExamineDynamicList(String startId, int page, int type, int sortType, String start,
            String end, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExamineDynamicList, params("start_id", startId, "page", page, "type", type,
                "sort_type", sortType, "start", start, "end", end), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getExamineGroupCardList(int page, HttpCallback callback) {
        basePost(HttpUrl.getExamineGroupCardList, params("page", page), callback);
    }

    /**
     * A session-only post.
     */
    public void getExamineNumInfo(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExamineNumInfo, params(), callback(listener));
    }

    /**
     * page and type as decimal text.
     */
    public void getExaminePlaybackList(int page, int type, HttpCallback callback) {
        basePost(HttpUrl.getExaminePlaybackList, params("page", page, "type", type), callback);
    }

    /**
     * Seven fields, of which only page is an int; isBusiness goes as is_business unchanged.
     */
    public void getExamineUserInformationList(String type, String state, String keyword, String isBusiness,
            int page, String start, String end, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExamineUserInformationList, params("type", type, "state", state, "keyword",
                keyword, "is_business", isBusiness, "page", page, "start", start, "end", end),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getExchangeGiftList(HttpCallback callback) {
        basePost(HttpUrl.getExchangeGiftList, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getExchangeStarBoxList(HttpCallback callback) {
        basePost(HttpUrl.getExchangeStarBoxList, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getExposureConfig(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureConfig, params(), callback(listener));
    }

    /**
     * A single id field.
     */
    public void getExposureDetail(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureDetail, params("id", id), callback(listener));
    }

    /**
     * did and page.
     */
    public void getExposureDynamic(String did, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureDynamic, params("did", did, "page", page), callback(listener));
    }

    /**
     * did and page.
     */
    public void getExposureRecord(String did, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureRecord, params("did", did, "page", page), callback(listener));
    }

    /**
     * Four String fields passed through as given.
     */
    public void getExposureTime(String did, String sex, String bid, String price,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureTime, params("did", did, "sex", sex, "bid", bid, "price", price),
                callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getExposureUseRecord(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExposureUseRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getFollowAnchor(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getFollowAnchor, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getGiftExchangeRecord(int page, HttpCallback callback) {
        basePost(HttpUrl.getGiftExchangeRecord, params("page", page), callback);
    }

    /**
     * giftId goes as gift_id.
     */
    public void getGiftInfo(String giftId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftInfo, params("gift_id", giftId), callback(listener));
    }

    /**
     * No fields of its own; the overload below adds anchor_id.
     */
    public void getGiftList(HttpCodeListener listener) {
        basePost(HttpUrl.getGiftList, params(), callback(listener));
    }

    /**
     * Adds anchor_id; the HttpCodeListener swallows its own JSONException.
     */
    public void getGiftList(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getGiftList, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * anchor_id, type and page.
     */
    public void getGiftRank(String anchorId, String type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftRank, params("anchor_id", anchorId, "type", type, "page", page),
                callback(listener));
    }

    /**
     * A single id field.
     */
    public void getGiftRedBagDetail(String id, HttpCallback callback) {
        basePost(HttpUrl.getGiftRedBagDetail, params("id", id), callback);
    }

    /**
     * uid and gift_id.
     */
    public void getGiftWallDetail(String uid, String giftId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftWallDetail, params("uid", uid, "gift_id", giftId), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getGiftWallMonthRank(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftWallMonthRank, params(), callback(listener));
    }

    /**
     * page only; the overload below adds type.
     */
    public void getGiftWallRank(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftWallRank, params("page", page), callback(listener));
    }

    /**
     * Adds a String type beside page.
     */
    public void getGiftWallRank(String type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGiftWallRank, params("type", type, "page", page), callback(listener));
    }

    /**
     * gid and uid.
     */
    public void getGroupCard(String gid, String uid, HttpCallback callback) {
        basePost(HttpUrl.getGroupCard, params("gid", gid, "uid", uid), callback);
    }

    /**
     * pics goes under the singular name "pic", not "pics".
     */
    public void editGroupCard(String gid, String introduce, String pics, HttpCallback callback) {
        basePost(HttpUrl.editGroupCard, params("gid", gid, "introduce", introduce, "pic", pics), callback);
    }

    /**
     * A session-only post.
     */
    public void getGroupRewardData(HttpCallback callback) {
        basePost(HttpUrl.getGroupRewardData, params(), callback);
    }

    /**
     * type as decimal text.
     */
    public void getGroupVipPrivilege(int type, HttpCallback callback) {
        basePost(HttpUrl.getGroupVipPrivilege, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getGuardChipRecord(int page, HttpCallback callback) {
        basePost(HttpUrl.getGuardChipRecord, params("page", page), callback);
    }

    /**
     * anchor_id only.
     */
    public void getGuardDetail(String anchorId, HttpCallback callback) {
        basePost(HttpUrl.getGuardDetail, params("anchor_id", anchorId), callback);
    }

    /**
     * type and page as decimal text.
     */
    public void getGuardList(int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getGuardList, params("type", type, "page", page), callback);
    }

    /**
     * type and page as decimal text.
     */
    public void getGuardLog(int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getGuardLog, params("type", type, "page", page), callback);
    }

    /**
     * type as decimal text.
     */
    public void getGuardPackage(int type, HttpCallback callback) {
        basePost(HttpUrl.getGuardPackage, params("type", type), callback);
    }

    /**
     * anchor_id only.
     */
    public void getGuardPrivilege(String anchorId, HttpCallback callback) {
        basePost(HttpUrl.getGuardPrivilege, params("anchor_id", anchorId), callback);
    }

    /**
     * A session-only post.
     */
    public void getGuardPropList(HttpCallback callback) {
        basePost(HttpUrl.getGuardPropList, params(), callback);
    }

    /**
     * A single uid field.
     */
    public void getGuardRankUserList(String uid, HttpCallback callback) {
        basePost(HttpUrl.getGuardRankUserList, params("uid", uid), callback);
    }

    /**
     * A session-only post.
     */
    public void getGuardType(HttpCallback callback) {
        basePost(HttpUrl.getGuardType, params(), callback);
    }

    /**
     * type and page as decimal text.
     */
    public void getGuardUserList(int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getGuardUserList, params("type", type, "page", page), callback);
    }

    /**
     * type is a String, passed as is.
     */
    public void getHighAuthInfo(String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHighAuthInfo, params("type", type), callback(listener));
    }

    /**
     * topId goes as top_id.
     */
    public void getHighUserInfo(String topId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHighUserInfo, params("top_id", topId), callback(listener));
    }

    /**
     * tid, type and page.
     */
    public void getHighChatUserList(String tid, String type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHighChatUserList, params("tid", tid, "type", type, "page", page),
                callback(listener));
    }

    /**
     * A single id field.
     */
    public void getHistoryMessageNum(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHistoryMessageNum, params("id", id), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getHomePageCard(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHomePageCard, params(), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void getHomePageLinkData(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHomePageLinkData, params("type", type), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getHomePageRewardDynamicData(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHomePageRewardDynamicData, params(), callback(listener));
    }

    public void getHomepageUser(int type, int page, HomePageUserScreen screen, HttpCodeMsgListener listener) {
        // With a null screen only type and page are sent. Otherwise nine filter fields are added
        // from screen's getters, and a getter that returns null sends its field empty, so all nine
        // fields are present either way.
        basePost(HttpUrl.getHomepageUser, screen == null ? params("type", type, "page", page) : params("type", type, "page", page,
                "age", screen.getAge(), "sex", screen.getSex(), "sexual", screen.getSexual(), "role", screen.getRole(),
                "salary", screen.getSalary(), "auth", screen.getAuth(), "online", screen.getOnline(),
                "edu", screen.getEdu(), "want", screen.getWant()), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getIAtData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getIAtData, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getIRewardData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getIRewardData, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getIThumbUpData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getIThumbUpData, params("page", page), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getInviteRankList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getInviteRankList, params("type", type, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getInviteRankTab(HttpCallback callback) {
        basePost(HttpUrl.getInviteRankTab, params(), callback);
    }

    /**
     * A single uid field.
     */
    public void getLikeliarRecordList(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLikeliarRecordList, params("uid", uid), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getLinkRankList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLinkRankList, params("type", type, "page", page), callback(listener));
    }

    /**
     * type and page; the HttpCodeListener swallows its own JSONException.
     */
    public void getLiveAnchorRankList(int type, int page, HttpCodeListener listener) {
        basePost(HttpUrl.getLiveAnchorRankList, params("type", type, "page", page), callback(listener));
    }

    /**
     * anchor_id only.
     */
    public void getLiveAnchorState(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getLiveAnchorState, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getLiveChatSetting(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveChatSetting, params(), callback(listener));
    }

    /**
     * room_id and anchor_id.
     */
    public void getLiveHistoryMessage(String roomId, String anchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveHistoryMessage, params("room_id", roomId, "anchor_id", anchorId),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getLiveMarqueeList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveMarqueeList, params(), callback(listener));
    }

    /**
     * anchor_id only.
     */
    public void getLivePathConfig(String anchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLivePathConfig, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getLivePlayBackRankList(int type, int page, HttpCodeListener listener) {
        basePost(HttpUrl.getLivePlayBackRankList, params("type", type, "page", page), callback(listener));
    }

    /**
     * room_id only.
     */
    public void getLiveRedBagListNew(String roomId, HttpCodeListener listener) {
        basePost(HttpUrl.getLiveRedBagListNew, params("room_id", roomId), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getLiveRedBagRankList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveRedBagRankList, params("type", type, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getLiveTextSize(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveTextSize, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getLockRecordList(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLockRecordList, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getLotteryDrawMarquee(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLotteryDrawMarquee, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getLotteryDrawRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLotteryDrawRecord, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getLuckyStarRechargeLog(int page, HttpCallback callback) {
        basePost(HttpUrl.getLuckyStarRechargeLog, params("page", page), callback);
    }

    /**
     * A session-only post.
     */
    public void getLucyStarFrameData(HttpCallback callback) {
        basePost(HttpUrl.getLucyStarFrameData, params(), callback);
    }

    /**
     * sort is a String here, next to an int page.
     */
    public void getMKUserRankList(int page, String sort, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMKUserRankList, params("page", page, "sort", sort), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getManagerServiceList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getManagerServiceList, params(), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void getMarqueeData(int type, HttpCallback callback) {
        basePost(HttpUrl.getMarqueeData, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getMePushToData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMePushToData, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getMemberUpgradeInfo(HttpCallback callback) {
        basePost(HttpUrl.getMemberUpgradeInfo, params(), callback);
    }

    /**
     * A single gid field.
     */
    public void getMergeGiftInfo(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMergeGiftInfo, params("gid", gid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getMessageKeyWordList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMessageKeyWordList, params(), callback(listener));
    }

    /**
     * An HttpListener: the int type and orderid go out, and on failure only msg comes back.
     */
    public void getMessageState(int type, String orderid, HttpListener listener) {
        basePost(HttpUrl.getMessageState, params("type", type, "orderid", orderid), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getMkRecord(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMkRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * page beside a String cate.
     */
    public void getMkUserList(int page, String cate, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMkUserList, params("page", page, "cate", cate), callback(listener));
    }

    /**
     * keyword null or "" is sent as an empty field.
     */
    public void getMobilePrefix(String keyword, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMobilePrefix, params("keyword", keyword), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getMyBlockList(int page, HttpCallback callback) {
        basePost(HttpUrl.getMyBlockList, params("page", page), callback);
    }

    /**
     * A session-only post.
     */
    public void getMyEffect(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMyEffect, params(), callback(listener));
    }

    /**
     * type is a String, passed as is.
     */
    public void getMyLiveLevel(String type, HttpCodeListener listener) {
        basePost(HttpUrl.getMyLiveLevel, params("type", type), callback(listener));
    }

    /**
     * An HttpListener on a session-only post: success hands over the whole reply.
     */
    public void getMyOwnInfo(HttpListener listener) {
        basePost(HttpUrl.getMyOwnInfo, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getMySuperExposureDynamic(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMySuperExposureDynamic, params(), callback(listener));
    }

    /**
     * A session-only post answered to an HttpCodeListener.
     */
    public void getMyWallet(HttpCodeListener listener) {
        basePost(HttpUrl.getMyWallet, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getNearUser(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getNearUser, params("page", page), callback(listener));
    }

    /**
     * sortType goes as sort_type, beside did and page.
     */
    public void getNewDynamicCommentList(String did, int page, int sortType, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getNewDynamicCommentList, params("did", did, "page", page, "sort_type", sortType),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getNewLiveAuth(HttpCodeListener listener) {
        basePost(HttpUrl.getNewLiveAuth, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getNewUserInviteState(HttpCodeListener listener) {
        basePost(HttpUrl.getNewUserInviteState, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getNobleCate(HttpCallback callback) {
        basePost(HttpUrl.getNobleCate, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getNobleRecordList(HttpCallback callback) {
        basePost(HttpUrl.getNobleRecordList, params(), callback);
    }

    /**
     * A single gid field; the raw callback gets the success code.
     */
    public void buyGroupTicket(String gid, HttpCallback callback) {
        basePost(HttpUrl.buyGroupTicket, params("gid", gid), callback);
    }

    /**
     * gid and reason.
     */
    public void addClaim(String gid, String reason, HttpCodeMsgListener listener) {
        basePost(HttpUrl.addClaim, params("gid", gid, "reason", reason), callback(listener));
    }

    /**
     * keyword and page.
     */
    public void searchGroup(String keyword, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.searchGroup, params("keyword", keyword, "page", page), callback(listener));
    }

    /**
     * type and page are ints; sexual is a String.
     */
    public void getNormalGroupData(int type, String sexual, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getNormalGroupData, params("type", type, "sexual", sexual, "page", page),
                callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getPageGuide(int page, HttpCallback callback) {
        basePost(HttpUrl.getPageGuide, params("page", page), callback);
    }

    /**
     * type as decimal text.
     */
    public void getPageIntro(int type, HttpCallback callback) {
        basePost(HttpUrl.getPageIntro, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getPayDynamicList(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPayDynamicList, params("page", page), callback(listener));
    }

    /**
     * uid and page.
     */
    public void getPhotoUser(String uid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPhotoUser, params("uid", uid, "page", page), callback(listener));
    }

    /**
     * pid and page.
     */
    public void getPidTopicList(String pid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPidTopicList, params("pid", pid, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getPkAnchorList(HttpCodeListener listener) {
        basePost(HttpUrl.getPkAnchorList, params(), callback(listener));
    }

    /**
     * pkAnchorId goes as pk_anchor_id.
     */
    public void getPkRoomToken(String pkAnchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPkRoomToken, params("pk_anchor_id", pkAnchorId), callback(listener));
    }

    /**
     * type as decimal text; the same shape as getPollAdvert2 but on a different path.
     */
    public void getPollAdvert(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPollAdvert, params("type", type), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void getPollAdvert2(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPollAdvert2, params("type", type), callback(listener));
    }

    /**
     * An HttpListener: popType goes as pop_type, and a failure passes only msg.
     */
    public void getPopularityRankingList(String popType, String type, int page, HttpListener listener) {
        basePost(HttpUrl.getPopularityRankingList, params("pop_type", popType, "type", type, "page", page),
                callback(listener));
    }

    /**
     * cardId goes as card_id.
     */
    public void getPrivateCardDetail(String cardId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPrivateCardDetail, params("card_id", cardId), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getPrivateCardList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPrivateCardList, params(), callback(listener));
    }

    /**
     * This overload sends card_id; the one below sends uid and page to the same path.
     */
    public void getPrivateCardPhotoUser(String cardId, HttpCallback callback) {
        basePost(HttpUrl.getPrivateCardPhotoUser, params("card_id", cardId), callback);
    }

    /**
     * Sends uid and page instead of card_id.
     */
    public void getPrivateCardPhotoUser(String uid, int page, HttpCallback callback) {
        basePost(HttpUrl.getPrivateCardPhotoUser, params("uid", uid, "page", page), callback);
    }

    /**
     * anchor_id only.
     */
    public void getPrivilegeGift(String anchorId, HttpCallback callback) {
        basePost(HttpUrl.getPrivilegeGift, params("anchor_id", anchorId), callback);
    }

    /**
     * page as decimal text.
     */
    public void getPushTopUsData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getPushTopUsData, params("page", page), callback(listener));
    }

    /**
     * uid, type and page.
     */
    public void getReceiveBeansRecord(String uid, int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getReceiveBeansRecord, params("uid", uid, "type", type, "page", page), callback);
    }

    /**
     * A single id field.
     */
    public void getReceiveGiftList(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getReceiveGiftList, params("id", id), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getReceiveRecordNum(String uid, HttpCallback callback) {
        basePost(HttpUrl.getReceiveRecordNum, params("uid", uid), callback);
    }

    /**
     * A single id field.
     */
    public void getReceiveRedBagList(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getReceiveRedBagList, params("id", id), callback(listener));
    }

    /**
     * sendType goes as send_type, decimal text.
     */
    public void getRedBagConfig(int sendType, String uid, HttpCallback callback) {
        basePost(HttpUrl.getRedBagConfig, params("send_type", sendType, "uid", uid), callback);
    }

    /**
     * startDate and endDate go as start_date and end_date, unchanged.
     */
    public void getRegisterStatics(String startDate, String endDate, HttpCallback callback) {
        basePost(HttpUrl.getRegisterStatics, params("start_date", startDate, "end_date", endDate), callback);
    }

    /**
     * page as decimal text.
     */
    public void getReportComment(int page, HttpCallback callback) {
        basePost(HttpUrl.getReportComment, params("page", page), callback);
    }

    /**
     * type as decimal text.
     */
    public void getReportConfig(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getReportConfig, params("type", type), callback(listener));
    }

    /**
     * The caller's map is sent as built. withSession copies it before adding the session, so the
     * caller's map stays unchanged.
     */
    public void getReportDynamic(Map<String, String> params, HttpCallback callback) {
        basePost(HttpUrl.getReportDynamic, params, callback);
    }

    /**
     * page as decimal text.
     */
    public void getReportMessage(int page, HttpCallback callback) {
        basePost(HttpUrl.getReportMessage, params("page", page), callback);
    }

    /**
     * A single did field.
     */
    public void getRewardCommentInfo(String did, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getRewardCommentInfo, params("did", did), callback(listener));
    }

    /**
     * gid and page.
     */
    public void getRewardGroupRank(String gid, int page, HttpCallback callback) {
        basePost(HttpUrl.getRewardGroupRank, params("gid", gid, "page", page), callback);
    }

    /**
     * id, type and page.
     */
    public void getRewardRankData(String id, int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getRewardRankData, params("id", id, "type", type, "page", page), callback);
    }

    /**
     * page as decimal text.
     */
    public void getRewardUsData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getRewardUsData, params("page", page), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void getRolePrivilege(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getRolePrivilege, params("type", type), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getSafeCardData(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSafeCardData, params(), callback(listener));
    }

    /**
     * keyword and page.
     */
    public void getSchoolData(String keyword, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSchoolData, params("keyword", keyword, "page", page), callback(listener));
    }

    /**
     * A single keyword field.
     */
    public void getSearchCount(String keyword, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSearchCount, params("keyword", keyword), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getSelfieState(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSelfieState, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getSessionCustomBg(HttpCallback callback) {
        basePost(HttpUrl.getSessionCustomBg, params(), callback);
    }

    /**
     * As in editGroupCard, pics goes under the singular name "pic".
     */
    public void editSessionCustomBg(String pics, HttpCallback callback) {
        basePost(HttpUrl.editSessionCustomBg, params("pic", pics), callback);
    }

    /**
     * A single url field.
     */
    public void setSessionCustomBg(String url, HttpCallback callback) {
        basePost(HttpUrl.setSessionCustomBg, params("url", url), callback);
    }

    /**
     * A session-only post.
     */
    public void getSessionBg(HttpCallback callback) {
        basePost(HttpUrl.getSessionBg, params(), callback);
    }

    /**
     * A session-only post; saveSettingBean posts the edited map back.
     */
    public void getSettingBean(HttpCallback callback) {
        basePost(HttpUrl.getSettingBean, params(), callback);
    }

    /**
     * type as decimal text, beside id.
     */
    public void getShareInfo(int type, String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getShareInfo, params("type", type, "id", id), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getShowUserRecorder(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getShowUserRecorder, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getSignInRecord(int page, HttpCallback callback) {
        basePost(HttpUrl.getSignInRecord, params("page", page), callback);
    }

    /**
     * A session-only post.
     */
    public void getSignState(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSignState, params(), callback(listener));
    }

    /**
     * This overload has no keyword; the one below adds it on the same path.
     */
    public void getSocialUser(String uid, int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSocialUser, params("uid", uid, "type", type, "page", page), callback(listener));
    }

    /**
     * Adds keyword to uid, type and page.
     */
    public void getSocialUser(String uid, String keyword, int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getSocialUser, params("uid", uid, "keyword", keyword, "type", type, "page", page),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getSplitGiftList(HttpCallback callback) {
        basePost(HttpUrl.getSplitGiftList, params(), callback);
    }

    /**
     * type as decimal text.
     */
    public void getStarDrawGift(int type, HttpCallback callback) {
        basePost(HttpUrl.getStarDrawGift, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getThumbUpUsData(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getThumbUpUsData, params("page", page), callback(listener));
    }

    /** The app-wide settings (SystemConfigBean) that the screens read from the preferences. */
    public void getSystemConfig(HttpCodeMsgListener listener) {
        // A session-only post; the listener receives the whole reply to parse.
        basePost(HttpUrl.getSystemConfig, params(), callback(listener));
    }

    public void getTimMessageList(String uid, String type, int page, String keyword, String lastId,
            HttpCodeMsgListener listener) {
        // Five fields; page is the only int, and a null lastId or keyword is sent empty.
        basePost(HttpUrl.getTimMessageList, params("uid", uid, "type", type, "page", page, "keyword",
                keyword, "last_id", lastId), callback(listener));
    }

    /** The IM user signature of the signed-in user (TimUserSignBean). */
    public void getTimUserSign(HttpListener listener) {
        // An HttpListener, so a failure here passes only msg.
        basePost(HttpUrl.getTimUserSign, params(), callback(listener));
    }

    /**
     * topId goes as top_id.
     */
    public void getTopMatchList(String topId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getTopMatchList, params("top_id", topId), callback(listener));
    }

    /**
     * A single id field.
     */
    public void getTopicChild(String id, HttpCallback callback) {
        basePost(HttpUrl.getTopicChild, params("id", id), callback);
    }

    /**
     * The same fields as getDynamicList, except that tid replaces order.
     */
    public void getTopicDynamicList(String type, String sex, String sexual, String tid, String lastId,
            int page, String cate, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getTopicDynamicList, params("type", type, "sex", sex, "sexual", sexual, "tid", tid,
                "last_id", lastId, "page", page, "cate", cate), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getTopicPage(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getTopicPage, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getTotalCost(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getTotalCost, params("uid", uid), callback(listener));
    }

    /**
     * uid and page.
     */
    public void getUnblockRecord(String uid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUnblockRecord, params("uid", uid, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getUpdateLog(int page, HttpCallback callback) {
        basePost(HttpUrl.getUpdateLog, params("page", page), callback);
    }

    /**
     * page as decimal text.
     */
    public void getUseSafeCardRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUseSafeCardRecord, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getUseToppingRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUseToppingRecord, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getUserAddressList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserAddressList, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getUserAuthPhoto(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserAuthPhoto, params("uid", uid), callback(listener));
    }

    /**
     * selfUid goes as self_uid, separate from the session's login_uid, so both ids are sent.
     */
    public void getUserChatRecord(String selfUid, String uid, int page, HttpCallback callback) {
        basePost(HttpUrl.getUserChatRecord, params("self_uid", selfUid, "uid", uid, "page", page), callback);
    }

    /**
     * uid and page.
     */
    public void getUserComment(String uid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserComment, params("uid", uid, "page", page), callback(listener));
    }

    /**
     * type, page, start and end; null dates are sent empty.
     */
    public void getUserComplaintsList(String type, int page, String start, String end,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserComplaintsList, params("type", type, "page", page, "start", start, "end",
                end), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getUserDetail(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserDetail, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getUserExposureStartTime(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserExposureStartTime, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getUserGiftWall(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserGiftWall, params("uid", uid), callback(listener));
    }

    /**
     * page as decimal text, answered to an HttpCodeListener.
     */
    public void getUserGroupList(int page, HttpCodeListener listener) {
        basePost(HttpUrl.getUserGroupList, params("page", page), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getUserHighGiftWall(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserHighGiftWall, params("uid", uid), callback(listener));
    }

    /**
     * uid and page.
     */
    public void getUserHistoryConversation(String uid, int page, HttpCallback callback) {
        basePost(HttpUrl.getUserHistoryConversation, params("uid", uid, "page", page), callback);
    }

    /**
     * An HttpListener: success passes the whole reply, failure only msg.
     */
    public void getUserInfo(String uid, HttpListener listener) {
        basePost(HttpUrl.getUserInfo, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getUserLevelPrivilege(HttpCallback callback) {
        basePost(HttpUrl.getUserLevelPrivilege, params(), callback);
    }

    /**
     * A single uid field.
     */
    public void getUserPhoto(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserPhoto, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post answered to an HttpListener.
     */
    public void getUserSendDynamicPermission(HttpListener listener) {
        basePost(HttpUrl.getUserSendDynamicPermission, params(), callback(listener));
    }

    /**
     * uid, last_id and page.
     */
    public void getUserShortVideoList(String uid, String lastId, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserShortVideoList, params("uid", uid, "last_id", lastId, "page", page),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getUserWalletInfo(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getUserWalletInfo, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getVideoAuth(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVideoAuth, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getVideoUploadToken(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVideoUploadToken, params(), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void getVipComparison(int type, HttpCallback callback) {
        basePost(HttpUrl.getVipComparison, params("type", type), callback);
    }

    /**
     * page as decimal text.
     */
    public void getVipReceiveList(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVipReceiveList, params("page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getVipSort(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVipSort, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getVisitData(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVisitData, params(), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getVisitList(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVisitList, params("type", type, "page", page), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getVisitState(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVisitState, params(), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getVisitUserRecorder(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getVisitUserRecorder, params("page", page), callback(listener));
    }

    /**
     * anchor_id only; a JSONException thrown by the listener is swallowed.
     */
    public void getWatchLivePower(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getWatchLivePower, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * type and date are ints sent as decimal text.
     */
    public void getWishBoxRank(int type, int date, HttpCallback callback) {
        basePost(HttpUrl.getWishBoxRank, params("type", type, "date", date), callback);
    }

    /**
     * type and page as decimal text.
     */
    public void getWishChipRecord(int type, int page, HttpCallback callback) {
        basePost(HttpUrl.getWishChipRecord, params("type", type, "page", page), callback);
    }

    /**
     * type is an int; id and content are Strings.
     */
    public void handleAdminSafeCard(String id, int type, String content, HttpCodeMsgListener listener) {
        basePost(HttpUrl.handleAdminSafeCard, params("id", id, "type", type, "content", content),
                callback(listener));
    }

    /**
     * rpid and state.
     */
    public void handleUserComplaints(String rpid, String state, HttpCodeMsgListener listener) {
        basePost(HttpUrl.handleUserComplaints, params("rpid", rpid, "state", state), callback(listener));
    }

    /**
     * A single cmid field.
     */
    public void hideComment(String cmid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.hideComment, params("cmid", cmid), callback(listener));
    }

    /**
     * isHide goes as is_hide "1" or "0"; an HttpListener gets only msg on failure.
     */
    public void hideDynamic(String did, boolean isHide, HttpListener listener) {
        basePost(HttpUrl.hideDynamic, params("did", did, "is_hide", isHide), callback(listener));
    }

    /**
     * play_back_id, anchor_id and type.
     */
    public void hidePlayBack(String playBackId, String anchorId, String type, HttpCodeListener listener) {
        basePost(HttpUrl.hidePlayBack, params("play_back_id", playBackId, "anchor_id", anchorId, "type",
                type), callback(listener));
    }

    // The live playback screen
    public void getPlayBackInfo(String id, HttpCodeListener listener) {
        // A single id field; the HttpCodeListener adapter swallows a JSONException.
        basePost(HttpUrl.getPlayBackInfo, params("id", id), callback(listener));
    }

    /**
     * uid and page.
     */
    public void getAnchorPlayBackList(String uid, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getAnchorPlayBackList, params("uid", uid, "page", page), callback(listener));
    }

    /**
     * A single id field.
     */
    public void buyPlayBack(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.buyPlayBack, params("id", id), callback(listener));
    }

    /**
     * A single id field.
     */
    public void cutPlayBack(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.cutPlayBack, params("id", id), callback(listener));
    }

    /**
     * state is an int sent as decimal text.
     */
    public void examineAllLiveLog(String anchorId, int state, HttpCodeMsgListener listener) {
        basePost(HttpUrl.examineAllLiveLog, params("anchor_id", anchorId, "state", state), callback(listener));
    }

    /**
     * anchor_id only.
     */
    public void setAllLiveLogSelfVisible(String anchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setAllLiveLogSelfVisible, params("anchor_id", anchorId), callback(listener));
    }

    /** type 1 wealth, 2 charm; time 1 day, 2 week, 3 all. */
    public void getRewardRankingList(int type, int time, HttpCodeMsgListener listener) {
        // Both ints go as decimal text, so charm by week sends type "2" and time "2".
        basePost(HttpUrl.getRewardRankingList, params("type", type, "time", time), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void applyAnchorAuth(HttpCodeMsgListener listener) {
        basePost(HttpUrl.applyAnchorAuth, params(), callback(listener));
    }

    /** The rooms live now, for the home page's live row. */
    public void getHomePageLiveData(HttpCodeListener listener) {
        // A session-only post answered to an HttpCodeListener.
        basePost(HttpUrl.getHomePageLiveData, params(), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getLivePartitionList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLivePartitionList, params(), callback(listener));
    }

    /** The rooms live now in the partition tid (all of them for ""). */
    public void getNewLiveList(String tid, int page, HttpCodeMsgListener listener) {
        // A null tid is sent empty, just as "" is, since params turns null into "".
        basePost(HttpUrl.getNewLiveList, params("tid", tid, "page", page), callback(listener));
    }

    /**
     * page is a String here, not an int, so it goes exactly as the caller formatted it.
     */
    public void highFansList(String page, String keyword, HttpCodeMsgListener listener) {
        basePost(HttpUrl.highFansList, params("page", page, "keyword", keyword), callback(listener));
    }

    /**
     * page is a String here, as in highFansList.
     */
    public void highFriendList(String page, String keyword, HttpCodeMsgListener listener) {
        basePost(HttpUrl.highFriendList, params("page", page, "keyword", keyword), callback(listener));
    }

    /**
     * liveId goes as live_id.
     */
    public void ignoreLive(String liveId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.ignoreLive, params("live_id", liveId), callback(listener));
    }

    /**
     * anchor_id and uid.
     */
    public void kickMicUser(String anchorId, String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.kickMicUser, params("anchor_id", anchorId, "uid", uid), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void kickOutUser(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.kickOutUser, params("uid", uid), callback(listener));
    }

    /**
     * Fire-and-forget with IGNORED; only account codes in the reply have an effect.
     */
    public void likeanchor(String anchorId) {
        basePost(HttpUrl.likeanchor, params("anchor_id", anchorId), IGNORED);
    }

    /** Signs in with account and password; the reply carries the session (LoginResultBean). */
    public void login(String countryCode, String mobile, String password, HttpCodeListener listener) {
        // Sent through withSession like every other call, so the login_uid and token MyApp holds
        // before sign-in go along with the credentials.
        basePost(HttpUrl.login, params("country_code", countryCode, "mobile", mobile, "password", password),
                callback(listener));
    }

    /**
     * A single id field.
     */
    public void moveCollectEmoji(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.moveCollectEmoji, params("id", id), callback(listener));
    }

    /**
     * num is an int, so opening 10 sends num=10.
     */
    public void multipleOpenBlindBox(String id, int num, HttpCallback callback) {
        basePost(HttpUrl.multipleOpenBlindBox, params("id", id, "num", num), callback);
    }

    /** Signs in with the one-tap sign-in token of the phone's number. */
    public void oneKeyLogin(String loginToken, HttpCodeListener listener) {
        // A single login_token field, answered to an HttpCodeListener.
        basePost(HttpUrl.oneKeyLogin, params("login_token", loginToken), callback(listener));
    }

    /**
     * This overload sends only id to an HttpCodeMsgListener; the one below adds anchor_id and uses
     * a raw callback.
     */
    public void openBlindBox(String id, HttpCodeMsgListener listener) {
        basePost(HttpUrl.openBlindBox, params("id", id), callback(listener));
    }

    /**
     * Adds anchor_id; the raw callback also receives the success code.
     */
    public void openBlindBox(String anchorId, String id, HttpCallback callback) {
        basePost(HttpUrl.openBlindBox, params("anchor_id", anchorId, "id", id), callback);
    }

    /**
     * Five String fields passed through unconverted, including is_check.
     */
    public void openDynamicRewardComment(String did, String num, String bean, String min, String isCheck,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.openDynamicRewardComment, params("did", did, "num", num, "bean", bean, "min", min,
                "is_check", isCheck), callback(listener));
    }

    /**
     * liveId goes as live_id.
     */
    public void passWarning(String liveId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.passWarning, params("live_id", liveId), callback(listener));
    }

    /**
     * A single did field.
     */
    public void payDynamic(String did, HttpCodeMsgListener listener) {
        basePost(HttpUrl.payDynamic, params("did", did), callback(listener));
    }

    /**
     * payType is an int sent as decimal text under pay_type.
     */
    public void payOrder(String orderId, int payType, HttpCodeMsgListener listener) {
        basePost(HttpUrl.payOrder, params("order_id", orderId, "pay_type", payType), callback(listener));
    }

    /**
     * A single orderid field.
     */
    public void receiveGroupGiftRedBag(String orderid, HttpCallback callback) {
        basePost(HttpUrl.receiveGroupGiftRedBag, params("orderid", orderid), callback);
    }

    /**
     * A single orderid field.
     */
    public void receiveUserGiftRedBag(String orderid, HttpCallback callback) {
        basePost(HttpUrl.receiveUserGiftRedBag, params("orderid", orderid), callback);
    }

    /**
     * A single uid field.
     */
    public void recommendOrCancel(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.recommendOrCancel, params("uid", uid), callback(listener));
    }

    /** Registers with the form's fields and, when headPath is set, the head picture; answers like login. */
    public void register(Map<String, String> params, String headPath, HttpCodeListener listener) {
        // A null or empty headPath sends a plain form post; any other value sends a multipart
        // request with the picture under "file". Both paths use the same HttpCodeListener adapter.
        if (headPath == null || headPath.isEmpty()) {
            basePost(HttpUrl.register, params, callback(listener));
        } else {
            upload(HttpUrl.register, headPath, params, callback(listener));
        }
    }

    /**
     * uid and type; an HttpListener gets only msg on failure.
     */
    public void removeBanUserStatus(String uid, String type, HttpListener listener) {
        basePost(HttpUrl.removeBanUserStatus, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * A session-only post with IGNORED; account codes still post their events.
     */
    public void reportAnchorHeartBeat() {
        basePost(HttpUrl.reportAnchorHeartBeat, params(), IGNORED);
    }

    /**
     * A session-only post.
     */
    public void reportBeautyPermission(HttpCodeListener listener) {
        basePost(HttpUrl.reportBeautyPermission, params(), callback(listener));
    }

    /**
     * anchor_id only, with IGNORED.
     */
    public void reportHeartBeat(String anchorId) {
        basePost(HttpUrl.reportHeartBeat, params("anchor_id", anchorId), IGNORED);
    }

    /**
     * anchor_id, room_id and message.
     */
    public void reportLiveMessage(String anchorId, String roomId, String message, HttpCodeListener listener) {
        basePost(HttpUrl.reportLiveMessage, params("anchor_id", anchorId, "room_id", roomId, "message",
                message), callback(listener));
    }

    /**
     * id, content and pics.
     */
    public void reportPlayBackComment(String id, String content, String pics, HttpCodeMsgListener listener) {
        basePost(HttpUrl.reportPlayBackComment, params("id", id, "content", content, "pics", pics), callback(listener));
    }

    /**
     * isOpen goes as is_open "1" or "0", with IGNORED.
     */
    public void reportScreenCapture(boolean isOpen) {
        basePost(HttpUrl.reportScreenCapture, params("is_open", isOpen), IGNORED);
    }

    /**
     * image is sent as one string field, with IGNORED.
     */
    public void reportScreenShot(String image) {
        basePost(HttpUrl.reportScreenShot, params("image", image), IGNORED);
    }

    /**
     * json is sent as one string field under "json", with IGNORED.
     */
    public void reportScreenShotString(String json) {
        basePost(HttpUrl.reportScreenShotString, params("json", json), IGNORED);
    }

    /**
     * type as decimal text, beside pk_anchor_id.
     */
    public void responsePkAgain(int type, String pkAnchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.responsePkAgain, params("type", type, "pk_anchor_id", pkAnchorId),
                callback(listener));
    }

    /**
     * A session-only post.
     */
    public void resumeAccount(HttpCodeMsgListener listener) {
        basePost(HttpUrl.resumeAccount, params(), callback(listener));
    }

    /**
     * Four String fields passed through as given.
     */
    public void retrievePassword(String countryCode, String mobile, String code, String password,
                                 HttpCodeMsgListener listener) {
        basePost(HttpUrl.retrievePassword, params("country_code", countryCode, "mobile", mobile, "code", code,
                "password", password), callback(listener));
    }

    /**
     * pkAnchorId goes as pk_anchor_id.
     */
    public void retryPk(String pkAnchorId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.retryPk, params("pk_anchor_id", pkAnchorId), callback(listener));
    }

    /**
     * An HttpListener: group_id and msg_seq go out, and a failure returns only msg.
     */
    public void revokeGroupMessage(String groupId, String msgSeq, HttpListener listener) {
        basePost(HttpUrl.revokeGroupMessage, params("group_id", groupId, "msg_seq", msgSeq),
                callback(listener));
    }

    /**
     * beans is a String, sent as given.
     */
    public void rewardGroup(String gid, String beans, HttpCallback callback) {
        basePost(HttpUrl.rewardGroup, params("gid", gid, "beans", beans), callback);
    }

    /**
     * marquee must not be null, since its getters are called right here. Each getter's value goes
     * through params, so a null value is sent empty and a number goes by toString.
     */
    public void saveLiveMarquee(LiveMarqueeBean.DataBean marquee, HttpCodeMsgListener listener) {
        basePost(HttpUrl.saveLiveMarquee, params("id", marquee.getId(), "content", marquee.getContent(),
                "time", marquee.getTime(), "rule", marquee.getRule(), "status", marquee.getStatus()),
                callback(listener));
    }

    /**
     * The caller's map is sent as built; withSession's copy leaves it unchanged.
     */
    public void saveSettingBean(Map<String, String> params, HttpCallback callback) {
        basePost(HttpUrl.saveSettingBean, params, callback);
    }

    /**
     * uid, keyword and page.
     */
    public void searchDynamic(String uid, String keyword, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.searchDynamic, params("uid", uid, "keyword", keyword, "page", page),
                callback(listener));
    }

    /**
     * A single ip field.
     */
    public void searchIPUser(String ip, HttpCodeMsgListener listener) {
        basePost(HttpUrl.searchIPUser, params("ip", ip), callback(listener));
    }

    /**
     * Sends only keyword; the overload below adds page on the same path.
     */
    public void searchNearAddress(String keyword, HttpCallback callback) {
        basePost(HttpUrl.searchNearAddress, params("keyword", keyword), callback);
    }

    /**
     * Adds page, as decimal text, to keyword.
     */
    public void searchNearAddress(String keyword, int page, HttpCallback callback) {
        basePost(HttpUrl.searchNearAddress, params("keyword", keyword, "page", page), callback);
    }

    /**
     * keyword and page.
     */
    public void searchUser(String keyword, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.searchUser, params("keyword", keyword, "page", page), callback(listener));
    }

    /**
     * uid and type.
     */
    public void sendApply(String uid, String type, HttpCallback callback) {
        basePost(HttpUrl.sendApply, params("uid", uid, "type", type), callback);
    }

    /**
     * anchor_id and message.
     */
    public void sendBarrage(String anchorId, String message, HttpCodeListener listener) {
        basePost(HttpUrl.sendBarrage, params("anchor_id", anchorId, "message", message), callback(listener));
    }

    /**
     * isOpen goes as is_open "1" or "0"; beans and sign are Strings passed unchanged.
     */
    public void sendC2CRedBag(String uid, String beans, String content, String sign, boolean isOpen,
            HttpCallback callback) {
        basePost(HttpUrl.sendC2CRedBag, params("uid", uid, "beans", beans, "content", content, "sign", sign,
                "is_open", isOpen), callback);
    }

    /**
     * Six String fields; at-lists are sent as the caller joined them.
     */
    public void sendChildComment(String did, String cid, String comment, String ouid, String atuidlist,
            String atunamelist, HttpCodeMsgListener listener) {
        basePost(HttpUrl.sendChildComment, params("did", did, "cid", cid, "comment", comment, "ouid", ouid,
                "atuidlist", atuidlist, "atunamelist", atunamelist), callback(listener));
    }

    /**
     * A single email field.
     */
    public void sendEmailCode(String email, HttpCodeMsgListener listener) {
        basePost(HttpUrl.sendEmailCode, params("email", email), callback(listener));
    }

    /**
     * One of three sendGift overloads on the same path. This one sends count and present_type, so
     * the fields depend on which overload the argument types select.
     */
    public void sendGift(String anchorId, String giftId, String count, String presentType,
            HttpCodeListener listener) {
        basePost(HttpUrl.sendGift, params("anchor_id", anchorId, "gift_id", giftId, "count", count,
                "present_type", presentType), callback(listener));
    }

    /**
     * Sends num, gift_type and source_type instead of count and present_type, to a raw
     * HttpCallback.
     */
    public void sendGift(String anchorId, String giftId, String num, String giftType, String sourceType,
            HttpCallback callback) {
        basePost(HttpUrl.sendGift, params("anchor_id", anchorId, "gift_id", giftId, "num", num, "gift_type",
                giftType, "source_type", sourceType), callback);
    }

    /**
     * Sends type and send_type as decimal text, plus is_open "1" or "0", to an
     * HttpCodeMsgListener.
     */
    public void sendGift(int type, String uid, int sendType, String giftId, String num, boolean isOpen,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.sendGift, params("type", type, "uid", uid, "send_type", sendType, "gift_id", giftId,
                "num", num, "is_open", isOpen), callback(listener));
    }

    /**
     * Five String fields.
     */
    public void sendGiftRedBagToGroup(String uid, String type, String giftId, String num, String content,
            HttpCallback callback) {
        basePost(HttpUrl.sendGiftRedBagToGroup, params("uid", uid, "type", type, "gift_id", giftId, "num",
                num, "content", content), callback);
    }

    /**
     * The same fields as sendGiftRedBagToGroup, on its own path.
     */
    public void sendGiftRedBagToUser(String uid, String type, String giftId, String num, String content,
            HttpCallback callback) {
        basePost(HttpUrl.sendGiftRedBagToUser, params("uid", uid, "type", type, "gift_id", giftId, "num",
                num, "content", content), callback);
    }

    /**
     * is_knapsack and is_open go as "1" or "0"; num and total_price are ints, so num 2 with
     * totalPrice 20 sends "2" and "20".
     */
    public void sendGiftToDynamic(boolean isKnapsack, String pid, String giftId, int num, int totalPrice,
            boolean isOpen, HttpCodeListener listener) {
        basePost(HttpUrl.sendGiftToDynamic, params("is_knapsack", isKnapsack, "pid", pid, "gift_id", giftId,
                "num", num, "total_price", totalPrice, "is_open", isOpen), callback(listener));
    }

    /**
     * The same fields as sendGiftToDynamic plus gid.
     */
    public void sendGiftToGroup(boolean isKnapsack, String pid, String giftId, int num, int totalPrice,
            boolean isOpen, String gid, HttpCodeListener listener) {
        basePost(HttpUrl.sendGiftToGroup, params("is_knapsack", isKnapsack, "pid", pid, "gift_id", giftId,
                "num", num, "total_price", totalPrice, "is_open", isOpen, "gid", gid), callback(listener));
    }

    /**
     * The same fields as sendGiftToDynamic plus type.
     */
    public void sendGiftToPerson(boolean isKnapsack, String pid, String giftId, int num, int totalPrice,
            boolean isOpen, String type, HttpCodeListener listener) {
        basePost(HttpUrl.sendGiftToPerson, params("is_knapsack", isKnapsack, "pid", pid, "gift_id", giftId,
                "num", num, "total_price", totalPrice, "is_open", isOpen, "type", type), callback(listener));
    }

    /**
     * isOpen goes as is_open "1" or "0"; num and beans are Strings.
     */
    public void sendGroupRedBag(String uid, String num, String beans, String content, String sign,
            boolean isOpen, HttpCallback callback) {
        basePost(HttpUrl.sendGroupRedBag, params("uid", uid, "num", num, "beans", beans, "content", content,
                "sign", sign, "is_open", isOpen), callback);
    }

    /** Sends an SMS code; the picture code (imageCode) goes with the session that its picture came with. */
    public void sendMobileCode(String countryCode, String mobile, String imageCode, String session,
                               HttpCodeMsgListener listener) {
        // The captcha session goes under the field "session", which is separate from the login
        // token that withSession adds.
        basePost(HttpUrl.sendMobileCode, params("country_code", countryCode, "mobile", mobile,
                "image_code", imageCode, "session", session), callback(listener));
    }

    /**
     * The same shape as sendMobileCode, but the number goes under "phone" rather than "mobile".
     */
    public void sendOftenMobileCode(String countryCode, String phone, String imageCode, String session,
            HttpCodeMsgListener listener) {
        basePost(HttpUrl.sendOftenMobileCode, params("country_code", countryCode, "phone", phone,
                "image_code", imageCode, "session", session), callback(listener));
    }

    /**
     * video_id and cover_url.
     */
    public void sendVideoAuth(String videoId, String coverUrl, HttpCodeMsgListener listener) {
        basePost(HttpUrl.sendVideoAuth, params("video_id", videoId, "cover_url", coverUrl),
                callback(listener));
    }

    /**
     * isAuto goes as is_auto "1" or "0".
     */
    public void setAutoGuard(String anchorId, boolean isAuto, HttpCallback callback) {
        basePost(HttpUrl.setAutoGuard, params("anchor_id", anchorId, "is_auto", isAuto), callback);
    }

    /**
     * Eight fields; type is the only int, and null Strings are sent empty.
     */
    public void setAutoReplyState(int type, String replyId, String status, String keywords, String content,
            String pic, String cardId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setAutoReplyState, params("type", type, "reply_id", replyId, "status", status,
                "keywords", keywords, "content", content, "pic", pic, "card_id", cardId), callback(listener));
    }

    /**
     * type, content and gift_id.
     */
    public void setContactState(String type, String content, String giftId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setContactState, params("type", type, "content", content, "gift_id", giftId),
                callback(listener));
    }

    /**
     * anchor_id and title.
     */
    public void setCustomTitle(String anchorId, String title, HttpCallback callback) {
        basePost(HttpUrl.setCustomTitle, params("anchor_id", anchorId, "title", title), callback);
    }

    /**
     * cardId goes as card_id.
     */
    public void setDefaultCard(String cardId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setDefaultCard, params("card_id", cardId), callback(listener));
    }

    /**
     * index is a String here, sent as given.
     */
    public void setExposureStartTime(String index, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setExposureStartTime, params("index", index), callback(listener));
    }

    /**
     * isChecked goes as is_checked "1" or "0".
     */
    public void setLiveDalabaState(boolean isChecked, HttpCallback callback) {
        basePost(HttpUrl.setLiveDalabaState, params("is_checked", isChecked), callback);
    }

    /**
     * type is a String, passed as is.
     */
    public void setLiveTextSize(String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setLiveTextSize, params("type", type), callback(listener));
    }

    /**
     * Sends only type; the overload below adds mark.
     */
    public void setMkStatus(String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setMkStatus, params("type", type), callback(listener));
    }

    /**
     * Adds mark to type on the same path.
     */
    public void setMkStatus(String type, String mark, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setMkStatus, params("type", type, "mark", mark), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void setPhotoSwitch(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setPhotoSwitch, params("uid", uid), callback(listener));
    }

    /**
     * uid and type.
     */
    public void setPhotoUser(String uid, String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setPhotoUser, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * status goes exactly as given; the boolean overload maps to "1" or "0" and then calls this.
     */
    public void setSelfieOpenState(String status, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setSelfieOpenState, params("status", status), callback(listener));
    }

    /**
     * A single id field.
     */
    public void setSessionBg(String id, HttpCallback callback) {
        basePost(HttpUrl.setSessionBg, params("id", id), callback);
    }

    /**
     * A single id field.
     */
    public void setUserAvatarFrame(String id, HttpCallback callback) {
        basePost(HttpUrl.setUserAvatarFrame, params("id", id), callback);
    }

    /**
     * status is a String, passed as is.
     */
    public void setVideoAuthOpen(String status, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setVideoAuthOpen, params("status", status), callback(listener));
    }

    /**
     * isQuiet goes as is_quiet "1" or "0".
     */
    public void setVisitState(boolean isQuiet, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setVisitState, params("is_quiet", isQuiet), callback(listener));
    }

    /**
     * sort is one string, sent unchanged.
     */
    public void sortCommonWord(String sort, HttpCallback callback) {
        basePost(HttpUrl.sortCommonWord, params("sort", sort), callback);
    }

    /**
     * num is an int sent as decimal text.
     */
    public void starExchangeBox(String id, int num, HttpCallback callback) {
        basePost(HttpUrl.starExchangeBox, params("id", id, "num", num), callback);
    }

    /**
     * A single gid field.
     */
    public void startHighGroupChat(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.startHighGroupChat, params("gid", gid), callback(listener));
    }

    /**
     * type is an int sent as decimal text, beside uid.
     */
    public void startLinkUser(String uid, int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.startLinkUser, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * type as decimal text.
     */
    public void startLotteryDraw(int type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.startLotteryDraw, params("type", type), callback(listener));
    }

    /**
     * lotteryType goes as lottery_type, decimal text.
     */
    public void startPDraw(int lotteryType, int type, HttpCallback callback) {
        basePost(HttpUrl.startPDraw, params("lottery_type", lotteryType, "type", type), callback);
    }

    /**
     * A single uid field; a JSONException from the listener is swallowed.
     */
    public void startPk(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.startPk, params("uid", uid), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void stealthLogin(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.stealthLogin, params("uid", uid), callback(listener));
    }

    /**
     * pkAnchorId goes as pk_anchor_id.
     */
    public void stopPk(String pkAnchorId, HttpCodeListener listener) {
        basePost(HttpUrl.stopPk, params("pk_anchor_id", pkAnchorId), callback(listener));
    }

    /**
     * The caller's map is sent as built, plus the session.
     */
    public void submitHighAuthInfo(Map<String, String> params, HttpCodeMsgListener listener) {
        basePost(HttpUrl.submitHighAuthInfo, params, callback(listener));
    }

    /**
     * carId goes as car_id.
     */
    public void switchCar(String carId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.switchCar, params("car_id", carId), callback(listener));
    }

    /**
     * A single gid field.
     */
    public void synthesisGift(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.synthesisGift, params("gid", gid), callback(listener));
    }

    /**
     * group_id and orderid.
     */
    public void takeGroupGift(String groupId, String orderid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.takeGroupGift, params("group_id", groupId, "orderid", orderid), callback(listener));
    }

    /**
     * A single orderid field.
     */
    public void takeGroupRedBag(String orderid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.takeGroupRedBag, params("orderid", orderid), callback(listener));
    }

    /**
     * A single orderid field.
     */
    public void takeRedBag(String orderid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.takeRedBag, params("orderid", orderid), callback(listener));
    }

    /**
     * An HttpListener: a failure passes only msg.
     */
    public void thumbUpComment(String cmid, HttpListener listener) {
        basePost(HttpUrl.thumbUpComment, params("cmid", cmid), callback(listener));
    }

    /**
     * An HttpListener: a success passes the whole reply.
     */
    public void thumbUpDynamic(String did, HttpListener listener) {
        basePost(HttpUrl.thumbUpDynamic, params("did", did), callback(listener));
    }

    /**
     * This overload pays for an order; the one below sends car_id and buy_car_id to the same path
     * instead.
     */
    public void toPayPal(String type, String orderId, HttpCallback callback) {
        basePost(HttpUrl.toPayPal, params("type", type, "order_id", orderId), callback);
    }

    /**
     * Sends car_id and buy_car_id in place of order_id.
     */
    public void toPayPal(String type, String carId, String buyCarId, HttpCallback callback) {
        basePost(HttpUrl.toPayPal, params("type", type, "car_id", carId, "buy_car_id", buyCarId), callback);
    }

    /**
     * content and language.
     */
    public void translateText(String content, String language, HttpCallback callback) {
        basePost(HttpUrl.translateText, params("content", content, "language", language), callback);
    }

    /**
     * isOpen goes as is_open "1" or "0", with IGNORED.
     */
    public void updateAnchorCameraState(boolean isOpen) {
        basePost(HttpUrl.updateAnchorCameraState, params("is_open", isOpen), IGNORED);
    }

    /**
     * link_uids is one string, with IGNORED.
     */
    public void updateLiveLinkMicList(String linkUids) {
        basePost(HttpUrl.updateLiveLinkMicList, params("link_uids", linkUids), IGNORED);
    }

    /**
     * The same field as updateLiveLinkMicList, on its own path.
     */
    public void updateManagerLinkMicList(String linkUids) {
        basePost(HttpUrl.updateManagerLinkMicList, params("link_uids", linkUids), IGNORED);
    }

    /**
     * Multipart: the file at path goes under "file", and type goes as a string field beside it.
     */
    public void uploadFile(String path, String type, HttpCodeMsgListener listener) {
        upload(HttpUrl.uploadFile, path, params("type", type), callback(listener));
    }

    /**
     * Multipart like uploadFile, on its own path.
     */
    public void uploadFlash(String path, String type, HttpCodeMsgListener listener) {
        upload(HttpUrl.uploadFlash, path, params("type", type), callback(listener));
    }

    /**
     * Multipart with only the session fields beside the file; the overload below adds type.
     */
    public void uploadImage(String path, HttpCodeMsgListener listener) {
        upload(HttpUrl.uploadImage, path, params(), callback(listener));
    }

    /**
     * Adds type to the multipart fields.
     */
    public void uploadImage(String path, String type, HttpCodeMsgListener listener) {
        upload(HttpUrl.uploadImage, path, params("type", type), callback(listener));
    }

    /**
     * Sends only lat and lng, with IGNORED; the overload below adds the place names.
     */
    public void uploadLocation(String lat, String lng) {
        basePost(HttpUrl.uploadLocation, params("lat", lat, "lng", lng), IGNORED);
    }

    /**
     * Adds province, city and address beside lat and lng.
     */
    public void uploadLocation(String lat, String lng, String province, String city, String address) {
        basePost(HttpUrl.uploadLocation, params("lat", lat, "lng", lng, "province", province, "city", city,
                "address", address), IGNORED);
    }

    /**
     * typeId goes as type_id.
     */
    public void useEmoji(String typeId, HttpCodeMsgListener listener) {
        basePost(HttpUrl.useEmoji, params("type_id", typeId), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void useSafeCard(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.useSafeCard, params("uid", uid), callback(listener));
    }

    /**
     * num is a String here, sent unchanged.
     */
    public void useToppingCard(String did, String num, HttpCodeMsgListener listener) {
        basePost(HttpUrl.useToppingCard, params("did", did, "num", num), callback(listener));
    }

    /**
     * pwd goes in the form body as given.
     */
    public void verifyLivePassword(String anchorId, String pwd, HttpCodeListener listener) {
        basePost(HttpUrl.verifyLivePassword, params("anchor_id", anchorId, "pwd", pwd), callback(listener));
    }

    /**
     * A single url field.
     */
    public void voiceConvert(String url, HttpCallback callback) {
        basePost(HttpUrl.voiceConvert, params("url", url), callback);
    }

    // Chat
    public void getOpenChatRestrict(String otherUid, HttpCallback callback) {
        // Sends MyApp.uid under "uid" as well, so the request carries the same id twice, as uid
        // and as login_uid, with the other user under "otheruid".
        basePost(HttpUrl.GetOpenChatRestrictAndInfo, params("uid", MyApp.uid, "otheruid", otherUid), callback);
    }

    public void useStampOpenChat(String otherUid, HttpCallback callback) {
        // otheruid only; the own id travels in login_uid.
        basePost(HttpUrl.useStampOpenChat, params("otheruid", otherUid), callback);
    }

    public void getChatUserDetail(String uid, HttpCodeMsgListener listener) {
        // A single uid field.
        basePost(HttpUrl.getChatUserDetail, params("uid", uid), callback(listener));
    }

    public void getSessionInfo(String uid, HttpCallback callback) {
        // A single uid field.
        basePost(HttpUrl.getSessionInfo, params("uid", uid), callback);
    }

    public void reportChatMessage(String uid, String type, String content, String pic, HttpCallback callback) {
        // uid, type, content and pic.
        basePost(HttpUrl.reportChatMessage, params("uid", uid, "type", type, "content", content, "pic", pic), callback);
    }

    public void markChatMessage(String uid, String content, String pic, HttpCallback callback) {
        // uid, content and pic.
        basePost(HttpUrl.markChatMessage, params("uid", uid, "content", content, "pic", pic), callback);
    }

    /**
     * An HttpListener: type is an int sent as decimal text, and only msg arrives on failure.
     */
    public void getCallState(String uid, int type, HttpListener listener) {
        basePost(HttpUrl.getCallState, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getMyPrivateCardState(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMyPrivateCardState, params(), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getOtherPrivateCardState(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getOtherPrivateCardState, params("uid", uid), callback(listener));
    }

    /**
     * A session-only post.
     */
    public void getFastEmoji(HttpCallback callback) {
        basePost(HttpUrl.getFastEmoji, params(), callback);
    }

    /**
     * A session-only post.
     */
    public void getMyEmojiList(HttpCodeMsgListener listener) {
        basePost(HttpUrl.getMyEmojiList, params(), callback(listener));
    }

    /**
     * A single gid field.
     */
    public void getGroupInfo(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGroupInfo, params("gid", gid), callback(listener));
    }

    /**
     * A single gid field.
     */
    public void getGroupMember(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getGroupMember, params("gid", gid), callback(listener));
    }

    /**
     * A single gid field.
     */
    public void applyJoinGroup(String gid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.applyJoinGroup, params("gid", gid), callback(listener));
    }

    /** Takes up an invitation into the group. */
    public void agreeJoinGroup(String gid, HttpCodeMsgListener listener) {
        // A single gid field.
        basePost(HttpUrl.agreeJoinGroup, params("gid", gid), callback(listener));
    }

    /** uids: the invited users, comma separated. */
    public void inviteGroupMember(String gid, String uids, HttpCodeMsgListener listener) {
        // uids goes as given; nothing is split here.
        basePost(HttpUrl.inviteGroupMember, params("gid", gid, "uids", uids), callback(listener));
    }

    /** The owner dissolves the group; anybody else leaves it. */
    public void quitGroup(String gid, boolean dissolve, HttpCodeMsgListener listener) {
        // The same gid field goes to either path; dissolve true selects dissolveGroup and false
        // selects quitGroup.
        basePost(dissolve ? HttpUrl.dissolveGroup : HttpUrl.quitGroup, params("gid", gid), callback(listener));
    }

    // Dynamics and their comments
    /** A comment on a dynamic itself (a reply to a comment goes by sendChildComment). */
    public void sendDynamicComment(String did, String comment, String atuidlist, String atunamelist,
            HttpCodeMsgListener listener) {
        // Four String fields; empty at-lists are sent as empty fields.
        basePost(HttpUrl.sendDynamicComment, params("did", did, "comment", comment, "atuidlist", atuidlist,
                "atunamelist", atunamelist), callback(listener));
    }

    /** A topic's head: title, picture, introduction, counters and whether one follows it. */
    public void getTopicDetail(String tid, HttpCodeMsgListener listener) {
        // A single tid field.
        basePost(HttpUrl.getTopicDetail, params("tid", tid), callback(listener));
    }

    // Top comments of a dynamic
    /** Makes a comment a top comment of its dynamic (flag 1) or takes that back (flag 2). */
    public void setCommentRecommend(String cmid, int flag, HttpCodeMsgListener listener) {
        // The flag goes under the field name "type", so flag 1 sends type=1.
        basePost(HttpUrl.setCommentRecommend, params("cmid", cmid, "type", flag), callback(listener));
    }

    /** The dynamic's writer pays the reward of one reward comment (the answer: PassRewardBean). */
    public void passRewardComment(String did, String cmid, HttpCodeMsgListener listener) {
        // did and cmid.
        basePost(HttpUrl.passRewardComment, params("did", did, "cmid", cmid), callback(listener));
    }

    /** A user's report of a comment in their own words. */
    public void reportComment(String uid, String did, String cmid, String content, HttpCodeMsgListener listener) {
        // uid, did, cmid and content.
        basePost(HttpUrl.reportComment, params("uid", uid, "did", did, "cmid", cmid, "content", content),
                callback(listener));
    }

    /** Pushes a dynamic up with num push-top cards (the answer: the deltas of its pushes). */
    public void usePushTopCard(String did, String num, HttpCodeMsgListener listener) {
        // num is a String, sent unchanged.
        basePost(HttpUrl.usePushTopCard, params("did", did, "num", num), callback(listener));
    }

    // Admin actions
    /** An admin's punishment of a user: method 0 mute, 1 no broadcasting, 2 no dynamics; days 0 for ever. */
    public void managerBan(String uid, String method, String days, String type, String reason,
            HttpCodeMsgListener listener) {
        // Five String fields, so method and days go exactly as the caller formatted them.
        basePost(HttpUrl.managerBan, params("uid", uid, "method", method, "days", days, "type", type,
                "reason", reason), callback(listener));
    }

    /** Binds the account's sign-in number ("new": the first one; "change": another one). */
    public void bindingMobile(String countryCode, String mobile, String code, String type,
            HttpCodeMsgListener listener) {
        // type goes as given beside the code.
        basePost(HttpUrl.bindingMobile, params("country_code", countryCode, "mobile", mobile, "code", code,
                "type", type), callback(listener));
    }

    /** A user's request for the beans of a contact-threshold record back. */
    public void applyThresholdRefund(String id, String reason, HttpCodeMsgListener listener) {
        // id and reason.
        basePost(HttpUrl.applyThresholdRefund, params("id", id, "reason", reason), callback(listener));
    }

    // Profile

    /** Follows the user without the user getting notice of it. */
    public void followUserQuietly(String uid, HttpCodeMsgListener listener) {
        // Reuses the followUser path with is_follow fixed to true, sent as "1", plus an is_quiet
        // "1" that followUser never sends.
        basePost(HttpUrl.followUser, params("is_follow", true, "uid", uid, "is_quiet", true), callback(listener));
    }

    /** state "1" opens the own album to everybody, "2" hides it. */
    public void editPhotoLimit(String state, HttpCodeMsgListener listener) {
        // state is a String, passed as is.
        basePost(HttpUrl.editPhotoLimit, params("state", state), callback(listener));
    }

    /**
     * groupName goes as group_name.
     */
    public void setFollowGroup(String uid, String groupName, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setFollowGroup, params("uid", uid, "group_name", groupName), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getHistoryNickname(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getHistoryNickname, params("uid", uid), callback(listener));
    }

    /**
     * markName goes under the all-lowercase "markname", on the path HttpUrl.lmarkName.
     */
    public void setMarkName(String uid, String markName, HttpCodeMsgListener listener) {
        basePost(HttpUrl.lmarkName, params("uid", uid, "markname", markName), callback(listener));
    }

    /**
     * desc goes on the path HttpUrl.lmarkDesc.
     */
    public void setMarkDesc(String uid, String desc, HttpCodeMsgListener listener) {
        basePost(HttpUrl.lmarkDesc, params("uid", uid, "desc", desc), callback(listener));
    }

    /** type 1 head picture, 2 nickname, 3 signature, 4 album. */
    public void delIllegallyUserInfo(String uid, int type, HttpCodeMsgListener listener) {
        // type is an int, so the nickname case sends "2".
        basePost(HttpUrl.delIllegallyUserInfo, params("uid", uid, "type", type), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void editJoinGroup(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editJoinGroup, params("uid", uid), callback(listener));
    }

    /**
     * content goes to the path HttpUrl.adminMark.
     */
    public void setAdminMark(String uid, String content, HttpCodeMsgListener listener) {
        basePost(HttpUrl.adminMark, params("uid", uid, "content", content), callback(listener));
    }

    /**
     * num is a String, sent unchanged.
     */
    public void officialRecharge(String uid, String num, HttpCodeMsgListener listener) {
        basePost(HttpUrl.officialRecharge, params("uid", uid, "num", num), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void setBusinessState(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.setBusinessState, params("uid", uid), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void changeHiddenState(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.changeHiddenState, params("uid", uid), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void resumeAnchor(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.resumeAnchor, params("uid", uid), callback(listener));
    }

    /** pics: the urls of the uploaded proof pictures, comma-separated; sourceType 1: from a live room. */
    public void reportUser(String uid, String reason, String pics, int sourceType, HttpCodeMsgListener listener) {
        // sourceType is an int and goes under source_type as decimal text.
        basePost(HttpUrl.reportUser, params("uid", uid, "reason", reason, "pics", pics, "source_type", sourceType),
                callback(listener));
    }

    // VIP center

    /** The VIP center's head: the user's picture and the due dates of each VIP kind (uid: whose). */
    public void getVipInfo(String uid, HttpCodeMsgListener listener) {
        // A single uid field.
        basePost(HttpUrl.getVipInfo, params("uid", uid), callback(listener));
    }

    /**
     * Publishes a dynamic: its text, topic, picture urls (comma-joined), mentioned users and the
     * time it is to appear (empty: now).
     */
    public void sendDynamic(String content, String tid, String pic, String atuid, String atuname,
            String isOriginal, String releaseTime, HttpCodeMsgListener listener) {
        // Seven String fields; isOriginal goes as is_original unchanged.
        basePost(HttpUrl.sendDynamic, params("content", content, "tid", tid, "pic", pic, "atuid", atuid,
                "atuname", atuname, "is_original", isOriginal, "release_time", releaseTime), callback(listener));
    }

    /** The posts of the moment that the home page's recommend page shows in its header. */
    public void getHomePageDynamicData(HttpCodeMsgListener listener) {
        // A session-only post.
        basePost(HttpUrl.getHomePageDynamicData, params(), callback(listener));
    }

    /** The signed-in user's own data as EditPersonInfoActivity posts it (field name to value). */
    public void editMyInfo(Map<String, String> fields, HttpCodeMsgListener listener) {
        // The caller's map is sent as built; withSession's copy keeps the session keys out of it.
        basePost(HttpUrl.editMyInfo, fields, callback(listener));
    }

    /**
     * real_name and id_number.
     */
    public void commitIdCardAuth(String realName, String idNumber, HttpCodeMsgListener listener) {
        basePost(HttpUrl.commitIdCardAuth, params("real_name", realName, "id_number", idNumber), callback(listener));
    }

    // The my tab
    /** The own invitation code (InvitationRewardActivity). */
    public void showInviteCode(HttpCodeMsgListener listener) {
        // A session-only post.
        basePost(HttpUrl.showInviteCode, params(), callback(listener));
    }

    /** The reward for the invited users: 1 SVIP days, 2 beans. */
    public void receiveInviteReward(int type, HttpCodeMsgListener listener) {
        // type is an int sent as decimal text.
        basePost(HttpUrl.receiveInviteReward, params("type", type), callback(listener));
    }

    /** Stamp records: 1 bought, 2 given by the system, 3 used. */
    public void getStampRecord(int type, int page, HttpCodeMsgListener listener) {
        // type and page as decimal text.
        basePost(HttpUrl.getStampRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getRechargeRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getRechargeRecord, params("page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getConsumeRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getConsumeRecord, params("page", page), callback(listener));
    }

    /** Gift records: 0 all the income, 1 received, 2 given by the system. */
    public void getGiftRecord(int type, int page, HttpCodeMsgListener listener) {
        // type 0 is sent as "0", not left out.
        basePost(HttpUrl.getGiftRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * type and page as decimal text.
     */
    public void getExchangeRecord(int type, int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getExchangeRecord, params("type", type, "page", page), callback(listener));
    }

    /**
     * page as decimal text.
     */
    public void getCallCardUseRecord(int page, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getCallCardUseRecord, params("page", page), callback(listener));
    }

    /** The groupings of the own follows: group_name and num each. */
    public void getFollowGroupList(HttpCodeMsgListener listener) {
        // A session-only post.
        basePost(HttpUrl.getFollowGroupList, params(), callback(listener));
    }

    /**
     * groupName goes as group_name.
     */
    public void deleteFollowGroup(String groupName, HttpCodeMsgListener listener) {
        basePost(HttpUrl.deleteFollowGroup, params("group_name", groupName), callback(listener));
    }

    // Live rooms
    public void getLiveOnlineUser(String anchorId, HttpCodeListener listener) {
        // anchor_id only; a JSONException from the listener is swallowed.
        basePost(HttpUrl.getLiveOnlineUser, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * anchor_id only.
     */
    public void getLiveLinkMicUser(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getLiveLinkMicUser, params("anchor_id", anchorId), callback(listener));
    }

    /**
     * anchor_id only.
     */
    public void getHourRankList(String anchorId, HttpCodeListener listener) {
        basePost(HttpUrl.getHourRankList, params("anchor_id", anchorId), callback(listener));
    }

    /** Into the room roomId, or, when that is empty, the room of the anchor anchorId. */
    public void sendLiveRedBag(String roomId, String anchorId, String num, String beans, String content,
                               HttpCodeMsgListener listener) {
        // Both room_id and anchor_id are sent in every case, and an unset one goes as an empty
        // field.
        basePost(HttpUrl.sendLiveRedBag, params("room_id", roomId, "anchor_id", anchorId, "num", num,
                "beans", beans, "content", content), callback(listener));
    }

    /**
     * A single uid field.
     */
    public void getLiveTaskList(String uid, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveTaskList, params("uid", uid), callback(listener));
    }

    /**
     * A single uid field, answered to an HttpCodeListener.
     */
    public void getLiveTaskRank(String uid, HttpCodeListener listener) {
        basePost(HttpUrl.getLiveTaskRank, params("uid", uid), callback(listener));
    }

    /**
     * otherUid goes as other_uid.
     */
    public void getPkTopAudience(String uid, String otherUid, HttpCodeListener listener) {
        basePost(HttpUrl.getPkTopAudience, params("uid", uid, "other_uid", otherUid), callback(listener));
    }

    /**
     * liveLogId goes as live_log_id; price is a String.
     */
    public void editPlayBackInfo(String liveLogId, String title, String price, HttpCodeMsgListener listener) {
        basePost(HttpUrl.editPlayBackInfo, params("live_log_id", liveLogId, "title", title, "price", price),
                callback(listener));
    }

    /** type 1: a blind box, 2: a lucky box. */
    public void getBoxGiftList(String id, int type, HttpCallback callback) {
        // type as decimal text, beside id.
        basePost(HttpUrl.getBoxGiftList, params("id", id, "type", type), callback);
    }

    /**
     * uid and type.
     */
    public void getLiveSealDetail(String uid, String type, HttpCodeMsgListener listener) {
        basePost(HttpUrl.getLiveSealDetail, params("uid", uid, "type", type), callback(listener));
    }
}
