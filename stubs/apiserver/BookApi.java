// Stand-in for the app's own HTTP JSON server, which is not available.
// This file: bus tickets (stations, routes, shifts, seats, prices, orders), package booking, WeChat prepay.
package apiserver;

import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Data.*;
import com.google.gson.*;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.function.Function;

import static apiserver.ApiServer.*;

/**
 * Registers the bus, package and WeChat prepay routes on the server in its constructor, and
 * answers them from the shared seed data and order list while the server holds its lock on that
 * data. Each shift request becomes a Leg. An outbound run is the shift whose depart time matches
 * the requested time. A return run is any shift's back time that falls after the outbound run, on
 * that day or the next. A leg's sold seats and ticket count are read back from stored bus orders
 * with the same route id and minute-precision time. Bus and tour orders are checked, priced,
 * capped by the same best voucher the voucher routes offer, and stored as pending. The prepay
 * routes store such an order and return WeChat fields with random prepay and nonce ids and an
 * empty sign.
 */
final class BookApi {
    /** One bus departure: the outbound run of a shift, or its return run (back = true). */
    private record Leg(Route route, Shift shift, LocalDateTime at, boolean back) {
        String time() {
            return at.format(MINUTES);
        }

        List<Integer> seatsOf(Order o) {
            return back ? o.back : o.go;
        }
    }

    private final ApiServer srv;
    private final Data data;

    BookApi(ApiServer srv) {
        this.srv = srv;
        this.data = srv.data;
        srv.route("departure_stations", r -> stations(rt -> rt.from));
        srv.route("arrival_stations", r -> stations(rt -> rt.to));
        srv.route("routes", r -> ok("获取成功", array(data.seed.routes.stream().filter(rt -> rt.hot).toList(), rt -> obj(
                "titleId", rt.id, "title", name(rt.from) + "—" + name(rt.to), "price", rt.price))));
        srv.route("route/shifts", this::routeShifts);
        srv.route("shift/time", r -> ok("获取成功", array(upcoming(route(r)), l -> obj("time", l.time()))));
        srv.route("shift/return", r -> ok("获取成功", array(returns(outbound(r)), l -> obj("time", l.time()))));
        srv.route("shift/price", r -> {
            Leg out = outbound(r);
            returnLeg(out, r.text("returnTime"));
            return ok("获取成功", obj("price", price(out)));
        });
        srv.route("shift/booked-seats", r -> {
            Leg out = outbound(r), back = returnLeg(out, r.text("returnTime"));
            return ok("获取成功", obj("go", sold(out), "back", back == null ? List.of() : sold(back), "price", price(out)));
        });
        srv.route("shift/seat-price", this::seatPrice);
        srv.route("shift/insurance", r -> ok("获取成功", num(route(r).insurance)));
        srv.route("shift/voucher", r -> voucherReply(busVoucher(r.needUser(), r)));
        srv.route("shift/order", r -> ok("下单成功", new JsonPrimitive(busOrder(r).id)));
        srv.route("package/dates", r -> ok("获取成功", array(dates(pkg(r)), d -> obj("date", d.toString()))));
        srv.route("package/price", r -> {
            Pkg p = pkg(r);
            date(p, r);
            return ok("获取成功", array(p.tickets, t -> obj("priceId", t.priceId, "name", t.name, "price", money(t.price))));
        });
        srv.route("package/voucher", r -> voucherReply(tourVoucher(r.needUser(), pkg(r))));
        srv.route("package/order", r -> ok("下单成功", new JsonPrimitive(tourOrder(r).id)));
        srv.route("payment/wechat/prepay-bus", r -> prepay(busOrder(r)));
        srv.route("payment/wechat/prepay-tour", r -> prepay(tourOrder(r)));
    }

    private String name(String code) {
        return data.stationName(code);
    }

