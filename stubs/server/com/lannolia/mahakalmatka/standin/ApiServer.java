/*
 * Stand-in for the app's API server, for running the app and its tests on this machine.
 * The real server cannot be had. This one keeps all state in memory (accounts keyed by mobile,
 * login tokens, pending OTPs, bids, withdrawals) and computes every reply from the request and
 * that state. It serves only the endpoints the app calls. The payment gateway cannot be had
 * either, so pay/index.php always answers "not paid" and credits nothing. The dashboard's two
 * slider banners are plain images of one colour each, served here as slider/1.png and slider/2.png.
 *
 * Bids are settled against the results the markets show: an open-session bid once the open
 * result shows, a close-session bid and a bid with no session (Gali Desawar) once the close result
 * shows, each once, when the account's next request arrives. A bid wins when its digit equals
 * that session's ank or panna (with no session: the open ank, the close ank or the two as a pair);
 * a win credits points x RATE / RATE_FOR to the wallet and adds a row to the account's winning
 * history and statement and to the winner list that all accounts share.
 *
 * Settings (system properties, read when used):
 *   port (main only, default 8080; args[0] wins), standin.support (support number, 9876543210),
 *   standin.balance (opening wallet, 1000), and the limits sent in dashboard "data", each as
 *   standin.<field>: mbt 10, mabt 10000, wot 00:00, wct 23:59, mw 500, maw 25000, md 100,
 *   mad 50000, mt 100, mat 10000.
 */
