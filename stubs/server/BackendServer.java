/*
 * Stand-in for the app's backend (the server at HttpUtil.BASEURL, which can't be had here): a
 * small working replacement on 127.0.0.1, with in-memory state seeded from seed.json.
 *   /android/<path>   the API that parser/* calls, answering {logined, data, utime, error:{message}}
 *   /img/<name>       the images under BASEIMGURL (a plain placeholder PNG for any name)
 *   /m/<page>         the web pages under BASELINKURL (plain HTML)
 *   /geocoder/v2/     the reverse geocoder that CurrentPositionParser reads (places near a point)
 * The SMS/voice code is a sign-in service: it is printed here and kept for lastCode(mobile).
 * Online payment is billing: it answers unpaid.
 * Run alone: mvn -B -q compile exec:java -Dexec.mainClass=server.BackendServer [-Ddiandao.port=8089]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class BackendServer {

    private static BackendServer running;

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Function<Call, Object>> api = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger(), answered = new AtomicInteger();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        Catalog catalog = new Catalog(store, this);
        Accounts accounts = new Accounts(store);
        Orders orders = new Orders(store, this);
        api.put("get_local_list", catalog::doGetCities);
        api.put("cities", catalog::doGetFilters);
        api.put("banner", catalog::doGetBanners);
        api.put("get_service_list", catalog::doGetServiceList);
        api.put("get_service", catalog::doGetService);
        api.put("get_muti_service", catalog::doGetMutiService);
        api.put("get_tech_service_list", catalog::doGetTechServices);
        api.put("get_therapist", catalog::doGetTechnician);
        api.put("get_comment", catalog::doGetComments);
        api.put("get_cert", catalog::doGetCerts);
        api.put("therapist_list", catalog::doGetTechnicianList);
        api.put("getJishiList", catalog::doGetBookTechs);
        api.put("in_polygon", catalog::doGetInPolygon);
        api.put("bd_query", catalog::doGetPlaces);
        api.put("get_cannote_list", q -> store.seed.cancel_reasons);
        api.put("get_verify_token", accounts::doGetVerifyToken);
        api.put("send_verify_code", q -> accounts.doSendCode(q, "短信"));
        api.put("send_verify_voice", q -> accounts.doSendCode(q, "语音"));
        api.put("login", accounts::doLogin);
        api.put("is_new_user", accounts::doGetNewUser);
        api.put("update_local", accounts::doUpdateLocal);
        api.put("update_device_token", accounts::doUpdateDeviceToken);
        api.put("my_account", accounts::doGetAccount);
        api.put("coupon_list", accounts::doGetCoupons);
        api.put("coupon_active", accounts::doActivateCoupon);
        api.put("card_active", accounts::doActivateCard);
        api.put("card_history", accounts::doGetCardHistory);
        api.put("cashback", accounts::doGetPlans);
        api.put("prepaid", accounts::doPrePaid);
        api.put("get_share_coupon", accounts::doGetShareCoupon);
        api.put("get_reserveds", orders::doGetReserveds);
        api.put("add_order", orders::doAddOrder);
        api.put("my_order", orders::doGetOrders);
        api.put("getById", orders::doGetOrderDetail);
        api.put("cancel_order", orders::doCancelOrder);
        api.put("comment_order", orders::doCommentOrder);
        api.put("share_order", orders::doShareOrder);
        api.put("share_technician", orders::doGetShare);
        api.put("get_unpaid", orders::doGetUnpaid);
        api.put("get_address", orders::doGetAddresses);
        api.put("getorder", orders::doGetCashOrder);
        api.put("orderPayment", orders::doOrderPayment);
        api.put("paycash", orders::doPayCash);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                answer(ex, catalog, orders);
            } finally {
                answered.incrementAndGet();
                busy.decrementAndGet();
            }
        });
        http.start();
    }

    /** Starts the one server of this JVM (port 0: any free port), or returns it if it runs. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on port " + port, e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** "busy ..." while a request is being answered, else the count of answered requests. */
    public String activity() {
        int n = busy.get();
        return n > 0 ? "busy " + n : String.valueOf(answered.get());
    }

    /** The verification code last "sent" to this phone (null if none was). */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.sentCodes.get(mobile);
        }
    }

    /** The city (local_id) and the push device token the server keeps for this phone (null if unknown). */
    public String localId(String mobile) {
        synchronized (store) {
            return store.users.containsKey(mobile) ? store.users.get(mobile).localId : null;
        }
    }

    public String deviceToken(String mobile) {
        synchronized (store) {
            return store.users.containsKey(mobile) ? store.users.get(mobile).deviceToken : null;
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.getInteger("diandao.port", 8089));
        System.out.println("[backend] stand-in listening on " + server.baseUrl());
    }

    private void answer(HttpExchange ex, Catalog catalog, Orders orders) throws IOException {
        String path = ex.getRequestURI().getPath();
        String form = ex.getRequestMethod().equals("POST") ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : null;
        Call q = new Call(path, ex.getRequestURI().getRawQuery(), form);
        String name = path.startsWith("/android/") ? path.substring(9) : "";
        int code = 200;
        byte[] body;
        String type = "text/html; charset=utf-8";
        synchronized (store) {
            if (name.equals("pay_order") || name.equals("booking")) {
                String[] p;
                try {
                    p = name.equals("pay_order") ? orders.doPayPage(q) : catalog.doBookingPage(q);
                } catch (Failure f) {
                    p = new String[] {"出错了", f.getMessage()};
                }
                body = page(p[0], p[1]);
            } else if (api.containsKey(name)) {
                body = gson.toJson(envelope(q, api.get(name))).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/img/")) {
                body = png(path);
                type = "image/png";
            } else if (path.startsWith("/geocoder/v2")) {
                body = gson.toJson(catalog.doReverseGeocode(q)).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else {
                List<String> p = path.startsWith("/m/") ? store.seed.pages.get(path.substring(3)) : null;
                code = p == null ? 404 : 200;
                body = p == null ? page("页面不存在", path) : page(p.get(0), p.get(1));
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> envelope(Call q, Function<Call, Object> handler) {
        Map<String, Object> env = new LinkedHashMap<>();
        boolean logined;
        try {
            store.user(q);
            logined = true;
        } catch (Failure f) {
            logined = false;
        }
        env.put("logined", logined);
        try {
            env.put("data", handler.apply(q));
        } catch (Failure f) {
            env.put("error", Map.of("message", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("error", Map.of("message", "服务器繁忙，请稍后再试"));
        }
        env.put("utime", Store.now());
        return env;
    }

    /** The absolute address of a path on this server ("img/x.png" → "http://127.0.0.1:port/img/x.png"). */
    String url(String path) {
        return baseUrl() + path;
    }

    static byte[] page(String title, String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** One solid square; its colour comes from the name, so different pictures tell apart. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
