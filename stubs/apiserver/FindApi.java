// Stand-in for the app's own HTTP JSON server, which is not available.
// This file: home lists (ads, brands, articles), moments (talks, comments, likes), package info and comments.
package apiserver;

import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Req;
import apiserver.Data.*;
import com.google.gson.*;

import java.util.*;

import static apiserver.ApiServer.*;

final class FindApi {
    private final ApiServer srv;
    private final Data data;

    FindApi(ApiServer srv) {
        this.srv = srv;
        this.data = srv.data;
        srv.route("slideall", r -> ok("获取成功", array(data.seed.ads, a -> obj("slide_name", a.slide_name,
                "slide_pic", srv.pic(a.pic), "slide_url", srv.baseUrl() + "page/ad/" + a.slide_id + ".html"))));
        srv.route("brand", r -> ok("获取成功", array(data.seed.brands, b -> obj("pic", srv.pic(b.pic), "name", b.name))));
        srv.route("articlelist", r -> ok("获取成功", array(r.page(data.seed.articles, 19), a -> obj("id", a.id,
                "smeta", srv.pic(a.pic), "post_title", a.title, "post_content", a.content, "post_modified", a.time))));
        srv.route("moments", r -> talkList(r, null));
        srv.route("user/profile", this::profile);
        srv.route("moment", this::post);
        srv.route("moment/id", r -> ok("获取成功", data.talkJson(talk(r), r.user())));
        srv.route("moment/comments", r -> ok("获取成功", array(r.page(newestFirst(talk(r).comments), 10), data::commentJson)));
        srv.route("moment/comment", this::comment);
        srv.route("moment/like", this::like);
        srv.route("package/all", r -> ok("获取成功", array(r.page(data.seed.packages, 20), p -> obj("id", p.id, "title", p.title))));
        srv.route("package/details", this::packageDetails);
        srv.route("package/comments", r -> ok("获取成功",
                array(newestFirst(data.packageComments.get(pkg(r, "tagId").id)), data::commentJson)));
        srv.route("package/comment", this::packageComment);
    }

    private Talk talk(Req r) {
        Talk t = data.talk(r.need("talkId", "缺少话题编号"));
        check(t != null, "话题不存在或已删除");
        return t;
    }

    private Pkg pkg(Req r, String key) {
        Pkg p = data.pkg(r.need(key, "缺少行程编号"));
        check(p != null, "行程不存在");
        return p;
    }

    private static <T> List<T> newestFirst(List<T> oldestFirst) {
        List<T> l = new ArrayList<>(oldestFirst);
        Collections.reverse(l);
        return l;
    }

    private Reply talkList(Req r, String uid) {
        User viewer = r.user();
        List<Talk> list = data.talks.stream().filter(t -> uid == null || t.uid.equals(uid))
                .sorted(Comparator.comparing((Talk t) -> t.time).thenComparing(t -> Integer.parseInt(t.id)).reversed())
                .toList();
        return ok("获取成功", array(r.page(list, 20), t -> data.talkJson(t, viewer)));
    }

    /** A user's own talks; without uid (the app may send none for its own page) the token's user. */
    private Reply profile(Req r) {
        String uid = r.text("uid");
        check(uid.isEmpty() || data.users.containsKey(uid), "用户不存在");
        return talkList(r, uid.isEmpty() ? r.needUser().uid : uid);
    }

    private Reply post(Req r) {
        User u = r.needUser();
        String content = r.text("content");
        JsonArray imgs = r.array("imgs");
        check(!content.isEmpty() || !imgs.isEmpty(), "说点什么吧");
        Talk t = new Talk();
        for (JsonElement e : imgs) {
            String b64 = e.isJsonObject() && e.getAsJsonObject().has("img") ? e.getAsJsonObject().get("img").getAsString()
                    : e.isJsonPrimitive() ? e.getAsString() : "";
            if (!b64.isEmpty()) {
                t.photos.add(srv.upload(b64));
            }
        }
        t.id = String.valueOf(data.talks.size() + 1);
        t.uid = u.uid;
        t.time = now();
        t.content = content;
        t.mark = "";
        data.talks.add(t);
        return ok("发布成功", null);
    }

    private Reply comment(Req r) {
        User u = r.needUser();
        Talk t = talk(r);
        String content = r.need("content", "评论内容不能为空!");
        Comment c = data.comment(u.uid, now(), content, r.text("talkUid"));
        t.comments.add(c);
        return ok("评论成功", null);
    }

    private Reply like(Req r) {
        User u = r.needUser();
        Talk t = talk(r);
        String op = r.text("operation");
        boolean like = op.isEmpty() ? !t.likes.contains(u.uid) : !op.equals("0");
        if (like) {
            t.likes.add(u.uid);
        } else {
            t.likes.remove(u.uid);
        }
        return ok(like ? "点赞成功" : "已取消点赞", null);
    }

    private double lowestPrice(Pkg p) {
        return p.tickets.stream().mapToDouble(x -> x.price).min().orElse(0);
    }

    private int sales(Pkg p) {
        return p.sales + data.orders.stream().filter(o -> o.kind.equals("tour") && o.ref.equals(p.id)).mapToInt(o -> o.count).sum();
    }

    /** TravelDetailObject: all values strings except imgs / details arrays. */
    private Reply packageDetails(Req r) {
        Pkg p = pkg(r, "tagId");
        List<Comment> comments = data.packageComments.get(p.id);
        Comment last = comments.isEmpty() ? null : comments.get(comments.size() - 1);
        return ok("获取成功", obj("imgs", array(p.pics, name -> obj("img", srv.pic(name))), "price", money(lowestPrice(p)),
                "originalPrice", money(p.originalPrice), "sales", String.valueOf(sales(p)), "origin", p.origin, "intro", p.intro,
                "notice", p.notice, "details", array(p.details, d -> d), "commentNum", String.valueOf(comments.size()),
                "commentUsername", last == null ? "" : data.users.get(last.uid).nickName,
                "commentDate", last == null ? "" : last.time, "commentContent", last == null ? "" : last.content));
    }

    private Reply packageComment(Req r) {
        User u = r.needUser();
        Pkg p = pkg(r, "tagId");
        Comment c = data.comment(u.uid, now(), r.need("content", "评论内容不能为空!"), "");
        data.packageComments.get(p.id).add(c);
        return ok("评论成功", null);
    }

    /** GET page/ad/<slide_id>.html (ad slide_url); null if unknown. */
    String page(String rest) {
        String title = null, body = null;
        if (rest.startsWith("ad/") && rest.endsWith(".html")) {
            String id = rest.substring(3, rest.length() - 5);
            for (Data.Ad a : data.seed.ads) {
                if (a.slide_id.equals(id)) {
                    title = a.slide_name;
                    body = "<img src=\"" + srv.pic(a.pic) + "\" style=\"width:100%\"><h2>" + esc(a.slide_content) + "</h2>" + a.html;
                }
            }
        }
        return title == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
