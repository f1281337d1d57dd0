/*
 * Part of the backend stand-in (BackendServer): the short-video endpoints of the home feed, the follow feed,
 * the video screen (play, like, comments, collect, share, download, tips, delete), the author's page,
 * topics and the daily treasure chest. Each answer is computed from the server's state.
 */
package com.dallalio.standin;

import com.dallalio.standin.BackendServer.CommentRec;
import com.dallalio.standin.BackendServer.GiftRec;
import com.dallalio.standin.BackendServer.UserRec;
import com.dallalio.standin.BackendServer.VideoRec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.toInt;

class VideoApi {
    private final BackendServer s;
    /** user id -> when the user last opened the daily treasure chest */
    private final Map<String, Long> chestOpened = new HashMap<>();

    VideoApi(BackendServer server) {
        s = server;
        s.handlers.put("Video.detail", s.user(this::detail));
        s.handlers.put("Video.playFilm", s.user(this::playFilm));
        s.handlers.put("Video.support", s.user((me, p) -> like(me, p, true)));
        s.handlers.put("Video.unLike", s.user((me, p) -> like(me, p, false)));
        s.handlers.put("Video.getRewardGift", s.user(this::rewardGifts));
        s.handlers.put("Video.giveReward", s.user(this::giveReward));
        s.handlers.put("Video.getRewardRank", s.user(this::rewardRank));
        s.handlers.put("Video.download", s.user(this::download));
        s.handlers.put("Video.delOwnFilm", s.user(this::delete));
        s.handlers.put("Video.preOpenReward", s.user(this::preOpenChest));
        s.handlers.put("Video.openReward", s.user(this::openChest));
        s.handlers.put("Comment.commentList", s.user(this::commentList));
        s.handlers.put("Comment.getSubCommentList", s.user(this::replyList));
        s.handlers.put("Comment.comment", s.user(this::comment));
        s.handlers.put("Comment.like", s.user(this::likeComment));
        s.handlers.put("Comment.delete", s.user(this::deleteComment));
        s.handlers.put("Personal.getHomeInfo", s.user(this::homeInfo));
        s.handlers.put("Personal.getUserVideo", s.user((me, p) -> videos(me, p, v -> v.userId.equals(p.get("user_id")))));
        s.handlers.put("Personal.getLikeList", s.user((me, p) -> videos(me, p, v -> v.likes.contains(p.get("user_id")))));
        s.handlers.put("Follow.newPublish", s.user((me, p) -> videos(me, p, v -> s.isFollowing(me, v.userId))));
        s.handlers.put("topic.topicByVideoPages", s.user((me, p) -> videos(me, p, v -> v.topicId.equals(p.get("topic_id")))));
        s.handlers.put("topic.topicByVideo", s.user(this::topic));
        s.handlers.put("Collection.add", s.user(this::collect));
        s.handlers.put("Share.shareResult", s.user(this::shareResult));
        BackendServer.Handler liveShare = s.handlers.get("Share.getParams");
        s.handlers.put("Share.getParams", p -> "video".equals(p.get("type")) ? s.user(this::shareParams).handle(p) : liveShare.handle(p));
    }

    static CommentRec addComment(BackendServer s, String videoId, String userId, String parentId, String toUserId, String content) {
        CommentRec c = new CommentRec();
        c.id = String.valueOf(s.nextCommentId++);
        c.videoId = videoId;
        c.userId = userId;
        c.parentId = parentId;
        c.toUserId = toUserId;
        c.content = content;
        c.time = System.currentTimeMillis();
        s.comments.add(c);
        return c;
    }

    /** A page of the videos that pass the test, newest first. */
    Map<String, Object> videos(UserRec me, Map<String, String> p, Predicate<VideoRec> test) {
        List<VideoRec> all = new ArrayList<>();
        for (VideoRec v : s.videos.values()) {
            if (test.test(v)) {
                all.add(v);
            }
        }
        Collections.reverse(all);
        List<Object> list = new ArrayList<>();
        for (VideoRec v : page(all, toInt(p.get("offset"), 0))) {
            list.add(s.videoJson(v, me));
        }
        return ok(list);
    }

