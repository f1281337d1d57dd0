// Stand-in for the app's chat server (not available): the live room's WebSocket message server.
/*
 * Speaks the frames of WsChatService. The client sends the JSON {mod, act, api_v, args, sign:{token,
 * user_id, version}} as hex text (WsChatService.strTo16: UTF-8 bytes, two uppercase hex digits each);
 * the red packet frames go as plain JSON. The server answers with plain JSON frames: {"type":"hi"} on
 * connect, then {"emit": ..., "data": {...}} (tipMsg carries code/msg at the top). It keeps who is in
 * which room in memory and relays each room's messages to its members; every reply is computed from
 * what the clients sent and the user info the token maps to.
 */
package com.dallalio.standin;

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
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class ChatServer {
    /** Refusal for a frame whose token maps to no user (the app's AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE). */
    static final int TOKEN_ERROR_CODE = 1000;
    static final String TOKEN_ERROR_MSG = "没有access_token或者access_token不合法";
    /** The light drawable the viewers float up (mipmap name, see LiveUtils.getDrawResourceID). */
    static final String LIGHT_ICON = "livelight_1";

    /** One connection: the user who signed its last frame and the room it is in (null: none). */
    private static class Member {
        String userId;
        Map<String, Object> userInfo;
        String roomId;
    }

    private final Function<String, Map<String, Object>> userByToken;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<WebSocket, Member> members = new HashMap<>();
    /** room id -> user id of the anchor who created it */
    private final Map<String, String> anchors = new HashMap<>();
    /** room id -> user ids that have already lit the room */
    private final Map<String, Set<String>> lighted = new HashMap<>();
    private Server server;
    private int port;

    /**
     * @param userByToken access token -> user info (keys user_id, nickname or nice_name, avatar, level,
     *                    vip_status, optionally control_status, guard_status, medal, mount_url);
     *                    null for an unknown token, whose frames are refused
     */
    public ChatServer(Function<String, Map<String, Object>> userByToken) {
        this.userByToken = userByToken;
    }

    /** Starts on 127.0.0.1 with a free port and waits until it listens. */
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
            anchors.clear();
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
        // the lookup runs outside this server's lock (the lead's function may take its own)
        Map<String, Object> user = userByToken.apply(string(sign, "token"));
        synchronized (this) {
            Member member = members.get(conn);
            if (member != null) {
                handle(conn, member, frame, sign, user);
            }
        }
    }

    private void handle(WebSocket conn, Member member, JsonObject frame, JsonObject sign, Map<String, Object> user) {
        JsonObject args = object(frame, "args");
        String signedId = string(sign, "user_id");
        String userId = user == null ? null : text(user.get("user_id"), signedId);
        if (user == null || userId == null || (signedId != null && !signedId.equals(userId))) {
            Map<String, Object> tip = map("emit", "tipMsg");
            tip.put("code", TOKEN_ERROR_CODE);
            tip.put("msg", TOKEN_ERROR_MSG);
            send(conn, tip);
            return;
        }
        member.userId = userId;
        member.userInfo = userInfo(userId, user);
        String roomId = args == null ? null : string(args, "room_id");
        String action = string(frame, "mod") + "/" + string(frame, "act");
        switch (action) {
            case "Live/create":
                if (roomId != null) {
                    anchors.put(roomId, userId);
                    join(member, roomId);
                }
                break;
            case "Live/enter":
                if (roomId != null) {
                    join(member, roomId);
                    Map<String, Object> data = new LinkedHashMap<>();
                    String mount = text(user.get("mount_url"), "");
                    data.put("type", mount.isEmpty() ? 0 : 2);
                    data.put("content", "进入了直播间");
                    Map<String, Object> info = new LinkedHashMap<>(member.userInfo);
                    info.put("mount_url", mount);
                    data.put("user_info", info);
                    toRoom(roomId, emit("enterMsg", data));
                }
                break;
            case "Live/joinAgain":
                if (roomId != null) {
                    join(member, roomId);
                }
                break;
            case "Live/exitRoom":
                leave(member);
                break;
            case "Live/close":
                // only the room's anchor closes it; the other members are told and leave it
                if (roomId != null && userId.equals(anchors.get(roomId))) {
                    Map<String, Object> data = map("room_id", roomId);
                    for (Map.Entry<WebSocket, Member> e : members.entrySet()) {
                        if (roomId.equals(e.getValue().roomId)) {
                            if (e.getValue() != member) {
                                send(e.getKey(), emit("close", data));
                            }
                            e.getValue().roomId = null;
                        }
                    }
                    anchors.remove(roomId);
                    lighted.remove(roomId);
                }
                break;
            case "Live/sendMsg":
                if (inRoom(member, roomId)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("type", string(args, "type"));
                    data.put("content", string(args, "content"));
                    data.put("user_info", member.userInfo);
                    toRoom(roomId, emit("chatMsg", data));
                }
                break;
            case "Live/sendLighting":
                if (inRoom(member, roomId)) {
                    toRoom(roomId, emit("showLighting", map("icon", LIGHT_ICON)));
                    // the chat line only for the user's first light in this room
                    if (lighted.computeIfAbsent(roomId, k -> new HashSet<>()).add(userId)) {
                        toRoom(roomId, emit("lightMsg", userLine("点亮了", member)));
                    }
                }
                break;
            case "Live/sendFollow":
                if (inRoom(member, roomId)) {
                    toRoom(roomId, emit("followMsg", userLine("关注了主播", member)));
                }
                break;
            default:
                // other acts (gifts, PK, link mic, red packets, room management) are not served
                break;
        }
    }

    // ---------------------------------------------------------------- rooms

    private void join(Member member, String roomId) {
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

    private void send(WebSocket conn, Map<String, Object> frame) {
        if (conn.isOpen()) {
            try {
                conn.send(gson.toJson(frame));
            } catch (RuntimeException ignored) {
                // closed meanwhile; its onClose removes it
            }
        }
    }

    // ---------------------------------------------------------------- frames

    /** The user_info block the client's socket beans read (numbers as strings, flags "0"/"1"). */
    private static Map<String, Object> userInfo(String userId, Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", userId);
        info.put("nice_name", text(user.get("nice_name"), text(user.get("nickname"), "")));
        info.put("avatar", text(user.get("avatar"), ""));
        info.put("level", text(user.get("level"), "1"));
        info.put("vip_status", text(user.get("vip_status"), "0"));
        info.put("control_status", text(user.get("control_status"), "0"));
        info.put("guard_status", text(user.get("guard_status"), "0"));
        info.put("medal", text(user.get("medal"), "0"));
        return info;
    }

    private static Map<String, Object> userLine(String content, Member member) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", content);
        data.put("user_info", member.userInfo);
        return data;
    }

    private static Map<String, Object> emit(String emit, Map<String, Object> data) {
        Map<String, Object> frame = map("emit", emit);
        frame.put("data", data);
        return frame;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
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

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** A value as the client's beans expect it: whole numbers without ".0", null -> fallback. */
    private static String text(Object value, String fallback) {
        if (value == null) {
            return fallback;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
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
