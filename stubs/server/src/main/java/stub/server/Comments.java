/* Stand-in server: comment rules shared by show and clip comments (replies notify, mute silences them). */
package stub.server;

import com.google.gson.JsonObject;

final class Comments {
    static Store.Comment add(Store s, Store.User u, JsonObject b, Integer showId, Integer clipId, String parentType, int parentId) {
        String text = Store.str(b, "comment");
        if (text == null || text.isBlank()) throw new Http.Fail(422, "COMMENT_02", "Write something first", "comment");
        Store.Comment c = new Store.Comment();
        c.id = s.next(); c.userId = u.id; c.showId = showId; c.clipId = clipId; c.text = text.trim();
        c.spoiled = b.has("is_spoiled") && !b.get("is_spoiled").isJsonNull() && b.get("is_spoiled").getAsBoolean();
        if (b.has("replied_to") && !b.get("replied_to").isJsonNull()) {
            Store.Comment parent = s.comment(b.get("replied_to").getAsInt());
            if (parent.repliedTo != null) parent = s.comment(parent.repliedTo); // replies hang off the top comment
            c.repliedTo = parent.id;
            Store.User owner = s.users.get(parent.userId);
            if (owner != null && owner.id != u.id && !owner.mutedComments.contains(parent.id))
                s.notify(owner.id, "COMMENT", u.name + " replied", c.text, "COMMENT", parent.id, parentType, parentId, s.userImg(u));
        }
        s.comments.put(c.id, c);
        return c;
    }
    static Store.Comment edit(Store s, Store.User u, Store.Comment c, JsonObject b) {
        if (c.userId != u.id) throw new Http.Fail(403, "COMMENT_03", "Only the writer can edit a comment");
        String text = Store.str(b, "comment");
        if (text == null || text.isBlank()) throw new Http.Fail(422, "COMMENT_02", "Write something first", "comment");
        c.text = text.trim(); c.edited = true;
        if (b.has("is_spoiled") && !b.get("is_spoiled").isJsonNull()) c.spoiled = b.get("is_spoiled").getAsBoolean();
        return c;
    }
    static void delete(Store s, Store.User u, Store.Comment c) {
        if (c.userId != u.id) throw new Http.Fail(403, "COMMENT_04", "Only the writer can delete a comment");
        s.comments.values().removeIf(x -> x.id == c.id || Integer.valueOf(c.id).equals(x.repliedTo));
    }
    static void mute(Store s, Store.User u, Store.Comment c, boolean mute) {
        if (c.userId != u.id) throw new Http.Fail(403, "COMMENT_05", "You can only mute replies to your own comments");
        if (mute) u.mutedComments.add(c.id); else u.mutedComments.remove(c.id);
    }
}
