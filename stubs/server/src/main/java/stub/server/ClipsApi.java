/* Stand-in server: clips/* (feed, one clip, upload/edit, like, view, delete, comments) and users/profile/clips. */
package stub.server;

import static stub.server.Http.o;

import java.util.*;
import java.util.stream.Collectors;

final class ClipsApi implements Http.Handler {
    private final Store s;
    ClipsApi(Store s) { this.s = s; }

    public Object handle(Http r) throws Exception {
        if (!r.path.startsWith("clips") && !r.path.equals("users/profile/clips")) return null;
        Store.User me = s.user(r);
        s.review();
        if (r.is("GET", "clips/feed")) {
            Set<Integer> first = new LinkedHashSet<>();
            if (r.qi("id") != null) first.add(r.qi("id"));
            if (r.q("ids") != null) for (String x : Http.dec(r.q("ids")).split("[,\\[\\] ]+")) if (!x.isEmpty()) first.add(Integer.parseInt(x));
            List<Store.Clip> l = new ArrayList<>();
            for (int id : first) if (s.clips.containsKey(id)) l.add(s.clips.get(id));
            s.clips.values().stream().filter(c -> c.status.equals("APPROVED") && !first.contains(c.id))
                    .filter(c -> me == null || !me.kid || !c.sensitive)
                    .sorted(Comparator.comparing((Store.Clip c) -> me != null && c.views.contains("u" + me.id)).thenComparingLong(c -> -c.createdAt)).forEach(l::add);
            return o("clips", Http.slice(l, 1, r.pageSize(20)).stream().map(c -> s.clipJson(c, me)).collect(Collectors.toList()));
        }
        if (r.is("GET", "users/profile/clips")) {
            Integer uid = r.qi("userId"); String status = r.q("status");
            Store.User u = uid == null ? s.need(r) : s.findUser(uid);
            boolean own = me != null && me.id == u.id;
            if (!own) { s.visible(u, me, "CLIPS"); status = "APPROVED"; }
            String st = status;
            List<Object> l = s.clips.values().stream().filter(c -> c.userId == u.id && (st == null || st.equalsIgnoreCase(c.status)))
                    .sorted(Comparator.comparingLong(c -> -c.createdAt)).map(c -> s.clipJson(c, me)).collect(Collectors.toList());
            Map<String, Object> m = CatalogueApi.paged(r, "clips", l, 20);
            m.put("info", o("title", u.name));
            return m;
        }
        if (r.is("GET", "clips/show/{}")) {
            s.show(r.p(0));
            List<Object> l = s.clips.values().stream().filter(c -> c.shows.contains(r.p(0)) && c.status.equals("APPROVED"))
                    .map(c -> s.clipJson(c, me)).collect(Collectors.toList());
            Map<String, Object> m = CatalogueApi.paged(r, "clips", l, 21);
            m.put("info", o("title", Store.str(s.show(r.p(0)), "title")));
            return m;
        }
        if (r.is("POST", "clips") || r.is("PUT", "clips/{}")) {
            Store.User u = s.verified(r);
            Store.Clip c;
            if (r.method.equals("POST")) { c = new Store.Clip(); c.id = s.next(); c.userId = u.id; }
            else { c = s.clip(r.p(0)); if (c.userId != u.id) throw new Http.Fail(403, "CLIP_02", "Not your clip"); }
            Http.Part video = r.parts().values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
            if (video != null && video.data.length > 0) c.video = video.data;
            else if (c.video == null && r.method.equals("POST")) throw new Http.Fail(422, "CLIP_03", "Pick a video", "video");
            c.description = Optional.ofNullable(r.part("description")).orElse("");
            if (r.part("duration") != null) c.duration = (int) Math.round(Double.parseDouble(r.part("duration")));
            if (c.duration > 180) throw new Http.Fail(422, "CLIP_04", "Clips are at most 3 minutes", "duration");
            if (r.part("shows") != null) {
                c.shows = new ArrayList<>();
                for (String x : r.part("shows").split("[,\\[\\] \"]+")) if (!x.isEmpty()) { s.show(Integer.parseInt(x)); c.shows.add(Integer.parseInt(x)); }
            }
            c.spoilers = Boolean.parseBoolean(r.part("contains_spoilers")); c.sensitive = Boolean.parseBoolean(r.part("contains_sensitive_content"));
            c.status = "PENDING"; c.updatedAt = System.currentTimeMillis();
            s.clips.put(c.id, c);
            return s.clipJson(c, u);
        }
        if (r.is("GET", "clips/{}") && !r.params[0].equals("comments")) return s.clipJson(s.clip(r.p(0)), me); // clips/comments is the list below
        if (r.is("DELETE", "clips/{}")) {
            Store.Clip c = s.clip(r.p(0));
            if (me == null || c.userId != me.id) throw new Http.Fail(403, "CLIP_02", "Not your clip");
            s.clips.remove(c.id); s.comments.values().removeIf(x -> Objects.equals(x.clipId, c.id));
            c.status = "DELETED";
            return s.clipJson(c, me);
        }
        if (r.is("POST", "clips/{}/like")) { s.clip(r.p(0)).likes.add(s.verified(r).id); return o("message", "liked"); }
        if (r.is("DELETE", "clips/{}/dislike")) { s.clip(r.p(0)).likes.remove(s.need(r).id); return o("message", "unliked"); }
        if (r.is("POST", "clips/{}/view")) {
            Store.Clip c = s.clip(r.p(0));
            String device = Optional.ofNullable(r.header("Device-Id")).orElse(r.ip());
            c.views.add(me != null ? "u" + me.id : "d" + device);
            return o("id", s.next(), "clip_id", c.id, "user_id", me == null ? null : me.id, "device_id", device);
        }
        if (r.is("GET", "clips/comments")) {
            Integer clip = r.qi("clip_id");
            if (clip == null) throw new Http.Fail(422, "CLIP_05", "clip_id is required", "clip_id");
            s.clip(clip);
            List<Object> l = s.comments.values().stream().filter(c -> Objects.equals(c.clipId, clip) && c.repliedTo == null)
                    .sorted(Comparator.comparingLong(c -> -c.createdAt)).map(c -> s.commentJson(c, me, true)).collect(Collectors.toList());
            return CatalogueApi.paged(r, "comments", l, 5);
        }
        if (r.is("GET", "clips/comments/{}/replies")) {
            Store.Comment c = s.comment(r.p(0));
            List<Object> l = s.repliesOf(c.id).stream().map(x -> s.commentJson(x, me, false)).collect(Collectors.toList());
            Map<String, Object> m = CatalogueApi.paged(r, "replies", l, 4);
            m.put("comment", s.commentJson(c, me, false));
            return m;
        }
        if (r.is("POST", "clips/{}/comment")) {
            Store.User u = s.verified(r); s.clip(r.p(0));
            return s.commentJson(Comments.add(s, u, r.json(), null, r.p(0), "CLIP_AUTHOR", r.p(0)), u, true);
        }
        if (r.is("PUT", "clips/comments/mute/{}")) { Comments.mute(s, s.need(r), s.comment(r.p(0)), true); return o("message", "muted"); }
        if (r.is("PUT", "clips/comments/unmute/{}")) { Comments.mute(s, s.need(r), s.comment(r.p(0)), false); return o("message", "unmuted"); }
        if (r.is("PUT", "clips/comments/{}")) return s.commentJson(Comments.edit(s, s.verified(r), s.comment(r.p(0)), r.json()), me, true);
        if (r.is("DELETE", "clips/comments/{}")) { Comments.delete(s, s.need(r), s.comment(r.p(0))); return o("message", "deleted"); }
        return null;
    }
}
