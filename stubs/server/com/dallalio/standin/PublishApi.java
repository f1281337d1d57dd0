/*
 * Part of the backend stand-in (BackendServer): publishing short videos. Topics to pick (Topic.getTopic),
 * publishing a clip and cover uploaded to the Qiniu stand-in (Video.publish) and my published videos
 * (Video.ownPublishFilm); the channels go out with the init data (tab_dict). The music picker's lists: the
 * categories of the server's music (Music.home, musicsByCategory), the most used (Music.recommend), a search
 * (Music.search) and its banner ad (Music.sliderAd, plain). It also stands in for the map
 * service's place search (GET /v3/place/text, the form of its web API), answered from the server's places.
 */
package com.dallalio.standin;

import com.dallalio.standin.BackendServer.UserRec;
import com.dallalio.standin.BackendServer.VideoRec;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.toInt;

class PublishApi {
    /** music categories: id, name, then the ids of its music */
    static final String[][] MUSIC_CATEGORIES = {{"1", "流行", "1", "2", "103"}, {"2", "弹唱", "2"}, {"3", "儿歌", "101", "102"}};
    private final BackendServer s;

    PublishApi(BackendServer server) {
        s = server;
        s.handlers.put("Topic.getTopic", s.user(this::topics));
        s.handlers.put("Video.publish", s.user(this::publish));
        s.handlers.put("Video.ownPublishFilm", s.user((me, p) -> s.video.videos(me, p, v -> v.userId.equals(me.id))));
        s.handlers.put("Music.home", s.user(this::musicCategories));
        s.handlers.put("Music.musicsByCategory", s.user((me, p) -> musics(me, p, id -> categoryOf(p.get("category_id")).contains(id))));
        s.handlers.put("Music.search", s.user((me, p) -> musics(me, p, id -> (s.musics.get(id)[0] + s.musics.get(id)[1])
                .contains(p.getOrDefault("keyword", "")))));
        s.handlers.put("Music.recommend", s.user(this::recommendMusics));
        s.handlers.put("Music.sliderAd", s.user((me, p) -> ok(map("image", s.url("static/music_banner.png"), "url", ""))));
        s.paths.put("/v3/place/text", this::placeSearch);
        s.locations.put("3", new String[]{"深圳湾公园", "望海路", "深圳", "4.8"});
        s.locations.put("4", new String[]{"西湖", "龙井路1号", "杭州", "4.9"});
    }

    /** Topic.getTopic (offset): the topics a video can take. */
    Map<String, Object> topics(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        s.topics.forEach((id, title) -> list.add(map("topic_id", id, "title", title)));
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Music.home: the music categories. */
    Map<String, Object> musicCategories(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] category : MUSIC_CATEGORIES) {
            list.add(map("id", category[0], "title", category[1], "music_num", String.valueOf(category.length - 2)));
        }
        return ok(list);
    }

    static List<String> categoryOf(String id) {
        for (String[] category : MUSIC_CATEGORIES) {
            if (category[0].equals(id)) {
                return List.of(category).subList(2, category.length);
            }
        }
        return List.of();
    }

    /** A page of the music that passes the test. */
    Map<String, Object> musics(UserRec me, Map<String, String> p, Predicate<String> test) {
        List<Object> list = new ArrayList<>();
        for (String id : s.musics.keySet()) {
            if (test.test(id)) {
                list.add(s.search.musicJson(me, id));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Music.recommend (offset): the music, most used in videos first. */
    Map<String, Object> recommendMusics(UserRec me, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : s.musics.keySet()) {
            list.add(s.search.musicJson(me, id));
        }
        list.sort(Comparator.comparing(m -> -Integer.parseInt((String) m.get("use_num"))));
        return ok(map("list", page(list, toInt(p.get("offset"), 0))));
    }

    /** The path of a file uploaded here from its url, or null when no such file was uploaded. */
    String uploaded(String url) {
        String prefix = s.url("files/");
        return url != null && url.startsWith(prefix) && s.files.containsKey(url.substring(prefix.length()))
                ? url.substring(s.getBaseUrl().length()) : null;
    }

    /**
     * Video.publish (title, video_url, cover_url, topic_ids, channel_id, location_id, music_id, privacy, at_user_ids):
     * a new video of the caller from the clip and cover uploaded here; it takes the first known topic of topic_ids,
     * and each user of at_user_ids hears of the mention.
     */
    Map<String, Object> publish(UserRec me, Map<String, String> p) {
        String video = uploaded(p.get("video_url"));
        String cover = uploaded(p.get("cover_url"));
        if (video == null || cover == null) {
            return fail(1, "视频还没有上传完成");
        }
        String channel = p.getOrDefault("channel_id", "");
        String location = p.getOrDefault("location_id", "");
        String music = p.getOrDefault("music_id", "");
        String privacy = p.getOrDefault("privacy", "0");
        if (!channel.isEmpty() && !s.channels.containsKey(channel) || !location.isEmpty() && !s.locations.containsKey(location)
                || !music.isEmpty() && !s.musics.containsKey(music) || !privacy.matches("[012]")) {
            return fail(1, "发布失败");
        }
        VideoRec v = s.videos.get(s.addVideo(me.id, p.getOrDefault("title", "").trim()));
        v.video = video;
        v.cover = cover;
        v.channelId = channel;
        v.locationId = location;
        v.musicId = music;
        v.privacy = privacy;
        for (String topic : p.getOrDefault("topic_ids", "").split(",")) {
            if (v.topicId.isEmpty() && s.topics.containsKey(topic)) {
                v.topicId = topic;
            }
        }
        for (String at : p.getOrDefault("at_user_ids", "").split(",")) {
            if (s.users.containsKey(at) && !at.equals(me.id)) {
                s.users.get(at).messages.add(0, s.message("at", me.id, v.id, v.title));
            }
        }
        return ok(s.videoJson(v, me), "发布成功");
    }

    /** The map service's place search (keywords, city): the places whose name or street holds the keywords, the city's first. */
    void placeSearch(HttpExchange exchange) throws IOException {
        Map<String, String> q = BackendServer.parseForm(exchange.getRequestURI().getRawQuery());
        String keywords = q.getOrDefault("keywords", "");
        String city = q.getOrDefault("city", "").replace("市", "");
        List<Object> pois = new ArrayList<>();
        synchronized (s) {
            s.locations.forEach((id, place) -> {
                if ((place[0] + place[1]).contains(keywords)) {
                    pois.add(!city.isEmpty() && place[2].equals(city) ? 0 : pois.size(),
                            map("id", id, "name", place[0], "address", place[1], "cityname", place[2]));
                }
            });
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8",
                s.gson.toJson(map("status", "1", "info", "OK", "count", String.valueOf(pois.size()), "pois", pois))
                        .getBytes(StandardCharsets.UTF_8));
    }
}
