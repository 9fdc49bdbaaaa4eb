package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import f4.b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a rating can pass through a Bundle; each Source must also be Parcelable.
 */
@Parcelize
data class Rating(
        @b_2("age") val age: String? = null,
        @b_2("sources") val sources: ArrayList<Source>? = null,
        @b_2("value") val value: String? = null
) : Parcelable
