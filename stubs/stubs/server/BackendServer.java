// Stand-in for the app's backend (the "native", "polling" and "open" hosts), which can't be had.
// One small HTTP server on loopback, reached by the app through the JVM's http proxy settings
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), so every host the app names lands here. It
// answers each "?service=App.X.Y" the app calls from catalogue.json beside this file and the state
// it keeps (users, SMS codes it "sends" to its log, favourites), in the envelope ApiResponse reads:
// {"ret":200,"msg":..,"data":{"code":0,"msg":..,"data":..}}.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {

    /** Error codes the app checks. */
    public static final int PHONE_INVALID = 1;
    public static final int GUEST_CLOSED = 3;
    public static final int CODE_WRONG = 10;
    public static final int WX_BOUND_ELSEWHERE = 11;
    public static final int WX_ALREADY_BOUND = 12;
    public static final int PHONE_IN_USE = 21;
    public static final int BAD_PAGE = 400;
    public static final int TOKEN_UNKNOWN = 406;

    public static final String DEFAULT_CATALOGUE = "stubs/stubs/server/catalogue.json";
    public static final String LOG_PATH = "/gamefunction_logs/voice/open";
    public static final String AD_DATA_PATH = "/advertisement-cloud-api/data/adv.data";
    /** A fixed entry time (1980-01-01), so the update package is always the same bytes. */
    private static final long DOS_EPOCH = 315532800000L;

    private final JsonObject catalogue;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    /** token -> user */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** user id -> drama ids */
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private int nextUserId = 10001;

    private BackendServer(JsonObject catalogue, int port) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on the given loopback port (0: a free one) with the catalogue file. */
    public static BackendServer start(int port, Path catalogueFile) throws IOException {
        String text = new String(Files.readAllBytes(catalogueFile), StandardCharsets.UTF_8);
        return new BackendServer(JsonParser.parseString(text).getAsJsonObject(), port);
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("backend.catalogue", DEFAULT_CATALOGUE)));
    }

    /** Points the JVM's http proxy, and so every plain-http host the app names, at this server. */
    public BackendServer useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last SMS code "sent" to the mobile, as the log shows it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> query = parseForm(uri.getRawQuery());
            byte[] body = readBody(ex);
            byte[] update = updatePackage(uri);
            if (update != null) {
                log("update package " + uri.getPath());
                // A byte range ("bytes=start-" or "bytes=start-end") as a download server serves one.
                String range = ex.getRequestHeaders().getFirst("Range");
                // Only the forms "bytes=start-" and "bytes=start-end" are served here. A suffix
                // range such as "bytes=-100", several ranges, an end before the start, or a start
                // past the end throws in the parse or the copy, and the catch below answers it
                // with 500. A server following the HTTP range standard would serve such a request
                // as 206 or as the whole file, or refuse it with 416.
                if (range != null && range.startsWith("bytes=")) {
                    String[] ends = range.substring(6).split("-", -1);
                    int start = Integer.parseInt(ends[0]);
                    int end = ends[1].isEmpty() ? update.length - 1 : Math.min(Integer.parseInt(ends[1]), update.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + update.length);
                    send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(update, start, end + 1));
                    return;
                }
                send(ex, 200, "application/vnd.android.package-archive", update);
                return;
            }
            if (uri.getPath().startsWith("/img/")) {
                send(ex, 200, "image/png", image(uri.getPath()));
                return;
            }
            if (uri.getPath().equals(LOG_PATH)) {
                send(ex, 200, "application/json", uploadLog(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            if (uri.getPath().equals(AD_DATA_PATH)) {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(adFeed(form)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (uri.getPath().startsWith("/sns/")) {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(weChat(uri.getPath(), query)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String service = query.get("service");
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) token = form.get("token");
            log(service + " " + form.keySet());
            JsonObject answer = service == null ? null : answer(service, form, token);
            if (answer == null) {
                send(ex, 404, "text/plain", ("unknown " + uri).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject answer(String service, Map<String, String> f, String token) {
        switch (service) {
            case "App.SubControl.CommonPolling": return polling(f);
            case "App.Playlet.GetViedoAll": return videoPage(f, true);
            case "App.Playlet.GetViedo": return videoPage(f, false);
            case "App.Playlet.DoFavorite": return doFavorite(f, token);
            case "App.Playlet.ListFavorite": return listFavorite(f, token);
            case "App.User.GuestLogin": return guestLogin();
            case "App.User.SendSmsCode": return sendSms(f);
            case "App.User.Login": return smsLogin(f, token);
            case "App.User.OneKeyLogin": return oneKeyLogin(f);
            case "App.User.WxLogin": return wxLogin(f);
            case "App.User.BindWx": return bindWx(f, token);
            case "App.User.Logout": return cancelAccount(token);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ services

    private JsonObject polling(Map<String, String> f) {
        String cpData = f.get("cpData");
        if (cpData != null) {
            log("polling client " + new String(Base64.getMimeDecoder().decode(cpData), StandardCharsets.UTF_8));
        }
        JsonObject data = catalogue.getAsJsonObject("polling").deepCopy();
        data.addProperty("server_time", System.currentTimeMillis() / 1000);
        return ok(data);
    }

    private JsonObject videoPage(Map<String, String> f, boolean withHeaders) {
        String cate = f.getOrDefault("cate", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (cate.isEmpty() || cate.equals("rank") || contains(d.getAsJsonArray("cate"), cate)) {
                list.add(d);
            }
        }
        if (cate.equals("rank")) {
            list.sort(Comparator.comparingLong((JsonObject d) -> d.get("hot").getAsLong()).reversed());
        }
        JsonObject data = page(list, f.get("page"));
        if (data == null) return error(BAD_PAGE, "页码错误");
        int curPage = data.getAsJsonObject("page").get("cur_page").getAsInt();
        if (withHeaders && curPage == 1) {
            JsonArray banner = new JsonArray();
            for (JsonElement e : catalogue.getAsJsonArray("banner")) {
                JsonObject b = new JsonObject();
                b.addProperty("pic", e.getAsJsonObject().get("pic").getAsString());
                b.add("video", video(drama(e.getAsJsonObject().get("video").getAsString())));
                banner.add(b);
            }
            data.add("banner", banner);
            data.add("category", catalogue.getAsJsonArray("categories"));
        }
        return ok(data);
    }

    private JsonObject doFavorite(Map<String, String> f, String token) {
        JsonObject user = users.get(token);
        if (user == null) return error(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        String id = f.getOrDefault("id", "");
        if (drama(id) == null) return error(2, "短剧不存在");
        Set<String> set = favourites.computeIfAbsent(user.get("id").getAsString(), k -> new LinkedHashSet<>());
        if ("2".equals(f.get("type"))) {
            set.remove(id);
        } else {
            set.add(id);
        }
        return ok(null);
    }

    private JsonObject listFavorite(Map<String, String> f, String token) {
        JsonObject user = users.get(token);
        if (user == null) return error(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        Set<String> set = favourites.getOrDefault(user.get("id").getAsString(), Collections.emptySet());
        List<String> wanted = new ArrayList<>();
        for (String id : f.getOrDefault("ids", "").split(",")) {
            if (!id.isEmpty()) wanted.add(id);
        }
        List<JsonObject> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(set);
        Collections.reverse(ids);
        for (String id : ids) {
            if (wanted.isEmpty() || wanted.contains(id)) list.add(drama(id));
        }
        JsonObject data = page(list, wanted.isEmpty() ? f.get("page") : "1");
        return data == null ? error(BAD_PAGE, "页码错误") : ok(data);
    }

    private JsonObject guestLogin() {
        if (!catalogue.get("guestLogin").getAsBoolean()) return error(GUEST_CLOSED, "游客登录已关闭");
        return ok(newUser(0, "", "游客" + nextUserId));
    }

    private JsonObject sendSms(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        if (!validMobile(mobile)) return error(PHONE_INVALID, "手机号错误，请检查后重新输入");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code);
        return ok(null);
    }

    private JsonObject smsLogin(Map<String, String> f, String token) {
        String mobile = f.getOrDefault("mobile", "");
        if (!validMobile(mobile)) return error(PHONE_INVALID, "手机号错误，请检查后重新输入");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(f.get("code"))) return error(CODE_WRONG, "验证码错误");
        smsCodes.remove(mobile);
        return phoneLogin(mobile, token);
    }

    private JsonObject oneKeyLogin(Map<String, String> f) {
        if (f.getOrDefault("onekey_token", "").isEmpty()) return error(PHONE_INVALID, "一键登录失败");
        return phoneLogin(catalogue.get("oneKeyPhone").getAsString(), f.get("uuid"));
    }

    /** The phone's account; a guest token given is bound to the phone when it has no account yet. */
    private JsonObject phoneLogin(String mobile, String guestToken) {
        JsonObject existing = userByAccount(1, mobile);
        JsonObject guest = guestToken == null ? null : users.get(guestToken);
        if (guest != null && accountType(guest) != 0 && !mobile.equals(accountName(guest))) {
            return error(PHONE_IN_USE, "当前账号已绑定其他手机号");
        }
        if (existing != null) {
            existing.addProperty("isBind", 0);
            return ok(existing);
        }
        if (guest != null && accountType(guest) == 0) {
            setAccount(guest, 1, mobile, guest.getAsJsonArray("info").get(0).getAsJsonObject().get("nickname").getAsString());
            guest.addProperty("mobile", mobile);
            guest.addProperty("isBind", 1);
            return ok(guest);
        }
        JsonObject user = newUser(1, mobile, "用户" + mobile.substring(7));
        user.addProperty("mobile", mobile);
        return ok(user);
    }

    private JsonObject wxLogin(Map<String, String> f) {
        String unionid = f.getOrDefault("unionid", "");
        if (unionid.isEmpty()) return error(2, "微信授权失败");
        JsonObject user = userByAccount(2, unionid);
        if (user == null) {
            user = newUser(2, unionid, f.getOrDefault("nickname", ""));
            user.getAsJsonArray("info").get(0).getAsJsonObject().addProperty("avatar", f.getOrDefault("headimgurl", ""));
        }
        return ok(user);
    }

    private JsonObject bindWx(Map<String, String> f, String token) {
        JsonObject user = users.get(token);
        if (user == null) return error(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        String unionid = f.getOrDefault("unionid", "");
        JsonObject other = userByAccount(2, unionid);
        if (other != null && other != user) return error(WX_BOUND_ELSEWHERE, "该微信已绑定其他账号");
        if (user.has("wx_unionid")) return error(WX_ALREADY_BOUND, "当前账号已绑定微信");
        if (accountType(user) == 0) {
            setAccount(user, 2, unionid, f.getOrDefault("nickname", ""));
            user.addProperty("isBind", 1);
        }
        user.addProperty("wx_unionid", unionid);
        return ok(user);
    }

    private JsonObject cancelAccount(String token) {
        JsonObject user = users.remove(token);
        if (user == null) return error(TOKEN_UNKNOWN, "登录已失效，请重新登录");
        favourites.remove(user.get("id").getAsString());
        log("account " + user.get("id").getAsString() + " cancelled");
        return ok(null);
    }

    /**
     * Launch-log upload on the "open" host: takes the (gzip) body, answers status "0" encoded when
     * it holds the rows of launches ({"common":..,"logs":[..]}), "1" when it can't be read.
     */
    private String uploadLog(byte[] body) {
        String status = "1";
        try {
            byte[] plain = body;
            if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(body))) {
                    plain = in.readAllBytes();
                }
            }
            String text = new String(plain, StandardCharsets.UTF_8);
            if (JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("logs").size() > 0) status = "0";
            log("launch log " + plain.length + " bytes: " + text);
        } catch (IOException | RuntimeException e) {
            log("launch log unreadable: " + e);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        JsonObject answer = new JsonObject();
        answer.addProperty("RQXGIr", Base64.getEncoder().encodeToString(gson.toJson(reply).getBytes(StandardCharsets.UTF_8)));
        return gson.toJson(answer);
    }

    /**
     * WeChat's OAuth answers (api.weixin.qq.com): an auth code gives an access token for the
     * WeChat account "wx" + code, and the token gives that account's profile.
     */
    private JsonObject weChat(String path, Map<String, String> q) {
        JsonObject reply = new JsonObject();
        // Any non-empty code is accepted here, and the appid, secret and grant_type that WeChat's
        // access_token call requires are ignored. The reply also lacks the refresh_token and scope
        // fields that WeChat's reply carries.
        if (path.equals("/sns/oauth2/access_token") && !q.getOrDefault("code", "").isEmpty()) {
            String account = "wx" + q.get("code");
            reply.addProperty("access_token", "at_" + account);
            // The token never expires here: userinfo accepts any "at_" token at any later time,
            // unlike WeChat, which rejects a token once these 7200 seconds have passed.
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", "o_" + account);
            reply.addProperty("unionid", "u_" + account);
        } else if (path.equals("/sns/userinfo") && q.getOrDefault("access_token", "").startsWith("at_")) {
            String account = q.get("access_token").substring(3);
            reply.addProperty("openid", "o_" + account);
            reply.addProperty("unionid", "u_" + account);
            reply.addProperty("nickname", "微信用户" + account.substring(Math.max(2, account.length() - 4)));
            reply.addProperty("sex", 1);
            reply.addProperty("headimgurl", "http://img.backend.example/img/" + account + ".png");
        } else {
            // Every failed call gets errcode 40029 here, including a bad access token on userinfo,
            // which WeChat reports under a different errcode.
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
        }
        log("wechat " + path);
        return reply;
    }

    /**
     * The file at the URL an update of the polling config names (android_software_update): a tiny
     * placeholder package, a zip with one entry naming the version. Null for any other URL.
     */
    public byte[] updatePackage(URI uri) throws IOException {
        JsonArray updates = catalogue.getAsJsonObject("polling").getAsJsonObject("items")
                .getAsJsonArray("android_software_update");
        if (updates == null) return null;
        for (JsonElement e : updates) {
            JsonObject update = e.getAsJsonObject();
            URI url = URI.create(update.get("url").getAsString());
            if (!url.getPath().equals(uri.getPath())) continue;
            if (uri.getHost() != null && !uri.getHost().equals(url.getHost())) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("version.txt");
                entry.setTime(DOS_EPOCH);
                zip.putNextEntry(entry);
                zip.write(update.get("update2v").getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        }
        return null;
    }

    /** The union feed: count ads of the catalogue for a slot, in the feed's own reply form. */
    private JsonObject adFeed(Map<String, String> f) {
        String slot = f.getOrDefault("slot_id", "");
        JsonObject reply = new JsonObject();
        log("ad feed for slot " + slot);
        if (slot.isEmpty()) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "no slot");
            return reply;
        }
        int count;
        try {
            count = Math.max(1, Integer.parseInt(f.getOrDefault("count", "1")));
        } catch (NumberFormatException e) {
            count = 1;
        }
        JsonArray ads = catalogue.getAsJsonArray("ads");
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(count, ads.size()); i++) {
            JsonObject ad = ads.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", ad.get("id").getAsString());
            item.addProperty("title", ad.get("title").getAsString());
            item.addProperty("click_url", ad.get("click_url").getAsString());
            JsonArray materials = new JsonArray();
            JsonObject m = new JsonObject();
            m.addProperty("image_url", ad.get("image_url").getAsString());
            materials.add(m);
            item.add("materials", materials);
            data.add(item);
        }
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        reply.addProperty("passback", slot + ":" + System.currentTimeMillis());
        reply.add("data", data);
        return reply;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject newUser(int accountType, String account, String nickname) {
        int id = nextUserId++;
        String token = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis() / 1000;
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("accid", "acc" + id);
        user.addProperty("mobile", "");
        user.addProperty("type", String.valueOf(accountType));
        user.addProperty("regtime", String.valueOf(now));
        user.addProperty("token", token);
        user.addProperty("vipType", "0");
        user.addProperty("account", account);
        user.addProperty("subOrderId", "0");
        user.addProperty("vipVaildTime", 0);
        user.addProperty("paySigned", "0");
        user.addProperty("isBind", 0);
        user.addProperty("lastPayTime", "0");
        user.add("info", new JsonArray());
        setAccount(user, accountType, account, nickname);
        users.put(token, user);
        log("user " + id + " created, account type " + accountType);
        return user;
    }

    private void setAccount(JsonObject user, int accountType, String name, String nickname) {
        JsonObject item = new JsonObject();
        item.addProperty("accountType", accountType);
        item.addProperty("name", name);
        item.addProperty("nickname", nickname);
        item.addProperty("avatar", "");
        item.addProperty("regtime", user.get("regtime").getAsString());
        JsonArray info = new JsonArray();
        info.add(item);
        user.add("info", info);
        user.addProperty("account", name);
        user.addProperty("type", String.valueOf(accountType));
    }

    private JsonObject userByAccount(int accountType, String name) {
        for (JsonObject u : users.values()) {
            if (accountType(u) == accountType && name.equals(accountName(u))) return u;
            if (accountType == 2 && u.has("wx_unionid") && name.equals(u.get("wx_unionid").getAsString())) return u;
        }
        return null;
    }

    private static int accountType(JsonObject user) {
        return user.getAsJsonArray("info").get(0).getAsJsonObject().get("accountType").getAsInt();
    }

    private static String accountName(JsonObject user) {
        return user.getAsJsonArray("info").get(0).getAsJsonObject().get("name").getAsString();
    }

    private JsonObject drama(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A catalogue drama as the app reads it (without the stand-in's own cate and hot). */
    private static JsonObject video(JsonObject drama) {
        JsonObject v = drama.deepCopy();
        v.remove("cate");
        v.remove("hot");
        return v;
    }

    /** One page of the list; null when the page number is not one of its pages. */
    private JsonObject page(List<JsonObject> all, String pageText) {
        int size = catalogue.get("pageSize").getAsInt();
        int total = Math.max(1, (all.size() + size - 1) / size);
        int page;
        try {
            page = Integer.parseInt(pageText == null ? "1" : pageText);
        } catch (NumberFormatException e) {
            return null;
        }
        if (page < 1 || page > total) return null;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(video(all.get(i)));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("cur_page", page);
        pageInfo.addProperty("total_page", total);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", pageInfo);
        return data;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "", data);
    }

    private static JsonObject error(int code, String msg) {
        return envelope(code, msg, null);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("msg", msg);
        inner.add("data", data);
        JsonObject outer = new JsonObject();
        outer.addProperty("ret", 200);
        outer.addProperty("msg", "");
        outer.add("data", inner);
        return outer;
    }

    /** A small solid PNG, its colour taken from the path, for every picture the catalogue names. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.5f, 0.9f);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
