package co.torvotro.cinema.utilities

/** What the comment input is writing: a comment on a show or a clip, a reply, an edit, a cast comment. */
enum class CommentType { SHOW_COMMENT, CLIP_COMMENT, COMMENT, CAST, REPLY, EDIT }
