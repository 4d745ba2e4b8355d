// Stand-in for the game's server (not available here): the daily login streak, account saves,
// push token and cloud-messaging registration uploads, all kept in memory while it runs.
// Replies are JSON {"result":...,"resultData":...}, as com.library.zts.ZTSHttp reads them.
// Run from the project folder: java stubs/server/GameServer.java [port] [minAppVersion]
// (port 8480 and minAppVersion 0 by default; it listens on this machine only).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class GameServer {
    /** Shared with the game (GameUploadManager.KEY). */
    static final String KEY = "zts-7f2c91";
    /** The most gems a daily login grants; day n of a streak grants min(n, MAX_GEMS). */
    static final int MAX_GEMS = 5;
    static int minAppVersion;

    /** project:user -> {day of the last collect, streak}. */
    static final Map<String, long[]> streaks = new HashMap<>();
    static final Map<String, String> accounts = new ConcurrentHashMap<>();
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    static final Map<String, String> regIds = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        minAppVersion = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle(server, "/daily_streak", GameServer::dailyStreak);
        handle(server, "/account_save", GameServer::accountSave);
        handle(server, "/token_upload", p -> store(tokens, p, "token"));
        handle(server, "/gcm_register", p -> store(regIds, p, "regid"));
        server.start();
        System.out.println("Game server stand-in on http://localhost:" + port);
    }

    /** {result, resultData} for the daily streak; resultData is base64 of gzipped JSON. */
    static String[] dailyStreak(Map<String, String> p) {
        String json;
        if (!hOk(p)) {
            json = "{\"dailyResult\":\"HASH_ERROR\"}";
        } else {
            long today = LocalDate.now().toEpochDay();
            synchronized (streaks) {
                long[] s = streaks.computeIfAbsent(p.get("project") + ":" + p.get("user"), k -> new long[]{Long.MIN_VALUE, 0});
                if (s[0] == today) {
                    json = "{\"dailyResult\":\"ALREADY_COLLECTED\",\"streakNr\":" + s[1] + "}";
                } else {
                    s[1] = s[0] == today - 1 ? s[1] + 1 : 1;
                    s[0] = today;
                    json = "{\"dailyResult\":\"COLLECTED_NOW\",\"grantedGems\":" + Math.min(s[1], MAX_GEMS)
                            + ",\"maxGems\":" + MAX_GEMS + ",\"streakNr\":" + s[1] + "}";
                }
            }
        }
        return new String[]{"OK", b64gzip(json)};
    }

    /**
     * Keeps the account; answers whether the app is older than minAppVersion and whether the
     * account is suspended (its integrity value is not the one of the user that sends it).
     */
    static String[] accountSave(Map<String, String> p) {
        if (!hOk(p))
            return new String[]{"HASH_ERROR", ""};
        String data = p.getOrDefault("data", "");
        accounts.put(p.get("project") + ":" + p.get("user"), data);
        Matcher m = Pattern.compile("\"userIDForIOS2\":(-?\\d+)").matcher(data);
        boolean bStatus = m.find() && Integer.parseInt(m.group(1)) != (p.get("user") + ":" + KEY).hashCode();
        boolean old = Integer.parseInt(p.getOrDefault("ver", "0")) < minAppVersion;
        return new String[]{"OK", "{\"oldAppVersion\":" + old + ",\"bStatus\":" + bStatus + "}"};
    }

    static String[] store(Map<String, String> to, Map<String, String> p, String key) {
        if (!hOk(p))
            return new String[]{"HASH_ERROR", ""};
        to.put(p.get("project") + ":" + p.get("user"), p.getOrDefault(key, ""));
        return new String[]{"OK", ""};
    }

    /** The request's h is the check value of its project and user. */
    static boolean hOk(Map<String, String> p) {
        String h = Integer.toHexString((p.get("project") + ":" + p.get("user") + ":" + KEY).hashCode());
        return h.equals(p.get("h"));
    }

    static void handle(HttpServer server, String path, Function<Map<String, String>, String[]> job) {
        server.createContext(path, ex -> {
            String[] r = job.apply(params(ex));
            System.out.println(path + " -> " + r[0]);
            byte[] body = ("{\"result\":\"" + r[0] + "\",\"resultData\":\"" + r[1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    static Map<String, String> params(HttpExchange ex) {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null)
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0)
                    p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return p;
    }

    static String b64gzip(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(s.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
