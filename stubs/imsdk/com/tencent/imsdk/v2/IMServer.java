// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served imsdk 5.1.62 lacks calls the
// app makes and loads native code, so a small in-memory IM service replaces it.
// This is the service itself, behind the V2TIM managers: profiles, messages, each user's view of
// the conversations (pin, read, cleared, deleted, draft), groups with members, roles and
// attributes, and pending signalling invitations. Every user of the service is in this process:
// the login user acts, and every registered listener hears what happens. One service lives as long
// as the application object that created it (a new application, as in each Robolectric test,
// starts an empty one). Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class IMServer {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_INVITATION_NOT_FOUND = 8010;
    static final String AV_CHAT_ROOM = "AVChatRoom";

    private static IMServer current;

    static synchronized IMServer get() {
        Object app = currentApplication();
        if (current == null || current.app != app) {
            current = new IMServer(app);
        }
        return current;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static final class Member {
        String userID;
        int role;
        String nameCard = "";
        long joinTime;
    }

    static final class Group {
        String id;
        String type;
        String name = "";
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        String owner;
        long createTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, String> attributes = new HashMap<>();
    }

    static final class ConvState {
        boolean pinned;
        boolean hidden;
        long clearedSeq;
        long readSeq;
        String draft;
        long draftTime;
    }

    static final class Invitation {
        String id;
        String inviter;
        final List<String> invitees = new ArrayList<>();
    }

    final Object app;
    final Handler main = new Handler(Looper.getMainLooper());
    final Random random = new Random();
    String loginUser;
    private long lastSeq;
    private int lastId;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, ConvState>> states = new HashMap<>();
    private final Map<String, Invitation> invitations = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();

    private IMServer(Object app) {
        this.app = app;
    }

    // ---- callbacks, always on the main thread ----

    void post(Runnable r) {
        main.post(r);
    }

    void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static <T> List<T> listOf(T t) {
        List<T> l = new ArrayList<>();
        l.add(t);
        return l;
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- login and profiles ----

    synchronized void login(String userID, String userSig, V2TIMCallback cb) {
        if (empty(userID) || empty(userSig)) {
            fail(cb, ERR_INVALID_PARAMETERS, "userID and userSig are required");
            return;
        }
        loginUser = userID;
        profile(userID);
        ok(cb);
    }

    synchronized void logout(V2TIMCallback cb) {
        loginUser = null;
        ok(cb);
    }

    private V2TIMUserFullInfo profile(String id) {
        V2TIMUserFullInfo p = users.get(id);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = id;
            users.put(id, p);
        }
        return p;
    }

    synchronized void getUsersInfo(List<String> ids, V2TIMValueCallback<List<V2TIMUserFullInfo>> cb) {
        if (loginUser == null || ids == null || ids.isEmpty()) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "no user to look up");
            return;
        }
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        for (String id : ids) {
            if (!empty(id)) out.add(profile(id).copy());
        }
        ok(cb, out);
    }

    synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback cb) {
        if (loginUser == null || info == null) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "nothing to set");
            return;
        }
        V2TIMUserFullInfo p = profile(loginUser);
        if (info.nickSet) p.nickName = info.nickName;
        if (info.faceSet) p.faceUrl = info.faceUrl;
        if (info.signatureSet) p.selfSignature = info.selfSignature;
        ok(cb);
    }

    // ---- messages ----

    String send(V2TIMMessage msg, String receiver, String groupID, boolean onlineUserOnly, V2TIMValueCallback<V2TIMMessage> cb) {
        synchronized (this) {
            if (loginUser == null) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (msg == null || msg.sender != null || empty(receiver) == empty(groupID)) {
                fail(cb, ERR_INVALID_PARAMETERS, "a new message goes to one user or one group");
                return null;
            }
            Group g = empty(groupID) ? null : groups.get(groupID);
            if (!empty(groupID) && g == null) {
                fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
                return null;
            }
            if (g != null && !g.members.containsKey(loginUser)) {
                fail(cb, ERR_NO_PERMISSION, "not a member of the group");
                return null;
            }
            String convId = g != null ? "group_" + groupID : "c2c_" + receiver;
            boolean existed = conversation(loginUser, convId, false) != null;
            msg.msgID = "msg-" + (++lastId);
            msg.seq = ++lastSeq;
            msg.random = random.nextInt() & 0xffffffffL;
            msg.timestamp = now();
            msg.sender = loginUser;
            msg.receiver = g != null ? null : receiver;
            msg.groupID = g != null ? groupID : null;
            V2TIMUserFullInfo p = profile(loginUser);
            msg.nickName = p.nickName;
            msg.faceUrl = p.faceUrl;
            msg.nameCard = g != null ? g.members.get(loginUser).nameCard : "";
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            ok(cb, msg);
            if (!onlineUserOnly) {
                messages.add(msg);
                notifyConversation(convId, existed);
            }
        }
        // Every registered listener gets the message, including the sender's own. The real SDK
        // does not report a message that the login user sent from this device through
        // onRecvNewMessage.
        post(() -> deliver(msg));
        return msg.msgID;
    }

    private void deliver(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
        if (simpleListeners.isEmpty()) return;
        boolean text = msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        if (!text && msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (msg.groupID == null) {
                V2TIMUserInfo u = new V2TIMUserInfo();
                u.userID = msg.sender;
                u.nickName = msg.nickName;
                u.faceUrl = msg.faceUrl;
                if (text) l.onRecvC2CTextMessage(msg.msgID, u, msg.textElem.text);
                else l.onRecvC2CCustomMessage(msg.msgID, u, msg.customElem.data);
            } else {
                V2TIMGroupMemberInfo u = new V2TIMGroupMemberInfo();
                u.userID = msg.sender;
                u.nickName = msg.nickName;
                u.faceUrl = msg.faceUrl;
                u.nameCard = msg.nameCard;
                if (text) l.onRecvGroupTextMessage(msg.msgID, msg.groupID, u, msg.textElem.text);
                else l.onRecvGroupCustomMessage(msg.msgID, msg.groupID, u, msg.customElem.data);
            }
        }
    }

    /**
     * No age limit is checked, so a message of any age can be revoked. The real service by default
     * refuses to revoke a message sent more than two minutes earlier.
     */
    synchronized void revoke(V2TIMMessage msg, V2TIMCallback cb) {
        if (loginUser == null || msg == null || !messages.contains(msg)) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "no such message");
            return;
        }
        if (!loginUser.equals(msg.sender)) {
            fail(cb, ERR_NO_PERMISSION, "only the sender can revoke a message");
            return;
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        ok(cb);
        String id = msg.msgID;
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvMessageRevoked(id);
        });
        notifyConversation(convIdOf(msg, loginUser), true);
    }

    private static String convIdOf(V2TIMMessage m, String user) {
        if (m.groupID != null) return "group_" + m.groupID;
        return "c2c_" + (user.equals(m.sender) ? m.receiver : m.sender);
    }

    /** The messages of a conversation of user, oldest first, less those cleared or deleted. */
    private List<V2TIMMessage> messagesOf(String user, String convId) {
        ConvState st = state(user, convId);
        List<V2TIMMessage> out = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            boolean inConv = m.groupID != null ? convId.equals("group_" + m.groupID)
                    : (user.equals(m.sender) || user.equals(m.receiver)) && convId.equals(convIdOf(m, user));
            if (inConv && m.seq > st.clearedSeq) out.add(m);
        }
        return out;
    }

    synchronized void history(String convId, int count, V2TIMMessage last, V2TIMValueCallback<List<V2TIMMessage>> cb) {
        if (loginUser == null || count <= 0) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "nothing to load");
            return;
        }
        List<V2TIMMessage> all = messagesOf(loginUser, convId);
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            if (last == null || all.get(i).seq < last.seq) out.add(all.get(i));
        }
        ok(cb, out);
    }

    // ---- conversations (always those of the login user) ----

    private ConvState state(String user, String convId) {
        Map<String, ConvState> m = states.get(user);
        if (m == null) states.put(user, m = new HashMap<>());
        ConvState st = m.get(convId);
        if (st == null) m.put(convId, st = new ConvState());
        return st;
    }

    /** The conversation as user sees it; null when it is not in the list (unless evenIfEmpty). */
    private V2TIMConversation conversation(String user, String convId, boolean evenIfEmpty) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = convId;
        if (convId != null && convId.startsWith("c2c_") && convId.length() > 4) {
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = convId.substring(4);
            V2TIMUserFullInfo p = users.get(c.userID);
            c.showName = p != null && !p.nickName.isEmpty() ? p.nickName : c.userID;
            c.faceUrl = p != null ? p.faceUrl : "";
        } else if (convId != null && convId.startsWith("group_") && groups.containsKey(convId.substring(6))) {
            Group g = groups.get(convId.substring(6));
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = g.id;
            c.groupType = g.type;
            c.showName = g.name.isEmpty() ? g.id : g.name;
            c.faceUrl = g.faceUrl;
        } else {
            return null;
        }
        ConvState st = state(user, convId);
        List<V2TIMMessage> list = messagesOf(user, convId);
        if (!evenIfEmpty) {
            if (c.type == V2TIMConversation.V2TIM_C2C && list.isEmpty()) return null;
            if (c.type == V2TIMConversation.V2TIM_GROUP) {
                Group g = groups.get(c.groupID);
                if (!g.members.containsKey(user) || AV_CHAT_ROOM.equals(g.type) || (st.hidden && list.isEmpty())) {
                    return null;
                }
            }
        }
        for (V2TIMMessage m : list) {
            if (m.seq > st.readSeq && !user.equals(m.sender) && m.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                c.unreadCount++;
            }
        }
        c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
        c.orderKey = c.lastMessage != null ? c.lastMessage.seq : 0;
        c.pinned = st.pinned;
        c.draftText = st.draft;
        c.draftTimestamp = st.draftTime;
        return c;
    }

    private List<V2TIMConversation> conversations(String user) {
        Set<String> ids = new LinkedHashSet<>();
        for (V2TIMMessage m : messages) {
            if (m.groupID == null && (user.equals(m.sender) || user.equals(m.receiver))) ids.add(convIdOf(m, user));
        }
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) ids.add("group_" + g.id);
        }
        List<V2TIMConversation> out = new ArrayList<>();
        for (String id : ids) {
            V2TIMConversation c = conversation(user, id, false);
            if (c != null) out.add(c);
        }
        Collections.sort(out, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return out;
    }

    private long totalUnread(String user) {
        long n = 0;
        for (V2TIMConversation c : conversations(user)) n += c.unreadCount;
        return n;
    }

    /** Tells the conversation listeners how a conversation of the login user changed. */
    private void notifyConversation(String convId, boolean existed) {
        if (loginUser == null || conversationListeners.isEmpty()) return;
        V2TIMConversation c = conversation(loginUser, convId, false);
        long total = totalUnread(loginUser);
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (c != null && existed) l.onConversationChanged(listOf(c));
                else if (c != null) l.onNewConversation(listOf(c));
                else if (existed) l.onConversationDeleted(listOf(convId));
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    private boolean checkConversation(String convId, V2TIMCallback cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        if (convId == null || !(convId.startsWith("c2c_") || convId.startsWith("group_"))) {
            fail(cb, ERR_INVALID_PARAMETERS, "no such conversation");
            return false;
        }
        return true;
    }

    synchronized void conversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = conversations(loginUser);
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMConversationResult r = new V2TIMConversationResult();
        r.conversationList = new ArrayList<>(all.subList(from, to));
        r.nextSeq = to;
        r.finished = to >= all.size();
        ok(cb, r);
    }

    synchronized void getConversation(String convId, V2TIMValueCallback<V2TIMConversation> cb) {
        V2TIMConversation c = loginUser == null ? null : conversation(loginUser, convId, true);
        if (c == null) fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "no such conversation");
        else ok(cb, c);
    }

    synchronized void totalUnread(V2TIMValueCallback<Long> cb) {
        if (loginUser == null) fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        else ok(cb, totalUnread(loginUser));
    }

    synchronized void markRead(String convId, V2TIMCallback cb) {
        if (!checkConversation(convId, cb)) return;
        boolean existed = conversation(loginUser, convId, false) != null;
        state(loginUser, convId).readSeq = lastSeq;
        ok(cb);
        notifyConversation(convId, existed);
    }

    synchronized void markAllRead(V2TIMCallback cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMConversation c : conversations(loginUser)) {
            state(loginUser, c.conversationID).readSeq = lastSeq;
            notifyConversation(c.conversationID, true);
        }
        ok(cb);
    }

    /** Clears the history; deleting also takes the conversation off the list until a new message. */
    synchronized void clear(String convId, boolean delete, V2TIMCallback cb) {
        if (!checkConversation(convId, cb)) return;
        boolean existed = conversation(loginUser, convId, false) != null;
        ConvState st = state(loginUser, convId);
        st.clearedSeq = lastSeq;
        if (delete) {
            st.hidden = true;
            st.pinned = false;
            st.draft = null;
        }
        ok(cb);
        notifyConversation(convId, existed);
    }

    synchronized void pin(String convId, boolean pinned, V2TIMCallback cb) {
        if (!checkConversation(convId, cb)) return;
        boolean existed = conversation(loginUser, convId, false) != null;
        state(loginUser, convId).pinned = pinned;
        ok(cb);
        notifyConversation(convId, existed);
    }

    synchronized void draft(String convId, String text, V2TIMCallback cb) {
        if (!checkConversation(convId, cb)) return;
        boolean existed = conversation(loginUser, convId, false) != null;
        ConvState st = state(loginUser, convId);
        st.draft = empty(text) ? null : text;
        st.draftTime = empty(text) ? 0 : now();
        ok(cb);
        notifyConversation(convId, existed);
    }

    // ---- groups ----

    private V2TIMGroupMemberFullInfo memberInfo(Member m) {
        V2TIMGroupMemberFullInfo i = new V2TIMGroupMemberFullInfo();
        V2TIMUserFullInfo p = profile(m.userID);
        i.userID = m.userID;
        i.nickName = p.nickName;
        i.faceUrl = p.faceUrl;
        i.nameCard = m.nameCard;
        i.role = m.role;
        i.joinTime = m.joinTime;
        return i;
    }

    private V2TIMGroupMemberInfo self() {
        Member m = new Member();
        m.userID = loginUser;
        return memberInfo(m);
    }

    /** The group, or null after reporting the error: not logged in, no such group, or (member) not in it. */
    private Group group(String groupID, boolean member, Object cb) {
        int code = 0;
        Group g = groups.get(groupID);
        if (loginUser == null) code = ERR_NOT_LOGGED_IN;
        else if (g == null) code = ERR_GROUP_NOT_FOUND;
        else if (member && !g.members.containsKey(loginUser)) code = ERR_NO_PERMISSION;
        if (code == 0) return g;
        if (cb instanceof V2TIMCallback) fail((V2TIMCallback) cb, code, "group not available");
        else fail((V2TIMValueCallback<?>) cb, code, "group not available");
        return null;
    }

    synchronized void createGroup(String type, String groupID, String name, V2TIMValueCallback<String> cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Without a given ID, the group is named from the counter that message and invitation IDs
        // also use, e.g. "@TGS#7" when six IDs came before. On the real service the server
        // generates the "@TGS#" ID.
        String id = empty(groupID) ? "@TGS#" + (++lastId) : groupID;
        if (groups.containsKey(id)) {
            fail(cb, ERR_GROUP_ID_IN_USE, "the group ID is in use");
            return;
        }
        Group g = new Group();
        g.id = id;
        g.type = empty(type) ? "Work" : type;
        g.name = name == null ? "" : name;
        g.owner = loginUser;
        g.createTime = now();
        Member owner = new Member();
        owner.userID = loginUser;
        owner.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER;
        owner.joinTime = g.createTime;
        g.members.put(loginUser, owner);
        groups.put(id, g);
        ok(cb, id);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupCreated(id);
        });
        notifyConversation("group_" + id, false);
    }

    synchronized void joinGroup(String groupID, V2TIMCallback cb) {
        Group g = group(groupID, false, cb);
        if (g == null) return;
        // The user joins any group at once, whatever its type. The real service can refuse an
        // active join or ask for approval, depending on the group's type and settings.
        if (!g.members.containsKey(loginUser)) {
            Member m = new Member();
            m.userID = loginUser;
            m.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            m.joinTime = now();
            g.members.put(loginUser, m);
            List<V2TIMGroupMemberInfo> entered = listOf(memberInfo(m));
            post(() -> {
                for (V2TIMGroupListener l : groupListeners) l.onMemberEnter(groupID, entered);
            });
            notifyConversation("group_" + groupID, false);
        }
        ok(cb);
    }

    synchronized void quitGroup(String groupID, V2TIMCallback cb) {
        Group g = group(groupID, true, cb);
        if (g == null) return;
        if (loginUser.equals(g.owner)) {
            fail(cb, ERR_OWNER_CANNOT_QUIT, "the owner cannot quit; dismiss the group instead");
            return;
        }
        V2TIMGroupMemberInfo left = memberInfo(g.members.remove(loginUser));
        ok(cb);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onMemberLeave(groupID, left);
        });
        notifyConversation("group_" + groupID, true);
    }

    synchronized void dismissGroup(String groupID, V2TIMCallback cb) {
        Group g = group(groupID, true, cb);
        if (g == null) return;
        if (!loginUser.equals(g.owner)) {
            fail(cb, ERR_NO_PERMISSION, "only the owner can dismiss the group");
            return;
        }
        boolean existed = conversation(loginUser, "group_" + groupID, false) != null;
        groups.remove(groupID);
        V2TIMGroupMemberInfo op = self();
        ok(cb);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(groupID, op);
        });
        notifyConversation("group_" + groupID, existed);
    }

    synchronized void groupsInfo(List<String> ids, V2TIMValueCallback<List<V2TIMGroupInfoResult>> cb) {
        if (loginUser == null || ids == null) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "no group to look up");
            return;
        }
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        for (String id : ids) {
            V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
            Group g = groups.get(id);
            if (g == null) {
                r.resultCode = ERR_GROUP_NOT_FOUND;
                r.resultMessage = "group not found";
            } else {
                V2TIMGroupInfo i = new V2TIMGroupInfo();
                i.groupID = g.id;
                i.groupType = g.type;
                i.groupName = g.name;
                i.introduction = g.introduction;
                i.notification = g.notification;
                i.faceUrl = g.faceUrl;
                i.owner = g.owner;
                i.createTime = g.createTime;
                i.memberCount = g.members.size();
                Member me = g.members.get(loginUser);
                i.role = me != null ? me.role : 0;
                r.groupInfo = i;
            }
            out.add(r);
        }
        ok(cb, out);
    }

    private boolean manager(Group g) {
        Member m = g.members.get(loginUser);
        return m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER
                || m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    synchronized void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback cb) {
        Group g = info == null ? null : group(info.groupID, true, cb);
        if (g == null) {
            if (info == null) fail(cb, ERR_INVALID_PARAMETERS, "no group info");
            return;
        }
        if (!manager(g)) {
            fail(cb, ERR_NO_PERMISSION, "only the owner or an admin can change the group");
            return;
        }
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        if ((info.modified & V2TIMGroupInfo.NAME) != 0) {
            g.name = info.groupName == null ? "" : info.groupName;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME, g.name));
        }
        if ((info.modified & V2TIMGroupInfo.INTRODUCTION) != 0) {
            g.introduction = info.introduction == null ? "" : info.introduction;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION, g.introduction));
        }
        if ((info.modified & V2TIMGroupInfo.NOTIFICATION) != 0) {
            g.notification = info.notification == null ? "" : info.notification;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION, g.notification));
        }
        if ((info.modified & V2TIMGroupInfo.FACE) != 0) {
            g.faceUrl = info.faceUrl == null ? "" : info.faceUrl;
            changes.add(new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL, g.faceUrl));
        }
        ok(cb);
        String id = g.id;
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupInfoChanged(id, changes);
        });
        notifyConversation("group_" + id, conversation(loginUser, "group_" + id, false) != null);
    }

    synchronized void membersInfo(String groupID, List<String> ids, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> cb) {
        Group g = group(groupID, false, cb);
        if (g == null) return;
        List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                Member m = g.members.get(id);
                if (m != null) out.add(memberInfo(m));
            }
        }
        if (out.isEmpty()) fail(cb, ERR_NO_PERMISSION, "not members of the group");
        else ok(cb, out);
    }

    /** filter: 0 all, else a mask of 1 owner, 2 admins, 4 common members; pages of 100. */
    synchronized void memberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> cb) {
        Group g = group(groupID, false, cb);
        if (g == null) return;
        List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
        for (Member m : g.members.values()) {
            int kind = m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER ? 1
                    : m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? 2 : 4;
            if (filter == 0 || (filter & kind) != 0) all.add(memberInfo(m));
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + 100, all.size());
        V2TIMGroupMemberInfoResult r = new V2TIMGroupMemberInfoResult();
        r.memberInfoList = new ArrayList<>(all.subList(from, to));
        r.nextSeq = to >= all.size() ? 0 : to;
        ok(cb, r);
    }

    synchronized void setMemberRole(String groupID, String userID, int role, V2TIMCallback cb) {
        Group g = group(groupID, true, cb);
        if (g == null) return;
        Member m = g.members.get(userID);
        boolean valid = role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
                || role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
        if (m == null || !valid || userID.equals(g.owner)) {
            fail(cb, ERR_INVALID_PARAMETERS, "only a member's role can be set, to member or admin");
            return;
        }
        if (!loginUser.equals(g.owner)) {
            fail(cb, ERR_NO_PERMISSION, "only the owner can set roles");
            return;
        }
        m.role = role;
        V2TIMGroupMemberInfo op = self();
        List<V2TIMGroupMemberInfo> changed = listOf(memberInfo(m));
        ok(cb);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) {
                if (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) l.onGrantAdministrator(groupID, op, changed);
                else l.onRevokeAdministrator(groupID, op, changed);
            }
        });
    }

    synchronized void setAttributes(String groupID, Map<String, String> attributes, V2TIMCallback cb) {
        Group g = group(groupID, true, cb);
        if (g == null) return;
        if (attributes != null) g.attributes.putAll(attributes);
        Map<String, String> all = new HashMap<>(g.attributes);
        ok(cb);
        post(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupAttributeChanged(groupID, all);
        });
    }

    synchronized void getAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> cb) {
        Group g = group(groupID, true, cb);
        if (g == null) return;
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : g.attributes.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) out.put(e.getKey(), e.getValue());
        }
        ok(cb, out);
    }

    // ---- signalling ----

    synchronized String invite(String invitee, String data, int timeout, V2TIMCallback cb) {
        if (loginUser == null || empty(invitee)) {
            fail(cb, loginUser == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS, "no one to invite");
            return null;
        }
        Invitation inv = new Invitation();
        inv.id = "invite-" + (++lastId);
        inv.inviter = loginUser;
        inv.invitees.add(invitee);
        invitations.put(inv.id, inv);
        ok(cb);
        List<String> invitees = new ArrayList<>(inv.invitees);
        post(() -> {
            for (V2TIMSignalingListener l : signalingListeners) l.onReceiveNewInvitation(inv.id, inv.inviter, "", invitees, data);
        });
        if (timeout > 0) {
            main.postDelayed(() -> {
                synchronized (this) {
                    if (invitations.remove(inv.id) == null) return;
                }
                for (V2TIMSignalingListener l : signalingListeners) l.onInvitationTimeout(inv.id, new ArrayList<>(inv.invitees));
            }, timeout * 1000L);
        }
        return inv.id;
    }

    synchronized void cancel(String inviteID, String data, V2TIMCallback cb) {
        Invitation inv = inviteID == null ? null : invitations.get(inviteID);
        if (inv == null || loginUser == null || !loginUser.equals(inv.inviter)) {
            fail(cb, inv == null ? ERR_INVITATION_NOT_FOUND : ERR_NO_PERMISSION, "no invitation of yours to cancel");
            return;
        }
        invitations.remove(inviteID);
        ok(cb);
        post(() -> {
            for (V2TIMSignalingListener l : signalingListeners) l.onInvitationCancelled(inviteID, inv.inviter, data);
        });
    }

    /** The login user, an invitee, accepts or rejects. */
    synchronized void answer(String inviteID, String data, boolean accept, V2TIMCallback cb) {
        Invitation inv = inviteID == null ? null : invitations.get(inviteID);
        if (inv == null || loginUser == null || !inv.invitees.contains(loginUser)) {
            fail(cb, inv == null ? ERR_INVITATION_NOT_FOUND : ERR_NO_PERMISSION, "no invitation to you to answer");
            return;
        }
        String invitee = loginUser;
        inv.invitees.remove(invitee);
        if (inv.invitees.isEmpty()) invitations.remove(inviteID);
        ok(cb);
        post(() -> {
            for (V2TIMSignalingListener l : signalingListeners) {
                if (accept) l.onInviteeAccepted(inviteID, invitee, data);
                else l.onInviteeRejected(inviteID, invitee, data);
            }
        });
    }
}
