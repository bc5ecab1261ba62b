/*
 * Stand-in for the app's backend: time slots, orders (booking, lists, detail, cancel, comment,
 * share, addresses) and paying them. The app's own money (coupon + wallet) pays an order;
 * the online part is billing, which answers unpaid: nothing is charged and nothing turns paid.
 */
package server;

import static server.Catalog.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Orders {
    private static final String[] STATUS = {"待支付", "已支付，待确认", "待服务", "已完成", "已取消", "已取消，已退款"};

    private final Store store;
    private final BackendServer server;

    Orders(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    /** get_reserveds: the next days' moments; a moment is bookable iff time1 + time_str is in time2. */
    Object doGetReserveds(Call q) {
        Store.City city = store.city(q.str("city_id"));
        Store.Rules r = store.seed.rules;
        int therapy = q.num("sid"), tid = tid(q);
        int minutes = store.seed.services.stream().filter(s -> s.city.equals(city.id) && s.therapyid == therapy).findFirst()
                .map(s -> s.minutes).orElse(60) * Math.max(1, q.str("number").matches("\\d+") ? q.num("number") : 1);
        List<Object> moments = store.moments().stream().map(m -> map("time_name", m, "time_str", Store.seconds(m))).collect(Collectors.toList());
        List<Object> reserveds = new ArrayList<>();
        for (int day = 0; day < r.days; day++) {
            long time1 = Store.dayStart(day);
            List<Long> open = store.moments().stream().map(m -> time1 + Store.seconds(m))
                    .filter(t -> store.open(city.id, therapy, tid, t, minutes)).collect(Collectors.toList());
            reserveds.add(map("time1", time1, "time2", open));
        }
        return map("recentdays", String.valueOf(r.days), "segments", map("end", Store.seconds(r.end), "lurking_end", Store.seconds(r.last)),
                "leadtime", String.valueOf(r.lead), "moment", moments, "now_time", String.valueOf(Store.now()), "reserveds", reserveds,
                "local_id", city.id);
    }

    /**
     * add_order (POST). With a chosen technician: beyond reach → {distance, reach}; beyond the free
     * range → {surcharge, confirmToken}; soon and farther than "late" → {confirmToken, distance,
     * limit_distance}. Resent with that confirmToken, the order is placed (with the visiting fee).
     */
    Object doAddOrder(Call q) {
        Store.User u = store.user(q);
        Store.City city = store.city(q.str("city_id"));
        Store.Service s = store.service(q.num("sid"));
        Store.Rules r = store.seed.rules;
        if (!s.city.equals(city.id)) {
            throw new Failure("该服务项目不在当前城市");
        }
        int num = q.num("num");
        if (num < s.min || num > s.max) {
            throw new Failure("服务数量需在" + s.min + "至" + s.max + "份之间");
        }
        if (q.str("street").isEmpty()) {
            throw new Failure("请选择服务地址");
        }
        double lat = q.dbl("lat"), lng = q.dbl("lng");
        if (!store.inArea(city, lat, lng)) {
            throw new Failure("该地址不在服务范围内");
        }
        long time = (long) q.dbl("order_time");
        boolean following = q.str("following").equals("1");
        Store.Tech t = tid(q) == 0 ? null : store.tech(tid(q));
        if (t != null && !t.services.contains(s.id)) {
            throw new Failure("该技师不提供此服务项目");
        }
        if (following ? t != null && !store.free(t, time, s.minutes * num) : !store.open(city.id, s.therapyid, tid(q), time, s.minutes * num)) {
            throw new Failure("该时段已约满，请重新选择服务时间");
        }
        Store.Coupon coupon = coupon(u, q.str("coupon_id"));
        int surcharge = 0;
        if (t != null && !following) {
            double d = Store.km(lat, lng, t.lat, t.lng);
            boolean confirmed = store.confirmTokens.remove(q.str("confirmToken"));
            if (d > r.reach) {
                return map("distance", km(d), "reach", km(r.reach));
            }
            if (!confirmed && d > r.free) {
                return map("surcharge", String.valueOf(r.surcharge), "confirmToken", confirmToken());
            }
            if (!confirmed && d > r.late && time - Store.now() < 7200) {
                return map("confirmToken", confirmToken(), "distance", km(d), "limit_distance", km(r.late));
            }
            surcharge = d > r.free ? r.surcharge * 100 : 0;
        }
        Store.Order o = store.newOrder(u, s, t);
        o.num = num;
        o.time = time;
        o.street = q.str("street");
        o.doorplate = q.str("doorplate");
        o.lat = lat;
        o.lng = lng;
        o.tel = q.str("mobile").isEmpty() ? u.mobile : q.str("mobile");
        o.message = q.str("message");
        o.following = following;
        o.couponId = coupon == null ? "" : String.valueOf(coupon.id);
        o.surcharge = surcharge;
        Store.Addin a = store.seed.addin;
        o.addinPrice = t != null && t.guasha && q.str(a.serName).equals("1") ? a.price * 100 : 0;
        return map("order_id", o.id, "url", server.url("android/pay_order?order_id=" + o.id));
    }

    /** my_order: tab 0 underway (unpaid, paid, booked), 1 completed, 2 canceled; newest first. */
    Object doGetOrders(Call q) {
        Store.User u = store.user(q);
        int tab = q.num("tab");
        List<Store.Order> list = store.orders.values().stream().filter(o -> o.user == u && o.plan == null).map(store::refresh)
                .filter(o -> tab == 0 ? o.status <= 2 : tab == 1 ? o.status == 3 : o.status >= 4)
                .sorted(Comparator.comparingLong((Store.Order o) -> o.added).reversed()).collect(Collectors.toList());
        return Catalog.page(list, q).stream().map(this::row).collect(Collectors.toList());
    }

    Object doGetOrderDetail(Call q) {
        Store.Order o = serviceOrder(q);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row(o).entrySet()) {
            m.put(e.getKey(), e.getValue() instanceof Number ? String.valueOf(e.getValue()) : e.getValue());
        }
        List<Object> combos = new ArrayList<>();
        if (o.addinPrice > 0) {
            combos.add(map("alias", store.seed.addin.alias, "name", store.seed.addin.name, "price", String.valueOf(o.addinPrice)));
        }
        if (o.surcharge > 0) {
            combos.add(map("alias", "visitfee", "name", "上门费", "price", String.valueOf(o.surcharge)));
        }
        m.putAll(map("address", o.street + "-" + o.doorplate, "serPrice", String.valueOf(Math.round(o.service.price * 100)),
                "sub_time_len", String.valueOf(o.minutes() * 60L), "coupon_fee", o.couponFee == 0 ? null : String.valueOf(o.couponFee),
                "wallet_fee", o.walletFee == 0 ? null : String.valueOf(o.walletFee), "tech_phone", o.tech == null ? "" : "1390000" + o.tech.tid,
                "tag_id", tag(o), "comment", o.comment, "combos", combos));
        return m;
    }

    /** Unpaid: canceled. Paid and not started: canceled with the coupon and wallet part given back. */
    Object doCancelOrder(Call q) {
        Store.Order o = serviceOrder(q);
        if (o.status == 0) {
            o.status = 4;
        } else if (o.status <= 2 && Store.now() < o.time) {
            if (o.walletFee > 0) {
                store.income(o.user, o.walletFee, Store.now());
            }
            o.user.coupons.stream().filter(c -> String.valueOf(c.id).equals(o.couponId)).forEach(c -> c.used = false);
            o.status = 5;
        } else {
            throw new Failure(o.status == 3 ? "服务已完成，无法取消" : o.status >= 4 ? "订单已取消" : "服务已开始，无法取消");
        }
        o.cancelNote = store.seed.cancel_reasons.stream().filter(c -> c.cancel_id.equals(q.str("cancel_id"))).map(c -> c.cancel_note)
                .findFirst().orElse("");
        return map();
    }

    /** comment_order: once, after the service; type 1 good, 2 mid, 3 bad; the technician's comments gain it. */
    Object doCommentOrder(Call q) {
        Store.Order o = serviceOrder(q);
        if (o.subStatus == 2) {
            throw new Failure("该订单已评价");
        }
        if (o.tech == null || o.status != 3 && !(o.status == 2 && Store.now() > o.time + o.service.minutes * 60L)) {
            throw new Failure("服务完成后才能评价");
        }
        int type = Math.min(3, Math.max(1, q.num("type")));
        String now = Store.format(Store.now(), "yyyy-MM-dd HH:mm");
        String content = q.str("content").isEmpty() ? new String[] {"好评", "中评", "差评"}[type - 1] : q.str("content");
        o.comment = map("type", String.valueOf(type), "ty", q.str("ty"), "zy", q.str("zy"), "td", q.str("td"),
                "star", q.str("td"), "content", content, "addtime", now);
        o.status = 3;
        o.subStatus = 2;
        Store.Comment c = new Store.Comment();
        c.tid = o.tech.tid;
        c.type = type;
        c.text = content;
        c.tel = o.user.mobile.substring(0, 3) + "****" + o.user.mobile.substring(7);
        c.time = now;
        store.seed.comments.add(c);
        return map();
    }

    /** share_order: the first share of a paid order gives the share coupon. */
    Object doShareOrder(Call q) {
        Store.Order o = serviceOrder(q);
        if (o.sendStatus == 0 && o.status >= 1 && o.status <= 3) {
            store.addCoupon(o.user, store.seed.share_coupon);
        }
        o.sendStatus = 1;
        return map();
    }

    /** share_technician: what the share sheet shows (tupe 1: a technician, 2: an order). */
    Object doGetShare(Call q) {
        boolean tech = q.str("tupe").equals("1");
        String tid = q.str("tid");
        String title = tech && tid.matches("[1-9]\\d*") ? "推荐技师" + store.tech(Integer.parseInt(tid)).name : "上门按摩，分享领券";
        String url = server.url(tech ? "m/share/tech?tid=" + tid : "m/share/order?order_id=" + q.str("order_id"));
        Map<String, Object> item = map("title", title, "content", store.seed.pages.get(tech ? "share/tech" : "share/order").get(1), "url", url,
                "img", server.url(tech ? "img/tech/" + tid + ".png" : "img/share.png"));
        return map("qq", item, "wx", item);
    }

    Object doGetUnpaid(Call q) {
        Store.User u = store.user(q);
        return store.orders.values().stream().filter(o -> o.user == u && o.plan == null && o.status == 0)
                .map(o -> map("id", o.id, "order_time", o.time)).collect(Collectors.toList());
    }

    /**
     * get_address: the places this user booked at in the city, latest first, each once. Without a
     * token (the technician list asks logged out too) there are none.
     */
    Object doGetAddresses(Call q) {
        if (q.str("token").isEmpty()) {
            return new ArrayList<>();
        }
        Store.User u = store.user(q);
        String city = q.str("local_id");
        Map<String, Object> seen = new LinkedHashMap<>();
        store.orders.values().stream().filter(o -> o.user == u && o.plan == null && (city.isEmpty() || o.city.equals(city)))
                .sorted(Comparator.comparingLong((Store.Order o) -> o.added).reversed())
                .forEach(o -> seen.putIfAbsent(o.street + "|" + o.doorplate, map("local_id", o.city, "doorplate", o.doorplate, "addr", o.street,
                        "street", o.street, "location", map("lat", String.valueOf(o.lat), "lng", String.valueOf(o.lng)), "cid", "", "mobile", o.tel)));
        return new ArrayList<>(seen.values());
    }

    /** getorder: what an order (kind "order") or a top-up (kind "prepaid") costs and how it stands. */
    Object doGetCashOrder(Call q) {
        Store.Order o = store.order(store.user(q), q.str("order_id"));
        String name = o.plan == null ? o.service.name : o.plan.name;
        return map("order_id", o.id, "kind", o.plan == null ? "order" : "prepaid", "name", name, "body", name, "price", o.price(), "bonus", o.plan == null ? 0 : o.plan.bonus * 100, "coupon_id", o.couponId, "coupon_fee", o.couponFee,
                "wallet_fee", o.walletFee, "remote_fee", remote(o), "status", o.status, "paid", o.status >= 1 && o.status <= 3 ? 1 : 0);
    }

    /**
     * orderPayment (POST): records the split. Coupon + wallet_fee (cents) covering the amount pays
     * the order from the app's own money; any online remainder is left to billing, unpaid.
     */
    Object doOrderPayment(Call q) {
        Store.User u = store.user(q);
        Store.Order o = store.order(u, q.str("order_id"));
        if (o.plan != null) {
            throw new Failure("充值订单请使用在线支付");
        }
        if (o.status != 0) {
            throw new Failure("订单已支付或已取消");
        }
        int price = o.price();
        Store.Coupon c = coupon(u, q.str("coupon_id"));
        int couponFee = c == null ? 0 : Math.min(c.code.value, price);
        int wanted = q.str("wallet_fee").isEmpty() ? 0 : q.num("wallet_fee");
        if (wanted > u.wallet) {
            throw new Failure("余额不足");
        }
        o.couponId = c == null ? "" : String.valueOf(c.id);
        o.couponFee = couponFee;
        o.walletFee = Math.max(0, Math.min(wanted, price - couponFee));
        o.remoteFee = price - couponFee - o.walletFee;
        if (o.remoteFee == 0) {
            if (c != null) {
                c.used = true;
            }
            if (o.walletFee > 0) {
                store.income(u, -o.walletFee, Store.now());
            }
            u.score += price / 100;
            if (o.tech == null) {
                o.tech = store.seed.techs.stream().filter(t -> t.city.equals(o.city) && t.services.contains(o.service.id)
                        && store.free(t, o.time, o.minutes())).min(Comparator.comparingDouble(t -> Store.km(o.lat, o.lng, t.lat, t.lng))).orElse(null);
            }
            o.status = o.tech == null ? 1 : 2;
        }
        return map("order_id", o.id, "all_fee", price, "coupon_fee", o.couponFee, "wallet_fee", o.walletFee, "remote_fee", o.remoteFee,
                "paid", o.status == 0 ? 0 : 1, "status_str", STATUS[o.status]);
    }

    /** paycash: the online payment's parameters. Billing stand-in: nothing is charged, the order stays unpaid. */
    Object doPayCash(Call q) {
        Store.Order o = store.order(store.user(q), q.str("order_id"));
        if (o.status != 0) {
            throw new Failure("订单已支付或已取消");
        }
        String name = o.plan == null ? o.service.name : o.plan.name;
        System.out.println("[backend] 在线支付 " + o.id + " " + remote(o) + "分：支付服务为替身，未扣款，订单仍未支付");
        return map("order_id", o.id, "type", q.str("type"), "remote_fee", remote(o), "paid", 0,
                "pay_info", "out_trade_no=" + o.id + "&total_fee=" + remote(o) + "&subject=" + name);
    }

    /** The pay_order web page: billing, so it only shows what is owed; the order stays unpaid. */
    String[] doPayPage(Call q) {
        Store.Order o = store.order(store.user(q), q.str("order_id"));
        String name = o.plan == null ? o.service.name : o.plan.name;
        return new String[] {"支付订单", o.status != 0 ? "订单 " + o.id + "（" + name + "）" + STATUS[o.status] + "。"
                : "订单 " + o.id + "（" + name + "）应付 " + remote(o) / 100.0 + " 元。在线支付暂未开通，订单仍为待支付。"};
    }

    // ---- shapes ----
    /** OrderDataEntry (numbers as numbers; getById turns them into strings). */
    private Map<String, Object> row(Store.Order o) {
        return map("id", o.id, "status", o.status, "status_str", o.status == 3 && o.subStatus == 2 ? "已评价" : STATUS[o.status],
                "sub_status", o.subStatus, "send_status", o.sendStatus, "price", o.price(), "sub_num", o.num, "sub_order_time", o.time,
                "service_timelen", String.valueOf(o.service.minutes), "sub_tid", o.tech == null ? 0 : o.tech.tid, "tag_id", tag(o),
                "tech_name", o.tech == null ? "" : o.tech.name, "tech_face", o.tech == null ? "" : "tech/" + o.tech.tid + ".png",
                "service_name", o.service.name, "address", o.street + " " + o.doorplate, "tel", o.tel, "sub_tel", o.tel, "message", o.message,
                "lat", String.valueOf(o.lat), "lng", String.valueOf(o.lng), "coupon_fee", o.couponFee, "wallet_fee", o.walletFee,
                "remote_fee", o.remoteFee, "source", Integer.parseInt(o.city), "add_time", o.added, "order_type", o.remoteFee > 0 ? "2" : "1",
                "cancel_note", o.cancelNote, "pay_state", o.status >= 1 && o.status <= 3 ? 1 : 0);
    }

    private Store.Order serviceOrder(Call q) {
        Store.Order o = store.order(store.user(q), q.str("order_id"));
        if (o.plan != null) {
            throw new Failure("订单不存在");
        }
        return o;
    }

    /** The chosen coupon ("" or "0": none); it must be this user's and usable. */
    private Store.Coupon coupon(Store.User u, String id) {
        if (id.isEmpty() || id.equals("0")) {
            return null;
        }
        return u.coupons.stream().filter(c -> String.valueOf(c.id).equals(id) && Store.status(c) == 0).findFirst()
                .orElseThrow(() -> new Failure("优惠券不可用"));
    }

    private int remote(Store.Order o) {
        return o.price() - o.couponFee - o.walletFee;
    }

    private int tag(Store.Order o) {
        int base = store.base(o.service).id;
        return store.seed.tags.stream().filter(t -> t.id.contains(base)).map(t -> t.tag_id).findFirst().orElse(0);
    }

    private String confirmToken() {
        String token = store.newToken();
        store.confirmTokens.add(token);
        return token;
    }

    private static String km(double d) {
        return String.format("%.2f", d);
    }

    private static int tid(Call q) {
        return q.str("tid").matches("\\d+") ? q.num("tid") : 0;
    }
}
