/* Stand-in server: users/* (profiles, follows, privacy, custom lists, friends' favourites), notifications,
   orders, reports, update check and logs, public catalogue. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

final class UsersApi implements Http.Handler {
    private final Store s; private final CatalogueApi cat;
    UsersApi(Store s, CatalogueApi cat) { this.s = s; this.cat = cat; }

    public Object handle(Http r) throws Exception {
        Store.User me = s.user(r);
        if (r.is("GET", "check_for_updates")) {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : s.cat.getAsJsonArray("updates")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("link", s.media.replace("/media", "") + "/media/video/1001/360p.mp4");
                l.add(m);
            }
            return o("android", l);
        }
        if (r.is("GET", "admin_logs/update_logs/{}/{}")) {
            // The app sends its device id and the build it runs; each device gets a build's notes once.
            for (JsonElement e : s.cat.getAsJsonArray("updateLogs")) {
                JsonObject j = e.getAsJsonObject();
                if (r.params[1].equals(Store.str(j, "version")) && s.logsShown.add(r.params[0] + "/" + r.params[1])) return j;
            }
            throw new Http.Fail(404, "LOGS_01", "No update notes for this version");
        }
        if (r.is("GET", "public/movies") || r.is("GET", "public/series")) {
            String type = r.path.endsWith("movies") ? "MOVIE" : "SERIES";
            return o("data", s.showsWhere(x -> type.equals(Store.str(x, "type"))).stream().map(x -> o("id", Store.id(x), "title", Store.str(x, "title"),
                    "description", Store.str(x, "description"), "genres", String.join(", ", s.genreNames(x)), "image", s.img("show", Store.id(x)),
                    "background", s.img("show-cover", Store.id(x)), "length", String.valueOf(s.showLength(x) / 60) + " min", "rating", Store.str(x, "rating"),
                    "url", s.media + "/video/" + Store.id(s.firstEpisode(x)) + "/360p.mp4")).collect(Collectors.toList()));
        }
        if (r.is("GET", "public/post")) {
            Integer id = r.qi("id"); JsonObject x = s.show(id == null ? s.shows.keySet().iterator().next() : id);
            return o("id", Store.id(x), "title", Store.str(x, "title"), "description", Store.str(x, "description"), "genres", s.genreNames(x),
                    "image", s.img("show", Store.id(x)), "length", s.showLength(x) / 60 + " min", "rating", Double.parseDouble(Store.str(x, "rating")),
                    "trailer", s.media + "/video/" + Store.id(s.firstEpisode(x)) + "/360p.mp4",
                    "casts", s.ints(x, "actors").stream().map(a -> o("id", a, "title", Store.str(s.actors.get(a), "name"), "image", s.img("actor", a))).collect(Collectors.toList()));
        }
        if (r.is("GET", "reports/get-choices")) {
            String type = r.q("reportType");
            if ("MOVIE".equalsIgnoreCase(type) || "SERIES".equalsIgnoreCase(type)) type = "SHOW"; // a title's reasons, for either kind
            List<Object> l = new ArrayList<>();
            for (JsonElement e : s.cat.getAsJsonArray("reportChoices"))
                if (type == null || type.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "reportType"))) l.add(e);
            return l;
        }
        if (r.is("POST", "reports")) {
            Store.User u = s.need(r);
            JsonObject b = r.json();
            JsonObject choice = null;
            for (JsonElement e : s.cat.getAsJsonArray("reportChoices")) if (b.has("choiceId") && Store.id(e) == b.get("choiceId").getAsInt()) choice = e.getAsJsonObject();
            if (choice == null) throw new Http.Fail(422, "REPORT_01", "Pick a reason", "choiceId");
            String msg = Store.str(b, "message");
            if (choice.has("noteRequired") && choice.get("noteRequired").getAsBoolean() && (msg == null || msg.isBlank()))
                throw new Http.Fail(422, "REPORT_02", "This reason needs a note", "message");
            s.reports.add(o("id", s.next(), "user_id", u.id, "choiceId", Store.id(choice), "message", msg,
                    "reportableId", Store.str(b, "reportableId"), "reportableType", Store.str(b, "reportableType")));
            return o("message", "Thanks, we will look into it");
        }
        if (r.is("GET", "users")) {
            Store.User u = r.qi("userId") == null ? s.need(r) : s.findUser(r.qi("userId"));
            List<Object> lists = s.lists.values().stream().filter(l -> l.userId == u.id && (me != null && me.id == u.id || "PUBLIC".equals(l.visibility)))
                    .map(l -> s.listJson(l, me)).collect(Collectors.toList());
            // The profile screen puts its own header (from users/profile) and custom-lists row above these.
            List<Object> sections = new ArrayList<>();
            // One's own (grown-up) profile carries the family-watch / sensitive-content card.
            if (r.qi("userId") == null && !u.kid) sections.add(s.section(u.id, "contentControl", "CONTENT_CONTROL", "Content control", List.of(), null, null));
            boolean clipsOpen = true;
            try { s.visible(u, me, "CLIPS"); } catch (Http.Fail f) { clipsOpen = false; }
            List<Object> clips = !clipsOpen ? List.of() : s.clips.values().stream().filter(c -> c.userId == u.id && c.status.equals("APPROVED"))
                    .sorted(Comparator.comparingLong(c -> -c.createdAt)).map(c -> (Object) o("id", c.id, "type", "CLIP", "card_type", "clips",
                            "clip", s.clipJson(c, me), "image", s.img("clip", c.id))).collect(Collectors.toList());
            if (!clips.isEmpty()) sections.add(s.section(u.id, "clips", "CLIPS", "Clips", clips, null, null));
            for (String[] k : new String[][]{{"FAVORITES", "Favorites"}, {"SUBSCRIPTIONS", "Subscriptions"}, {"HISTORY", "Watch history"}}) {
                try { s.visible(u, me, k[0].equals("HISTORY") ? "WATCH_HISTORY" : k[0]); } catch (Http.Fail f) { continue; }
                List<JsonObject> shows = showsOf(u, k[0]);
                if (!shows.isEmpty()) sections.add(s.section(u.id, "normal", k[0], k[1], cat.cards(shows, "normalPoster", me), u.id, k[0]));
            }
            return o("sections", sections, "user", s.userJson(u, me), "custom_lists", lists);
        }
        if (r.is("GET", "users/profile")) return s.profileJson(r.qi("userId") == null ? s.need(r) : s.findUser(r.qi("userId")), me);
        if (r.is("GET", "users/profile/{}") && r.params[0].startsWith("show_")) {
            String kind = r.params[0].substring(5).toUpperCase();
            Store.User u = r.qi("userId") == null ? s.need(r) : s.findUser(r.qi("userId"));
            s.visible(u, me, kind.equals("HISTORY") ? "WATCH_HISTORY" : kind);
            return cat.results(r, showsOf(u, kind), kind.charAt(0) + kind.substring(1).toLowerCase(), null);
        }
        if (r.is("GET", "users/profile/privacy_settings")) return s.need(r).privacy;
        if (r.is("PUT", "users/profile/privacy_settings")) {
            Store.User u = s.need(r);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!u.privacy.containsKey(e.getKey()) || e.getValue().isJsonNull()) continue;
                String v = e.getValue().getAsString();
                if (!v.equals("PUBLIC") && !v.equals("PRIVATE")) throw new Http.Fail(422, "PRIVACY_01", "PUBLIC or PRIVATE", e.getKey());
                u.privacy.put(e.getKey(), v);
            }
            return u.privacy;
        }
        if (r.is("POST", "users/follows") || r.is("DELETE", "users/follows")) {
            Store.User u = s.verified(r);
            Integer id = r.qi("following_id");
            if (id == null) throw new Http.Fail(422, "FOLLOW_01", "following_id is required", "following_id");
            Store.User other = s.findUser(id);
            if (other.id == u.id) throw new Http.Fail(422, "FOLLOW_02", "You cannot follow yourself");
            if (r.method.equals("POST")) {
                if (s.following.computeIfAbsent(u.id, k -> new HashSet<>()).add(other.id))
                    s.notify(other.id, "FOLLOW", "New follower", u.name + " started following you", "USER", u.id, "FOLLOWER_ONE", u.id, s.userImg(u));
            } else s.following.getOrDefault(u.id, new HashSet<>()).remove(other.id);
            return o("message", "ok", "is_following", s.follows(u.id, other.id));
        }
        if (r.is("GET", "users/follows/user_followers/{}") || r.is("GET", "users/follows/user_following/{}")) {
            boolean followers = r.path.contains("user_followers");
            Store.User u = s.findUser(r.p(0));
            String key = followers ? "FOLLOWERS" : "FOLLOWING";
            List<Integer> ids = followers ? s.followersOf(u.id) : s.following.getOrDefault(u.id, Set.of()).stream().sorted().collect(Collectors.toList());
            String ask = r.q("followerIds");
            if (ask != null) { Set<Integer> only = new HashSet<>(); for (JsonElement e : JsonParser.parseString(ask).getAsJsonArray()) only.add(e.getAsInt()); ids.retainAll(only); }
            // A closed list answers 400 (title "Bad Request"), which the followers/following screens show as private.
            try { s.visible(u, me, key); } catch (Http.Fail f) { throw new Http.Fail(400, f.code, f.getMessage(), f.field); }
            List<Object> people = ids.stream().map(i -> (Object) s.miniUser(s.users.get(i), me)).collect(Collectors.toList());
            int size = r.pageSize(20), page = r.page();
            return o(followers ? "followers" : "following", Http.slice(people, page, size), "pagination", Http.pagination(page, people.size(), size),
                    "total_count", ids.size(), "privacy_status", u.privacy.get(key));
        }
        if (r.is("GET", "users/follows/favorites")) {
            List<Object> data = s.friendsFavorites(s.need(r));
            int size = r.pageSize(20), page = r.page();
            return o("data", Http.slice(data, page, size), "pagination", Http.pagination(page, data.size(), size));
        }
        if (r.path.startsWith("users/custom_lists")) return lists(r);
        if (r.is("GET", "notifications")) {
            Store.User u = s.need(r); s.review();
            List<Object> l = s.notifications.values().stream().filter(n -> n.get("user_id").equals(u.id)).collect(Collectors.toList());
            Collections.reverse(l);
            return CatalogueApi.paged(r, "notifications", l, 20);
        }
        if (r.is("GET", "notifications/has_new")) {
            Store.User u = s.need(r); s.review();
            long n = s.notifications.values().stream().filter(x -> x.get("user_id").equals(u.id) && !(Boolean) x.get("viewed")).count();
            return o("has_new", n > 0, "count", n);
        }
        if (r.is("POST", "notifications/{}")) {
            Store.User u = s.need(r);
            Map<String, Object> n = s.notifications.get(r.p(0));
            if (n == null || !n.get("user_id").equals(u.id)) throw new Http.Fail(404, "NOTIFICATION_01", "Notification not found");
            n.put("viewed", true);
            return n;
        }
        if (r.is("GET", "orders")) {
            Store.User u = s.need(r); s.review();
            List<Object> l = s.orders.values().stream().filter(x -> x.userId == u.id).sorted(Comparator.comparingLong(x -> -x.createdAt)).map(this::orderJson).collect(Collectors.toList());
            return CatalogueApi.paged(r, "orders", l, 15);
        }
        if (r.is("POST", "orders")) {
            Store.User u = s.verified(r);
            JsonObject b = r.json();
            String title = Store.str(b, "title");
            if (title == null || title.isBlank()) throw new Http.Fail(422, "ORDER_01", "What should we add?", "title");
            Store.Order o = new Store.Order();
            o.id = s.next(); o.userId = u.id; o.title = title.trim(); o.note = Store.str(b, "note");
            o.categoryId = b.has("category_id") && !b.get("category_id").isJsonNull() ? b.get("category_id").getAsInt() : null;
            if (o.categoryId != null && !s.categories.containsKey(o.categoryId)) throw new Http.Fail(422, "ORDER_02", "Unknown category", "category_id");
            s.orders.put(o.id, o);
            return orderJson(o);
        }
        if (r.is("DELETE", "orders/user_order/{}")) {
            Store.Order o = order(r);
            if (!o.status.equals("pending")) throw new Http.Fail(409, "ORDER_04", "Only pending requests can be withdrawn");
            s.orders.remove(o.id);
            return o("message", "deleted");
        }
        if (r.is("GET", "orders/{}/shows")) return o("shows", order(r).shows.stream().map(i -> s.card(s.shows.get(i), "normalPoster", me)).collect(Collectors.toList()));
        return null;
    }

    private Store.Order order(Http r) {
        Store.User u = s.need(r); s.review();
        Store.Order o = s.orders.get(r.p(0));
        if (o == null || o.userId != u.id) throw new Http.Fail(404, "ORDER_03", "Request not found");
        return o;
    }
    private Map<String, Object> orderJson(Store.Order x) {
        return o("id", x.id, "user_id", x.userId, "title", x.title, "note", x.note, "status", x.status, "admin_message", x.adminMessage,
                "created_at", Store.millis(x.createdAt), "updated_at", Store.millis(x.updatedAt));
    }
    private List<JsonObject> showsOf(Store.User u, String kind) {
        Collection<Integer> ids;
        if (kind.equals("FAVORITES")) ids = s.favorites.getOrDefault(u.id, new LinkedHashSet<>());
        else if (kind.equals("SUBSCRIPTIONS")) ids = s.subscriptions.getOrDefault(u.id, new LinkedHashSet<>());
        else {
            LinkedHashSet<Integer> h = new LinkedHashSet<>();
            List<Integer> eps = new ArrayList<>(s.progress.getOrDefault(u.id, new LinkedHashMap<>()).keySet());
            Collections.reverse(eps);
            for (int e : eps) h.add(s.episodes.get(e).get("show").getAsInt());
            ids = h;
        }
        return ids.stream().map(s.shows::get).collect(Collectors.toList());
    }

    private Object lists(Http r) throws Exception {
        Store.User me = s.user(r);
        if (r.is("GET", "users/custom_lists")) {
            Store.User u = s.need(r);
            return o("lists", s.lists.values().stream().filter(l -> l.userId == u.id).map(l -> s.listJson(l, u)).collect(Collectors.toList()));
        }
        if (r.is("POST", "users/custom_lists")) {
            Store.User u = s.verified(r);
            JsonObject b = r.json();
            if (s.lists.values().stream().filter(l -> l.userId == u.id).count() >= 3) throw new Http.Fail(409, "LIST_02", "You can have 3 lists");
            Store.CustomList l = new Store.CustomList();
            l.id = s.next(); l.userId = u.id; l.name = name(Store.str(b, "name")); l.visibility = visibility(Store.str(b, "visibility"), "PRIVATE");
            s.lists.put(l.id, l);
            return s.listJson(l, u);
        }
        if (r.is("PATCH", "users/custom_lists/items/{}/position")) {
            Store.User u = s.need(r);
            for (Store.CustomList l : s.lists.values()) for (int i = 0; i < l.items.size(); i++) if (l.items.get(i)[0] == r.p(0)) {
                own(l, u);
                int pos = r.json().get("new_position").getAsInt();
                int[] item = l.items.remove(i);
                l.items.add(Math.max(0, Math.min(l.items.size(), pos - 1)), item);
                return o("message", "moved");
            }
            throw new Http.Fail(404, "LIST_05", "Item not found");
        }
        if (r.is("GET", "users/custom_lists/{}")) return s.listJson(readable(s.list(r.p(0)), me), me);
        if (r.is("PATCH", "users/custom_lists/{}")) {
            Store.CustomList l = own(s.list(r.p(0)), s.need(r));
            JsonObject b = r.json();
            if (Store.str(b, "name") != null) l.name = name(Store.str(b, "name"));
            if (Store.str(b, "visibility") != null) l.visibility = visibility(Store.str(b, "visibility"), l.visibility);
            return s.listJson(l, me);
        }
        if (r.is("DELETE", "users/custom_lists/{}")) { s.lists.remove(own(s.list(r.p(0)), s.need(r)).id); return o("message", "deleted"); }
        if (r.is("POST", "users/custom_lists/{}/like") || r.is("DELETE", "users/custom_lists/{}/like")) {
            Store.User u = s.verified(r);
            Store.CustomList l = readable(s.list(r.p(0)), u);
            if (r.method.equals("POST")) l.likes.add(u.id); else l.likes.remove(u.id);
            return o("message", "ok");
        }
        if (r.is("GET", "users/custom_lists/{}/items")) {
            Store.CustomList l = readable(s.list(r.p(0)), me);
            List<Object> items = l.items.stream().map(i -> (Object) o("id", i[0], "show_id", i[1], "title", Store.str(s.shows.get(i[1]), "title"),
                    "poster_url", s.img("show", i[1]), "show_type", Store.str(s.shows.get(i[1]), "type"))).collect(Collectors.toList());
            return CatalogueApi.paged(r, "items", items, 20);
        }
        if (r.is("POST", "users/custom_lists/{}/items")) {
            Store.CustomList l = own(s.list(r.p(0)), s.need(r));
            int show = r.json().get("show_id").getAsInt(); s.show(show);
            if (l.items.stream().anyMatch(i -> i[1] == show)) throw new Http.Fail(409, "CUSTOM_LIST_17", "Already in this list");
            l.items.add(new int[]{s.next(), show});
            return s.listJson(l, me);
        }
        if (r.is("DELETE", "users/custom_lists/{}/items")) {
            Store.CustomList l = own(s.list(r.p(0)), s.need(r));
            Integer show = r.qi("show_id");
            if (show == null || !l.items.removeIf(i -> i[1] == show)) throw new Http.Fail(404, "LIST_05", "Item not found");
            return s.listJson(l, me);
        }
        return null;
    }
    private Store.CustomList own(Store.CustomList l, Store.User u) { if (l.userId != u.id) throw new Http.Fail(403, "LIST_04", "Not your list"); return l; }
    private Store.CustomList readable(Store.CustomList l, Store.User u) {
        if (!"PUBLIC".equals(l.visibility) && (u == null || u.id != l.userId)) throw new Http.Fail(403, "CUSTOM_LIST_07", "This list is private");
        return l;
    }
    private static String name(String n) { if (n == null || n.isBlank() || n.length() > 50) throw new Http.Fail(422, "LIST_07", "A name of 1 to 50 characters", "name"); return n.trim(); }
    private static String visibility(String v, String dflt) {
        if (v == null) return dflt;
        if (!v.equals("PUBLIC") && !v.equals("PRIVATE")) throw new Http.Fail(422, "LIST_08", "PUBLIC or PRIVATE", "visibility");
        return v;
    }
}
