/*
 * Part of the backend stand-in (BackendServer): search (users, videos and live rooms by keyword), friends
 * (mutual follows, their videos, the contacts book the app sends, recommendations) and what a user collected
 * (videos, topics, music, places), with the music and places videos name. Each answer is computed from the
 * server's state.
 */
package com.dallalio.standin;

import com.dallalio.standin.BackendServer.RoomRec;
import com.dallalio.standin.BackendServer.UserRec;
import com.dallalio.standin.BackendServer.VideoRec;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.toInt;

class SearchApi {
    /** How many of each kind the mixed search shows before "view all". */
    static final int ALL_SHOWN = 3;
    private final BackendServer s;
    /** user id -> the contacts book the app sent last: phone -> name */
    private final Map<String, Map<String, String>> books = new HashMap<>();
    /** "userId>otherId": recommendations the user put away */
    private final Set<String> unrecommended = new HashSet<>();

    SearchApi(BackendServer server) {
        s = server;
        s.handlers.put("Search.complex", s.user(this::complex));
        s.handlers.put("Friends.getFriendsList", s.user(this::friends));
        s.handlers.put("Friends.newPublish", s.user((me, p) -> s.video.videos(me, p, v -> isFriend(me, v.userId))));
        s.handlers.put("Friends.recommend", s.user(this::recommend));
        s.handlers.put("Friends.unrecommend", s.user(this::unrecommend));
        s.handlers.put("Friends.addbooks", s.user(this::addBooks));
        s.handlers.put("Friends.bookslist", s.user(this::booksList));
        s.handlers.put("Collection.ownList", s.user(this::ownList));
        s.handlers.put("Music.detailByMusicId", s.user(this::music));
        s.handlers.put("Music.videosByMusicId", s.user((me, p) -> s.video.videos(me, p, v -> v.musicId.equals(p.get("music_id")))));
        s.handlers.put("Video.locationDetail", s.user(this::location));
        s.handlers.put("Video.videosByLocation", s.user((me, p) -> s.video.videos(me, p, v -> v.locationId.equals(p.get("location_id")))));
        s.musics.put("1", new String[]{"晚风", "小鹿"});
        s.musics.put("2", new String[]{"街角的歌", "阿星"});
        s.locations.put("1", new String[]{"世界之窗", "深南大道9037号", "深圳", "4.6"});
        s.locations.put("2", new String[]{"东门老街", "解放路", "深圳", "4.3"});
        String[][] videoMusicPlace = {{"1", "1", "1"}, {"2", "2", "2"}, {"4", "1", "1"}};
        for (String[] v : videoMusicPlace) {
            s.videos.get(v[0]).musicId = v[1];
            s.videos.get(v[0]).locationId = v[2];
        }
        // 小鹿 and 阿星 follow each other: friends; 小鹿 has collected a track, a place and a topic
        s.follows.add("10001>10002");
        s.follows.add("10002>10001");
        s.collections.addAll(List.of("10001>music>1", "10001>location>1", "10001>topic>2"));
    }

    boolean isFriend(UserRec me, String userId) {
        return s.isFollowing(me, userId) && s.follows.contains(userId + ">" + me.id);
    }

