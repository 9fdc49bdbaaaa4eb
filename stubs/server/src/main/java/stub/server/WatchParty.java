/* Stand-in server: watch-party socket.io (netty-socketio, Socket.IO v4) and the room list/preview endpoints. */
package stub.server;

import static stub.server.Http.o;

import com.corundumstudio.socketio.*;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.*;
import java.util.stream.Collectors;

final class WatchParty implements Http.Handler {
    private final Store s; private SocketIOServer io;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, String> roomOf = new HashMap<>();
    private int roomSeq, msgSeq;
    private static final SecureRandom RND = new SecureRandom();

    static final class Room {
        int id, hostId, episodeId, showId, maxMembers; Integer seasonId; String code, showType, visibility;
        final LinkedHashMap<Integer, UUID> members = new LinkedHashMap<>(); final Set<Integer> kicked = new LinkedHashSet<>();
        double timestamp; boolean playing; long updatedAt = System.currentTimeMillis(); float speed = 1f;
        final List<Map<String, Object>> messages = new ArrayList<>();
        double position() { return playing ? timestamp + (System.currentTimeMillis() - updatedAt) / 1000.0 * speed : timestamp; }
    }

    WatchParty(Store s) { this.s = s; }

    void start(String host, int port, String path) {
        Configuration conf = new Configuration();
        conf.setHostname(host); conf.setPort(port); conf.setContext(path);
        conf.setUseLinuxNativeEpoll(false);
        conf.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(conf);
        // Socket.IO v4 sends the app's auth {token: JWT} with CONNECT; a bad token answers CONNECT_ERROR.
        io.getNamespace(com.corundumstudio.socketio.namespace.Namespace.DEFAULT_NAME).addAuthTokenListener((auth, client) -> { synchronized (s) {
            String token = auth instanceof Map ? String.valueOf(((Map<?, ?>) auth).get("token")) : null;
            JsonObject claims = s.jwt.verify(token);
            if (claims == null || s.revoked.contains(claims.get("jti").getAsString()) || !s.users.containsKey(claims.get("id").getAsInt()))
                return new AuthTokenResult(false, o("message", "WP_46", "data", err("WP_46", "Invalid token")));
            client.set("uid", claims.get("id").getAsInt());
            return AuthTokenResult.AuthTokenResultSuccess;
        }});
        io.addDisconnectListener(client -> { synchronized (s) { Integer u = client.get("uid"); if (u != null && client.getSessionId().equals(sessionOf(u))) leave(u, false); } });
        on("create-room", (u, d, client) -> {
            if (roomOf.containsKey(u)) return err("WP_07", "You are already in a room");
            JsonObject show = s.shows.get(num(d, "showId")), ep = s.episodes.get(num(d, "episodeId"));
            // the app sends episodeId 0 and reads the room's episode back from its preview: the show's first
            if (show != null && ep == null && Integer.valueOf(0).equals(num(d, "episodeId"))) ep = s.firstEpisode(show);
            if (show == null || ep == null || ep.get("show").getAsInt() != Store.id(show)) return err("WP_14", "Title not found");
            Room r = new Room();
            r.id = ++roomSeq; r.code = code(); r.hostId = u; r.episodeId = Store.id(ep); r.showId = Store.id(show); r.seasonId = ep.get("season").getAsInt();
            r.showType = Store.str(show, "type");
            Integer max = num(d, "maxMembers"); r.maxMembers = max == null ? 10 : Math.max(2, Math.min(50, max));
            r.visibility = "PUBLIC".equals(d.get("visibility")) ? "PUBLIC" : "PRIVATE";
            rooms.put(r.code, r);
            return join(r, u, client);
        });
        on("join-room", (u, d, client) -> {
            Room r = rooms.get(String.valueOf(d.get("code")).trim().toUpperCase());
            if (r == null) return err("WP_04", "Room not found");
            if (r.kicked.contains(u)) return err("WP_21", "You were removed from this room");
            String current = roomOf.get(u);
            if (current != null && !current.equals(r.code)) return err("WP_07", "You are already in a room");
            if (!r.members.containsKey(u) && r.members.size() >= r.maxMembers) return err("WP_20", "The room is full");
            return join(r, u, client);
        });
        on("leave-room", (u, d, client) -> { leave(u, true); return o("ok", true); });
        on("change-content", (u, d, client) -> {
            Room r = hostRoom(u);
            JsonObject show = s.shows.get(num(d, "showId")), ep = s.episodes.get(num(d, "episodeId"));
            if (show == null || ep == null || ep.get("show").getAsInt() != Store.id(show)) return err("WP_17", "Title not found");
            r.showId = Store.id(show); r.episodeId = Store.id(ep); r.seasonId = ep.get("season").getAsInt(); r.showType = Store.str(show, "type");
            r.timestamp = 0; r.playing = false; r.updatedAt = System.currentTimeMillis();
            Map<String, Object> content = o("episodeId", r.episodeId, "showId", r.showId, "seasonId", r.seasonId, "showType", r.showType, "show", showData(r), "episode", episodeData(r));
            io.getRoomOperations(r.code).sendEvent("content-changed", client, content);
            return o("ok", true, "content", content);
        });
        for (String ev : List.of("video-play", "video-pause", "video-seek", "video-speed"))
            on(ev, (u, d, client) -> {
                Room r = hostRoom(u);
                Object ts = d.get("timestamp");
                if (ts instanceof Number) r.timestamp = ((Number) ts).doubleValue(); else r.timestamp = r.position();
                if (ev.equals("video-play")) r.playing = true;
                if (ev.equals("video-pause")) r.playing = false;
                if (ev.equals("video-speed") && d.get("speed") instanceof Number) r.speed = ((Number) d.get("speed")).floatValue();
                r.updatedAt = System.currentTimeMillis();
                io.getRoomOperations(r.code).sendEvent("video-state-update", client, state(r));
                return o("ok", true);
            });
        on("sync-request", (u, d, client) -> { client.sendEvent("video-state-sync", state(room(u))); return o("ok", true); });
        on("get-members", (u, d, client) -> o("ok", true, "members", members(room(u), u)));
        on("kick-user", (u, d, client) -> {
            Room r = hostRoom(u); Integer target = num(d, "userId");
            if (target == null || target == u || !r.members.containsKey(target)) return err("WP_24", "That member cannot be removed");
            r.kicked.add(target);
            SocketIOClient c = io.getClient(r.members.get(target));
            leave(target, true);
            if (c != null) c.sendEvent("kicked", o("roomId", r.id, "by", u));
            return o("ok", true);
        });
        on("unkick-user", (u, d, client) -> {
            Room r = hostRoom(u); Integer target = num(d, "userId");
            if (target == null || !r.kicked.remove(target)) return err("WP_24", "That user was not removed");
            return o("ok", true);
        });
        on("get-kicked-users", (u, d, client) -> {
            Room r = hostRoom(u);
            return o("ok", true, "users", r.kicked.stream().map(k -> member(r, k, u)).collect(Collectors.toList()));
        });
        on("send-message", (u, d, client) -> {
            Room r = room(u);
            String content = d.get("content") == null ? "" : String.valueOf(d.get("content")).trim();
            if (content.isEmpty()) return err("WP_50", "The message is empty");
            if (content.length() > 500) return err("WP_51", "The message is too long");
            long now = System.currentTimeMillis();
            if (r.messages.stream().filter(m -> m.get("userId").equals(u) && now - (Long) m.get("at") < 1000).count() >= 3) return err("WP_30", "Slow down");
            Store.User me = s.users.get(u);
            Map<String, Object> m = o("id", (long) ++msgSeq, "roomId", r.id, "userId", u, "username", me.username, "name", me.name, "image", s.userImg(me),
                    "content", content, "createdAt", Store.iso(now));
            Number reply = d.get("replyToMessageId") instanceof Number ? (Number) d.get("replyToMessageId") : null;
            if (reply != null) {
                Map<String, Object> to = r.messages.stream().filter(x -> ((Long) x.get("id")) == reply.longValue()).findFirst().orElse(null);
                if (to == null) return err("WP_52", "That message is gone");
                String text = (String) to.get("content");
                m.put("replyTo", o("id", to.get("id"), "userId", to.get("userId"), "username", to.get("username"), "name", to.get("name"),
                        "snippet", text.length() > 80 ? text.substring(0, 80) : text));
            }
            r.messages.add(m);
            Map<String, Object> wire = new LinkedHashMap<>(m); wire.remove("at");
            m.put("at", now);
            io.getRoomOperations(r.code).sendEvent("chat-message", wire);
            return o("ok", true, "messageId", m.get("id"));
        });
        on("get-message-history", (u, d, client) -> o("ok", true, "messages", history(room(u))));
        on("typing-start", (u, d, client) -> {
            Store.User me = s.users.get(u);
            io.getRoomOperations(room(u).code).sendEvent("user-typing", client, o("userId", u, "username", me.username, "name", me.name));
            return null;
        });
        on("typing-stop", (u, d, client) -> { io.getRoomOperations(room(u).code).sendEvent("user-stopped-typing", client, o("userId", u)); return null; });
        io.start();
    }

