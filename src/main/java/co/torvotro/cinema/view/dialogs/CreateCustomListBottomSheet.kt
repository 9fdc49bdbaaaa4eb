/*
 * Shows a bottom sheet that creates a custom list or edits an existing one, with a name field and
 * a private/public toggle. The mode, list id and starting values come from the fragment arguments;
 * `forEdit` fills them, and a sheet built without arguments runs in create mode. The apply button
 * sends the trimmed name and the chosen visibility to `CustomListsActionsViewModel`. `setLoading`
 * and `showError` switch between the input, loading and error states while the create or update
 * result is observed.
 */
package co.torvotro.cinema.view.dialogs

import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.view_model.CustomListsActionsViewModel
import co.torvotro.cinema.model.networking.Results
import androidx.lifecycle.LiveData
import app.ui.listeners2.CreateCustomListCallback
import app.ui.binding.ToggleInputBinding

class CreateCustomListBottomSheet : BaseDialogFragment<ToggleInputBinding>(R.layout.bottom_sheet_create_custom_list) {
    val viewModel by viewModels<CustomListsActionsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any stored result before the observers below attach, so they do not receive an
        // earlier value as soon as they start observing.
        viewModel.createResult.value = null
        viewModel.updateResult.value = null

        binding = DataBindingUtil.bind(view)
        binding?.let { toggleBinding ->
            toggleBinding.apply {
                // A missing argument bundle or mode key falls back to create mode.
                val mode = arguments?.getString(ARG_MODE) ?: MODE_CREATE
                if (mode == MODE_EDIT) {
                    labelText.setTextSafe(getString(R.string.edit_list))
                    applyButton.setTextSafe(getString(R.string.save_changes))
                } else {
                    labelText.setTextSafe(getString(R.string.create_new_list))
                    applyButton.setTextSafe(getString(R.string.create))
                }
            }

            // Seeds the fields only on first creation; on recreation the views bring back their
            // own state, and seeding again would overwrite what the user typed.
            if (savedInstanceState == null) {
                binding?.apply {
                    arguments?.getString(ARG_INITIAL_NAME)?.let { editInput.setText(it) }
                    // A missing or unrecognised visibility string gives null, which falls back to
                    // the private button just as PRIVATE does.
                    val initialContentType = CustomListVisibility.type(
                        arguments?.getString(ARG_INITIAL_VISIBILITY)
                    ).run {
                        when (this) {
                            CustomListVisibility.PRIVATE -> R.id.type_private
                            CustomListVisibility.PUBLIC -> R.id.type_public
                            null -> R.id.type_private
                        }
                    }
                    toggleGroup.check(initialContentType)
                }
            }

            toggleBinding.applyButton.setOnClickListener {
                // Trimming means a name of only spaces counts as empty, so the tap does nothing.
                val customListName = toggleBinding.editInput.text.toString().trim()
                if (customListName.isNotEmpty()) {
                    setLoading(true)
                    val visibilityType: CustomListVisibility
                    val selectedIconId = toggleBinding.toggleGroup.checkedButtonId
                    // When no button is checked, or the id is neither toggle, the list is sent as
                    // private.
                    visibilityType = when (selectedIconId) {
                        R.id.type_private -> CustomListVisibility.PRIVATE
                        R.id.type_public -> CustomListVisibility.PUBLIC

                        else -> CustomListVisibility.PRIVATE
                    }
                    val mode = arguments?.getString(ARG_MODE) ?: MODE_CREATE
                    if (mode == MODE_EDIT) {
                        // An edit needs a list id; when the arguments are absent the id is -1 and
                        // no update request is made.
                        val listId = arguments?.getInt(ARG_LIST_ID) ?: -1
                        if (listId != -1) {
                            viewModel.updateCustomList(listId, customListName, visibilityType)
                        }
                    } else {
                        viewModel.createCustomList(customListName, visibilityType)
                    }
                }
            }

            // The apply button is enabled only while the text has a non-blank character, and any
            // edit hides the message shown by `showError`.
            toggleBinding.editInput.doAfterTextChanged { text ->
                toggleBinding.applyButton.isEnabled = !text.isNullOrBlank()
                toggleBinding.helperText.makeGone()
            }
        }

        // Success hands the list to the listeners of the request key and closes the sheet; an
        // error stops the loader and shows the server's message.
        observeResults(
            viewModel.createResult as LiveData<Results<Any>>,
            CreateCustomListCallback(this, 0),
            { setLoading(isLoading = true) },
            CreateCustomListCallback(this, 1),
        )

        observeResults(
            viewModel.updateResult as LiveData<Results<Any>>,
            CreateCustomListCallback(this, 2),
            { setLoading(isLoading = true) },
            CreateCustomListCallback(this, 3),
        )
    }

    /**
     * Swaps the apply button for the progress bar and locks the name field and toggle while a
     * request runs. Turning loading off brings the button and inputs back but leaves the helper
     * text hidden; only `showError` shows it again.
     */
    fun setLoading(isLoading: Boolean) {
        binding?.apply {
            val progressBarView = progressBar
            val editInputView = editInput
            val toggleGroupView = toggleGroup
            val applyButtonView = applyButton
            if (isLoading) {
                helperText.makeGone()
                applyButtonView.makeGone()
                progressBarView.makeVisible()

                // Disable input
                editInputView.isEnabled = false
                toggleGroupView.isEnabled = false
            } else {
                applyButtonView.makeVisible()
                progressBarView.makeGone()

                // Enable input
                editInputView.isEnabled = true
                toggleGroupView.isEnabled = true
            }
        }
    }

    /**
     * Puts the message in the helper text under the input and shows it; the next edit of the name
     * hides it again.
     */
    fun showError(message: String?) {
        binding?.helperText?.let {
            it.setTextSafe(message)
            it.makeVisible()
        }
    }

    /**
     * Argument keys and mode values shared by `forEdit` and `onViewCreated`.
     */
    companion object {
        private const val ARG_MODE = "custom_list_mode"
        private const val ARG_INITIAL_NAME = "custom_list_initial_name"
        private const val ARG_INITIAL_VISIBILITY = "custom_list_initial_visibility"
        private const val ARG_LIST_ID = "CUSTOM_LIST_ID"
        private const val MODE_CREATE = "CREATE"
        private const val MODE_EDIT = "EDIT"

        /**
         * Builds a sheet in edit mode for the given list. A null name becomes an empty string and
         * a null visibility becomes PRIVATE, so both starting fields are always present in edit
         * mode.
         */
        fun forEdit(list: CustomList): CreateCustomListBottomSheet =
            CreateCustomListBottomSheet().apply {
                arguments = bundleOf(
                    ARG_MODE to MODE_EDIT,
                    ARG_LIST_ID to list.id,
                    ARG_INITIAL_NAME to list.name.orEmpty(),
                    ARG_INITIAL_VISIBILITY to (
                        list.visibilityType ?: CustomListVisibility.PRIVATE
                        ).name,
                )
            }
    }
}
