/*
 * Stand-in for the app's backend (the real one can't be had): its state and the answers computed
 * from it. Users register with the code the stand-in "sends" (printed to the log), log in with it or
 * with a password, hold demo and live accounts whose balance and margin follow their orders; orders
 * are opened at the moving prices, pending ones trigger, stops close them, and closed ones move to the
 * history; predictions, community posts, watchlists, notifications and news are kept and paged.
 * Each answer is the BaseResult envelope {code, message, data} with the field names the app's beans read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class BackendState {
    static final int OK = 200;
    /** The code CustomCodeHandler takes for a lost session: it logs the user out. */
    static final int TOKEN_INVALID = 20006;
    static final int WRONG_CODE = 1001;
    static final int WRONG_PASSWORD = 1002;
    static final int NO_SUCH_USER = 1003;
    static final int BAD_REQUEST = 1004;
    static final int NO_MARGIN = 1005;
    static final int NOT_SERVED = 1006;
    static final int NOT_LOGGED_IN = 401;

    static final class User {
        int id;
        String areaCode = "";
        String mobile = "";
        String email = "";
        String password;
        /** The referral a registration came with (referralType, referralValue, source). */
        String referral = "";
        String nickName;
        String firstName;
        String lastName;
        /** Sales staff: the password login answers sales, and the app goes on to its Microsoft sign-in. */
        boolean sales;
        String token;
        String language = "en";
        long createTime = now();
        Account current;
        final List<Account> accounts = new ArrayList<>();
        final Set<String> collects = new LinkedHashSet<>();
        final List<JsonObject> predictions = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> applications = new ArrayList<>();
    }

    static final class Account {
        String account;
        boolean live;
        double balance;
        int leverage = 100;
        int tradingAccountId;
        /** 1 active, 4 archived (an expired demo account). */
        int status = 1;
        final List<Order> orders = new ArrayList<>();
        final List<Order> history = new ArrayList<>();
    }

    static final class Order {
        String orderNumber;
        String symbol;
        int cmdType;
        int cmdGroup;
        BigDecimal volume;
        double openPrice;
        double priceTrigger;
        /** A stop-limit's limit price: at [priceTrigger] it becomes a limit order at this price. */
        double stopLimit;
        long openTime;
        double stopLoss;
        double takeProfit;
        double closePrice;
        long closeTime;
        double profit;
        int closingType;

        boolean buy() {
            return cmdType % 2 == 0;
        }
    }

    private final Market market;
    private final SocketIoStandIn sockets;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, User> usersByLogin = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> ads = new ArrayList<>();
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** The push token each device (its Device-Id) bound last, logged in or not: a user who logs in on it gets it. */
    private final Map<String, String> devicePushTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> counters = new ConcurrentHashMap<>();
    /** Set by a wrong password: the next logins and codes need a solved captcha first. */
    private boolean captchaNeeded;
    String domain;

    BackendState(Market market, SocketIoStandIn sockets) {
        this.market = market;
        this.sockets = sockets;
        // The news it holds: a few items on each symbol, newest first.
        long t = now();
        for (int i = 0; i < 40; i++) {
            Market.Symbol s = new ArrayList<>(market.symbols.values()).get(i % market.symbols.size());
            JsonObject n = new JsonObject();
            n.addProperty("id", "news-" + (i + 1));
            n.addProperty("title", s.name + " " + (i % 2 == 0 ? "rises" : "eases") + " in session " + (i + 1));
            n.addProperty("content", s.name + " traded between " + s.fmt(s.low) + " and " + s.fmt(s.high) + ".");
            n.add("images", new JsonArray());
            n.add("productNameList", array(s.name));
            n.addProperty("publishDate", t - i * 3600L);
            n.addProperty("sourceName", "Stand-in newsroom");
            n.add("topics", array(s.typeName));
            n.addProperty("url", "");
            n.addProperty("entityId", s.name);
            news.add(n);
        }
        // Its own promotions: a home banner, a floating ad, a home dialog, a marquee line, a login
        // banner and a community banner (AdContentTypeEnum 2 to 7), each opening a screen of the app.
        String[][] promotions = {{"2", "dlsm://community/home", "Share your trades with the community"},
                {"3", "dlsm://news/newsConsultation", "Today's market news"},
                {"4", "dlsm://community/home", "Welcome to the community"},
                {"5", "dlsm://news/newsConsultation", "Market news every hour"},
                {"6", "dlsm://community/home", "Join the community"},
                {"7", "dlsm://community/home", "Post your prediction"}};
        for (String[] promotion : promotions) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", "ad-" + promotion[0]);
            ad.addProperty("adType", Integer.parseInt(promotion[0]));
            ad.addProperty("routeCode", promotion[1]);
            ad.addProperty("title", promotion[2]);
            ad.addProperty("fileUrl", "");
            ad.addProperty("clickCount", 0);
            ads.add(ad);
        }
        // One sales user, with a phone and an e-mail (the login asks it to bind neither).
        User sales = register(JsonParser.parseString("{\"email\":\"sales@example.org\"}").getAsJsonObject());
        sales.password = "sales-stand-in";
        sales.areaCode = "44";
        sales.mobile = "7700900000";
        sales.sales = true;
        usersByLogin.put("+44 7700900000", sales);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonArray array(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("message", "success");
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else if (data instanceof Number) o.addProperty("data", (Number) data);
        else if (data instanceof Boolean) o.addProperty("data", (Boolean) data);
        else if (data != null) o.addProperty("data", data.toString());
        else o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** The request's fields: a JSON body, a form body, or none (a multipart body is counted apart). */
    static JsonObject params(String body, String contentType) {
        String b = body == null ? "" : body.trim();
        if (b.startsWith("{")) return JsonParser.parseString(b).getAsJsonObject();
        JsonObject o = new JsonObject();
        if (contentType == null || !contentType.startsWith("multipart/")) {
            for (String pair : b.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return o;
    }

    static String str(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject p, String name) {
        try {
            return Double.parseDouble(str(p, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    JsonArray domainList() {
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            JsonObject item = new JsonObject();
            item.addProperty("domainName", domain);
            item.addProperty("type", type);
            list.add(item);
        }
        return list;
    }

    /** Keeps an uploaded file; answers its id, under which GET /files/{id} serves it. */
    int keepFile(byte[] bytes) {
        int id = ids.incrementAndGet();
        files.put(String.valueOf(id), bytes);
        return id;
    }

    byte[] file(String id) {
        return files.get(id);
    }

    /** Answers one API call; route is the path after "app/". */
    synchronized JsonObject handle(String method, String route, JsonObject p, String token) {
        User user = token == null ? null : usersByToken.get(token);
        try {
            if (route.startsWith("msg/push/") && route.endsWith("/bind/token")) {
                String pushToken = route.split("/")[2] + ":" + str(p, "token");
                if (!str(p, "_device").isEmpty()) devicePushTokens.put(str(p, "_device"), pushToken);
                if (user != null) pushTokens.put(user.token, pushToken);
                return ok(pushToken);
            }
            JsonObject open = openRoute(method, route, p, user);
            if (open != null) return open;
            if (user == null) {
                // A token it did not issue, or one replaced by a later login, has lost its session.
                return token == null || token.isEmpty() ? error(NOT_LOGGED_IN, "Please log in") : error(TOKEN_INVALID, "Please log in again");
            }
            JsonObject answer = userRoute(method, route, p, user);
            return answer != null ? answer : error(404, "Not served by the stand-in: " + route);
        } catch (RuntimeException e) {
            return error(BAD_REQUEST, "Bad request: " + e.getMessage());
        }
    }

    /** Calls that need no login. Returns null for the others. */
    private JsonObject openRoute(String method, String route, JsonObject p, User user) {
        switch (route) {
            case "common/area/code": {
                JsonArray list = new JsonArray();
                String[][] areas = {{"1", "United States", "US"}, {"44", "United Kingdom", "GB"},
                        {"61", "Australia", "AU"}, {"65", "Singapore", "SG"}, {"852", "Hong Kong", "HK"},
                        {"86", "China", "CN"}};
                for (String[] a : areas) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaCode", a[0]);
                    o.addProperty("code", a[0]);
                    o.addProperty("name", a[1]);
                    o.addProperty("en", a[1]);
                    o.addProperty("zhHans", a[1]);
                    o.addProperty("zhHant", a[1]);
                    o.addProperty("countryAbb", a[2]);
                    o.addProperty("bannedFlag", false);
                    list.add(o);
                }
                return ok(list);
            }
            case "common/send/sms/code": {
                String receiver = receiver(p);
                if (receiver.isEmpty()) return error(BAD_REQUEST, "Enter a phone number or an e-mail address");
                String code = String.format("%06d", random.nextInt(1_000_000));
                sentCodes.put(receiver, code);
                System.out.println("[backend stand-in] " + (receiver.contains("@") ? "e-mail" : "SMS")
                        + " code for " + receiver + ": " + code);
                JsonObject o = new JsonObject();
                o.addProperty("receiver", receiver);
                o.addProperty("type", str(p, "type"));
                o.addProperty("interval", 60);
                return ok(o);
            }
            case "common/captcha/need": {
                JsonObject o = new JsonObject();
                o.addProperty("needCaptchaVerify", captchaNeeded ? 1 : 0);
                return ok(o);
            }
            case "common/captcha/verify":
                if (str(p, "captchaVerifyParam").isEmpty()) return error(WRONG_CODE, "Captcha not solved");
                captchaNeeded = false;
                return ok(true);
            case "login/code": {
                String receiver = receiver(p);
                if (!checkCode(receiver, str(p, "code"))) return error(WRONG_CODE, "The verification code is wrong");
                User u = usersByLogin.get(receiver);
                boolean register = u == null;
                if (register) u = register(p);
                return ok(loginData(u, register, str(p, "_device")));
            }
            case "login/password": {
                String account = str(p, "account");
                User u = usersByLogin.get(account.contains("@") ? account : "+" + str(p, "areaCode") + " " + account);
                if (u == null) return error(NO_SUCH_USER, "This account is not registered");
                if (u.password == null || !u.password.equals(str(p, "password"))) {
                    captchaNeeded = true;
                    return error(WRONG_PASSWORD, "The password is wrong");
                }
                return ok(loginData(u, false, str(p, "_device")));
            }
            case "user/forgot/pwd/mobile": {
                String receiver = receiver(p);
                User u = usersByLogin.get(receiver);
                if (u == null) return error(NO_SUCH_USER, "This account is not registered");
                if (!checkCode(receiver, str(p, "code"))) return error(WRONG_CODE, "The verification code is wrong");
                u.password = str(p, "password");
                return ok(forgetData(u));
            }
            case "user/forgot/pwd/email": {
                String email = str(p, "email");
                User u = usersByLogin.get(email);
                if (u == null) return error(NO_SUCH_USER, "This account is not registered");
                String password = String.format("%08d", random.nextInt(100_000_000));
                u.password = password;
                System.out.println("[backend stand-in] e-mail to " + email + ": your new password is " + password);
                return ok(forgetData(u));
            }
            case "login/other":
            case "login/other/bind":
            case "login/salesLogin":
            case "funding/front/fundings/faceVerifyQrCode":
                return error(NOT_SERVED, "Third-party sign-in and verification are not available on this server");
            case "app/config": {
                JsonObject o = new JsonObject();
                o.addProperty("timezone", java.util.TimeZone.getDefault().getID());
                o.addProperty("calculatorFlag", true);
                o.add("brandUrl", array("https://" + domain + "/"));
                o.add("languageList", languages());
                o.add("domainNameList", domainList());
                JsonArray range = new JsonArray();
                for (int m : new int[]{1, 5, 15, 30, 60, 240, 1440, 10080, 43200}) range.add(m);
                o.add("timeRange", range);
                return ok(o);
            }
            case "language/list": {
                // The pack of the language asked for, when it changed after the app's copy (updateTime); else no entries.
                String language = !str(p, "language").isEmpty() ? str(p, "language") : user != null ? user.language : str(p, "_language");
                long changed = packTimes.getOrDefault(language, 0L);
                JsonArray list = new JsonArray();
                if (changed > (long) num(p, "updateTime")) {
                    for (Map.Entry<String, String> e : packs.get(language).entrySet()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("code", e.getKey());
                        item.addProperty("name", e.getValue());
                        list.add(item);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("language", language);
                o.add("languageList", list);
                o.addProperty("updateTime", changed);
                return ok(o);
            }
            case "app/check/version": {
                // The running version comes in the Version-Num header; uploadType 0 current, 1 forced, 2 optional update.
                JsonObject o = new JsonObject();
                String version = str(p, "versionNum").isEmpty() ? str(p, "_version") : str(p, "versionNum");
                boolean newer = storeVersion != null && compareVersions(storeVersion, version) > 0;
                o.addProperty("versionNum", newer ? storeVersion : version.isEmpty() ? "1.0.0" : version);
                o.addProperty("uploadType", newer ? (storeForced ? 1 : 2) : 0);
                o.addProperty("message", newer ? "Version " + storeVersion + " is in the store" : "You have the latest version");
                o.addProperty("compatibleShowFlag", 0);
                o.addProperty("cdnDownloadUrl", "");
                return ok(o);
            }
            case "ad/manage/list": {
                JsonArray list = new JsonArray();
                for (JsonObject ad : ads) {
                    // The images are named on this server, which holds none: the app shows its placeholder.
                    ad.addProperty("fileUrl", "https://" + domain + "/ad/" + str(ad, "id") + ".png");
                    for (JsonElement type : p.getAsJsonArray("adType")) {
                        if (type.getAsInt() == ad.get("adType").getAsInt()) list.add(ad);
                    }
                }
                return ok(list);
            }
            case "network-detection/add":
            case "homepage/useSave":
                counters.merge(route, 1, Integer::sum);
                return ok(counters.get(route));
            case "symbol/v2/list":
                return ok(productLists(user));
            case "symbol/detail": {
                Market.Symbol s = market.get(str(p, "symbol"));
                return s == null ? error(BAD_REQUEST, "Unknown symbol") : ok(market.info(s, user != null && user.collects.contains(s.name)));
            }
            case "kline/getKLine/page":
            case "graph/getGraph": {
                Market.Symbol s = market.get(str(p, "symbol"));
                if (s == null) s = market.symbols.values().iterator().next();
                int period = (int) num(p, "period");
                return ok(market.kline(s, period == 0 ? 1 : period, (long) num(p, "ctmEnd"), 200));
            }
            case "latest-analytics/list/symbol": {
                String entity = str(p, "entityId");
                int limit = Math.max(1, (int) num(p, "limit"));
                int from = (int) num(p, "nextPageToken");
                List<JsonObject> matching = new ArrayList<>();
                for (JsonObject n : news) {
                    if (entity.isEmpty() || str(n, "entityId").equals(entity)) matching.add(n);
                }
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(matching.size(), from + limit); i++) page.add(matching.get(i));
                JsonObject o = new JsonObject();
                o.add("analyticsDataRespList", page);
                o.addProperty("nextPageToken", from + limit < matching.size() ? String.valueOf(from + limit) : "");
                return ok(o);
            }
            case "latest-analytics/detail": {
                for (JsonObject n : news) if (str(n, "id").equals(str(p, "id"))) return ok(n);
                return error(BAD_REQUEST, "No such news item");
            }
            case "community/list": {
                int size = Math.max(1, (int) num(p, "pageSize"));
                int from = Math.max(0, (int) num(p, "pageNum") - 1) * size;
                // The feed lists the shared orders and predictions; addV2's other posts go to the social-trading feed.
                List<JsonObject> shares = new ArrayList<>();
                for (JsonObject post : posts) if (!post.has("dynamicType")) shares.add(post);
                JsonArray page = new JsonArray();
                for (int i = shares.size() - 1 - from; i >= 0 && i > shares.size() - 1 - from - size; i--) page.add(shares.get(i));
                return ok(page);
            }
            case "community/view": {
                JsonArray seen = p.has("idList") ? p.getAsJsonArray("idList") : array(str(p, "id"));
                for (JsonObject post : posts) {
                    for (JsonElement id : seen) {
                        if (str(post, "id").equals(id.getAsString())) post.addProperty("views", (int) num(post, "views") + 1);
                    }
                }
                return ok(null);
            }
            case "trading-central/info":
                return analytics("trading-central/info/" + str(p, "entityId"), p);
            case "article-analytics/tradeStrategy":
                return analytics("article-analytics/tradeStrategy/" + str(p, "entityId"), p);
            case "symbol/other/info": {
                Market.Symbol s = market.get(str(p, "symbol"));
                if (s == null) return error(BAD_REQUEST, "Unknown symbol");
                return ok(otherInfo(s, (int) Math.max(1, num(p, "minutes"))));
            }
            case "predict/product/list": {
                JsonArray names = new JsonArray();
                for (String name : market.symbols.keySet()) names.add(name);
                return ok(names);
            }
            default:
                if (route.startsWith("ad/manage/clickCount/")) {
                    for (JsonObject ad : ads) {
                        if (route.endsWith("/" + str(ad, "id"))) ad.addProperty("clickCount", (int) num(ad, "clickCount") + 1);
                    }
                    return ok(null);
                }
                return route.startsWith("article-") ? analytics(route, p) : null;
        }
    }

    /**
     * The analytics of a symbol (the last path segment), computed from its prices, the news held on
     * it and the community posts naming it.
     */
    private JsonObject analytics(String route, JsonObject p) {
        String id = route.substring(route.lastIndexOf('/') + 1);
        Market.Symbol s = market.get(id);
        if (s == null) return error(BAD_REQUEST, "No analytics for " + id);
        String kind = route.substring(0, route.lastIndexOf('/'));
        switch (kind) {
            case "article-sentiments/entities":
                return ok(sentiment(s));
            case "article-sentiments/entities/timeseries": {
                JsonArray days = new JsonArray();
                for (int d = 6; d >= 0; d--) {
                    JsonObject o = new JsonObject();
                    o.addProperty("timestamp", (now() / 86400 - d) * 86400);
                    o.addProperty("total", Math.max(0, Math.min(100, Math.round(50 + 5000 * (market.change(s, 1440 * (d + 1)) - market.change(s, 1440 * d))))));
                    days.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("sentiment", days);
                return ok(o);
            }
            case "article-analytics/info": {
                JsonObject o = new JsonObject();
                JsonArray daily = new JsonArray();
                for (int d = 29; d >= 0; d--) {
                    long day = (now() / 86400 - d) * 86400;
                    int total = 0;
                    for (JsonObject n : newsOn(s)) {
                        if ((long) num(n, "publishDate") / 86400 * 86400 == day) total++;
                    }
                    JsonObject t = new JsonObject();
                    t.addProperty("timestamp", day);
                    t.addProperty("total", total);
                    daily.add(t);
                }
                JsonObject timeseries = new JsonObject();
                timeseries.add("dailyList", daily);
                o.add("timeseries", timeseries);
                o.add("heatAndSourceMentions", mentions(s));
                JsonObject analyst = new JsonObject();
                analyst.addProperty("expectedMove", (float) market.change(s, 1440));
                analyst.addProperty("title", s.name + " over the last day");
                analyst.addProperty("author", "Analytics");
                analyst.addProperty("dateTime", now());
                analyst.add("paragraphs", array("Expected move over the next day: "
                        + BigDecimal.valueOf(market.change(s, 1440) * 100).setScale(2, RoundingMode.HALF_UP) + "%"));
                o.add("analystviews", analyst);
                return ok(o);
            }
            case "article-analytics/topic-counts": {
                Map<String, Integer> counts = new java.util.TreeMap<>();
                for (JsonObject n : newsOn(s)) {
                    for (JsonElement t : n.getAsJsonArray("topics")) counts.merge(t.getAsString(), 1, Integer::sum);
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> e : counts.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("topicId", e.getKey());
                    o.addProperty("topicName", e.getKey());
                    o.addProperty("total", e.getValue());
                    list.add(o);
                }
                return ok(list);
            }
            case "article-analytics/tradeStrategy":
                return ok(strategy(s, str(p, "term")));
            case "trading-central/info": {
                JsonObject o = new JsonObject();
                o.add("tradeStrategy", strategy(s, "intraday"));
                o.add("marketSentiment", sentiment(s));
                o.add("heatAndSourceMentions", mentions(s));
                JsonArray list = new JsonArray();
                for (JsonObject n : newsOn(s)) list.add(n);
                JsonObject news = new JsonObject();
                news.add("analyticsDataRespList", list);
                news.addProperty("nextPageToken", "");
                o.add("newsList", news);
                return ok(o);
            }
            default:
                return null;
        }
    }

    private List<JsonObject> newsOn(Market.Symbol s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news) if (str(n, "entityId").equals(s.name)) list.add(n);
        return list;
    }

    /** Sentiment from the day's price change (signal, score) and from the news and posts held (confidence, subjectivity). */
    private JsonObject sentiment(Market.Symbol s) {
        double change = market.change(s, 1440);
        String signal = change > 0.002 ? "bullish" : change < -0.002 ? "bearish" : "neutral";
        long score = Math.max(0, Math.min(100, Math.round(50 + change * 5000)));
        String scoreId = score < 20 ? "very-negative" : score < 40 ? "negative" : score <= 60 ? "neutral" : score <= 80 ? "positive" : "very-positive";
        int newsCount = newsOn(s).size();
        String confidence = newsCount == 0 ? "no-news" : newsCount < 3 ? "low" : newsCount < 6 ? "average" : "high";
        int postCount = 0;
        for (JsonObject post : posts) if (str(post, "symbol").equals(s.name)) postCount++;
        int subjectivity = Math.min(100, 10 + 20 * postCount);
        JsonObject o = new JsonObject();
        o.addProperty("emotionalSignalId", signal);
        o.addProperty("emotionalSignalLabel", signal.substring(0, 1).toUpperCase() + signal.substring(1));
        o.addProperty("emotionalScoreId", scoreId);
        o.addProperty("emotionalScoreLabel", scoreId);
        o.addProperty("emotionalScoreValue", score);
        o.addProperty("confidenceId", confidence);
        o.addProperty("confidenceLabel", confidence);
        o.addProperty("subjectivityId", subjectivity < 50 ? "low" : "high");
        o.addProperty("subjectivityLabel", subjectivity < 50 ? "low" : "high");
        o.addProperty("subjectivityValue", subjectivity);
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        o.addProperty("nextCalculationDate", utc.format(new java.util.Date((now() / 3600 + 1) * 3600_000L)));
        return o;
    }

    /** Mentions of the symbol: the news held on it and the community posts naming it. */
    private JsonObject mentions(Market.Symbol s) {
        int newsCount = newsOn(s).size();
        int postCount = 0;
        for (JsonObject post : posts) if (str(post, "symbol").equals(s.name)) postCount++;
        int total = newsCount + postCount;
        String trend = total == 0 ? "no-news" : total < 3 ? "below-average" : total < 6 ? "average" : total < 10 ? "above-average" : "buzzing";
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.addProperty("totalTrendId", trend);
        o.addProperty("totalTrendName", trend);
        o.addProperty("newsTotal", String.valueOf(newsCount));
        o.addProperty("webTotal", "0");
        o.addProperty("socialTotal", String.valueOf(postCount));
        return o;
    }

    /** A strategy from the price against its mean over the term: an hour, a day or a week. */
    private JsonObject strategy(Market.Symbol s, String term) {
        int minutes = "mt".equals(term) ? 10080 : "st".equals(term) ? 1440 : 60;
        double change = market.change(s, minutes);
        String trend = change > 0.001 ? "1" : change < -0.001 ? "-1" : "0";
        JsonArray bars = market.kline(s, minutes, 0, 2);
        JsonObject last = bars.get(bars.size() - 1).getAsJsonObject();
        String support = str(last, "low");
        String resistance = str(last, "high");
        JsonObject o = new JsonObject();
        o.addProperty("title", s.name + (trend.equals("1") ? " above " : trend.equals("-1") ? " below " : " at ") + support);
        o.addProperty("dateTime", now() * 1000);
        o.addProperty("trendStatus", trend);
        o.addProperty("tradingStrategy", (trend.equals("-1") ? "Sell below " + resistance : "Buy above " + support)
                + ", target " + (trend.equals("-1") ? support : resistance));
        o.addProperty("alternativeStrategy", trend.equals("-1") ? "Above " + resistance + ", look for " + s.fmt(s.high) : "Below " + support + ", look for " + s.fmt(s.low));
        o.addProperty("technicalReview", "Change over the term: " + BigDecimal.valueOf(change * 100).setScale(2, RoundingMode.HALF_UP) + "%");
        return o;
    }

    /** Buyers against sellers in the open orders of all users, and the range over the last minutes. */
    private JsonObject otherInfo(Market.Symbol s, int minutes) {
        BigDecimal buy = BigDecimal.ZERO, sell = BigDecimal.ZERO;
        for (User u : new LinkedHashSet<>(usersByLogin.values())) {
            for (Account a : u.accounts) {
                for (Order o : a.orders) {
                    if (o.symbol.equals(s.name) && o.cmdGroup == 1) {
                        if (o.buy()) buy = buy.add(o.volume);
                        else sell = sell.add(o.volume);
                    }
                }
            }
        }
        BigDecimal total = buy.add(sell);
        int buyPercent = total.signum() == 0 ? 50 : buy.multiply(BigDecimal.valueOf(100)).divide(total, 0, RoundingMode.HALF_UP).intValue();
        JsonObject today = new JsonObject();
        today.addProperty("buyTradePercent", String.valueOf(buyPercent));
        today.addProperty("sellTradePercent", String.valueOf(100 - buyPercent));
        // The highest high and lowest low of the last minutes' one-minute bars.
        BigDecimal high = null, low = null;
        for (JsonElement bar : market.kline(s, 1, 0, minutes)) {
            BigDecimal h = new BigDecimal(str(bar.getAsJsonObject(), "high")), l = new BigDecimal(str(bar.getAsJsonObject(), "low"));
            if (high == null || h.compareTo(high) > 0) high = h;
            if (low == null || l.compareTo(low) < 0) low = l;
        }
        JsonObject range = new JsonObject();
        range.addProperty("high", high.toPlainString());
        range.addProperty("low", low.toPlainString());
        JsonObject o = new JsonObject();
        o.add("tradeSymbolsTodayResp", today);
        o.add("tbRangHighAndLowResp", range);
        return o;
    }

    /** Calls for a logged-in user. Returns null for an unknown route. */
    private JsonObject userRoute(String method, String route, JsonObject p, User u) {
        switch (route) {
            case "user/current":
                return ok(userInfo(u));
            case "login/logout":
                usersByToken.remove(u.token);
                u.token = null;
                return ok("logout");
            case "user/language/update":
                u.language = str(p, "_language");
                return ok(u.language);
            case "user/bind/email": {
                String email = str(p, "email");
                if (!email.contains("@")) return error(BAD_REQUEST, "Enter an e-mail address");
                if (usersByLogin.containsKey(email) && usersByLogin.get(email) != u) return error(BAD_REQUEST, "This e-mail is taken");
                u.email = email;
                u.password = str(p, "password");
                usersByLogin.put(email, u);
                return ok(bindData(u));
            }
            case "user/bind/mobile": {
                // The code sent to the phone being bound; the request also names the user's e-mail.
                String receiver = "+" + str(p, "areaCode") + " " + str(p, "mobile");
                if (!checkCode(receiver, str(p, "code"))) return error(WRONG_CODE, "The verification code is wrong");
                u.areaCode = str(p, "areaCode");
                u.mobile = str(p, "mobile");
                usersByLogin.put(receiver, u);
                return ok(bindData(u));
            }
            case "user/able/bind/email/list":
                return ok(u.email.isEmpty() ? new JsonArray() : array(u.email));
            case "account/list": {
                JsonObject o = new JsonObject();
                JsonArray demo = new JsonArray();
                JsonArray live = new JsonArray();
                // The newest demo account first: the app shows the first, so a new one replaces an archived one.
                for (Account a : u.accounts) if (a.live) live.add(accountInfo(u, a)); else demo.asList().add(0, accountInfo(u, a));
                o.add("demoAccount", demo);
                o.add("liveAccount", live);
                return ok(o);
            }
            case "account/info": {
                // POST names the account to describe (account, selraRenId); GET describes the current one.
                Account a = asked(u, p);
                if (p.has("nickName")) u.nickName = str(p, "nickName");
                return ok(accountInfo(u, a));
            }
            case "account/current/change": {
                for (Account a : u.accounts) {
                    if (a.account.equals(str(p, "currentAccount"))) {
                        u.current = a;
                        return ok(a.account);
                    }
                }
                return error(BAD_REQUEST, "No such account");
            }
            case "account/demo/new":
                return ok(newAccount(u, false, 10000).account);
            case "open/account/front/tradingAccounts/checkCreateAccountInfo":
            case "open/account/front/tradingAccounts/checkCreateAccountInfo/onlyMt5": {
                // What a new live account may be: the platforms, and the account types of
                // open/account/accountTypes/index, no parent account. An entry of
                // hideAccountTypeVoList with value true keeps the type and currency rows for its
                // platform (MT5); MT4 has none, so its accounts go without a type and currency.
                JsonArray types = new JsonArray();
                for (String[] t : ACCOUNT_TYPES) types.add(option(t[0], t[1]));
                JsonObject create = new JsonObject();
                create.addProperty("confirm_password", 0);
                create.addProperty("special", false);
                create.add("parent_list", new JsonArray());
                create.add("account_type_list", types);
                create.addProperty("parent_ta_id", "");
                JsonObject typed = new JsonObject();
                typed.addProperty("name", "5");
                typed.addProperty("value", true);
                JsonArray hideAccountTypes = new JsonArray();
                hideAccountTypes.add(typed);
                create.add("hideAccountTypeVoList", hideAccountTypes);
                JsonArray platforms = new JsonArray();
                platforms.add(option("5", "MT5"));
                platforms.add(option("4", "MT4"));
                JsonObject o = new JsonObject();
                o.add("crmLiveAccountCreateInfoVo", create);
                o.add("crmTradingPlatformVoList", platforms);
                o.add("hideAccountTypeVoList", hideAccountTypes);
                o.addProperty("liveAccountCount", u.accounts.stream().filter(a -> a.live).count());
                return ok(o);
            }
            case "open/account/accountTypes/index": {
                JsonArray list = new JsonArray();
                for (String[] t : ACCOUNT_TYPES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("account_type_id", t[0]);
                    o.addProperty("type_name", t[1]);
                    JsonObject usd = new JsonObject();
                    usd.addProperty("currency_id", 1);
                    usd.addProperty("currency", "USD");
                    JsonArray currencies = new JsonArray();
                    currencies.add(usd);
                    o.add("currencies", currencies);
                    list.add(o);
                }
                return ok(list);
            }
            case "open/account/additional/leverages/index": {
                JsonArray list = new JsonArray();
                for (int lev : new int[]{50, 100, 200, 500}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("leverage_id", lev);
                    o.addProperty("leverage", lev);
                    o.addProperty("name", "1:" + lev);
                    list.add(o);
                }
                return ok(list);
            }
            case "open/account/front/tradingAccounts/create": {
                Account a = newAccount(u, true, 0);
                if (num(p, "leverage") > 0) a.leverage = (int) num(p, "leverage");
                JsonObject application = new JsonObject();
                application.addProperty("id", a.tradingAccountId);
                application.addProperty("account", a.account);
                application.addProperty("leverage", String.valueOf(a.leverage));
                application.addProperty("status", "2");
                application.addProperty("createdAt", now());
                for (String[] t : ACCOUNT_TYPES) {
                    if (t[0].equals(str(p, "account_type"))) application.addProperty("accountTypeName", t[1]);
                }
                if (str(p, "currency").equals("1")) application.addProperty("currency", "USD");
                u.applications.add(application);
                return ok(a.account);
            }
            case "open/account/tradingAccounts/applicationList": {
                int size = Math.max(1, (int) num(p, "pageSize"));
                int from = Math.max(0, (int) num(p, "pageNum") - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(u.applications.size(), from + size); i++) page.add(u.applications.get(i));
                return ok(page);
            }
            case "feedback/save":
                p.addProperty("userId", u.id);
                feedback.add(p);
                return ok(feedback.size());
            case "app/upload":
                return ok(p.has("_files") ? p.get("_files") : new JsonArray());
            case "community/add":
            case "community/addV2": {
                // The share sends the uploaded ids as fileIds, the free-text post as files; the feed gets their addresses.
                JsonArray urls = new JsonArray();
                for (String key : new String[]{"fileIds", "files"}) {
                    if (p.has(key) && p.get(key).isJsonArray()) {
                        for (JsonElement f : p.getAsJsonArray(key)) urls.add("https://" + domain + "/files/" + f.getAsString());
                    }
                }
                if (str(p, "content").trim().isEmpty() && urls.size() == 0) return error(BAD_REQUEST, "A post needs text or a picture");
                JsonObject post = new JsonObject();
                int id = ids.incrementAndGet();
                post.addProperty("id", id);
                post.add("bodyParams", p.has("bodyParams") ? p.get("bodyParams") : new JsonObject());
                post.addProperty("content", str(p, "content"));
                post.addProperty("contentTitle", str(p, "contentTitle"));
                post.addProperty("contentEnd", str(p, "contentEnd"));
                post.addProperty("createTime", now());
                post.add("files", urls);
                post.addProperty("firstName", u.firstName);
                post.addProperty("lastName", u.lastName);
                post.addProperty("msgType", (int) num(p, "msgType"));
                post.addProperty("symbol", str(p, "symbol"));
                post.addProperty("tag", p.has("tag") ? str(p, "tag") : str(p, "tagName"));
                post.addProperty("tagId", (int) num(p, "tagId"));
                post.addProperty("views", 0);
                if (route.equals("community/addV2")) {
                    int dynamicType = (int) num(p, "dynamicType");
                    if (dynamicType == 1 || dynamicType == 4) {
                        // An order shared from its order page (1 a position, 4 a closed one) is a card of the feed, as the share page's are.
                        post.addProperty("tagId", dynamicType == 1 ? 2 : 3);
                        post.getAsJsonObject("bodyParams").addProperty("symbol", str(p, "symbol"));
                    } else {
                        post.addProperty("dynamicType", dynamicType);
                    }
                }
                posts.add(post);
                return route.equals("community/add") ? ok(true) : ok(id);
            }
            case "order/list": {
                int group = (int) num(p, "orderGroup");
                JsonArray list = new JsonArray();
                for (Order o : asked(u, p).orders) if (group == 0 || o.cmdGroup == group) list.add(orderInfo(o));
                return ok(list);
            }
            case "order/history/list": {
                int size = Math.max(1, (int) num(p, "pageSize"));
                int from = Math.max(0, (int) num(p, "pageNum") - 1) * size;
                List<Order> history = asked(u, p).history;
                JsonArray list = new JsonArray();
                for (int i = history.size() - 1 - from; i >= 0 && i > history.size() - 1 - from - size; i--) {
                    list.add(orderInfo(history.get(i)));
                }
                return ok(list);
            }
            case "trade/open":
                return openOrder(u, p);
            case "trade/close":
                return closeOrder(u, p);
            case "trade/cancel": {
                Order o = find(u, str(p, "ticket"));
                if (o == null || o.cmdGroup != 2) return error(BAD_REQUEST, "No such pending order");
                o.closingType = 2;
                moveToHistory(u, u.current, o, 0);
                return ok(o.orderNumber);
            }
            case "trade/edit":
            case "trade/pending/edit": {
                Order o = find(u, str(p, "ticket"));
                if (o == null) return error(BAD_REQUEST, "No such order");
                o.takeProfit = num(p, "stopProfit");
                o.stopLoss = num(p, "stopLoss");
                if (route.equals("trade/pending/edit")) {
                    double price = num(p, "priceTrigger") > 0 && o.stopLimit == 0 ? num(p, "priceTrigger") : num(p, "price");
                    if (price > 0) o.priceTrigger = price;
                    if (o.stopLimit > 0 && num(p, "priceTrigger") > 0) o.stopLimit = num(p, "priceTrigger");
                }
                orderUpdate(u, o.cmdGroup == 2 ? PENDING : POSITIONS);
                return ok(o.orderNumber);
            }
            case "social/provider/order/copyData": {
                JsonObject o = new JsonObject();
                BigDecimal volume = BigDecimal.ZERO;
                for (Order h : u.current.history) volume = volume.add(h.volume);
                o.addProperty("providerId", String.valueOf(u.id));
                o.addProperty("positionId", str(p, "orderNumber"));
                o.addProperty("copiedCount", "0");
                o.addProperty("closedCount", String.valueOf(u.current.history.size()));
                o.addProperty("copiedVolume", volume.toPlainString());
                return ok(o);
            }
            case "symbol/collect": {
                String symbol = str(p, "symbol");
                if (market.get(symbol) == null) return error(BAD_REQUEST, "Unknown symbol");
                if (!u.collects.remove(symbol)) u.collects.add(symbol);
                return ok(u.collects.contains(symbol));
            }
            case "symbol/collect/batch": {
                for (JsonElement e : p.getAsJsonArray("symbolList")) {
                    if (market.get(e.getAsString()) != null) u.collects.add(e.getAsString());
                }
                return ok(true);
            }
            case "symbol/collect/list":
                return ok(array(u.collects.toArray(new String[0])));
            case "symbol/collect/v2/list": {
                // With nothing collected yet, the first symbols are suggested to collect in one go.
                JsonObject o = new JsonObject();
                o.addProperty("collectBatch", u.collects.isEmpty());
                o.add("collectList", array((u.collects.isEmpty() ? market.symbols.keySet().stream().limit(5)
                        .toArray(String[]::new) : u.collects.toArray(new String[0]))));
                return ok(o);
            }
            case "predict/save":
                return savePrediction(u, p);
            case "predict/delete": {
                boolean removed = u.predictions.removeIf(x -> str(x, "predictId").equals(str(p, "id")) && num(x, "status") == 1);
                return removed ? ok(str(p, "id")) : error(BAD_REQUEST, "No running prediction with this id");
            }
            case "predict/getPredicting": {
                JsonArray list = new JsonArray();
                for (JsonObject x : u.predictions) {
                    if (num(x, "status") == 1 && str(x, "productName").equals(str(p, "productName"))) list.add(x);
                }
                return ok(list);
            }
            case "predict/details": {
                String product = str(p, "productName");
                int status = (int) num(p, "status");
                int size = Math.max(1, (int) num(p, "pageSize"));
                int from = Math.max(0, (int) num(p, "pageNum") - 1) * size;
                List<JsonObject> matching = new ArrayList<>();
                for (int i = u.predictions.size() - 1; i >= 0; i--) {
                    JsonObject x = u.predictions.get(i);
                    if ((product.isEmpty() || str(x, "productName").equals(product)) && (status == 0 || num(x, "status") == status)) matching.add(x);
                }
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(matching.size(), from + size); i++) page.add(matching.get(i));
                return ok(page);
            }
            case "predict/calculation/info":
                return ok(predictionStatistic(u, "", 0, Long.MAX_VALUE).get("topList"));
            case "predict/all/statistic":
            case "predict/getPredictPortrait":
                // The range's days are whole: the end date counts up to its midnight.
                return ok(predictionStatistic(u, str(p, "productName"), (long) num(p, "createStartTime"),
                        p.has("createEndTime") ? (long) num(p, "createEndTime") + 86_400_000L : Long.MAX_VALUE));
            case "notify/num/list": {
                JsonArray list = new JsonArray();
                for (int type = 1; type <= 5; type++) {
                    int count = 0;
                    JsonObject last = null;
                    for (JsonObject n : u.notifications) {
                        if (num(n, "type") == type) {
                            last = n;
                            if (!n.get("read").getAsBoolean()) count++;
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("notifyType", type);
                    o.addProperty("count", count);
                    o.addProperty("content", last == null ? null : str(last, "content"));
                    o.addProperty("createTime", last == null ? 0 : (long) num(last, "createTime"));
                    list.add(o);
                }
                return ok(list);
            }
            case "notify/new/list": {
                JsonArray list = new JsonArray();
                for (JsonObject n : u.notifications) if (!n.get("read").getAsBoolean()) list.add(n);
                return ok(list);
            }
            case "notify/type/single/read":
            case "msg/push/mark": {
                // A notice is named by its type, its id (or messageId, as a tapped banner sends it),
                // or the push that carried it (msgPushId).
                int type = (int) num(p, "notifyType");
                String id = p.has("messageId") ? str(p, "messageId") : p.has("msgPushId") ? str(p, "msgPushId") : str(p, "id");
                for (JsonObject n : u.notifications) {
                    if (type == 0 && id.isEmpty() || num(n, "type") == type || str(n, "id").equals(id)
                            || str(n, "msgPushId").equals(id)) n.addProperty("read", true);
                }
                return ok("read");
            }
            default:
                return null;
        }
    }

    /** The user's account the request names (account), or the current one where it names none. */
    private static Account asked(User u, JsonObject p) {
        for (Account a : u.accounts) if (a.account.equals(str(p, "account"))) return a;
        return u.current;
    }

    private static final String[][] ACCOUNT_TYPES = {{"1", "Standard"}, {"2", "Pro"}};

    private static JsonObject option(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("name", name);
        o.addProperty("value", id);
        return o;
    }

    private String receiver(JsonObject p) {
        String email = str(p, "email");
        if (email.contains("@")) return email;
        String mobile = str(p, "mobile");
        return mobile.isEmpty() ? "" : "+" + str(p, "areaCode") + " " + mobile;
    }

    private boolean checkCode(String receiver, String code) {
        String sent = sentCodes.get(receiver);
        if (sent == null || !sent.equals(code)) return false;
        sentCodes.remove(receiver);
        return true;
    }

    private User register(JsonObject p) {
        User u = new User();
        u.id = ids.incrementAndGet();
        String receiver = receiver(p);
        if (receiver.contains("@")) {
            u.email = receiver;
        } else {
            u.areaCode = str(p, "areaCode");
            u.mobile = str(p, "mobile");
        }
        u.nickName = "Trader" + u.id;
        u.firstName = FIRST_NAMES[u.id % FIRST_NAMES.length];
        u.lastName = LAST_NAMES[u.id % LAST_NAMES.length];
        u.referral = str(p, "referralType") + ":" + str(p, "referralValue") + ":" + str(p, "source");
        usersByLogin.put(receiver, u);
        u.current = newAccount(u, false, 10000);
        System.out.println("[backend stand-in] registered user " + u.id + " (" + receiver + ", referral " + u.referral + ")");
        return u;
    }

    /** The names users are given in turn (registration asks for none). */
    private static final String[] FIRST_NAMES = {"Alex", "Blake", "Casey", "Dana", "Eli", "Frankie"};
    private static final String[] LAST_NAMES = {"Morgan", "Taylor", "Reed", "Hayes", "Quinn", "Lane", "Parker"};

    private Account newAccount(User u, boolean live, double balance) {
        Account a = new Account();
        a.tradingAccountId = ids.incrementAndGet();
        a.account = String.valueOf(8_000_000 + a.tradingAccountId);
        a.live = live;
        a.balance = balance;
        u.accounts.add(a);
        return a;
    }

    /** A new session for the user on this device, which takes the push token the device bound. */
    private JsonObject loginData(User u, boolean register, String device) {
        if (u.token != null) usersByToken.remove(u.token);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        u.token = java.util.HexFormat.of().formatHex(bytes);
        usersByToken.put(u.token, u);
        if (devicePushTokens.containsKey(device)) pushTokens.put(u.token, devicePushTokens.get(device));
        JsonObject o = new JsonObject();
        o.addProperty("token", u.token);
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("isRegister", register);
        // Each flag asks the app to bind what the user lacks.
        o.addProperty("bindEmailFlag", u.email.isEmpty());
        o.addProperty("bindMobileFlag", u.mobile.isEmpty());
        o.addProperty("needCaptchaVerify", 0);
        o.addProperty("mobile", u.mobile);
        o.addProperty("countryCode", u.areaCode);
        o.addProperty("sales", u.sales);
        return o;
    }

    private JsonObject bindData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("token", u.token);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("areaCode", u.areaCode);
        return o;
    }

    private JsonObject forgetData(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("userId", u.id);
        o.addProperty("areaCode", u.areaCode);
        o.addProperty("mobile", u.mobile);
        o.addProperty("email", u.email);
        o.addProperty("nickName", u.nickName);
        o.addProperty("displayName", u.nickName);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("createTime", u.createTime * 1000);
        o.addProperty("source", "DLSM");
        o.addProperty("status", 1);
        o.addProperty("openAccount", u.accounts.stream().anyMatch(a -> a.live) ? 2 : 0); // 0 not opened, 1 under review, 2 opened
        o.addProperty("ib", false);
        o.addProperty("depositFlag", u.accounts.stream().anyMatch(a -> a.live && a.balance > 0));
        o.addProperty("demoTradingFlag", u.accounts.stream().anyMatch(a -> !a.live && !a.history.isEmpty()));
        o.addProperty("token", u.token);
        return o;
    }

    private double floating(Account a) {
        double sum = 0;
        for (Order o : a.orders) if (o.cmdGroup == 1) sum += profit(o);
        return sum;
    }

    private double margin(Account a) {
        double sum = 0;
        for (Order o : a.orders) if (o.cmdGroup == 1) sum += margin(a, market.get(o.symbol), o.volume, o.openPrice);
        return sum;
    }

    private static double margin(Account a, Market.Symbol s, BigDecimal volume, double price) {
        return volume.doubleValue() * s.contractSize * price / a.leverage;
    }

    private JsonObject accountInfo(User u, Account a) {
        double equity = a.balance + floating(a);
        double used = margin(a);
        JsonObject o = new JsonObject();
        o.addProperty("account", a.account);
        o.addProperty("accountType", a.live ? "Standard" : "Demo");
        o.addProperty("balance", money(a.balance));
        o.addProperty("credit", "0.00");
        o.addProperty("currency", "USD");
        o.addProperty("equity", money(equity));
        o.addProperty("leverage", String.valueOf(a.leverage));
        o.addProperty("margin", money(used));
        o.addProperty("marginUsed", money(used));
        o.addProperty("marginFree", money(equity - used));
        o.addProperty("serverId", a.live ? "2" : "1");
        o.addProperty("state", a.live ? "2" : "1");
        o.addProperty("status", a.status);
        o.addProperty("type", a.live ? "2" : "1");
        o.addProperty("userId", String.valueOf(u.id));
        o.addProperty("allProfit", money(floating(a)));
        o.addProperty("serverPlatform", "5");
        o.addProperty("serverPlatformName", "MT5");
        o.addProperty("serverName", a.live ? "StandIn-Live" : "StandIn-Demo");
        o.addProperty("defaultAccount", a == u.current ? 1 : 0);
        o.addProperty("tradingAccountId", a.tradingAccountId);
        o.addProperty("changeLeverage", 1);
        o.addProperty("enableDeposit", a.live ? 1 : 0);
        o.addProperty("enableWithdrawal", a.live ? 1 : 0);
        o.addProperty("enableTransfer", a.live ? 1 : 0);
        o.addProperty("marginStopOut", "50");
        o.addProperty("remindMargin", "100");
        o.addProperty("remindTime", "");
        o.addProperty("remindCount", "0");
        return o;
    }

    private JsonArray productLists(User u) {
        JsonArray lists = new JsonArray();
        int type = -1;
        JsonObject current = null;
        for (Market.Symbol s : market.symbols.values()) {
            if (s.type != type) {
                type = s.type;
                current = new JsonObject();
                current.addProperty("symbolType", s.type);
                current.addProperty("symbolTypeName", s.typeName);
                current.add("symbolInfoList", new JsonArray());
                lists.add(current);
            }
            current.getAsJsonArray("symbolInfoList").add(market.info(s, u != null && u.collects.contains(s.name)));
        }
        return lists;
    }

    /** Profit at the price the order would close at now: bid for a buy, ask for a sell. */
    private double profit(Order o) {
        Market.Symbol s = market.get(o.symbol);
        double close = o.buy() ? s.bid() : s.ask();
        return (close - o.openPrice) * o.volume.doubleValue() * s.contractSize * (o.buy() ? 1 : -1);
    }

    private JsonObject orderInfo(Order o) {
        Market.Symbol s = market.get(o.symbol);
        boolean closed = o.closeTime != 0;
        JsonObject j = new JsonObject();
        j.addProperty("orderNumber", o.orderNumber);
        j.addProperty("symbol", o.symbol);
        j.addProperty("cmdType", o.cmdType);
        j.addProperty("cmdGroup", closed ? 3 : o.cmdGroup);
        j.addProperty("volume", o.volume.toPlainString());
        j.addProperty("openPrice", s.fmt(o.cmdGroup == 2 ? o.priceTrigger : o.openPrice));
        j.addProperty("priceTrigger", s.fmt(o.stopLimit > 0 ? o.stopLimit : o.priceTrigger));
        j.addProperty("openTime", o.openTime);
        j.addProperty("stopLossPrice", s.fmt(o.stopLoss));
        j.addProperty("takeProfit", s.fmt(o.takeProfit));
        // A pending order's price is its own; the app sends a stop-limit's limit as priceTrigger.
        double price = closed ? o.closePrice : o.cmdGroup == 2 ? o.priceTrigger : o.buy() == (o.cmdGroup == 1) ? s.bid() : s.ask();
        j.addProperty("price", s.fmt(price));
        j.addProperty("profit", money(closed ? o.profit : o.cmdGroup == 1 ? profit(o) : 0));
        j.addProperty("closePrice", closed ? s.fmt(o.closePrice) : null);
        // The app reads a closeTime of 0 as an open order's.
        j.addProperty("closeTime", closed ? o.closeTime : 0);
        j.addProperty("commission", "0.00");
        j.addProperty("swap", "0.00");
        j.addProperty("taxes", "0.00");
        j.addProperty("comment", "");
        j.addProperty("timestamp", closed ? o.closeTime : o.openTime);
        j.addProperty("tradeType", o.buy() ? "buy" : "sell");
        j.addProperty("closingType", o.closingType);
        j.add("symbolInfo", market.info(s, false));
        return j;
    }

    private Order find(User u, String ticket) {
        for (Order o : u.current.orders) if (o.orderNumber.equals(ticket)) return o;
        return null;
    }

    private JsonObject openOrder(User u, JsonObject p) {
        Market.Symbol s = market.get(str(p, "symbol"));
        if (s == null) return error(BAD_REQUEST, "Unknown symbol");
        int cmdType = (int) num(p, "cmdType");
        BigDecimal volume;
        try {
            volume = new BigDecimal(str(p, "volume"));
        } catch (NumberFormatException e) {
            return error(BAD_REQUEST, "Enter a volume");
        }
        if (cmdType < 0 || cmdType > 7 || volume.signum() <= 0) return error(BAD_REQUEST, "Invalid order");
        Account a = u.current;
        Order o = new Order();
        o.orderNumber = String.valueOf(ids.incrementAndGet());
        o.symbol = s.name;
        o.cmdType = cmdType;
        o.volume = volume;
        o.takeProfit = num(p, "stopProfit");
        o.stopLoss = num(p, "stopLoss");
        o.openTime = now();
        if (cmdType <= 1) {
            o.cmdGroup = 1;
            o.openPrice = o.buy() ? s.ask() : s.bid();
            o.priceTrigger = o.openPrice;
        } else {
            o.cmdGroup = 2;
            o.priceTrigger = num(p, "priceTrigger") > 0 && cmdType < 6 ? num(p, "priceTrigger") : num(p, "price");
            if (cmdType >= 6) o.stopLimit = num(p, "priceTrigger");
            if (o.priceTrigger <= 0) return error(BAD_REQUEST, "Enter the pending price");
        }
        double need = margin(a, s, volume, o.cmdGroup == 1 ? o.openPrice : o.priceTrigger);
        double free = a.balance + floating(a) - margin(a);
        if (need > free) return error(NO_MARGIN, "Not enough free margin: " + money(need) + " needed, " + money(free) + " free");
        a.orders.add(o);
        notifyOrder(u, o, o.cmdGroup == 1 ? 102 : 101);
        return ok(o.orderNumber);
    }

    private JsonObject closeOrder(User u, JsonObject p) {
        Order o = find(u, str(p, "ticket"));
        if (o == null || o.cmdGroup != 1) return error(BAD_REQUEST, "No such open order");
        BigDecimal volume = p.has("volume") ? new BigDecimal(str(p, "volume")) : o.volume;
        if (volume.signum() <= 0 || volume.compareTo(o.volume) > 0) return error(BAD_REQUEST, "Invalid volume");
        if (volume.compareTo(o.volume) < 0) {
            // A partial close: the closed part goes to the history as its own order.
            Order part = new Order();
            part.orderNumber = String.valueOf(ids.incrementAndGet());
            part.symbol = o.symbol;
            part.cmdType = o.cmdType;
            part.cmdGroup = 1;
            part.volume = volume;
            part.openPrice = o.openPrice;
            part.priceTrigger = o.priceTrigger;
            part.openTime = o.openTime;
            o.volume = o.volume.subtract(volume);
            u.current.orders.add(part);
            o = part;
        }
        moveToHistory(u, u.current, o, 0);
        return ok(o.orderNumber);
    }

    /** Closes an order at the current price (a pending one without profit) and books the profit. */
    private void moveToHistory(User u, Account a, Order o, int closingType) {
        Market.Symbol s = market.get(o.symbol);
        if (o.cmdGroup == 1) {
            o.profit = BigDecimal.valueOf(profit(o)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            o.closePrice = o.buy() ? s.bid() : s.ask();
            a.balance += o.profit;
        } else {
            o.closePrice = o.priceTrigger;
        }
        if (closingType != 0) o.closingType = closingType;
        o.closeTime = now();
        a.orders.remove(o);
        a.history.add(o);
        notifyOrder(u, o, 103);
    }

    /** An announcement (type 4, message category 1) to every user, over their sockets too. */
    /** The version the store offers (null: none) and whether updating to it is forced. */
    private String storeVersion;
    private boolean storeForced;

    /** Each language's pack (key to text) as its translators published it, and when it last changed. */
    private final Map<String, Map<String, String>> packs = new ConcurrentHashMap<>();
    private final Map<String, Long> packTimes = new ConcurrentHashMap<>();

    synchronized void publishTranslation(String language, String key, String text) {
        packs.computeIfAbsent(language, l -> new java.util.TreeMap<>()).put(key, text);
        packTimes.put(language, now());
    }

    synchronized void publishVersion(String version, boolean forced) {
        storeVersion = version;
        storeForced = forced;
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Archives the demo accounts of the user logged in with {@code token}, as their expiry does. */
    synchronized void archiveDemoAccounts(String token) {
        for (Account a : usersByToken.get(token).accounts) if (!a.live) a.status = 4;
    }

    /** Brings the running predictions of a user to their end time and scores them at the current prices. */
    synchronized void settlePredictions(String token) {
        for (JsonObject x : usersByToken.get(token).predictions) if (num(x, "status") == 1) x.addProperty("remindTime", 0);
        onPrices();
    }

    /** The last feedback sent (feedback/save's fields and the sender's userId). */
    synchronized JsonObject lastFeedback() {
        return feedback.get(feedback.size() - 1);
    }

    /** A payment arriving on a live account: its balance rises by the amount, and its user's app is told. */
    synchronized void deposit(String account, double amount) {
        for (User u : new LinkedHashSet<>(usersByLogin.values())) {
            for (Account a : u.accounts) {
                if (a.live && a.account.equals(account)) {
                    a.balance += amount;
                    sockets.toUser(u.token, "account-update", new com.google.gson.JsonPrimitive(1));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No live account " + account);
    }

    synchronized void announce(String title, String content, String routeCode) {
        for (User u : new LinkedHashSet<>(usersByLogin.values())) {
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(ids.incrementAndGet()));
            n.addProperty("msgId", str(n, "id"));
            n.addProperty("msgPushId", "push-" + str(n, "id"));
            n.addProperty("title", title);
            n.addProperty("content", content);
            n.addProperty("type", 4);
            n.addProperty("msgType", 1);
            n.addProperty("routeCode", routeCode);
            n.addProperty("createTime", now() * 1000);
            n.addProperty("read", false);
            u.notifications.add(n);
            sockets.toUser(u.token, "user-notify", n);
        }
    }

    /** The order-update codes, as the app reads them: what changed, for it to reload. */
    static final String PENDING = "0", POSITIONS = "1", HISTORY = "2", CLOSED = "3";

    /** Tells the user's sockets which of their order lists changed: one order-update per code. */
    private void orderUpdate(User u, String... codes) {
        for (String code : codes) sockets.toUser(u.token, "order-update", new com.google.gson.JsonPrimitive(code));
    }

    /**
     * Tells the user's sockets about an order (101 a pending order placed, 102 a position opened,
     * 103 an order closed or cancelled) and the account, and keeps a notification.
     */
    private void notifyOrder(User u, Order o, int subType) {
        if (subType == 103 && o.cmdGroup == 2) orderUpdate(u, PENDING, HISTORY);
        else orderUpdate(u, subType == 101 ? PENDING : subType == 102 ? POSITIONS : CLOSED);
        sockets.toUser(u.token, "account-update", new com.google.gson.JsonPrimitive(1));
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(ids.incrementAndGet()));
        n.addProperty("msgId", str(n, "id"));
        n.addProperty("title", o.symbol + (subType == 101 ? " pending order placed" : subType == 102 ? " order opened" : " order closed"));
        n.addProperty("content", (o.buy() ? "Buy " : "Sell ") + o.volume.toPlainString() + " " + o.symbol
                + (subType == 103 ? ", profit " + money(o.profit) : ""));
        n.addProperty("type", 1);
        n.addProperty("subType", subType);
        n.addProperty("status", 2);
        n.addProperty("symbol", o.symbol);
        n.addProperty("account", u.current.account);
        n.addProperty("createTime", now() * 1000);
        n.addProperty("read", false);
        u.notifications.add(n);
        sockets.toUser(u.token, "user-notify", n);
    }

    /** On each price move: pending orders trigger, stops close orders, predictions expire. */
    synchronized void onPrices() {
        for (User u : new LinkedHashSet<>(usersByLogin.values())) {
            for (Account a : u.accounts) {
                for (Order o : new ArrayList<>(a.orders)) {
                    Market.Symbol s = market.get(o.symbol);
                    double ask = s.ask(), bid = s.bid();
                    if (o.cmdGroup == 2) {
                        boolean hit = switch (o.cmdType) {
                            case 2 -> ask <= o.priceTrigger;
                            case 3 -> bid >= o.priceTrigger;
                            case 4, 6 -> ask >= o.priceTrigger;
                            default -> bid <= o.priceTrigger;
                        };
                        if (hit && o.cmdType >= 6) {
                            o.cmdType -= 4;
                            o.priceTrigger = o.stopLimit;
                            o.stopLimit = 0;
                            notifyOrder(u, o, 101);
                        } else if (hit) {
                            o.cmdGroup = 1;
                            o.openPrice = o.buy() ? ask : bid;
                            o.openTime = now();
                            orderUpdate(u, PENDING);
                            notifyOrder(u, o, 102);
                        }
                    } else {
                        double close = o.buy() ? bid : ask;
                        double sign = o.buy() ? 1 : -1;
                        if (o.stopLoss > 0 && (close - o.stopLoss) * sign <= 0) moveToHistory(u, a, o, 3);
                        else if (o.takeProfit > 0 && (close - o.takeProfit) * sign >= 0) moveToHistory(u, a, o, 4);
                    }
                }
            }
            for (JsonObject x : u.predictions) {
                if (num(x, "status") == 1 && num(x, "remindTime") <= System.currentTimeMillis()) {
                    Market.Symbol s = market.get(str(x, "productName"));
                    double price = s == null ? 0 : s.mid;
                    boolean up = num(x, "trend") == 2;
                    boolean right = up ? price >= num(x, "predictPrice") : price <= num(x, "predictPrice");
                    x.addProperty("status", right ? 2 : 3);
                    x.addProperty("statusText", right ? "Correct" : "Wrong");
                }
            }
        }
    }

    private JsonObject savePrediction(User u, JsonObject p) {
        Market.Symbol s = market.get(str(p, "productName"));
        if (s == null) return error(BAD_REQUEST, "Unknown symbol");
        double price = num(p, "predictPrice");
        if (price <= 0) return error(BAD_REQUEST, "Enter a predicted price");
        int expirationType = (int) num(p, "expirationType");
        long createTime = System.currentTimeMillis();
        // 1 is valid for the rest of the day (UTC), 2 for three days.
        long remindTime = expirationType == 2 ? createTime + 3 * 86_400_000L : (createTime / 86_400_000L + 1) * 86_400_000L;
        JsonObject x = new JsonObject();
        x.addProperty("predictId", String.valueOf(ids.incrementAndGet()));
        x.addProperty("productName", s.name);
        x.addProperty("predictPrice", s.fmt(price));
        x.addProperty("marketPrice", str(p, "marketPrice"));
        x.addProperty("trend", price > s.mid ? 2 : 1);
        x.addProperty("status", 1);
        x.addProperty("statusText", "In progress");
        x.addProperty("expirationType", expirationType);
        x.addProperty("expirationTypeText", expirationType == 2 ? "3 days" : "Today");
        x.addProperty("createTime", createTime);
        x.addProperty("remindTime", remindTime);
        u.predictions.add(x);
        return ok(x.get("predictId").getAsString());
    }

    /** Accuracy of the user's finished predictions made in [from, to) ms, per symbol (topList) and per day (statisticList). */
    private JsonObject predictionStatistic(User u, String product, long from, long to) {
        Map<String, int[]> perSymbol = new java.util.TreeMap<>();
        Map<Long, int[]> perDay = new java.util.TreeMap<>();
        for (JsonObject x : u.predictions) {
            int status = (int) num(x, "status");
            long created = (long) num(x, "createTime");
            if (status == 1 || created < from || created >= to || (!product.isEmpty() && !str(x, "productName").equals(product))) continue;
            int[] c = perSymbol.computeIfAbsent(str(x, "productName"), k -> new int[2]);
            int[] d = perDay.computeIfAbsent((long) num(x, "createTime") / 86_400_000L * 86_400_000L, k -> new int[2]);
            c[1]++;
            d[1]++;
            if (status == 2) {
                c[0]++;
                d[0]++;
            }
        }
        JsonArray top = new JsonArray();
        int right = 0, total = 0;
        // Best success rate first: the app reads topList[0] as the top product.
        List<Map.Entry<String, int[]>> ranked = new ArrayList<>(perSymbol.entrySet());
        ranked.sort((a, b) -> Long.compare((long) b.getValue()[0] * a.getValue()[1], (long) a.getValue()[0] * b.getValue()[1]));
        for (Map.Entry<String, int[]> e : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("productName", e.getKey());
            o.addProperty("accuracy", String.valueOf(100 * e.getValue()[0] / e.getValue()[1]));
            top.add(o);
            right += e.getValue()[0];
            total += e.getValue()[1];
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<Long, int[]> e : perDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("accuracy", 100f * e.getValue()[0] / e.getValue()[1]);
            o.addProperty("total", (float) e.getValue()[1]);
            days.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("topList", top);
        o.add("statisticList", days);
        o.addProperty("statisticDays", String.valueOf(perDay.size()));
        o.addProperty("predictProductNum", String.valueOf(perSymbol.size()));
        o.addProperty("predictSuccessRate", total == 0 ? "0" : String.valueOf(100 * right / total));
        o.addProperty("statisticPeriod", "all");
        o.addProperty("total", total);
        return o;
    }

    private JsonArray languages() {
        JsonArray list = new JsonArray();
        String[][] langs = {{"en", "English"}, {"zh_CN", "简体中文"}, {"zh_TW", "繁體中文"}};
        for (String[] l : langs) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l[0]);
            o.addProperty("name", l[1]);
            list.add(o);
        }
        return list;
    }
}
