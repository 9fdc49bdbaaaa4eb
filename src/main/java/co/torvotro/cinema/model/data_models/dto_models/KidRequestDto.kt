/*
 * Gson body naming a kid profile with new and old PIN codes; each field defaults to null.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class KidRequestDto(
    @SerializedName("profile_id") val profileId: Int? = null,
    @SerializedName("pincode") val pinCode: String? = null,
    @SerializedName("old_pincode") val oldPinCode: String? = null
)
