/*
 * An upload's file name, content type and content, all non-null strings.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

data class FeedbackUpload(
    val fileName: String,
    val contentType: String,
    val content: String
)
