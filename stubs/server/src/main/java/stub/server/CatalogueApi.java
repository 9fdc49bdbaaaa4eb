/* Stand-in server: home, categories, search and see-more lists, title pages, player, downloads, progress,
   likes/favourites/subscriptions and show comments. */
package stub.server;

import static stub.server.Http.o;

import com.google.gson.*;
import java.util.*;
import java.util.stream.Collectors;

final class CatalogueApi implements Http.Handler {
    private final Store s; private final WatchParty wp;
    CatalogueApi(Store s, WatchParty wp) { this.s = s; this.wp = wp; }

    /** Rooms as a home section's cards; the card type is the section's (the app's room card is registered under both). */
    private static List<Object> roomCards(List<Map<String, Object>> rooms, String cardType) {
        return rooms.stream().map(c -> o("id", 0, "type", "WATCH_PARTY", "card_type", cardType, "watch_party", c)).collect(Collectors.toList());
    }

    public Object handle(Http r) throws Exception {
        Store.User me = s.user(r);
        if (r.is("GET", "home")) {
            List<Object> sections = new ArrayList<>();
            if (me != null) {
                Map<String, Object> cw = continueWatching(me);
                if (!((List<?>) cw.get("data")).isEmpty()) sections.add(cw);
            }
            // A section's "link" names the list its see-more opens (COLLECTIONS); else the section's own see-more list.
            for (JsonObject h : s.homeSections.values()) sections.add(s.section(Store.id(h), Store.str(h, "section_type"), "SECTIONS", Store.str(h, "title"),
                    sourceCards(Store.str(h, "source"), Store.str(h, "card_type"), me), h.has("link") ? 0 : Store.id(h), h.has("link") ? Store.str(h, "link") : "SECTIONS"));
            List<Object> liked = me == null ? List.of() : s.friendsFavorites(me);
            if (!liked.isEmpty()) sections.add(s.section(92, "normal", "SECTIONS", "Friends' favourites", liked, 0, "FRIENDS_FAVORITES"));
            List<Map<String, Object>> rooms = wp.publicCards(null);
            if (!rooms.isEmpty()) sections.add(s.section(90, "watchPartyPublicRooms", "WATCH_PARTY", "Public watch parties", roomCards(rooms, "watchPartyPublicRooms"), 0, "PUBLIC_WATCH_PARTIES"));
            List<Map<String, Object>> friends = me == null ? List.of() : wp.publicCards(me);
            if (!friends.isEmpty()) sections.add(s.section(91, "friendsWatchParties", "WATCH_PARTY", "Friends' watch parties", roomCards(friends, "friendsWatchParties"), 0, "FRIENDS_WATCH_PARTIES"));
            return o("sections", sections);
        }
        if (r.is("GET", "home/section/{}/more")) {
            JsonObject h = s.homeSections.get(r.p(0));
            if (h == null) throw new Http.Fail(404, "SECTION_01", "Section not found");
            List<Object> cards = sourceCards(Store.str(h, "source"), "normalPoster", me);
            return page(r, cards, 20, Store.str(h, "title"), null);
        }
        if (r.is("GET", "categories/{}/subcategories")) {
            JsonObject c = s.categories.get(r.p(0));
            if (c == null) throw new Http.Fail(404, "CATEGORY_01", "Category not found");
            List<Object> sections = new ArrayList<>();
            sections.add(s.section(c.get("id").getAsInt(), "normal", "CATEGORY_SHOWS", "All " + Store.str(c, "title"),
                    cards(s.inCategory(r.p(0)), "normalPoster", me), r.p(0), "CATEGORY_SHOWS"));
            if (c.has("subcategories")) for (JsonElement sc : c.getAsJsonArray("subcategories")) {
                int id = Store.id(sc);
                sections.add(s.section(id, "normal", "CATEGORY_SHOWS", Store.str(sc.getAsJsonObject(), "title"), cards(s.inCategory(id), "normalPoster", me), id, "CATEGORY_SHOWS"));
            }
            return o("sections", sections);
        }
        if (r.is("GET", "categories/more")) {
            List<Object> l = new ArrayList<>();
            for (JsonObject c : s.categories.values()) if (!c.has("parent"))
                l.add(o("id", Store.id(c), "title", Store.str(c, "title"), "image", s.img("category", Store.id(c)), "subcategories",
                        c.getAsJsonArray("subcategories").asList().stream().map(x -> o("id", Store.id(x), "title", Store.str(x.getAsJsonObject(), "title"))).collect(Collectors.toList())));
            return o("categories", l);
        }
        if (r.is("GET", "categories/{}/shows/more")) return results(r, s.inCategory(r.p(0)), Store.str(s.categories.get(r.p(0)), "title"), null);
        if (r.is("GET", "shows/genres/{}/shows/more")) {
            JsonObject g = s.genres.get(r.p(0));
            if (g == null) throw new Http.Fail(404, "GENRE_01", "Genre not found");
            return results(r, s.showsWhere(x -> s.ints(x, "genres").contains(r.p(0))), Store.str(g, "title"), null);
        }
        if (r.is("GET", "search/trending/list")) return results(r, s.trending(), "Trending", null);
        if (r.is("GET", "shows/collections/more")) {
            List<Object> l = s.collections.values().stream().map(c -> s.collectionCard(c, "collection")).collect(Collectors.toList());
            return page(r, l, 20, "Collections", null);
        }
        if (r.is("GET", "shows/collections/{}/more")) {
            JsonObject c = s.collections.get(r.p(0));
            if (c == null) throw new Http.Fail(404, "COLLECTION_01", "Collection not found");
            return results(r, s.ints(c, "shows").stream().map(s.shows::get).collect(Collectors.toList()), Store.str(c, "title"),
                    o("title", Store.str(c, "title"), "color", Store.str(c, "color"), "image", s.img("collection", Store.id(c))));
        }
        if (r.is("GET", "actors/actors/{}/shows")) {
            JsonObject a = actor(r.p(0));
            return results(r, s.showsWhere(x -> s.ints(x, "actors").contains(r.p(0))), Store.str(a, "name"), null);
        }
        if (r.is("GET", "actors/actors/{}/profile")) {
            JsonObject a = actor(r.p(0));
            int id = r.p(0);
            List<JsonObject> known = s.showsWhere(x -> s.ints(x, "actors").contains(id));
            Map<String, Object> info = o("id", id, "title", Store.str(a, "name"), "type", "ACTOR", "image", s.img("actor", id),
                    "description", Store.str(a, "bio"), "background_image", s.img("actor-cover", id), "background_color", "#4B5563",
                    "genres", known.stream().flatMap(x -> s.genreNames(x).stream()).distinct().collect(Collectors.toList()));
            // The app puts the actorInfo header and the description above these itself (PostViewModel.setupPostInfoSection).
            List<Object> sections = List.of(s.section(id, "normal", "ACTOR_SHOWS", "Known for", cards(known, "normalPoster", me), id, "ACTOR_SHOWS"));
            return o("post_info", info, "sections", sections, "style", s.style("actor", id, "#4B5563"), "settings", o("background", o("image", s.img("actor-cover", id))));
        }
        if (r.is("GET", "search/settings")) {
            List<Object> f = new ArrayList<>();
            f.add(filter("Type", "type", "single_select", List.of(o("title", "Movies", "value", "MOVIE"), o("title", "Series", "value", "SERIES"))));
            f.add(filter("Genre", "genre_id", "multi_select", s.genres.values().stream().map(g -> o("title", Store.str(g, "title"), "value", String.valueOf(Store.id(g)))).collect(Collectors.toList())));
            f.add(filter("Year", "year", "single_select", s.shows.values().stream().map(x -> x.get("year").getAsString()).distinct().sorted(Comparator.reverseOrder()).map(y -> o("title", y, "value", y)).collect(Collectors.toList())));
            f.add(filter("Sort", "sort", "single_select", List.of(o("title", "Newest", "value", "newest"), o("title", "Top rated", "value", "rating"), o("title", "A-Z", "value", "title"))));
            return o("filters", f);
        }
        if (r.is("GET", "search")) {
            String term = Optional.ofNullable(r.q("term")).orElse("").toLowerCase().trim();
            String type = r.q("type"), year = r.q("year"), sort = r.q("sort"); List<String> genre = r.all.get("genre_id");
            List<JsonObject> l = s.showsWhere(x -> (term.isEmpty() || Store.str(x, "title").toLowerCase().contains(term) || Store.str(x, "description").toLowerCase().contains(term)
                    || s.ints(x, "actors").stream().anyMatch(a -> Store.str(s.actors.get(a), "name").toLowerCase().contains(term)))
                    && (type == null || type.equalsIgnoreCase(Store.str(x, "type"))) && (year == null || year.equals(x.get("year").getAsString()))
                    && (genre == null || s.ints(x, "genres").stream().anyMatch(g -> genre.contains(String.valueOf(g)))));
            if ("newest".equals(sort)) l.sort(Comparator.comparing((JsonObject x) -> Store.str(x, "release_date")).reversed());
            else if ("rating".equals(sort)) l.sort(Comparator.comparing((JsonObject x) -> -Float.parseFloat(Store.str(x, "rating"))));
            else if ("title".equals(sort)) l.sort(Comparator.comparing((JsonObject x) -> Store.str(x, "title")));
            return results(r, l, term.isEmpty() ? "Search" : "Results for \"" + term + "\"", null);
        }
        if (r.is("GET", "shows/shows/dynamic/{}")) return post(s.show(r.p(0)), r.qi("season_id"), me);
        if (r.is("GET", "shows/seasons/player/{}")) {
            JsonObject season = s.seasons.get(r.p(0));
            if (season == null) throw new Http.Fail(404, "SEASON_01", "Season not found");
            return o("episodes", s.episodesOf(season).stream().map(e -> s.episodeJson(e, me)).collect(Collectors.toList()));
        }
        if (r.is("GET", "shows/episodes/player/{}")) {
            JsonObject ep = s.episode(r.p(0)), show = s.show(ep.get("show").getAsInt());
            s.showViews.merge(Store.id(show), 1, Integer::sum);
            Map<String, Object> e = s.episodeJson(ep, me);
            return o("id", e.get("id"), "episode_number", e.get("episode_number"), "continue_watching_progress", e.get("continue_watching_progress"),
                    "episodes", s.episodesOf(s.seasons.get(ep.get("season").getAsInt())).stream().map(x -> s.episodeJson(x, me)).collect(Collectors.toList()),
                    "image", e.get("image"), "length", e.get("length"), "season_id", ep.get("season").getAsInt(), "season_number", ep.get("season_number").getAsInt(),
                    "show_id", Store.id(show), "show_title", Store.str(show, "title"), "show_type", Store.str(show, "type"),
                    "subtitles", e.get("subtitles"), "videos", e.get("videos"), "parental_access", e.get("parental_access"));
        }
        if (r.is("GET", "shows/episodes/{}/download")) {
            s.need(r);
            JsonObject ep = s.episode(r.p(0)), show = s.show(ep.get("show").getAsInt());
            int id = r.p(0);
            List<Object> videos = new ArrayList<>();
            for (Map<String, Object> v : s.videos(id))
                videos.add(o("id", v.get("id"), "quality", v.get("quality"), "file", v.get("url"), "hash", Integer.toHexString(v.get("url").hashCode()),
                        "file_size", Media.videoSize(String.valueOf(v.get("quality")))));
            return o("show_id", Store.id(show), "season_id", ep.get("season").getAsInt(), "episode_id", id, "season_number", ep.get("season_number").getAsInt(),
                    "episode_number", ep.get("number").getAsInt(), "type", Store.str(show, "type"), "title", Store.str(show, "title"), "image", s.img("episode", id),
                    "duration", ep.get("length").getAsLong(), "release_date", String.valueOf(Store.dateMillis(Store.str(ep, "release_date"))), "subtitles", s.subtitles(id),
                    "episode_title", Store.str(ep, "title"), "videos", videos, "parental_access", s.parental(ep));
        }
        if (r.is("GET", "shows/episodes/continue_watch_section")) return continueWatching(s.need(r));
        if (r.is("POST", "shows/episodes/watch")) {
            Store.User u = s.need(r);
            LinkedHashMap<Integer, Long> p = s.progress.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            for (JsonElement e : r.json().getAsJsonArray("episodes")) {
                JsonObject d = e.getAsJsonObject();
                int ep = d.get("episode_id").getAsInt(); long sec = d.get("progress").getAsLong();
                if (sec < 0) { // -1 removes the whole title; the home row's remove sends its card's id, the title's
                    int show = s.episodes.containsKey(ep) ? s.episode(ep).get("show").getAsInt() : Store.id(s.show(ep));
                    p.keySet().removeIf(k -> s.episodes.get(k).get("show").getAsInt() == show);
                } else { p.remove(ep); p.put(ep, Math.min(sec, s.episode(ep).get("length").getAsLong())); }
            }
            return o("message", "saved");
        }
        if (r.path.startsWith("shows/shows/") && r.path.matches("shows/shows/\\d+/(like|dislike|favorite|subscribe)")) {
            Store.User u = s.verified(r);
            String[] p = r.path.split("/"); int id = Integer.parseInt(p[2]); s.show(id);
            boolean add = r.method.equals("POST");
            switch (p[3]) {
                case "like": case "dislike":
                    Map<Integer, String> l = s.likes.computeIfAbsent(u.id, k -> new HashMap<>());
                    if (add) l.put(id, p[3].toUpperCase()); else l.remove(id);
                    break;
                case "favorite": if (add) Store.set(s.favorites, u.id).add(id); else Store.set(s.favorites, u.id).remove(id); break;
                default: if (add) Store.set(s.subscriptions, u.id).add(id); else Store.set(s.subscriptions, u.id).remove(id);
            }
            return o("message", "ok", "like_status", s.likes.getOrDefault(u.id, Map.of()).getOrDefault(id, "NONE"));
        }
        if (r.is("GET", "shows/shows/{}/comments")) {
            s.show(r.p(0));
            List<Object> l = s.comments.values().stream().filter(c -> Objects.equals(c.showId, r.p(0)) && c.repliedTo == null)
                    .sorted(Comparator.comparingLong((Store.Comment c) -> -c.createdAt)).map(c -> s.commentJson(c, me, true)).collect(Collectors.toList());
            return paged(r, "comments", l, 20);
        }
        if (r.is("GET", "shows/comments/{}")) return replies(r, s.comment(r.p(0)), me, 4);
        if (r.is("POST", "shows/shows/{}/comments")) {
            Store.User u = s.verified(r);
            s.show(r.p(0));
            return s.commentJson(Comments.add(s, u, r.json(), r.p(0), null, "COMMENT_REPLY", r.p(0)), u, true);
        }
        if (r.is("PATCH", "shows/comments/{}")) return s.commentJson(Comments.edit(s, s.verified(r), s.comment(r.p(0)), r.json()), me, true);
        if (r.is("DELETE", "shows/shows/{}/comments/{}")) { Comments.delete(s, s.need(r), s.comment(r.p(1))); return o("message", "deleted"); }
        if (r.is("POST", "shows/comments/mute/{}")) { Comments.mute(s, s.need(r), s.comment(r.p(0)), true); return o("message", "muted"); }
        if (r.is("POST", "shows/comments/unmute/{}")) { Comments.mute(s, s.need(r), s.comment(r.p(0)), false); return o("message", "unmuted"); }
        return null;
    }

