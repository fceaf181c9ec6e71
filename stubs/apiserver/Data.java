// Stand-in for the app's own HTTP JSON server, which is not available.
// This file: the seed.json types and the in-memory state one server instance works on.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

import static apiserver.ApiServer.obj;

final class Data {

    // ---- seed.json, read-only catalogue ----
    static final class Seed {
        Wechat wechat;
        int bookDays = 3, packageDays = 30;
        List<UserSeed> users = List.of();
        List<Station> stations = List.of();
        List<Route> routes = List.of();
        List<Pkg> packages = List.of();
        List<Ad> ads = List.of();
        List<Brand> brands = List.of();
        List<Article> articles = List.of();
        List<VoucherTpl> vouchers = List.of();
        List<TalkSeed> talks = List.of();
        List<OrderSeed> orders = List.of();
    }
    static final class Wechat { String appid, partnerid; }
    static final class UserSeed { String uid, mobile, nickName, avatar, info; List<Passenger> passengers = List.of(); }
    static final class Station { String cityCode, cityName; }
    static final class Route { String id, from, to, pic; double price, returnPrice; int insurance, seats = 53; boolean hot; List<Shift> shifts = List.of(); }
    static final class Shift { String depart, back; Double price; }
    static final class Pkg {
        String id, title, origin, intro, notice;
        double originalPrice;
        int sales;
        List<String> pics = List.of();
        List<Integer> weekdays = List.of();
        List<JsonObject> details = List.of();
        List<Ticket> tickets = List.of();
        List<List<String>> comments = List.of();
    }
    static final class Ticket { String priceId, name; double price; }
    static final class Ad { String slide_id, slide_name, slide_content, pic, html; }
    static final class Brand { String name, pic; }
    static final class Article { String id, pId, title, content, pic, time; }
    static final class VoucherTpl { String id, name, scope; double amount, minSpend; int validDays; }
    static final class TalkSeed { String uid, time, content, mark; List<String> pics = List.of(), likes = List.of(); List<List<String>> comments = List.of(); }
    static final class OrderSeed { String uid, kind, ref, time, status; List<Integer> seats = List.of(); int count; double amount; }

    // ---- mutable state ----
    static final class User {
        String uid, mobile, nickName, headImg, info;
        final List<Passenger> passengers = new ArrayList<>();
        final List<Voucher> vouchers = new ArrayList<>();

        JsonObject json() {
            return obj("uid", uid, "nickName", nickName, "headImg", headImg, "info", info);
        }
    }
    static final class Passenger {
        String cid, name, cardID;

        JsonObject json() { return obj("cid", cid, "name", name, "cardID", cardID, "check", false); }
    }
    static final class Voucher { String id; VoucherTpl tpl; LocalDate expires; boolean used; }
    static final class Talk {
        String id, uid, time, content, mark;
        List<String> photos = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();   // oldest first
    }
    static final class Comment { String uid, time, content, replyUid; }
    static final class Order {
        String id, uid, kind, status, created, title, img, mobile, fullName;
        String ref, time, returnTime = "";    // bus: route id, departure, return departure; tour: package id, date
        List<Integer> go = List.of(), back = List.of();
        int count;
        double amount, discount;
        JsonObject extra = new JsonObject();  // remaining request keys, kept as sent

        JsonObject json() {
            return obj("orderId", id, "number", id, "title", title, "img", img, "count", String.valueOf(count),
                    "price", ApiServer.money(amount));
        }
    }
    record Upload(String type, byte[] bytes) { }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> uid
    final Map<String, String> smsCodes = new HashMap<>();        // mobile -> code
    final List<Talk> talks = new ArrayList<>();
    final Map<String, List<Comment>> packageComments = new HashMap<>();  // package id -> oldest first
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>(), rentals = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final ApiServer srv;
    private int seq = 5000;

