package co.torvotro.cinema.model.data_models.response_models.customlist

import androidx.annotation.StringRes
import co.torvotro.cinema.R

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

        /** The label of a list's visibility: only PRIVATE reads private, null included reads public. */
        @StringRes
        fun labelRes(value: CustomListVisibility?): Int =
            if (value == PRIVATE) R.string.list_visibility_private else R.string.list_visibility_public
    }
}
