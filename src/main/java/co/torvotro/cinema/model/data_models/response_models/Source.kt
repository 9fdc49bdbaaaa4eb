package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One rating source of a title (name and its value).
 */
@Parcelize
data class Source(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null
) : Parcelable
