// Stand-in for the app's web API: an HTTP server (JDK only, state in memory) answering AddShow's request codes at <base>/<code>.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {

    static final int PAGE_SIZE = 10;
    static final long CHECK_IN_COINS = 10;
    static final long DAY = 24 * 60 * 60 * 1000L;
    static final String[] FIELDS = {"name", "email", "phone_number", "username", "gender", "dob", "occupation", "country", "photo"};
    static final List<String> OPEN = Arrays.asList("1298", "1398", "2598", "3298", "3398");

    static class User {
        String id, password, referBy, referDate;
        Map<String, String> f = new HashMap<String, String>();
        long coins, checkIn;
        List<Object> coinLog = new ArrayList<Object>(), payouts = new ArrayList<Object>(), notes = new ArrayList<Object>();
        Set<String> contests = new HashSet<String>();
    }

    final List<User> users = new ArrayList<User>();
    final Map<String, User> tokens = new HashMap<String, User>();
    final List<Object> offers = new ArrayList<Object>(), past = new ArrayList<Object>();
    String[] contest;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API at http://127.0.0.1:" + server.getAddress().getPort() + "/api/<code>");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ApiServer());
        server.start();
        return server;
    }

    ApiServer() throws IOException {
        Properties seed = new Properties();
        Reader reader = new InputStreamReader(new FileInputStream(System.getProperty("api.seed", "stubs/api/seed.properties")), StandardCharsets.UTF_8);
        seed.load(reader);
        reader.close();
        for (int i = 1; seed.getProperty("offer." + i) != null; i++) {
            String[] o = seed.getProperty("offer." + i).split("\\|");
            List<Object> tasks = new ArrayList<Object>();
            for (String t : o[5].split(";")) {
                int c = t.lastIndexOf(':');
                tasks.add(obj("task", t.substring(0, c), "amount", t.substring(c + 1)));
            }
            offers.add(obj("title", o[0], "subtitle", o[1], "totalAmount", o[2], "icon", o[3], "trackingLink", o[4], "task", tasks));
        }
        if (seed.getProperty("contest") != null)
            contest = seed.getProperty("contest").split("\\|");
        for (int i = 1; seed.getProperty("past." + i) != null; i++) {
            String[] o = seed.getProperty("past." + i).split("\\|");
            Object[] w = new Object[3];
            for (int r = 0; r < 3; r++) {
                if (r + 2 < o.length && !o[r + 2].equals("-")) {
                    String[] x = o[r + 2].split(":");
                    w[r] = obj("udid", x[0], "rank", String.valueOf(r + 1), "name", x[1], "prize", x[2]);
                }
            }
            past.add(obj("contest_id", o[0], "name", o[1], "first_prize", w[0], "second_prize", w[1], "third_prize", w[2]));
        }
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; )
            buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data"))
            multipart(body, type, p);
        else
            form(body, p);
        String token = ex.getRequestHeaders().getFirst("token");
        byte[] out;
        synchronized (this) {
            out = json(answer(path.substring(path.lastIndexOf('/') + 1), p, token)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    Map<String, Object> answer(String code, Map<String, String> p, String token) {
        User u = token == null ? null : tokens.get(token);
        if (u == null && !OPEN.contains(code))
            return no("Please log in again");
        long amount = num(p.get("amount"));
        switch (code) {
            case "1298": {
                String check = check(p, null);
                if (check != null)
                    return no(check);
                User n = new User();
                n.id = String.valueOf(users.size() + 1);
                users.add(n);
                set(n, p);
                note(n, "welcome", "Welcome, " + n.f.get("name") + "!");
                return ok("Your account is created", "access_token", token(n));
            }
            case "1398": {
                User l = byEmail(p.get("email"));
                if (l == null)
                    return no("No account with this email");
                if (!l.password.equals(p.get("password")))
                    return no("Wrong password");
                return ok("Logged in", "access_token", token(l), "date", detail(l));
            }
            case "2598":
                return byEmail(p.get("email")) == null ? no("No account with this email") : ok("A password reset mail is sent to " + p.get("email"));
            case "3298":
                return ok("", "data", offers);
            case "3398": {
                User n = null;
                for (User x : users)
                    if (x.id.equals(p.get("user_id")))
                        n = x;
                return n == null ? no("Unknown user") : ok("", "data", page(n.notes, p.get("page")));
            }
            case "1498":
                if (blank(p.get("type")) || amount <= 0)
                    return no("Type and amount are required");
                earn(u, p.get("type"), amount);
                return ok(amount + " coins added");
            case "1598": {
                long left = u.checkIn + DAY - System.currentTimeMillis();
                if (left > 0)
                    return no("Already checked in, try after " + left / 3600000 + " h " + left / 60000 % 60 + " min");
                u.checkIn = System.currentTimeMillis();
                earn(u, "DAILY CHECK IN", CHECK_IN_COINS);
                return ok(CHECK_IN_COINS + " coins added for your daily check-in");
            }
            case "1798":
                return ok("", "total_coin", u.coins);
            case "1698":
                return ok("", "data", page(u.coinLog, p.get("page")));
            case "1898":
                if (contest == null)
                    return no("No contest running");
                return ok("", "data", obj("id", contest[0], "name", contest[1], "first_prize", contest[2], "second_prize", contest[3],
                        "third_prize", contest[4], "isParticipated", u.contests.contains(contest[0]) ? "1" : "0"));
            case "2198":
                if (contest == null || !contest[0].equals(p.get("contest_id")))
                    return no("No such contest");
                if (!u.contests.add(contest[0]))
                    return no("You have already participated in this contest");
                note(u, "contest", "You joined " + contest[1]);
                return ok("You have been successfully participated");
            case "2298":
                return ok("", "data", page(past, p.get("page")));
            case "2398":
                if (amount <= 0 || blank(p.get("email")) || blank(p.get("method")))
                    return no("Amount, email and method are required");
                if (u.coins < amount)
                    return no("You need " + amount + " coins for this payout, you have " + u.coins);
                u.coins -= amount;
                u.payouts.add(0, obj("method", p.get("method"), "email", p.get("email"), "amount", String.valueOf(amount), "status", "Pending", "created_date", now()));
                note(u, "payout", "Payout of " + amount + " coins requested");
                return ok("Your payout request is received");
            case "2098":
                return ok("", "data", u.payouts);
            case "2498":
                if (!u.password.equals(p.get("old_password")))
                    return no("Old password is wrong");
                if (blank(p.get("new_password")))
                    return no("Enter a new password");
                u.password = p.get("new_password");
                return ok("Password changed");
            case "2698":
                tokens.remove(token);
                return ok("Signed out");
            case "2798": {
                User r = null;
                for (User x : users)
                    if (x.id.equals(p.get("refer_by")) && x != u)
                        r = x;
                if (r == null)
                    return no("Invalid referral code");
                if (u.referBy != null)
                    return no("You have already used a referral code");
                u.referBy = r.id;
                u.referDate = now();
                note(r, "referral", u.f.get("name") + " joined with your code");
                return ok("Referral code applied");
            }
            case "3198": {
                List<Object> list = new ArrayList<Object>();
                for (User x : users)
                    if (u.id.equals(x.referBy))
                        list.add(0, obj("name", x.f.get("name"), "email", x.f.get("email"), "created_date", x.referDate));
                return ok("", "data", list);
            }
            case "2898": {
                String check = check(p, u);
                if (check != null)
                    return no(check);
                set(u, p);
                return ok("Your profile is updated");
            }
            case "1998":
                return ok("", "data", detail(u));
            default:
                return no("Unknown request " + code);
        }
    }

    String check(Map<String, String> p, User self) {
        if (blank(p.get("email")) || blank(p.get("password")) || blank(p.get("name")))
            return "Email, password and name are required";
        User other = byEmail(p.get("email"));
        return other != null && other != self ? "This email is already registered" : null;
    }

    void set(User u, Map<String, String> p) {
        for (String k : FIELDS)
            if (!k.equals("photo"))
                u.f.put(k, val(p.get(k.equals("dob") ? "" : k)));
        if (p.containsKey("file") || !u.f.containsKey("photo"))
            u.f.put("photo", val(p.get("file")));
        u.password = p.get("password");
    }

    Map<String, Object> detail(User u) {
        Map<String, Object> d = obj("user_id", u.id);
        for (String k : FIELDS)
            d.put(k, u.f.get(k));
        return d;
    }

    User byEmail(String email) {
        for (User x : users)
            if (x.f.get("email").equalsIgnoreCase(email))
                return x;
        return null;
    }

    String token(User u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u);
        return t;
    }

    void earn(User u, String type, long amount) {
        u.coins += amount;
        u.coinLog.add(0, obj("type", type, "amount", String.valueOf(amount), "created_date", now()));
    }

    void note(User u, String type, String content) {
        u.notes.add(0, obj("type", type, "content", content, "created_date", now()));
    }

    static List<Object> page(List<Object> list, String page) {
        int from = (int) Math.min(Math.max(num(page), 0) * PAGE_SIZE, list.size());
        return new ArrayList<Object>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String val(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = obj("status", "1", "msg", msg);
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> no(String msg) {
        return obj("status", "0", "msg", msg);
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        if (o == null || o instanceof Number) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (Object e : (List<?>) o)
                sb.append(sb.length() > 1 ? "," : "").append(json(e));
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\')
                    sb.append('\\').append(c);
                else if (c < 0x20)
                    sb.append(String.format("\\u%04x", (int) c));
                else
                    sb.append(c);
            }
            sb.append('"');
        }
        return sb.toString();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty())
            return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // Text parts become fields; a file part keeps only its file name.
    static void multipart(String body, String type, Map<String, String> p) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find() || name.start() > h)
                continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            p.put(name.group(1), file.find() ? file.group(1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
