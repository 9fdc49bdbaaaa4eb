/* Stand-in server: all state in memory, seeded from catalogue.json; builds the JSON shapes the app's models parse. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.stream.*;

final class Store {
    final Properties cfg; final Jwt jwt; final String media; final JsonObject cat;
    final Map<Integer, JsonObject> shows = new LinkedHashMap<>(), seasons = new LinkedHashMap<>(), episodes = new LinkedHashMap<>(),
            actors = new LinkedHashMap<>(), genres = new LinkedHashMap<>(), collections = new LinkedHashMap<>(),
            categories = new LinkedHashMap<>(), homeSections = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> following = new HashMap<>();               // follower -> followed
    final Map<Integer, Map<Integer, String>> likes = new HashMap<>();           // user -> show -> LIKE|DISLIKE
    final Map<Integer, LinkedHashSet<Integer>> favorites = new HashMap<>(), subscriptions = new HashMap<>();
    final Map<Integer, LinkedHashMap<Integer, Long>> progress = new HashMap<>(); // user -> episode -> seconds, latest last
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Clip> clips = new LinkedHashMap<>();
    final Map<Integer, CustomList> lists = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> notifications = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), outbox = new ArrayList<>();
    final Set<String> revoked = new HashSet<>(), logsShown = new HashSet<>(); // logsShown: "device/version" of update notes sent
    final Map<Integer, Integer> showViews = new HashMap<>();
    private int seq = 10000;

    static final class User {
        int id; Integer parentId; String username, email, name, password, role = "User", birthDate, gender, bio = "", pincode, activation;
        boolean kid; byte[] photo; long createdAt = System.currentTimeMillis();
        final Map<String, String> links = new LinkedHashMap<>(), privacy = new LinkedHashMap<>();
        final Set<Integer> mutedComments = new HashSet<>();
    }
    static final class Comment { int id, userId; Integer showId, clipId, repliedTo; String text; boolean spoiled, edited; long createdAt = System.currentTimeMillis(); }
    static final class Clip {
        int id, userId, duration; String description, status = "PENDING"; boolean spoilers, sensitive; List<Integer> shows = new ArrayList<>();
        long createdAt = System.currentTimeMillis(), updatedAt = createdAt; byte[] video; final Set<Integer> likes = new HashSet<>(); final Set<String> views = new HashSet<>();
    }
    static final class CustomList { int id, userId; String name, visibility; final List<int[]> items = new ArrayList<>(); final Set<Integer> likes = new HashSet<>(); }
    static final class Order { int id, userId; Integer categoryId; String title, note, status = "pending", adminMessage; long createdAt = System.currentTimeMillis(), updatedAt = createdAt; List<Integer> shows = new ArrayList<>(); }

    Store(Properties cfg, InputStream catalogue) throws IOException {
        this.cfg = cfg;
        this.jwt = new Jwt(cfg.getProperty("jwt.secret", "stand-in-secret"));
        this.media = "http://" + cfg.getProperty("public.host", "127.0.0.1") + ":" + cfg.getProperty("api.port", "8181") + "/media";
        this.cat = JsonParser.parseReader(new InputStreamReader(catalogue, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : cat.getAsJsonArray("genres")) genres.put(id(e), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("actors")) actors.put(id(e), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("collections")) collections.put(id(e), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("home")) homeSections.put(id(e), e.getAsJsonObject());
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject(); categories.put(id(c), c);
            for (JsonElement s : c.getAsJsonArray("subcategories")) { s.getAsJsonObject().addProperty("parent", id(c)); categories.put(id(s), s.getAsJsonObject()); }
        }
        for (JsonElement e : cat.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject(); shows.put(id(s), s);
            for (JsonElement se : s.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject(); season.addProperty("show", id(s)); seasons.put(id(season), season);
                for (JsonElement ee : season.getAsJsonArray("episodes")) {
                    JsonObject ep = ee.getAsJsonObject(); ep.addProperty("show", id(s)); ep.addProperty("season", id(season));
                    ep.addProperty("season_number", season.get("number").getAsInt()); episodes.put(id(ep), ep);
                }
            }
        }
        for (JsonElement e : cat.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject(); User u = new User();
            u.id = id(j); u.username = str(j, "username"); u.email = str(j, "email"); u.name = str(j, "name"); u.password = str(j, "password");
            u.role = str(j, "role"); u.birthDate = str(j, "birth_date"); u.gender = str(j, "gender"); u.bio = str(j, "bio");
            defaultPrivacy(u); users.put(u.id, u);
        }
        for (JsonElement e : cat.getAsJsonArray("follows")) following.computeIfAbsent(e.getAsJsonArray().get(0).getAsInt(), k -> new HashSet<>()).add(e.getAsJsonArray().get(1).getAsInt());
        for (JsonElement e : cat.getAsJsonArray("favorites")) set(favorites, e.getAsJsonArray().get(0).getAsInt()).add(e.getAsJsonArray().get(1).getAsInt());
        for (JsonElement e : cat.getAsJsonArray("clips")) {
            JsonObject j = e.getAsJsonObject(); Clip c = new Clip();
            c.id = id(j); c.userId = j.get("user").getAsInt(); c.description = str(j, "description"); c.duration = j.get("duration").getAsInt(); c.status = "APPROVED";
            for (JsonElement s : j.getAsJsonArray("shows")) c.shows.add(s.getAsInt());
            clips.put(c.id, c);
        }
    }

    static int id(JsonElement e) { return e.getAsJsonObject().get("id").getAsInt(); }
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static <K> LinkedHashSet<Integer> set(Map<K, LinkedHashSet<Integer>> m, K k) { return m.computeIfAbsent(k, x -> new LinkedHashSet<>()); }
    int next() { return ++seq; }
    static String iso(long ms) { return Instant.ofEpochMilli(ms).toString(); }
    /** A time as the app's models read it: epoch milliseconds (in a string where the model holds a String). */
    static String millis(long ms) { return String.valueOf(ms); }
    /** A catalogue date ("2019-04-12") as epoch milliseconds. */
    static Long dateMillis(String ymd) { return ymd == null ? null : java.time.LocalDate.parse(ymd).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli(); }
    boolean setting(String k) { return Boolean.parseBoolean(cfg.getProperty(k, "false")); }

    void defaultPrivacy(User u) {
        for (String k : List.of("CLIPS", "FAVORITES", "SUBSCRIPTIONS", "WATCH_HISTORY", "FOLLOWERS", "FOLLOWING", "PUBLIC_WATCH_PARTIES_HOME_SECTION"))
            u.privacy.put(k, "PUBLIC");
    }

    // ---- sessions ----
    String tokenFor(User u) {
        int account = u.parentId == null ? u.id : u.parentId;
        return jwt.sign(o("id", u.id, "account", account, "username", u.username, "jti", UUID.randomUUID().toString()),
                Long.parseLong(cfg.getProperty("jwt.ttlSeconds", "2592000")));
    }
    JsonObject claims(Http r) {
        JsonObject c = jwt.verify(r.header("Authorization"));
        return c == null || revoked.contains(c.get("jti").getAsString()) ? null : c;
    }
    User user(Http r) { JsonObject c = claims(r); return c == null ? null : users.get(c.get("id").getAsInt()); }
    User need(Http r) {
        User u = user(r);
        if (u == null) throw new Http.Fail(401, "AUTH_58", "Log in to continue");
        return u;
    }
    User verified(Http r) {
        User u = need(r);
        if ("NotVerified".equals(u.role)) throw new Http.Fail(403, "AUTH_81", "Activate your account from the mail we sent to " + account(u).email);
        return u;
    }
    User account(User u) { return u.parentId == null ? u : users.get(u.parentId); }
    User findUser(int id) { User u = users.get(id); if (u == null) throw new Http.Fail(404, "USER_01", "User not found"); return u; }
    void mail(String to, String subject, String body) { outbox.add(o("to", to, "subject", subject, "body", body, "at", iso(System.currentTimeMillis()))); }

    void notify(int userId, String type, String title, String message, String entityType, Integer entityId, String parentType, Integer parentId, String image) {
        int id = next();
        Map<String, Object> n = o("id", id, "user_id", userId, "type", type, "title", title, "message", message,
                "entity_type", entityType, "entity_id", entityId, "parent_type", parentType, "parent_id", parentId,
                "images", image == null ? List.of() : List.of(image), "grouped", false, "grouped_ids", List.of(id),
                "viewed", false, "created_at", millis(System.currentTimeMillis()));
        notifications.put(id, n);
    }

    // ---- media URLs ----
    String img(String kind, int id) { return media + "/img/" + kind + "/" + id + ".png"; }
    String userImg(User u) { return img("user", u.id); }

    // ---- catalogue views ----
    JsonObject show(int id) { JsonObject s = shows.get(id); if (s == null) throw new Http.Fail(404, "SHOW_01", "Title not found"); return s; }
    JsonObject episode(int id) { JsonObject e = episodes.get(id); if (e == null) throw new Http.Fail(404, "EPISODE_01", "Episode not found"); return e; }
    List<JsonObject> seasonsOf(JsonObject show) { return StreamSupport.stream(show.getAsJsonArray("seasons").spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList()); }
    List<JsonObject> episodesOf(JsonObject season) { return StreamSupport.stream(season.getAsJsonArray("episodes").spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList()); }
    List<Integer> ints(JsonObject o, String k) { List<Integer> l = new ArrayList<>(); JsonArray a = o.getAsJsonArray(k); if (a != null) for (JsonElement e : a) l.add(e.getAsInt()); return l; }
    List<String> genreNames(JsonObject s) { return ints(s, "genres").stream().map(g -> str(genres.get(g), "title")).collect(Collectors.toList()); }
    JsonObject firstEpisode(JsonObject s) { return episodesOf(seasonsOf(s).get(0)).get(0); }
    int showLength(JsonObject s) { return seasonsOf(s).stream().flatMap(se -> episodesOf(se).stream()).mapToInt(e -> e.get("length").getAsInt()).sum(); }

    Map<String, Object> style(String kind, int id, String color) {
        return o("image", img(kind, id), "background_color", color, "logo", img(kind + "-logo", id), "cover_url", img(kind + "-cover", id));
    }

    /** A card (Data) for a show. */
    Map<String, Object> card(JsonObject s, String cardType, User u) {
        int id = id(s);
        Map<String, Object> d = o("id", id, "type", str(s, "type"), "card_type", cardType, "title", str(s, "title"),
                "description", str(s, "description"), "genres", genreNames(s), "rating", Float.parseFloat(str(s, "rating")),
                "style", style("show", id, str(s, "color")), "image", img("show", id), "length", (long) showLength(s));
        if (u != null) { Long p = resumePoint(u, s); if (p != null) d.put("continue_watching_progress", p); }
        return d;
    }
    Map<String, Object> result(JsonObject s) {
        return o("id", id(s), "type", str(s, "type"), "card_type", "normalPoster", "title", str(s, "title"), "style", style("show", id(s), str(s, "color")));
    }
    Map<String, Object> actorCard(JsonObject a, String cardType) {
        return o("id", id(a), "type", "ACTOR", "card_type", cardType, "title", str(a, "name"), "description", str(a, "bio"),
                "image", img("actor", id(a)), "style", style("actor", id(a), "#4B5563"));
    }
    Map<String, Object> collectionCard(JsonObject c, String cardType) {
        return o("id", id(c), "type", "COLLECTION", "card_type", cardType, "title", str(c, "title"), "image", img("collection", id(c)),
                "style", style("collection", id(c), str(c, "color")),
                "items", ints(c, "shows").stream().map(i -> o("id", i, "name", str(shows.get(i), "title"), "image", img("show", i))).collect(Collectors.toList()));
    }
    /** The titles that the people [u] follows keep as favourites (where their privacy shows them), each with who keeps it. */
    List<Object> friendsFavorites(User u) {
        List<Object> data = new ArrayList<>();
        for (int f : following.getOrDefault(u.id, Set.of())) {
            User friend = users.get(f);
            if (friend == null || !"PUBLIC".equals(friend.privacy.get("FAVORITES"))) continue;
            for (int show : favorites.getOrDefault(f, new LinkedHashSet<>())) {
                Map<String, Object> c = card(shows.get(show), "normalPoster", u);
                c.put("favorited_by", miniUser(friend, u));
                data.add(c);
            }
        }
        return data;
    }
    Map<String, Object> section(int id, String sectionType, String type, String title, List<?> data, Integer linkId, String linkType) {
        Map<String, Object> s = o("id", id, "section_type", sectionType, "type", type, "title", title, "data", data);
        if (linkType != null) s.put("linker", o("id", linkId, "type", linkType));
        return s;
    }

    Long resumePoint(User u, JsonObject s) {
        Map<Integer, Long> p = progress.get(u.id);
        if (p == null) return null;
        Long last = null;
        for (Map.Entry<Integer, Long> e : p.entrySet()) if (episodes.get(e.getKey()).get("show").getAsInt() == id(s)) last = e.getValue();
        return last;
    }
    Integer lastEpisode(User u, JsonObject s) {
        Map<Integer, Long> p = progress.get(u.id);
        Integer last = null;
        if (p != null) for (Integer e : p.keySet()) if (episodes.get(e).get("show").getAsInt() == id(s)) last = e;
        return last;
    }

    List<JsonObject> showsWhere(java.util.function.Predicate<JsonObject> p) { return shows.values().stream().filter(p).collect(Collectors.toList()); }
    List<JsonObject> inCategory(int catId) {
        JsonObject c = categories.get(catId);
        if (c == null) throw new Http.Fail(404, "CATEGORY_01", "Category not found");
        if (c.has("parent")) {
            JsonObject parent = categories.get(c.get("parent").getAsInt()); int genre = c.get("genre").getAsInt();
            return showsWhere(s -> ints(s, "categories").contains(id(parent)) && ints(s, "genres").contains(genre));
        }
        return showsWhere(s -> ints(s, "categories").contains(catId));
    }
    int score(JsonObject s) {
        int id = id(s), n = showViews.getOrDefault(id, 0);
        for (Map<Integer, String> l : likes.values()) if ("LIKE".equals(l.get(id))) n += 3;
        for (Set<Integer> f : favorites.values()) if (f.contains(id)) n += 2;
        return n;
    }
    List<JsonObject> trending() {
        List<JsonObject> l = new ArrayList<>(shows.values());
        l.sort(Comparator.comparingInt((JsonObject s) -> -score(s)).thenComparing(s -> -Float.parseFloat(str(s, "rating"))));
        return l;
    }

    // ---- episodes and media ----
    List<Map<String, Object>> videos(int episodeId) {
        List<Map<String, Object>> v = new ArrayList<>();
        int i = 0;
        for (String q : cfg.getProperty("media.qualities", "360p,720p").split(","))
            v.add(o("id", episodeId * 10 + i, "quality", q.trim(), "url", media + "/video/" + episodeId + "/" + q.trim() + ".mp4", "is_selected", i++ == 0));
        return v;
    }
    List<Map<String, Object>> subtitles(int episodeId) {
        List<Map<String, Object>> l = new ArrayList<>();
        int i = 0;
        for (String lang : List.of("en", "ar")) {
            String base = media + "/subs/" + episodeId + "/" + lang;
            l.add(o("id", episodeId * 10 + i++, "hash", Integer.toHexString((episodeId + lang).hashCode()), "language", lang,
                    "srt", base + ".srt", "vtt", base + ".vtt", "links", o("srt", base + ".srt", "vtt", base + ".vtt"),
                    "srt_path", base + ".srt", "vtt_path", base + ".vtt"));
        }
        return l;
    }
    Map<String, Object> parental(JsonObject ep) {
        JsonArray intro = ep.getAsJsonArray("intro"), outro = ep.getAsJsonArray("outro");
        List<Map<String, Object>> levels = new ArrayList<>();
        for (Map.Entry<String, JsonElement> lv : ep.getAsJsonObject("cuts").entrySet()) {
            List<Map<String, Object>> cuts = new ArrayList<>();
            for (JsonElement c : lv.getValue().getAsJsonArray()) cuts.add(o("start", ms(c, 0), "end", ms(c, 1)));
            levels.add(o("type", lv.getKey(), "title", lv.getKey().charAt(0) + lv.getKey().substring(1).toLowerCase(), "cuts", cuts));
        }
        return o("intro", o("start", ms(intro, 0), "end", ms(intro, 1)), "outro", o("start", ms(outro, 0), "end", ms(outro, 1)), "levels", levels);
    }
    /** The catalogue keeps these times in seconds; the player compares them with its position in milliseconds. */
    private static long ms(JsonElement pair, int i) { return pair.getAsJsonArray().get(i).getAsLong() * 1000; }
    Map<String, Object> episodeJson(JsonObject ep, User u) {
        int id = id(ep);
        Long p = u == null || !progress.containsKey(u.id) ? null : progress.get(u.id).get(id);
        return o("id", id, "title", str(ep, "title"), "episode_number", ep.get("number").getAsInt(), "length", ep.get("length").getAsInt(),
                "image", img("episode", id), "seasonNumber", ep.get("season_number").getAsInt(), "type", str(shows.get(ep.get("show").getAsInt()), "type"),
                "continue_watching_progress", p == null ? 0 : p.intValue(), "videos", videos(id), "subtitles", subtitles(id),
                "parental_access", parental(ep), "hash", Integer.toHexString(("ep" + id).hashCode()), "file", media + "/video/" + id + "/360p.mp4");
    }

    // ---- users ----
    Map<String, Object> userJson(User u, User viewer) {
        return o("id", u.id, "email", u.parentId == null ? u.email : null, "name", u.name, "username", u.username, "role", u.role, "bio", u.bio,
                "links", u.links, "birth_date", u.birthDate, "gender", u.gender, "is_kid", u.kid, "profile_picture", userImg(u),
                "current_profile", viewer != null && viewer.id == u.id, "has_pincode", account(u).pincode != null);
    }
    boolean follows(int a, int b) { return following.getOrDefault(a, Set.of()).contains(b); }
    List<Integer> followersOf(int id) { return following.entrySet().stream().filter(e -> e.getValue().contains(id)).map(Map.Entry::getKey).sorted().collect(Collectors.toList()); }
    Map<String, Object> profileJson(User u, User viewer) {
        int id = u.id;
        return o("id", id, "name", u.name, "username", u.username, "bio", u.bio, "image", userImg(u), "links", u.links,
                "email", viewer != null && viewer.id == id ? account(u).email : null, "created_at", millis(u.createdAt),
                "followers", followersOf(id).size(), "following", following.getOrDefault(id, Set.of()).size(),
                "clips", (int) clips.values().stream().filter(c -> c.userId == id && c.status.equals("APPROVED")).count(),
                "is_verified", !"NotVerified".equals(u.role), "is_following_him", viewer != null && follows(viewer.id, id),
                "is_following_me", viewer != null && follows(id, viewer.id), "following_privacy", u.privacy.get("FOLLOWING"),
                "followers_privacy", u.privacy.get("FOLLOWERS"), "birth_date", u.birthDate, "gender", u.gender, "is_kid", u.kid);
    }
    Map<String, Object> miniUser(User u, User viewer) {
        return o("id", u.id, "name", u.name, "username", u.username, "bio", u.bio, "image", userImg(u), "profile_picture", userImg(u), "role", u.role,
                "is_following", viewer != null && follows(viewer.id, u.id), "is_following_him", viewer != null && follows(viewer.id, u.id),
                "is_following_me", viewer != null && follows(u.id, viewer.id), "is_verified", !"NotVerified".equals(u.role),
                "createdAt", iso(u.createdAt), "filter_sensitive_content", u.kid);
    }
    /** Privacy rule for a user's lists: PUBLIC for all, PRIVATE for the owner only (FOLLOWERS-only when followed). */
    void visible(User owner, User viewer, String key) {
        String v = owner.privacy.getOrDefault(key, "PUBLIC");
        if (viewer != null && viewer.id == owner.id) return;
        if (v.equals("PUBLIC") || (v.equals("FOLLOWERS") && viewer != null && follows(viewer.id, owner.id))) return;
        throw new Http.Fail(403, "USER_PRIVATE", owner.username + " keeps this private", key);
    }

    // ---- clips and comments ----
    Clip clip(int id) { Clip c = clips.get(id); if (c == null) throw new Http.Fail(404, "CLIP_01", "Clip not found"); return c; }
    void review() {
        long wait = Long.parseLong(cfg.getProperty("review.seconds", "20")) * 1000, now = System.currentTimeMillis();
        for (Clip c : clips.values()) if (c.status.equals("PENDING") && now - c.updatedAt >= wait) {
            c.status = c.description != null && c.description.toLowerCase().contains("spam") ? "REJECTED" : "APPROVED";
            notify(c.userId, "CLIP", "Your clip", "Your clip was " + c.status.toLowerCase(), c.status, c.id, "CLIP_AUTHOR", c.id, media + "/img/clip/" + c.id + ".png");
        }
        for (Order o : orders.values()) if (o.status.equals("pending") && now - o.createdAt >= wait) {
            String t = o.title == null ? "" : o.title.toLowerCase();
            o.shows = showsWhere(s -> !t.isBlank() && (str(s, "title").toLowerCase().contains(t) || t.contains(str(s, "title").toLowerCase()))).stream().map(Store::id).collect(Collectors.toList());
            o.status = o.shows.isEmpty() ? "rejected" : "finished";
            o.adminMessage = o.shows.isEmpty() ? "We could not find \"" + o.title + "\" for now." : "Now available.";
            o.updatedAt = now;
            notify(o.userId, "ORDER", "Your request", "\"" + o.title + "\": " + o.status, "ORDER", o.id, "ORDER", o.id, null);
        }
    }
    Map<String, Object> clipJson(Clip c, User viewer) {
        return o("id", c.id, "description", c.description, "duration", c.duration, "url", media + "/clip/" + c.id + ".mp4",
                "image_url", img("clip", c.id), "views", c.views.size(), "likes", c.likes.size(), "liked", viewer != null && c.likes.contains(viewer.id),
                "viewed", viewer != null && c.views.contains("u" + viewer.id), "comments", (int) comments.values().stream().filter(m -> Objects.equals(m.clipId, c.id)).count(),
                "status", c.status, "contains_spoilers", c.spoilers, "contains_sensitive_content", c.sensitive,
                "created_at", c.createdAt / 1000, "updated_at", c.updatedAt / 1000, "user", miniUser(users.get(c.userId), viewer),
                "shows", c.shows.stream().filter(shows::containsKey).map(s -> o("id", s, "title", str(shows.get(s), "title"), "poster_url", img("show", s))).collect(Collectors.toList()));
    }
    Comment comment(int id) { Comment c = comments.get(id); if (c == null) throw new Http.Fail(404, "COMMENT_01", "Comment not found"); return c; }
    List<Comment> repliesOf(int id) { return comments.values().stream().filter(c -> Objects.equals(c.repliedTo, id)).collect(Collectors.toList()); }
    Map<String, Object> commentJson(Comment c, User viewer, boolean withReplies) {
        User u = users.get(c.userId);
        List<Comment> rs = repliesOf(c.id);
        Map<String, Object> m = o("id", c.id, "comment", c.text, "created_at", millis(c.createdAt), "name", u.name, "username", u.username,
                "avatar", userImg(u), "user_id", u.id, "show_id", c.showId, "is_spoiled", c.spoiled, "replied_to", c.repliedTo,
                "replies_count", rs.size(), "edited", c.edited, "muted", viewer != null && viewer.mutedComments.contains(c.id));
        if (withReplies) m.put("replies", rs.stream().limit(2).map(r -> commentJson(r, viewer, false)).collect(Collectors.toList()));
        return m;
    }

    // ---- custom lists ----
    CustomList list(int id) { CustomList l = lists.get(id); if (l == null) throw new Http.Fail(404, "LIST_01", "List not found"); return l; }
    Map<String, Object> listJson(CustomList l, User viewer) {
        Integer first = l.items.isEmpty() ? null : l.items.get(0)[1];
        return o("id", l.id, "user_id", l.userId, "name", l.name, "visibility", l.visibility, "items_count", l.items.size(),
                "likes_count", l.likes.size(), "is_liked", viewer != null && l.likes.contains(viewer.id),
                "cover_url", first == null ? img("list", l.id) : img("show-cover", first), "poster_url", first == null ? img("list", l.id) : img("show", first));
    }
}
