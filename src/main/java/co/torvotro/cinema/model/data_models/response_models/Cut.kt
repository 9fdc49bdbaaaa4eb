package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable
import androidx.annotation.Keep
import f4.b_2
import kotlinx.parcelize.Parcelize

/**
 * Both bounds default to null; nothing requires start to precede end.
 */
@Keep
@Parcelize
data class Cut(
    @b_2("start")
    var start: Long? = null,
    @b_2("end")
    var end: Long? = null
) : Parcelable