    static Map<String, Object> filter(String title, String param, String type, List<Map<String, Object>> values) {
        values.forEach(v -> v.put("param", param));
        return o("title", title, "param", param, "type", type, "data", values, "values", values);
    }
    private JsonObject actor(int id) { JsonObject a = s.actors.get(id); if (a == null) throw new Http.Fail(404, "ACTOR_01", "Actor not found"); return a; }
    List<Object> cards(List<JsonObject> l, String cardType, Store.User me) { return l.stream().map(x -> s.card(x, cardType, me)).collect(Collectors.toList()); }

    private List<Object> sourceCards(String source, String cardType, Store.User me) {
        if (source.equals("collections")) return s.collections.values().stream().map(c -> s.collectionCard(c, cardType)).collect(Collectors.toList());
        if (source.equals("actors")) return s.actors.values().stream().map(a -> s.actorCard(a, cardType)).collect(Collectors.toList());
        if (source.equals("categories")) return s.categories.values().stream().filter(c -> !c.has("parent")).map(c -> (Object) o("id", Store.id(c), "type", "CATEGORY", "card_type", cardType,
                "title", Store.str(c, "title"), "image", s.img("category", Store.id(c)), "style", s.style("category", Store.id(c), "#374151"))).collect(Collectors.toList());
        if (source.equals("genres")) return s.genres.values().stream().map(g -> (Object) o("id", Store.id(g), "type", "GENRE", "card_type", cardType, "title", Store.str(g, "title"),
                "style", s.style("genre", Store.id(g), "#374151"))).collect(Collectors.toList());
        if (source.startsWith("type:")) return cards(s.showsWhere(x -> source.substring(5).equals(Store.str(x, "type"))), cardType, me);
        return cards(s.trending(), cardType, me);
    }

