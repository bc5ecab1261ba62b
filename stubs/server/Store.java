/*
 * Stand-in for the app's backend (the server at HttpUtil.BASEURL, which can't be had here):
 * the in-memory state, seeded from seed.json, and the rules the answers share (tokens,
 * distances, time slots, coupons, the wallet).
 */
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Keeps all backend state in memory. The constructor reads seed.json from the class path with
 * Gson, then builds each seeded user's wallet history, coupons and orders, and later calls read
 * and change the same maps. Order ids count up from 100001 and coupon ids from 5001, and both
 * counters start again with each new Store.
 */
final class Store {

    /** The key the app encrypts its token with (LoginActivity). */
    static final String TOKEN_KEY = "CHANGEME";

    // ---- the seed (field names as in seed.json) ----
    static class City { String id, name, range; double lat, lng, radius; }
    static class Rules { double reach, free, late; int surcharge, lead, days, newcomer; String first, last, end; List<String> rest; }
    static class Place { String city, name, district, addr; double lat, lng; }
    static class Service {
        int id, therapyid, minutes, min, max, gold; String city, name, remark, position, pose, symptom; double price, store;
    }
    static class Texts { String summary, content, explain, taboo; }
    static class Tag { String city; int tag_id; String title; List<Integer> id, recommend; }
    static class Item { String city, title, img, url; }
    static class Cert { String title; int images; }
    static class Tech {
        int tid; String city, name, sex, born, home, years, star, kind, desc; double lat, lng;
        List<Integer> services; boolean gold, guasha, cost; List<Cert> certs = new ArrayList<>();
    }
    static class Addin { String alias, name, serName, text; int price; }
    static class Comment { int tid, type; String text, tel, time; }
    static class Reason { String cancel_id, cancel_note; }
    static class Code {
        String code, name, desc, until, if_limit = "1", limit_ser = "", limit_city = "", limit_source = "",
                limit_starttime = "0", limit_endtime = "0", limit_date = "0", limit_new_user = "0";
        int value, limit_price, noMasseur, days = 30; long batch;
    }
    static class Card { String no; int amount; }
    static class Plan { String id, name; int amount, bonus; }
    static class SeedOrder { int sid, tid, num, day, status, wallet; String time, street, doorplate, coupon, cancel; double lat, lng; }
    static class SeedUser { String mobile, local_id; int score; List<String> coupons; List<Map<String, Integer>> history; List<SeedOrder> orders; }
    static class Seed {
        List<City> cities; Rules rules; List<Place> places; List<Service> services; Texts texts; List<Tag> tags;
        List<Item> banners, tofus, links; String ads; List<Tech> techs; Addin addin; List<Comment> comments;
        List<Reason> cancel_reasons; List<Code> coupons; Code share_coupon; List<Card> cards; List<Plan> plans;
        Map<String, List<String>> pages; List<SeedUser> users;
    }

    // ---- the state ----
    static class Coupon { long id; Code code; long init, end; boolean used; }
    static class User {
        String mobile, localId = "0", deviceToken = ""; int wallet, score;
        List<Coupon> coupons = new ArrayList<>(); List<String[]> history = new ArrayList<>();
    }
    static class Order {
        String id, city, street = "", doorplate = "", tel = "", message = "", cancelNote = "", couponId = "";
        User user; Service service; Tech tech; int num, status, subStatus, sendStatus, addinPrice, surcharge, couponFee, walletFee, remoteFee;
        long time, added; double lat, lng; boolean following; Map<String, Object> comment; Plan plan;
        int price() { return plan != null ? plan.amount * 100 : (int) Math.round(service.price * 100) * num + addinPrice + surcharge; }
        int minutes() { return service.minutes * num; }
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, User> usedCards = new HashMap<>();
    final Map<String, String> sentCodes = new HashMap<>(), pendingCodes = new HashMap<>();
    final List<String> verifyTokens = new ArrayList<>(), confirmTokens = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private long nextCoupon = 5001, nextOrder = 100001;

    Store() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
        for (SeedUser su : seed.users) {
            User u = user(su.mobile);
            u.localId = su.local_id;
            u.score = su.score;
            for (Map<String, Integer> h : su.history) {
                income(u, h.get("fee"), now() + h.get("day") * 86400L);
            }
            for (String c : su.coupons) {
                addCoupon(u, code(c));
            }
            for (SeedOrder so : su.orders) {
                Order o = newOrder(u, service(so.sid), so.tid == 0 ? null : tech(so.tid));
                o.num = so.num;
                o.time = dayStart(so.day) + seconds(so.time);
                o.added = Math.min(o.time, now()) - 86400;
                o.street = so.street;
                o.doorplate = so.doorplate;
                o.lat = so.lat;
                o.lng = so.lng;
                o.tel = u.mobile;
                o.status = so.status;
                o.cancelNote = so.cancel == null ? "" : so.cancel;
                if (so.coupon != null) {
                    Coupon c = u.coupons.stream().filter(x -> x.code.code.equals(so.coupon)).findFirst().get();
                    c.used = true;
                    o.couponId = String.valueOf(c.id);
                    o.couponFee = c.code.value;
                }
                if (so.wallet > 0) {
                    o.walletFee = so.wallet;
                    income(u, -so.wallet, o.added);
                }
            }
        }
    }