    Map<String, Object> detail(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        return v == null ? fail(1, "视频不存在或已删除") : ok(s.videoJson(v, me));
    }

    Map<String, Object> playFilm(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        if (v == null) {
            return fail(1, "视频不存在或已删除");
        }
        v.plays++;
        return ok(map("play_sum", String.valueOf(v.plays)));
    }

    /** Video.support / Video.unLike (video_id): status 1 = now liked; the author hears of a new like. */
    Map<String, Object> like(UserRec me, Map<String, String> p, boolean like) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        if (v == null) {
            return fail(1, "视频不存在或已删除");
        }
        if (like ? !v.likes.add(me.id) : !v.likes.remove(me.id)) {
            return fail(1, like ? "已经赞过了" : "还没有赞过");
        }
        if (like && !v.userId.equals(me.id)) {
            s.users.get(v.userId).messages.add(0, s.message("like", me.id, v.id, "赞了你的作品"));
        }
        return ok(map("status", like ? 1 : 0, "zan_sum", String.valueOf(v.likes.size())), like ? "点赞成功" : "已取消点赞");
    }

    /** Video.getRewardGift: the gifts a video can be tipped with, and the caller's balance. */
    Map<String, Object> rewardGifts(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (GiftRec g : s.gifts.values()) {
            list.add(s.giftJson(g, 0));
        }
        return ok(map("bean", String.valueOf(me.bean), "list", list));
    }

    /**
     * Video.giveReward (publish_user_id, gift_id, message, video_id): the gift's price moves from the tipper's
     * balance to the author's income (a gift log of the video), and the author hears of it; 1005 when short.
     */
    Map<String, Object> giveReward(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        GiftRec g = s.gifts.get(p.getOrDefault("gift_id", ""));
        if (v == null || g == null || !v.userId.equals(p.get("publish_user_id"))) {
            return fail(1, "打赏失败");
        }
        if (v.userId.equals(me.id)) {
            return fail(1, "不能打赏自己的作品");
        }
        if (me.bean < g.price) {
            return fail(1005, "余额不足，请先充值");
        }
        me.bean -= g.price;
        s.logGift(me.id, v.userId, "film_" + v.id, g.price, System.currentTimeMillis());
        String words = p.getOrDefault("message", "");
        s.users.get(v.userId).messages.add(0, s.message("reward", me.id, v.id,
                "打赏了" + g.name + (words.isEmpty() ? "" : "：" + words)));
        return ok(map("bean", String.valueOf(me.bean)), "打赏成功");
    }

    /** Video.getRewardRank (video_id, offset): who tipped the video, most first. */
    Map<String, Object> rewardRank(UserRec me, Map<String, String> p) {
        Map<String, Integer> totals = s.giftTotals(false, "film_" + p.getOrDefault("video_id", ""), 0);
        List<Object> list = new ArrayList<>();
        int offset = toInt(p.get("offset"), 0);
        List<String> ids = BackendServer.ranked(totals);
        for (String id : page(ids, offset)) {
            UserRec u = s.users.get(id);
            list.add(map("rank", ids.indexOf(id) + 1, "user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar),
                    "total_bean", String.valueOf(totals.get(id))));
        }
        return ok(list);
    }

    /** Video.download (video_id): allowed for any video that still exists; the app then fetches video_url. */
    Map<String, Object> download(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        return v == null ? fail(1, "视频不存在或已删除") : ok(map("video_url", s.url("static/film_" + v.id + ".mp4")));
    }

    /** Video.delOwnFilm (video_id): the author deletes a video, with its comments and collections. */
    Map<String, Object> delete(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        if (v == null || !v.userId.equals(me.id)) {
            return fail(1, "只能删除自己的作品");
        }
        s.videos.remove(v.id);
        s.comments.removeIf(c -> c.videoId.equals(v.id));
        s.collections.removeIf(c -> c.endsWith(">video>" + v.id));
        return ok(null, "删除成功");
    }

    boolean chestOpenedToday(UserRec me) {
        return chestOpened.getOrDefault(me.id, 0L) >= BackendServer.startOfToday();
    }

    /** Video.preOpenReward: whether today's chest is still closed. */
    Map<String, Object> preOpenChest(UserRec me, Map<String, String> p) {
        return chestOpenedToday(me) ? fail(1, "今天的宝箱已经开过了，明天再来") : ok(null, "宝箱可以开启");
    }

    /**
     * Video.openReward: opens today's chest. It holds two of the combo gifts, picked by the day and the user,
     * 1 to 3 of each, which go into the user's package (Props.getUserPackage).
     */
    Map<String, Object> openChest(UserRec me, Map<String, String> p) {
        if (chestOpenedToday(me)) {
            return fail(1, "今天的宝箱已经开过了，明天再来");
        }
        chestOpened.put(me.id, System.currentTimeMillis());
        List<GiftRec> combo = new ArrayList<>();
        for (GiftRec g : s.gifts.values()) {
            if (g.type.equals("1")) {
                combo.add(g);
            }
        }
        int seed = (int) (BackendServer.startOfToday() / BackendServer.DAY) + toInt(me.id, 0);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            GiftRec g = combo.get((seed + i) % combo.size());
            int count = 1 + (seed + i) % 3;
            me.pack.merge(g.id, count, Integer::sum);
            list.add(map("name", g.name, "icon", s.url("static/gift_" + g.id + ".png"), "count", "x" + count));
        }
        return ok(list, "恭喜获得宝箱礼物");
    }

    Map<String, Object> commentJson(CommentRec c, UserRec me) {
        UserRec u = s.users.get(c.userId);
        UserRec to = s.users.get(c.toUserId);
        int replies = 0;
        for (CommentRec r : s.comments) {
            replies += r.parentId.equals(c.id) ? 1 : 0;
        }
        return map("id", c.id, "video_id", c.videoId, "parent_id", c.parentId, "user_id", u.id, "nickname", u.nickname,
                "avatar", s.url(u.avatar), "to_nickname", to == null ? "" : to.nickname, "content", c.content,
                "create_time", BackendServer.date(c.time, "MM-dd HH:mm"), "like_num", String.valueOf(c.likes.size()),
                "is_like", c.likes.contains(me.id) ? "1" : "0", "reply_num", String.valueOf(replies));
    }

    /** Comment.commentList (video_id, offset): the top-level comments, newest first. */
    Map<String, Object> commentList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (CommentRec c : s.comments) {
            if (c.videoId.equals(p.get("video_id")) && c.parentId.equals("0")) {
                list.add(0, commentJson(c, me));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** Comment.getSubCommentList (comment_id, offset): the replies to a comment, oldest first. */
    Map<String, Object> replyList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (CommentRec c : s.comments) {
            if (c.parentId.equals(p.get("comment_id"))) {
                list.add(commentJson(c, me));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /**
     * Comment.comment (video_id, content, comment_id to reply to): the new comment with the video's comment
     * count; a reply hangs under the top-level comment. The author, or the one answered, hears of it.
     */
    Map<String, Object> comment(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        String content = p.getOrDefault("content", "").trim();
        if (v == null) {
            return fail(1, "视频不存在或已删除");
        }
        if (content.isEmpty()) {
            return fail(1, "评论内容不能为空");
        }
        CommentRec answered = null;
        for (CommentRec c : s.comments) {
            answered = c.id.equals(p.get("comment_id")) ? c : answered;
        }
        CommentRec c = answered == null ? addComment(s, v.id, me.id, "0", "", content)
                : addComment(s, v.id, me.id, answered.parentId.equals("0") ? answered.id : answered.parentId, answered.userId, content);
        String to = answered == null ? v.userId : answered.userId;
        if (!to.equals(me.id)) {
            s.users.get(to).messages.add(0, s.message("comment", me.id, v.id, content));
        }
        Map<String, Object> json = commentJson(c, me);
        json.put("comment_sum", s.videoJson(v, me).get("comment_sum"));
        return ok(json, "评论成功");
    }

    CommentRec findComment(Map<String, String> p) {
        for (CommentRec c : s.comments) {
            if (c.id.equals(p.get("comment_id"))) {
                return c;
            }
        }
        return null;
    }

    /** Comment.like (comment_id): likes the comment, or takes the like back; status 1 = now liked. */
    Map<String, Object> likeComment(UserRec me, Map<String, String> p) {
        CommentRec c = findComment(p);
        if (c == null) {
            return fail(1, "评论不存在");
        }
        boolean now = !c.likes.remove(me.id);
        if (now) {
            c.likes.add(me.id);
        }
        return ok(map("status", now ? 1 : 0, "like_num", String.valueOf(c.likes.size())));
    }

    /** Comment.delete (comment_id): by its writer or the video's author; a comment goes with its replies. */
    Map<String, Object> deleteComment(UserRec me, Map<String, String> p) {
        CommentRec c = findComment(p);
        VideoRec v = c == null ? null : s.videos.get(c.videoId);
        if (c == null || !(c.userId.equals(me.id) || v != null && v.userId.equals(me.id))) {
            return fail(1, "不能删除这条评论");
        }
        s.comments.removeIf(r -> r == c || r.parentId.equals(c.id));
        return ok(map("status", 0), "删除成功");
    }

    /** Personal.getHomeInfo (user_id): the author's page header. */
    Map<String, Object> homeInfo(UserRec me, Map<String, String> p) {
        UserRec u = s.users.get(p.getOrDefault("user_id", ""));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        int videoNum = 0;
        int liked = 0;
        int likesGot = 0;
        for (VideoRec v : s.videos.values()) {
            videoNum += v.userId.equals(u.id) ? 1 : 0;
            likesGot += v.userId.equals(u.id) ? v.likes.size() : 0;
            liked += v.likes.contains(u.id) ? 1 : 0;
        }
        Map<String, Object> info = s.userJson(u, "");
        info.remove("phone");
        info.putAll(map("like_num_str", String.valueOf(likesGot), "video_num", String.valueOf(videoNum),
                "like_video_num", String.valueOf(liked), "is_follow", s.isFollowing(me, u.id) ? "1" : "0"));
        return ok(info);
    }

    /** topic.topicByVideo (topic_id): the topic's header. */
    Map<String, Object> topic(UserRec me, Map<String, String> p) {
        String id = p.getOrDefault("topic_id", "");
        if (!s.topics.containsKey(id)) {
            return fail(1, "话题不存在");
        }
        int num = 0;
        int plays = 0;
        for (VideoRec v : s.videos.values()) {
            num += v.topicId.equals(id) ? 1 : 0;
            plays += v.topicId.equals(id) ? v.plays : 0;
        }
        return ok(map("topic_id", id, "title", s.topics.get(id), "video_num", String.valueOf(num), "play_num", String.valueOf(plays),
                "is_collect", s.collections.contains(me.id + ">topic>" + id) ? "1" : "0"));
    }

    /** Collection.add (target_id, type): collects anything by its type, or takes it back; status 1 = now collected. */
    Map<String, Object> collect(UserRec me, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        String target = p.getOrDefault("target_id", "");
        if (type.isEmpty() || target.isEmpty() || type.equals("video") && !s.videos.containsKey(target)
                || type.equals("topic") && !s.topics.containsKey(target) || type.equals("music") && !s.musics.containsKey(target)
                || type.equals("location") && !s.locations.containsKey(target)) {
            return fail(1, "收藏失败");
        }
        String key = me.id + ">" + type + ">" + target;
        boolean now = !s.collections.remove(key);
        if (now) {
            s.collections.add(key);
        }
        return ok(map("status", now ? 1 : 0), now ? "收藏成功" : "已取消收藏");
    }

    /** Share.getParams (type=video, video_id). */
    Map<String, Object> shareParams(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        if (v == null) {
            return fail(1, "视频不存在或已删除");
        }
        return ok(map("title", v.title, "content", s.users.get(v.userId).nickname + "的短视频", "url", s.url("h5/share?video_id=" + v.id)));
    }

    /** Share.shareResult (video_id): counts a share. */
    Map<String, Object> shareResult(UserRec me, Map<String, String> p) {
        VideoRec v = s.videos.get(p.getOrDefault("video_id", ""));
        if (v == null) {
            return fail(1, "视频不存在或已删除");
        }
        v.shares++;
        return ok(map("share_sum", String.valueOf(v.shares)));
    }
}