    private Reply stations(Function<Route, String> end) {
        Set<String> used = new HashSet<>();
        data.seed.routes.forEach(rt -> used.add(end.apply(rt)));
        return ok("获取成功", array(data.seed.stations.stream().filter(s -> used.contains(s.cityCode)).toList(),
                s -> obj("cityCode", s.cityCode, "cityName", s.cityName)));
    }

    // ---- shifts and legs ----

    private Route route(Req r) {
        String from = r.need("dId", "请选择出发地"), to = r.need("aId", "请选择目的地");
        return data.seed.routes.stream().filter(rt -> rt.from.equals(from) && rt.to.equals(to)).findFirst()
                .orElseThrow(() -> fail("该线路暂无班次"));
    }

    private static LocalDateTime parse(String time) {
        try {
            return LocalDateTime.parse(time.length() > 16 ? time.substring(0, 16) : time, MINUTES);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDateTime at(LocalDate day, String hhmm) {
        return LocalDateTime.parse(day + " " + hhmm, MINUTES);
    }

    /** Outbound departures from now on, over the next bookDays days. */
    private List<Leg> upcoming(Route rt) {
        List<Leg> legs = new ArrayList<>();
        for (int d = 0; d < data.seed.bookDays; d++) {
            for (Shift s : rt.shifts) {
                LocalDateTime at = at(LocalDate.now().plusDays(d), s.depart);
                if (at.isAfter(LocalDateTime.now())) {
                    legs.add(new Leg(rt, s, at, false));
                }
            }
        }
        legs.sort(Comparator.comparing(Leg::at));
        return legs;
    }

    private Leg outbound(Req r) {
        Route rt = route(r);
        LocalDateTime at = parse(r.need("time", "请选择出发时间"));
        Shift s = at == null ? null : rt.shifts.stream().filter(x -> x.depart.equals(at.toLocalTime().toString())).findFirst().orElse(null);
        check(s != null, "班次不存在");
        return new Leg(rt, s, at, false);
    }

    /** Return runs of any shift of the route, later than the outbound departure, that day or the next. */
    private List<Leg> returns(Leg out) {
        List<Leg> legs = new ArrayList<>();
        for (LocalDate d : List.of(out.at.toLocalDate(), out.at.toLocalDate().plusDays(1))) {
            for (Shift s : out.route.shifts) {
                if (s.back != null && !s.back.isEmpty() && at(d, s.back).isAfter(out.at)) {
                    legs.add(new Leg(out.route, s, at(d, s.back), true));
                }
            }
        }
        legs.sort(Comparator.comparing(Leg::at));
        return legs;
    }

    /** The return leg named by returnTime, or null when it is empty. */
    private Leg returnLeg(Leg out, String returnTime) {
        String t = returnTime.length() > 16 ? returnTime.substring(0, 16) : returnTime;
        return t.isEmpty() ? null : returns(out).stream().filter(l -> l.time().equals(t)).findFirst()
                .orElseThrow(() -> fail("返程班次不存在"));
    }

    private Reply routeShifts(Req r) {
        Route rt = data.routeById(r.need("sId", "缺少线路编号"));
        check(rt != null, "线路不存在");
        return ok("获取成功", array(r.page(upcoming(rt), 19), l -> {
            boolean twoWay = l.shift.back != null && !l.shift.back.isEmpty();
            return obj("startId", rt.from, "startTitle", name(rt.from), "endId", rt.to, "endTitle", name(rt.to),
                    "time", l.time(), "returnTime", twoWay ? l.at.toLocalDate() + " " + l.shift.back : "",
                    "isSign", soldCount(l) < rt.seats, "type", twoWay ? 2 : 1);
        }));
    }

    private double price(Leg l) {
        return l.back ? l.route.returnPrice : l.shift.price != null ? l.shift.price : l.route.price;
    }

    private List<Order> ordersOn(Leg l) {
        return data.orders.stream().filter(o -> o.kind.equals("bus") && o.ref.equals(l.route.id)
                && (l.back ? o.returnTime : o.time).equals(l.time())).toList();
    }

    /** Seat numbers sold on this leg, from the stored orders. */
    private List<Integer> sold(Leg l) {
        List<Integer> seats = new ArrayList<>();
        ordersOn(l).forEach(o -> seats.addAll(l.seatsOf(o)));
        seats.sort(null);
        return seats;
    }

    /** Tickets sold on this leg, counting orders without chosen seats by their passenger count. */
    private int soldCount(Leg l) {
        return ordersOn(l).stream().mapToInt(o -> l.seatsOf(o).isEmpty() ? o.count : l.seatsOf(o).size()).sum();
    }

    /** Outbound seat with "time"; return seat with "returnTime", on the return run it names. */
    private Reply seatPrice(Req r) {
        int seat = r.integer("seat", 0);
        Leg leg;
        if (!r.text("time").isEmpty()) {
            leg = outbound(r);
        } else {
            LocalDateTime at = parse(r.need("returnTime", "请选择返回时间"));
            Route rt = route(r);
            Shift s = at == null ? null : rt.shifts.stream().filter(x -> at.toLocalTime().toString().equals(x.back)).findFirst().orElse(null);
            check(s != null, "返程班次不存在");
            leg = new Leg(rt, s, at, true);
        }
        check(seat >= 1 && seat <= leg.route.seats, "座位号不正确");
        return ok("获取成功", num(price(leg)));
    }

    // ---- vouchers and orders ----

    private Reply voucherReply(Voucher v) {
        return ok(v == null ? "暂无可用优惠券" : v.tpl.name, num(v == null ? 0 : v.tpl.amount));
    }

    /** The voucher shift/voucher offers for the request; a bus order asking a discount uses up this same one. */
    private Voucher busVoucher(User u, Req r) {
        Route rt = route(r);
        double one = r.text("time").isEmpty() ? rt.price : price(outbound(r));
        int n = Math.max(1, r.integer("num", 1));
        return data.bestVoucher(u, "bus", one * n + (r.text("returnTime").isEmpty() ? 0 : rt.returnPrice * n));
    }

    /** The voucher package/voucher offers for the package; a tour order asking a discount uses up this same one. */
    private Voucher tourVoucher(User u, Pkg p) {
        return data.bestVoucher(u, "tour", p.tickets.stream().mapToDouble(t -> t.price).min().orElse(0));
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        a.forEach(e -> l.add((int) Double.parseDouble(e.getAsString())));
        return l;
    }

    private void checkSeats(Leg l, List<Integer> seats, int count) {
        List<Integer> taken = sold(l);
        for (int s : seats) {
            check(s >= 1 && s <= l.route.seats && seats.indexOf(s) == seats.lastIndexOf(s), "座位号不正确: " + s);
            check(!taken.contains(s), "座位已售出: " + s);
        }
        check(soldCount(l) + count <= l.route.seats, "余票不足");
    }

    private Order newOrder(User u, String kind, Req r) {
        Order o = new Order();
        o.id = "DB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + data.nextId();
        o.uid = u.uid;
        o.kind = kind;
        o.status = "pending";
        o.created = now();
        o.mobile = r.need("mobile", "请填写联系电话");
        o.fullName = r.text("fullName");
        for (String key : List.of("dob", "idCard", "passengers", "price")) {
            o.extra.addProperty(key, r.text(key));
        }
        return o;
    }

    /** Stores the order; the discount asked for is capped at the voucher offered for it, which the order uses up. */
    private void settle(Order o, Voucher v, double total, Req r) {
        double asked = r.number("discount", 0);
        if (asked > 0 && v != null) {
            v.used = true;
            o.discount = Math.min(asked, v.tpl.amount);
            o.extra.addProperty("voucherId", v.id);
        }
        o.amount = Math.max(0, total - o.discount);
        data.orders.add(o);
    }

    private Order busOrder(Req r) {
        User u = r.needUser();
        Leg out = outbound(r), back = returnLeg(out, r.text("returnTime"));
        check(out.at.isAfter(LocalDateTime.now()), "该班次已发车");
        List<Integer> go = ints(r.array("go")), bk = ints(r.array("back"));
        int count = go.isEmpty() ? r.integer("num", 0) : go.size();
        check(count >= 1, "请填写出行人数");
        check(bk.isEmpty() || back != null, "请选择返程时间");
        check(bk.isEmpty() || bk.size() == go.size(), "返程座位和去程座位数量不相同!");
        String passengers = r.text("passengers");
        for (String cid : passengers.isEmpty() ? new String[0] : passengers.split(",")) {
            check(u.passengers.stream().anyMatch(p -> p.cid.equals(cid.trim())), "乘客不存在: " + cid);
        }
        checkSeats(out, go, count);
        double total = count * price(out);
        if (back != null) {
            checkSeats(back, bk, count);
            total += count * price(back);
        }
        if (!passengers.isEmpty()) {   // insured passengers listed: insurance for every ticket
            total += out.route.insurance * count;
        }
        Order o = newOrder(u, "bus", r);
        o.ref = out.route.id;
        o.time = out.time();
        o.returnTime = back == null ? "" : back.time();
        o.go = go;
        o.back = bk;
        o.count = count;
        o.title = (back == null ? "单程票(" : "双程票(") + name(out.route.from) + "-->" + name(out.route.to) + ")";
        o.img = srv.pic(out.route.pic);
        settle(o, busVoucher(u, r), total, r);
        return o;
    }

    private Pkg pkg(Req r) {
        Pkg p = data.pkg(r.need("pId", "缺少行程编号"));
        check(p != null, "行程不存在");
        return p;
    }

    /** Departure dates: the package's weekdays (1 = Monday) from tomorrow over the next packageDays days. */
    private List<LocalDate> dates(Pkg p) {
        List<LocalDate> l = new ArrayList<>();
        for (int d = 1; d <= data.seed.packageDays; d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            if (p.weekdays.contains(day.getDayOfWeek().getValue())) {
                l.add(day);
            }
        }
        return l;
    }

    private LocalDate date(Pkg p, Req r) {
        String date = r.need("date", "请选择出行时间");
        return dates(p).stream().filter(d -> d.toString().equals(date)).findFirst().orElseThrow(() -> fail("该日期不可预订"));
    }

    private Order tourOrder(Req r) {
        User u = r.needUser();
        Pkg p = pkg(r);
        LocalDate date = date(p, r);
        Order o = newOrder(u, "tour", r);
        r.need("fullName", "请填写姓名");
        double total = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : r.array("prices")) {
            JsonObject line = e.getAsJsonObject();
            String id = line.has("priceId") ? line.get("priceId").getAsString() : "";
            int n = line.has("num") ? line.get("num").getAsInt() : 0;
            Ticket t = p.tickets.stream().filter(x -> x.priceId.equals(id)).findFirst().orElseThrow(() -> fail("票种不存在: " + id));
            check(n >= 0, "票数不正确");
            total += n * t.price;
            o.count += n;
            lines.add(obj("priceId", id, "num", n));
        }
        check(o.count > 0, "请选择票务信息");
        o.extra.add("prices", lines);
        o.ref = p.id;
        o.time = date.toString();
        o.title = p.title;
        o.img = srv.pic(p.pics.get(0));
        settle(o, tourVoucher(u, p), total, r);
        return o;
    }

    /** The fields the app copies into a WeChat PayReq, unsigned; the order stays pending (no payment notice comes back). */
    private Reply prepay(Order o) {
        Wechat w = data.seed.wechat;
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        o.extra.addProperty("prepayId", prepayId);
        return ok("下单成功", obj("appid", w.appid, "partnerid", w.partnerid, "prepayid", prepayId,
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", ""));
    }
}