    static boolean matches(String keyword, String... texts) {
        for (String text : texts) {
            if (text.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    Map<String, Object> userJson(UserRec me, UserRec u) {
        return map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar), "is_follow", s.isFollowing(me, u.id) ? 1 : 0);
    }

    /** A live room as the live cards read it (HotLiveListBean); its link goes through the room gate. */
    Map<String, Object> liveJson(RoomRec r) {
        UserRec anchor = s.users.get(r.anchorId);
        return map("user_id", anchor.id, "nickname", anchor.nickname, "avatar", s.url(anchor.avatar), "city", anchor.city,
                "is_living", "1", "is_pk", "0", "photo_frame", "", "cover_url", s.url(anchor.avatar), "title", r.title,
                "audience", s.members(r.id).size(), "jump", "aomy://live/enter_room?room_id=" + r.id);
    }

    /**
     * Search.complex (type user, film, live or all; keyword; offset): users by name or id, videos by title,
     * author or topic, live rooms by title or anchor. "all" gives the first few of each kind (null when none) and
     * more_status 1 where there are more.
     */
    Map<String, Object> complex(UserRec me, Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) {
            return fail(1, "请输入搜索内容");
        }
        List<Object> users = new ArrayList<>();
        for (UserRec u : s.users.values()) {
            if (u != me && (matches(keyword, u.nickname) || u.id.equals(keyword))) {
                users.add(userJson(me, u));
            }
        }
        List<Object> films = new ArrayList<>();
        for (VideoRec v : s.videos.values()) {
            if (s.canSee(me, v) && matches(keyword, v.title, s.users.get(v.userId).nickname, s.topics.getOrDefault(v.topicId, ""))) {
                films.add(0, s.videoJson(v, me));
            }
        }
        List<Object> lives = new ArrayList<>();
        for (RoomRec r : s.rooms.values()) {
            if (matches(keyword, r.title, s.users.get(r.anchorId).nickname)) {
                lives.add(liveJson(r));
            }
        }
        int offset = toInt(p.get("offset"), 0);
        switch (p.getOrDefault("type", "")) {
            case "user":
                return ok(page(users, offset));
            case "film":
                return ok(page(films, offset));
            case "live":
                return ok(page(lives, offset));
            case "all":
                return ok(map("user", section(users), "film", section(films), "live", section(lives)));
            default:
                return fail(1, "搜索类型不对");
        }
    }

    static Map<String, Object> section(List<Object> found) {
        return map("list", found.isEmpty() ? null : found.subList(0, Math.min(ALL_SHOWN, found.size())),
                "more_status", found.size() > ALL_SHOWN ? 1 : 0);
    }

