// Stand-in for the app's chat server (not available): the live room's WebSocket message server.
/*
 * Speaks the frames of WsChatService. The client sends the JSON {mod, act, api_v, args, sign:{token,
 * user_id, version}} as hex text (WsChatService.strTo16: UTF-8 bytes, two uppercase hex digits each);
 * the red packet frames go as plain JSON. The server answers with plain JSON frames: {"type":"hi"} on
 * connect, then {"emit": ..., "data": {...}} (tipMsg, livePay and switchMode carry code/msg at the top).
 * The token names the sender (the link-mic frames sign with the other party's user id). Users, balances,
 * rooms, gifts, guards and managers are BackendServer's state, so a gift or a paid minute changes the
 * same balance the HTTP API shows; the chat server itself keeps who is in which room, the muted users,
 * the link-mic requests, the red packets and the PK countdowns. Every reply is computed from what the
 * clients sent.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.toInt;

import com.dallalio.standin.BackendServer.GiftLog;
import com.dallalio.standin.BackendServer.GiftRec;
import com.dallalio.standin.BackendServer.GuardRec;
import com.dallalio.standin.BackendServer.PkRec;
import com.dallalio.standin.BackendServer.RoomRec;
import com.dallalio.standin.BackendServer.UserRec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatServer {
    /** Refusal for a frame whose token maps to no user (the app's AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE). */
    static final int TOKEN_ERROR_CODE = 1000;
    static final String TOKEN_ERROR_MSG = "没有access_token或者access_token不合法";
    /** The balance is short: the room opens the quick recharge. */
    static final int SHORT_CODE = 1005;
    static final String SHORT_MSG = "余额不足，请充值";
    /** A paid-room charge that does not match the room's mode (livePay): the room offers to retry. */
    static final int PAY_FAILED_CODE = 1008;
    /** The light drawable the viewers float up (mipmap name, see LiveUtils.getDrawResourceID). */
    static final String LIGHT_ICON = "livelight_1";
    /** A red packet is split into at most this many shares. */
    static final int RED_PACKET_SHARES = 5;
    static final int PK_DEFAULT_SECONDS = 300;

    /** One connection: the user who signed its last frame and the room it is in (null: none). */
    private static class Member {
        String userId;
        String roomId;
    }

    /** A link-mic request: a guest's application (reply) or the anchor's invitation (invite). */
    private static class Link {
        String id;
        String roomId;
        String guestId;
        boolean invited;
        boolean built;
    }

    private static class RedPacket {
        String id;
        String roomId;
        int left;
        int shares = RED_PACKET_SHARES;
        int taken;
        final Set<String> takers = new HashSet<>();
    }

    private final BackendServer backend;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<WebSocket, Member> members = new HashMap<>();
    /** room id -> user ids that have already lit the room */
    private final Map<String, Set<String>> lighted = new HashMap<>();
    /** "roomId>userId": muted in that room */
    private final Set<String> muted = new HashSet<>();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Map<String, RedPacket> redPackets = new HashMap<>();
    /** "activeId>targetId" -> the PK request's args */
    private final Map<String, JsonObject> pkAsks = new HashMap<>();
    /** anchor id -> the pk_type the anchor waits for a random PK of (Pk/systemMatch) */
    private final Map<String, String> matching = new LinkedHashMap<>();
    private int nextId = 1;
    private Server server;
    private ScheduledExecutorService ticker;
    private int port;

    public ChatServer(BackendServer backend) {
        this.backend = backend;
    }

    /** Starts on 127.0.0.1 with a free port and waits until it listens; PK countdowns tick once a second. */
    public synchronized ChatServer start() throws IOException {
        Server s = new Server(new InetSocketAddress("127.0.0.1", 0));
        s.setReuseAddr(true);
        s.start();
        try {
            if (!s.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("chat server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (s.startError != null) {
            throw new IOException(s.startError);
        }
        server = s;
        port = s.getPort();
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "chat-pk");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        return this;
    }

    public synchronized int getPort() {
        return port;
    }

    public void stop() {
        Server s;
        synchronized (this) {
            s = server;
            server = null;
            if (ticker != null) {
                ticker.shutdownNow();
            }
        }
        if (s != null) {
            try {
                s.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            members.clear();
            lighted.clear();
        }
    }

    /** User ids of the connections now in the room. */
    public synchronized Set<String> membersOf(String roomId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Member m : members.values()) {
            if (roomId != null && roomId.equals(m.roomId)) {
                ids.add(m.userId);
            }
        }
        return ids;
    }

    /** Whether the user is muted in the room. */
    public synchronized boolean isMuted(String roomId, String userId) {
        return muted.contains(roomId + ">" + userId);
    }

    // ---------------------------------------------------------------- connection events

    private synchronized void opened(WebSocket conn) {
        members.put(conn, new Member());
        send(conn, map("type", "hi"));
    }

    private synchronized void closed(WebSocket conn) {
        Member m = members.remove(conn);
        if (m != null && m.roomId != null) {
            onlineTotal(m.roomId);
        }
    }

    private void received(WebSocket conn, String text) {
        JsonObject frame;
        try {
            frame = gson.fromJson(decode(text), JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        JsonObject sign = frame == null ? null : object(frame, "sign");
        if (sign == null) {
            // unsigned frames (the red packet ones) are not served
            return;
        }
        // the backend's state first, then this server's: the same order as the backend's calls into membersOf
        synchronized (backend) {
            synchronized (this) {
                Member member = members.get(conn);
                if (member != null) {
                    handle(conn, member, frame, backend.users.get(backend.tokens.getOrDefault(text(sign, "token"), "")));
                }
            }
        }
    }

    private void handle(WebSocket conn, Member member, JsonObject frame, UserRec me) {
        if (me == null) {
            tip(conn, TOKEN_ERROR_CODE, TOKEN_ERROR_MSG);
            return;
        }
        member.userId = me.id;
        JsonObject args = object(frame, "args");
        args = args == null ? new JsonObject() : args;
        String roomId = text(args, "room_id");
        RoomRec r = roomId == null ? null : backend.rooms.get(roomId);
        boolean anchor = r != null && r.anchorId.equals(me.id);
        switch (text(frame, "mod") + "/" + text(frame, "act")) {
            case "Live/create":
                if (anchor) {
                    r.live = true;
                    r.liveSince = System.currentTimeMillis();
                    join(member, roomId);
                }
                break;
            case "Live/enter":
                if (r != null) {
                    join(member, roomId);
                    Map<String, Object> data = line("进入了直播间", me, roomId);
                    // 2: the car the user rides plays its entry effect (user_info.mount_url)
                    data.put("type", backend.menu.mountUrl(me.id).isEmpty() ? 0 : 2);
                    toRoom(roomId, emit("enterMsg", data));
                }
                break;
            case "Live/joinAgain":
                if (r != null) {
                    join(member, roomId);
                }
                break;
            case "Live/exitRoom":
                leave(member);
                break;
            case "Live/change":
                // the anchor stepped away (0) or came back (1)
                if (anchor) {
                    toRoom(roomId, emit("systemMsg", map("content", "1".equals(text(args, "status")) ? "主播回来了" : "主播暂时离开一下")));
                }
                break;
            case "Live/musicCtrl":
                if (anchor) {
                    toRoom(roomId, emit("systemMsg", map("content", "1".equals(text(args, "is_play")) ? "主播开始演唱" : "主播结束了演唱")));
                }
                break;
            case "Live/close":
                // only the room's anchor closes it; the other members are told and leave it
                if (anchor) {
                    close(r, member);
                }
                break;
            case "Live/sendMsg":
                if (inRoom(member, roomId)) {
                    sendMsg(conn, me, r, args);
                }
                break;
            case "Live/sendLighting":
                if (inRoom(member, roomId)) {
                    toRoom(roomId, emit("showLighting", map("icon", LIGHT_ICON)));
                    // the chat line only for the user's first light in this room
                    if (lighted.computeIfAbsent(roomId, k -> new HashSet<>()).add(me.id)) {
                        toRoom(roomId, emit("lightMsg", line("点亮了", me, roomId)));
                    }
                }
                break;
            case "Live/sendFollow":
                if (inRoom(member, roomId)) {
                    toRoom(roomId, emit("followMsg", line("关注了主播", me, roomId)));
                }
                break;
            case "Live/sendShare":
                if (inRoom(member, roomId)) {
                    toRoom(roomId, emit("systemMsg", map("content", me.nickname + " 分享了直播间")));
                }
                break;
            case "Live/sendGift":
                if (inRoom(member, roomId)) {
                    sendGift(conn, me, r, args);
                }
                break;
            case "Live/sendKicking":
            case "Live/sendShutup":
                manage(conn, me, r, text(args, "target_id"), text(frame, "act").equals("sendKicking"));
                break;
            case "Live/sendControl":
                UserRec target = backend.users.get(String.valueOf(text(args, "target_id")));
                if (anchor && target != null && target != me) {
                    String key = me.id + ">" + target.id;
                    boolean now = backend.managers.add(key) || !backend.managers.remove(key);
                    toRoom(roomId, emit("controlMsg", line(now ? "被主播设为管理员" : "被主播取消了管理员", target, roomId)));
                }
                break;
            case "Live/switchRoomMode":
                if (anchor) {
                    switchMode(r, text(args, "type"), text(args, "type_val"));
                }
                break;
            case "Live/payByLive":
                if (inRoom(member, roomId)) {
                    payByLive(conn, me, r, text(args, "type"));
                }
                break;
            case "LinkMic/reply":
            case "LinkMic/invite":
                linkRequest(conn, me, r, text(frame, "act").equals("invite") ? text(args, "invite_uid") : null);
                break;
            case "LinkMic/allow":
            case "LinkMic/deny":
            case "LinkMic/finish":
                linkAnswer(me, r, links.get(String.valueOf(text(args, "link_mic_id"))), text(frame, "act"));
                break;
            case "RedPacket/sendRedPacket":
                redPacket(conn, me, r, anchor, text(args, "red_id"));
                break;
            case "Pk/requestPk":
            case "Pk/refusePk":
            case "Pk/startPk":
            case "Pk/endPk":
            case "Pk/systemMatch":
            case "Pk/endMatch":
                pk(conn, me, text(frame, "act"), args);
                break;
            default:
                // other acts (PK verifying, the unsigned red packet frames) are not served
                break;
        }
    }

    // ---------------------------------------------------------------- rooms

    private void join(Member member, String roomId) {
        RoomRec r = backend.rooms.get(roomId);
        if (r != null && !r.anchorId.equals(member.userId)) {
            r.viewers.add(member.userId);
        }
        if (!roomId.equals(member.roomId)) {
            leave(member);
            member.roomId = roomId;
        }
        onlineTotal(roomId);
    }

    private void leave(Member member) {
        String old = member.roomId;
        member.roomId = null;
        if (old != null) {
            onlineTotal(old);
        }
    }

    private boolean inRoom(Member member, String roomId) {
        return roomId != null && roomId.equals(member.roomId);
    }

    private void onlineTotal(String roomId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", String.valueOf(membersOf(roomId).size()));
        data.put("need_pull", 1);
        toRoom(roomId, emit("onlineTotal", data));
    }

    /** The anchor ends the live: the viewers get "close" and leave, a PK and the mic links end with it. */
    private void close(RoomRec r, Member anchor) {
        if (r.pk != null) {
            endPk(r.pk);
        }
        links.values().removeIf(l -> l.roomId.equals(r.id));
        for (Map.Entry<WebSocket, Member> e : members.entrySet()) {
            if (r.id.equals(e.getValue().roomId)) {
                if (e.getValue() != anchor) {
                    send(e.getKey(), emit("close", map("room_id", r.id)));
                }
                e.getValue().roomId = null;
            }
        }
        r.live = false;
        lighted.remove(r.id);
    }

    /** Live/sendMsg: a muted user is refused; a barrage (type 2) costs the room's barrage fee. */
    private void sendMsg(WebSocket conn, UserRec me, RoomRec r, JsonObject args) {
        if (muted.contains(r.id + ">" + me.id)) {
            tip(conn, 1, "你已被禁言");
            return;
        }
        if ("2".equals(text(args, "type"))) {
            if (!charge(conn, me, r, toInt(r.barrage, 0))) {
                return;
            }
        }
        Map<String, Object> data = line(text(args, "content"), me, r.id);
        data.put("type", text(args, "type"));
        toRoom(r.id, emit("chatMsg", data));
    }

    /** Takes the price from the user's balance and credits the room's anchor; tip 1005 when it is short. */
    private boolean charge(WebSocket conn, UserRec me, RoomRec r, int price) {
        if (me.bean < price) {
            tip(conn, SHORT_CODE, SHORT_MSG);
            return false;
        }
        me.bean -= price;
        backend.logGift(me.id, r.anchorId, r.id, price, System.currentTimeMillis());
        send(conn, emit("cuckooInfo", map("cuckoo", String.valueOf(me.bean))));
        return true;
    }

    /** Live/sendGift (gift_id, gift_amount, type gift|props, pk_id): paid from the balance or taken from the package. */
    private void sendGift(WebSocket conn, UserRec me, RoomRec r, JsonObject args) {
        GiftRec g = backend.gifts.get(String.valueOf(text(args, "gift_id")));
        int amount = Math.max(1, toInt(text(args, "gift_amount"), 1));
        if (g == null) {
            tip(conn, 1, "礼物不存在");
            return;
        }
        if ("props".equals(text(args, "type"))) {
            int left = me.pack.getOrDefault(g.id, 0) - amount;
            if (left < 0) {
                tip(conn, 1, "背包里的" + g.name + "不够了");
                return;
            }
            me.pack.put(g.id, left);
            backend.logGift(me.id, r.anchorId, r.id, g.price * amount, System.currentTimeMillis());
        } else if (!charge(conn, me, r, g.price * amount)) {
            return;
        }
        toRoom(r.id, emit("giftMsg", line("送出了" + amount + "个" + g.name, me, r.id)));
        Map<String, Object> gift = map("id", g.id, "name", g.name, "icon", backend.url("static/gift_" + g.id + ".png"),
                "type", g.type, "audio_url", "", "show_params", null);
        toRoom(r.id, emit("showGift", map("anchor_income", String.valueOf(backend.received(r.anchorId, 0)),
                "user_info", userInfo(me, r.id), "gift_info", gift)));
        if (r.pk != null) {
            toRoom(r.pk.active.id, emit("updatePkEnergy", energy(r.pk)));
            toRoom(r.pk.target.id, emit("updatePkEnergy", energy(r.pk)));
        }
    }

    /** Live/sendKicking and Live/sendShutup: by the anchor or a manager, never at the anchor. */
    private void manage(WebSocket conn, UserRec me, RoomRec r, String targetId, boolean kick) {
        UserRec target = targetId == null ? null : backend.users.get(targetId);
        if (r == null || target == null || target.id.equals(r.anchorId)) {
            return;
        }
        if (!r.anchorId.equals(me.id) && !backend.managers.contains(r.anchorId + ">" + me.id)) {
            tip(conn, 1, "你没有管理权限");
        } else if (kick) {
            toRoom(r.id, emit("kicking", map("user_id", target.id)));
            toRoom(r.id, emit("kickingMsg", line("被踢出了直播间", target, r.id)));
            for (Member m : members.values()) {
                if (target.id.equals(m.userId) && r.id.equals(m.roomId)) {
                    m.roomId = null;
                }
            }
            onlineTotal(r.id);
        } else {
            muted.add(r.id + ">" + target.id);
            toRoom(r.id, emit("shutupMsg", line("被禁言了", target, r.id)));
        }
    }

    /**
     * Live/switchRoomMode (type, type_val): 0 free, 2 a one-time charge, 3 per minute, 4 VIP only, 5 a minimum
     * level. The room's type and price are the gate's too (Room.verifyRoom), so new viewers meet the same mode.
     */
    private void switchMode(RoomRec r, String type, String value) {
        String content;
        switch (String.valueOf(type)) {
            case "0":
                content = "主播已切换为免费直播";
                break;
            case "2":
                content = "主播开启了付费直播，观看需支付" + value + "钻石";
                break;
            case "3":
                content = "主播开启了计时收费，每分钟" + value + "钻石";
                break;
            case "4":
                content = "主播开启了VIP专属直播，开通VIP即可观看";
                break;
            case "5":
                content = "主播开启了等级限制，" + value + "级以上才能观看";
                break;
            default:
                return;
        }
        r.type = type;
        r.price = toInt(value, 0);
        backend.paidRooms.removeIf(k -> k.startsWith(r.id + ">"));
        Map<String, Object> frame = map("emit", "switchMode", "code", "0", "msg", "", "data",
                map("type", type, "type_val", value == null ? "" : value, "content", content));
        for (Map.Entry<WebSocket, Member> e : members.entrySet()) {
            if (r.id.equals(e.getValue().roomId) && !r.anchorId.equals(e.getValue().userId)) {
                send(e.getKey(), frame);
            }
        }
    }

    /** Live/payByLive (type): 2 pays the room once, 3 pays one minute; 1005 when short, 1008 for another mode. */
    private void payByLive(WebSocket conn, UserRec me, RoomRec r, String type) {
        String code = "0";
        String msg = "支付成功";
        if (!r.type.equals(type) || !(type.equals("2") || type.equals("3"))) {
            code = String.valueOf(PAY_FAILED_CODE);
            msg = "扣费失败，直播间已不是该收费模式";
        } else if (!(type.equals("2") && backend.paidRooms.contains(r.id + ">" + me.id))) {
            if (me.bean < r.price) {
                code = String.valueOf(SHORT_CODE);
                msg = SHORT_MSG;
            } else {
                charge(conn, me, r, r.price);
                backend.paidRooms.add(r.id + ">" + me.id);
            }
        }
        send(conn, map("emit", "livePay", "code", code, "msg", msg));
    }

    // ---------------------------------------------------------------- link mic

    /** LinkMic/reply (a viewer applies) or LinkMic/invite (the anchor invites invite_uid). */
    private void linkRequest(WebSocket conn, UserRec me, RoomRec r, String invited) {
        String guestId = invited == null ? me.id : invited;
        if (r == null || (invited != null && !r.anchorId.equals(me.id)) || guestId.equals(r.anchorId)) {
            return;
        }
        for (Link l : links.values()) {
            if (l.roomId.equals(r.id) && l.guestId.equals(guestId)) {
                tip(conn, 1, l.built ? "已在连麦中" : "已申请连麦，请等待回应");
                return;
            }
        }
        Link link = new Link();
        link.id = String.valueOf(nextId++);
        link.roomId = r.id;
        link.guestId = guestId;
        link.invited = invited != null;
        links.put(link.id, link);
        if (link.invited) {
            toUser(guestId, emit("invite_link_mic", map("content", me.nickname + "邀请你连麦",
                    "link_mic_data", map("link_mic_id", link.id))));
        } else {
            tip(conn, 0, "已申请连麦，等待主播同意");
            replyList(r);
        }
    }

    /** The anchor's list of pending applications (refresh_reply_linkmic). */
    private void replyList(RoomRec r) {
        List<Map<String, Object>> avatars = applications(r.id);
        toUser(r.anchorId, emit("refresh_reply_linkmic", map("link_mic_data", map("reply_total", avatars.size(), "data", avatars))));
    }

    /** The room's pending link-mic applications, the oldest first (also Room.getLinkReplyList). */
    synchronized List<Map<String, Object>> applications(String roomId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Link l : links.values()) {
            if (l.roomId.equals(roomId) && !l.invited && !l.built) {
                UserRec u = backend.users.get(l.guestId);
                list.add(map("avatar", backend.url(u.avatar), "user_id", l.guestId, "link_mic_id", l.id, "nickname", u.nickname,
                        "jump", backend.jumpTo(u)));
            }
        }
        return list;
    }

    /**
     * LinkMic/allow and /deny answer a request (the anchor an application, the guest an invitation);
     * LinkMic/finish ends a built link, by either side.
     */
    private void linkAnswer(UserRec me, RoomRec r, Link link, String act) {
        if (link == null || r == null || !link.roomId.equals(r.id)) {
            return;
        }
        String answerer = link.invited ? link.guestId : r.anchorId;
        UserRec guest = backend.users.get(link.guestId);
        if (act.equals("finish")) {
            if (link.built && (me.id.equals(r.anchorId) || me.id.equals(link.guestId))) {
                links.remove(link.id);
                toRoom(r.id, emit("finish_link_mic", map("content", "连麦已结束", "link_mic_data", map("link_mic_id", link.id))));
            }
        } else if (!link.built && me.id.equals(answerer)) {
            if (act.equals("allow")) {
                link.built = true;
                String stream = "rtmp://127.0.0.1/live/" + r.id + "_" + guest.id;
                toRoom(r.id, emit("build_link_mic", map("link_mic_data", map("user_id", guest.id, "user_push", stream,
                        "user_pull", stream, "link_mic_id", link.id, "avatar", backend.url(guest.avatar)))));
            } else {
                links.remove(link.id);
                toUser(link.invited ? r.anchorId : guest.id, emit("deny_link_mic",
                        map("content", link.invited ? guest.nickname + "拒绝了连麦邀请" : "主播拒绝了你的连麦申请")));
            }
            if (!link.invited) {
                replyList(r);
            }
        }
    }

    // ---------------------------------------------------------------- red packets

    /**
     * RedPacket/sendRedPacket (red_id): from the room's anchor it hands out a packet of that many 钻石 from the
     * anchor's balance; from a viewer it opens the packet named red_id and credits a share.
     */
    private void redPacket(WebSocket conn, UserRec me, RoomRec r, boolean anchor, String redId) {
        if (r == null) {
            return;
        }
        RedPacket p;
        if (anchor) {
            int amount = toInt(redId, 0);
            if (amount <= 0 || me.bean < amount) {
                tip(conn, amount <= 0 ? 1 : SHORT_CODE, amount <= 0 ? "红包金额不正确" : SHORT_MSG);
                return;
            }
            me.bean -= amount;
            p = new RedPacket();
            p.id = String.valueOf(nextId++);
            p.roomId = r.id;
            p.left = amount;
            redPackets.put(p.id, p);
            toRoom(r.id, emit("redpacketData", map("red_id", p.id, "user_info", userInfo(me, r.id))));
        } else {
            p = redPackets.get(String.valueOf(redId));
            if (p == null || !p.roomId.equals(r.id) || p.shares == 0 || !p.takers.add(me.id)) {
                tip(conn, 1, p == null ? "红包不存在" : "红包已领完或已领取");
                return;
            }
            int share = p.shares == 1 ? p.left : p.left / p.shares;
            p.shares--;
            p.left -= share;
            p.taken += share;
            me.bean += share;
            tip(conn, 0, "抢到" + share + "钻石");
            send(conn, emit("cuckooInfo", map("cuckoo", String.valueOf(me.bean))));
        }
        toRoom(r.id, emit("refresh_redPacket", map("redPacket_info",
                map("red_id", p.id, "type", "share", "share_result_amount", String.valueOf(p.taken)))));
    }

    // ---------------------------------------------------------------- PK

    /**
     * Pk/requestPk (target_id, pk_duration in seconds, pk_topic, ac_topic, pk_type) asks another live anchor;
     * Pk/refusePk and Pk/startPk (active_id) answer it; Pk/endPk (pk_id) ends the PK for both rooms.
     */
    private void pk(WebSocket conn, UserRec me, String act, JsonObject args) {
        RoomRec mine = liveRoomOf(me.id);
        String activeId = text(args, "active_id");
        if (act.equals("requestPk")) {
            RoomRec target = liveRoomOf(String.valueOf(text(args, "target_id")));
            if (mine == null || target == null || target == mine || mine.pk != null || target.pk != null) {
                send(conn, map("emit", "pkMsg", "msg", "对方不在直播或正在PK中"));
                return;
            }
            pkAsks.put(me.id + ">" + target.anchorId, args);
            Map<String, Object> data = map("active_info", pkSide(mine, null), "target_info", pkSide(target, null));
            for (String key : new String[]{"pk_duration", "pk_topic", "ac_topic", "pk_type"}) {
                data.put(key, text(args, key));
            }
            toUser(target.anchorId, emit("askPk", data));
        } else if (act.equals("refusePk") && pkAsks.remove(activeId + ">" + me.id) != null) {
            toUser(activeId, map("emit", "pkMsg", "msg", me.nickname + "拒绝了你的PK邀请"));
        } else if (act.equals("startPk")) {
            JsonObject ask = pkAsks.remove(activeId + ">" + me.id);
            RoomRec active = liveRoomOf(String.valueOf(activeId));
            if (ask == null || active == null || mine == null || active.pk != null || mine.pk != null) {
                return;
            }
            beginPk(active, mine, text(ask, "pk_type"), toInt(text(ask, "pk_duration"), PK_DEFAULT_SECONDS));
        } else if (act.equals("endPk") && mine != null && mine.pk != null && mine.pk.id.equals(text(args, "pk_id"))) {
            endPk(mine.pk);
        } else if (act.equals("systemMatch") && mine != null && mine.pk == null) {
            // the first live anchor waiting for the same kind of PK is the rival; else this one waits
            String type = String.valueOf(text(args, "pk_type"));
            for (Map.Entry<String, String> e : matching.entrySet()) {
                RoomRec rival = liveRoomOf(e.getKey());
                if (e.getValue().equals(type) && rival != null && rival != mine && rival.pk == null) {
                    matching.remove(e.getKey());
                    beginPk(rival, mine, type, PK_DEFAULT_SECONDS);
                    return;
                }
            }
            matching.put(me.id, type);
        } else if (act.equals("endMatch")) {
            matching.remove(me.id);
        }
    }

    /** Both rooms get beginPk; the PK counts the gifts from now for the given seconds. */
    private void beginPk(RoomRec active, RoomRec target, String type, int seconds) {
        PkRec pk = new PkRec();
        pk.id = String.valueOf(nextId++);
        pk.type = type;
        pk.active = active;
        pk.target = target;
        pk.left = seconds;
        pk.since = System.currentTimeMillis();
        active.pk = pk;
        target.pk = pk;
        matching.remove(active.anchorId);
        matching.remove(target.anchorId);
        Map<String, Object> begin = emit("beginPk", pkData(pk));
        toRoom(active.id, begin);
        toRoom(target.id, begin);
    }

    /** The PK as beginPk and the room data name it. */
    Map<String, Object> pkData(PkRec pk) {
        return map("pk_id", pk.id, "pk_type", pk.type, "active_info", pkSide(pk.active, pk), "target_info", pkSide(pk.target, pk));
    }

    private RoomRec liveRoomOf(String anchorId) {
        for (RoomRec r : backend.rooms.values()) {
            if (r.live && r.anchorId.equals(anchorId)) {
                return r;
            }
        }
        return null;
    }

    /** One side of a PK: the anchor, the stream the rival room plays, and the side's biggest givers. */
    private Map<String, Object> pkSide(RoomRec r, PkRec pk) {
        UserRec a = backend.users.get(r.anchorId);
        return map("user_id", a.id, "nickname", a.nickname, "avatar", backend.url(a.avatar), "pull_url", "rtmp://127.0.0.1/live/" + r.id,
                "jump", LiveApi.enterLink(r), "level", a.level, "gender", a.gender, "vip_status", backend.vipStatus(a),
                "guard_list", pk == null ? List.of() : contributors(pk, a.id));
    }

    private List<Object> contributors(PkRec pk, String anchorId) {
        Map<String, Integer> totals = new HashMap<>();
        for (GiftLog log : backend.giftLogs) {
            if (log.time >= pk.since && log.to.equals(anchorId)) {
                totals.merge(log.from, log.value, Integer::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String id : BackendServer.ranked(totals)) {
            if (list.size() < 3) {
                list.add(map("user_id", id, "avatar", backend.url(backend.users.get(id).avatar)));
            }
        }
        return list;
    }

    /** updatePkEnergy: each side's gifts since the PK began; energy is the active side's share. */
    Map<String, Object> energy(PkRec pk) {
        int active = 0;
        int target = 0;
        for (GiftLog log : backend.giftLogs) {
            if (log.time >= pk.since) {
                active += log.to.equals(pk.active.anchorId) ? log.value : 0;
                target += log.to.equals(pk.target.anchorId) ? log.value : 0;
            }
        }
        return map("active_energy", String.valueOf(active), "target_energy", String.valueOf(target),
                "energy", active + target == 0 ? 0.5 : (double) active / (active + target),
                "active_info", map("user_id", pk.active.anchorId, "guard_list", contributors(pk, pk.active.anchorId)),
                "target_info", map("user_id", pk.target.anchorId, "guard_list", contributors(pk, pk.target.anchorId)));
    }

    /** Once a second: pking with the seconds left; at 0 the result (win_status 1 with the winner, 0 a draw). */
    private void tick() {
        synchronized (backend) {
            synchronized (this) {
                Set<PkRec> pks = new HashSet<>();
                for (RoomRec r : backend.rooms.values()) {
                    if (r.pk != null && r.pk.left > 0) {
                        pks.add(r.pk);
                    }
                }
                for (PkRec pk : pks) {
                    pk.left--;
                    Map<String, Object> frame = emit("pking", map("time", String.valueOf(pk.left)));
                    if (pk.left == 0) {
                        Map<String, Object> e = energy(pk);
                        int a = toInt((String) e.get("active_energy"), 0);
                        int t = toInt((String) e.get("target_energy"), 0);
                        frame = emit("pkResult", map("win_status", a == t ? "0" : "1", "user_id", a >= t ? pk.active.anchorId : pk.target.anchorId));
                    }
                    toRoom(pk.active.id, frame);
                    toRoom(pk.target.id, frame);
                }
            }
        }
    }

    private void endPk(PkRec pk) {
        pk.active.pk = null;
        pk.target.pk = null;
        toRoom(pk.active.id, emit("endPk", map("pk_id", pk.id)));
        toRoom(pk.target.id, emit("endPk", map("pk_id", pk.id)));
    }

    // ---------------------------------------------------------------- frames

    private void toRoom(String roomId, Map<String, Object> frame) {
        List<WebSocket> to = new ArrayList<>();
        for (Map.Entry<WebSocket, Member> e : members.entrySet()) {
            if (roomId.equals(e.getValue().roomId)) {
                to.add(e.getKey());
            }
        }
        for (WebSocket conn : to) {
            send(conn, frame);
        }
    }

    /** To every connection of the user, in a room or not (an anchor's, an invited guest's). */
    private void toUser(String userId, Map<String, Object> frame) {
        for (Map.Entry<WebSocket, Member> e : members.entrySet()) {
            if (userId.equals(e.getValue().userId)) {
                send(e.getKey(), frame);
            }
        }
    }

    private void send(WebSocket conn, Map<String, Object> frame) {
        if (conn.isOpen()) {
            try {
                conn.send(gson.toJson(frame));
            } catch (RuntimeException ignored) {
                // closed meanwhile; its onClose removes it
            }
        }
    }

    private void tip(WebSocket conn, int code, String msg) {
        send(conn, map("emit", "tipMsg", "code", code, "msg", msg));
    }

    /**
     * The user_info block the client's socket beans read (numbers as strings, flags "0"/"1"): a manager or a
     * guard of the room's anchor is marked so.
     */
    private Map<String, Object> userInfo(UserRec u, String roomId) {
        RoomRec r = backend.rooms.get(roomId);
        String anchorId = r == null ? "" : r.anchorId;
        GuardRec guard = backend.guards.get(anchorId + ">" + u.id);
        return map("user_id", u.id, "nice_name", u.nickname, "avatar", backend.url(u.avatar), "level", String.valueOf(u.level),
                "vip_status", backend.vipStatus(u), "control_status", backend.managers.contains(anchorId + ">" + u.id) ? "1" : "0",
                "guard_status", guard != null && guard.expire > System.currentTimeMillis() ? "1" : "0", "medal", "0",
                "mount_url", backend.menu.mountUrl(u.id));
    }

    private Map<String, Object> line(String content, UserRec u, String roomId) {
        return map("content", content, "user_info", userInfo(u, roomId));
    }

    private static Map<String, Object> emit(String emit, Map<String, Object> data) {
        return map("emit", emit, "data", data);
    }

    /** A frame is hex text of UTF-8 JSON (WsChatService.strTo16), or plain JSON (the red packet frames). */
    static String decode(String text) {
        String s = text.trim();
        if (s.startsWith("{")) {
            return s;
        }
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    // ---------------------------------------------------------------- socket

    private class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception startError;

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened(conn);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            closed(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                // the server itself failed (e.g. could not bind)
                startError = ex;
                started.countDown();
            }
        }
    }
}
