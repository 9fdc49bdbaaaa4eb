package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName

/**
 * The old PIN sits beside the new one for requests that change it.
 */
data class KidRequestDto(
    @JsonFieldName("profile_id") val profileId: Int? = null,
    @JsonFieldName("pincode") val pinCode: String? = null,
    @JsonFieldName("old_pincode") val oldPinCode: String? = null
)
