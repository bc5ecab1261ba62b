/*
 * Stand-in for the app's backend: log-in (the SMS/voice code is a plain sign-in stand-in: it is
 * printed and kept, not sent), the user's settings, coupons, gift cards, wallet and top-up plans.
 */
package server;

import static server.Catalog.map;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Accounts {
    private final Store store;

    Accounts(Store store) {
        this.store = store;
    }

    Object doGetVerifyToken(Call q) {
        String token = store.newToken();
        store.verifyTokens.add(token);
        return map("token", token);
    }

    /** send_verify_code / send_verify_voice: needs a fresh verify token; "sends" a new code. */
    Object doSendCode(Call q, String kind) {
        String mobile = mobile(q);
        if (!store.verifyTokens.remove(q.str("token"))) {
            throw new Failure("验证令牌已失效，请重新获取验证码");
        }
        String code = String.format("%06d", store.random.nextInt(1000000));
        store.sentCodes.put(mobile, code);
        store.pendingCodes.put(mobile, code);
        System.out.println("[backend] " + kind + "验证码 " + mobile + ": " + code);
        return map();
    }

    /** Only the code last sent to that phone logs in, once. A phone not seen before becomes a new user. */
    Object doLogin(Call q) {
        String mobile = mobile(q);
        String code = store.pendingCodes.get(mobile);
        if (code == null || !code.equals(q.str("verify_code"))) {
            throw new Failure("验证码错误，请重新输入");
        }
        store.pendingCodes.remove(mobile);
        boolean created = !store.users.containsKey(mobile);
        Store.User u = store.user(mobile);
        u.deviceToken = q.str("device_token");
        String token = store.newToken();
        store.tokens.put(token, u);
        return map("mobile_token", token, "auth", "1", "local_id", u.localId, "new_user", created ? 1 : 0);
    }

    Object doGetNewUser(Call q) {
        return map("new_user", store.isNew(store.user(q)) ? 1 : 0);
    }

    Object doUpdateLocal(Call q) {
        Store.User u = store.user(q);
        u.localId = store.city(q.str("local_id")).id;
        return map();
    }

    Object doUpdateDeviceToken(Call q) {
        store.user(q).deviceToken = q.str("device_token");
        return map();
    }

    Object doGetAccount(Call q) {
        Store.User u = store.user(q);
        return map("amount", u.wallet, "coupon_count", u.coupons.stream().filter(c -> Store.status(c) == 0).count(), "score", u.score);
    }

    /** coupon_list: usable first, then used, then expired; newest first within each. */
    Object doGetCoupons(Call q) {
        Store.User u = store.user(q);
        List<Store.Coupon> all = u.coupons.stream().sorted(Comparator.comparingInt(Store::status)).collect(Collectors.toList());
        Map<String, Object> stat = map("total", all.size(), "usable", count(all, 0), "used", count(all, 1), "expired", count(all, 2));
        List<Object> list = Catalog.page(all, q).stream().map(c -> coupon(u, c)).collect(Collectors.toList());
        return map("stat", stat, "list", list);
    }

    /** A code adds its coupon once per user; unknown or expired codes are refused. */
    Object doActivateCoupon(Call q) {
        Store.User u = store.user(q);
        String num = q.str("coupon_num");
        if (num.isEmpty()) {
            throw new Failure("请输入优惠码");
        }
        Store.Code code = store.code(num);
        if (code == null) {
            throw new Failure("优惠码不存在");
        }
        if (u.coupons.stream().anyMatch(c -> c.code == code)) {
            throw new Failure("该优惠码已使用");
        }
        if (code.until != null && LocalDate.parse(code.until).isBefore(LocalDate.now())) {
            throw new Failure("该优惠码已过期");
        }
        store.addCoupon(u, code);
        return map();
    }

    /** A gift card adds its amount to the wallet once; the answer carries the new balance. */
    Object doActivateCard(Call q) {
        Store.User u = store.user(q);
        String no = q.str("card_num");
        Store.Card card = store.seed.cards.stream().filter(c -> c.no.equals(no)).findFirst().orElseThrow(() -> new Failure("礼品卡卡号不存在"));
        if (store.usedCards.containsKey(no)) {
            throw new Failure("该礼品卡已被激活");
        }
        store.usedCards.put(no, u);
        store.income(u, card.amount, Store.now());
        return map("desc", "礼品卡激活成功，余额增加" + card.amount / 100 + "元", "amount", u.wallet);
    }

    Object doGetCardHistory(Call q) {
        List<String[]> history = store.user(q).history.stream().sorted(Comparator.comparing((String[] h) -> h[0]).reversed()).collect(Collectors.toList());
        return Catalog.page(history, q).stream().map(h -> map("update_time", h[0], "wallet_fee", h[1])).collect(Collectors.toList());
    }

    Object doGetPlans(Call q) {
        store.user(q);
        return map("plan", store.seed.plans.stream().map(p -> map("topUpName", p.name, "topUpAmount", String.valueOf(p.amount), "topUpID", p.id,
                "topUpActivity", p.bonus > 0 ? "送" + p.bonus + "元" : "", "activityTitle", "充值" + p.amount + "元，送" + p.bonus + "元"))
                .collect(Collectors.toList()));
    }

    /** prepaid: a top-up order for a plan in a city, unpaid until billing pays it (it never does here). */
    Object doPrePaid(Call q) {
        Store.User u = store.user(q);
        Store.Plan plan = store.seed.plans.stream().filter(p -> p.id.equals(q.str("combo"))).findFirst().orElseThrow(() -> new Failure("充值方案不存在"));
        Store.Order o = store.newOrder(u, null, null);
        o.plan = plan;
        o.city = store.city(q.str("source")).id;
        return map("order_id", o.id);
    }

    Object doGetShareCoupon(Call q) {
        store.user(q);
        return map("value", store.seed.share_coupon.value, "pici", store.seed.share_coupon.batch);
    }

    private String mobile(Call q) {
        String mobile = q.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Failure("请输入正确的手机号");
        }
        return mobile;
    }

    private static long count(List<Store.Coupon> list, int status) {
        return list.stream().filter(c -> Store.status(c) == status).count();
    }

    /** CouponListEntry. */
    private Object coupon(Store.User u, Store.Coupon c) {
        Store.Code k = c.code;
        String names = store.seed.services.stream().filter(s -> ("," + k.limit_ser + ",").contains("," + s.therapyid + ","))
                .map(s -> s.name).distinct().collect(Collectors.joining("、"));
        return map("id", c.id, "value", k.value, "status", Store.status(c), "end_time", c.end, "end_day", Math.max(0, (c.end - Store.now() + 86399) / 86400),
                "coupon_name", k.name, "limit_desc", k.desc, "if_limit", k.if_limit, "limit_price", k.limit_price, "limit_ser", k.limit_ser,
                "limit_sername", names, "limit_city", k.limit_city, "limit_source", k.limit_source, "limit_starttime", k.limit_starttime,
                "limit_endtime", k.limit_endtime, "limit_date", k.limit_date, "limit_new_user", k.limit_new_user, "noMasseur", k.noMasseur,
                "uid", u.mobile.hashCode() & 0x7fffffff, "batch_num", k.batch, "init_time", c.init, "limit_pay", "", "old_num", "");
    }
}
