package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable

import androidx.annotation.Keep

import f4.b_2

import kotlinx.parcelize.Parcelize

/**
 * A null clips list differs from an empty one; callers must treat both as no clips.
 */
@Keep
@Parcelize
data class ClipsFeed(
    @field:b_2("clips")
    val clips: ArrayList<Clip>? = null
) : Parcelable
