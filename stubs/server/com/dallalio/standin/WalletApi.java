/*
 * Backend stand-in, the wallet's endpoints: recharge orders and the pay provider's payment notice that credits
 * them, earnings (收益) computed from what each user received, withdrawal to a bound account with its settlement
 * records, spending records and VIP orders. Registered from BackendServer's constructor; it reads and changes
 * that server's state.
 */
package com.dallalio.standin;

import static com.dallalio.standin.BackendServer.DAY;
import static com.dallalio.standin.BackendServer.GUARD_RULES;
import static com.dallalio.standin.BackendServer.RECHARGES;
import static com.dallalio.standin.BackendServer.VIPS;
import static com.dallalio.standin.BackendServer.date;
import static com.dallalio.standin.BackendServer.fail;
import static com.dallalio.standin.BackendServer.map;
import static com.dallalio.standin.BackendServer.ok;
import static com.dallalio.standin.BackendServer.page;
import static com.dallalio.standin.BackendServer.toInt;

import com.dallalio.standin.BackendServer.GiftLog;
import com.dallalio.standin.BackendServer.GuardRec;
import com.dallalio.standin.BackendServer.RoomRec;
import com.dallalio.standin.BackendServer.UserRec;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class WalletApi {
    /** 收益的种类, in the order Millet.index counts them: 直播 (gifts in a room, tickets), 视频 (tips), 其他 (guards) */
    static final List<String> KINDS = List.of("live", "video", "other");
    /** 收益 per 元 on withdrawal */
    static final int CASH_RATIO = 10;
    static final String ALI_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "wx00000000000001";

    /** A recharge order: tier is a row of RECHARGES */
    static class Order {
        String no;
        String userId;
        String[] tier;
        long time;
        boolean paid;
    }

    /** Something a user received from another: kind is one of KINDS; time 0 when the state keeps none (tickets) */
    static class Income {
        String to;
        String from;
        String kind;
        String what;
        int value;
        long time;

        Income(String to, String from, String kind, String what, int value, long time) {
            this.to = to;
            this.from = from;
            this.kind = kind;
            this.what = what;
            this.value = value;
            this.time = time;
        }
    }

    /** A withdrawal: the account it went to (account_type, account, card_name) */
    static class Cash {
        String userId;
        int millet;
        Map<String, Object> account;
        long time;
    }

    final BackendServer s;
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** user id -> the bound withdrawal account */
    final Map<String, Map<String, Object>> accounts = new HashMap<>();
    final List<Cash> cashes = new ArrayList<>();
    /** VIP purchases: user id, the VIPS row, time */
    final List<Object[]> vipOrders = new ArrayList<>();
    int nextOrder = 1;

    WalletApi(BackendServer server) {
        s = server;
        s.handlers.put("Recharge.create", s.user(this::create));
        s.handlers.put("ThirdOrder.unifiedorder", s.user(this::unifiedorder));
        s.handlers.put("ThirdOrder.notify", this::payNotice);
        s.handlers.put("Recharge.getOrders", s.user(this::getOrders));
        s.handlers.put("Vip.buy", s.user(this::buyVip));
        s.handlers.put("Vip.order", s.user(this::vipOrders));
        s.handlers.put("Millet.index", s.user(this::index));
        s.handlers.put("Millet.logs", s.user(this::logs));
        s.handlers.put("Millet.consumerDetails", s.user(this::consumerDetails));
        s.handlers.put("Millet.getFlowAccount", s.user((me, p) -> ok(map("can_millet", String.valueOf(millet(me)),
                "change_ratio", String.valueOf(CASH_RATIO)))));
        s.handlers.put("Millet.getBindAccount", s.user((me, p) -> ok(accounts.get(me.id))));
        s.handlers.put("Millet.bindAccount", s.user(this::bindAccount));
        s.handlers.put("Millet.delAccount", s.user((me, p) -> ok(accounts.remove(me.id), "已解除绑定")));
        s.handlers.put("Millet.cash", s.user(this::cash));
        s.handlers.put("Millet.getFlowLogs", s.user(this::getFlowLogs));
        // the anchor 小鹿 can log in, to see and withdraw what she received
        s.users.get("10001").phone = "13800010001";
        s.users.get("10001").password = AccountApi.hash("123456");
        // anchors send each other gifts too, so the heroes rank has rows below its top three
        long hourAgo = System.currentTimeMillis() - 3600 * 1000;
        s.logGift("10001", "10002", "2", 20, hourAgo);
        s.logGift("10002", "10003", "3", 10, hourAgo);
    }

    /** Recharge.create (recharge_id): an unpaid order for a recharge tier. */
    Map<String, Object> create(UserRec me, Map<String, String> p) {
        for (String[] tier : RECHARGES) {
            if (tier[0].equals(p.get("recharge_id"))) {
                Order o = new Order();
                o.time = System.currentTimeMillis();
                o.no = date(o.time, "yyyyMMddHHmmss") + String.format("%04d", nextOrder++);
                o.userId = me.id;
                o.tier = tier;
                orders.put(o.no, o);
                return ok(map("order_no", o.no));
            }
        }
        return fail(1, "充值档位不存在");
    }

    /**
     * ThirdOrder.unifiedorder (order_no, pay_type alipay|wxpay): what the pay SDK takes for one of the caller's
     * unpaid orders: Alipay's order string (its notify_url is this server's ThirdOrder.notify), or WeChat's pay request.
     */
    Map<String, Object> unifiedorder(UserRec me, Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("order_no", ""));
        if (o == null || !o.userId.equals(me.id) || o.paid) {
            return fail(1, "订单不存在或已支付");
        }
        String subject = o.tier[1] + "钻石";
        if ("alipay".equals(p.get("pay_type"))) {
            String biz = s.gson.toJson(map("out_trade_no", o.no, "total_amount", o.tier[2] + ".00", "subject", subject));
            return ok(map("orderInfo", "app_id=" + ALI_APP_ID + "&biz_content=" + encode(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + encode(s.url("api.php/?s=ThirdOrder.notify"))
                    + "&timestamp=" + encode(date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")) + "&version=1.0"));
        }
        if ("wxpay".equals(p.get("pay_type"))) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return ok(map("appid", WX_APP_ID, "partnerid", "1900000001", "prepayid", "wx" + o.no, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", BackendServer.sha1(WX_APP_ID + o.no + nonce + time)));
        }
        return fail(1, "不支持的支付方式");
    }

    /** ThirdOrder.notify (out_trade_no, trade_status): the pay provider's notice; a paid order credits its beans once. */
    Map<String, Object> payNotice(Map<String, String> p) {
        Order o = orders.get(p.getOrDefault("out_trade_no", ""));
        if (o == null || !"TRADE_SUCCESS".equals(p.get("trade_status"))) {
            return fail(1, "fail");
        }
        if (!o.paid) {
            o.paid = true;
            s.users.get(o.userId).bean += Integer.parseInt(o.tier[1]);
        }
        return ok(null, "success");
    }

    /** Recharge.getOrders (offset): the caller's paid recharges, newest first. */
    Map<String, Object> getOrders(UserRec me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && o.userId.equals(me.id)) {
                rows.add(0, map("bean_num", o.tier[1], "money", o.tier[2], "create_time", date(o.time, "yyyy-MM-dd HH:mm")));
            }
        }
        return ok(page(rows, toInt(p.get("offset"), 0)));
    }

    /** Vip.buy (id): paid from the balance (1005 when it is short); extends the current term. */
    Map<String, Object> buyVip(UserRec me, Map<String, String> p) {
        for (String[] vip : VIPS) {
            if (vip[0].equals(p.get("id"))) {
                int price = Integer.parseInt(vip[2]);
                if (me.bean < price) {
                    return fail(1005, "钻石不足，请充值");
                }
                me.bean -= price;
                me.vipExpire = Math.max(me.vipExpire, System.currentTimeMillis()) + Integer.parseInt(vip[3]) * DAY;
                vipOrders.add(new Object[]{me.id, vip, System.currentTimeMillis()});
                return ok(map("vip_status", s.vipStatus(me), "vip_expire_str", s.vipExpireStr(me)), "购买成功");
            }
        }
        return fail(1, "套餐不存在");
    }

    /** Vip.order (offset): the caller's VIP purchases, newest first. */
    Map<String, Object> vipOrders(UserRec me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Object[] o : vipOrders) {
            if (o[0].equals(me.id)) {
                String[] vip = (String[]) o[1];
                rows.add(0, map("title", "会员" + vip[1], "price", vip[2], "create_time", time((long) o[2])));
            }
        }
        return ok(page(rows, toInt(p.get("offset"), 0)));
    }

    /** What every user received, newest first: gifts in a room, tips on videos, room tickets and guards. */
    List<Income> incomes() {
        List<Income> list = new ArrayList<>();
        for (GiftLog log : s.giftLogs) {
            boolean live = s.rooms.containsKey(log.roomId);
            list.add(new Income(log.to, log.from, live ? "live" : "video", live ? "送出礼物" : "打赏视频", log.value, log.time));
        }
        for (String paid : s.paidRooms) {
            String[] ids = paid.split(">");
            RoomRec r = s.rooms.get(ids[0]);
            list.add(new Income(r.anchorId, ids[1], "live", "购买门票", r.price, 0));
        }
        for (Map.Entry<String, GuardRec> e : s.guards.entrySet()) {
            String[] ids = e.getKey().split(">");
            String[] rule = GUARD_RULES[e.getValue().rule];
            list.add(new Income(ids[0], ids[1], "other", "开通" + rule[1], Integer.parseInt(rule[3]),
                    e.getValue().expire - Integer.parseInt(rule[5]) * DAY));
        }
        list.sort(Comparator.comparingLong((Income i) -> -i.time));
        return list;
    }

    int cashed(UserRec u) {
        int sum = 0;
        for (Cash c : cashes) {
            sum += c.userId.equals(u.id) ? c.millet : 0;
        }
        return sum;
    }

    /** 收益余额: all the user received, less what was withdrawn */
    int millet(UserRec u) {
        int sum = 0;
        for (Income i : incomes()) {
            sum += i.to.equals(u.id) ? i.value : 0;
        }
        return sum - cashed(u);
    }

    /** Millet.index: the totals by kind, today's, the balance and what waits in withdrawals (冻结). */
    Map<String, Object> index(UserRec me, Map<String, String> p) {
        int[] total = new int[KINDS.size()];
        int[] today = new int[KINDS.size()];
        long since = BackendServer.startOfToday();
        for (Income i : incomes()) {
            if (i.to.equals(me.id)) {
                total[KINDS.indexOf(i.kind)] += i.value;
                today[KINDS.indexOf(i.kind)] += i.time >= since ? i.value : 0;
            }
        }
        return ok(map("his_millet", String.valueOf(total[0] + total[1] + total[2]), "millet", String.valueOf(millet(me)),
                "fre_millet", String.valueOf(cashed(me)), "rate", String.valueOf(CASH_RATIO),
                "millet_details", map("live", String.valueOf(total[0]), "film", total[1], "other", total[2]),
                "today_details", map("live", String.valueOf(today[0]), "film", today[1], "other", today[2])));
    }

    /** Millet.logs (type live|video|other, offset): what the caller received of that kind, newest first. */
    Map<String, Object> logs(UserRec me, Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Income i : incomes()) {
            if (i.to.equals(me.id) && i.kind.equals(p.get("type"))) {
                rows.add(map("title", s.users.get(i.from).nickname + " " + i.what, "millet", String.valueOf(i.value),
                        "create_time", time(i.time)));
            }
        }
        return ok(page(rows, toInt(p.get("offset"), 0)));
    }

    /** Millet.consumerDetails (offset): what the caller spent (gifts, tips, tickets, guards, VIP), newest first. */
    Map<String, Object> consumerDetails(UserRec me, Map<String, String> p) {
        List<Income> spent = new ArrayList<>();
        for (Income i : incomes()) {
            if (i.from.equals(me.id)) {
                spent.add(new Income(i.to, i.from, i.kind, i.what + "（" + s.users.get(i.to).nickname + "）", i.value, i.time));
            }
        }
        for (Object[] o : vipOrders) {
            String[] vip = (String[]) o[1];
            if (o[0].equals(me.id)) {
                spent.add(new Income("", me.id, "vip", "购买会员" + vip[1], Integer.parseInt(vip[2]), (long) o[2]));
            }
        }
        spent.sort(Comparator.comparingLong((Income i) -> -i.time));
        List<Object> rows = new ArrayList<>();
        for (Income i : spent) {
            rows.add(map("title", i.what, "bean", String.valueOf(i.value), "create_time", time(i.time)));
        }
        return ok(page(rows, toInt(p.get("offset"), 0)));
    }

    /** Millet.bindAccount (account, card_name): binds the caller's Alipay account for withdrawals, replacing any. */
    Map<String, Object> bindAccount(UserRec me, Map<String, String> p) {
        String account = p.getOrDefault("account", "").trim();
        String name = p.getOrDefault("card_name", "").trim();
        if (account.isEmpty() || name.isEmpty()) {
            return fail(1, "请填写支付宝账号和姓名");
        }
        accounts.put(me.id, map("account_type", "0", "account", account, "card_name", name));
        return ok(null, "绑定成功");
    }

    /** Millet.cash (millet): withdraws to the bound account, at most the balance. */
    Map<String, Object> cash(UserRec me, Map<String, String> p) {
        int millet = toInt(p.get("millet"), 0);
        if (!accounts.containsKey(me.id)) {
            return fail(1, "请先绑定提现账号");
        }
        if (millet <= 0) {
            return fail(1, "请输入正确的提现数量");
        }
        if (millet > millet(me)) {
            return fail(1, "可提现收益不足");
        }
        Cash c = new Cash();
        c.userId = me.id;
        c.millet = millet;
        c.account = accounts.get(me.id);
        c.time = System.currentTimeMillis();
        cashes.add(c);
        return ok(map("millet", String.valueOf(millet(me))), "提现申请已提交");
    }

    /** Millet.getFlowLogs (offset): the caller's withdrawals, newest first; each row carries its month's totals. */
    Map<String, Object> getFlowLogs(UserRec me, Map<String, String> p) {
        Map<String, int[]> months = new HashMap<>();
        List<Cash> mine = new ArrayList<>();
        for (Cash c : cashes) {
            if (c.userId.equals(me.id)) {
                mine.add(0, c);
                months.computeIfAbsent(date(c.time, "yyyy年MM月"), k -> new int[1])[0] += c.millet;
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Cash c : page(mine, toInt(p.get("offset"), 0))) {
            int monthTotal = months.get(date(c.time, "yyyy年MM月"))[0];
            Map<String, Object> row = map("month", date(c.time, "yyyy年MM月"), "total_millet", String.valueOf(monthTotal),
                    "total_rmb", rmb(monthTotal), "rmb", rmb(c.millet), "status", "wait", "status_str", "审核中",
                    "create_time_str", date(c.time, "MM-dd HH:mm"));
            row.putAll(c.account);
            rows.add(row);
        }
        return ok(rows);
    }

    static String rmb(int millet) {
        return String.format("%.2f", millet / (double) CASH_RATIO);
    }

    static String time(long time) {
        return time == 0 ? "" : date(time, "yyyy-MM-dd HH:mm");
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