package com.lannolia.mahakalmatka.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter AMPM = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final String[][] LIMITS = {{"mbt", "10"}, {"mabt", "10000"}, {"wot", "00:00"},
            {"wct", "23:59"}, {"mw", "500"}, {"maw", "25000"}, {"md", "100"}, {"mad", "50000"},
            {"mt", "100"}, {"mat", "10000"}};
    /** The rate the dashboard sends for every game (digit11 for digit1, and so on): RATE for RATE_FOR points. */
    private static final long RATE_FOR = 10, RATE = 95;
    /** The dashboard's slider banners, served here: the path and the solid colour of each. */
    private static final String[][] SLIDES = {{"slider/1.png", "1565C0"}, {"slider/2.png", "2E7D32"}};

    static class Account {
        String mobile, status = "Active", fcm = "", gpay = "", phonepay = "", paytm = "", bankname = "",
                ifsc = "", accountno = "";
        long balance;
        final List<Map<String, String>> statement = new ArrayList<>(), bids = new ArrayList<>(), wins = new ArrayList<>();
        final List<Bid> unsettled = new ArrayList<>();
    }

    /** A bid waiting for its session's result: the market's index, the day and what was bid. */
    static class Bid {
        int market;
        LocalDate day;
        String name, session, digit;
        long points;
    }

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Map<String, String>> winners = new ArrayList<>();
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in server on port " + port, e);
        }
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        System.out.println(start(port).url());
    }

    private static String setting(String key, String def) {
        return System.getProperty("standin." + key, def);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), reply;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        for (String[] slide : SLIDES) {
            if (path.equals(slide[0])) {
                send(ex, 200, "image/png", banner(Integer.parseInt(slide[1], 16)));
                return;
            }
        }
        boolean page = path.equals("pay/index.php");
        if (page) {
            reply = payPage(query(ex.getRequestURI().getRawQuery()));
        } else {
            JsonObject req = null;
            try {
                req = gson.fromJson(body.toString(StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException ignored) {
            }
            reply = handle(path, req == null ? new JsonObject() : req);
        }
        byte[] out = (reply == null ? gson.toJson(result(false, "Not Found")) : reply).getBytes(StandardCharsets.UTF_8);
        send(ex, reply == null ? 404 : 200, (page ? "text/html" : "application/json") + "; charset=utf-8", out);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A plain 320 x 120 banner in one colour, as PNG. */
    private static byte[] banner(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 120];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 320, 120, pixels, 0, 320);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Answers one JSON endpoint, or null for an unknown path. Serialised under the lock, as rows are shared. */
    private synchronized String handle(String path, JsonObject req) {
        Map<String, Object> r = route(path, req);
        return r == null ? null : gson.toJson(r);
    }

    private Map<String, Object> route(String path, JsonObject req) {
        switch (path) {
            case "login.php": return login(req);
            case "dashboards.php": return result(true, setting("support", "9876543210"));
            case "save-fcm-token.php": return saveFcm(req);
            case "dashboard.php": return dashboard(req);
            case "game.php": return bid(req);
            case "payment.php": return payment(req);
            case "update-profile.php": return updateProfile(req);
            default: return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static Map<String, Object> result(boolean status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        if (message != null) r.put("message", message);
        return r;
    }

    private Account account(JsonObject req) {
        Account a = tokens.get(str(req, "token"));
        if (a != null) settle(a);
        return a;
    }

    private void settle(Account a) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> games = games(LocalTime.now().truncatedTo(ChronoUnit.MINUTES));
        for (Iterator<Bid> it = a.unsettled.iterator(); it.hasNext(); ) {
            Bid b = it.next();
            String shown = (String) games.get(b.market).get(b.session.equals("open") ? "result" : "result2");
            if (!b.day.isBefore(today) && shown.contains("*")) continue;
            it.remove();
            String open = panna(b.day, b.market, 1), close = panna(b.day, b.market, 2);
            List<String> winning = b.session.equals("open") ? List.of(open, ank(open))
                    : b.session.equals("close") ? List.of(close, ank(close))
                    : List.of(ank(open), ank(close), ank(open) + ank(close));
            if (!winning.contains(b.digit)) continue;
            long won = b.points * RATE / RATE_FOR;
            a.balance += won;
            Map<String, String> r = row(String.valueOf(won),
                    ("Won " + b.name + " " + b.session + " " + b.digit).replaceAll("\\s+", " "), "win");
            a.wins.add(0, r);
            a.statement.add(0, r);
            winners.add(0, r);
        }
    }

    private static long amount(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Puts key/value pairs into a map and returns it. */
    private static <M extends Map<String, ? super String>> M put(M m, String... kv) {
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> row(String amount, String remark, String mode) {
        LocalDateTime now = LocalDateTime.now();
        return put(new LinkedHashMap<>(), "amount", amount, "remark", remark, "date", now.format(DAY),
                "time", now.format(AMPM), "mode", mode);
    }

    private Map<String, Object> login(JsonObject req) {
        String mobile = str(req, "mobile"), otp = str(req, "otp");
        if (!mobile.matches("\\d{10}")) return result(false, "Enter a valid 10 digit mobile number");
        if (otp.isEmpty()) {
            String code = String.valueOf(1000 + random.nextInt(9000));
            otps.put(mobile, code);
            return result(true, "Use OTP: " + code);
        }
        if (!otp.equals(otps.get(mobile))) return result(false, "Wrong OTP");
        otps.remove(mobile);
        Account a = accounts.computeIfAbsent(mobile, m -> {
            Account n = new Account();
            n.mobile = m;
            n.balance = Long.parseLong(setting("balance", "1000"));
            return n;
        });
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(token, a);
        return put(result(true, "Login Successful"), "token", token, "account", a.status, "gpay", a.gpay,
                "phonepay", a.phonepay, "paytm", a.paytm, "bankname", a.bankname, "ifsc", a.ifsc, "accountno", a.accountno);
    }

    private Map<String, Object> saveFcm(JsonObject req) {
        Account a = account(req);
        if (a == null) return result(false, "Invalid Token");
        a.fcm = str(req, "fcm_token");
        return result(true, "Token Saved");
    }

    private Map<String, Object> bid(JsonObject req) {
        Account a = account(req);
        if (a == null) return result(false, "Invalid Token");
        long points = amount(str(req, "points"));
        if (points <= 0) return result(false, "Enter valid points");
        if (points > a.balance) return result(false, "Insufficient Balance");
        a.balance -= points;
        String remark = (str(req, "game_name") + " " + str(req, "game") + " " + str(req, "session") + " "
                + str(req, "digit")).replaceAll("\\s+", " ").trim();
        Map<String, String> r = row(String.valueOf(points), remark, "bid");
        a.bids.add(0, r);
        a.statement.add(0, r);
        List<Map<String, Object>> games = games(LocalTime.now().truncatedTo(ChronoUnit.MINUTES));
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).get("game_name").equals(str(req, "game_name"))) {
                Bid b = new Bid();
                b.market = i;
                b.day = LocalDate.now();
                b.name = str(req, "game_name");
                b.session = str(req, "session");
                b.digit = str(req, "digit");
                b.points = points;
                a.unsettled.add(b);
            }
        }
        return result(true, "Bid Placed Successfully");
    }

    private Map<String, Object> payment(JsonObject req) {
        Account a = account(req);
        if (a == null) return result(false, "Invalid Token");
        String types = str(req, "types"), type = str(req, "type");
        Map<String, Object> r = result(true, "Success");
        if (types.equals("bid")) {
            r.put("data", a.bids);
        } else if (type.equals("list")) {
            r.put("data", winners);
        } else if (types.equals("winning")) {
            r.put("data", a.wins);
        } else if (type.equals("withdraw")) {
            long amt = amount(str(req, "amount"));
            if (amt <= 0) return result(false, "Enter a valid amount");
            if (amt > a.balance) return result(false, "Insufficient Balance");
            a.balance -= amt;
            String remark = str(req, "remark");
            a.statement.add(0, row(String.valueOf(amt), remark.isEmpty() ? "Withdraw request" : remark, "withdraw"));
            return result(true, "Withdraw Request Submitted");
        } else {
            r.put("data", a.statement);
        }
        return r;
    }

    private Map<String, Object> updateProfile(JsonObject req) {
        Account a = account(req);
        if (a == null) return result(false, "Invalid Token");
        a.bankname = str(req, "bankname");
        a.accountno = str(req, "accountno");
        a.ifsc = str(req, "ifsc");
        if (!str(req, "gpay").isEmpty()) a.gpay = str(req, "gpay");
        if (!str(req, "phonepay").isEmpty()) a.phonepay = str(req, "phonepay");
        if (!str(req, "paytm").isEmpty()) a.paytm = str(req, "paytm");
        return result(true, "Profile Updated");
    }

    private Map<String, Object> dashboard(JsonObject req) {
        Account a = account(req);
        if (a == null) return result(false, "Invalid Token");
        String support = setting("support", "9876543210"), site = "https://example.com/";
        Map<String, Object> r = put(result(true, null), "wallet", String.valueOf(a.balance), "account", a.status,
                "phonepay", "<b>Support</b><br>Call or WhatsApp: " + support, "paytm", "admin@upi",
                "usercall", support, "withdrwal_link", site + "withdraw", "btn_txt_link", site + "help",
                "urll", site + "share", "addfundtxt", "Add points with any UPI app.", "btn_txt", "Help",
                "howtoplay", site + "how-to-play", "htp", "How to play",
                "howtoplaypage", "<p>Pick a market, a game and a number, then place your points.</p>",
                "call", support, "call2", support, "email", "support@example.com", "whatsapp", support,
                "name", "User " + a.mobile);
        for (String k : new String[]{"youtube", "facebook", "instagram", "telegram", "deposit"})
            r.put(k + "_link", site + k);
        for (String k : new String[]{"digit1", "digit2", "digit3", "digit4", "digit5", "panna1", "panna2",
                "panna3", "sangam1", "sangam2", "star4"}) r.put(k, String.valueOf(RATE_FOR));
        for (String k : new String[]{"digit11", "digit22", "digit33", "digit44", "digit55", "panna11",
                "panna22", "panna33", "sangam11", "sangam22", "star11", "star22", "star33", "star44"}) r.put(k, String.valueOf(RATE));
        for (int i = 1; i <= 3; i++) r.put("star" + i, site + "video" + i);
        Map<String, String> limits = new LinkedHashMap<>();
        for (String[] l : LIMITS) limits.put(l[0], setting(l[0], l[1]));
        r.put("data", List.of(limits));
        r.put("payment", List.of(put(new LinkedHashMap<>(), "ahn", a.paytm, "upi", a.phonepay, "an", a.gpay,
                "ifsc", a.ifsc)));
        r.put("game", games(LocalTime.now().truncatedTo(ChronoUnit.MINUTES)));
        List<Map<String, String>> slider = new ArrayList<>();
        for (String[] slide : SLIDES) slider.add(put(new LinkedHashMap<>(), "file", url() + slide[0]));
        r.put("slider", slider);
        r.put("notifications", List.of(row("Welcome", "Withdrawals are open daily from " + limits.get("wot")
                + " to " + limits.get("wct") + ".", "info")));
        r.put("version_status", false);
        return r;
    }

    /** The markets; the first two are timed around now, so that one is always open and one closed. */
    private static List<Map<String, Object>> games(LocalTime now) {
        return List.of(
                market(0, "DAY MARKET", "\u0926\u093F\u0928", now.minusHours(1), now.plusHours(2), now),
                market(1, "EARLY MARKET", "\u0938\u0941\u092C\u0939", now.minusHours(3), now.minusHours(2), now),
                market(2, "NIGHT MARKET", "\u0930\u093E\u0924", LocalTime.of(22, 0), LocalTime.of(2, 0), now));
    }

    private static Map<String, Object> market(int idx, String name, String hindi, LocalTime open,
                                              LocalTime close, LocalTime now) {
        boolean cross = open.isAfter(close);
        boolean inside = cross ? now.isAfter(open) || now.isBefore(close) : now.isAfter(open) && now.isBefore(close);
        boolean over = !inside && (cross ? !now.isBefore(close) && now.isBefore(open) : !now.isBefore(close));
        LocalDate today = LocalDate.now();
        String p1 = panna(today, idx, 1), p2 = panna(today, idx, 2);
        Map<String, Object> m = put(new LinkedHashMap<>(), "game_name", name, "game_name_hindi", hindi,
                "time1", open.format(AMPM), "time2", close.format(AMPM), "open_time", open.format(HM),
                "close_time", close.format(HM), "max_time", close.format(HM),
                "result", inside || over ? p1 + "-" + ank(p1) : "***-*", "result2", over ? ank(p2) + "-" + p2 : "*-***",
                "market_status", inside ? "open" : "closed");
        List<Map<String, String>> chart = new ArrayList<>();
        for (int back = 2; back >= 0; back--) {
            LocalDate d = today.minusDays(back);
            boolean openKnown = back > 0 || inside || over, closeKnown = back > 0 || over;
            String o = panna(d, idx, 1), c = panna(d, idx, 2);
            chart.add(put(new LinkedHashMap<>(), "date", d.format(DAY), "one", openKnown ? o : "***",
                    "two", (openKnown ? ank(o) : "") + (closeKnown ? ank(c) : ""), "three", closeKnown ? c : "***"));
        }
        m.put("chart", chart);
        return m;
    }

    /** A three-digit result derived from the day, the market and the session (1 open, 2 close). */
    private static String panna(LocalDate day, int idx, int session) {
        Random r = new Random(day.toEpochDay() * 1000 + idx * 10 + session);
        int[] d = {r.nextInt(10), r.nextInt(10), r.nextInt(10)};
        Arrays.sort(d);
        return "" + d[0] + d[1] + d[2];
    }

    private static String ank(String panna) {
        return String.valueOf(panna.chars().map(c -> c - '0').sum() % 10);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The payment gateway cannot be had: the page reports the payment as not made and credits nothing. */
    private static String payPage(Map<String, String> q) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Payment</title></head>"
                + "<body style=\"font-family:sans-serif;text-align:center;padding:24px\">"
                + "<h2>Payment not made</h2>"
                + "<p>Amount: &#8377; " + html(q.get("amount")) + "</p>"
                + "<p>Order ID: " + html(q.get("orderid")) + "</p>"
                + "<p>The payment gateway is not available here, so nothing was charged or credited.</p>"
                + "<button onclick=\"Android.closeWebView()\">Back to app</button>"
                + "</body></html>";
    }
}
