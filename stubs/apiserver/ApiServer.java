// Stand-in for the app's own HTTP JSON server, which is not available.
// It answers the app's POST /Tapi/<path> calls from in-memory state seeded by seed.json.
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every call: POST /Tapi/&lt;path&gt;, JSON body; reply HTTP 200 {"error": int, "message": string, "data": ...},
 * error 1 = success, 0 = refused (message says why), -1 = "log in again" (paths marked * need a known "token").
 * An unknown path answers HTTP 404, an internal failure HTTP 500 (both with a JSON body).
 * Numbers may be sent as numbers or numeric strings. Paging: pageNo (1-based), pageSize.
 * Pictures: GET baseUrl + "img/seed/&lt;name&gt;.png" (placeholder PNG), baseUrl + "img/up/&lt;id&gt;" (uploaded Base64
 * image as sent); ad pages: GET baseUrl + "page/ad/&lt;slide_id&gt;.html".
 *
 * <pre>
 * path                       request keys                                    data (reply)
 * sms                        mobile                                          - (code printed; lastSmsCode(mobile))
 * login                      mobile, code                                    - ("token" at top level)
 * user/info                  token | uid                                     user
 * user/update *              token, avatar (Base64 or ""), nickname, intro   -
 * user/logout                token                                           - (always error 1)
 * user/profile               uid (else the token's user), pageNo, pageSize   [talk]
 * slideall                   -                                               [ad]
 * brand                      -                                               [{pic, name}]
 * articlelist                pageNo, pageSize                                [news]
 * moments                    pageNo, pageSize, [token]                       [talk] newest first
 * moment *                   token, imgs [{img: Base64}], content            -
 * moment/id                  talkId, [token]                                 talk
 * moment/comments            talkId, pageNo, pageSize                        [comment] newest first
 * moment/comment *           token, talkId, talkUid (reply-to uid or ""),    -
 *                            content
 * moment/like *              token, talkId, [operation 1 like | 0 unlike;    -
 *                            absent: toggle]
 * departure_stations         [token]                                         [{cityCode, cityName}]
 * arrival_stations           [token]                                         [{cityCode, cityName}]
 * routes                     [token]                                         [{titleId, title, price}]
 * route/shifts               sId (= titleId), [pageNo, pageSize]             [{startId, startTitle, endId, endTitle,
 *                                                                             time, returnTime, isSign (bool), type (1|2)}]
 * shift/time                 dId, aId                                        [{time "yyyy-MM-dd HH:mm"}]
 * shift/return               dId, aId, time                                  [{time}]
 * shift/price                dId, aId, time, [returnTime]                    {price}
 * shift/booked-seats         dId, aId, time, [returnTime]                    {go [int], back [int], price}
 * shift/seat-price           dId, aId, seat, time (outbound) |               number
 *                            returnTime (return leg)
 * shift/insurance            dId, aId                                        integer
 * shift/voucher *            token, dId, aId, time, returnTime, num          number (0 if none fits)
 * shift/order *              token, dId, aId, time, returnTime, go [int],    order id (string)
 *                            back [int], num, mobile, fullName, dob,
 *                            passengers ("cid1,cid2"), discount
 * package/all                pageNo, pageSize                                [{id, title}]
 * package/details            tagId (package id or article id), [token]       travelDetail
 * package/comments           tagId                                           [comment] newest first
 * package/comment *          token, tagId, content                           -
 * package/dates              pId                                             [{date "yyyy-MM-dd"}]
 * package/price              pId, date                                       [{priceId, name, price (string)}]
 * package/voucher *          token, pId                                      number (0 if none fits)
 * package/order *            token, pId, date, mobile, fullName, idCard,     order id (string)
 *                            prices [{priceId, num}], discount
 * payment/wechat/prepay-bus *   as shift/order + price                       prepay
 * payment/wechat/prepay-tour *  as package/order + price                     prepay
 * passenger/get *            token                                           [{cid, name, cardID, check}]
 * passenger/add *            token, nickName, cardId, mobile                 {uid (= cid)}
 * vouchers *                 token                                           [{number, name, time, condition}]
 * car-rental                 [token], mobile, goName, arriveName, goTime,    -
 *                            endTime, peopleNum (> 0), require
 * feedback                   [token], content                                -
 * order/pending *            token, pageNo, pageSize                         [order] unpaid, newest first
 * order/used *               token, pageNo, pageSize                         [order]
 * order/completed *          token, pageNo, pageSize                         [order]
 *
 * user   = {uid, nickName, headImg, info}                                    (UserInfoObject)
 * talk   = {id, addtime, content, shareUrl, photo [{img}], mid (comment count), hit (like count), isCollection "0",
 *           lkstatus "0"|"1", mark, uid, nickName, headImg}                  (TalkDetailObject)
 * comment = {uid, nickName, headImg, content, time, talkUid}                 (TalkComObject, TravelCommentObject)
 * ad     = {slide_name, slide_pic, slide_url}                                (AdIndexObject)
 * news   = {id, smeta (picture), post_title, post_content, post_modified}    (NewsObject; id opens its article's package)
 * travelDetail = {imgs [{img}], price, originalPrice, sales, origin, intro, notice,
 *           details [{time, content}], commentNum, commentUsername, commentDate, commentContent}   (values are strings)
 * order  = {orderId, number, title, img, count, price}                       (OrderListObject; strings)
 * prepay = {appid, partnerid, prepayid, noncestr, timestamp, package, sign ""}   (creates a pending order)
 * </pre>
 */
public final class ApiServer {

    interface Handler {
        Reply handle(Req r);
    }

    /** A refused call: error 0 (or -1 for "log in again") with a message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply: error code, message, data (may be null), extra top-level keys. */
    record Reply(int code, String message, JsonElement data, JsonObject top) { }

    /** One request body with lenient readers. */
    record Req(ApiServer srv, JsonObject body) {
        String text(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
        }

        String need(String key, String message) {
            check(!text(key).isEmpty(), message);
            return text(key);
        }

        double number(String key, double def) {
            try {
                return Double.parseDouble(text(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int integer(String key, int def) {
            return (int) number(key, def);
        }

        JsonArray array(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        Data.User user() {
            return srv.data.userByToken(text("token"));
        }

        Data.User needUser() {
            Data.User u = user();
            if (u == null) {
                throw new ApiError(-1, "登录已失效，请重新登录");
            }
            return u;
        }

        <T> List<T> page(List<T> all, int defaultSize) {
            int no = Math.max(1, integer("pageNo", 1));
            int size = integer("pageSize", defaultSize);
            size = size > 0 ? size : defaultSize;
            int from = Math.min(all.size(), (no - 1) * size);
            return all.subList(from, Math.min(all.size(), from + size));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> placeholders = new ConcurrentHashMap<>();
    final Data data;
    private final FindApi find;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        data = Data.load(this);
        new UserApi(this);
        find = new FindApi(this);
        new BookApi(this);
    }

    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/Tapi/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (data) {
            return data.smsCodes.get(mobile);
        }
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    String pic(String name) {
        return baseUrl() + "img/seed/" + name + ".png";
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean api = path.startsWith("/Tapi/");
            String p = api ? path.substring(6) : path.substring(1);
            p = p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            boolean get = ex.getRequestMethod().equals("GET");
            if (get && p.startsWith("img/")) {
                image(ex, p.substring(4));
            } else if (get && p.startsWith("page/")) {
                String html;
                synchronized (data) {
                    html = find.page(p.substring(5));
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<h1>404</h1>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (api && ex.getRequestMethod().equals("POST") && routes.containsKey(p)) {
                callApi(ex, routes.get(p));
            } else {
                send(ex, 404, JSON_TYPE, json(new Reply(0, "接口不存在: " + path, null, null)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON_TYPE, json(new Reply(0, "服务器内部错误: " + e, null, null)));
        } finally {
            ex.close();
        }
    }

    private void callApi(HttpExchange ex, Handler h) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Reply reply;
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            check(body.isJsonObject(), "请求格式错误");
            synchronized (data) {
                reply = h.handle(new Req(this, body.getAsJsonObject()));
            }
        } catch (JsonParseException e) {
            reply = new Reply(0, "请求格式错误", null, null);
        } catch (ApiError e) {
            reply = new Reply(e.code, e.getMessage(), null, null);
        }
        send(ex, 200, JSON_TYPE, json(reply));
    }

    private static byte[] json(Reply r) {
        JsonObject root = new JsonObject();
        root.addProperty("error", r.code());
        root.addProperty("message", r.message());
        if (r.data() != null) {
            root.add("data", r.data());
        }
        if (r.top() != null) {
            r.top().entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
        }
        return GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private void image(HttpExchange ex, String rest) throws IOException {
        if (rest.startsWith("seed/") && rest.endsWith(".png") && rest.matches("seed/[\\w-]+\\.png")) {
            String name = rest.substring(5, rest.length() - 4);
            boolean square = name.startsWith("avatar") || name.startsWith("brand");
            byte[] png = placeholders.computeIfAbsent(name, n -> png(square ? 128 : 480, square ? 128 : 300, colour(n)));
            send(ex, 200, "image/png", png);
            return;
        }
        Data.Upload up;
        synchronized (data) {
            up = rest.startsWith("up/") ? data.uploads.get(rest.substring(3)) : null;
        }
        if (up == null) {
            send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, up.type(), up.bytes());
        }
    }

    /** Stores a Base64 picture (optionally a data: URL, line breaks allowed) and returns its URL on this server. */
    String upload(String base64) {
        String b = base64.contains(",") && base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b);
        } catch (IllegalArgumentException e) {
            throw fail("图片格式错误");
        }
        check(bytes.length > 0, "图片格式错误");
        String type = bytes[0] == (byte) 0x89 ? "image/png" : bytes[0] == 'G' ? "image/gif"
                : bytes[0] == 'R' ? "image/webp" : "image/jpeg";
        String id = data.nextId();
        data.uploads.put(id, new Data.Upload(type, bytes));
        return baseUrl() + "img/up/" + id;
    }

    private static int colour(String name) {
        int h = name.hashCode();
        return (0x50 + (h & 0x7f)) << 16 | (0x50 + (h >> 8 & 0x7f)) << 8 | (0x50 + (h >> 16 & 0x7f));
    }

    /** A solid-colour RGB PNG, written by hand (no AWT needed). */
    static byte[] png(int w, int h, int rgb) {
        byte[] row = new byte[1 + 3 * w];   // filter byte 0, then RGB triples
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) {
                d.write(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers shared by the API classes ----

    static Reply ok(String message, JsonElement data) {
        return new Reply(1, message, data, new JsonObject());
    }

    static ApiError fail(String message) {
        return new ApiError(0, message);
    }

    static void check(boolean condition, String message) {
        if (!condition) {
            throw fail(message);
        }
    }

    static String now() {
        return LocalDateTime.now().format(SECONDS);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement e) {
                o.add(k, e);
            } else if (v instanceof String s) {
                o.addProperty(k, s);
            } else if (v instanceof Double d) {
                o.add(k, num(d));
            } else if (v instanceof Number n) {
                o.addProperty(k, n);
            } else if (v instanceof Boolean b) {
                o.addProperty(k, b);
            } else if (v != null) {
                o.add(k, GSON.toJsonTree(v));
            }
        }
        return o;
    }

    static <T> JsonArray array(Collection<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(f.apply(i)));
        return a;
    }

    /** A money amount as a JSON number: integral values without ".0", others rounded to cents. */
    static JsonPrimitive num(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() <= 0 ? new JsonPrimitive(d.longValueExact()) : new JsonPrimitive(d.doubleValue());
    }

    static String money(double v) {
        return num(v).getAsString();
    }
}
