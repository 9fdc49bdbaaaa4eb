package co.torvotro.cinema.utilities

/** The kind of confirmation the confirm dialog asks for. */
enum class ConfirmationLevel(val value: String) { DESTRUCTIVE("destructive") }
