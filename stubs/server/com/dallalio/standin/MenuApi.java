/*
 * Backend stand-in, the side menu's endpoints: invite codes and the friends they bound (Invite.*, Friends.friendcodeto),
 * the user's photo album (UserAlbum.*), cars bought from the balance and the one in use (Props.getPropsList,
 * payProps, getUserProps, useProps), the anchors a user guards (Guard.getGuardList with user_id), the contribution
 * rank (User.getContrRank), an anchor's managers (Room.manageSwitch), news (Article.getArticleList and its pages) and the real-name auth page (/h5/auth).
 * Registered from BackendServer's constructor; it reads and changes that server's state.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.DAY;
import static com.dallalio.standin.BackendServer.GUARD_RULES;
import static com.dallalio.standin.BackendServer.date;
import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.toInt;

import com.dallalio.standin.BackendServer.GiftLog;
import com.dallalio.standin.BackendServer.GuardRec;
import com.dallalio.standin.BackendServer.Handler;
import com.dallalio.standin.BackendServer.UserRec;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MenuApi {
    /** 座驾: id, name, price (钻石), days */
    static final String[][] CARS = {{"1", "小黄鸭", "10", "30"}, {"2", "敞篷跑车", "500", "30"}, {"3", "豪华游艇", "2000", "30"}};
    /** 直播头条: title, subtitle, text */
    static final String[][] ARTICLES = {{"新人主播扶持计划", "开播满7天领流量推荐", "新开播的主播每天开播满一小时，连续7天即可获得首页推荐位。"},
            {"守护上线", "为喜欢的主播开通守护", "守护可在直播间展示专属标识和进场特效。"}};
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final BackendServer s;
    final SecureRandom random = new SecureRandom();
    /** user id -> invite code (Invite.generate) */
    final Map<String, String> inviteCodes = new HashMap<>();
    /** invitee id -> {inviter id, time bound}, in the order bound */
    final Map<String, Object[]> invitedBy = new LinkedHashMap<>();
    /** user id -> album photos {id, url}, oldest first */
    final Map<String, List<String[]>> albums = new HashMap<>();
    int nextPhotoId = 1;
    /** "userId>carId" -> when the car expires */
    final Map<String, Long> cars = new LinkedHashMap<>();
    /** user id -> the car in use */
    final Map<String, String> carInUse = new HashMap<>();

    MenuApi(BackendServer server) {
        s = server;
        s.handlers.put("Invite.generate", s.user(this::generate));
        s.handlers.put("Invite.getList", s.user(this::inviteList));
        s.handlers.put("Friends.friendcodeto", s.user(this::friendcodeto));
        s.handlers.put("UserAlbum.getList", s.user((me, p) -> ok(album(me))));
        s.handlers.put("UserAlbum.save", s.user(this::savePhoto));
        s.handlers.put("UserAlbum.delete", s.user(this::deletePhoto));
        s.handlers.put("Props.getPropsList", s.user((me, p) -> ok(map("list", carList(null)))));
        s.handlers.put("Props.payProps", s.user(this::payProps));
        s.handlers.put("Props.getUserProps", s.user((me, p) -> ok(carList(me))));
        s.handlers.put("Props.useProps", s.user(this::useProps));
        Handler team = s.handlers.get("Guard.getGuardList");
        s.handlers.put("Guard.getGuardList", p -> p.containsKey("user_id") ? s.user(this::guarded).handle(p) : team.handle(p));
        s.handlers.put("User.getContrRank", s.user(this::contrRank));
        s.handlers.put("Room.manageSwitch", s.user(this::manageSwitch));
        s.handlers.put("Article.getArticleList", s.user(this::articles));
        s.paths.put("/h5/article", this::article);
        s.paths.put("/h5/auth", this::auth);
        inviteCodes.put("10002", "XNG888");
    }

    /** The user's invite code, made once: 6 letters and digits no other user has. */
    String inviteCode(UserRec u) {
        String code = inviteCodes.get(u.id);
        while (code == null) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = inviteCodes.containsValue(b.toString()) ? null : b.toString();
        }
        inviteCodes.put(u.id, code);
        return code;
    }

    /** Invite.generate: the user's invite code and the slogan that carries it (SloganDialog copies it). */
    Map<String, Object> generate(UserRec me, Map<String, String> p) {
        String code = inviteCode(me);
        return ok(map("invite_code", code, "slogan", "复制这条口令¥" + code + "¥打开Dallalio，加我为好友一起看直播"));
    }

    /** Invite.getList (offset): the users this user's code bound, latest first. */
    Map<String, Object> inviteList(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : invitedBy.entrySet()) {
            if (e.getValue()[0].equals(me.id)) {
                UserRec u = s.users.get(e.getKey());
                list.add(0, map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar),
                        "create_time", date((long) e.getValue()[1], "yyyy-MM-dd HH:mm")));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /**
     * Friends.friendcodeto (codestr: a slogan or a scanned code): the user whose invite code it holds; user_id "" for
     * nobody (or oneself). A user not yet invited is bound to that user as invited by them.
     */
    Map<String, Object> friendcodeto(UserRec me, Map<String, String> p) {
        String text = p.getOrDefault("codestr", "");
        UserRec u = null;
        for (Map.Entry<String, String> e : inviteCodes.entrySet()) {
            u = text.contains(e.getValue()) ? s.users.get(e.getKey()) : u;
        }
        if (u == null || u == me) {
            return ok(map("user_id", "", "nickname", "", "avatar", "", "is_follow", "0"));
        }
        invitedBy.putIfAbsent(me.id, new Object[]{u.id, System.currentTimeMillis()});
        return ok(map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar), "is_follow", s.isFollowing(me, u.id) ? "1" : "0"));
    }

    List<Object> album(UserRec me) {
        List<Object> list = new ArrayList<>();
        for (String[] photo : albums.getOrDefault(me.id, List.of())) {
            list.add(map("id", photo[0], "url", photo[1]));
        }
        return list;
    }

    /** UserAlbum.save (url: a file uploaded here): adds it to the album; answers the album. */
    Map<String, Object> savePhoto(UserRec me, Map<String, String> p) {
        String url = p.getOrDefault("url", "");
        if (!url.startsWith(s.url("files/")) || !s.files.containsKey(url.substring(s.url("files/").length()))) {
            return fail(1, "照片不存在，请重新上传");
        }
        albums.computeIfAbsent(me.id, k -> new ArrayList<>()).add(new String[]{String.valueOf(nextPhotoId++), url});
        return ok(album(me), "保存成功");
    }

    /** UserAlbum.delete (id): removes a photo of the user's album. */
    Map<String, Object> deletePhoto(UserRec me, Map<String, String> p) {
        boolean removed = albums.getOrDefault(me.id, new ArrayList<>()).removeIf(photo -> photo[0].equals(p.get("id")));
        return removed ? ok(null, "删除成功") : fail(1, "照片不存在");
    }

    /** The cars for sale (me null), or those the user owns with their expiry and whether in use. */
    List<Object> carList(UserRec me) {
        List<Object> list = new ArrayList<>();
        for (String[] car : CARS) {
            Long expire = me == null ? null : cars.get(me.id + ">" + car[0]);
            if (me != null && (expire == null || expire < System.currentTimeMillis())) {
                continue;
            }
            Map<String, Object> json = map("id", car[0], "name", car[1], "icon", s.url("static/car_" + car[0] + ".png"),
                    "price", car[2], "days", car[3]);
            if (me != null) {
                json.putAll(map("expire", date(expire, "yyyy-MM-dd"), "is_use", car[0].equals(carInUse.get(me.id)) ? "1" : "0"));
            }
            list.add(json);
        }
        return list;
    }

    static String[] car(String id) {
        for (String[] car : CARS) {
            if (car[0].equals(id)) {
                return car;
            }
        }
        return null;
    }

    /** Props.payProps (props_id): a car paid from the balance; buying one owned adds to its term. */
    Map<String, Object> payProps(UserRec me, Map<String, String> p) {
        String[] car = car(p.getOrDefault("props_id", ""));
        if (car == null) {
            return fail(1, "座驾不存在");
        }
        int price = Integer.parseInt(car[2]);
        if (me.bean < price) {
            return fail(1005, "钻石不足，请充值");
        }
        me.bean -= price;
        long now = System.currentTimeMillis();
        cars.merge(me.id + ">" + car[0], now + Integer.parseInt(car[3]) * DAY, (old, term) -> Math.max(old, now) + term - now);
        return ok(map("balance", String.valueOf(me.bean)), "购买" + car[1] + "成功");
    }

    /** Props.useProps (props_id): rides an owned car into rooms, or stops riding the one in use. */
    Map<String, Object> useProps(UserRec me, Map<String, String> p) {
        String id = p.getOrDefault("props_id", "");
        if (cars.getOrDefault(me.id + ">" + id, 0L) < System.currentTimeMillis()) {
            return fail(1, "请先购买座驾");
        }
        boolean use = !id.equals(carInUse.get(me.id));
        if (use) {
            carInUse.put(me.id, id);
        } else {
            carInUse.remove(me.id);
        }
        return ok(map("is_use", use ? "1" : "0"), use ? "已启用" : "已取消使用");
    }

    /** The entry effect (SVGA) of the car the user rides into rooms, "" for none. */
    String mountUrl(String userId) {
        String id = carInUse.get(userId);
        return id == null || cars.getOrDefault(userId + ">" + id, 0L) < System.currentTimeMillis() ? "" : s.url("static/car_" + id + ".svga");
    }

    /** Room.manageSwitch (user_id): makes that user a manager of the caller's room, or no longer one; status 1 a manager. */
    Map<String, Object> manageSwitch(UserRec me, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        if (!s.users.containsKey(userId) || userId.equals(me.id)) {
            return fail(1, "用户不存在");
        }
        String key = me.id + ">" + userId;
        boolean now = s.managers.add(key) || !s.managers.remove(key);
        return ok(map("status", now ? 1 : 0), now ? "已设为房管" : "已取消房管");
    }

    /** Guard.getGuardList (user_id): the anchors that user guards, with the tier and until when. */
    Map<String, Object> guarded(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, GuardRec> e : s.guards.entrySet()) {
            String[] ids = e.getKey().split(">");
            if (ids[1].equals(p.get("user_id")) && e.getValue().expire > System.currentTimeMillis()) {
                UserRec anchor = s.users.get(ids[0]);
                list.add(map("user_id", anchor.id, "nickname", anchor.nickname, "avatar", s.url(anchor.avatar),
                        "guard_name", GUARD_RULES[e.getValue().rule][1], "expire", date(e.getValue().expire, "yyyy-MM-dd"),
                        "is_follow", s.isFollowing(me, anchor.id) ? "1" : "0"));
            }
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** User.getContrRank (user_id): who gave that user most, in gift value. */
    Map<String, Object> contrRank(UserRec me, Map<String, String> p) {
        Map<String, Integer> totals = new HashMap<>();
        for (GiftLog log : s.giftLogs) {
            if (log.to.equals(p.get("user_id"))) {
                totals.merge(log.from, log.value, Integer::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String id : BackendServer.ranked(totals)) {
            UserRec u = s.users.get(id);
            list.add(map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar), "bean", String.valueOf(totals.get(id))));
        }
        return ok(map("list", list));
    }

    /** Article.getArticleList (offset): the news, each opening its page here. */
    Map<String, Object> articles(UserRec me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ARTICLES.length; i++) {
            list.add(map("id", String.valueOf(i + 1), "title", ARTICLES[i][0], "subtitle", ARTICLES[i][1],
                    "image", s.url("static/article_" + (i + 1) + ".png"), "jump", s.url("h5/article?id=" + (i + 1))));
        }
        return ok(page(list, toInt(p.get("offset"), 0)));
    }

    /** /h5/article?id=: an article's page. */
    void article(HttpExchange exchange) throws IOException {
        int i = toInt(BackendServer.parseForm(exchange.getRequestURI().getRawQuery()).get("id"), 0) - 1;
        String[] a = i >= 0 && i < ARTICLES.length ? ARTICLES[i] : new String[]{"文章不存在", "", ""};
        html(exchange, a[0], "<h2>" + a[1] + "</h2><p>" + a[2] + "</p>");
    }

    /**
     * /h5/auth?access_token=: the real-name auth page. Its form posts the real name and the 18-digit ID number
     * (checked by its check digit); a good one leaves the user's auth under review (verified 2).
     */
    void auth(HttpExchange exchange) throws IOException {
        Map<String, String> p = BackendServer.parseForm(exchange.getRequestURI().getRawQuery());
        p.putAll(BackendServer.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String body;
        synchronized (s) {
            UserRec me = s.users.get(s.tokens.getOrDefault(p.getOrDefault("access_token", ""), ""));
            String error = "";
            if (me != null && exchange.getRequestMethod().equals("POST")) {
                error = p.getOrDefault("real_name", "").trim().isEmpty() ? "请填写真实姓名"
                        : !idNumberValid(p.getOrDefault("id_number", "").trim().toUpperCase()) ? "身份证号码不正确" : "";
                me.verified = error.isEmpty() ? "2" : me.verified;
            }
            body = me == null ? "<p>请先登录</p>"
                    : me.verified.equals("1") ? "<p>已认证</p>"
                    : me.verified.equals("2") ? "<p>已提交，审核中</p>"
                    : "<p>" + error + "</p><form method=\"post\"><input type=\"hidden\" name=\"access_token\" value=\""
                    + p.get("access_token") + "\"><input name=\"real_name\" placeholder=\"真实姓名\"><input name=\"id_number\" "
                    + "placeholder=\"身份证号码\"><button type=\"submit\">提交认证</button></form>";
        }
        html(exchange, "实名认证", body);
    }

    /** 18 characters: 17 digits and a check digit (0-9 or X) from their weighted sum mod 11. */
    static boolean idNumberValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    static void html(HttpExchange exchange, String title, String body) throws IOException {
        BackendServer.send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
