package co.torvotro.cinema.model.data_models.response_models.customlist

enum class CustomListVisibility {
    PUBLIC,
    PRIVATE;

    companion object {
        /**
         * Matching is case-sensitive against the constant names; any value that fails valueOf
         * yields null instead of throwing.
         */
        fun type(value: String?): CustomListVisibility? {
            if (value == null) return null

            return try {
                valueOf(value)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
