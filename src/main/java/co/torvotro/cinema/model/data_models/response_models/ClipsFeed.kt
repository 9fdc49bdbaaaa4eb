/*
 * Wraps the JSON "clips" list of Clip objects in a Parcelable that Android components can pass
 * between them.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ClipsFeed(
    @field:SerializedName("clips")
    val clips: ArrayList<Clip>? = null
) : Parcelable
