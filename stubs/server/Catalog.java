/*
 * Stand-in for the app's backend: what a visitor browses, computed from the seed (cities,
 * services, technicians with their comments and certificates, places, the reverse geocoder).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Catalog {
    private final Store store;
    private final BackendServer server;

    Catalog(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    Object doGetCities(Call q) {
        return store.seed.cities.stream().map(c -> map("local_id", c.id, "local_name", c.name, "range", c.range)).collect(Collectors.toList());
    }

    /** The technician list's filter bar: all, then the city's tags. */
    Object doGetFilters(Call q) {
        Store.City city = store.city(q.str("local_id"));
        List<Object> list = new ArrayList<>();
        list.add(map("serName", "全部", "serID", "", "tag_id", 0));
        for (Store.Tag t : tags(city.id)) {
            list.add(map("serName", t.title, "serID", String.valueOf(t.tag_id), "tag_id", t.tag_id));
        }
        return list;
    }

    Object doGetBanners(Call q) {
        return items(store.seed.banners, store.city(q.str("local_id")).id);
    }

    /** new_version=2: the home page's product (ProductDataEntry); else the older flat list. */
    Object doGetServiceList(Call q) {
        Store.City city = store.city(q.str("city_id"));
        List<Store.Service> services = services(city.id);
        if (!q.str("new_version").equals("2")) {
            return services.stream().map(this::item).collect(Collectors.toList());
        }
        Map<Integer, Object> simple = new LinkedHashMap<>();
        services.forEach(s -> simple.put(s.id, simple(s)));
        List<Object> tags = tags(city.id).stream().map(t -> map("tag_id", t.tag_id, "title", t.title, "id", t.id, "recommend", t.recommend))
                .collect(Collectors.toList());
        List<Object> links = store.seed.links.stream().map(l -> map("url", server.url(l.url), "title", l.title)).collect(Collectors.toList());
        return map("ads", store.seed.ads, "links", links, "tags", tags, "tofus", items(store.seed.tofus, city.id), "services", simple);
    }

    Object doGetService(Call q) {
        Store.Service s = store.service(q.num("service_id"));
        Store.Texts x = store.seed.texts;
        Map<String, Object> m = simple(s);
        m.putAll(map("cityid", Integer.parseInt(s.city), "max_num", s.max, "min_num", s.min, "minutes", s.minutes, "category_id", s.therapyid,
                "complex", 0, "store_price", s.store, "astrict", astrict(s), "picurl", server.url("img/service/" + s.id + "-big.png"),
                "pose", s.pose, "service_content", x.content, "service_explain", x.explain, "service_position", s.position,
                "service_summary", x.summary, "service_taboo", x.taboo, "service_symptom", s.symptom, "params", params(s)));
        return m;
    }

    Object doGetMutiService(Call q) {
        List<Object> list = new ArrayList<>();
        for (String id : q.str("ids").split(",")) {
            store.seed.services.stream().filter(s -> String.valueOf(s.id).equals(id.trim())).forEach(s -> list.add(item(s)));
        }
        return list;
    }

    Object doGetTechServices(Call q) {
        Store.Tech t = store.tech(q.num("tid"));
        return t.services.stream().map(store::service).filter(s -> s.city.equals(q.str("local_id"))).map(this::simple).collect(Collectors.toList());
    }

    /** get_therapist: TechnicianDetailDataEntry, services grouped by the city's tags. */
    Object doGetTechnician(Call q) {
        Store.Tech t = store.tech(q.num("tid"));
        Map<String, Object> m = technician(t);
        List<Object> tags = new ArrayList<>();
        for (Store.Tag tag : tags(t.city)) {
            List<Integer> ids = t.services.stream().filter(id -> tag.id.contains(store.base(store.service(id)).id)).collect(Collectors.toList());
            if (!ids.isEmpty()) {
                tags.add(map("tag_id", tag.tag_id, "title", tag.title, "id", ids));
            }
        }
        Map<Integer, Object> services = new LinkedHashMap<>();
        for (int id : t.services) {
            Store.Service s = store.service(id);
            services.put(id, map("id", s.id, "therapyid", s.therapyid, "name", s.name, "price", s.price, "unit", s.minutes + "分钟",
                    "min_num", s.min, "max_num", s.max, "astrict", astrict(s), "addin", t.guasha ? store.seed.addin.text : ""));
        }
        Store.Addin a = store.seed.addin;
        m.putAll(map("phone", "1390000" + t.tid, "isjob", "1", "combos", map("tags", tags, "services", services), "certs", certs(t),
                "total", comments(t.tid, 0).size(),
                "addin_items", t.guasha ? map(a.alias, map("name", a.name, "price", a.price, "serName", a.serName)) : map()));
        return m;
    }

    Object doGetComments(Call q) {
        int tid = q.num("tid");
        List<Object> items = page(comments(tid, q.num("tab")), q).stream()
                .map(c -> map("pj", c.text, "tel", c.tel, "addtime", c.time)).collect(Collectors.toList());
        return map("items", items, "stat", map("good", count(tid, 1), "mid", count(tid, 2), "bad", count(tid, 3)));
    }

    Object doGetCerts(Call q) {
        return certs(store.tech(q.num("tid")));
    }

    /** therapist_list: the city's technicians, nearest to latlnt ("lat,lng") first. */
    Object doGetTechnicianList(Call q) {
        Store.City city = store.city(q.str("city_id"));
        double[] at = q.pair("latlnt");
        String filter = q.str("filter");
        List<Store.Tag> tag = tags(city.id).stream().filter(t -> String.valueOf(t.tag_id).equals(filter)).collect(Collectors.toList());
        List<Store.Tech> techs = store.seed.techs.stream().filter(t -> t.city.equals(city.id))
                .filter(t -> filter.isEmpty() || !tag.isEmpty() && t.services.stream().anyMatch(id -> tag.get(0).id.contains(store.base(store.service(id)).id)))
                .sorted(Comparator.comparingDouble((Store.Tech t) -> distance(t, at)).thenComparingInt(t -> t.tid)).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Store.Tech t : page(techs, q)) {
            double d = distance(t, at);
            int today = openOn(t, 0) ? 0 : 1, tomorrow = openOn(t, 1) ? 0 : 1;
            Map<String, Object> m = technician(t);
            m.putAll(map("nickname", t.name.charAt(0) + "师傅", "distance", d, "sort_distance", d, "book_tag", 1 - today, "td_tag", today,
                    "tm_tag", tomorrow, "has_scrapping", t.guasha ? 1 : 0, "overstep", d > store.seed.rules.reach ? 1 : 0,
                    "warning", d > 90000 ? 0 : d > store.seed.rules.reach ? 2 : d > store.seed.rules.free ? 1 : 0));
            list.add(m);
        }
        return list;
    }

    /** getJishiList: technicians of a tier (service_putting_id) free at ytime, within reach of lnglat; for a logged-in user. */
    Object doGetBookTechs(Call q) {
        store.user(q);
        Store.Service s = store.service(q.num("service_putting_id"));
        double[] lngLat = q.pair("lnglat");
        double[] at = lngLat == null ? null : new double[] {lngLat[1], lngLat[0]};
        long time = (long) q.dbl("ytime");
        int minutes = q.num("duration") * Math.max(1, q.num("number"));
        List<Store.Tech> techs = store.seed.techs.stream().filter(t -> t.city.equals(q.str("local_id")) && t.services.contains(s.id))
                .filter(t -> store.free(t, time, minutes) && distance(t, at) <= store.seed.rules.reach)
                .sorted(Comparator.comparingDouble((Store.Tech t) -> distance(t, at)).thenComparingInt(t -> t.tid)).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Store.Tech t : page(techs, q)) {
            double d = distance(t, at);
            boolean far = d > store.seed.rules.free;
            Map<String, Object> m = technician(t);
            m.putAll(map("nickname", t.name.charAt(0) + "师傅", "distance", String.format("%.2f", d), "tc_dist", String.valueOf(store.seed.rules.reach),
                    "tc_status", far ? "2" : "1", "visitfee", far ? String.valueOf(store.seed.rules.surcharge) : "0",
                    "new_order", store.orders.values().stream().anyMatch(o -> o.tech == t) ? "0" : "1"));
            list.add(m);
        }
        return list;
    }

    Object doGetInPolygon(Call q) {
        Store.City city = store.city(q.str("local_id"));
        double[] p = q.pair("lng_lat");
        return map("reachable", p != null && store.inArea(city, p[1], p[0]) ? 1 : 0);
    }

    /** bd_query: the city's places whose name, district or address holds the keyword. */
    Object doGetPlaces(Call q) {
        Store.City city = store.city(q.str("local_id"));
        String kw = q.str("kw");
        return store.seed.places.stream().filter(p -> p.city.equals(city.id) && (p.name + p.district + p.addr).contains(kw))
                .map(p -> map("name", p.name, "city", city.name, "district", p.district, "location", map("lat", p.lat, "lng", p.lng)))
                .collect(Collectors.toList());
    }

    /** The Baidu reverse-geocoder reply (no envelope): seeded places within 5 km of location ("lat,lng"). */
    Object doReverseGeocode(Call q) {
        double[] at = q.pair("location");
        if (at == null) {
            return map("status", 2, "message", "Parameter Invalid");
        }
        List<Store.Place> near = store.seed.places.stream().filter(p -> Store.km(at[0], at[1], p.lat, p.lng) <= 5)
                .sorted(Comparator.comparingDouble(p -> Store.km(at[0], at[1], p.lat, p.lng))).limit(10).collect(Collectors.toList());
        List<Object> pois = near.stream().map(p -> map("name", p.name, "addr", p.addr, "point", map("x", p.lng, "y", p.lat),
                "distance", String.valueOf(Math.round(Store.km(at[0], at[1], p.lat, p.lng) * 1000)))).collect(Collectors.toList());
        return map("status", 0, "result", map("location", map("lat", at[0], "lng", at[1]),
                "formatted_address", near.isEmpty() ? "" : near.get(0).addr, "pois", pois));
    }

    /** The booking web page (NormalWebViewActivity "Appoint"). */
    String[] doBookingPage(Call q) {
        Store.Service s = store.service(q.num("sid"));
        String tech = q.str("tid").matches("[1-9]\\d*") ? " · 技师 " + store.tech(q.num("tid")).name : "";
        return new String[] {"预约下单", s.name + tech + " · " + (int) s.price + "元/" + s.minutes + "分钟 · 服务地址 " + q.str("loc")
                + "。请返回App选择服务时间完成预约。"};
    }

    // ---- shapes ----
    private List<Store.Service> services(String city) {
        return store.seed.services.stream().filter(s -> s.city.equals(city)).collect(Collectors.toList());
    }

    private static String astrict(Store.Service s) {
        return "每次最多预约" + s.max + "份";
    }

    private List<Store.Tag> tags(String city) {
        return store.seed.tags.stream().filter(t -> t.city.equals(city)).collect(Collectors.toList());
    }

    private List<Object> items(List<Store.Item> items, String city) {
        return items.stream().filter(i -> i.city == null || i.city.equals(city))
                .map(i -> map("show", server.url("img/" + i.img), "jump", server.url(i.url), "title", i.title)).collect(Collectors.toList());
    }

    /** ServiceSimpleDataEntry. */
    private Map<String, Object> simple(Store.Service s) {
        return map("id", s.id, "therapyid", s.therapyid, "name", s.name, "price", s.price, "unit", s.minutes + "分钟",
                "thumbnail", server.url("img/service/" + s.id + ".png"), "remark", s.remark,
                "service_count", store.orders.values().stream().filter(o -> o.service == s).count(), "first", store.seed.rules.newcomer);
    }

    /** params.book: the normal tier (the base offering) and the good tier (its gold twin). */
    private Object params(Store.Service s) {
        Store.Service base = store.base(s);
        Store.Service gold = base.gold == 0 ? base : store.service(base.gold);
        return map("book", map("normal", tier(base, "资深技师"), "good", tier(gold, "金牌技师")));
    }

    private Object tier(Store.Service s, String tag) {
        return map("tag", tag, "price", String.valueOf((int) s.price), "service_id", s.therapyid, "putting_id", s.id);
    }

    /** The older service shape (ServiceItemDataEntry / SimpleServiceItemDataEntry): all strings. */
    private Object item(Store.Service s) {
        Store.Texts x = store.seed.texts;
        String img = server.url("img/service/" + s.id + ".png"), price = String.valueOf((int) s.price);
        return map("service_id", String.valueOf(s.id), "putting_id", String.valueOf(s.id), "sid", String.valueOf(s.id), "serID",
                String.valueOf(s.therapyid), "service_name", s.name, "serName", s.name, "serPrice", price, "settle_price", price,
                "stpri", String.valueOf((int) s.store), "serTime", s.minutes + "分钟", "serTimeInt", String.valueOf(s.minutes),
                "local_id", s.city, "img", img, "picurl", img, "min_num", String.valueOf(s.min), "max_num", String.valueOf(s.max),
                "first", String.valueOf(store.seed.rules.newcomer), "status", "1", "showflag", "1", "pose", s.pose,
                "service_position", s.position, "service_symptom", s.symptom, "servive_symptom", s.symptom, "service_summary", x.summary,
                "service_content", x.content, "serContent", x.content, "service_taboo", x.taboo, "service_explain", x.explain, "params", params(s));
    }

    /** The fields that the technician shapes share (all strings). */
    private Map<String, Object> technician(Store.Tech t) {
        return map("tid", String.valueOf(t.tid), "truename", t.name, "portrait", "tech/" + t.tid + ".png", "sex", t.sex, "borthdate", t.born,
                "edu", "大专", "native_place", t.home, "level", t.gold ? "2" : "1", "level_tag", t.gold ? "1" : "0", "workyear", t.years,
                "sid", t.services.stream().map(String::valueOf).collect(Collectors.joining(",")), "am_pic", t.kind, "pf_pic", "",
                "other_pic", "", "lnglat", t.lng + "," + t.lat, "local_id", t.city, "tecstar", t.star, "cost_tag", t.cost ? "1" : "0",
                "describe", t.desc);
    }

    private List<Object> certs(Store.Tech t) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < t.certs.size(); i++) {
            List<Object> images = new ArrayList<>();
            for (int j = 1; j <= t.certs.get(i).images; j++) {
                String name = "cert/" + t.tid + "-" + (i + 1) + "-" + j;
                images.add(map("middle", name + "-m.png", "big", name + "-b.png"));
            }
            list.add(map("title", t.certs.get(i).title, "images", images));
        }
        return list;
    }

    /** A technician's comments of one type (0: all), newest first. */
    private List<Store.Comment> comments(int tid, int type) {
        return store.seed.comments.stream().filter(c -> c.tid == tid && (type == 0 || c.type == type))
                .sorted(Comparator.comparing((Store.Comment c) -> c.time).reversed()).collect(Collectors.toList());
    }

    private String count(int tid, int type) {
        return String.valueOf(comments(tid, type).size());
    }

    private double distance(Store.Tech t, double[] latLng) {
        return latLng == null ? 99999 : Math.round(Store.km(latLng[0], latLng[1], t.lat, t.lng) * 100) / 100.0;
    }

    /** Whether the technician has a bookable moment on that day (0 today, 1 tomorrow). */
    private boolean openOn(Store.Tech t, int day) {
        return store.moments().stream().anyMatch(m -> store.open(t.city, 0, t.tid, Store.dayStart(day) + Store.seconds(m), 60));
    }

    static <T> List<T> page(List<T> list, Call q) {
        int start = Math.max(0, q.params.containsKey("start") ? q.num("start") : 0);
        int limit = q.params.containsKey("limit") ? q.num("limit") : list.size();
        return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + Math.max(0, limit)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
