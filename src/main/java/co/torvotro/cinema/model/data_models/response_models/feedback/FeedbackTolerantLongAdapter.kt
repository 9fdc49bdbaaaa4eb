/*
 * Lets Gson read and write a nullable Long that may arrive as a number or a numeric string;
 * FeedbackTokenResponse attaches it to expiresAt.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads a Long from either a JSON number or a numeric string; anything else becomes null.
 * A null value is written as 0.
 */
object FeedbackTolerantLongAdapter : JsonSerializer<Long?>, JsonDeserializer<Long?> {
    override fun serialize(src: Long?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Because null is written as 0, a null value read back becomes 0, not null.
        return JsonPrimitive(src ?: 0L)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Long? {
        if (json == null || json is JsonNull) return null
        if (json is JsonPrimitive) {
            val primitive = json.asJsonPrimitive
            return when {
                // Fractions are truncated, so 12.9 yields 12.
                primitive.isNumber -> primitive.asLong
                // toLongOrNull gives null for "1.5" or " 12", but 12 for "12".
                primitive.isString -> primitive.asString.toLongOrNull()
                else -> null
            }
        }
        return null
    }
}