    // ---- time ----
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long dayStart(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    static int seconds(String hhmm) {
        return LocalTime.parse(hhmm).toSecondOfDay();
    }

    static String format(long epochSeconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(epochSeconds));
    }

    // ---- look-ups ----
    City city(String id) {
        return seed.cities.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> new Failure("城市不存在"));
    }

    Service service(int id) {
        return seed.services.stream().filter(s -> s.id == id).findFirst().orElseThrow(() -> new Failure("服务项目不存在"));
    }

    Tech tech(int tid) {
        return seed.techs.stream().filter(t -> t.tid == tid).findFirst().orElseThrow(() -> new Failure("技师不存在"));
    }

    Code code(String code) {
        return seed.coupons.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    /** The service's normal tier: a gold offering's base, else the service itself. */
    Service base(Service s) {
        return seed.services.stream().filter(b -> b.gold == s.id).findFirst().orElse(s);
    }

    User user(String mobile) {
        return users.computeIfAbsent(mobile, m -> {
            User u = new User();
            u.mobile = m;
            return u;
        });
    }

    /** The user whose token the app sent: URL-decoded Base64 of DES(mobile_token, key "CHANGEME"). */
    User user(Call q) {
        String t = q.str("token");
        if (t.isEmpty() || t.equals("null")) {
            throw new Failure("请先登录");
        }
        User u = tokens.get(decodeToken(t.contains("%") ? Call.decode(t) : t));
        if (u == null) {
            throw new Failure("登录已失效，请重新登录");
        }
        return u;
    }

    static String decodeToken(String base64) {
        try {
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(TOKEN_KEY.getBytes())));
            return new String(des.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    String newToken() {
        return String.format("%016x", random.nextLong());
    }

    Order order(User u, String id) {
        Order o = orders.get(id);
        if (o == null || o.user != u) {
            throw new Failure("订单不存在");
        }
        return refresh(o);
    }

    Order newOrder(User u, Service s, Tech t) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.user = u;
        o.service = s;
        o.city = s == null ? null : s.city;
        o.tech = t;
        o.added = now();
        orders.put(o.id, o);
        return o;
    }

    /** A booked technician's order turns completed once its service time has passed. */
    Order refresh(Order o) {
        if ((o.status == 1 || o.status == 2) && o.tech != null && now() > o.time + o.minutes() * 60L) {
            o.status = 3;
        }
        return o;
    }

    // ---- money ----
    void income(User u, int cents, long when) {
        u.wallet += cents;
        u.history.add(0, new String[] {format(when, "yyyy-MM-dd HH:mm"), String.valueOf(cents)});
    }

    Coupon addCoupon(User u, Code c) {
        Coupon k = new Coupon();
        k.id = nextCoupon++;
        k.code = c;
        k.init = now();
        k.end = c.until != null ? LocalDate.parse(c.until).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() : dayStart(c.days + 1) - 1;
        u.coupons.add(0, k);
        return k;
    }

    /** 0 usable, 1 used, 2 expired (CouponAdapter). */
    static int status(Coupon c) {
        return c.used ? 1 : c.end < now() ? 2 : 0;
    }

    /** A user is new until an order of theirs has been paid. */
    boolean isNew(User u) {
        return orders.values().stream().noneMatch(o -> o.user == u && o.status >= 1 && o.status <= 3);
    }

    // ---- places and time slots ----
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.toRadians(lat2 - lat1) / 2, l = Math.toRadians(lng2 - lng1) / 2;
        double h = Math.sin(p) * Math.sin(p) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(l) * Math.sin(l);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    boolean inArea(City c, double lat, double lng) {
        return km(c.lat, c.lng, lat, lng) <= c.radius;
    }

    boolean offers(Tech t, int therapyid) {
        return t.services.stream().anyMatch(id -> service(id).therapyid == therapyid);
    }

    /** Free from start for the given minutes: not the city's rest time, no other order of theirs overlapping. */
    boolean free(Tech t, long start, int minutes) {
        if (seed.rules.rest.contains(format(start, "HH:mm"))) {
            return false;
        }
        return orders.values().stream().noneMatch(o -> o.tech == t && o.status <= 2
                && start < o.time + o.minutes() * 60L && o.time < start + minutes * 60L);
    }

    /** A slot can be booked: far enough ahead, and the chosen technician (tid 0: any who offers it) free. */
    boolean open(String city, int therapyid, int tid, long start, int minutes) {
        if (start < now() + seed.rules.lead) {
            return false;
        }
        return seed.techs.stream().anyMatch(t -> t.city.equals(city) && (tid == 0 ? offers(t, therapyid) : t.tid == tid)
                && free(t, start, minutes));
    }

    /** The day's bookable moments, "HH:mm" every half hour from rules.first to rules.last. */
    List<String> moments() {
        List<String> list = new ArrayList<>();
        for (int s = seconds(seed.rules.first); s <= seconds(seed.rules.last); s += 1800) {
            list.add(LocalTime.ofSecondOfDay(s).toString());
        }
        return list;
    }
}
