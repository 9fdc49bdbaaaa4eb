package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of reports/get-choices: the list of report reasons.
 */
class ReportsChoices : ArrayList<ReportsChoices.Choice>() {
    data class Choice(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null
    )
}
