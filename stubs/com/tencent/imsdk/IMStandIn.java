// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): the in-process IM behind TIMManager, TIMConversation,
// TIMFriendshipManager, TIMGroupManager and V2TIMManager. It keeps, in memory, per user id: the profile,
// the conversations with their messages, read marks and drafts, the friends, friend groups and black list,
// the friend requests waiting for his answer and the messages that came while the user was logged out; and
// the groups with their profiles and members. What one call stores, another reads. Callbacks and listeners
// run on the main thread, after the call returns, as the SDK's do.
// The public static methods at the end are the server side (what the app's backend does through the IM's
// REST API: set profiles, import friends, create groups, send as a user or as the public account); the
// friends that the app's calls add or delete are told to the backend, as the IM's third-party callbacks do.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.conversation.ProgressInfo;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.friendship.TIMDelFriendType;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.friendship.TIMFriendshipListener;
import com.tencent.imsdk.friendship.TIMPendencyType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMStandIn {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMS = 6017;
    static final int ERR_FILE = 6008;
    static final int ERR_IN_BLACKLIST = 20007;
    static final int RESULT_NOT_IN_LIST = 31704;
    static final int RESULT_PENDING = 30539;

    private static final Object LOCK = new Object();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Set<String>> groupMembers = new HashMap<>();
    private static final Map<String, String[]> groupProfiles = new HashMap<>(); // name, owner, notification, face
    private static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static String loginUser;
    private static long lastId = System.currentTimeMillis();
    private static java.util.function.BiConsumer<String, String[]> backend;

    private IMStandIn() {
    }

    private static final class Account {
        final TIMUserProfile profile;
        final LinkedHashMap<String, Conv> convs = new LinkedHashMap<>();
        final LinkedHashSet<String> friends = new LinkedHashSet<>();
        final LinkedHashSet<String> blackList = new LinkedHashSet<>();
        final Map<String, Set<String>> friendGroups = new LinkedHashMap<>();
        final List<TIMMessage> unreceived = new ArrayList<>();
        final LinkedHashMap<String, String> requests = new LinkedHashMap<>(); // who asked, with which words

        Account(String id) {
            profile = new TIMUserProfile(id);
        }
    }

    private static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        boolean listed;
        TIMMessageDraft draft;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }

        long lastTime() {
            return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).time;
        }
    }

    // ---- helpers ----

    static long nextId() {
        synchronized (LOCK) {
            return ++lastId;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(TIMCallBack cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void fail(TIMValueCallBack<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void ok(TIMCallBack cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void ok(TIMValueCallBack<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    private static Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    private static Conv conv(String owner, TIMConversationType type, String peer, boolean create) {
        if (owner == null || peer == null) return null;
        Account a = create ? account(owner) : accounts.get(owner);
        if (a == null) return null;
        Conv c = a.convs.get(key(type, peer));
        if (c == null && create) {
            c = new Conv(type, peer);
            a.convs.put(key(type, peer), c);
        }
        return c;
    }

    /** True when owner is the logged-in user (a handle got by another user, or before login, can't act). */
    private static boolean active(String owner) {
        synchronized (LOCK) {
            return owner != null && owner.equals(loginUser);
        }
    }

    private static void dispatch(List<TIMMessage> msgs) {
        if (msgs.isEmpty()) return;
        List<TIMMessage> batch = Collections.unmodifiableList(msgs);
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(batch)) break;
        }
    }

    /** Copies a stored file to path, as a download from the IM's file store. */
    static void download(String source, String path, TIMValueCallBack<ProgressInfo> progressCb, TIMCallBack cb) {
        File from = source == null ? null : new File(source);
        if (from == null || !from.isFile() || path == null) {
            fail(progressCb, ERR_FILE, "file not found");
            fail(cb, ERR_FILE, "file not found");
            return;
        }
        try {
            File to = new File(path);
            if (!from.getCanonicalPath().equals(to.getCanonicalPath())) {
                File dir = to.getParentFile();
                if (dir != null) dir.mkdirs();
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            fail(progressCb, ERR_FILE, String.valueOf(e.getMessage()));
            fail(cb, ERR_FILE, String.valueOf(e.getMessage()));
            return;
        }
        long size = from.length();
        ok(progressCb, new ProgressInfo(size, size));
        ok(cb);
    }

    // ---- login ----

    static void login(String identifier, String userSig, TIMCallBack cb) {
        // Any non-empty userSig is accepted here, whereas the IM server checks that the signature
        // is valid for the identifier and refuses the login otherwise.
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(cb, ERR_INVALID_PARAMS, "identifier or userSig is empty");
            return;
        }
        final List<TIMMessage> pending;
        synchronized (LOCK) {
            loginUser = identifier;
            Account a = account(identifier);
            pending = new ArrayList<>(a.unreceived);
            a.unreceived.clear();
        }
        post(() -> {
            if (cb != null) cb.onSuccess();
            dispatch(pending);
        });
    }

    static void logout(TIMCallBack cb) {
        synchronized (LOCK) {
            loginUser = null;
        }
        ok(cb);
    }

    static String loginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    static void addListener(TIMMessageListener l) {
        if (l != null) listeners.add(l);
    }

    static void removeListener(TIMMessageListener l) {
        listeners.remove(l);
    }

    // ---- messages ----

    static void send(String owner, TIMConversationType type, String peer, TIMMessage msg,
                     TIMValueCallBack<TIMMessage> cb, boolean online) {
        if (!active(owner)) {
            if (msg != null) msg.status = TIMMessageStatus.SendFail;
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg == null || msg.elems.isEmpty() || peer == null || peer.isEmpty()
                || (type != TIMConversationType.C2C && type != TIMConversationType.Group)) {
            if (msg != null) msg.status = TIMMessageStatus.SendFail;
            fail(cb, ERR_INVALID_PARAMS, "invalid message or conversation");
            return;
        }
        synchronized (LOCK) {
            msg.sender = owner;
            msg.self = true;
            msg.time = System.currentTimeMillis() / 1000;
            msg.status = TIMMessageStatus.Sending;
            msg.owner = owner;
            msg.convType = type;
            msg.peer = peer;
        }
        post(() -> {
            List<TIMMessage> now = new ArrayList<>();
            boolean sent;
            synchronized (LOCK) {
                sent = deliver(owner, type, peer, msg, online, now);
            }
            if (!sent) {
                if (cb != null) cb.onError(ERR_IN_BLACKLIST, "the receiver has put the sender on his black list");
                return;
            }
            if (cb != null) cb.onSuccess(msg);
            dispatch(now);
        });
    }

    /** Stores msg for its sender and receivers (under LOCK); received copies for the logged-in user go to now. */
    private static boolean deliver(String from, TIMConversationType type, String peer, TIMMessage msg,
                                   boolean online, List<TIMMessage> now) {
        List<String> receivers = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            if (!peer.equals(from)) {
                if (account(peer).blackList.contains(from)) {
                    msg.status = TIMMessageStatus.SendFail;
                    return false;
                }
                receivers.add(peer);
            }
        } else {
            Set<String> members = groupMembers.get(peer);
            if (members == null) {
                members = new LinkedHashSet<>();
                groupMembers.put(peer, members);
            }
            // The sender is made a member of the group by sending to it, so a send to any group id
            // succeeds here, whereas the IM refuses a group message from a user who is not a
            // member of that group.
            members.add(from);
            for (String m : members) if (!m.equals(from)) receivers.add(m);
        }
        msg.status = TIMMessageStatus.SendSucc;
        if (!online) {
            String id = String.valueOf(msg.uniqueId);
            for (TIMElem e : msg.elems) {
                if (e instanceof TIMImageElem) ((TIMImageElem) e).upload(id);
                else if (e instanceof TIMSoundElem) ((TIMSoundElem) e).upload(id);
                else if (e instanceof TIMVideoElem) ((TIMVideoElem) e).upload(id);
            }
            msg.read = true;
            Conv c = conv(from, type, peer, true);
            c.msgs.add(msg);
            c.listed = true;
        }
        for (String r : receivers) {
            TIMMessage copy = msg.copyFor(r, type, type == TIMConversationType.C2C ? from : peer);
            if (!online) {
                Conv c = conv(r, type, copy.peer, true);
                c.msgs.add(copy);
                c.listed = true;
            }
            if (r.equals(loginUser)) now.add(copy);
            else if (!online) account(r).unreceived.add(copy);
        }
        return true;
    }

    static void getMessages(String owner, TIMConversationType type, String peer, int count, TIMMessage last,
                            TIMValueCallBack<List<TIMMessage>> cb) {
        if (!active(owner)) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMMessage> result = new ArrayList<>();
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, false);
            if (c != null) {
                int end = c.msgs.size();
                if (last != null) {
                    for (int i = 0; i < c.msgs.size(); i++) {
                        if (c.msgs.get(i).uniqueId == last.uniqueId) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(c.msgs.get(i));
            }
        }
        ok(cb, result);
    }

    static TIMMessage lastMessage(String owner, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, false);
            return c == null || c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        }
    }

    static long unreadCount(String owner, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, false);
            long n = 0;
            if (c != null) for (TIMMessage m : c.msgs) if (!m.read) n++;
            return n;
        }
    }

    static void markRead(String owner, TIMConversationType type, String peer, TIMMessage last, TIMCallBack cb) {
        if (!active(owner)) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, false);
            if (c != null) {
                int end = c.msgs.size() - 1;
                if (last != null) {
                    end = -1;
                    for (int i = 0; i < c.msgs.size(); i++) if (c.msgs.get(i).uniqueId == last.uniqueId) end = i;
                }
                for (int i = 0; i <= end; i++) c.msgs.get(i).read = true;
            }
        }
        ok(cb);
    }

    static void removeMessage(TIMMessage msg) {
        synchronized (LOCK) {
            Conv c = conv(msg.owner, msg.convType, msg.peer, false);
            if (c != null) c.msgs.remove(msg);
        }
    }

    static TIMMessageDraft draft(String owner, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, false);
            return c == null ? null : c.draft;
        }
    }

    static void setDraft(String owner, TIMConversationType type, String peer, TIMMessageDraft draft) {
        synchronized (LOCK) {
            Conv c = conv(owner, type, peer, draft != null);
            if (c != null) c.draft = draft;
        }
    }

    // ---- conversations ----

    static List<TIMConversation> conversationList() {
        List<TIMConversation> list = new ArrayList<>();
        synchronized (LOCK) {
            if (loginUser == null) return list;
            List<Conv> convs = new ArrayList<>();
            for (Conv c : account(loginUser).convs.values()) if (c.listed) convs.add(c);
            Collections.sort(convs, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
            for (Conv c : convs) list.add(new TIMConversation(loginUser, c.type, c.peer));
        }
        return list;
    }

    static boolean deleteConversation(TIMConversationType type, String peer, boolean withMessages) {
        synchronized (LOCK) {
            Conv c = conv(loginUser, type, peer, false);
            if (c == null) return false;
            if (withMessages) {
                accounts.get(loginUser).convs.remove(key(type, peer));
            } else {
                c.listed = false;
                for (TIMMessage m : c.msgs) m.read = true;
            }
            return true;
        }
    }

    // ---- profiles and friends ----

    static TIMUserProfile profileOf(String id) {
        synchronized (LOCK) {
            return account(id).profile.copy();
        }
    }

    static void selfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ok(cb, profileOf(me));
    }

    static void usersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (loginUser() == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (users == null) {
            fail(cb, ERR_INVALID_PARAMS, "no users");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String u : users) if (u != null && !u.isEmpty()) result.add(profileOf(u));
        ok(cb, result);
    }

    static void friendList(boolean black, TIMValueCallBack<List<TIMFriend>> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriend> result = new ArrayList<>();
        synchronized (LOCK) {
            Account a = account(me);
            for (String id : black ? a.blackList : a.friends) result.add(new TIMFriend(account(id).profile.copy()));
        }
        ok(cb, result);
    }

    static void changeBlackList(List<String> users, boolean add, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        synchronized (LOCK) {
            Account a = account(me);
            for (String u : users) {
                boolean done = add ? a.blackList.add(u) || a.blackList.contains(u) : a.blackList.remove(u);
                result.add(new TIMFriendResult(u, done ? 0 : RESULT_NOT_IN_LIST));
            }
        }
        ok(cb, result);
    }

    static void createFriendGroup(List<String> names, List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        synchronized (LOCK) {
            Account a = account(me);
            for (String name : names) {
                Set<String> g = a.friendGroups.get(name);
                if (g == null) {
                    g = new LinkedHashSet<>();
                    a.friendGroups.put(name, g);
                }
                for (String u : users) if (a.friends.contains(u)) g.add(u);
            }
            for (String u : users) result.add(new TIMFriendResult(u, a.friends.contains(u) ? 0 : RESULT_NOT_IN_LIST));
        }
        ok(cb, result);
    }

    /** Changes the logged-in user's profile: each non-null value replaces the stored one. */
    public static void modifySelfProfile(String nickName, String faceUrl, Integer role, TIMCallBack cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (LOCK) {
            TIMUserProfile p = account(me).profile;
            if (nickName != null) p.nickName = nickName;
            if (faceUrl != null) p.faceUrl = faceUrl;
            if (role != null) p.role = role;
        }
        ok(cb);
    }

    /** Sets the logged-in user's allow type (a TIMFriendAllowType value; null keeps it). */
    static void setAllowType(String allowType, TIMCallBack cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (LOCK) {
            if (allowType != null) account(me).profile.allowType = allowType;
        }
        ok(cb);
    }

    // ---- friend requests (the friendship listener of TIMManager's user config hears the logged-in user's changes) ----

    private static void tellFriendship(java.util.function.Consumer<TIMFriendshipListener> event) {
        post(() -> {
            TIMFriendshipListener l = TIMManager.getInstance().getUserConfig().getFriendshipListener();
            if (l != null) event.accept(l);
        });
    }

    private static void befriend(String a, String b) {
        if (account(a).friends.add(b)) tellBackend("Sns.CallbackFriendAdd", a, b);
        if (account(b).friends.add(a)) tellBackend("Sns.CallbackFriendAdd", b, a);
        account(a).requests.remove(b);
        account(b).requests.remove(a);
    }

    static void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        String me = loginUser();
        String to = request.getIdentifier();
        if (me == null || to == null || to.isEmpty() || to.equals(me)) {
            fail(cb, me == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMS, "not logged in or no such user");
            return;
        }
        boolean now;
        synchronized (LOCK) {
            Account peer = account(to);
            // Here any allow type other than AllowType_Type_AllowAny queues a request, and the
            // peer's black list is not checked, whereas the IM refuses the request outright when
            // the peer's allow type is AllowType_Type_DenyAny or the peer has put the sender on
            // his black list.
            now = "AllowType_Type_AllowAny".equals(peer.profile.allowType) || peer.friends.contains(me);
            if (now) befriend(me, to);
            else peer.requests.put(me, request.getAddWording());
        }
        if (now) tellFriendship(l -> l.onAddFriends(Collections.singletonList(to)));
        ok(cb, new TIMFriendResult(to, now ? 0 : RESULT_PENDING));
    }

    static void deleteFriends(List<String> users, int type, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriendResult> result = new ArrayList<>();
        List<String> gone = new ArrayList<>();
        synchronized (LOCK) {
            for (String u : users) {
                boolean had = account(me).friends.remove(u);
                if (had) tellBackend("Sns.CallbackFriendDelete", me, u);
                if (type == TIMDelFriendType.TIM_FRIEND_DEL_BOTH && account(u).friends.remove(me)) tellBackend("Sns.CallbackFriendDelete", u, me);
                result.add(new TIMFriendResult(u, had ? 0 : RESULT_NOT_IN_LIST));
                if (had) gone.add(u);
            }
        }
        if (!gone.isEmpty()) tellFriendship(l -> l.onDelFriends(gone));
        ok(cb, result);
    }

    static void pendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriendPendencyItem> items = new ArrayList<>();
        synchronized (LOCK) {
            // Only incoming requests are listed here, newest first, and only the first page can be
            // read. A request for the requests the user sent (TIM_PENDENCY_SEND_OUT) gives an
            // empty list, whereas the IM lists them.
            if (request.getTimPendencyGetType() == TIMPendencyType.TIM_PENDENCY_COME_IN) {
                for (Map.Entry<String, String> r : account(me).requests.entrySet()) items.add(0, new TIMFriendPendencyItem(r.getKey(), r.getValue()));
            }
        }
        long max = request.getNumPerPage() > 0 ? request.getNumPerPage() : items.size();
        ok(cb, new TIMFriendPendencyResponse(new ArrayList<>(items.subList(0, (int) Math.min(max, items.size())))));
    }

    static void respond(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        String me = loginUser();
        String from = response.getIdentifier();
        // Any answer other than a rejection makes the two friends of each other here. In the IM a
        // plain TIM_FRIEND_RESPONSE_AGREE adds only one side, and making them friends of each
        // other takes TIM_FRIEND_RESPONSE_AGREE_AND_ADD.
        boolean agree = response.getResponseType() != TIMFriendResponse.TIM_FRIEND_RESPONSE_REJECT;
        boolean asked;
        synchronized (LOCK) {
            asked = me != null && account(me).requests.remove(from) != null;
            if (asked && agree) befriend(me, from);
        }
        if (!asked) {
            fail(cb, me == null ? ERR_NOT_LOGGED_IN : ERR_INVALID_PARAMS, "no such friend request");
            return;
        }
        if (agree) tellFriendship(l -> l.onAddFriends(Collections.singletonList(from)));
        ok(cb, new TIMFriendResult(from, 0));
    }

    // ---- groups ----

    static void createGroup(TIMGroupManager.CreateGroupParam param, TIMValueCallBack<String> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = "@TGS#" + nextId();
        List<String> users = new ArrayList<>();
        for (TIMGroupMemberInfo m : param.members) users.add(m.getUser());
        createGroup(id, param.name, me, users.toArray(new String[0]));
        ok(cb, id);
    }

    static void groupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String me = loginUser();
        if (me == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            for (Map.Entry<String, Set<String>> g : groupMembers.entrySet()) if (g.getValue().contains(me)) result.add(new TIMGroupBaseInfo(g.getKey()));
        }
        ok(cb, result);
    }

    static void groupInfo(List<String> ids, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (loginUser() == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupDetailInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : ids) {
                String[] p = groupProfiles.containsKey(id) ? groupProfiles.get(id) : new String[]{"", "", "", ""};
                Set<String> members = groupMembers.get(id);
                if (members != null) result.add(new TIMGroupDetailInfo(id, p[0], p[1], p[2], p[3], members.size()));
            }
        }
        ok(cb, result);
    }

    static void groupMembers(String id, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        String me = loginUser();
        List<TIMGroupMemberInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            Set<String> members = groupMembers.get(id);
            if (me == null || members == null || !members.contains(me)) result = null;
            else for (String m : members) result.add(new TIMGroupMemberInfo(m));
        }
        if (result == null) fail(cb, ERR_INVALID_PARAMS, "not a member of the group");
        else ok(cb, result);
    }

    // ---- server side (the app's backend through the IM's REST API) ----

    /** Forgets every account and group (profiles, friends, requests, messages); the login and the listeners stay. */
    public static void reset() {
        synchronized (LOCK) {
            accounts.clear();
            groupMembers.clear();
            groupProfiles.clear();
        }
    }

    /**
     * Sets a user's profile items as the REST API's portrait_set does: Tag_Profile_IM_Nick, Tag_Profile_IM_Image,
     * Tag_Profile_IM_SelfSignature, Tag_Profile_IM_AllowType and the custom fields Tag_Profile_Custom_*.
     */
    public static void setPortrait(String user, Map<String, String> items) {
        synchronized (LOCK) {
            TIMUserProfile p = account(user).profile;
            for (Map.Entry<String, String> e : items.entrySet()) {
                String v = e.getValue();
                if (v == null) continue;
                switch (e.getKey()) {
                    case "Tag_Profile_IM_Nick": p.nickName = v; break;
                    case "Tag_Profile_IM_Image": p.faceUrl = v; break;
                    case "Tag_Profile_IM_SelfSignature": p.selfSignature = v; break;
                    case "Tag_Profile_IM_AllowType": p.allowType = v; break;
                    default: p.customInfo.put(e.getKey(), v.getBytes());
                }
            }
        }
    }

    /** Creates a group with its name, its owner and members. */
    public static void createGroup(String groupId, String name, String owner, String... members) {
        synchronized (LOCK) {
            groupProfiles.put(groupId, new String[]{name == null ? "" : name, owner, "", ""});
            addGroupMembers(groupId, owner);
            addGroupMembers(groupId, members);
        }
    }


    /**
     * The app's backend as the IM's third-party callbacks reach it: told the callback command
     * (Sns.CallbackFriendAdd, Sns.CallbackFriendDelete) and each pair {From_Account, To_Account} whose
     * friend list the app's calls changed (the REST API's own changes call nothing).
     */
    public static void setBackend(java.util.function.BiConsumer<String, String[]> callback) {
        backend = callback;
    }

    private static void tellBackend(String command, String from, String to) {
        if (backend != null) backend.accept(command, new String[]{from, to});
    }

    /** Makes a and b friends of each other. */
    public static void addFriends(String a, String b) {
        synchronized (LOCK) {
            account(a).friends.add(b);
            account(b).friends.add(a);
        }
    }

    /** Puts users into a group (a user who sends to a group is in it too). */
    public static void addGroupMembers(String groupId, String... users) {
        synchronized (LOCK) {
            Set<String> members = groupMembers.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groupMembers.put(groupId, members);
            }
            Collections.addAll(members, users);
        }
    }

    /**
     * Sends msg as user from to a user (C2C) or a group: stored as the app's own sends are; a receiver who
     * is logged in is told at once, the others when they log in.
     */
    public static void sendFromServer(String from, TIMConversationType type, String to, TIMMessage msg) {
        post(() -> {
            List<TIMMessage> now = new ArrayList<>();
            synchronized (LOCK) {
                msg.sender = from;
                msg.self = true;
                msg.time = System.currentTimeMillis() / 1000;
                msg.owner = from;
                msg.convType = type;
                msg.peer = to;
                deliver(from, type, to, msg, false, now);
            }
            dispatch(now);
        });
    }
}
