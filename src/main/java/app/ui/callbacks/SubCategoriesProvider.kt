package app.ui.callbacks

import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.SectionsAdapter
import co.torvotro.cinema.view.fragments.SubCategoriesFragment

/**
 * Value providers for [SubCategoriesFragment]:
 *
 * - `0`: creates the [SectionsAdapter]
 * - `1`: the `SUBCATEGORY_ID` int argument, 1 without arguments
 * - `2`: the `SECTION_TITLE` string argument, else a default title
 * - other: goes back in the host [BaseActivity] (the toolbar's navigation click)
 */
class SubCategoriesProvider(
    private val fragment: SubCategoriesFragment,
    private val mode: Int,
) : () -> Any {

    override operator fun invoke(): Any = when (mode) {
        0 -> SectionsAdapter(fragment)
        // With arguments present but no id, the result is 0, not 1.
        1 -> fragment.arguments?.getInt("SUBCATEGORY_ID", 0) ?: 1
        // The title is never null: the string resource is the fallback.
        2 -> fragment.arguments?.getString("SECTION_TITLE")
            ?: fragment.getString(2132017975)
        else -> {
            (fragment.callback as BaseActivity?)?.goBack()
            // Returns Unit so the provider always yields a non-null value.
            Unit
        }
    }
}