    static Data load(ApiServer srv) {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the classpath next to apiserver/ApiServer.class");
            }
            Seed seed = ApiServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            return new Data(srv, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Data(ApiServer srv, Seed seed) {
        this.srv = srv;
        this.seed = seed;
        for (UserSeed u : seed.users) {
            User user = addUser(u.uid, u.mobile, u.nickName, srv.pic(u.avatar), u.info);
            for (Passenger p : u.passengers) {
                p.cid = nextId();
                user.passengers.add(p);
            }
        }
        for (TalkSeed t : seed.talks) {
            Talk talk = new Talk();
            talk.id = String.valueOf(talks.size() + 1);
            talk.uid = t.uid;
            talk.time = t.time;
            talk.content = t.content;
            talk.mark = t.mark;
            t.pics.forEach(p -> talk.photos.add(srv.pic(p)));
            talk.likes.addAll(t.likes);
            t.comments.forEach(c -> talk.comments.add(comment(c.get(0), c.get(1), c.get(2), "")));
            talks.add(talk);
        }
        for (Pkg p : seed.packages) {
            List<Comment> list = new ArrayList<>();
            p.comments.forEach(c -> list.add(comment(c.get(0), c.get(1), c.get(2), "")));
            packageComments.put(p.id, list);
        }
        for (OrderSeed s : seed.orders) {
            Order o = new Order();
            o.id = "DB" + s.time.replaceAll("\\D", "").substring(0, 8) + nextId();
            o.uid = s.uid;
            o.kind = s.kind;
            o.status = s.status;
            o.created = s.time;
            o.ref = s.ref;
            o.time = s.time;
            o.go = s.seats;
            o.count = s.count;
            o.amount = s.amount;
            if ("bus".equals(s.kind)) {
                Route r = routeById(s.ref);
                o.title = "单程票(" + stationName(r.from) + "-->" + stationName(r.to) + ")";
                o.img = srv.pic(r.pic);
            } else {
                Pkg p = pkg(s.ref);
                o.title = p.title;
                o.img = srv.pic(p.pics.get(0));
            }
            orders.add(o);
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    User addUser(String uid, String mobile, String nickName, String headImg, String info) {
        User u = new User();
        u.uid = uid;
        u.mobile = mobile;
        u.nickName = nickName;
        u.headImg = headImg;
        u.info = info;
        for (VoucherTpl t : seed.vouchers) {   // every user starts with one voucher of each kind
            Voucher v = new Voucher();
            v.id = uid + "-" + t.id;
            v.tpl = t;
            v.expires = LocalDate.now().plusDays(t.validDays);
            u.vouchers.add(v);
        }
        users.put(uid, u);
        return u;
    }

    User userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User userByMobile(String mobile) {
        return users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    Comment comment(String uid, String time, String content, String replyUid) {
        Comment c = new Comment();
        c.uid = uid;
        c.time = time;
        c.content = content;
        c.replyUid = replyUid;
        return c;
    }

    /** TalkComObject / TravelCommentObject keys: uid, nickName, headImg, content, time; talkUid, the reply-to uid. */
    JsonObject commentJson(Comment c) {
        User u = users.get(c.uid);
        return obj("uid", c.uid, "nickName", u.nickName, "headImg", u.headImg, "content", c.content,
                "time", c.time, "talkUid", c.replyUid);
    }

    /** TalkDetailObject keys (its @SerializedName names) plus the author's uid, nickName and headImg. */
    JsonObject talkJson(Talk t, User viewer) {
        JsonArray photo = new JsonArray();
        t.photos.forEach(p -> photo.add(obj("img", p)));
        User u = users.get(t.uid);
        return obj("id", t.id, "addtime", t.time, "content", t.content,
                "shareUrl", srv.baseUrl() + "page/moment/" + t.id + ".html", "photo", photo,
                "mid", String.valueOf(t.comments.size()), "hit", String.valueOf(t.likes.size()), "isCollection", "0",
                "lkstatus", viewer != null && t.likes.contains(viewer.uid) ? "1" : "0", "mark", t.mark,
                "uid", u.uid, "nickName", u.nickName, "headImg", u.headImg);
    }

    Talk talk(String id) {
        return talks.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    String stationName(String code) {
        return seed.stations.stream().filter(s -> s.cityCode.equals(code)).map(s -> s.cityName).findFirst().orElse(code);
    }

    Route routeById(String id) {
        return seed.routes.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
    }

    /** A package by its id, or the package an article (Go-tab list item) points at by its id. */
    Pkg pkg(String id) {
        if (id == null) {
            return null;
        }
        for (Pkg p : seed.packages) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return seed.articles.stream().filter(a -> a.id.equals(id)).findFirst().map(a -> pkg(a.pId)).orElse(null);
    }

    /** The largest unused, unexpired voucher of this scope (or "all") whose minimum spend the amount reaches. */
    Voucher bestVoucher(User u, String scope, double amount) {
        Voucher best = null;
        for (Voucher v : u.vouchers) {
            boolean fits = !v.used && !v.expires.isBefore(LocalDate.now()) && amount >= v.tpl.minSpend
                    && (v.tpl.scope.equals(scope) || v.tpl.scope.equals("all"));
            if (fits && (best == null || v.tpl.amount > best.tpl.amount)) {
                best = v;
            }
        }
        return best;
    }
}
