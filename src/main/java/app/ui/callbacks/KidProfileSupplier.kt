/*
 * Supplies values for a ManageKidProfileFragment, chosen by the constructor's action code. Code 0
 * builds a two-item gender adapter and 1 navigates back. Code 2 or any other code disables the
 * search button, which the error branches of KidProfileCallback turn back on. Every code except 0
 * returns Unit.
 */
package app.ui.callbacks

import android.widget.ArrayAdapter
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import app.ui.binding.SearchFormBinding

class KidProfileSupplier : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // When context is null, the fallback requireContext throws IllegalStateException
                // rather than returning a context.
                val context = fragment.context ?: fragment.requireContext()
                // The items have a fixed order: male at position 0 and female at position 1.
                ArrayAdapter(
                        context,
                        android.R.layout.simple_list_item_1,
                        listOf(fragment.getString(R.string.male),
                                fragment.getString(R.string.female))
                )
            }
            1 -> {
                if (fragment.callback != null) (fragment.callback as BaseActivity).goBack()
                Unit
            }
            2 -> {
                (fragment.binding as SearchFormBinding?)?.searchButton?.isEnabled = false
                Unit
            }
            else -> {
                (fragment.binding as SearchFormBinding?)?.searchButton?.isEnabled = false
                Unit
            }
        }
    }

    // Selects which handler this supplier runs
    val action: Int
    val fragment: ManageKidProfileFragment

    constructor(fragment: ManageKidProfileFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }
}
