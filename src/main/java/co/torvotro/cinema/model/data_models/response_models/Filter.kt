package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * One search filter of search/settings: its query param, "single_select" or "multi_select", and
 * the values to pick from.
 */
data class Filter(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("param")
    val param: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("data")
    val data: ArrayList<SearchData>? = null
)
