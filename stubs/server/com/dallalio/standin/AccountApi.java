/*
 * Stand-in for the backend's account area (part of the backend stand-in, see BackendServer): accounts with
 * hashed passwords, SMS codes (random, expiring, written to the log as an SMS gateway would send them), the
 * profile, notification switches, follow lists, the blacklist and feedback. It also stands in for the
 * upload host the Qiniu SDK posts to (/qiniu, with the tokens Common.getQiniuToken signs) and serves the
 * stored files back under /files/.
 */
package com.dallalio.standin;

import com.dallalio.standin.BackendServer.UserRec;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class AccountApi {
    static final long CODE_LIFE = 5 * 60 * 1000L;
    /** codes one phone may be sent within SEND_WINDOW before Common.sendSmsCode answers 1007 */
    static final int SENDS_PER_WINDOW = 5;
    static final long SEND_WINDOW = 60 * 60 * 1000L;
    /** seconds the app waits before it may ask for another code */
    static final int RESEND_SECONDS = 60;
    static final long RENICK_DAYS = 7;
    static final String QINIU_ACCESS_KEY = "standin";
    static final String BUCKET = "dallalio";
    /** 手机区号: name, code */
    static final String[][] PHONE_CODES = {{"中国", "86"}, {"中国香港", "852"}, {"中国台湾", "886"}, {"美国", "1"}};
    /** 地区: id, name, parent id */
    static final String[][] REGIONS = {{"1", "广东", "0"}, {"101", "深圳", "1"}, {"1001", "南山区", "101"}, {"1002", "福田区", "101"},
            {"102", "广州", "1"}, {"1003", "天河区", "102"}, {"2", "北京", "0"}, {"201", "北京市", "2"}, {"2001", "朝阳区", "201"},
            {"3", "上海", "0"}, {"301", "上海市", "3"}};

    static class SmsCode {
        String code;
        String scene;
        long expire;
    }

    final BackendServer s;
    final SecureRandom random = new SecureRandom();
    final byte[] qiniuSecret = new byte[20];
    /** phone -> the last code sent to it */
    final Map<String, SmsCode> codes = new HashMap<>();
    /** phone -> when codes were sent to it */
    final Map<String, List<Long>> sends = new HashMap<>();
    /** check_sign -> user id (User.checkUserCancel) */
    final Map<String, String> cancelSigns = new HashMap<>();
    final List<Map<String, String>> feedback = new ArrayList<>();

    AccountApi(BackendServer server) {
        s = server;
        random.nextBytes(qiniuSecret);
        s.handlers.put("Account.login", this::login);
        s.handlers.put("Account.reg", this::reg);
        s.handlers.put("Account.quickLogin", this::quickLogin);
        s.handlers.put("Account.resetPwd", this::resetPwd);
        s.handlers.put("Account.bindPhone", s.user((me, p) -> changePhone(me, p, "bind_phone")));
        s.handlers.put("Account.logout", s.user(this::logout));
        s.handlers.put("Common.sendSmsCode", this::sendSmsCode);
        s.handlers.put("Common.getPhoneCodes", p -> phoneCodes());
        s.handlers.put("Common.getRegionTree", p -> BackendServer.ok(regions("0")));
        s.handlers.put("Common.getQiniuToken", s.user(this::qiniuToken));
        s.handlers.put("User.saveInfo", s.user(this::saveInfo));
        s.handlers.put("User.saveAvatar", s.user((me, p) -> saveImage(me, p.getOrDefault("avatar", ""), true)));
        s.handlers.put("User.saveCover", s.user((me, p) -> saveImage(me, p.getOrDefault("cover", ""), false)));
        s.handlers.put("User.nextRenickTime", s.user((me, p) -> BackendServer.ok(renick(me))));
        s.handlers.put("User.switchStatus", s.user(this::switchStatus));
        s.handlers.put("User.changePwd", s.user(this::changePwd));
        s.handlers.put("User.bindPhone", s.user((me, p) -> changePhone(me, p, "change_phone")));
        s.handlers.put("User.checkUserCancel", s.user(this::checkUserCancel));
        s.handlers.put("User.doUserCancel", s.user(this::doUserCancel));
        s.handlers.put("Follow.followList", s.user((me, p) -> followList(me, p, true)));
        s.handlers.put("Follow.fansList", s.user((me, p) -> followList(me, p, false)));
        s.handlers.put("Blacklist.add", s.user(this::blacklistAdd));
        s.handlers.put("Blacklist.index", s.user(this::blacklistIndex));
        s.handlers.put("Blacklist.delete", s.user(this::blacklistDelete));
        s.handlers.put("Feedback.viewBack", s.user(this::viewBack));
        s.paths.put("/qiniu", this::upload);
        s.paths.put("/files/", this::file);
    }

    /** The last SMS code sent to a phone, or null. */
    String lastCode(String phone) {
        SmsCode c = codes.get(phone);
        return c == null ? null : c.code;
    }

    static String hash(String password) {
        return BackendServer.sha1(BackendServer.SIGN_SALT + password);
    }

    /** Common.sendSmsCode (phone, phone_code, scene): a new code for the scene, refused after too many sends. */
    Map<String, Object> sendSmsCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String scene = p.getOrDefault("scene", "");
        if (phone.isEmpty()) {
            return BackendServer.fail(1, "请输入手机号");
        }
        UserRec owner = s.userByPhone(phone);
        if (owner != null && (scene.equals("reg") || scene.contains("phone"))) {
            return BackendServer.fail(1, "该手机号已注册");
        }
        if (owner == null && (scene.equals("reset_pwd") || scene.equals("cancel_account"))) {
            return BackendServer.fail(1, "该手机号未注册");
        }
        long now = System.currentTimeMillis();
        List<Long> times = sends.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> t < now - SEND_WINDOW);
        if (times.size() >= SENDS_PER_WINDOW) {
            return BackendServer.fail(1007, "验证码发送次数过多，请稍后再试");
        }
        times.add(now);
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.scene = scene;
        c.expire = now + CODE_LIFE;
        codes.put(phone, c);
        System.out.println("[sms] to +" + p.getOrDefault("phone_code", "86") + " " + phone + ": 验证码 " + c.code + " (" + scene + ")");
        return BackendServer.ok(BackendServer.map("limit", RESEND_SECONDS), "发送成功");
    }

    /** Null when the code is the one last sent to the phone for the scene and still valid (it is used up), else the refusal. */
    Map<String, Object> checkCode(String phone, String scene, String code) {
        SmsCode c = codes.get(phone);
        if (code.isEmpty()) {
            return BackendServer.fail(1, "请输入验证码");
        }
        if (c == null || !c.scene.equals(scene) || !c.code.equals(code)) {
            return BackendServer.fail(1, "验证码错误");
        }
        if (c.expire < System.currentTimeMillis()) {
            return BackendServer.fail(1, "验证码已过期，请重新获取");
        }
        codes.remove(phone);
        return null;
    }

    UserRec register(String phone) {
        UserRec u = s.newUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.phone = phone;
        return u;
    }

    /** Account.login (phone, password). */
    Map<String, Object> login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String password = p.getOrDefault("password", "");
        if (phone.isEmpty() || password.isEmpty()) {
            return BackendServer.fail(1, "请输入手机号和密码");
        }
        UserRec u = s.userByPhone(phone);
        if (u == null) {
            return BackendServer.fail(1, "该手机号未注册");
        }
        return hash(password).equals(u.password) ? s.loggedIn(u) : BackendServer.fail(1, "账号或密码错误");
    }

    /** Account.reg (phone, code, password): a new account, logged in. */
    Map<String, Object> reg(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String password = p.getOrDefault("password", "");
        if (phone.isEmpty() || password.length() < 6) {
            return BackendServer.fail(1, "请输入手机号和至少6位的密码");
        }
        if (s.userByPhone(phone) != null) {
            return BackendServer.fail(1, "该手机号已注册");
        }
        Map<String, Object> refused = checkCode(phone, "reg", p.getOrDefault("code", ""));
        if (refused != null) {
            return refused;
        }
        UserRec u = register(phone);
        u.password = hash(password);
        return s.loggedIn(u);
    }

    /** Account.quickLogin (phone, code): a phone not seen before is registered. */
    Map<String, Object> quickLogin(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        Map<String, Object> refused = checkCode(phone, "login", p.getOrDefault("code", ""));
        if (refused != null) {
            return refused;
        }
        UserRec u = s.userByPhone(phone);
        return s.loggedIn(u == null ? register(phone) : u);
    }

    /** Account.resetPwd (phone, code, password). */
    Map<String, Object> resetPwd(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        UserRec u = s.userByPhone(phone);
        if (u == null) {
            return BackendServer.fail(1, "该手机号未注册");
        }
        if (p.getOrDefault("password", "").length() < 6) {
            return BackendServer.fail(1, "密码至少6位");
        }
        Map<String, Object> refused = checkCode(phone, "reset_pwd", p.getOrDefault("code", ""));
        if (refused != null) {
            return refused;
        }
        u.password = hash(p.get("password"));
        return BackendServer.ok(null, "密码已重置，请登录");
    }

    /** Account.bindPhone and User.bindPhone (phone, code): the account's phone becomes the new one. */
    Map<String, Object> changePhone(UserRec me, Map<String, String> p, String scene) {
        String phone = p.getOrDefault("phone", "");
        if (s.userByPhone(phone) != null) {
            return BackendServer.fail(1, "该手机号已注册");
        }
        Map<String, Object> refused = checkCode(phone, scene, p.getOrDefault("code", ""));
        if (refused != null) {
            return refused;
        }
        me.phone = phone;
        return BackendServer.ok(s.userJson(me, p.get("access_token")), "绑定成功");
    }

    /** Account.logout: the token goes on as a new guest's, as a device's first token does. */
    Map<String, Object> logout(UserRec me, Map<String, String> p) {
        s.tokens.put(p.get("access_token"), s.newUser(null).id);
        return BackendServer.ok(null, "已退出登录");
    }

    Map<String, Object> phoneCodes() {
        List<Object> list = new ArrayList<>();
        for (String[] c : PHONE_CODES) {
            list.add(BackendServer.map("name", c[0], "code", c[1]));
        }
        return BackendServer.ok(list);
    }

    /** The region tree under a parent, as Common.getRegionTree nests it (province > city > area). */
    static List<Object> regions(String parent) {
        List<Object> list = new ArrayList<>();
        for (String[] r : REGIONS) {
            if (r[2].equals(parent)) {
                int depth = parent.equals("0") ? 0 : regionOf(parent)[2].equals("0") ? 1 : 2;
                String[] keys = {"provincename", "cityname", "areaname"};
                Map<String, Object> node = BackendServer.map("id", Integer.parseInt(r[0]), keys[depth], r[1]);
                if (depth < 2) {
                    node.put(depth == 0 ? "city" : "area", regions(r[0]));
                }
                list.add(node);
            }
        }
        return list;
    }

    static String[] regionOf(String id) {
        for (String[] r : REGIONS) {
            if (r[0].equals(id)) {
                return r;
            }
        }
        return null;
    }

    Map<String, Object> renick(UserRec me) {
        long next = me.renickTime == 0 ? 0 : me.renickTime + RENICK_DAYS * BackendServer.DAY;
        boolean can = next <= System.currentTimeMillis();
        return BackendServer.map("status", can ? 1 : 0, "next_time", can ? "" : BackendServer.date(next, "yyyy-MM-dd HH:mm"));
    }

    /** User.saveInfo: nickname (once in RENICK_DAYS), sign, gender, birthday, or the region by its ids. */
    Map<String, Object> saveInfo(UserRec me, Map<String, String> p) {
        if (p.containsKey("nickname")) {
            String nickname = p.get("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 16) {
                return BackendServer.fail(1, "昵称为1到16个字");
            }
            if (renick(me).get("status").equals(0)) {
                return BackendServer.fail(1, "昵称" + RENICK_DAYS + "天内只能修改一次，下次可修改时间：" + renick(me).get("next_time"));
            }
            me.nickname = nickname;
            me.renickTime = System.currentTimeMillis();
        }
        if (p.containsKey("sign")) {
            me.sign = p.get("sign");
        }
        if (p.containsKey("gender")) {
            me.gender = p.get("gender");
        }
        if (p.containsKey("birthday")) {
            if (!p.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return BackendServer.fail(1, "生日格式错误");
            }
            me.birthday = p.get("birthday");
        }
        if (p.containsKey("province_id")) {
            String[] province = regionOf(p.get("province_id"));
            String[] city = regionOf(p.getOrDefault("city_id", ""));
            String[] area = regionOf(p.getOrDefault("district_id", ""));
            if (province == null || city == null || !city[2].equals(province[0]) || area != null && !area[2].equals(city[0])) {
                return BackendServer.fail(1, "地区不存在");
            }
            me.province = province[1];
            me.city = city[1];
            me.district = area == null ? "" : area[1];
            me.regionIds = new int[]{Integer.parseInt(province[0]), Integer.parseInt(city[0]), area == null ? 0 : Integer.parseInt(area[0])};
        }
        return BackendServer.ok(s.userJson(me, p.get("access_token")), "保存成功");
    }

    /** User.saveAvatar / saveCover: the url must be a file uploaded here. */
    Map<String, Object> saveImage(UserRec me, String url, boolean avatar) {
        String prefix = s.url("files/");
        if (!url.startsWith(prefix) || !s.files.containsKey(url.substring(prefix.length()))) {
            return BackendServer.fail(1, "图片不存在，请重新上传");
        }
        if (avatar) {
            me.avatar = url.substring(s.getBaseUrl().length());
        } else {
            me.cover = url.substring(s.getBaseUrl().length());
        }
        return BackendServer.ok(null, "保存成功");
    }

    /** User.switchStatus: the switches sent ("0"/"1") are kept; the user comes back with all of them. */
    Map<String, Object> switchStatus(UserRec me, Map<String, String> p) {
        for (String name : me.switches.keySet()) {
            String value = p.get(name);
            if (value != null) {
                me.switches.put(name, value.equals("1") ? "1" : "0");
            }
        }
        return BackendServer.ok(s.userJson(me, p.get("access_token")), "设置成功");
    }

    /** User.changePwd (password: the old one, unless none was set; new_password). */
    Map<String, Object> changePwd(UserRec me, Map<String, String> p) {
        if (!me.password.isEmpty() && !me.password.equals(hash(p.getOrDefault("password", "")))) {
            return BackendServer.fail(1, "原密码错误");
        }
        if (p.getOrDefault("new_password", "").length() < 6) {
            return BackendServer.fail(1, "新密码至少6位");
        }
        me.password = hash(p.get("new_password"));
        return BackendServer.ok(null, "密码修改成功");
    }

    /** User.checkUserCancel (phone, code): the code sent for cancel_account gives a check_sign for doUserCancel. */
    Map<String, Object> checkUserCancel(UserRec me, Map<String, String> p) {
        if (me.phone.isEmpty() || !me.phone.equals(p.get("phone"))) {
            return BackendServer.fail(1, "手机号与账号不符");
        }
        Map<String, Object> refused = checkCode(me.phone, "cancel_account", p.getOrDefault("code", ""));
        if (refused != null) {
            return refused;
        }
        String sign = UUID.randomUUID().toString().replace("-", "");
        cancelSigns.put(sign, me.id);
        return BackendServer.ok(BackendServer.map("check_sign", sign));
    }

    /** User.doUserCancel (check_sign): the account is deleted with its follows and blacklist; its tokens become guests'. */
    Map<String, Object> doUserCancel(UserRec me, Map<String, String> p) {
        if (!me.id.equals(cancelSigns.remove(p.getOrDefault("check_sign", "")))) {
            return BackendServer.fail(1, "请先验证手机号");
        }
        s.users.remove(me.id);
        s.follows.removeIf(f -> f.startsWith(me.id + ">") || f.endsWith(">" + me.id));
        s.blacklist.removeIf(b -> b.startsWith(me.id + ">") || b.endsWith(">" + me.id));
        s.tokens.replaceAll((token, id) -> id.equals(me.id) ? s.newUser(null).id : id);
        return BackendServer.ok(null, "账号已注销");
    }

    Map<String, Object> userRow(UserRec me, UserRec u) {
        return BackendServer.map("user_id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar), "sign", u.sign,
                "level", u.level, "is_follow", s.isFollowing(me, u.id) ? 1 : 0);
    }

    /** Follow.followList / fansList (user_id, default me; offset): whom the user follows, or who follows the user. */
    Map<String, Object> followList(UserRec me, Map<String, String> p, boolean following) {
        String userId = p.getOrDefault("user_id", "");
        String of = userId.isEmpty() ? me.id : userId;
        List<Object> rows = new ArrayList<>();
        for (String f : s.follows) {
            String[] pair = f.split(">");
            String other = following ? pair[1] : pair[0];
            if (pair[following ? 0 : 1].equals(of) && s.users.containsKey(other)) {
                rows.add(userRow(me, s.users.get(other)));
            }
        }
        rows.sort((a, b) -> ((String) ((Map<?, ?>) a).get("user_id")).compareTo((String) ((Map<?, ?>) b).get("user_id")));
        return BackendServer.ok(BackendServer.page(rows, BackendServer.toInt(p.get("offset"), 0)));
    }

    Map<String, Object> blacklistAdd(UserRec me, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        if (!s.users.containsKey(userId) || userId.equals(me.id)) {
            return BackendServer.fail(1, "不能拉黑该用户");
        }
        s.blacklist.add(me.id + ">" + userId);
        s.follows.remove(me.id + ">" + userId);
        return BackendServer.ok(null, "已加入黑名单");
    }

    Map<String, Object> blacklistIndex(UserRec me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (String b : s.blacklist) {
            UserRec u = b.startsWith(me.id + ">") ? s.users.get(b.substring(me.id.length() + 1)) : null;
            if (u != null) {
                rows.add(userRow(me, u));
            }
        }
        return BackendServer.ok(BackendServer.page(rows, BackendServer.toInt(p.get("offset"), 0)));
    }

    Map<String, Object> blacklistDelete(UserRec me, Map<String, String> p) {
        return s.blacklist.remove(me.id + ">" + p.getOrDefault("user_id", "")) ? BackendServer.ok(null, "已移出黑名单")
                : BackendServer.fail(1, "该用户不在黑名单中");
    }

    /** Feedback.viewBack (content, images: uploaded file urls, comma separated). */
    Map<String, Object> viewBack(UserRec me, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return BackendServer.fail(1, "请填写反馈内容");
        }
        feedback.add(Map.of("user_id", me.id, "content", content, "images", p.getOrDefault("images", "")));
        return BackendServer.ok(null, "感谢您的反馈");
    }

    /**
     * Common.getQiniuToken (type, filename): an upload token for a new key, as the upload host checks it
     * ("ak:sign:policy", the policy naming bucket:key and a deadline), and the url the file will be served at.
     */
    Map<String, Object> qiniuToken(UserRec me, Map<String, String> p) {
        String name = p.getOrDefault("filename", "");
        String ext = name.lastIndexOf('.') > name.lastIndexOf('/') ? name.substring(name.lastIndexOf('.')) : "";
        String key = p.getOrDefault("type", "file") + "/" + me.id + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        String policy = base64("{\"scope\":\"" + BUCKET + ":" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        return BackendServer.ok(BackendServer.map("token", QINIU_ACCESS_KEY + ":" + sign(policy) + ":" + policy, "key", key,
                "url", s.url("files/" + key)));
    }

    static String base64(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(qiniuSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The upload host's form upload: multipart token, key and file; the file is kept under the key the token allows. */
    void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange);
        String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
        String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
        String[] t = token.split(":");
        String error = null;
        if (t.length != 3 || !sign(t[2]).equals(t[1])) {
            error = "bad token";
        } else {
            String policy = new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8);
            long deadline = Long.parseLong(policy.replaceAll(".*\"deadline\":(\\d+).*", "$1"));
            if (!policy.contains("\"scope\":\"" + BUCKET + ":" + key + "\"") || deadline < System.currentTimeMillis() / 1000) {
                error = "key doesn't match scope";
            } else if (!parts.containsKey("file")) {
                error = "file is empty";
            }
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (error != null) {
            BackendServer.send(exchange, 401, "application/json", ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        s.files.put(key, parts.get("file"));
        // The returned hash is the SHA-1 of the key, not a hash of the uploaded bytes as the
        // upload host's own reply gives.
        BackendServer.send(exchange, 200, "application/json",
                s.gson.toJson(BackendServer.map("key", key, "hash", BackendServer.sha1(key))).getBytes(StandardCharsets.UTF_8));
    }

    void file(HttpExchange exchange) throws IOException {
        byte[] data = s.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // Every file comes back as application/octet-stream, whereas the upload host's storage
            // keeps and serves each file's own content type.
            BackendServer.send(exchange, 200, "application/octet-stream", data);
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (!type.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] text = new byte[body.length + 2];
        text[0] = '\r';
        text[1] = '\n';
        System.arraycopy(body, 0, text, 2, body.length);
        int at = indexOf(text, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(text, boundary, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(text, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] value = new byte[next - headerEnd - 4];
            System.arraycopy(text, headerEnd + 4, value, 0, value.length);
            parts.put(name, value);
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
