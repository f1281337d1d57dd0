/*
 * Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 that answers
 * the app's API calls (POST api.php/?s=Service.method, form fields) with the JSON that BaseResponse reads
 * ({code, msg, data}). Its state lives in memory, so every answer is computed from what the app sent before.
 * It also serves the files its answers point at (the splash image, the h5 pages).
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    /** The salt the app hashes into the init sign (SplashActivity). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    interface Handler {
        Map<String, Object> handle(Map<String, String> params);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private int port;

    // state
    /** access_token -> device id (meid) the token was issued to */
    final Map<String, String> deviceTokens = new HashMap<>();
    /** the seeded splash ad; tests may change it */
    public int splashCountdown = 3;
    public String splashLink = "";
    public boolean splashAd = true;

    public BackendServer() {
        handlers.put("Common.appInit", this::appInit);
    }

    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        this.port = server.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Whether the token was issued by appInit to that device. */
    public synchronized boolean isDeviceToken(String token, String meid) {
        return meid != null && meid.equals(deviceTokens.get(token));
    }

    public int getPort() {
        return port;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api.php")) {
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Handler handler = handlers.get(query.get("s"));
                Map<String, Object> reply = handler == null ? fail(404, "接口不存在: " + query.get("s")) : handler.handle(params);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/static/splash.png")) {
                send(exchange, 200, "image/png", png(new Color(0xFF2D55)));
            } else if (path.startsWith("/h5/")) {
                String page = "<html><head><title>" + path.substring(4) + "</title></head><body><h1>" + path.substring(4) + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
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
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "成功");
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

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(72, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Common.appInit: the sign must be SHA-1(salt + meid + time + v + channel), as SplashActivity builds it
     * from the same values that BaseApiService sends as public parameters. A good sign gets the app config
     * and an access token for the device.
     */
    private Map<String, Object> appInit(Map<String, String> p) {
        String expected = sha1(SIGN_SALT + p.get("meid") + p.get("time") + p.get("v") + p.get("channel"));
        if (p.get("time") == null || !expected.equalsIgnoreCase(p.get("sign"))) {
            return fail(1, "签名错误");
        }
        String token = p.get("access_token");
        if (token == null || token.isEmpty() || !deviceTokens.containsKey(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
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
                "live_nav", List.of(map("id", "1", "name", "热门"), map("id", "2", "name", "附近")),
                "app_start", map("contents", contents, "config", map("countdown", splashCountdown)),
                "phone_code", map("area", "中国", "code", "86"),
                "enable_video_reward", "1",
                "license", ""));
    }
}
