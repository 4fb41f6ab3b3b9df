package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend (see Backend): users, tokens, addresses, orders,
 * perks, subsidies, sign-ins, coins and cash-outs, kept in memory, and the answers of the API
 * built from them. Every answer is {code, msg, data}; code 1 is success. A failed check throws
 * Fail, which Backend answers with code 0 and the message.
 */
class Store {

    static final String NOPAY = "待付款";
    static final String NOSEND = "待发货";
    static final String NOGET = "待收货";
    static final String DONE = "已评价";
    static final String CANCELED = "已取消";
    static final String CLOSED = "交易关闭";
    static final int ORDER_PAGE = 10;

    /** A failed check: answered with code 0 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg, null, false, false);
        }
    }

    static class User {
        int id;
        String mobile;
        BigDecimal money = BigDecimal.ZERO;
        int coin;
        long createtime;
        final Map<LocalDate, int[]> signs = new HashMap<>();   // day -> {coins, doubled}
        final List<Address> addresses = new ArrayList<>();
        final Map<String, String[]> accounts = new HashMap<>(); // type -> {real_name, card_no}
        final List<Object[]> coinRecords = new ArrayList<>();   // {type, type_name, coin, createtime}
        final List<Object[]> cashRecords = new ArrayList<>();   // {money, createtime}
        final List<Object[]> phoneBills = new ArrayList<>();    // {PhoneBill, start, end}
        final Map<Integer, Join> joins = new LinkedHashMap<>(); // goods id -> perk tiers claimed
    }

    static class Address {
        int id;
        String consignee, phone, province, city, area, address;
        boolean isDefault;
    }

    /** The perk tiers a user claimed on one goods: claim ids (oids) and amounts. */
    static class Join {
        final List<String> ids = new ArrayList<>();
        final List<BigDecimal> amounts = new ArrayList<>();
        long addTime;

        BigDecimal total() {
            BigDecimal t = BigDecimal.ZERO;
            for (BigDecimal a : amounts) {
                t = t.add(a);
            }
            return t;
        }
    }

    static class Order {
        int id;
        String sn;
        User user;
        String status;
        long createtime, expired;
        String consignee, phone, province, city, area, address;
        BigDecimal originalAmount, totalAmount, discount, fee;
        String preparedType, payType;
        boolean buyPerk;
        String expressNo = "";
        final List<Item> items = new ArrayList<>();
    }

    static class Item {
        int id;
        Catalogue.Goods goods;
        int num;
        BigDecimal payPrice;
    }

    /** A subsidy ("discount_order"): active from its payment or reward until end. */
    static class DiscountOrder {
        String oid;
        User user;
        long end;   // 0 until active
    }

    /** A perk claim made by getPerk; its reward video claims the goods' next tier. */
    static class Claim {
        String oid;
        User user;
        Catalogue.Goods goods;
        boolean done;
    }

    private final Catalogue cat;
    private final PrintStream log;
    private final long started = now();
    private final Random random = new Random();
    private String host = "http://127.0.0.1:8090";
    private int seq;
    private int orderSeq;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, DiscountOrder> discountOrders = new LinkedHashMap<>();
    private final Map<String, Claim> claims = new HashMap<>();

    Store(Catalogue cat, PrintStream log) {
        this.cat = cat;
        this.log = log;
    }

