/*
 * Carries a start and end value, parsed from JSON and passed between Android components as a
 * Parcelable.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both bounds are null until set or parsed.
 */
@Keep
@Parcelize
data class Cut(
    @SerializedName("start")
    var start: Long? = null,
    @SerializedName("end")
    var end: Long? = null
) : Parcelable
