/* Stand-in server: the feedback board (api/v1/*), cookie auth with the token auth/feedback-token mints. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

final class FeedbackApi implements Http.Handler {
    private final Store s;
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<String, byte[][]> files = new HashMap<>(); // bkey -> {bytes, content type}
    private int seq;

    static final class Post {
        int id, number, userId; String title, description, status = "open"; long createdAt = System.currentTimeMillis();
        List<String> tags = new ArrayList<>(), attachments = new ArrayList<>();
        final Map<Integer, Long> votes = new LinkedHashMap<>(); final Set<Integer> subscribers = new HashSet<>(); final List<Comment> comments = new ArrayList<>();
    }
    static final class Comment { int id, userId; String content; long createdAt = System.currentTimeMillis(); Long editedAt; List<String> attachments = new ArrayList<>(); final Map<String, Set<Integer>> reactions = new LinkedHashMap<>(); }

    FeedbackApi(Store s) {
        this.s = s;
        for (JsonElement e : s.cat.getAsJsonArray("feedbackPosts")) {
            JsonObject j = e.getAsJsonObject(); Post p = new Post();
            p.id = p.number = ++seq; p.userId = j.get("user").getAsInt(); p.title = Store.str(j, "title"); p.description = Store.str(j, "description");
            p.status = Store.str(j, "status"); for (JsonElement t : j.getAsJsonArray("tags")) p.tags.add(t.getAsString());
            p.subscribers.add(p.userId); p.votes.put(p.userId, p.createdAt);
            posts.put(p.number, p);
        }
    }

    public Object handle(Http r) throws Exception {
        if (r.is("GET", "api/v1/attachments/{}")) {
            byte[][] f = files.get(r.params[0]);
            if (f == null) throw new Http.Fail(404, "FB_404", "No such attachment");
            r.contentType = new String(f[1]); return f[0];
        }
        if (!r.path.startsWith("api/v1/")) return null;
        Store.User me = auth(r);
        if (r.is("GET", "api/v1/tags")) {
            List<Object> l = new ArrayList<>();
            for (JsonElement t : s.cat.getAsJsonArray("feedbackTags")) { JsonObject j = t.getAsJsonObject().deepCopy(); j.addProperty("isPublic", true); l.add(j); }
            return l;
        }
        if (r.is("GET", "api/v1/posts")) {
            String q = Optional.ofNullable(r.q("query")).orElse("").toLowerCase();
            Set<String> tags = csv(r.q("tags")), statuses = csv(r.q("statuses"));
            List<Post> l = posts.values().stream().filter(p -> (q.isEmpty() || (p.title + " " + p.description).toLowerCase().contains(q))
                    && (tags.isEmpty() || p.tags.stream().anyMatch(tags::contains)) && (statuses.isEmpty() || statuses.contains(p.status))).collect(Collectors.toList());
            String view = Optional.ofNullable(r.q("view")).orElse("trending");
            if (view.equals("recent")) l.sort(Comparator.comparingLong(p -> -p.createdAt));
            else if (view.equals("most-wanted")) l.sort(Comparator.comparingInt((Post p) -> -p.votes.size()).thenComparingLong(p -> -p.createdAt));
            else if (view.equals("most-discussed")) l.sort(Comparator.comparingInt((Post p) -> -p.comments.size()).thenComparingLong(p -> -p.createdAt));
            else if (view.equals("mine")) l.removeIf(p -> p.userId != me.id);
            else l.sort(Comparator.comparingInt((Post p) -> -(p.votes.size() * 2 + p.comments.size())).thenComparingLong(p -> -p.createdAt));
            int limit = r.pageSize(20), page = r.page();
            return o("posts", Http.slice(l, page, limit).stream().map(p -> post(p, me)).collect(Collectors.toList()), "totalCount", l.size(),
                    "totalPages", Math.max(1, (l.size() + limit - 1) / limit), "page", page, "limit", limit);
        }
        if (r.is("POST", "api/v1/posts")) {
            JsonObject b = r.json();
            Post p = new Post();
            p.title = title(Store.str(b, "title")); p.description = Optional.ofNullable(Store.str(b, "description")).orElse("");
            if (b.has("tags")) for (JsonElement t : b.getAsJsonArray("tags")) p.tags.add(t.getAsString());
            p.attachments = attachments(b, new ArrayList<>());
            p.id = p.number = ++seq; p.userId = me.id; p.subscribers.add(me.id);
            posts.put(p.number, p);
            return o("id", p.id, "number", p.number, "title", p.title, "slug", slug(p.title), "isApproved", true);
        }
        if (r.is("GET", "api/v1/similarposts")) {
            Set<String> words = Arrays.stream(Optional.ofNullable(r.q("query")).orElse("").toLowerCase().split("\\W+")).filter(w -> w.length() > 2).collect(Collectors.toSet());
            return posts.values().stream().filter(p -> Arrays.stream((p.title + " " + p.description).toLowerCase().split("\\W+")).anyMatch(words::contains))
                    .limit(5).map(p -> post(p, me)).collect(Collectors.toList());
        }
        if (r.path.matches("api/v1/posts/\\d+.*")) {
            Post p = posts.get(Integer.parseInt(r.path.split("/")[3]));
            if (p == null) throw new Http.Fail(404, "FB_01", "Post not found");
            if (r.is("GET", "api/v1/posts/{}")) return post(p, me);
            if (r.is("PUT", "api/v1/posts/{}")) {
                if (p.userId != me.id) throw new Http.Fail(403, "FB_02", "Only the author can edit");
                JsonObject b = r.json();
                p.title = title(Store.str(b, "title")); p.description = Optional.ofNullable(Store.str(b, "description")).orElse("");
                p.attachments = attachments(b, p.attachments);
                return o("ok", true);
            }
            if (r.is("GET", "api/v1/posts/{}/comments")) {
                int limit = r.pageSize(20), page = r.page();
                return o("comments", Http.slice(p.comments, page, limit).stream().map(c -> comment(c, me)).collect(Collectors.toList()),
                        "totalCount", p.comments.size(), "totalPages", Math.max(1, (p.comments.size() + limit - 1) / limit), "page", page, "limit", limit);
            }
            if (r.is("POST", "api/v1/posts/{}/comments")) {
                JsonObject b = r.json();
                Comment c = new Comment();
                c.content = content(Store.str(b, "content")); c.attachments = attachments(b, new ArrayList<>());
                c.id = ++seq; c.userId = me.id; p.comments.add(c);
                for (int sub : p.subscribers) if (sub != me.id)
                    s.notify(sub, "FEEDBACK", "New comment on \"" + p.title + "\"", c.content, "FEEDBACK_COMMENT", c.id, "FEEDBACK_REPLIED", p.number, s.userImg(me));
                p.subscribers.add(me.id);
                return o("id", c.id);
            }
            if (r.is("POST", "api/v1/posts/{}/votes/toggle")) {
                boolean voted = p.votes.remove(me.id) == null;
                if (voted) p.votes.put(me.id, System.currentTimeMillis());
                return o("voted", voted);
            }
            if (r.is("GET", "api/v1/posts/{}/votes"))
                return p.votes.entrySet().stream().map(e -> o("user", user(s.users.get(e.getKey())), "createdAt", Store.iso(e.getValue()))).collect(Collectors.toList());
            if (r.is("POST", "api/v1/posts/{}/subscription")) { p.subscribers.add(me.id); return o("ok", true); }
            if (r.is("DELETE", "api/v1/posts/{}/subscription")) { p.subscribers.remove(me.id); return o("ok", true); }
            if (r.path.matches("api/v1/posts/\\d+/comments/\\d+.*")) {
                int cid = Integer.parseInt(r.path.split("/")[5]);
                Comment c = p.comments.stream().filter(x -> x.id == cid).findFirst().orElseThrow(() -> new Http.Fail(404, "FB_03", "Comment not found"));
                if (r.is("POST", "api/v1/posts/{}/comments/{}/reactions/{}")) {
                    String emoji = r.params[2];
                    Set<Integer> who = c.reactions.computeIfAbsent(emoji, k -> new LinkedHashSet<>());
                    boolean added = who.add(me.id);
                    if (!added) who.remove(me.id);
                    if (who.isEmpty()) c.reactions.remove(emoji);
                    return o("added", added);
                }
                if (c.userId != me.id) throw new Http.Fail(403, "FB_04", "Only the writer can change a comment");
                if (r.is("PUT", "api/v1/posts/{}/comments/{}")) {
                    JsonObject b = r.json();
                    c.content = content(Store.str(b, "content")); c.attachments = attachments(b, c.attachments); c.editedAt = System.currentTimeMillis();
                    return o("ok", true);
                }
                if (r.is("DELETE", "api/v1/posts/{}/comments/{}")) { p.comments.remove(c); return o("ok", true); }
            }
        }
        return null;
    }

    private Store.User auth(Http r) {
        String cookie = Optional.ofNullable(r.header("Cookie")).orElse("");
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("auth")) {
                JsonObject c = s.jwt.verify(kv[1]);
                if (c != null && c.has("user/id") && s.users.containsKey(c.get("user/id").getAsInt())) return s.users.get(c.get("user/id").getAsInt());
            }
        }
        throw new Http.Fail(401, "FB_401", "Sign in to the feedback board");
    }
    private static Set<String> csv(String v) { return v == null ? Set.of() : Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet()); }
    private static String slug(String t) { return t.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }
    private static String title(String t) { if (t == null || t.length() < 10 || t.length() > 100) throw new Http.Fail(422, "FB_05", "A title of 10 to 100 characters", "title"); return t; }
    private static String content(String c) { if (c == null || c.isBlank()) throw new Http.Fail(422, "FB_06", "Write something first", "content"); return c.trim(); }

    /** Applies attachment edits (keep by bkey, remove, or upload base64) and returns the resulting URLs. */
    private List<String> attachments(JsonObject b, List<String> current) {
        List<String> out = new ArrayList<>(current);
        if (!b.has("attachments")) return out;
        for (JsonElement e : b.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("upload") && !a.get("upload").isJsonNull()) {
                JsonObject u = a.getAsJsonObject("upload");
                String key = Integer.toHexString(++seq) + "-" + Optional.ofNullable(Store.str(u, "fileName")).orElse("file").replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(key, new byte[][]{Base64.getMimeDecoder().decode(Store.str(u, "content")), Optional.ofNullable(Store.str(u, "contentType")).orElse("application/octet-stream").getBytes()});
                out.add(url(key));
            } else if (Store.str(a, "bkey") != null && a.has("remove") && !a.get("remove").isJsonNull() && a.get("remove").getAsBoolean()) {
                out.remove(url(Store.str(a, "bkey"))); out.remove(Store.str(a, "bkey")); // the app names an attachment by the URL it was given
            }
        }
        return out;
    }
    private String url(String key) { return "http://" + s.cfg.getProperty("public.host", "127.0.0.1") + ":" + s.cfg.getProperty("feedback.port", "8182") + "/api/v1/attachments/" + key; }
    private Map<String, Object> user(Store.User u) {
        return o("id", (long) u.id, "name", u.name, "role", "Admin".equals(u.role) ? "administrator" : "member", "avatarURL", s.userImg(u), "status", "active");
    }
    private Map<String, Object> post(Post p, Store.User me) {
        return o("id", p.id, "number", p.number, "title", p.title, "slug", slug(p.title), "description", p.description, "createdAt", Store.iso(p.createdAt),
                "user", user(s.users.get(p.userId)), "hasVoted", p.votes.containsKey(me.id), "votesCount", p.votes.size(), "commentsCount", p.comments.size(),
                "status", p.status, "tags", p.tags, "tagNames", p.tags.stream().map(this::tagName).collect(Collectors.toList()), "isApproved", true,
                "attachments", p.attachments, "subscribed", p.subscribers.contains(me.id));
    }
    private String tagName(String slug) {
        for (JsonElement t : s.cat.getAsJsonArray("feedbackTags")) if (slug.equals(Store.str(t.getAsJsonObject(), "slug"))) return Store.str(t.getAsJsonObject(), "name");
        return slug;
    }
    private Map<String, Object> comment(Comment c, Store.User me) {
        return o("id", c.id, "content", c.content, "createdAt", Store.iso(c.createdAt), "user", user(s.users.get(c.userId)),
                "editedAt", c.editedAt == null ? null : Store.iso(c.editedAt), "isApproved", true, "attachments", c.attachments,
                "reactionCounts", c.reactions.entrySet().stream().map(e -> o("emoji", e.getKey(), "count", e.getValue().size(), "includesMe", e.getValue().contains(me.id))).collect(Collectors.toList()));
    }
}
