/*
 * Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 that answers
 * the app's API calls (POST api.php/?s=Service.method, form fields) with the JSON that BaseResponse reads
 * ({code, msg, data}). Its state lives in memory, so every answer is computed from what the app sent before.
 * It also serves the files its answers point at (the splash image, avatars and gift pictures, the h5 pages)
 * and starts the rooms' chat WebSocket (ChatServer), whose host and port the room data names.
 */
package com.dallalio.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
    /** The salt the app hashes into the init sign (SplashActivity). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    /** What a new user (guest or registered) starts with, in the recharge unit (钻石). */
    static final int WELCOME_BEAN = 100;
    static final int PAGE_SIZE = 20;
    static final long DAY = 24L * 3600 * 1000;
    /** 守护档位: id, name, describe, price, is_recommend, days */
    static final String[][] GUARD_RULES = {
            {"1", "白银守护", "守护30天", "88", "0", "30"},
            {"2", "黄金守护", "守护30天", "288", "1", "30"},
            {"3", "钻石守护", "守护30天", "888", "0", "30"}};
    /** 守护特权: name, desc; a tier has the first (tier + 1) of them */
    static final String[][] GUARD_PRIVILEGES = {{"专属守护标识", "聊天时显示守护标识"}, {"进场特效", "进入直播间时展示特效"},
            {"防踢防禁言", "不会被房管踢出和禁言"}};
    /** VIP 套餐: id, name, price, days */
    static final String[][] VIPS = {{"1", "1个月", "300", "30"}, {"2", "3个月", "800", "90"}, {"3", "12个月", "2800", "365"}};
    /** 充值档位: id, bean_num, price (元) */
    static final String[][] RECHARGES = {{"1", "60", "6"}, {"2", "300", "30"}, {"3", "980", "98"}, {"4", "1980", "198"}};
    static final String[][] REPORT_REASONS = {{"1", "色情低俗"}, {"2", "政治敏感"}, {"3", "违法犯罪"}, {"4", "垃圾广告"}, {"5", "其他"}};
    /** 消息中心的分类: cat_type, title; the first four fill MessageFragment's top row (1 赞, 2 @, 3 评论, 4 关注, 5 打赏, 6 系统通知) */
    static final String[][] MSG_CATEGORIES = {{"like", "赞"}, {"at", "@我的"}, {"comment", "评论"}, {"follow", "关注"},
            {"reward", "打赏"}, {"system", "系统通知"}, {"service", "在线客服"}};
    /** The notification switches a user keeps (NotifyManagerActivity) */
    static final String[] SWITCHES = {"comment_push", "like_push", "follow_push", "follow_new_push", "follow_live_push",
            "recommend_push", "msg_push", "at_push", "download_switch"};
    /** Frames in a luxury gift's resource zip (GiftUtil plays them at 20 fps by default) */
    static final int GIFT_FRAMES = 20;

    interface Handler {
        Map<String, Object> handle(Map<String, String> params);
    }

    /** A handler for calls made on behalf of the user the access_token names. */
    interface UserHandler {
        Map<String, Object> handle(UserRec me, Map<String, String> params);
    }

    static class UserRec {
        String id;
        String nickname;
        String avatar;
        String gender = "1";
        String phone = "";
        /** sha1 of SIGN_SALT + password; "" when none was set */
        String password = "";
        String province = "广东";
        String city = "深圳";
        String district = "";
        int[] regionIds = {0, 0, 0};
        String sign = "";
        /** a path served here ("" for the default header) */
        String cover = "";
        /** yyyy-MM-dd or "" */
        String birthday = "";
        /** when the nickname was last changed (User.nextRenickTime) */
        long renickTime;
        /**
         * switches (User.switchStatus): name -> "1" on, "0" off; the notification switches all on at first, and
         * rank_stealth (hidden in the ranks) off
         */
        final Map<String, String> switches = new LinkedHashMap<>();

        {
            for (String name : SWITCHES) {
                switches.put(name, "1");
            }
            switches.put("rank_stealth", "0");
        }
        int level = 1;
        /** real-name auth: 0 none, 1 passed, 2 under review, 3 refused */
        String verified = "0";
        int bean = WELCOME_BEAN;
        boolean anchor;
        long vipExpire;
        /** 背包: gift id -> count */
        final Map<String, Integer> pack = new LinkedHashMap<>();
        /** Message.getList rows addressed to this user, newest first; is_read turns 1 once listed (or cleared) */
        final List<Map<String, Object>> messages = new ArrayList<>();
        /** the chat/IM token (Yunxin.createUserId), made on first request */
        String imToken;
    }

    static class RoomRec {
        String id;
        String anchorId;
        /** 0 普通, 1 密码, 2 门票 (the anchor's paid modes too: 3 按分钟, 4 VIP, 5 等级; price is then the fee or level) */
        String type;
        /** 2 为影视直播间 */
        String mode = "1";
        String title;
        String password = "";
        int price;
        String barrage = "5";
        String followRemind = "30,60";
        /** live while its anchor is live; since when (the newest first in Room.newLiveList) */
        boolean live = true;
        long liveSince = System.currentTimeMillis();
        /** the PK the room is in, or null */
        PkRec pk;
        /** the cover the anchor chose when going live (Room.makeRoom): a url, or "" */
        String cover = "";
        /** this live's summary (Room.liveIncome): when it ended, who watched, the tickets paid, the fans it began with */
        long liveEnd;
        final Set<String> viewers = new HashSet<>();
        int ticketIncome;
        int fansAtStart;
    }

    /** A PK between two live rooms (ChatServer): the side that asked, the side that accepted, seconds left. */
    static class PkRec {
        String id;
        String type;
        RoomRec active;
        RoomRec target;
        int left;
        long since;
    }

    static class GiftRec {
        String id;
        String name;
        /** 1 连击礼物 */
        String type;
        int price;
        String badge;
    }

    static class GiftLog {
        String from;
        String to;
        String roomId;
        int value;
        long time;
    }

    static class GuardRec {
        int rule;
        long expire;
    }

    static class VideoRec {
        String id;
        String userId;
        String title;
        int plays;
        /** user ids who liked it */
        final Set<String> likes = new HashSet<>();
        String topicId = "";
        int shares;
        /** the uploaded clip and cover (paths served here; "" for the seeded placeholders) */
        String video = "";
        String cover = "";
        String channelId = "";
        /** who may see it: 0 everyone, 1 friends (mutual follows), 2 only the author */
        String privacy = "0";
        String musicId = "";
        String locationId = "";
    }

    /** A comment on a short video; a reply names its top-level comment (parentId) and whom it answers. */
    static class CommentRec {
        String id;
        String videoId;
        String userId;
        String parentId = "0";
        String toUserId = "";
        String content;
        long time;
        final Set<String> likes = new HashSet<>();
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Handler> handlers = new HashMap<>();
    HttpServer server;
    int port;
    ChatServer chat;
    /** the h5 pages (and the message centre's endpoints) */
    MessageApi pages;

    // state
    /** access_token -> device id (meid) the token was issued to */
    final Map<String, String> deviceTokens = new HashMap<>();
    /** access_token -> user id (a guest per device token, plus the tokens login issues) */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, UserRec> users = new ConcurrentHashMap<>();
    final Map<String, RoomRec> rooms = new LinkedHashMap<>();
    final Map<String, GiftRec> gifts = new LinkedHashMap<>();
    final List<GiftLog> giftLogs = new ArrayList<>();
    /** "from>to" */
    final Set<String> follows = new HashSet<>();
    /** "me>blocked" */
    final Set<String> blacklist = new HashSet<>();
    /** uploaded files by key, served under /files/ */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** paths a later area serves itself (prefix -> handler), registered when the server starts */
    final Map<String, com.sun.net.httpserver.HttpHandler> paths = new LinkedHashMap<>();
    /** "roomId>userId": tickets paid */
    final Set<String> paidRooms = new HashSet<>();
    /** "anchorId>userId" */
    final Map<String, GuardRec> guards = new HashMap<>();
    /** "anchorId>userId": the anchor's room managers (Live/sendControl) */
    final Set<String> managers = new HashSet<>();
    final List<Map<String, String>> complaints = new ArrayList<>();
    /** short videos, oldest first */
    final Map<String, VideoRec> videos = new LinkedHashMap<>();
    /** video comments and replies, oldest first */
    final List<CommentRec> comments = new ArrayList<>();
    int nextCommentId = 1;
    /** "userId>type>targetId": what a user collected (Collection.add; type video, topic, music, location...) */
    final Set<String> collections = new LinkedHashSet<>();
    /** topic id -> title */
    final Map<String, String> topics = new LinkedHashMap<>();
    /** video channel id -> name (the init data's tab_dict) */
    final Map<String, String> channels = new LinkedHashMap<>();
    /** music id -> title, author */
    final Map<String, String[]> musics = new LinkedHashMap<>();
    /** place id -> name, street, city, score */
    final Map<String, String[]> locations = new LinkedHashMap<>();
    /** gift id -> its resource zip (made on first request) */
    final Map<String, byte[]> giftZips = new HashMap<>();
    /** Common.getNotices: id, title, content, url (a path is served here) */
    final List<String[]> notices = new ArrayList<>();
    /** "mark>noticeId": notices a device has closed */
    final Set<String> closedNotices = new HashSet<>();
    int nextNoticeId = 1;
    /** the latest package (Packages.getLastPackage): by default the app's own version, so no update is offered */
    String latestCode = "230";
    String latestName = "2.3.0";
    String latestContent = "";
    String latestUrl = "h5/download";
    int nextUserId = 20001;
    int nextMessageId = 1;
    /** recharge orders, earnings and withdrawals (the wallet's endpoints) */
    WalletApi wallet;
    final AccountApi account;
    /** the Live tab's lists (their room cards) */
    LiveApi live;
    VideoApi video;
    /** search, friends, collections, music and places */
    SearchApi search;
    /** the side menu's screens: invites, album, cars, contribution rank, news, real-name auth */
    MenuApi menu;
    /** the seeded splash ad; tests may change it */
    public int splashCountdown = 3;
    public String splashLink = "";
    public boolean splashAd = true;

    public BackendServer() {
        /*
         * Endpoints:
         * - start: Common.appInit
         * - room gate (UmengLiveActivity): Room.verifyRoom, Room.livepaa, Room.enterRoom
         * - room (ShowLiveActivityBase, VideoPlayerActivity and their dialogs): Gift.getLiveGift,
         *   Props.getUserPackage, Room.guardList, Guard.getGuardList, Guard.getGuardRule, Guard.buyGuard,
         *   Room.onlineAudience, Room.getLiveActiveUser, Room.getNowContribution, Room.liveUserPop,
         *   Follow.follow, Share.getParams, Feedback.reportList, Feedback.complaint, Room.getLiveAppendInfo,
         *   Room.clientLiveIncome
         * - wallet and VIP: Recharge.index, Vip.index (the rest of the wallet: WalletApi)
         * - ranks (RankActivity): Millet.getCharmRank, Millet.getHeroesRank
         * - messages (MsgAtMeActivity, MsgCommentActivity): Message.getList
         * start-up:
         * - MainActivity: Packages.getLastPackage, Gift.getGiftResources (also GiftService), Message.getUnreadTotal,
         *   Feedback.reportList (above), Common.getNotices, Friends.friendcodeto (now MenuApi), Yunxin.createUserId
         * - tabs: Message.index (MessageFragment), User.getUserInfo (Mine), Home.appHome (HomeVideoFragment)
         * - files: /static/gift/<gift id>.zip, the luxury gifts' frame animations
         */
        handlers.put("Common.appInit", this::appInit);
        handlers.put("Room.verifyRoom", user(this::verifyRoom));
        handlers.put("Room.livepaa", user(this::livepaa));
        handlers.put("Room.enterRoom", user(this::enterRoom));
        handlers.put("Gift.getLiveGift", user(this::getLiveGift));
        handlers.put("Props.getUserPackage", user(this::getUserPackage));
        handlers.put("Room.guardList", user(this::roomGuardList));
        handlers.put("Guard.getGuardList", user(this::getGuardList));
        handlers.put("Guard.getGuardRule", user(this::getGuardRule));
        handlers.put("Guard.buyGuard", user(this::buyGuard));
        handlers.put("Room.onlineAudience", user(this::onlineAudience));
        handlers.put("Room.getLiveActiveUser", user(this::getLiveActiveUser));
        handlers.put("Room.getNowContribution", user(this::getNowContribution));
        handlers.put("Room.liveUserPop", user(this::liveUserPop));
        handlers.put("Follow.follow", user(this::follow));
        handlers.put("Share.getParams", user(this::getShareParams));
        handlers.put("Feedback.reportList", user(this::reportList));
        handlers.put("Feedback.complaint", user(this::complaint));
        handlers.put("Room.getLiveAppendInfo", user(this::getLiveAppendInfo));
        handlers.put("Room.clientLiveIncome", user(this::clientLiveIncome));
        handlers.put("Recharge.index", user(this::rechargeIndex));
        handlers.put("Vip.index", user(this::vipCenter));
        handlers.put("Millet.getCharmRank", user((me, p) -> rank(me, p, true)));
        handlers.put("Millet.getHeroesRank", user((me, p) -> rank(me, p, false)));
        handlers.put("Message.getList", user(this::msgGetList));
        handlers.put("Packages.getLastPackage", this::getLastPackage);
        handlers.put("Gift.getGiftResources", this::getGiftResources);
        handlers.put("Message.getUnreadTotal", user(this::getUnreadTotal));
        handlers.put("Common.getNotices", this::getNotices);
        handlers.put("Yunxin.createUserId", user(this::createImUser));
        handlers.put("Message.index", user(this::msgIndex));
        handlers.put("User.getUserInfo", user(this::getUserInfo));
        handlers.put("Home.appHome", user(this::appHome));
        pages = new MessageApi(this);
        video = new VideoApi(this);
        /*
         * Later areas keep their endpoints in a class of their own in this package (named <Area>Api), which
         * reads this server's state and registers its handlers here: new XxxApi(this);
         */
        account = new AccountApi(this);
        new PublishApi(this);
        live = new LiveApi(this);
        new HostApi(this);
        seed();
        wallet = new WalletApi(this);
        search = new SearchApi(this);
        menu = new MenuApi(this);
    }

    /**
     * Anchors with live rooms (a normal, a password and a ticket room), gifts, viewers' gifts, one guard,
     * the anchors' short videos and a notice for new devices.
     */
    void seed() {
        seedUser("10001", "小鹿", true);
        seedUser("10002", "阿星", true);
        seedUser("10003", "Mia", true);
        seedUser("10004", "路人甲", false);
        seedUser("10005", "夜猫子", false);
        seedUser("10006", "影视小站", true);
        seedRoom("1", "10001", "0", "晚间聊天室", "", 0);
        seedRoom("2", "10002", "1", "好友专场", "123456", 0);
        seedRoom("3", "10003", "2", "付费演唱会", "", 10);
        seedRoom("4", "10006", "0", "周末电影院", "", 0);
        rooms.get("4").mode = "2";
        seedGift("1", "小心心", "1", 1, "");
        seedGift("2", "棒棒糖", "1", 5, "");
        seedGift("3", "玫瑰", "1", 10, "热门");
        seedGift("4", "跑车", "0", 500, "");
        seedGift("5", "城堡", "0", 1000, "豪华");
        long hourAgo = System.currentTimeMillis() - 3600 * 1000;
        logGift("10004", "10001", "1", 500, hourAgo);
        logGift("10005", "10001", "1", 100, hourAgo);
        logGift("10005", "10002", "2", 50, hourAgo);
        logGift("10004", "10003", "3", 30, hourAgo);
        GuardRec guard = new GuardRec();
        guard.rule = 1;
        guard.expire = System.currentTimeMillis() + 30 * DAY;
        guards.put("10001>10004", guard);
        seedVideo("1", "10001", "今天的晚霞", 1200, "10002", "10004");
        seedVideo("2", "10002", "街头弹唱", 860, "10005");
        seedVideo("3", "10003", "排练花絮", 430, "10001");
        seedVideo("4", "10001", "周末vlog", 95, "10003");
        topics.put("1", "晚霞");
        topics.put("2", "音乐现场");
        channels.put("1", "生活");
        channels.put("2", "音乐");
        channels.put("3", "旅行");
        videos.get("1").topicId = "1";
        videos.get("2").topicId = "2";
        videos.get("3").topicId = "2";
        CommentRec c = VideoApi.addComment(this, "1", "10004", "0", "", "太美了");
        VideoApi.addComment(this, "1", "10001", c.id, "10004", "谢谢喜欢");
        addNotice("新人福利", "新用户注册即送" + WELCOME_BEAN + "钻石，快去直播间送出你的第一份礼物吧", "h5/newcomer");
    }

    void seedVideo(String id, String userId, String title, int plays, String... likedBy) {
        VideoRec v = new VideoRec();
        v.id = id;
        v.userId = userId;
        v.title = title;
        v.plays = plays;
        v.likes.addAll(List.of(likedBy));
        videos.put(id, v);
    }

    void seedUser(String id, String nickname, boolean anchor) {
        UserRec u = new UserRec();
        u.id = id;
        u.nickname = nickname;
        u.avatar = "static/avatar_" + id + ".png";
        u.anchor = anchor;
        u.level = anchor ? 10 : 5;
        u.gender = anchor ? "2" : "1";
        users.put(id, u);
    }

    void seedRoom(String id, String anchorId, String type, String title, String password, int price) {
        RoomRec r = new RoomRec();
        r.id = id;
        r.anchorId = anchorId;
        r.type = type;
        r.title = title;
        r.password = password;
        r.price = price;
        rooms.put(id, r);
    }

    void seedGift(String id, String name, String type, int price, String badge) {
        GiftRec g = new GiftRec();
        g.id = id;
        g.name = name;
        g.type = type;
        g.price = price;
        g.badge = badge;
        gifts.put(id, g);
    }

    void logGift(String from, String to, String roomId, int value, long time) {
        GiftLog log = new GiftLog();
        log.from = from;
        log.to = to;
        log.roomId = roomId;
        log.value = value;
        log.time = time;
        giftLogs.add(log);
    }

    /** A new user: the welcome balance and package, and the welcome notice. */
    UserRec newUser(String nickname) {
        UserRec u = new UserRec();
        u.id = String.valueOf(nextUserId++);
        u.nickname = nickname == null ? "游客" + u.id : nickname;
        u.avatar = "static/avatar_" + u.id + ".png";
        u.pack.put("1", 3);
        u.messages.add(message("system", "", "", "欢迎来到Dallalio，新用户注册即送" + WELCOME_BEAN + "钻石"));
        users.put(u.id, u);
        return u;
    }

    Map<String, Object> message(String catType, String from, String filmId, String content) {
        return map("id", String.valueOf(nextMessageId++), "cat_type", catType, "send_uid", from, "film_id", filmId, "content", content,
                "create_time", date(System.currentTimeMillis(), "MM-dd HH:mm"), "is_read", 0);
    }

    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        paths.forEach(server::createContext);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        this.port = server.getAddress().getPort();
        startChat();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (chat != null) {
            chat.stop();
            chat = null;
        }
    }

    /** Starts the room chat WebSocket; it knows the users by their access_token. */
    void startChat() throws IOException {
        chat = new ChatServer(this);
        chat.start();
    }

    /** Whether the token was issued by appInit to that device. */
    public synchronized boolean isDeviceToken(String token, String meid) {
        return meid != null && meid.equals(deviceTokens.get(token));
    }

    /** A new guest user and its access_token, as appInit gives a device. */
    public synchronized String newGuestToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, newUser(null).id);
        return token;
    }

    /** The seeded room of a kind: "normal", "password" (password 123456), "paid" (ticket 10) or "movie". */
    public String roomId(String kind) {
        return "password".equals(kind) ? "2" : "paid".equals(kind) ? "3" : "movie".equals(kind) ? "4" : "1";
    }

    /** A new access_token for a user (the start command's and the tests' other users in a room). */
    public synchronized String tokenFor(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user id an access_token belongs to, or null. */
    public String userIdOf(String token) {
        return tokens.get(token);
    }

    /** The balance (钻石) of the user an access_token belongs to. */
    public synchronized int balanceOf(String token) {
        return users.get(tokens.get(token)).bean;
    }

    public synchronized void setBalance(String token, int bean) {
        users.get(tokens.get(token)).bean = bean;
    }

    /** Runs the room's PK down to its last second: its result comes at the next tick (a test need not wait out its length). */
    public synchronized void finishPkCountdown(String roomId) {
        RoomRec r = rooms.get(roomId);
        if (r != null && r.pk != null && r.pk.left > 1) {
            r.pk.left = 1;
        }
    }

    /** A user's income (豆) from the gifts and tips received. */
    public synchronized int incomeOf(String userId) {
        return received(userId, 0);
    }

    /** The reports kept (Feedback.complaint): their fields and from_uid. */
    public synchronized List<Map<String, String>> complaints() {
        return new ArrayList<>(complaints);
    }

    /** Publishes a short video for the user; returns its id. */
    public synchronized String addVideo(String userId, String title) {
        String id = String.valueOf(videos.size() + 1);
        while (videos.containsKey(id)) {
            id = String.valueOf(Integer.parseInt(id) + 1);
        }
        seedVideo(id, userId, title, 0);
        return id;
    }

    /** What a video was published with: title, topic_id, channel_id, location_id, privacy; null when there is no such video. */
    public synchronized Map<String, String> publishedWith(String videoId) {
        VideoRec v = videos.get(videoId);
        return v == null ? null : Map.of("title", v.title, "topic_id", v.topicId, "channel_id", v.channelId, "location_id", v.locationId,
                "privacy", v.privacy);
    }

    /** User ids in the room's chat. */
    public Set<String> chatMembers(String roomId) {
        return chat.membersOf(roomId);
    }

    /** The package Packages.getLastPackage offers; a code above the app's 230 makes MainActivity offer the update. */
    public synchronized void setLatestPackage(String code, String name, String content, String url) {
        latestCode = code;
        latestName = name;
        latestContent = content;
        latestUrl = url;
    }

    /** Adds a notice Common.getNotices shows to every device that hasn't closed it; returns its id. */
    public synchronized String addNotice(String title, String content, String url) {
        String id = String.valueOf(nextNoticeId++);
        notices.add(new String[]{id, title, content, url});
        return id;
    }

    public synchronized void clearNotices() {
        notices.clear();
    }

    /** The invite code (Invite.generate, Friends.friendcodeto) that names a user. */
    public synchronized String sloganOf(String userId) {
        return menu.inviteCode(users.get(userId));
    }

    /** The chat/IM token Yunxin.createUserId gave the user an access_token belongs to, or null. */
    public synchronized String imTokenOf(String token) {
        return users.get(tokens.get(token)).imToken;
    }

    /** The last SMS code Common.sendSmsCode sent to a phone (as the SMS gateway log shows it), or null. */
    public synchronized String lastSmsCode(String phone) {
        return account.lastCode(phone);
    }

    /** Feedback.viewBack entries: user_id, content, images. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(account.feedback);
    }

    public int getPort() {
        return port;
    }

    /** The rooms' chat WebSocket port. */
    public int chatPort() {
        return chat.getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api.php")) {
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Handler handler = handlers.get(query.get("s"));
                Map<String, Object> reply;
                synchronized (this) {
                    reply = handler == null ? fail(404, "接口不存在: " + query.get("s")) : handler.handle(params);
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/static/splash.png")) {
                send(exchange, 200, "image/png", png(new Color(0xFF2D55)));
            } else if (path.startsWith("/static/gift/") && path.endsWith(".zip")) {
                byte[] zip;
                synchronized (this) {
                    zip = giftZip(path.substring("/static/gift/".length(), path.length() - ".zip".length()));
                }
                if (zip == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/zip", zip);
                }
            } else if (path.startsWith("/static/film_") && path.endsWith(".mp4")) {
                // a placeholder clip: the header box of an MP4 file (the player stand-in decodes nothing)
                send(exchange, 200, "video/mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            } else if (path.startsWith("/static/music_") && path.endsWith(".mp3")) {
                // a placeholder track: an ID3 tag with no frames
                send(exchange, 200, "audio/mpeg", new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(new Color(0x404040 | (path.hashCode() & 0xBFBFBF))));
            } else if (path.startsWith("/h5/")) {
                String page;
                synchronized (this) {
                    page = pages.page(path.substring(4), parseForm(exchange.getRequestURI().getRawQuery()));
                }
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", null);
        return reply;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A luxury gift's resource zip, as ListDownloadListener unzips it into files/gift/livegift/ and GiftUtil
     * reads it: a top-level folder named after the gift id holding the numbered frames
     * ("5/frame_01.png" ... "5/frame_20.png" for gift 5). Null for an unknown or non-luxury gift.
     */
    byte[] giftZip(String giftId) throws IOException {
        GiftRec g = gifts.get(giftId);
        if (g == null || !g.type.equals("0")) {
            return null;
        }
        byte[] cached = giftZips.get(giftId);
        if (cached != null) {
            return cached;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(giftId + "/"));
            zip.closeEntry();
            for (int i = 1; i <= GIFT_FRAMES; i++) {
                zip.putNextEntry(new ZipEntry(String.format("%s/frame_%02d.png", giftId, i)));
                zip.write(png(Color.getHSBColor((float) i / GIFT_FRAMES, 0.6f, 1f)));
                zip.closeEntry();
            }
        }
        giftZips.put(giftId, bytes.toByteArray());
        return giftZips.get(giftId);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    Handler user(UserHandler handler) {
        return p -> {
            UserRec me = users.get(tokens.getOrDefault(p.getOrDefault("access_token", ""), ""));
            return me == null ? fail(1000, "没有access_token或者access_token不合法") : handler.handle(me, p);
        };
    }

    String url(String path) {
        return getBaseUrl() + path;
    }

    /** A url as a test gave it, or a path served here. */
    String absolute(String pathOrUrl) {
        return pathOrUrl.isEmpty() || pathOrUrl.contains("://") ? pathOrUrl : url(pathOrUrl);
    }

    static String date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static <T> List<T> page(List<T> list, int offset) {
        return new ArrayList<>(list.subList(Math.min(Math.max(offset, 0), list.size()), Math.min(Math.max(offset, 0) + PAGE_SIZE, list.size())));
    }

    boolean isFollowing(UserRec me, String userId) {
        return follows.contains(me.id + ">" + userId);
    }

    String vipStatus(UserRec u) {
        return u.vipExpire > System.currentTimeMillis() ? "1" : "0";
    }

    String vipExpireStr(UserRec u) {
        return u.vipExpire > System.currentTimeMillis() ? date(u.vipExpire, "yyyy-MM-dd") + " 到期" : "未开通";
    }

    /** The users in a room's chat (ChatServer), anchor first if present. */
    List<String> members(String roomId) {
        List<String> ids = new ArrayList<>();
        if (chat != null) {
            for (String id : chat.membersOf(roomId)) {
                if (users.containsKey(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** Gift value per user since a time: by receiver (charm) or by sender (heroes), optionally in one room. */
    Map<String, Integer> giftTotals(boolean byReceiver, String roomId, long since) {
        Map<String, Integer> totals = new HashMap<>();
        for (GiftLog log : giftLogs) {
            if (log.time >= since && (roomId == null || roomId.equals(log.roomId))) {
                totals.merge(byReceiver ? log.to : log.from, log.value, Integer::sum);
            }
        }
        return totals;
    }

    int received(String userId, long since) {
        return giftTotals(true, null, since).getOrDefault(userId, 0);
    }

    static List<String> ranked(Map<String, Integer> totals) {
        List<String> ids = new ArrayList<>(totals.keySet());
        ids.sort(Comparator.comparing((String id) -> -totals.get(id)).thenComparing(id -> id));
        return ids;
    }

    /** The active guards of an anchor, highest tier first. */
    List<String> activeGuards(String anchorId) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, GuardRec> e : guards.entrySet()) {
            if (e.getKey().startsWith(anchorId + ">") && e.getValue().expire > System.currentTimeMillis()) {
                ids.add(e.getKey().substring(anchorId.length() + 1));
            }
        }
        ids.sort(Comparator.comparing((String id) -> -guards.get(anchorId + ">" + id).rule).thenComparing(id -> id));
        return ids;
    }

    String jumpTo(UserRec u) {
        return "aomy://live/personal?user_id=" + u.id;
    }

    Map<String, Object> giftJson(GiftRec g, int num) {
        return map("id", g.id, "name", g.name, "type", g.type, "tips", g.name + " " + g.price + "钻石",
                "picture_url", url("static/gift_" + g.id + ".png"), "price", String.valueOf(g.price), "badge", g.badge,
                "enable_lock", "0", "num", num);
    }

    /** User as Account.login returns it. */
    Map<String, Object> userJson(UserRec u, String token) {
        int fans = 0;
        int followNum = 0;
        for (String f : follows) {
            fans += f.endsWith(">" + u.id) ? 1 : 0;
            followNum += f.startsWith(u.id + ">") ? 1 : 0;
        }
        int age = u.birthday.isEmpty() ? 0 : Calendar.getInstance().get(Calendar.YEAR) - toInt(u.birthday.substring(0, 4), 0);
        Map<String, Object> json = map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar),
                "cover", u.cover.isEmpty() ? "" : url(u.cover), "gender", u.gender, "age", age, "birthday", u.birthday,
                "sign", u.sign, "phone", u.phone, "province_name", u.province, "city_name", u.city, "district_name", u.district,
                "province_id", u.regionIds[0], "city_id", u.regionIds[1], "district_id", u.regionIds[2],
                "level", u.level, "is_anchor", u.anchor ? "1" : "0", "anchor_level", u.anchor ? u.level : 0, "verified", u.verified,
                "bean", String.valueOf(u.bean), "millet", String.valueOf(wallet.millet(u)),
                "follow_num_str", String.valueOf(followNum), "fans_num_str", String.valueOf(fans),
                "vip_status", vipStatus(u), "vip_expire", vipExpireStr(u), "access_token", token);
        json.putAll(u.switches);
        return json;
    }

    /**
     * Common.appInit: the sign must be SHA-1(salt + meid + time + v + channel), as SplashActivity builds it
     * from the same values that BaseApiService sends as public parameters. A good sign gets the app config
     * and the access token it sent while that one is valid (a signed-in user stays signed in), else a new token
     * for the device (a guest user of its own).
     */
    Map<String, Object> appInit(Map<String, String> p) {
        String expected = sha1(SIGN_SALT + p.get("meid") + p.get("time") + p.get("v") + p.get("channel"));
        if (p.get("time") == null || !expected.equalsIgnoreCase(p.get("sign"))) {
            return fail(1, "签名错误");
        }
        String token = p.get("access_token");
        if (token == null || token.isEmpty() || !tokens.containsKey(token)) {
            token = newGuestToken();
            deviceTokens.put(token, p.get("meid"));
        }
        String h5 = getBaseUrl() + "h5/";
        Map<String, Object> h5Urls = new LinkedHashMap<>();
        for (String page : new String[]{"about", "help", "level", "creative", "pub_rule", "reg_protocol", "privacy_protocol",
                "rec_protocol", "pk_explain", "pk_record", "millet_desc", "task_setting", "charm_desc", "task_center",
                "flow_desc", "guard_desc"}) {
            h5Urls.put(page, h5 + page);
        }
        List<Object> contents = new ArrayList<>();
        if (splashAd) {
            contents.add(map("url", splashLink, "video", "", "image", map("common", getBaseUrl() + "static/splash.png")));
        }
        return ok(map(
                "access_token", token,
                "last_package", "",
                "h5_urls", h5Urls,
                "charge_rec_duration", 15,
                "app_base_info", map("contact_tel", "400-000-0000", "app_prefix_name", "Dallalio",
                        "app_account_name", "号", "app_recharge_unit", "钻石", "app_balance_unit", "豆"),
                "water_marker", "",
                "hot_keywords", List.of("直播", "音乐"),
                "refresh_text", "下拉刷新",
                "live_nav", List.of(map("id", "1", "name", "热门"), map("id", "2", "name", "附近"), map("id", "3", "name", "PK", "type", "pk"),
                        map("id", "4", "name", "最新", "type", "newest")),
                "tab_dict", channels.entrySet().stream().map(c -> map("id", c.getKey(), "name", c.getValue())).collect(Collectors.toList()),
                "app_start", map("contents", contents, "config", map("countdown", splashCountdown)),
                "phone_code", map("area", "中国", "code", "86"),
                "enable_video_reward", "1",
                "license", ""));
    }

    UserRec userByPhone(String phone) {
        for (UserRec u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** A login answer: the user with a new access_token for it. */
    Map<String, Object> loggedIn(UserRec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return ok(userJson(u, token), "登录成功");
    }

    /**
     * Room.verifyRoom: type 1 asks for the password, 2 for the ticket (until paid), 3 to confirm the per-minute
     * fee, 4 (not VIP) and 5 (below the level) turn the viewer away; anything else enters.
     */
    Map<String, Object> verifyRoom(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.get("room_id"));
        if (r == null || !r.live) {
            return fail(1, r == null ? "直播间不存在" : "直播已结束");
        }
        String type = r.anchorId.equals(me.id) ? "0" : r.type;
        String tips = "";
        if (type.equals("2") && !paidRooms.contains(r.id + ">" + me.id)) {
            tips = "该直播间为付费直播间，进入需支付" + r.price + "钻石";
        } else if (type.equals("3")) {
            tips = "该直播间按分钟收费，每分钟" + r.price + "钻石";
        } else if (type.equals("4") && vipStatus(me).equals("0")) {
            tips = "该直播间为VIP专属直播间，开通VIP后才能进入";
        } else if (type.equals("5") && me.level < r.price) {
            tips = "该直播间需要达到" + r.price + "级才能进入";
        } else if (!type.equals("1")) {
            type = "0";
        }
        return ok(map("type", type, "mode", r.mode, "tips", tips));
    }

    /** Room.livepaa: pays the room's ticket from the balance. */
    Map<String, Object> livepaa(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.get("room_id"));
        if (r == null) {
            return fail(1, "直播间不存在");
        }
        if (r.type.equals("2") && !paidRooms.contains(r.id + ">" + me.id)) {
            if (me.bean < r.price) {
                return fail(1005, "钻石不足，请充值");
            }
            me.bean -= r.price;
            r.ticketIncome += r.price;
            paidRooms.add(r.id + ">" + me.id);
        }
        return ok(map("balance", String.valueOf(me.bean)), "支付成功");
    }

    /** Room.enterRoom: the room's data once the password matches and the ticket is paid. */
    Map<String, Object> enterRoom(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.get("room_id"));
        if (r == null) {
            return fail(1, "直播间不存在");
        }
        boolean host = r.anchorId.equals(me.id);
        if (r.type.equals("1") && !host && !r.password.equals(p.get("password"))) {
            return fail(1, "房间密码错误");
        }
        if (r.type.equals("2") && !host && !paidRooms.contains(r.id + ">" + me.id)) {
            return fail(1, "请先支付门票");
        }
        UserRec anchor = users.get(r.anchorId);
        List<String> guardIds = activeGuards(anchor.id);
        UserRec guard = guardIds.isEmpty() ? null : users.get(guardIds.get(0));
        return ok(map(
                "anchor", map("user_id", anchor.id, "nickname", anchor.nickname, "avatar", url(anchor.avatar),
                        "total_millet", String.valueOf(received(anchor.id, 0)), "is_follow", isFollowing(me, anchor.id) ? 1 : 0),
                "room", map("room_id", r.id, "type", r.type, "title", r.title, "pull", "rtmp://127.0.0.1/live/" + r.id,
                        "barrage", r.barrage, "chat_server", "127.0.0.1", "chat_server_port", String.valueOf(chat == null ? 0 : chat.getPort()),
                        "service_platform", "tencent", "audience", String.valueOf(members(r.id).size()), "is_pk", r.pk == null ? 0 : 1,
                        "pk_time", String.valueOf(r.pk == null ? 0 : r.pk.left), "pk_data", r.pk == null ? null : chat.pkData(r.pk),
                        "pk_energy", r.pk == null ? null : chat.energy(r.pk), "link_mic_data", List.of(), "smoke_data", null),
                "activity", map("guard", map("guard_uid", guard == null ? "" : guard.id, "guard_avatar", guard == null ? "" : url(guard.avatar)),
                        "activity_url", map("url", url("h5/niudanji"), "position", "10,160,60,60"), "live_act", map("act_url", "", "position", "")),
                "user", map("act_balance", String.valueOf(me.bean)),
                "message", List.of()));
    }

    /** Gift.getLiveGift: the gift catalogue. */
    Map<String, Object> getLiveGift(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (GiftRec g : gifts.values()) {
            list.add(giftJson(g, 0));
        }
        return ok(list);
    }

    /** Props.getUserPackage: the gifts in the user's package, with their counts. */
    Map<String, Object> getUserPackage(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : me.pack.entrySet()) {
            if (e.getValue() > 0) {
                list.add(giftJson(gifts.get(e.getKey()), e.getValue()));
            }
        }
        return ok(list);
    }

    /** Room.guardList (user_id = anchor): the anchor's guards, highest tier first. */
    Map<String, Object> roomGuardList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String id : activeGuards(p.getOrDefault("user_id", ""))) {
            UserRec u = users.get(id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar)));
        }
        return ok(list);
    }

    /** Guard.getGuardList (anchor_uid, offset): a page of the anchor's guard team. */
    Map<String, Object> getGuardList(UserRec me, Map<String, String> p) {
        String anchorId = p.getOrDefault("anchor_uid", "");
        List<Object> list = new ArrayList<>();
        for (String id : page(activeGuards(anchorId), toInt(p.get("offset"), 0))) {
            UserRec u = users.get(id);
            GuardRec g = guards.get(anchorId + ">" + id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "level", String.valueOf(u.level),
                    "guard_name", GUARD_RULES[g.rule][1], "expire", date(g.expire, "yyyy-MM-dd"),
                    "is_follow", isFollowing(me, u.id) ? "1" : "0"));
        }
        return ok(list);
    }

    /** Guard.getGuardRule (anchor_uid): the tiers, each marked open/renew/upgrade/downgrade against the user's guard. */
    Map<String, Object> getGuardRule(UserRec me, Map<String, String> p) {
        GuardRec current = guards.get(p.getOrDefault("anchor_uid", "") + ">" + me.id);
        boolean active = current != null && current.expire > System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < GUARD_RULES.length; i++) {
            String[] rule = GUARD_RULES[i];
            String status = !active ? "0" : i == current.rule ? "1" : i > current.rule ? "2" : "3";
            List<Object> privileges = new ArrayList<>();
            for (int k = 0; k <= i; k++) {
                privileges.add(map("name", GUARD_PRIVILEGES[k][0], "desc", GUARD_PRIVILEGES[k][1], "icon", url("static/privilege_" + k + ".png")));
            }
            list.add(map("id", rule[0], "name", rule[1], "describe", rule[2], "bean", rule[3], "is_recommend", rule[4],
                    "guard_status", status, "privileges", privileges));
        }
        return ok(list);
    }

    /** Guard.buyGuard (anchor_uid, rule_id): paid from the balance; renewing adds to the current term. */
    Map<String, Object> buyGuard(UserRec me, Map<String, String> p) {
        String anchorId = p.getOrDefault("anchor_uid", "");
        int rule = -1;
        for (int i = 0; i < GUARD_RULES.length; i++) {
            rule = GUARD_RULES[i][0].equals(p.get("rule_id")) ? i : rule;
        }
        if (rule < 0 || !users.containsKey(anchorId) || anchorId.equals(me.id)) {
            return fail(1, "守护开通失败");
        }
        int price = Integer.parseInt(GUARD_RULES[rule][3]);
        if (me.bean < price) {
            return fail(1005, "钻石不足，请充值");
        }
        GuardRec g = guards.computeIfAbsent(anchorId + ">" + me.id, k -> new GuardRec());
        long now = System.currentTimeMillis();
        long start = g.rule == rule && g.expire > now ? g.expire : now;
        me.bean -= price;
        g.rule = rule;
        g.expire = start + Integer.parseInt(GUARD_RULES[rule][5]) * DAY;
        return ok(map("balance", String.valueOf(me.bean)), "开通" + GUARD_RULES[rule][1] + "成功");
    }

    /** Room.onlineAudience: the users in the room's chat except the anchor, the biggest givers first. */
    Map<String, Object> onlineAudience(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.getOrDefault("room_id", ""));
        Map<String, Integer> totals = giftTotals(false, p.get("room_id"), 0);
        List<String> ids = members(p.getOrDefault("room_id", ""));
        ids.remove(r == null ? "" : r.anchorId);
        ids.sort(Comparator.comparing((String id) -> -totals.getOrDefault(id, 0)));
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            UserRec u = users.get(id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "level", String.valueOf(u.level)));
        }
        return ok(list);
    }

    /** Room.getLiveActiveUser (room_id, p): a page of the users in the room's chat. */
    Map<String, Object> getLiveActiveUser(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String id : page(members(p.getOrDefault("room_id", "")), (toInt(p.get("p"), 1) - 1) * PAGE_SIZE)) {
            UserRec u = users.get(id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "level", String.valueOf(u.level),
                    "gender", u.gender, "invite_connect", "0", "jump", jumpTo(u)));
        }
        return ok(list);
    }

    /** Room.getNowContribution (room_id, p): a page of who gave the most in the room. */
    Map<String, Object> getNowContribution(UserRec me, Map<String, String> p) {
        Map<String, Integer> totals = giftTotals(false, p.getOrDefault("room_id", ""), 0);
        List<Object> list = new ArrayList<>();
        for (String id : page(ranked(totals), (toInt(p.get("p"), 1) - 1) * PAGE_SIZE)) {
            UserRec u = users.get(id);
            list.add(map("user_id", u.id, "avatar", url(u.avatar), "nickname", u.nickname, "total_bean", String.valueOf(totals.get(id)),
                    "gender", u.gender, "level", String.valueOf(u.level), "jump", jumpTo(u)));
        }
        return ok(list);
    }

    /** Room.liveUserPop (room_id, user_id): the user card shown in a room. */
    Map<String, Object> liveUserPop(UserRec me, Map<String, String> p) {
        UserRec u = users.get(p.getOrDefault("user_id", ""));
        RoomRec r = rooms.get(p.getOrDefault("room_id", ""));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        int fans = 0;
        int followNum = 0;
        for (String f : follows) {
            fans += f.endsWith(">" + u.id) ? 1 : 0;
            followNum += f.startsWith(u.id + ">") ? 1 : 0;
        }
        GuardRec guard = r == null ? null : guards.get(r.anchorId + ">" + u.id);
        // no level experience is kept: progress 0%
        return ok(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "gender", u.gender, "sign", u.sign,
                "province_name", u.province, "city_name", u.city, "level", String.valueOf(u.level),
                "anchor_level", String.valueOf(u.anchor ? u.level : 0), "level_percent", "0%", "anchor_level_percent", "0%",
                "vip_status", vipStatus(u), "guard_status", guard != null && guard.expire > System.currentTimeMillis() ? "1" : "0",
                "verified", "0", "control_status", managers.contains((r == null ? "" : r.anchorId) + ">" + u.id) ? "1" : "0",
                "my_control_status", managers.contains((r == null ? "" : r.anchorId) + ">" + me.id) ? "1" : "0",
                "fans_num_str", String.valueOf(fans), "follow_num_str", String.valueOf(followNum),
                "send_num_str", String.valueOf(giftTotals(false, null, 0).getOrDefault(u.id, 0)),
                "income_num_str", String.valueOf(received(u.id, 0)), "is_follow", isFollowing(me, u.id) ? 1 : 0,
                "impression", List.of()));
    }

    /** Follow.follow (user_id): follows, or unfollows when already following; status 1 = now following. */
    Map<String, Object> follow(UserRec me, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        if (!users.containsKey(userId) || userId.equals(me.id)) {
            return fail(1, "不能关注该用户");
        }
        boolean now = !follows.remove(me.id + ">" + userId);
        if (now) {
            follows.add(me.id + ">" + userId);
            users.get(userId).messages.add(0, message("follow", me.id, "", "关注了你"));
        }
        return ok(map("status", now ? 1 : 0), now ? "关注成功" : "已取消关注");
    }

    /** Share.getParams (type=live, anchor, room_id). */
    Map<String, Object> getShareParams(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.getOrDefault("room_id", ""));
        if (r == null) {
            return fail(1, "直播间不存在");
        }
        UserRec anchor = users.get(r.anchorId);
        return ok(map("title", anchor.nickname + "正在直播：" + r.title, "content", "快来" + anchor.nickname + "的直播间",
                "url", url("h5/share?room_id=" + r.id)));
    }

    /** Feedback.reportList: the reasons a report can give. */
    Map<String, Object> reportList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] reason : REPORT_REASONS) {
            list.add(map("id", reason[0], "name", reason[1]));
        }
        return ok(list);
    }

    /** Feedback.complaint (id, to_uid, target_id, target_type, content): keeps the report. */
    Map<String, Object> complaint(UserRec me, Map<String, String> p) {
        Map<String, String> report = new LinkedHashMap<>(p);
        report.put("from_uid", me.id);
        complaints.add(report);
        return ok(null, "举报成功，我们会尽快处理");
    }

    /** Room.getLiveAppendInfo (room_id): when to remind a viewer to follow ("first,interval" seconds). */
    Map<String, Object> getLiveAppendInfo(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.getOrDefault("room_id", ""));
        return r == null ? fail(1, "直播间不存在") : ok(map("follow_remind", r.followRemind));
    }

    /** Room.clientLiveIncome (room_id): the ended room's anchor and other live rooms to go to. */
    Map<String, Object> clientLiveIncome(UserRec me, Map<String, String> p) {
        RoomRec r = rooms.get(p.getOrDefault("room_id", ""));
        if (r == null) {
            return fail(1, "直播间不存在");
        }
        UserRec anchor = users.get(r.anchorId);
        List<Object> items = new ArrayList<>();
        for (RoomRec other : rooms.values()) {
            if (!other.id.equals(r.id) && other.live) {
                items.add(map("jump", "aomy://live/enter_room?room_id=" + other.id, "cover_url", url(users.get(other.anchorId).avatar)));
            }
        }
        return ok(map("user_id", anchor.id, "nickname", anchor.nickname, "avatar", url(anchor.avatar), "province", anchor.province,
                "city", anchor.city, "is_follow", isFollowing(me, anchor.id) ? 1 : 0, "recommendLive", map("item", items)));
    }

    /** Recharge.index: the balance and the recharge tiers. */
    Map<String, Object> rechargeIndex(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] tier : RECHARGES) {
            list.add(map("id", tier[0], "bean_num", tier[1], "price", tier[2]));
        }
        return ok(map("bean", String.valueOf(me.bean), "fre_bean", "0", "list", list));
    }

    static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Vip.index: the user's VIP state, the packages and the menu. */
    Map<String, Object> vipCenter(UserRec me, Map<String, String> p) {
        List<Object> vips = new ArrayList<>();
        for (String[] vip : VIPS) {
            vips.add(map("id", vip[0], "name", vip[1], "price", vip[2], "days", vip[3]));
        }
        return ok(map(
                "user", map("avatar", url(me.avatar), "nickname", me.nickname, "vip_status", vipStatus(me), "vip_expire_str", vipExpireStr(me)),
                "vips", vips,
                "menus", List.of(map("icon", url("static/menu_wallet.png"), "name", "我的钱包", "url", "aomy://live/recharge"),
                        map("icon", url("static/menu_vip.png"), "name", "会员特权", "url", url("h5/vip_privilege")))));
    }

    /**
     * Millet.getCharmRank / Millet.getHeroesRank (type = day|week|month, else all time): anchors by the gifts
     * they received, or users by the gifts they sent, in rank order.
     */
    Map<String, Object> rank(UserRec me, Map<String, String> p, boolean charm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfToday());
        String type = p.getOrDefault("type", "");
        if (type.equals("week")) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        } else if (type.equals("month")) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        long since = type.equals("day") || type.equals("week") || type.equals("month") ? c.getTimeInMillis() : 0;
        Map<String, Integer> totals = giftTotals(charm, null, since);
        List<Object> list = new ArrayList<>();
        for (String id : ranked(totals)) {
            UserRec u = users.get(id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", url(u.avatar),
                    "level", String.valueOf(u.level), "gender", u.gender, "is_show", u.switches.get("rank_stealth").equals("1") ? "0" : "1", "is_follow", isFollowing(me, u.id) ? "1" : "0",
                    "verified", "0", "millet", String.valueOf(totals.get(id))));
        }
        return ok(map("list", list));
    }

    /** Message.getList (cat_type = like|at|comment|follow|reward|system, offset): a page of the user's messages of that kind. */
    Map<String, Object> msgGetList(UserRec me, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : me.messages) {
            if (m.get("cat_type").equals(p.get("cat_type"))) {
                UserRec sender = users.get((String) m.get("send_uid"));
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("nickname", sender == null ? "系统通知" : sender.nickname);
                row.put("title", row.get("nickname"));
                row.put("avatar", sender == null ? "" : url(sender.avatar));
                row.put("is_follow", sender != null && isFollowing(me, sender.id) ? "1" : "0");
                row.put("cover_url", url("static/film_" + m.get("film_id") + ".png"));
                rows.add(row);
                m.put("is_read", 1);
            }
        }
        return ok(page(rows, toInt(p.get("offset"), 0)));
    }

    /** Packages.getLastPackage: the latest package; read whole (AppUpdateBean), the data being {code, name, content, url}. */
    Map<String, Object> getLastPackage(Map<String, String> p) {
        return ok(map("code", latestCode, "name", latestName, "content", latestContent, "url", absolute(latestUrl)));
    }

    /** Gift.getGiftResources: one frame-animation zip per luxury gift (type "0"), read whole (GiftResourcesBean). */
    Map<String, Object> getGiftResources(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (GiftRec g : gifts.values()) {
            if (g.type.equals("0")) {
                byte[] zip;
                try {
                    zip = giftZip(g.id);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                list.add(map("id", g.id, "file", url("static/gift/" + g.id + ".zip"), "size", String.valueOf(zip.length)));
            }
        }
        return ok(list);
    }

    /** Message.getUnreadTotal: the user's messages not listed yet. */
    Map<String, Object> getUnreadTotal(UserRec me, Map<String, String> p) {
        return ok(map("unread_total", unread(me, null)));
    }

    /** Unread messages of a kind (cat_type), or of all kinds for null. */
    static int unread(UserRec u, String catType) {
        int n = 0;
        for (Map<String, Object> m : u.messages) {
            n += m.get("is_read").equals(0) && (catType == null || catType.equals(m.get("cat_type"))) ? 1 : 0;
        }
        return n;
    }

    /** Common.getNotices (mark = device id; with id: that notice was closed): the notices the device hasn't closed. */
    Map<String, Object> getNotices(Map<String, String> p) {
        String mark = p.getOrDefault("mark", "");
        if (p.containsKey("id")) {
            closedNotices.add(mark + ">" + p.get("id"));
        }
        List<Object> list = new ArrayList<>();
        for (String[] n : notices) {
            if (!closedNotices.contains(mark + ">" + n[0])) {
                list.add(map("id", n[0], "title", n[1], "content", n[2], "url", absolute(n[3])));
            }
        }
        return ok(list);
    }

    /** Yunxin.createUserId: the user's chat/IM token, the same on every call. */
    Map<String, Object> createImUser(UserRec me, Map<String, String> p) {
        if (me.imToken == null) {
            me.imToken = UUID.randomUUID().toString().replace("-", "");
        }
        return ok(map("token", me.imToken));
    }

    /** Message.index: the message centre's categories with their latest message and unread count. */
    Map<String, Object> msgIndex(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String[] cat : MSG_CATEGORIES) {
            Map<String, Object> latest = null;
            for (Map<String, Object> m : me.messages) {
                if (latest == null && m.get("cat_type").equals(cat[0])) {
                    latest = m;
                }
            }
            list.add(map("icon", url("static/msg_" + cat[0] + ".png"), "title", cat[1],
                    "summary", latest == null ? "暂无消息" : latest.get("content"),
                    "last_send_time", latest == null ? "" : latest.get("create_time"),
                    "unread", unread(me, cat[0]), "url", "aomy:///message_list?cat_type=" + cat[0]));
        }
        return ok(list);
    }

    /** User.getUserInfo (user_id, else the caller): the user record with the counts of the Mine page. */
    Map<String, Object> getUserInfo(UserRec me, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        UserRec u = userId.isEmpty() ? me : users.get(userId);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        int videoNum = 0;
        int liked = 0;
        int likesGot = 0;
        for (VideoRec v : videos.values()) {
            videoNum += v.userId.equals(u.id) ? 1 : 0;
            likesGot += v.userId.equals(u.id) ? v.likes.size() : 0;
            liked += v.likes.contains(u.id) ? 1 : 0;
        }
        // no collections, official accounts, creator certification or tasks are kept
        Map<String, Object> info = userJson(u, u == me ? p.get("access_token") : "");
        info.putAll(map("video_num", videoNum, "film_num", String.valueOf(videoNum), "film_num_str", String.valueOf(videoNum),
                "like_num", liked, "like_num_str", String.valueOf(likesGot), "collection_num_str", "0",
                "is_official", "0", "is_creation", "0", "isComplete", "0"));
        return ok(info);
    }

    /** Home.appHome (offset): a page of the short videos, newest first. */
    Map<String, Object> appHome(UserRec me, Map<String, String> p) {
        List<VideoRec> all = new ArrayList<>(videos.values());
        Collections.reverse(all);
        all.removeIf(v -> !canSee(me, v));
        List<Object> list = new ArrayList<>();
        for (VideoRec v : page(all, toInt(p.get("offset"), 0))) {
            list.add(videoJson(v, me));
        }
        return ok(list);
    }

    /** Whether the video's privacy lets me see it in lists. */
    boolean canSee(UserRec me, VideoRec v) {
        return v.userId.equals(me.id) || v.privacy.equals("0")
                || v.privacy.equals("1") && isFollowing(me, v.userId) && follows.contains(v.userId + ">" + me.id);
    }

    /** A short video as the lists and the video screen read it (VideoInfo), seen by the user me. */
    Map<String, Object> videoJson(VideoRec v, UserRec me) {
        UserRec author = users.get(v.userId);
        int commentNum = 0;
        for (CommentRec c : comments) {
            commentNum += c.videoId.equals(v.id) ? 1 : 0;
        }
        int collectNum = 0;
        for (String c : collections) {
            collectNum += c.endsWith(">video>" + v.id) ? 1 : 0;
        }
        return map("id", v.id, "user_id", v.userId, "nickname", author.nickname, "avatar", url(author.avatar), "title", v.title,
                "animate_url", url(v.cover.isEmpty() ? "static/film_" + v.id + ".png" : v.cover),
                "video_url", url(v.video.isEmpty() ? "static/film_" + v.id + ".mp4" : v.video),
                "play_sum", String.valueOf(v.plays), "zan_sum", String.valueOf(v.likes.size()), "is_zan", v.likes.contains(me.id) ? "1" : "0",
                "comment_sum", String.valueOf(commentNum), "share_sum", String.valueOf(v.shares), "collect_sum", String.valueOf(collectNum),
                "is_collect", collections.contains(me.id + ">video>" + v.id) ? "1" : "0", "is_follow", isFollowing(me, v.userId) ? "1" : "0",
                "topic_id", v.topicId, "topic_title", topics.getOrDefault(v.topicId, ""));
    }
}
