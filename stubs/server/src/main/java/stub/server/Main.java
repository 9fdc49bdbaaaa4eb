/* Stand-in for the servers the app talks to: main API + media and the watch-party socket (one port, through Front),
   status check, feedback board, on loopback, ports from settings.properties. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

public final class Main {
    public static void main(String[] args) throws Exception {
        Properties cfg = new Properties();
        try (InputStream in = Main.class.getResourceAsStream("/settings.properties")) { cfg.load(in); }
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/settings.properties");
        if (Files.exists(file)) try (InputStream in = Files.newInputStream(file)) { cfg.load(in); }
        for (String k : cfg.stringPropertyNames()) if (System.getProperty(k) != null) cfg.setProperty(k, System.getProperty(k));
        String bind = cfg.getProperty("bind.host");
        if (!InetAddress.getByName(bind).isLoopbackAddress()) throw new IllegalArgumentException("bind.host must be a loopback address");

        Store s;
        try (InputStream in = Main.class.getResourceAsStream("/catalogue.json")) { s = new Store(cfg, in); }
        WatchParty wp = new WatchParty(s);
        CatalogueApi cat = new CatalogueApi(s, wp);
        Media media = new Media(s);
        // Customer networks: none at start; only a test's own PUT /_test/customer-networks sets them (no setting does).
        List<String> networks = new ArrayList<>();

        start(bind, cfg, "api.internal.port", Http.serve("/", r -> { synchronized (s) { return media.handle(r); } },
                r -> { synchronized (s) { return new AuthApi(s).handle(r); } },
                r -> { synchronized (s) { return wp.handle(r); } },
                r -> { synchronized (s) { return new ClipsApi(s).handle(r); } },
                r -> { synchronized (s) { return cat.handle(r); } },
                r -> { synchronized (s) { return new UsersApi(s, cat).handle(r); } }));
        FeedbackApi feedback = new FeedbackApi(s);
        start(bind, cfg, "feedback.port", Http.serve("/", r -> { synchronized (s) { return feedback.handle(r); } }));
        start(bind, cfg, "status.port", Http.serve("/", r -> {
            if (r.is("PUT", "_test/customer-networks")) {
                synchronized (networks) { networks.clear(); JsonParser.parseString(new String(r.body())).getAsJsonArray().forEach(e -> networks.add(e.getAsString())); }
                return o("networks", networks);
            }
            if (!r.is("GET", "")) return null;
            String ip = r.header("X-Forwarded-For") != null && InetAddress.getByName(r.ip()).isLoopbackAddress() ? r.header("X-Forwarded-For").trim() : r.ip();
            String match;
            synchronized (networks) { match = networks.stream().filter(n -> inNetwork(ip, n)).findFirst().orElse(null); }
            return o("id", match == null ? null : networks.indexOf(match) + 1, "ip", ip, "company", match == null ? null : "Customer network",
                    "status", match != null, "country", null, "city", null);
        }));
        wp.start(bind, Integer.parseInt(cfg.getProperty("socket.internal.port")), cfg.getProperty("socket.path"));
        new Front(bind, cfg.getProperty("socket.path"), Integer.parseInt(cfg.getProperty("socket.internal.port")),
                Integer.parseInt(cfg.getProperty("api.internal.port"))).start(Integer.parseInt(cfg.getProperty("api.port")));
        String api = "http://" + bind + ":" + cfg.getProperty("api.port");
        System.out.println("stand-in server ready: api " + api + "/ socket " + api + cfg.getProperty("socket.path") + " feedback http://" + bind + ":"
                + cfg.getProperty("feedback.port") + "/ status http://" + bind + ":" + cfg.getProperty("status.port") + "/");
    }

    private static void start(String bind, Properties cfg, String key, com.sun.net.httpserver.HttpHandler h) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(bind, Integer.parseInt(cfg.getProperty(key))), 0);
        server.createContext("/", h);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    /** Whether ip lies in a CIDR network such as 10.20.0.0/16 (a bare address is a /32 or /128). */
    static boolean inNetwork(String ip, String cidr) {
        try {
            String[] p = cidr.split("/");
            byte[] a = InetAddress.getByName(ip).getAddress(), n = InetAddress.getByName(p[0]).getAddress();
            if (a.length != n.length) return false;
            int bits = p.length > 1 ? Integer.parseInt(p[1]) : a.length * 8;
            for (int i = 0; i < bits; i++) if (((a[i / 8] >> (7 - i % 8)) & 1) != ((n[i / 8] >> (7 - i % 8)) & 1)) return false;
            return true;
        } catch (IOException | RuntimeException e) { return false; }
    }
}
