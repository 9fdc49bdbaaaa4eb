package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Keep stops shrinking from renaming this class and its fields, which the SerializedName keys map from the
 * response.
 */
@Keep
data class Updater(
    @SerializedName("android")
    val updateInfo: ArrayList<UpdateInfo>? = null
)
