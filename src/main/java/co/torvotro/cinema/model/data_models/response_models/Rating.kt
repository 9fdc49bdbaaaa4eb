/*
 * A rating read from JSON, with age, value and sources; Parcelize writes its Parcelable code so it
 * can go into a Bundle.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rating(
        @SerializedName("age") val age: String? = null,
        @SerializedName("sources") val sources: ArrayList<Source>? = null,
        @SerializedName("value") val value: String? = null
) : Parcelable
