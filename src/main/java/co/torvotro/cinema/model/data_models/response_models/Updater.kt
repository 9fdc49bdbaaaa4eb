package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import f4.b_2

import java.util.ArrayList

/**
 * Keep stops shrinking from renaming this class and its fields, which the b_2 keys map from the
 * response.
 */
@Keep
data class Updater(
    @b_2("android")
    val updateInfo: ArrayList<UpdateInfo>? = null
)
