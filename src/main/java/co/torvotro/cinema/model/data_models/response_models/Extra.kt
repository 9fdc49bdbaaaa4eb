package co.torvotro.cinema.model.data_models.response_models

/**
 * The "extra" object of a title page; no screen reads a field of it.
 */
class Extra
