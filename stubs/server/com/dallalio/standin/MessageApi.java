/*
 * Stand-in backend, message centre and web pages: Message.clearUnread and Message.replyMsg over the users'
 * messages that BackendServer keeps, and the h5 pages its init config names. The pages call the app's
 * JS bridge (WebViewJavascriptBridge: getUser, getVersion, recharge, goTo, uploadFile; the room's niudanji page: goTo) from
 * their script.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;

import com.dallalio.standin.BackendServer.UserRec;

import java.util.Map;

class MessageApi {
    /** h5 page: title, text */
    static final Map<String, String[]> PAGES = Map.ofEntries(
            Map.entry("about", new String[]{"关于我们", "Dallalio 是一个直播和短视频社区。"}),
            Map.entry("help", new String[]{"帮助中心", "遇到问题可以在消息里找在线客服。"}),
            Map.entry("level", new String[]{"我的等级", "送礼、观看直播和发布作品都能提升等级。"}),
            Map.entry("creative", new String[]{"创作中心", "上传一张作品封面，参加本周的创作活动。"}),
            Map.entry("pub_rule", new String[]{"发布规范", "请发布原创、健康的内容。"}),
            Map.entry("reg_protocol", new String[]{"用户协议", "使用本应用即表示同意本协议。"}),
            Map.entry("privacy_protocol", new String[]{"隐私政策", "我们只在提供服务所需的范围内使用你的信息。"}),
            Map.entry("rec_protocol", new String[]{"充值协议", "充值的钻石只能在应用内使用。"}),
            Map.entry("pk_explain", new String[]{"PK规则", "PK时间内收到礼物价值多的一方获胜。"}),
            Map.entry("pk_record", new String[]{"PK记录", "暂无PK记录"}),
            Map.entry("millet_desc", new String[]{"收益说明", "收到的礼物按价值计入收益。"}),
            Map.entry("task_setting", new String[]{"主播任务", "每天开播满一小时即完成任务。"}),
            Map.entry("charm_desc", new String[]{"榜单说明", "魅力榜按收到的礼物价值排名。"}),
            Map.entry("task_center", new String[]{"我的任务", "充值任意金额即完成首充任务。"}),
            Map.entry("flow_desc", new String[]{"流水说明", "流水记录每一笔收入和支出。"}),
            Map.entry("guard_desc", new String[]{"守护说明", "开通守护可获得专属标识和特权。"}),
            // the room's game entry (Room.enterRoom's activity_url) links to the game (active_type=1)
            Map.entry("niudanji", new String[]{"扭蛋机", "<a href=\"/h5/niudanji_game?active_type=1&view_height=400\">扭蛋机</a>"}),
            Map.entry("niudanji_game", new String[]{"扭蛋机", "用钻石扭一次，赢取礼物。"}));
    /** What each page's button asks the bridge for (script) and says */
    static final Map<String, String[]> ACTIONS = Map.of(
            "level", new String[]{"WebViewJavascriptBridge.goTo(JSON.stringify({url: 'aomy:///recharge'}))", "去充值升级"},
            "task_center", new String[]{"WebViewJavascriptBridge.recharge()", "去充值"},
            "creative", new String[]{"WebViewJavascriptBridge.uploadFile(JSON.stringify({type: 'images', ticket_type: 'image', _callbackId: 'cover'}))", "上传封面"},
            "niudanji_game", new String[]{"WebViewJavascriptBridge.goTo(JSON.stringify({url: 'aomy:///gift'}))", "扭一次"});

    private final BackendServer server;

    MessageApi(BackendServer server) {
        this.server = server;
        server.handlers.put("Message.clearUnread", server.user(this::clearUnread));
        server.handlers.put("Message.replyMsg", server.user(this::replyMsg));
    }

    /** Message.clearUnread (cat_type, else all kinds): marks the user's messages read; answers the unread left. */
    Map<String, Object> clearUnread(UserRec me, Map<String, String> p) {
        String catType = p.getOrDefault("cat_type", "");
        for (Map<String, Object> m : me.messages) {
            if (catType.isEmpty() || catType.equals(m.get("cat_type"))) {
                m.put("is_read", 1);
            }
        }
        return ok(map("unread_total", BackendServer.unread(me, null)));
    }

    /** Message.replyMsg (id of a reward message of the user's, content): the reply goes to the sender as a comment message. */
    Map<String, Object> replyMsg(UserRec me, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return fail(1, "请输入回复内容");
        }
        for (Map<String, Object> m : me.messages) {
            if (m.get("id").equals(p.get("id")) && m.get("cat_type").equals("reward")) {
                UserRec sender = server.users.get((String) m.get("send_uid"));
                m.put("reply", content);
                sender.messages.add(0, server.message("comment", me.id, (String) m.get("film_id"), content));
                return ok(map("reply", content), "回复成功");
            }
        }
        return fail(1, "消息不存在");
    }

    /** The h5 page of that name: its text, the user named by uid/user_id (level, tasks) and a button that calls the bridge. */
    String page(String name, Map<String, String> query) {
        String[] page = PAGES.getOrDefault(name, new String[]{name, "页面不存在"});
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(page[0])
                .append("</title></head><body><h1>").append(page[0]).append("</h1><p id=\"user\"></p><p>").append(page[1]).append("</p>");
        UserRec u = server.users.get(query.getOrDefault("uid", query.getOrDefault("user_id", "")));
        if (u != null) {
            html.append("<p>").append(u.nickname).append("：Lv.").append(u.level).append("，余额 ").append(u.bean).append(" 钻石</p>");
        }
        String[] action = ACTIONS.get(name);
        if (action != null) {
            html.append("<button onclick=\"").append(action[0].replace("\"", "&quot;")).append("\">").append(action[1]).append("</button>");
        }
        return html.append("<p id=\"result\"></p><script>\n")
                .append("if (WebViewJavascriptBridge.getUser) {\n")
                .append("  var u = JSON.parse(WebViewJavascriptBridge.getUser()), v = JSON.parse(WebViewJavascriptBridge.getVersion());\n")
                .append("  document.getElementById('user').textContent = (u.nickname || '') + ' v' + v.version;\n}\n")
                .append("function uploadFileCallback(id, data) { document.getElementById('result').textContent = JSON.parse(data).fileUrl; }\n")
                .append("</script></body></html>").toString();
    }
}