    Map<String, Object> continueWatching(Store.User u) {
        List<Object> data = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        List<Integer> eps = new ArrayList<>(s.progress.getOrDefault(u.id, new LinkedHashMap<>()).keySet());
        Collections.reverse(eps);
        for (int ep : eps) {
            JsonObject e = s.episodes.get(ep), show = s.shows.get(e.get("show").getAsInt());
            if (!seen.add(Store.id(show))) continue;
            Map<String, Object> c = s.card(show, "continueWatching", u);
            c.put("continue_watching_progress", s.progress.get(u.id).get(ep));
            c.put("length", e.get("length").getAsLong());
            c.put("description", "S" + e.get("season_number").getAsInt() + " E" + e.get("number").getAsInt() + " " + Store.str(e, "title"));
            c.put("value", String.valueOf(ep));
            data.add(c);
        }
        return s.section(80, "continueWatching", "CONTINUE_WATCHING", "Continue watching", data, null, null);
    }

    private Map<String, Object> post(JsonObject show, Integer seasonId, Store.User me) {
        int id = Store.id(show);
        List<Store.Comment> cs = s.comments.values().stream().filter(c -> Objects.equals(c.showId, id)).collect(Collectors.toList());
        List<JsonObject> seasons = s.seasonsOf(show);
        JsonObject season = seasons.stream().filter(x -> seasonId != null && Store.id(x) == seasonId).findFirst().orElse(null);
        Integer last = me == null ? null : s.lastEpisode(me, show);
        if (season == null) season = last != null ? s.seasons.get(s.episodes.get(last).get("season").getAsInt()) : seasons.get(0);
        JsonObject ep = last != null ? s.episodes.get(last) : s.episodesOf(season).get(0);
        String like = me == null ? "NONE" : s.likes.getOrDefault(me.id, Map.of()).getOrDefault(id, "NONE");
        Map<String, Object> info = o("id", id, "title", Store.str(show, "title"), "type", Store.str(show, "type"), "image", s.img("show", id),
                "logo", s.img("show-logo", id), "background_color", Store.str(show, "color"), "background_image", s.img("show-cover", id),
                "description", Store.str(show, "description"), "genres", s.genreNames(show),
                "rating", o("value", Store.str(show, "rating"), "age", Store.str(show, "age"), "sources", List.of()),
                "like_status", like, "likes", count(id, "LIKE"), "dislikes", count(id, "DISLIKE"), "views", s.showViews.getOrDefault(id, 0),
                "is_favorite", me != null && s.favorites.getOrDefault(me.id, new LinkedHashSet<>()).contains(id),
                "is_subscribed", me != null && s.subscriptions.getOrDefault(me.id, new LinkedHashSet<>()).contains(id),
                "episode_id", Store.id(ep), "season_id", Store.id(season), "season_number", season.get("number").getAsInt(),
                "release_date", Store.dateMillis(Store.str(show, "release_date")), "length", ep.get("length").getAsLong(),
                "continue_watching_progress", me == null ? 0L : s.progress.getOrDefault(me.id, new LinkedHashMap<>()).getOrDefault(Store.id(ep), 0L),
                "comments_count", cs.size(), "trailer", Store.str(show, "trailer"),
                // "FAMILY" marks a title with a family cut (the title page then shows its family-watch badge).
                "content_control", seasons.stream().flatMap(x -> s.episodesOf(x).stream()).anyMatch(e -> e.getAsJsonObject("cuts").has("FAMILY")) ? "FAMILY" : null);
        // The app puts the postInfo header on top itself (PostViewModel.setupPostInfoSection) and turns the one
        // "episodes" section into a title row plus one row per episode card (id, style, title, description, length, progress).
        List<Object> sections = new ArrayList<>();
        sections.add(o("id", id, "section_type", "description", "type", "DESCRIPTION", "title", "Story", "description", Store.str(show, "description")));
        if ("SERIES".equals(Store.str(show, "type"))) {
            sections.add(s.section(id, "normal", "SEASONS", "Seasons", seasons.stream().map(x -> (Object) o("id", Store.id(x), "type", "SEASON",
                    "card_type", "seasonPoster", "title", "Season " + x.get("number").getAsInt(), "value", String.valueOf(Store.id(x)),
                    "style", s.style("season", Store.id(x), Store.str(show, "color")))).collect(Collectors.toList()), null, null));
            sections.add(s.section(Store.id(season), "episodes", "EPISODES", "Season " + season.get("number").getAsInt(),
                    s.episodesOf(season).stream().map(e -> {
                        Map<String, Object> j = s.episodeJson(e, me);
                        return (Object) o("id", j.get("id"), "type", "EPISODE", "card_type", "episode", "title", j.get("title"), "image", j.get("image"),
                                "description", String.valueOf(e.get("number").getAsInt()),
                                "length", e.get("length").getAsLong(), "continue_watching_progress", ((Number) j.get("continue_watching_progress")).longValue(),
                                "value", String.valueOf(e.get("number").getAsInt()), "style", o("image", j.get("image")));
                    }).collect(Collectors.toList()), Store.id(season), "EPISODES"));
        }
        sections.add(s.section(id, "normal", "ACTORS", "Cast", s.ints(show, "actors").stream().map(a -> s.actorCard(s.actors.get(a), "cast")).collect(Collectors.toList()), null, null));
        // The comments row shows its title and the first item's description as the count; the community row the
        // first two items' descriptions (its screen's tabs: comments, then clips).
        sections.add(o("id", id, "section_type", "comments", "type", "COMMENTS", "title", "Comments", "length", (long) cs.size(), "post_info", info,
                "data", List.of(o("id", id, "type", "COMMENTS", "description", String.valueOf(cs.size())))));
        long clipCount = s.clips.values().stream().filter(c -> c.shows.contains(id) && c.status.equals("APPROVED")).count();
        if (clipCount > 0 || !cs.isEmpty()) sections.add(o("id", id, "section_type", "community", "type", "CLIPS", "title", "Community", "post_info", info,
                "data", List.of(o("id", id, "type", "COMMENTS", "description", String.valueOf(cs.size())), o("id", id, "type", "CLIPS", "description", String.valueOf(clipCount)))));
        List<Integer> genres = s.ints(show, "genres");
        sections.add(s.section(id, "normal", "SIMILAR", "More like this",
                cards(s.showsWhere(x -> Store.id(x) != id && s.ints(x, "genres").stream().anyMatch(genres::contains)), "normalPoster", me), null, null));
        return o("post_info", info, "sections", sections, "style", s.style("show", id, Store.str(show, "color")),
                "settings", o("background", o("image", s.img("show-cover", id))));
    }
    private int count(int show, String kind) { return (int) s.likes.values().stream().filter(m -> kind.equals(m.get(show))).count(); }

    Map<String, Object> results(Http r, List<JsonObject> l, String title, Map<String, Object> info) {
        return page(r, l.stream().map(s::result).collect(Collectors.toList()), 20, title, info);
    }
    static Map<String, Object> page(Http r, List<?> all, int dflt, String title, Map<String, Object> info) {
        int size = r.pageSize(dflt), page = r.page();
        Map<String, Object> m = o("results", Http.slice(all, page, size), "pagination", Http.pagination(page, all.size(), size), "title", title);
        if (info != null) m.put("info", info);
        return m;
    }
    static Map<String, Object> paged(Http r, String key, List<?> all, int dflt) {
        int size = r.pageSize(dflt), page = r.page();
        return o(key, Http.slice(all, page, size), "pagination", Http.pagination(page, all.size(), size));
    }
    Map<String, Object> replies(Http r, Store.Comment c, Store.User me, int dflt) {
        List<Object> l = s.repliesOf(c.id).stream().map(x -> s.commentJson(x, me, false)).collect(Collectors.toList());
        Map<String, Object> m = paged(r, "replies", l, dflt);
        m.put("comment", s.commentJson(c, me, false));
        return m;
    }
}