    synchronized void setHost(String host) {
        this.host = host;
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return map("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(Object data) {
        return ok("ok", data);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String url(String path) {
        return path != null && path.startsWith("/") ? host + path : path;
    }

    private int nextId() {
        return ++seq;
    }

    private String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intArg(String s, int def) {
        if (empty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    private static <T> List<T> slice(List<T> all, int offset, int limit) {
        if (offset < 0 || limit <= 0 || offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    private User user(String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    // ---- common ----

    synchronized Map<String, Object> sysInfo() {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : cat.sys_info.entrySet()) {
            data.put(e.getKey(), url(e.getValue()));
        }
        return ok(data);
    }

    synchronized Map<String, Object> init(String platform) {
        return ok(map("payment", cat.payment));
    }

    synchronized Map<String, Object> richText(String id) {
        String content = id == null ? null : cat.rich_text.get(id);
        if (content == null) {
            throw new Fail("页面不存在");
        }
        return ok(map("content", content));
    }

    synchronized Map<String, Object> banner(String id) {
        List<Catalogue.Banner> banners = id == null ? null : cat.banners.get(id);
        if (banners == null) {
            throw new Fail("广告位不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Catalogue.Banner b : banners) {
            list.add(map("image", url(b.image), "path", b.path.toString()));
        }
        return ok(map("template", Collections.singletonList(map("content", map("list", list)))));
    }

    synchronized Map<String, Object> questionTypes() {
        List<Object> list = new ArrayList<>();
        for (Catalogue.QuestionType t : cat.question_types) {
            list.add(map("id", t.id, "t_name", t.t_name));
        }
        return ok(list);
    }

    synchronized Map<String, Object> questions(String typeId) {
        int id = intArg(typeId, -1);
        for (Catalogue.QuestionType t : cat.question_types) {
            if (t.id == id) {
                List<Object> list = new ArrayList<>();
                for (Catalogue.Question q : t.questions) {
                    list.add(map("title", q.title, "content", q.content));
                }
                return ok(list);
            }
        }
        throw new Fail("问题类型不存在");
    }

    // ---- login and user ----

    synchronized Map<String, Object> sendCode(String mobile, String event) {
        if (empty(mobile) || !mobile.matches("^1[3-9]\\d{9}$")) {
            throw new Fail("手机号码格式错误");
        }
        if (!"mobilelogin".equals(event)) {
            throw new Fail("事件错误");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        log.println("SMS code for " + mobile + ": " + code);
        return ok("发送成功", null);
    }

    synchronized Map<String, Object> login(String mobile, String code) {
        if (empty(mobile)) {
            throw new Fail("请输入手机号");
        }
        String sent = smsCodes.get(mobile);
        if (sent == null) {
            throw new Fail("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(mobile);
        User u = usersByMobile.get(mobile);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.mobile = mobile;
            u.createtime = now();
            for (Catalogue.PhoneBill b : cat.phone_bills) {
                u.phoneBills.add(new Object[]{b, u.createtime + b.start_days * 86400L, u.createtime + b.end_days * 86400L});
            }
            users.put(u.id, u);
            usersByMobile.put(mobile, u);
            log.println("new user " + u.id + " " + mobile);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok("登录成功", map("id", u.id, "token", token));
    }

    synchronized Map<String, Object> logout(String token) {
        user(token);
        tokens.remove(token);
        return ok("已退出登录", null);
    }

    synchronized Map<String, Object> userInfo(String token) {
        User u = user(token);
        // No call of the API sets an avatar, so a user has none.
        return ok(map("user_id", u.id, "mobile", u.mobile, "avatar", "",
                "money", money(u.money), "coin", u.coin));
    }

    synchronized Map<String, Object> userData(String token) {
        User u = user(token);
        Map<String, Object> num = map("nopay", 0, "nosend", 0, "noget", 0, "finish", 0);
        for (Order o : orders) {
            if (o.user == u) {
                expire(o);
                String key = typeOf(o.status);
                if (key != null) {
                    num.put(key, (Integer) num.get(key) + 1);
                }
            }
        }
        return ok(map("order_num", num));
    }

    // ---- sign-in and coins ----

    private int coinsOf(LocalDate day) {
        return cat.sign_coins.get(day.getDayOfWeek().getValue() % 7);
    }

    private void coinRecord(User u, String type, String name, int coin) {
        u.coinRecords.add(0, new Object[]{type, name, coin, now()});
    }

    synchronized Map<String, Object> week(String token) {
        User u = user(token);
        LocalDate today = LocalDate.now();
        LocalDate sunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = sunday.plusDays(i);
            days.add(map("coin", String.valueOf(coinsOf(d)), "is_sign", u.signs.containsKey(d) ? 1 : 0));
        }
        return ok(map("today", u.signs.containsKey(today) ? 1 : 0, "weekinfo", days));
    }

    /** Signs user u in today: adds today's coins. */
    private int sign(User u) {
        LocalDate today = LocalDate.now();
        if (u.signs.containsKey(today)) {
            throw new Fail("今日已签到");
        }
        int coins = coinsOf(today);
        u.signs.put(today, new int[]{coins, 0});
        u.coin += coins;
        coinRecord(u, "1", "签到", coins);
        return coins;
    }

    /** Doubles user u's sign-in coins of today; answers today's coins after doubling. */
    private int doubleSign(User u) {
        int[] s = u.signs.get(LocalDate.now());
        if (s == null) {
            throw new Fail("今日还未签到");
        }
        if (s[1] == 1) {
            throw new Fail("今日金币已翻倍");
        }
        s[1] = 1;
        u.coin += s[0];
        coinRecord(u, "2", "签到翻倍", s[0]);
        return s[0] * 2;
    }

    synchronized Map<String, Object> signIn(String token) {
        return ok("签到成功", map("coin", sign(user(token))));
    }

    synchronized Map<String, Object> doubleCoin(String token) {
        return ok("翻倍成功", map("coin", doubleSign(user(token))));
    }

    synchronized Map<String, Object> exchange(String token) {
        User u = user(token);
        long cents = (long) u.coin * 100 / cat.coin_rate;
        if (cents <= 0) {
            throw new Fail("金币不足，无法兑换");
        }
        int used = (int) (cents * cat.coin_rate / 100);
        BigDecimal got = BigDecimal.valueOf(cents, 2);
        u.coin -= used;
        u.money = u.money.add(got);
        coinRecord(u, "7", "金币兑换", -used);
        return ok("兑换成功，获得" + money(got) + "元", null);
    }

    synchronized Map<String, Object> coinRecords(String token, String type, String offset, String limit) {
        User u = user(token);
        List<Object> list = new ArrayList<>();
        for (Object[] r : u.coinRecords) {
            if ("0".equals(type) || r[0].equals(type)) {
                list.add(map("type_name", r[1], "coin", r[2], "createtime", r[3]));
            }
        }
        return ok(slice(list, intArg(offset, 0), intArg(limit, 10)));
    }

    // ---- goods ----

    synchronized Map<String, Object> tabs() {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Tab t : cat.tabs) {
            list.add(map("cid", t.cid, "type_name", t.type_name, "icon_on", url(t.icon_on), "icon_off", url(t.icon_off)));
        }
        return ok(list);
    }

    synchronized Map<String, Object> category(String id) {
        Catalogue.Category c = cat.category(intArg(id, -1));
        if (c == null) {
            throw new Fail("分类不存在");
        }
        List<Object> children = new ArrayList<>();
        if (c.children != null) {
            for (Catalogue.Category child : c.children) {
                children.add(map("id", child.id, "name", child.name));
            }
        }
        return ok(map("children", children));
    }

    private Map<String, Object> goodsItem(Catalogue.Goods g) {
        return map("id", g.id, "title", g.title, "image", url(g.image), "price", g.price,
                "original_price", g.original_price, "min_price", money(g.minPrice()), "perk1", g.perk1,
                "perk2", g.perk2, "perk3", g.perk3, "get_num", g.get_num, "is_wr", g.is_wr);
    }

    private static boolean matches(Catalogue.Goods g, String keyword) {
        return empty(keyword) || g.title.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> goodsPage(List<Catalogue.Goods> found, String page) {
        int p = Math.max(1, intArg(page, 1));
        List<Object> list = new ArrayList<>();
        for (Catalogue.Goods g : slice(found, (p - 1) * cat.page_size, cat.page_size)) {
            list.add(goodsItem(g));
        }
        return ok(map("data", list));
    }

    synchronized Map<String, Object> goodsList(String page, String cid, String keyword) {
        int c;
        try {
            c = Integer.parseInt(cid == null ? "" : cid.trim());
        } catch (NumberFormatException e) {
            c = -1;   // no such category: an empty list
        }
        List<Catalogue.Goods> found = new ArrayList<>();
        for (Catalogue.Goods g : cat.goods) {
            if (cat.inCategory(g, c) && matches(g, keyword)) {
                found.add(g);
            }
        }
        return goodsPage(found, page);
    }

    synchronized Map<String, Object> goodsByType(String page, String type, String keyword) {
        if (!empty(type) && !"0".equals(type) && !"1".equals(type)) {
            throw new Fail("类型错误");
        }
        List<Catalogue.Goods> found = new ArrayList<>();
        for (Catalogue.Goods g : cat.goods) {
            if ((empty(type) || String.valueOf(g.is_wr).equals(type)) && matches(g, keyword)) {
                found.add(g);
            }
        }
        return goodsPage(found, page);
    }

    synchronized Map<String, Object> randomGoods() {
        List<Catalogue.Goods> all = new ArrayList<>(cat.goods);
        Collections.shuffle(all, random);
        return goodsPage(all, "1");
    }

    private Catalogue.Goods goods(String id) {
        Catalogue.Goods g = cat.goods(intArg(id, -1));
        if (g == null) {
            throw new Fail("商品不存在或已下架");
        }
        return g;
    }

    synchronized Map<String, Object> goodsDetail(String id) {
        Catalogue.Goods g = goods(id);
        List<String> images = new ArrayList<>();
        for (String i : g.images) {
            images.add(url(i));
        }
        List<Object> skus = new ArrayList<>();
        for (Catalogue.Sku s : g.sku_price) {
            skus.add(map("id", s.id, "price", s.price));
        }
        return ok(map("title", g.title, "image", url(g.image), "images", images, "price", g.price,
                "original_price", g.original_price, "min_price", money(g.minPrice()), "stock", g.stock,
                "get_num", g.get_num, "wr_perk", g.wr_perk, "wr_time", started + g.countdown,
                "sku_price", skus));
    }

    synchronized Map<String, Object> tbList(String page, String limit, String keyword, String sort, String isAsc) {
        int p = Math.max(1, intArg(page, 1));
        int l = intArg(limit, 10);
        List<Catalogue.TbGoods> found = new ArrayList<>();
        for (Catalogue.TbGoods t : cat.tb_goods) {
            if (empty(keyword) || t.title.contains(keyword.trim()) || t.shop_title.contains(keyword.trim())) {
                found.add(t);
            }
        }
        if ("total_sales".equals(sort)) {
            found.sort((a, b) -> Long.compare(Long.parseLong(a.volume), Long.parseLong(b.volume)));
            if (!"asc".equals(isAsc)) {
                Collections.reverse(found);
            }
        } else if ("price".equals(sort)) {
            found.sort((a, b) -> new BigDecimal(a.zk_final_price).compareTo(new BigDecimal(b.zk_final_price)));
            if ("des".equals(isAsc)) {
                Collections.reverse(found);
            }
        } else if (!empty(sort)) {
            throw new Fail("排序方式错误");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.US);
        List<Object> list = new ArrayList<>();
        for (Catalogue.TbGoods t : slice(found, (p - 1) * l, l)) {
            String end = empty(t.coupon_amount) ? "" : f.format(new Date((now() + t.coupon_end_days * 86400L) * 1000));
            list.add(map("title", t.title, "pict_url", url(t.pict_url), "zk_final_price", t.zk_final_price,
                    "coupon_amount", t.coupon_amount, "coupon_share_url", t.coupon_share_url, "coupon_end_time", end,
                    "item_url", t.item_url, "user_type", t.user_type, "shop_title", t.shop_title, "volume", t.volume));
        }
        return ok(list);
    }

    // ---- perks and subsidies ----

    synchronized Map<String, Object> perkRecord(String token, String goodsId) {
        User u = user(token);
        Catalogue.Goods g = goods(goodsId);
        Join j = u.joins.get(g.id);
        Map<String, Object> data = map("total", j == null ? null : money(j.total()));
        for (int tier = 1; tier <= 3; tier++) {
            String id = j != null && j.ids.size() >= tier ? j.ids.get(tier - 1) : "";
            data.put("perk" + tier, map("id", id, "perk", g.perk(tier)));
        }
        return ok(data);
    }

    synchronized Map<String, Object> receivePerk(String token, String goodsId) {
        User u = user(token);
        Catalogue.Goods g = goods(goodsId);
        if (g.is_wr != 1) {
            throw new Fail("该商品没有补贴");
        }
        Join j = u.joins.get(g.id);
        if (j != null && j.ids.size() >= 3) {
            throw new Fail("补贴已全部领取");
        }
        Claim c = new Claim();
        c.oid = "W" + stamp() + nextId();
        c.user = u;
        c.goods = g;
        claims.put(c.oid, c);
        return ok("请观看视频领取补贴", map("oid", c.oid));
    }

    /** Claims the next perk tier of claim oid (its reward video arrived). */
    private boolean claim(String oid) {
        Claim c = claims.get(oid);
        if (c == null || c.done) {
            return false;
        }
        Join j = c.user.joins.get(c.goods.id);
        if (j == null) {
            j = new Join();
            j.addTime = now();
            c.user.joins.put(c.goods.id, j);
            c.goods.get_num++;
        }
        if (j.ids.size() >= 3) {
            return false;
        }
        c.done = true;
        j.ids.add(c.oid);
        j.amounts.add(new BigDecimal(c.goods.perk(j.ids.size())));
        return true;
    }

    private boolean activeSubsidy(User u) {
        for (DiscountOrder d : discountOrders.values()) {
            if (d.user == u && d.end > now()) {
                return true;
            }
        }
        return false;
    }

    private DiscountOrder newDiscountOrder(User u) {
        DiscountOrder d = new DiscountOrder();
        d.oid = "D" + stamp() + nextId();
        d.user = u;
        discountOrders.put(d.oid, d);
        return d;
    }

    private boolean activate(DiscountOrder d) {
        if (d == null || d.end != 0) {
            return false;
        }
        d.end = now() + cat.perk_days * 86400L;
        return true;
    }

    synchronized Map<String, Object> perkStatus(String token) {
        User u = user(token);
        DiscountOrder best = null;
        for (DiscountOrder d : discountOrders.values()) {
            if (d.user == u && (best == null || d.end > best.end)) {
                best = d;
            }
        }
        if (best == null) {
            return ok(null);
        }
        return ok(map("status", best.end != 0 ? 1 : 0, "end_time", best.end, "amount", cat.sys_info.get("perk_price")));
    }

    synchronized Map<String, Object> btOrder(String token) {
        DiscountOrder d = newDiscountOrder(user(token));
        return ok(map("oid", d.oid, "adv_id", cat.perk_adv_id));
    }

    synchronized Map<String, Object> subOrders(String token, String offset, String limit) {
        User u = user(token);
        List<DiscountOrder> active = new ArrayList<>();
        for (DiscountOrder d : discountOrders.values()) {
            if (d.user == u && d.end != 0) {
                active.add(d);
            }
        }
        active.sort((a, b) -> Long.compare(b.end, a.end));
        List<Object> list = new ArrayList<>();
        for (DiscountOrder d : slice(active, intArg(offset, 0), intArg(limit, 10))) {
            list.add(map("title", cat.perk_title, "end_time", d.end));
        }
        return ok(list);
    }

    synchronized Map<String, Object> zeroRecord(String token) {
        User u = user(token);
        List<Map.Entry<Integer, Join>> joins = new ArrayList<>(u.joins.entrySet());
        Collections.reverse(joins);   // newest first: joins are kept in the order they began
        int times = 0;
        BigDecimal total = BigDecimal.ZERO;
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Join> e : joins) {
            Catalogue.Goods g = cat.goods(e.getKey());
            Join j = e.getValue();
            times += j.ids.size();
            total = total.add(j.total());
            list.add(map("gid", g.id, "image", url(g.image), "price", g.price, "min_price", money(g.minPrice()),
                    "perk_total", money(new BigDecimal(g.price).subtract(g.minPrice())), "num_adv", j.ids.size(),
                    "perk_adv", money(j.total()), "get_num", g.get_num, "stock", g.stock, "add_time", j.addTime));
        }
        return ok(map("total_num", times, "total", money(total), "lists", list));
    }

    // ---- addresses ----

    private Map<String, Object> addressJson(Address a) {
        return map("id", a.id, "consignee", a.consignee, "phone", a.phone, "province_name", a.province,
                "city_name", a.city, "area_name", a.area, "address", a.address, "is_default", a.isDefault ? "1" : "0");
    }

    private Address address(User u, String id) {
        int i = intArg(id, -1);
        for (Address a : u.addresses) {
            if (a.id == i) {
                return a;
            }
        }
        throw new Fail("收货地址不存在");
    }

    synchronized Map<String, Object> addresses(String token) {
        List<Object> list = new ArrayList<>();
        for (Address a : user(token).addresses) {
            list.add(addressJson(a));
        }
        return ok(list);
    }

    synchronized Map<String, Object> defaultAddress(String token) {
        for (Address a : user(token).addresses) {
            if (a.isDefault) {
                return ok(addressJson(a));
            }
        }
        return ok(null);
    }

    synchronized Map<String, Object> deleteAddress(String token, String id) {
        User u = user(token);
        u.addresses.remove(address(u, id));
        return ok("删除成功", null);
    }

    synchronized Map<String, Object> saveAddress(String token, Map<String, String> p) {
        User u = user(token);
        String[] keys = {"consignee", "phone", "province_name", "city_name", "area_name", "address"};
        for (String k : keys) {
            if (empty(p.get(k))) {
                throw new Fail("请填写完整的收货信息");
            }
        }
        Address a;
        if (empty(p.get("id"))) {
            a = new Address();
            a.id = nextId();
            a.isDefault = u.addresses.isEmpty();
            u.addresses.add(a);
        } else {
            a = address(u, p.get("id"));
        }
        a.consignee = p.get("consignee");
        a.phone = p.get("phone");
        a.province = p.get("province_name");
        a.city = p.get("city_name");
        a.area = p.get("area_name");
        a.address = p.get("address");
        if ("1".equals(p.get("is_default"))) {
            for (Address other : u.addresses) {
                other.isDefault = false;
            }
            a.isDefault = true;
        } else if ("0".equals(p.get("is_default")) && u.addresses.size() > 1) {
            a.isDefault = false;
        }
        return ok("保存成功", null);
    }

    // ---- orders and payment ----

    private void expire(Order o) {
        if (NOPAY.equals(o.status) && now() > o.expired) {
            o.status = CLOSED;
        }
    }

    /** The order-list type of a status: nopay, nosend, noget, finish (null for the rest). */
    private static String typeOf(String status) {
        switch (status) {
            case NOPAY: return "nopay";
            case NOSEND: return "nosend";
            case NOGET: return "noget";
            case DONE: return "finish";
            default: return null;
        }
    }

    private static List<String> btns(String status) {
        switch (status) {
            case NOPAY: return Collections.singletonList("pay");
            case NOSEND: return Collections.emptyList();
            case NOGET: return Collections.singletonList("express");
            case DONE: return Arrays.asList("express", "delete");
            default: return Collections.singletonList("delete");
        }
    }

    private Order order(User u, String id, String orderSn) {
        for (Order o : orders) {
            if (o.user == u && (!empty(id) ? String.valueOf(o.id).equals(id.trim()) : o.sn.equals(orderSn))) {
                expire(o);
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private Order order(String orderSn) {
        for (Order o : orders) {
            if (o.sn.equals(orderSn)) {
                expire(o);
                return o;
            }
        }
        return null;
    }

    synchronized Map<String, Object> buildOrder(String token, Map<String, String> p) {
        User u = user(token);
        if (empty(p.get("address_id"))) {
            throw new Fail("请填写收货地址");
        }
        Address a = address(u, p.get("address_id"));
        JsonArray list;
        try {
            JsonElement e = JsonParser.parseString(p.get("goods_list") == null ? "" : p.get("goods_list"));
            list = e.getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("商品信息错误");
        }
        if (list.size() == 0) {
            throw new Fail("请选择商品");
        }
        boolean buyPerk = "1".equals(p.get("need_buy_perk"));
        boolean subsidized = buyPerk || ("0".equals(p.get("is_original")) && activeSubsidy(u));
        Order o = new Order();
        o.originalAmount = BigDecimal.ZERO;
        o.totalAmount = BigDecimal.ZERO;
        o.discount = BigDecimal.ZERO;
        for (JsonElement e : list) {
            JsonObject line = e.getAsJsonObject();
            Catalogue.Goods g = goods(str(line, "goods_id"));
            int num = intArg(str(line, "goods_num"), 1);
            String skuId = str(line, "sku_price_id");
            Catalogue.Sku sku = empty(skuId) ? g.sku_price.get(0) : g.sku(skuId);
            if (sku == null) {
                throw new Fail("商品规格不存在");
            }
            if (num < 1) {
                throw new Fail("购买数量错误");
            }
            if (g.stock < num) {
                throw new Fail("商品库存不足");
            }
            BigDecimal n = BigDecimal.valueOf(num);
            BigDecimal unit = g.is_wr == 1 || subsidized ? new BigDecimal(sku.price) : new BigDecimal(g.original_price);
            BigDecimal amount = unit.multiply(n);
            BigDecimal discount = BigDecimal.ZERO;
            if (g.is_wr == 1) {
                Join j = u.joins.get(g.id);
                discount = new BigDecimal(g.wr_perk).add(j == null ? BigDecimal.ZERO : j.total()).min(amount);
            }
            Item it = new Item();
            it.id = nextId();
            it.goods = g;
            it.num = num;
            it.payPrice = amount.subtract(discount);
            o.items.add(it);
            o.originalAmount = o.originalAmount.add(new BigDecimal(g.original_price).multiply(n));
            o.totalAmount = o.totalAmount.add(amount);
            o.discount = o.discount.add(discount);
        }
        if (buyPerk) {
            o.totalAmount = o.totalAmount.add(new BigDecimal(cat.sys_info.get("perk_price")));
        }
        o.fee = o.totalAmount.subtract(o.discount);
        o.buyPerk = buyPerk;
        o.id = ++orderSeq;
        o.sn = stamp() + String.format(Locale.US, "%04d", o.id);
        o.user = u;
        o.status = NOPAY;
        o.createtime = now();
        o.expired = o.createtime + cat.pay_minutes * 60L;
        o.consignee = a.consignee;
        o.phone = a.phone;
        o.province = a.province;
        o.city = a.city;
        o.area = a.area;
        o.address = a.address;
        orders.add(o);
        return ok("订单创建成功", map("id", o.id, "order_sn", o.sn));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    synchronized Map<String, Object> prepare(String platform, String orderSn, String payType, String orderType) {
        if (!cat.payment.contains(payType)) {
            throw new Fail("不支持的支付方式");
        }
        String amount;
        String subject;
        if ("discount_order".equals(orderType)) {
            DiscountOrder d = orderSn == null ? null : discountOrders.get(orderSn);
            if (d == null) {
                throw new Fail("订单不存在");
            }
            if (d.end != 0) {
                throw new Fail("订单已支付");
            }
            amount = cat.sys_info.get("perk_price");
            subject = cat.perk_title;
        } else {
            Order o = orderSn == null ? null : order(orderSn);
            if (o == null) {
                throw new Fail("订单不存在");
            }
            if (!NOPAY.equals(o.status)) {
                throw new Fail("订单当前状态不可支付");
            }
            o.preparedType = payType;
            amount = money(o.fee);
            subject = o.items.get(0).goods.title;
        }
        String payData = "app_id=stand-in&method=" + payType + ".trade.app.pay&platform=" + platform
                + "&out_trade_no=" + orderSn + "&total_amount=" + amount + "&subject=" + subject
                + "&timestamp=" + now();
        return ok("请完成支付", map("pay_data", payData));
    }

    private Map<String, Object> orderItem(Order o, Item it, boolean detail) {
        Map<String, Object> m = map("id", it.id, "goods_title", it.goods.title,
                "goods_image", url(it.goods.image), "pay_price", money(it.payPrice),
                "status_name", o.status, "createtime", o.createtime);
        if (detail) {
            m.put("dispatch_fee", cat.dispatch_fee);
            m.put("express_no", o.expressNo);
        }
        return m;
    }

    synchronized Map<String, Object> orderList(String token, String page, String type) {
        User u = user(token);
        if (!Arrays.asList("all", "nopay", "nosend", "noget", "finish").contains(type)) {
            throw new Fail("订单类型错误");
        }
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u) {
                expire(o);
                if ("all".equals(type) || type.equals(typeOf(o.status))) {
                    found.add(o);
                }
            }
        }
        int p = Math.max(1, intArg(page, 1));
        List<Object> list = new ArrayList<>();
        for (Order o : slice(found, (p - 1) * ORDER_PAGE, ORDER_PAGE)) {
            List<Object> items = new ArrayList<>();
            for (Item it : o.items) {
                items.add(orderItem(o, it, false));
            }
            list.add(map("id", o.id, "order_sn", o.sn, "status_name", o.status, "createtime", o.createtime,
                    "btns", btns(o.status), "item", items));
        }
        return ok(map("data", list));
    }

    synchronized Map<String, Object> orderDetail(String token, String id, String orderSn) {
        Order o = order(user(token), id, orderSn);
        List<Object> items = new ArrayList<>();
        for (Item it : o.items) {
            items.add(orderItem(o, it, true));
        }
        return ok(map("id", o.id, "order_sn", o.sn, "status_name", o.status, "consignee", o.consignee,
                "phone", o.phone, "province_name", o.province, "city_name", o.city, "area_name", o.area,
                "address", o.address, "goods_original_amount", money(o.originalAmount),
                "total_amount", money(o.totalAmount), "other_discount_amount", money(o.discount),
                "total_fee", money(o.fee), "pay_type", o.payType, "createtime", o.createtime,
                "btns", btns(o.status), "ext_arr", map("expired_time", o.expired), "item", items));
    }

    synchronized Map<String, Object> cancel(String token, String id) {
        Order o = order(user(token), id, null);
        if (!NOPAY.equals(o.status)) {
            throw new Fail("订单当前状态不可取消");
        }
        o.status = CANCELED;
        return ok("订单已取消", null);
    }

    synchronized Map<String, Object> delete(String token, String id) {
        Order o = order(user(token), id, null);
        if (!btns(o.status).contains("delete")) {
            throw new Fail("订单当前状态不可删除");
        }
        orders.remove(o);
        return ok("订单已删除", null);
    }

    synchronized Map<String, Object> confirm(String token, String id, String itemId) {
        Order o = order(user(token), id, null);
        boolean found = false;
        for (Item it : o.items) {
            found |= String.valueOf(it.id).equals(itemId);
        }
        if (!found) {
            throw new Fail("订单商品不存在");
        }
        if (!NOGET.equals(o.status)) {
            throw new Fail("订单当前状态不可确认收货");
        }
        o.status = DONE;
        return ok("已确认收货", null);
    }

    /** The payment provider's notice: order (or subsidy order) orderSn is paid. */
    synchronized boolean pay(String orderSn) {
        DiscountOrder d = orderSn == null ? null : discountOrders.get(orderSn);
        if (d != null) {
            boolean done = activate(d);
            log.println("paid subsidy order " + orderSn + ": " + done);
            return done;
        }
        Order o = order(orderSn);
        if (o == null || !NOPAY.equals(o.status)) {
            log.println("paid order " + orderSn + ": false");
            return false;
        }
        o.status = NOSEND;
        o.payType = o.preparedType != null ? o.preparedType : cat.payment.get(0);
        for (Item it : o.items) {
            it.goods.stock = Math.max(0, it.goods.stock - it.num);
        }
        if (o.buyPerk) {
            activate(newDiscountOrder(o.user));
        }
        log.println("paid order " + orderSn + ": true");
        return true;
    }

    /** The merchant ships paid order orderSn: it waits for receipt, with an express number. */
    synchronized boolean ship(String orderSn) {
        Order o = order(orderSn);
        if (o == null || !NOSEND.equals(o.status)) {
            return false;
        }
        o.status = NOGET;
        o.expressNo = "SF" + (1000000000L + random.nextInt(900000000));
        log.println("shipped order " + orderSn + ": " + o.expressNo);
        return true;
    }

    /** The ad network's reward notice with the video's extra JSON. */
    synchronized boolean reward(String extraJson) {
        JsonObject extra;
        try {
            extra = JsonParser.parseString(extraJson).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        String type = str(extra, "type");
        boolean done = false;
        try {
            if ("sign_in".equals(type) || "sign_in_adv".equals(type)) {
                User u = users.get(intArg(str(extra, "uid"), -1));
                if (u != null) {
                    if ("sign_in".equals(type)) {
                        sign(u);
                    } else {
                        doubleSign(u);
                    }
                    done = true;
                }
            } else if ("perk".equals(type)) {
                done = activate(discountOrders.get(str(extra, "oid")));
            } else if ("wrt".equals(type)) {
                done = claim(str(extra, "oid"));
            }
        } catch (Fail e) {
            done = false;
        }
        log.println("reward " + extraJson + ": " + done);
        return done;
    }

    // ---- cash-out and phone bills ----

    synchronized Map<String, Object> accountInfo(String type, String token) {
        String[] a = user(token).accounts.get(type);
        if (a == null) {
            throw new Fail("未绑定账户");
        }
        return ok(map("real_name", a[0], "card_no", a[1]));
    }

    synchronized Map<String, Object> editAccount(String token, String type, String realName, String bankName, String cardNo) {
        User u = user(token);
        if (empty(type)) {
            throw new Fail("账户类型错误");
        }
        if (empty(realName) || empty(cardNo)) {
            throw new Fail("请填写姓名和账号");
        }
        u.accounts.put(type, new String[]{realName, cardNo, bankName});
        return ok("保存成功", map("real_name", realName, "card_no", cardNo));
    }

    synchronized Map<String, Object> cashOut(String token, String type, String money) {
        User u = user(token);
        if (u.accounts.get(type) == null) {
            throw new Fail("请先绑定提现账户");
        }
        BigDecimal m;
        try {
            m = new BigDecimal(money == null ? "" : money.trim());
        } catch (NumberFormatException e) {
            throw new Fail("提现金额错误");
        }
        if (m.signum() <= 0) {
            throw new Fail("提现金额错误");
        }
        if (m.compareTo(u.money) > 0) {
            throw new Fail("余额不足");
        }
        u.money = u.money.subtract(m);
        long t = now();
        u.cashRecords.add(0, new Object[]{money(m), t});
        Map<String, Object> answer = ok("提现申请已提交", null);
        answer.put("time", String.valueOf(t));
        return answer;
    }

    synchronized Map<String, Object> cashRecords(String token) {
        List<Object> list = new ArrayList<>();
        for (Object[] r : user(token).cashRecords) {
            list.add(map("money", r[0], "createtime", r[1]));
        }
        return ok(map("data", list));
    }

    synchronized Map<String, Object> phoneBills(String token, String status) {
        User u = user(token);
        long t = now();
        List<Object> list = new ArrayList<>();
        for (Object[] b : u.phoneBills) {
            Catalogue.PhoneBill bill = (Catalogue.PhoneBill) b[0];
            String s = t < (Long) b[2] ? "0" : "2";
            if (s.equals(status)) {
                list.add(map("name", bill.name, "amount", bill.amount, "enough", bill.enough,
                        "usetime", map("start", b[1], "end", b[2])));
            }
        }
        return ok(list);
    }
}
