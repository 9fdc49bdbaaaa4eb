package co.torvotro.cinema.model.data_models.dto_models.feedback

import com.google.gson.annotations.SerializedName

/**
 * One attachment entry: either a new [upload], or an existing attachment
 * referenced by [bkey], optionally flagged for removal.
 */
data class FeedbackAttachmentDto(
    @field:SerializedName("upload")
    val upload: FeedbackUploadDto? = null,
    @field:SerializedName("bkey")
    val bkey: String? = null,
    @field:SerializedName("remove")
    val remove: Boolean? = null,
) {
    companion object {
        /**
         * The content must already be base64-encoded; it is stored as given and never encoded
         * here.
         */
        fun newUpload(fileName: String, contentType: String, base64Content: String) =
            FeedbackAttachmentDto(upload = FeedbackUploadDto(fileName, contentType, base64Content))

        /**
         * With no upload and remove left null, the existing attachment with this bkey stays as it
         * is.
         */
        fun keep(bkey: String) = FeedbackAttachmentDto(bkey = bkey)

        /**
         * Sets remove to true for an existing bkey; no upload is attached.
         */
        fun markRemoved(bkey: String) = FeedbackAttachmentDto(bkey = bkey, remove = true)
    }
}