    void stop() { if (io != null) io.stop(); }

    interface Ev { Map<String, Object> run(int user, Map<String, Object> data, SocketIOClient client); }
    static final class WpFail extends RuntimeException { final Map<String, Object> body; WpFail(Map<String, Object> b) { body = b; } }

    @SuppressWarnings("unchecked")
    private void on(String name, Ev ev) {
        io.addEventListener(name, Object.class, (client, data, ack) -> {
            Map<String, Object> out;
            synchronized (s) {
                Integer u = client.get("uid");
                if (u == null) out = err("WP_46", "Invalid token");
                else try { out = ev.run(u, data instanceof Map ? (Map<String, Object>) data : new HashMap<>(), client); }
                catch (WpFail f) { out = f.body; }
            }
            if (out != null && Boolean.FALSE.equals(out.get("ok")) && !ack.isAckRequested()) client.sendEvent("error", out);
            if (ack.isAckRequested()) ack.sendAckData(out == null ? o("ok", true) : out);
        });
    }

    static Map<String, Object> err(String code, String message) {
        return o("ok", false, "type", "WATCH_PARTY_ERROR", "errors", List.of(o("code", code, "message", message, "title", code, "field", null)));
    }
    private static Integer num(Map<String, Object> d, String k) {
        Object v = d.get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        try { return v == null ? null : Integer.valueOf(v.toString()); } catch (NumberFormatException e) { return null; }
    }
    private static String code() {
        String a = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"; StringBuilder b = new StringBuilder();
        for (int i = 0; i < 10; i++) b.append(a.charAt(RND.nextInt(a.length())));
        return b.toString();
    }
    private UUID sessionOf(int u) { String c = roomOf.get(u); return c == null ? null : rooms.get(c).members.get(u); }
    private Room room(int u) { String c = roomOf.get(u); if (c == null) throw new WpFail(err("WP_32", "You are not in an active room")); return rooms.get(c); }
    private Room hostRoom(int u) { Room r = room(u); if (r.hostId != u) throw new WpFail(err("WP_13", "Only the host can do that")); return r; }

