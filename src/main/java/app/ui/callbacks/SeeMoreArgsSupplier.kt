/*
 * Supplies SeeMoreFragment values by caseId. Case 0 builds its adapter, 1 to 4 read arguments with
 * fallbacks, and any other value calls goBack on the BaseActivity callback and returns Unit.
 */
package app.ui.callbacks

import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.fragments.SeeMoreFragment

class SeeMoreArgsSupplier(
    private val fragment: SeeMoreFragment,
    private val caseId: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> return HorizontalSectionAdapter(fragment)
            // getInt already gives 0 for a missing key. The value 1 applies only when arguments is
            // null.
            1 -> return fragment.arguments?.getInt("SEE_MORE_ID", 0) ?: 1
            // Null when arguments is null, and -1 when the key is missing.
            2 -> return fragment.arguments?.getInt("PROFILE_ID", -1)
            3 -> return fragment.arguments?.getString("SEE_MORE_TYPE")
            4 -> return fragment.arguments?.getString("SECTION_TITLE") ?: fragment.getString(R.string.likes)
            else -> {
                (fragment.callback as BaseActivity?)?.goBack()
                return Unit
            }
        }
    }
}
