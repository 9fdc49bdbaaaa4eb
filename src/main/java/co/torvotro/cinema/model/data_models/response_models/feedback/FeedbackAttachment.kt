/*
 * Describes one attachment change: keep or remove an existing entry by bkey, or send a new upload.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

data class FeedbackAttachment(
    val upload: FeedbackUpload? = null,
    val bkey: String? = null,
    val remove: Boolean? = null,
) {
    companion object {
        fun keep(bkey: String) = FeedbackAttachment(bkey = bkey)
        /**
         * Only this shape sets remove; keep leaves it null.
         */
        fun remove(bkey: String) = FeedbackAttachment(bkey = bkey, remove = true)
        /**
         * Leaves bkey null and stores base64Content unchanged, so callers must encode it first.
         */
        fun newUpload(fileName: String, contentType: String, base64Content: String) = FeedbackAttachment(
            upload = FeedbackUpload(
                fileName = fileName,
                contentType = contentType,
                content = base64Content,
            ),
        )
    }
}
