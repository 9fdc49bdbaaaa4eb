/*
 * Carries out registration-screen callbacks chosen by _case, each called with one argument that is
 * cast to the type its case needs. Case 1 runs setup on a FragmentRegisterBinding. It attaches
 * RegisterClickListener instances to the screen's buttons and fields, and it observes signUpResult
 * and profileResult with other instances of this class as the success and error callbacks.
 * AppUtils.observeData then invokes cases 2, 3 and 4 with a User or ErrorObj, and the date picker
 * invokes case 0 with its selection. The error cases dismiss the loading dialog that the submit
 * click showed.
 */
package app.ui.callbacks

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.ui.binding.FragmentRegisterBinding
import app.ui.listeners2.TextChangeWatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.RegisterFragment
import unnamed.showSnackbar

/**
 * Unified handler for RegisterFragment callbacks.
 *
 * Each branch captures the data it needs:
 * - Case 0 stores the picked birthdate and shows it formatted.
 * - Case 1 sets up the form views and observes the auth results.
 * - Case 3 opens the main screen after sign-up.
 * - Cases 2 and 4 show the error of a failed request.
 */
class RegisterFragmentHandler(
    private val _outerInstance: RegisterFragment,
    private val _case: Int,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (_case) {
            0 -> {
                // The cast allows null, but the !! below throws if the picker delivers null.
                val date = obj as Long?
                _outerInstance.numericId = date
                // The raw value stays in numericId for submission, while the field shows only the
                // formatted date.
                _outerInstance.binding?.nameInput?.setText(AppUtils.formatDate(date!!))
            }

            1 -> {
                with(obj as FragmentRegisterBinding) {
                    rightIcon.clipToOutline = true
                    // If context is null, the fallback requireContext throws.
                    val context = _outerInstance.context ?: _outerInstance.requireContext()
                    // Gender options
                    val countryAutoHintEdit = ArrayAdapter(
                        context,
                        android.R.layout.simple_list_item_1,
                        listOf(_outerInstance.getString(R.string.male), _outerInstance.getString(R.string.female))
                    )
                    ((genderLayout.editText) as? AutoCompleteTextView)?.setAdapter(countryAutoHintEdit)

                    // actionButton maps to RegisterClickListener case 3, which goes back.
                    _outerInstance.binding?.actionButton?.setOnClickListener(RegisterClickListener(_outerInstance, 3))

                    // leftIcon maps to case 0, the storage permission and photo picker.
                    _outerInstance.binding?.leftIcon?.setOnClickListener(RegisterClickListener(_outerInstance, 0))

                    // Clicking nameInput opens the date picker through case 2, and case 0 here
                    // later writes the chosen date into this same field.
                    _outerInstance.binding?.nameInput?.setOnClickListener(RegisterClickListener(_outerInstance, 2))

                    _outerInstance.binding?.countryInput?.addTextChangedListener(TextChangeWatcher(_outerInstance, 2))

                    // submitButton maps to case 1, which validates and signs up.
                    _outerInstance.binding?.submitButton?.setOnClickListener(RegisterClickListener(_outerInstance, 1))

                    // A successful sign-up goes to case 3 here and a failure to case 4.
                    AppUtils.observeData(
                        _outerInstance,
                        _outerInstance.authViewModel.signUpResult,
                        RegisterFragmentHandler(_outerInstance, 3),
                        RegisterFragmentHandler(_outerInstance, 4)
                    )
                    // Success on profileResult does nothing, so only its errors are shown, through
                    // case 2.
                    AppUtils.observeData(
                        _outerInstance,
                        _outerInstance.authViewModel.profileResult,
                        {},
                        RegisterFragmentHandler(_outerInstance, 2)
                    )
                }
            }

            2 -> {
                val error = obj as ErrorObj
                // Reading value creates the dialog if it was never made, so the dismiss call
                // always has an instance.
                _outerInstance.loadingDialog.value.dismissDialog()
                // Show Snackbar
                _outerInstance.binding?.contentLayout?.showSnackbar(
                    error.errors?.firstOrNull()?.message
                        ?: _outerInstance.getString(R.string.miscellaneous_error_message)
                )
            }

            3 -> {
                (obj as User)

                // requireContext throws if the fragment is no longer attached.
                val context = _outerInstance.requireContext()
                // Start Activity
                Intent(context, MainActivity::class.java).also {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance and
                    // removes activities above it in the task.
                    it.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    context.startActivity(it)
                    // Finishing the hosting activity keeps back navigation from returning to
                    // registration.
                    _outerInstance.activity?.finish()
                }
            }

            else -> {
                // A sign-up failure is shown the same way as a profile error: the first server
                // message, or a generic message when there is none.
                val error = obj as ErrorObj
                _outerInstance.loadingDialog.value.dismissDialog()
                // Show Snackbar
                _outerInstance.binding?.contentLayout?.showSnackbar(
                    error.errors?.firstOrNull()?.message
                        ?: _outerInstance.getString(R.string.miscellaneous_error_message)
                )
            }

        }
    }
}