    private Map<String, Object> join(Room r, int u, SocketIOClient client) {
        boolean already = r.members.containsKey(u);
        UUID old = r.members.put(u, client.getSessionId());
        if (old != null && !old.equals(client.getSessionId())) { SocketIOClient o = io.getClient(old); if (o != null) o.leaveRoom(r.code); }
        roomOf.put(u, r.code);
        client.joinRoom(r.code);
        if (!already) io.getRoomOperations(r.code).sendEvent("user-joined", client, member(r, u, null));
        client.sendEvent("chat-history", history(r));
        return o("ok", true, "room", roomInfo(r), "members", members(r, u), "videoState", state(r), "alreadyExisted", already,
                "hostReclaimed", already && r.hostId == u);
    }
    private void leave(int u, boolean explicit) {
        String code = roomOf.remove(u);
        if (code == null) return;
        Room r = rooms.get(code);
        UUID sid = r.members.remove(u);
        SocketIOClient c = sid == null ? null : io.getClient(sid);
        if (c != null) c.leaveRoom(code);
        if (r.members.isEmpty()) { rooms.remove(code); return; }
        io.getRoomOperations(code).sendEvent("user-left", o("userId", u));
        if (r.hostId == u) { r.hostId = r.members.keySet().iterator().next(); io.getRoomOperations(code).sendEvent("host-changed", o("userId", r.hostId)); }
    }
    private List<Map<String, Object>> history(Room r) {
        return r.messages.stream().map(m -> { Map<String, Object> w = new LinkedHashMap<>(m); w.remove("at"); return w; }).collect(Collectors.toList());
    }
    private Map<String, Object> state(Room r) { return o("timestamp", r.position(), "isPlaying", r.playing, "updatedAt", System.currentTimeMillis(), "speed", r.speed); }
    private List<Map<String, Object>> members(Room r, Integer viewer) { return r.members.keySet().stream().map(m -> member(r, m, viewer)).collect(Collectors.toList()); }
    private Map<String, Object> member(Room r, int u, Integer viewer) {
        Store.User x = s.users.get(u);
        return o("userId", u, "isHost", r.hostId == u, "username", x == null ? null : x.username, "name", x == null ? null : x.name,
                "image", x == null ? null : s.userImg(x), "isFollowing", viewer != null && s.follows(viewer, u));
    }
    private Map<String, Object> showData(Room r) {
        JsonObject show = s.shows.get(r.showId);
        return o("title", Store.str(show, "title"), "poster_url", s.img("show", r.showId), "cover_url", s.img("show-cover", r.showId), "logo_url", s.img("show-logo", r.showId));
    }
    private Map<String, Object> episodeData(Room r) {
        JsonObject e = s.episodes.get(r.episodeId);
        return o("title", Store.str(e, "title"), "episode_number", e.get("number").getAsInt(), "season_number", e.get("season_number").getAsInt());
    }
    private Map<String, Object> roomInfo(Room r) {
        return o("id", r.id, "code", r.code, "hostId", r.hostId, "episodeId", r.episodeId, "showId", r.showId, "seasonId", r.seasonId, "showType", r.showType,
                "maxMembers", r.maxMembers, "currentMembers", r.members.size(), "visibility", r.visibility, "show", showData(r), "episode", episodeData(r));
    }
    /** Public rooms, or (viewer given) rooms hosted by people the viewer follows. */
    List<Map<String, Object>> publicCards(Store.User friendsOf) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (friendsOf == null ? !"PUBLIC".equals(r.visibility) : !s.follows(friendsOf.id, r.hostId)) continue;
            Store.User h = s.users.get(r.hostId);
            if (friendsOf == null && h != null && "PRIVATE".equals(h.privacy.get("PUBLIC_WATCH_PARTIES_HOME_SECTION"))) continue;
            l.add(o("code", r.code, "host_id", r.hostId, "episode_id", r.episodeId, "show_id", r.showId, "season_id", r.seasonId, "show_type", r.showType,
                    "visibility", r.visibility, "max_members", r.maxMembers, "current_members", r.members.size(), "show", showData(r), "episode", episodeData(r),
                    "host", o("user_id", r.hostId, "is_host", true, "username", h.username, "name", h.name, "image", s.userImg(h))));
        }
        return l;
    }

    public Object handle(Http r) {
        if (r.is("GET", "watch-party/rooms/public")) return CatalogueApi.paged(r, "rooms", publicCards(null), 20);
        if (r.is("GET", "watch-party/rooms/friends")) return CatalogueApi.paged(r, "rooms", publicCards(s.need(r)), 20);
        if (r.is("GET", "watch-party/rooms/{}")) {
            Room room = rooms.get(r.params[0].toUpperCase());
            if (room == null) throw new Http.Fail(404, "WP_04", "Room not found");
            return roomInfo(room);
        }
        return null;
    }
}
