package co.torvotro.cinema.model.data_models.response_models

import annotations.ResponseModel
import json.JsonFieldName

import java.util.ArrayList

/**
 * The profiles list has no default and is non-null, unlike the other models.
 */
@ResponseModel
data class ProfilesResponse(
    @JsonFieldName("profiles")
    val profiles: ArrayList<User>
)
