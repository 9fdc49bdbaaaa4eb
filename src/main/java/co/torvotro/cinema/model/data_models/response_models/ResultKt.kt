/*
 * Maps Show objects to Result cards that carry only the id and the poster image.
 */
@file:JvmName("ResultKt")

package co.torvotro.cinema.model.data_models.response_models

fun ArrayList<Show>.asResultList(): List<Result> {
    return this.map {
        it.asResult()
    }
}

fun Show.asResult(): Result {
    // A null id throws here, and a null posterUrl becomes an empty image string.
    return Result(id = this.id!!, cardType = "",
    style = Style(image = this.posterUrl?: ""), title = null, type = "")
}
