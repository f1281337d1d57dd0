/*
 * Backend stand-in, the host's endpoints: going live (Room.makeRoom) and the live's lifecycle (push acks,
 * close, summary), link mic and PK helpers, the karaoke song sheets and songs with their .lrc lyrics (under
 * /files/music/, the songs among the server's musics), the beauty effects (Resources.getList, bundles under
 * /files/effect/) and the anchor centre's gift resource update (Gift.onlineUpgrade). Registered from
 * BackendServer's constructor; it reads and changes that server's state.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;

import com.dallalio.standin.BackendServer.GiftRec;
import com.dallalio.standin.BackendServer.RoomRec;
import com.dallalio.standin.BackendServer.UserRec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HostApi {
    /** 歌 (kept among the server's musics; PublishApi's categories are the song sheets): id, title, author, the .lrc text */
    static final String[][] SONGS = {
            {"101", "小星星", "儿歌", "[ti:小星星]\n[00:00.50]一闪一闪亮晶晶\n[00:04.00]满天都是小星星\n[00:07.50]挂在天上放光明\n[00:11.00]好像许多小眼睛\n"},
            {"102", "两只老虎", "儿歌", "[ti:两只老虎]\n[00:01.00]两只老虎 两只老虎\n[00:04.00]跑得快 跑得快\n[00:07.00]一只没有眼睛\n[00:09.00]一只没有尾巴\n[00:11.00]真奇怪 真奇怪\n"},
            {"103", "生日快乐", "佚名", "[00:01.00]祝你生日快乐\n[00:04.00]祝你生日快乐\n[00:07.00]祝你幸福祝你健康\n[00:10.00]祝你生日快乐\n"}};
    /** PK 的方式 (SetPKDialogFragment): pk_type, title, desc */
    static final String[][] PK_CONF = {{"rand", "全站PK", "随机匹配一位正在直播的主播"}, {"friend", "好友PK", "邀请关注的主播"},
            {"pk_rank", "排位赛", "与段位相近的主播对决"}};
    static final int EFFECTS = 3;
    /** PK 邀请的预设 (Pk.defaultPkOption): topics, punishments, durations in seconds */
    static final List<String> PK_TOPICS = List.of("才艺PK", "人气PK");
    static final List<String> PK_PUNISHMENTS = List.of("唱一首歌", "做十个俯卧撑");
    static final List<String> PK_DURATIONS = List.of("180", "300", "600");

    private final BackendServer s;
    /** music id -> how many times its lyrics were reported (Music.lrcReport) */
    final Map<String, Integer> lrcReports = new HashMap<>();
    /** room id -> the push's last state the anchor's screen acknowledged (Room.ackLive: 1 pushing, 0 down) */
    final Map<String, String> pushing = new HashMap<>();
    /** the network reports of the pushing anchors (Common.networkStatusLog), oldest first */
    final List<Map<String, String>> networkLogs = new ArrayList<>();

    HostApi(BackendServer s) {
        this.s = s;
        s.handlers.put("Room.makeRoom", s.user(this::makeRoom));
        s.handlers.put("Music.categoryList", s.user(this::categoryList));
        s.handlers.put("Music.lrcReport", s.user(this::lrcReport));
        s.handlers.put("Resources.getList", s.user(this::resources));
        s.handlers.put("Gift.onlineUpgrade", s.user(this::onlineUpgrade));
        s.handlers.put("Room.ackLive", s.user(this::ackLive));
        s.handlers.put("Room.joinAgainAck", s.user(this::joinAgainAck));
        s.handlers.put("Room.closeRoom", s.user(this::closeRoom));
        s.handlers.put("Room.liveIncome", s.user(this::liveIncome));
        s.handlers.put("Room.getLinkReplyList", s.user(this::linkReplyList));
        s.handlers.put("Common.networkStatusLog", s.user(this::networkStatusLog));
        s.handlers.put("Pk.friendsList", s.user(this::pkFriends));
        s.handlers.put("Pk.defaultPkOption", s.user((me, p) -> ok(map(
                "pk_default", map("pk_topic", PK_TOPICS, "ac_topic", PK_PUNISHMENTS, "pk_duration", PK_DURATIONS),
                "user_defined", map("pk_topic", PK_TOPICS.get(0), "ac_topic", PK_PUNISHMENTS.get(0), "pk_duration", PK_DURATIONS.get(1))))));
        for (String[] song : SONGS) {
            s.musics.put(song[0], new String[]{song[1], song[2]});
            s.files.put("music/" + song[0] + ".lrc", song[3].getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; i <= EFFECTS; i++) {
            s.files.put("effect/" + i + ".bundle", ("effect " + i).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Room.makeRoom (title, type 0 普通/1 密码/2 门票, password, price, thumb): the user's room (the one they had,
     * else a new one) with these settings, and what the anchor's screen needs to push and chat.
     */
    Map<String, Object> makeRoom(UserRec me, Map<String, String> p) {
        String type = p.getOrDefault("type", "0");
        int price = BackendServer.toInt(p.get("price"), 0);
        if (type.equals("1") && p.getOrDefault("password", "").isEmpty()) {
            return fail(1, "请设置房间密码");
        }
        if (type.equals("2") && price <= 0) {
            return fail(1, "请设置门票价格");
        }
        RoomRec r = null;
        for (RoomRec room : s.rooms.values()) {
            r = room.anchorId.equals(me.id) ? room : r;
        }
        if (r == null) {
            r = new RoomRec();
            r.id = String.valueOf(s.rooms.keySet().stream().mapToInt(id -> BackendServer.toInt(id, 0)).max().orElse(0) + 1);
            r.anchorId = me.id;
            s.rooms.put(r.id, r);
        }
        String title = p.getOrDefault("title", "").trim();
        r.title = title.isEmpty() ? me.nickname + "的直播间" : title;
        r.type = type;
        r.password = type.equals("1") ? p.get("password") : "";
        r.price = type.equals("2") ? price : 0;
        r.cover = p.getOrDefault("thumb", "");
        // a new live: its summary starts from now
        r.live = true;
        r.liveSince = System.currentTimeMillis();
        r.liveEnd = 0;
        r.viewers.clear();
        r.ticketIncome = 0;
        r.fansAtStart = fans(me.id);
        List<Object> pkConf = new ArrayList<>();
        for (String[] c : PK_CONF) {
            pkConf.add(map("pk_type", c[0], "title", c[1], "desc", c[2], "image", s.url("static/pk_" + c[0] + ".png"),
                    "width", 690, "height", 200));
        }
        List<String> guardIds = s.activeGuards(me.id);
        UserRec guard = guardIds.isEmpty() ? null : s.users.get(guardIds.get(0));
        return ok(map(
                "anchor", map("user_id", me.id, "nickname", me.nickname, "avatar", s.url(me.avatar),
                        "total_millet", String.valueOf(s.received(me.id, 0))),
                "room", map("room_id", r.id, "title", r.title, "pull", "rtmp://127.0.0.1/live/" + r.id,
                        "push", "rtmp://127.0.0.1/live/" + r.id + "?anchor=" + me.id, "barrage", r.barrage,
                        "chat_server", "127.0.0.1", "chat_server_port", String.valueOf(s.chat == null ? 0 : s.chat.getPort()),
                        "service_platform", "tencent"),
                "activity", map("guard", map("guard_uid", guard == null ? "" : guard.id, "guard_avatar", guard == null ? "" : s.url(guard.avatar)),
                        "activity_url", map("url", "", "position", ""), "live_act", map("act_url", "", "position", "")),
                "pk_conf", pkConf));
    }

    /** Music.categoryList: the song sheets (the music categories). */
    Map<String, Object> categoryList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] sheet : PublishApi.MUSIC_CATEGORIES) {
            list.add(map("id", sheet[0], "title", sheet[1], "icon", s.url("static/sheet_" + sheet[0] + ".png")));
        }
        return ok(map("list", list));
    }

    /** Music.lrcReport (music_id): a report that the song's lyrics are wrong. */
    Map<String, Object> lrcReport(UserRec me, Map<String, String> p) {
        String id = p.getOrDefault("music_id", "");
        for (String[] song : SONGS) {
            if (song[0].equals(id)) {
                lrcReports.merge(id, 1, Integer::sum);
                return ok(null, "感谢反馈");
            }
        }
        return fail(1, "歌曲不存在");
    }

    /** Resources.getList: the beauty effects (stickers) to download. */
    Map<String, Object> resources(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= EFFECTS; i++) {
            list.add(map("id", String.valueOf(i), "file_url", s.url("files/effect/" + i + ".bundle"), "image", s.url("static/effect_" + i + ".png")));
        }
        return ok(list);
    }

    /**
     * Gift.onlineUpgrade (version): the luxury gifts' resource zips when the app's version is not the current
     * one (the number of luxury gifts), else no resource.
     */
    Map<String, Object> onlineUpgrade(UserRec me, Map<String, String> p) {
        List<String> zips = new ArrayList<>();
        for (GiftRec g : s.gifts.values()) {
            if (g.type.equals("0")) {
                zips.add(s.url("static/gift/" + g.id + ".zip"));
            }
        }
        String version = String.valueOf(zips.size());
        return ok(map("version", version, "resource", version.equals(p.get("version")) ? null : zips));
    }

    int fans(String userId) {
        int fans = 0;
        for (String f : s.follows) {
            fans += f.endsWith(">" + userId) ? 1 : 0;
        }
        return fans;
    }

    /** The caller's own room of the request (room_id), or null. */
    RoomRec myRoom(UserRec me, Map<String, String> p) {
        RoomRec r = s.rooms.get(p.getOrDefault("room_id", ""));
        return r != null && r.anchorId.equals(me.id) ? r : null;
    }

    /** Room.ackLive (room_id, ack): the anchor's screen reports the push began (1) or went down (0). */
    Map<String, Object> ackLive(UserRec me, Map<String, String> p) {
        RoomRec r = myRoom(me, p);
        if (r == null) {
            return fail(1, "不是你的直播间");
        }
        pushing.put(r.id, "1".equals(p.get("ack")) ? "1" : "0");
        return ok(null);
    }

    /** Room.joinAgainAck (room_id): status 1 while the room is still live and pushing, 0 once it is not. */
    Map<String, Object> joinAgainAck(UserRec me, Map<String, String> p) {
        RoomRec r = myRoom(me, p);
        return ok(map("status", r != null && r.live && "1".equals(pushing.get(r.id)) ? 1 : 0));
    }

    /** Room.closeRoom (room_id): the anchor ends the live; the chat's close tells the viewers. */
    Map<String, Object> closeRoom(UserRec me, Map<String, String> p) {
        RoomRec r = myRoom(me, p);
        if (r == null) {
            return fail(1, "不是你的直播间");
        }
        if (r.live) {
            r.live = false;
            r.liveEnd = System.currentTimeMillis();
        }
        pushing.remove(r.id);
        return ok(List.of());
    }

    /**
     * Room.liveIncome (room_id): the live's summary: how long it lasted, who watched, what it earned (the gifts
     * and paid modes in the room since it began, and its tickets) and the fans it gained.
     */
    Map<String, Object> liveIncome(UserRec me, Map<String, String> p) {
        RoomRec r = myRoom(me, p);
        if (r == null) {
            return fail(1, "不是你的直播间");
        }
        long end = r.live || r.liveEnd < r.liveSince ? System.currentTimeMillis() : r.liveEnd;
        long seconds = (end - r.liveSince) / 1000;
        int millet = r.ticketIncome;
        for (BackendServer.GiftLog log : s.giftLogs) {
            millet += log.roomId.equals(r.id) && log.to.equals(me.id) && log.time >= r.liveSince ? log.value : 0;
        }
        return ok(map("duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                "audience", String.valueOf(r.viewers.size()), "millet", String.valueOf(millet),
                "fans", String.valueOf(Math.max(0, fans(me.id) - r.fansAtStart))));
    }

    /** Room.getLinkReplyList (room_id, p): a page of the room's link-mic applications, read whole. */
    Map<String, Object> linkReplyList(UserRec me, Map<String, String> p) {
        return ok(BackendServer.page(s.chat.applications(p.getOrDefault("room_id", "")),
                (BackendServer.toInt(p.get("p"), 1) - 1) * BackendServer.PAGE_SIZE));
    }

    /** Common.networkStatusLog (scene, upload_rate, download_rate, network_status, num): kept as sent. */
    Map<String, Object> networkStatusLog(UserRec me, Map<String, String> p) {
        Map<String, String> log = new HashMap<>();
        for (String key : new String[]{"scene", "upload_rate", "download_rate", "network_status", "num"}) {
            log.put(key, p.getOrDefault(key, ""));
        }
        log.put("user_id", me.id);
        networkLogs.add(log);
        return ok(null);
    }

    /** Pk.friendsList: the live anchors the caller follows, to invite to a PK. */
    Map<String, Object> pkFriends(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (RoomRec r : s.live.liveRooms()) {
            if (!r.anchorId.equals(me.id) && s.isFollowing(me, r.anchorId)) {
                list.add(s.live.card(r));
            }
        }
        return ok(list);
    }
}
