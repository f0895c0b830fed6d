// Stand-in for the app's backend (a server that can't be had): the wallet's endpoints (the pay
// password of PayCodeSendActivity / PayPasswordActivity, MyCashActivity's WeChat account and
// cash-out, CashRecordActivity, WalletRecordActivity's records, WalletChargeActivity and
// WalletChargeGameActivity; the game account check of GameUserCheckActivity and the promoter
// appeal of PromoterAppealActivity), listed in Routes' table.
// State on the user: "cash" (yuan), "coins", "coins_recharged", "pay_password", "cash_wechat" (the
// WeChat account cash goes to). "cash_outs" {user_id, amount, account, status, no, created_time};
// "cash_logs" {user_id, cash, in_or_out "0" in / "1" out, cash_type, log_time}; "coin_logs"
// {user_id, type "1" charge / "2" game account / "3" interest, in_or_out, change_amount,
// created_at}; "coin_orders" {user_id, amount, out_trade_no, status pending|paid}. A coin order is
// paid only when the payment service reports it (paid(); the payment stand-ins never pay).
// The seeded "wallet_games" {type, game_id} name the game whose accounts the wallet charges (accounts
// in TradeRoutes' "game_accounts"); "promoter_appeals" {user_id, begin_time, end_time, news, phone,
// images}.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WalletRoutes {
    private static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The sms_type of pay/retrieve_pwd (PayPasswordActivity). */
    private static final String PAY_SMS = "modify_pay_password";

    private WalletRoutes() {
    }

    /** wallet/isset-password: an error while the user has no pay password. */
    static Object issetPassword(Call c) {
        if (empty(text(c.user(), "pay_password"))) {
            throw new Fail(400, "未设置支付密码");
        }
        return new JsonObject();
    }

    /** wallet/check-password (password): the user's pay password, or an error. */
    static Object checkPassword(Call c) {
        String password = text(c.user(), "pay_password");
        if (empty(password) || !password.equals(c.param("password"))) {
            throw new Fail(400, "支付密码错误");
        }
        return new JsonObject();
    }

    /** wallet/send-code: a code for the pay password, sent to the user's own phone. */
    static Object sendCode(Call c) {
        String phone = ownPhone(c);
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("sms_type", PAY_SMS);
        sms.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        c.store.insert("sms_codes", sms);
        return new JsonObject();
    }

    /** pay/retrieve_pwd: with the last code sent to the phone, the six digits typed twice become the pay password. */
    static Object retrievePassword(Call c) {
        String phone = ownPhone(c);
        List<JsonObject> sent = c.store.findAll("sms_codes", "phone", phone);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !PAY_SMS.equals(text(last, "sms_type")) || !text(last, "code").equals(c.param("code"))) {
            throw new Fail(400, "验证码错误");
        }
        String password = c.require("fir_pay_pwd", "请输入支付密码");
        if (!password.matches("\\d{6}")) {
            throw new Fail(400, "支付密码为6位数字");
        }
        if (!password.equals(c.param("sec_pay_pwd"))) {
            throw new Fail(400, "两次输入的密码不一致");
        }
        c.user().addProperty("pay_password", password);
        c.store.removeAll("sms_codes", "phone", phone);
        return new JsonObject();
    }

    private static String ownPhone(Call c) {
        String phone = c.require("phone", "请输入手机号");
        if (!phone.equals(text(c.user(), "phone"))) {
            throw new Fail(400, "请输入绑定的手机号");
        }
        return phone;
    }

    /**
     * trade/wallet/wechat-login: the WeChat account the authorisation code stands for (WeChat's
     * server, which would name it, can't be had) becomes the user's cash-out account.
     */
    static Object wechatLogin(Call c) {
        JsonObject user = c.user();
        JsonObject wechat = new JsonObject();
        wechat.addProperty("openid", c.require("code", "微信授权失败"));
        wechat.add("nickname", user.get("username"));
        wechat.add("headimgurl", user.get("avatar"));
        user.add("cash_wechat", wechat);
        return wechatInfo(user);
    }

    /** The user_info of the cash wallet: whether a WeChat account is bound, and its picture. */
    static JsonObject wechatInfo(JsonObject user) {
        JsonElement wechat = user.get("cash_wechat");
        JsonObject info = new JsonObject();
        info.addProperty("is_bind", wechat == null ? 0 : 1);
        if (wechat != null) {
            info.add("username", wechat.getAsJsonObject().get("nickname"));
            info.add("headimgurl", wechat.getAsJsonObject().get("headimgurl"));
        }
        return info;
    }

    static String cashAccount(JsonObject user) {
        JsonElement wechat = user.get("cash_wechat");
        return wechat == null ? null : "微信（" + text(wechat.getAsJsonObject(), "nickname") + "）";
    }

    /** trade/wallet/cash-out-set(amount): 0.3 to 5000 yuan of the balance, to the bound WeChat account. */
    static Object cashOut(Call c) {
        JsonObject user = c.user();
        if (cashAccount(user) == null) {
            throw new Fail(400, "请先绑定微信");
        }
        BigDecimal amount = amount(c, "请输入提现金额");
        BigDecimal cash = BigDecimal.valueOf(number(user, "cash"));
        if (amount.compareTo(new BigDecimal("0.3")) < 0 || amount.compareTo(new BigDecimal("5000")) > 0) {
            throw new Fail(400, "提现金额须在0.3元至5000元之间");
        }
        if (amount.compareTo(cash) > 0) {
            throw new Fail(400, "余额不足");
        }
        BigDecimal left = cash.subtract(amount);
        user.addProperty("cash", left.doubleValue());
        JsonObject out = new JsonObject();
        out.add("user_id", user.get("id"));
        out.addProperty("amount", money(amount));
        out.addProperty("account", cashAccount(user));
        out.addProperty("status", "审核中");
        out.addProperty("created_time", time(new Date()));
        c.store.insert("cash_outs", out);
        out.addProperty("no", String.format(Locale.ROOT, "C%d%06d", System.currentTimeMillis() / 1000, out.get("id").getAsInt()));
        JsonObject log = new JsonObject();
        log.add("user_id", user.get("id"));
        log.addProperty("cash", money(amount));
        log.addProperty("in_or_out", "1");
        log.addProperty("cash_type", "提现");
        log.add("log_time", out.get("created_time"));
        c.store.insert("cash_logs", log);
        JsonObject bean = new JsonObject();
        bean.add("amount", out.get("amount"));
        bean.addProperty("cash_out_type", "微信");
        bean.add("cash_out_account", out.get("account"));
        bean.addProperty("total", money(left));
        return bean;
    }

    /** trade/wallet/cash-out(page): the user's cash-outs, newest first. */
    static Object cashOuts(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject out : newestFirst(c.store.findAll("cash_outs", "user_id", text(c.user(), "id")))) {
            rows.add(cashOutRow(out));
        }
        return cashPage(c, rows);
    }

    /** trade/wallet/cash-out-detail(id): one of the user's cash-outs. */
    static Object cashOutDetail(Call c) {
        JsonObject out = c.store.find("cash_outs", "id", c.require("id", "记录不存在"));
        if (out == null || !text(out, "user_id").equals(text(c.user(), "id"))) {
            throw new Fail(404, "记录不存在");
        }
        return cashOutRow(out);
    }

    private static JsonObject cashOutRow(JsonObject out) {
        JsonObject row = new JsonObject();
        row.add("cash_out_id", out.get("id"));
        row.add("cash_out_amount", out.get("amount"));
        row.add("cash_out_account", out.get("account"));
        row.add("cash_out_created_time", out.get("created_time"));
        row.add("cash_out_status", out.get("status"));
        row.add("cash_out_no", out.get("no"));
        return row;
    }

    /** trade/wallet/cash-detail(type, start_time, end_time, page): the cash records the filter keeps. */
    static Object cashRecords(Call c) {
        return cashPage(c, filtered(c, "cash_logs", "log_time"));
    }

    private static JsonObject cashPage(Call c, List<JsonObject> rows) {
        JsonObject result = new JsonObject();
        result.addProperty("total_page", String.valueOf(pages(rows)));
        result.add("data", page(c, rows));
        return result;
    }

    /** wallet/account-log(type, start_time, end_time, page): the coin records the filter keeps. */
    static Object coinRecords(Call c) {
        List<JsonObject> rows = filtered(c, "coin_logs", "created_at");
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page_total", String.valueOf(pages(rows)));
        JsonObject result = new JsonObject();
        result.add("pagination", pagination);
        result.add("result", page(c, rows));
        return result;
    }

    /**
     * The user's records of the collection, newest first, that WalletRecordSelectActivity's filter
     * keeps: type "" or "0" all, "1" income, "2" expense, "3" coin charges; dates (yyyy-MM-dd) inclusive.
     */
    private static List<JsonObject> filtered(Call c, String collection, String timeField) {
        String type = c.param("type");
        String start = c.param("start_time");
        String end = c.param("end_time");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : newestFirst(c.store.findAll(collection, "user_id", text(c.user(), "id")))) {
            String day = text(row, timeField).substring(0, 10);
            boolean typeKept = empty(type) || "0".equals(type)
                    || "1".equals(type) && "0".equals(text(row, "in_or_out"))
                    || "2".equals(type) && "1".equals(text(row, "in_or_out"))
                    || "3".equals(type) && "1".equals(text(row, "type"));
            if (typeKept && (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0)) {
                kept.add(row.deepCopy());
            }
        }
        return kept;
    }

    /** trade/pay/{alipay|wechat}/pay-app-coin(amount): an unpaid order for that many coins (1 yuan each). */
    static Object payCoins(Call c, boolean alipay) {
        JsonObject user = c.user();
        BigDecimal amount = amount(c, "请输入充值数量");
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            throw new Fail(400, "请输入正确的充值数量");
        }
        JsonObject order = new JsonObject();
        order.add("user_id", user.get("id"));
        order.addProperty("amount", amount.longValue());
        order.addProperty("status", "pending");
        c.store.insert("coin_orders", order);
        String tradeNo = String.format(Locale.ROOT, "coin%d%06d", System.currentTimeMillis() / 1000, order.get("id").getAsInt());
        order.addProperty("out_trade_no", tradeNo);
        JsonObject result = new JsonObject();
        if (alipay) {
            result.addProperty("alipayStr", "out_trade_no=" + tradeNo + "&total_amount=" + amount.longValue() + "&subject=石币充值");
        } else {
            result.addProperty("appid", "fanrabbit");
            result.addProperty("partnerid", "fanrabbit-coin");
            result.addProperty("prepayid", "wx" + tradeNo);
            result.addProperty("package", "Sign=WXPay");
            result.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            result.addProperty("timestamp", System.currentTimeMillis() / 1000);
            result.addProperty("sign", "");
            result.add("order_id", order.get("id"));
        }
        return result;
    }

    /** The payment service's notice that the coin order of the trade number was paid: the coins are the user's. */
    static void paid(Store store, String tradeNo) {
        JsonObject order = store.find("coin_orders", "out_trade_no", tradeNo);
        if (order == null || !"pending".equals(text(order, "status"))) {
            throw new IllegalArgumentException("no unpaid coin order " + tradeNo);
        }
        order.addProperty("status", "paid");
        JsonObject user = store.find("users", "id", text(order, "user_id"));
        long amount = order.get("amount").getAsLong();
        user.addProperty("coins", (long) number(user, "coins") + amount);
        user.addProperty("coins_recharged", (long) number(user, "coins_recharged") + amount);
        coinLog(store, user, "1", "0", amount);
    }

    /** wallet/recharge-cat(username, amount): coins from the wallet into a known game account. */
    static Object rechargeGame(Call c) {
        JsonObject user = c.user();
        if (c.store.find("game_accounts", "username", c.require("username", "请输入游戏账号")) == null) {
            throw new Fail(400, "游戏账号不存在");
        }
        BigDecimal amount = amount(c, "请输入充值数量");
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            throw new Fail(400, "请输入正确的充值数量");
        }
        long coins = (long) number(user, "coins");
        if (amount.longValue() > coins) {
            throw new Fail(400, "石币余额不足");
        }
        user.addProperty("coins", coins - amount.longValue());
        coinLog(c.store, user, "2", "1", amount.longValue());
        return new JsonObject();
    }

    /** The coins the user's interest records add up to. */
    static long interest(Store store, JsonObject user) {
        long total = 0;
        for (JsonObject log : store.findAll("coin_logs", "user_id", text(user, "id"))) {
            if ("3".equals(text(log, "type"))) {
                total += log.get("change_amount").getAsLong();
            }
        }
        return total;
    }

    private static void coinLog(Store store, JsonObject user, String type, String inOrOut, long amount) {
        JsonObject log = new JsonObject();
        log.add("user_id", user.get("id"));
        log.addProperty("type", type);
        log.addProperty("in_or_out", inOrOut);
        log.addProperty("change_amount", amount);
        log.addProperty("created_at", time(new Date()));
        store.insert("coin_logs", log);
    }

    private static BigDecimal amount(Call c, String msg) {
        try {
            return new BigDecimal(c.require("amount", msg));
        } catch (NumberFormatException e) {
            throw new Fail(400, msg);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static int pages(List<JsonObject> rows) {
        return Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static JsonArray page(Call c, List<JsonObject> all) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject row : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))) {
            rows.add(row);
        }
        return rows;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    private static double number(JsonObject obj, String field) {
        JsonElement e = obj.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(JsonObject obj, String field) {
        JsonElement e = obj == null ? null : obj.get(field);
        return e != null && !e.isJsonNull() ? e.getAsString() : null;
    }

    /** Checks username and password against the accounts of the wallet's game (type "1"). */
    static Object checkGameUser(Call c) {
        c.user();
        String gameId = walletGame(c, "1").get("game_id").getAsString();
        String password = c.require("password", "密码不能为空");
        for (JsonObject account : c.store.findAll("game_accounts", "username", c.require("username", "账号不能为空"))) {
            if (account.get("game_id").getAsString().equals(gameId) && account.get("password").getAsString().equals(password)) {
                return new JsonObject();
            }
        }
        throw new Fail(400, "游戏账号或密码错误");
    }

    /** The package of the wallet's game of that type: its name and an absolute download address. */
    static Object gamePackage(Call c) {
        JsonObject game = c.store.find("games", "id", walletGame(c, c.require("type", "缺少类型")).get("game_id").getAsString());
        JsonObject pack = game == null || !game.get("package").isJsonObject() ? null : game.getAsJsonObject("package");
        if (pack == null) {
            throw new Fail(404, "暂无游戏信息");
        }
        String path = pack.get("download_path").getAsString();
        JsonObject data = new JsonObject();
        data.add("package_name", pack.get("package_name"));
        data.addProperty("download_path", path.startsWith("http") ? path : c.server.baseUrl() + "api/" + path);
        return data;
    }

    /** A promoter's appeal for a period: dates, text, phone and the uploaded pictures (JSON array). */
    static Object promoterAppeal(Call c) {
        JsonObject me = c.user();
        if (!me.get("id").getAsString().equals(c.var("id"))) {
            throw new Fail(403, "无权操作");
        }
        JsonObject appeal = new JsonObject();
        appeal.add("user_id", me.get("id"));
        appeal.addProperty("begin_time", c.require("begin_time", "开始时间不能为空"));
        appeal.addProperty("end_time", c.require("end_time", "结束时间不能为空"));
        appeal.addProperty("news", c.require("news", "申诉信息不能为空"));
        appeal.addProperty("phone", c.require("phone", "手机不能为空"));
        appeal.addProperty("images", c.param("images"));
        c.store.insert("promoter_appeals", appeal);
        return new JsonObject();
    }

    private static JsonObject walletGame(Call c, String type) {
        JsonObject game = c.store.find("wallet_games", "type", type);
        if (game == null) {
            throw new Fail(404, "暂无游戏信息");
        }
        return game;
    }
}
