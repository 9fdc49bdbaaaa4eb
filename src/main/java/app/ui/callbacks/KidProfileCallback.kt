/*
 * Turns the results of kid-profile requests and of the birth-date picker into feedback on a
 * ManageKidProfileFragment. The constructor's action code picks one branch of invoke. The caller
 * must pass the type that branch casts to: User for 0 and 3, Long? for 1, and ErrorObj for 2, 4
 * and any other code; 5 ignores its argument. The error branches re-enable the search button that
 * KidProfileSupplier disables, so the form can be submitted again after a failure.
 */
package app.ui.callbacks

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.ManageKidProfileFragment
import app.ui.binding.SearchFormBinding
import unnamed.showSnackbar

class KidProfileCallback : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // An argument of the wrong type makes the cast in the chosen branch throw
        // ClassCastException.
        when (action) {
            0 -> {
                val user = t as User
                (fragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                        fragment.getString(R.string.updated_successfully), 2131100727)
            }
            1 -> {
                // The !! throws if the picker passed null. The stored millis are sent later by the
                // save branch of KidProfileClickListener.
                val timestamp = t as Long?
                fragment.birthDateMillis = timestamp
                (fragment.binding as SearchFormBinding?)?.searchInput?.setText(AppUtils.formatDate(timestamp!!))
            }
            2 -> {
                // Shows the first server error message. With a null or empty errors list,
                // firstOrNull yields null and the generic something_went_wrong text is shown
                // instead.
                val errorObj = t as ErrorObj
                (fragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                        errorObj.errors?.firstOrNull()?.message ?: fragment.getString(R.string.something_went_wrong))
                (fragment.binding as SearchFormBinding?)?.searchButton?.isEnabled = true
            }
            3 -> {
                val user = t as User
                (fragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                        fragment.getString(R.string.created_successfully), 2131100727)
                // After a create, navigation back happens only when the fragment has a callback,
                // and that callback must be a BaseActivity or the cast throws.
                if (fragment.callback != null) (fragment.callback as BaseActivity).goBack()
            }
            4 -> {
                val errorObj = t as ErrorObj
                // Unlike code 2, this error is shown on the form's searchLayout rather than on the
                // bottom navigation. It is skipped when the binding or the layout is null.
                val errorView = (fragment.binding as SearchFormBinding?)?.searchLayout
                if (null != errorView) {
                    errorView.showSnackbar(
                            errorObj.errors?.firstOrNull()?.message ?: fragment.getString(R.string.something_went_wrong))
                }
                (fragment.binding as SearchFormBinding?)?.searchButton?.isEnabled = true
            }
            5 -> {
                (fragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                        fragment.getString(R.string.successfully_deleted), 2131100727)
                if (fragment.callback != null) (fragment.callback as BaseActivity).goBack()
            }
            else -> {
                val errorObj = t as ErrorObj
                (fragment.activity as MainActivity).binding.bottomNavigation.showSnackbar(
                        errorObj.errors?.firstOrNull()?.message ?: fragment.getString(R.string.something_went_wrong))
                (fragment.binding as SearchFormBinding?)?.searchButton?.isEnabled = true
            }
        }
    }

    // Selects which handler this callback runs
    val action: Int
    val fragment: ManageKidProfileFragment

    constructor(fragment: ManageKidProfileFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }
}
