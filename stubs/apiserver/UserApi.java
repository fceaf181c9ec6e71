// Stand-in for the app's own HTTP JSON server, which is not available.
// This file: sign-in, profile, passengers, vouchers, orders lists, feedback, car rental.
package apiserver;

import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Data.*;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

import static apiserver.ApiServer.*;

final class UserApi {
    private final ApiServer srv;
    private final Data data;
    private final SecureRandom random = new SecureRandom();

    UserApi(ApiServer srv) {
        this.srv = srv;
        this.data = srv.data;
        srv.route("sms", this::sms);
        srv.route("login", this::login);
        srv.route("user/info", this::info);
        srv.route("user/update", this::update);
        srv.route("user/logout", this::logout);
        srv.route("passenger/get", r -> ok("获取成功", array(r.needUser().passengers, Passenger::json)));
        srv.route("passenger/add", this::addPassenger);
        srv.route("vouchers", this::vouchers);
        srv.route("feedback", this::feedback);
        srv.route("car-rental", this::carRental);
        srv.route("order/pending", r -> orders(r, "pending"));
        srv.route("order/used", r -> orders(r, "used"));
        srv.route("order/completed", r -> orders(r, "completed"));
    }

    private Reply sms(Req r) {
        String mobile = r.need("mobile", "请输入手机号码");
        check(mobile.matches("1\\d{10}"), "手机号码不正确，请重试！");
        String code = String.format("%06d", random.nextInt(1_000_000));
        data.smsCodes.put(mobile, code);
        System.out.println("[apiserver] SMS code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private Reply login(Req r) {
        String mobile = r.need("mobile", "请输入手机号码");
        String code = r.need("code", "验证码不能为空");
        check(code.equals(data.smsCodes.get(mobile)), "验证码错误");
        data.smsCodes.remove(mobile);
        User u = data.userByMobile(mobile);
        if (u == null) {
            String uid = String.valueOf(2000 + data.users.size());
            u = data.addUser(uid, mobile, "车友" + mobile.substring(7), srv.pic("avatar-default"), "");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        data.tokens.put(token, u.uid);
        Reply reply = ok("登录成功", null);
        reply.top().addProperty("token", token);
        return reply;
    }

    private Reply info(Req r) {
        String uid = r.text("uid");
        User u = uid.isEmpty() ? r.needUser() : data.users.get(uid);
        check(u != null, "用户不存在");
        return ok("获取成功", u.json());
    }

    private Reply update(Req r) {
        User u = r.needUser();
        String nick = r.need("nickname", "请输入昵称");
        String avatar = r.text("avatar");
        if (!avatar.isEmpty()) {
            u.headImg = srv.upload(avatar);
        }
        u.nickName = nick;
        u.info = r.text("intro");
        return ok("保存成功", null);
    }

    /** Always succeeds: the app clears its login only on error 1, so a stale token must not trap the user. */
    private Reply logout(Req r) {
        data.tokens.remove(r.text("token"));
        return ok("退出登录成功", null);
    }

    private Reply addPassenger(Req r) {
        User u = r.needUser();
        String name = r.need("nickName", "请填写姓名");
        String card = r.need("cardId", "请填写身份证");
        Passenger p = u.passengers.stream().filter(x -> x.cardID.equalsIgnoreCase(card)).findFirst().orElse(null);
        if (p == null) {
            p = new Passenger();
            p.cid = data.nextId();
            u.passengers.add(p);
        }
        p.name = name;
        p.cardID = card;
        return ok("保存成功", obj("uid", p.cid));
    }

    /** QuanObject: number (amount), name, time (valid until), condition. */
    private Reply vouchers(Req r) {
        User u = r.needUser();
        List<Data.Voucher> open = u.vouchers.stream()
                .filter(v -> !v.used && !v.expires.isBefore(LocalDate.now())).toList();
        return ok("获取成功", array(open, v -> obj("number", money(v.tpl.amount), "name", v.tpl.name,
                "time", "有效期至" + v.expires, "condition", "满" + money(v.tpl.minSpend) + "元可用")));
    }

    private Reply feedback(Req r) {
        String content = r.need("content", "反馈内容不能为空");
        User u = r.user();
        data.feedback.add(obj("id", data.nextId(), "uid", u == null ? null : u.uid, "content", content, "time", now()));
        return ok("提交成功", null);
    }

    private Reply carRental(Req r) {
        String[][] required = {{"goName", "请填写出发站点"}, {"arriveName", "请填写目的站点"}, {"goTime", "请填写开始日期"},
                {"endTime", "请填写返程日期"}, {"peopleNum", "请填写出行人数"}, {"mobile", "请填写联系方式"}, {"require", "请填写简介"}};
        JsonObject rec = obj("id", data.nextId(), "time", now());
        for (String[] f : required) {
            rec.addProperty(f[0], r.need(f[0], f[1]));
        }
        check(r.integer("peopleNum", 0) > 0, "出行人数不正确");
        User u = r.user();
        if (u != null) {
            rec.addProperty("uid", u.uid);
        }
        data.rentals.add(rec);
        return ok("提交成功", null);
    }

    private Reply orders(Req r, String status) {
        User u = r.needUser();
        List<Order> mine = new ArrayList<>(data.orders.stream().filter(o -> o.uid.equals(u.uid) && o.status.equals(status)).toList());
        Collections.reverse(mine);   // stored in the order they were placed: newest first
        return ok("获取成功", array(r.page(mine, 20), Order::json));
    }
}