    /** Friends.getFriendsList (offset): the users the caller and who follow the caller back. */
    Map<String, Object> friends(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (UserRec u : s.users.values()) {
            if (isFriend(me, u.id)) {
                list.add(userJson(me, u));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Friends.recommend (offset): users the caller doesn't follow yet and hasn't put away, anchors first. */
    Map<String, Object> recommend(UserRec me, Map<String, String> p) {
        List<UserRec> found = new ArrayList<>();
        for (UserRec u : s.users.values()) {
            if (u != me && !s.isFollowing(me, u.id) && !unrecommended.contains(me.id + ">" + u.id)) {
                found.add(u);
            }
        }
        found.sort((a, b) -> a.anchor == b.anchor ? a.id.compareTo(b.id) : a.anchor ? -1 : 1);
        List<Object> list = new ArrayList<>();
        for (UserRec u : page(found, toInt(p.get("offset"), 0))) {
            Map<String, Object> json = userJson(me, u);
            json.put("reason", u.anchor ? "热门主播" : "可能认识的人");
            list.add(json);
        }
        return ok(list);
    }

    /** Friends.unrecommend (user_id): that user is no longer recommended to the caller. */
    Map<String, Object> unrecommend(UserRec me, Map<String, String> p) {
        if (!s.users.containsKey(p.getOrDefault("user_id", ""))) {
            return fail(1, "用户不存在");
        }
        unrecommended.add(me.id + ">" + p.get("user_id"));
        return ok(null, "不再推荐");
    }

    /** Friends.addbooks (books: JSON [{name, mobile}]): keeps the caller's contacts book; answers how many are users. */
    Map<String, Object> addBooks(UserRec me, Map<String, String> p) {
        List<Map<String, String>> entries;
        try {
            entries = s.gson.fromJson(p.getOrDefault("books", ""), new TypeToken<List<Map<String, String>>>() { }.getType());
        } catch (RuntimeException e) {
            entries = null;
        }
        if (entries == null) {
            return fail(1, "通讯录为空");
        }
        Map<String, String> book = new HashMap<>();
        for (Map<String, String> e : entries) {
            String phone = e.getOrDefault("mobile", "").replaceAll("[^0-9]", "");
            if (!phone.isEmpty()) {
                book.put(phone, e.getOrDefault("name", phone));
            }
        }
        books.put(me.id, book);
        return ok(map("count", bookUsers(me).size()));
    }

    List<UserRec> bookUsers(UserRec me) {
        Map<String, String> book = books.getOrDefault(me.id, Collections.emptyMap());
        List<UserRec> found = new ArrayList<>();
        for (UserRec u : s.users.values()) {
            if (u != me && !u.phone.isEmpty() && book.containsKey(u.phone)) {
                found.add(u);
            }
        }
        return found;
    }

    /** Friends.bookslist (offset): the users in the caller's contacts book, with the name it gives them. */
    Map<String, Object> booksList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (UserRec u : page(bookUsers(me), toInt(p.get("offset"), 0))) {
            Map<String, Object> json = userJson(me, u);
            json.put("reason", "通讯录好友：" + books.get(me.id).get(u.phone));
            list.add(json);
        }
        return ok(list);
    }

    Map<String, Object> musicJson(UserRec me, String id) {
        String[] m = s.musics.get(id);
        int uses = 0;
        for (VideoRec v : s.videos.values()) {
            uses += v.musicId.equals(id) ? 1 : 0;
        }
        return map("music_id", id, "title", m[0], "author", m[1], "cover", s.url("static/music_" + id + ".png"),
                "link", s.url("static/music_" + id + ".mp3"), "use_num", String.valueOf(uses),
                "lrc", s.files.containsKey("music/" + id + ".lrc") ? s.url("files/music/" + id + ".lrc") : "",
                "is_collect", s.collections.contains(me.id + ">music>" + id) ? 1 : 0);
    }

    Map<String, Object> locationJson(UserRec me, String id) {
        String[] l = s.locations.get(id);
        int num = 0;
        for (VideoRec v : s.videos.values()) {
            num += v.locationId.equals(id) ? 1 : 0;
        }
        return map("id", id, "name", l[0], "street_address", l[1], "city_name", l[2], "comment_score", l[3],
                "cover", s.url("static/location_" + id + ".png"), "video_num", String.valueOf(num),
                "is_collect", s.collections.contains(me.id + ">location>" + id) ? "1" : "0");
    }

    /** Collection.ownList (type video, topic, music or location; offset): what the caller collected, latest first. */
    Map<String, Object> ownList(UserRec me, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        String prefix = me.id + ">" + type + ">";
        List<Object> list = new ArrayList<>();
        for (String c : s.collections) {
            String id = c.startsWith(prefix) ? c.substring(prefix.length()) : null;
            Object item = id == null ? null
                    : type.equals("video") && s.videos.containsKey(id) ? s.videoJson(s.videos.get(id), me)
                    : type.equals("topic") && s.topics.containsKey(id) ? map("id", id, "title", s.topics.get(id))
                    : type.equals("music") && s.musics.containsKey(id) ? musicJson(me, id)
                    : type.equals("location") && s.locations.containsKey(id) ? locationJson(me, id) : null;
            if (item != null) {
                list.add(0, item);
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Music.detailByMusicId (music_id). */
    Map<String, Object> music(UserRec me, Map<String, String> p) {
        String id = p.getOrDefault("music_id", "");
        return s.musics.containsKey(id) ? ok(musicJson(me, id)) : fail(1, "音乐不存在");
    }

    /** Video.locationDetail (location_id). */
    Map<String, Object> location(UserRec me, Map<String, String> p) {
        String id = p.getOrDefault("location_id", "");
        return s.locations.containsKey(id) ? ok(locationJson(me, id)) : fail(1, "地点不存在");
    }
}
