package co.torvotro.cinema.model.data_models.response_models

/**
 * Reply of reports/get-choices: the list of report reasons.
 */
class ReportsChoices : ArrayList<ReportsChoice>()
