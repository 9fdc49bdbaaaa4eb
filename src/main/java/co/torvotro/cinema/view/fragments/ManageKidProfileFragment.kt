/*
 * Shows a form that creates a kid profile or, when a UserProfile arrives under the "USER"
 * argument, edits that one. The form keeps its choices in four fields: userProfile is set in
 * onCreate, gender comes from the gender dropdown, birthDateMillis from the date picker, and
 * imageFile from the image picker result. onCreate must run before onViewCreated, which reads
 * userProfile to choose the title, the button caption and the prefilled values. Clicks and results
 * go to KidProfileClickListener, KidProfileSupplier, KidProfileCallback and TextChangeWatcher,
 * each built with this fragment and an index. The create, update and delete LiveData streams of
 * ProfileViewModel are observed for the life of the view.
 */
package co.torvotro.cinema.view.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.ui.callbacks.KidProfileCallback
import app.ui.callbacks.KidProfileClickListener
import app.ui.callbacks.KidProfileSupplier
import app.ui.listeners2.TextChangeWatcher
import app.ui.FileStorage
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.SearchScreenBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.utilities.formatDate
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.view_model.ProfileViewModel
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ManageKidProfileFragment : BaseFragment<SearchScreenBinding>(R.layout.fragment_manage_kid_profile) {

    /**
     * Scoped to this fragment, so its streams survive view recreation; they are observed with
     * viewLifecycleOwner, so each observer ends with its view.
     */
    val profileViewModel: ProfileViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    private val genderAdapter by lazy { KidProfileSupplier(this, 0).invoke() as ArrayAdapter<String> }

    /**
     * Holds the raw profile value rather than the shown caption; prefilling sets it directly, and
     * afterwards the watcher on the dropdown text sets it.
     */
    var gender: String? = null

    /**
     * Epoch milliseconds, null until a date is picked or a numeric birthDate is prefilled.
     */
    var birthDateMillis: Long? = null

    var userProfile: UserProfile? = null

    var imageFile: File? = null

    /** Wraps [text] as a multipart/form-data part for the profile form. */
    fun createTextPart(text: String) = text.createTextPart()

    /**
     * The request code is not checked, so any RESULT_OK result reaching this fragment is handled
     * as the image pick started from searchLayout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // The picked content is copied to a file; the previously picked file stays when the
            // result carries no content or it cannot be read.
            FileStorage.copyToFile(requireContext(), data?.data)?.let { imageFile = it }
            // Runs even when nothing new was copied, reloading the earlier file or passing a null
            // path when there is none.
            binding?.clearButton?.loadImage(imageFile?.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userProfile = arguments?.getParcelable<UserProfile>("USER")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            this?.toolBar?.apply {
                if (userProfile != null) {
                    setTitle(getString(R.string.title_edit_child_profile))
                    // Inside toolBar.apply, binding is the toolbar's own; its closeImage is the
                    // delete control that gets its listener further down, so it is shown only when
                    // editing.
                    binding.closeImage.makeVisible()
                } else {
                    setTitle(getString(R.string.title_create_child_profile))
                    binding.closeImage.makeGone()
                }

                bindFragment(this@ManageKidProfileFragment)

                setNavigationClickListener(KidProfileSupplier(this@ManageKidProfileFragment, 1))
            }

            (this?.secondFieldLayout?.editText as? AutoCompleteTextView)?.apply {
                setAdapter(genderAdapter)
            }

            if (userProfile != null) {
                this?.apply {
                    userProfile?.apply {
                        searchButton.setText(getString(R.string.button_caption_save))
                        clearButton.loadImage(image, R.drawable.ic_round_account_circle_24)
                        thirdFieldLayout.editText?.setText(name)
                        fourthFieldLayout.editText?.setText(username)
                        // The username is filled in but hidden, so it cannot be changed while
                        // editing.
                        fourthFieldLayout.makeGone()
                        // The stored birthDate is a millisecond string; a non-numeric value gives
                        // null for both the field text and birthDateMillis.
                        searchInput.setText(birthDate?.toLongOrNull()?.let { formatDate(it) })
                        birthDateMillis = birthDate?.toLongOrNull()
                        // False as the second argument sets the text without filtering, so the
                        // dropdown stays closed; an unknown gender shows an empty field.
                        suggestionInput.setText(
                            when (gender) {
                                "male" -> { getString(R.string.caption_male) }
                                "female" -> { getString(R.string.caption_female) }
                                else -> { "" }
                            },
                            false
                        )
                        // Needed because the text watcher is added below, after this prefill, and
                        // never sees this text; the qualifier is required because gender alone
                        // means the profile's property here.
                        this@ManageKidProfileFragment.gender = gender
                    }
                }
            }

            // Deleting asks first; the dialog's delete button removes the profile.
            binding?.toolBar?.binding?.closeImage?.setOnClickListener(KidProfileClickListener(this@ManageKidProfileFragment, 1))

            // Validates the form and creates the profile, or updates the one passed in.
            binding?.searchButton?.setOnClickListener(KidProfileClickListener(this@ManageKidProfileFragment, 3))



            this?.suggestionInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // The picked caption is stored as the "male"/"female" value the profile carries.
                    TextChangeWatcher(this@ManageKidProfileFragment, 1).onTextChanged(editable, 0, 0, 0)
                }
            })

            // The picker ends the calendar at now and disables future days; its selection is a
            // Long of milliseconds, kept in birthDateMillis and shown through formatDate.
            this?.searchInput?.setOnClickListener {
                MaterialDatePicker.Builder.datePicker()
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setEnd(Calendar.getInstance().timeInMillis)
                            .setValidator(DateValidatorPointBackward.now())
                            .build()
                    )
                    .build()
                    .apply {
                        addOnPositiveButtonClickListener {
                            it.run {
                                birthDateMillis = this
                                this@apply.dismiss()
                                binding?.searchInput?.setText(formatDate(this))
                            }
                        }
                        show(this@ManageKidProfileFragment.parentFragmentManager, "date_picker")
                    }
            }

            this?.searchLayout?.setOnClickListener {
                // Request code 0 opens a content picker limited to image MIME types; the chosen
                // URI comes back in onActivityResult.
                startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    0
                )
            }
        }

        // Create and update disable the save button while loading; success tells so and, after a
        // create or delete, goes back; an error re-enables the button.
        observeState(viewLifecycleOwner, profileViewModel.createKidProfileLiveData, KidProfileCallback(this, 3), { KidProfileSupplier(this, 2)() }, KidProfileCallback(this, 4))

        observeState(viewLifecycleOwner, profileViewModel.updateKidProfileLiveData, KidProfileCallback(this, 0), { KidProfileSupplier(this, 3)() }, KidProfileCallback(this, 2))

        observeState(viewLifecycleOwner, profileViewModel.deleteKidProfileLiveData, KidProfileCallback(this, 5), {}, KidProfileCallback(this, 6))
    }

    companion object {
        // Wraps a string as a multipart/form-data request body part
        fun String.createTextPart() = toRequestBody("multipart/form-data".toMediaTypeOrNull())

        const val DEFAULT_FLAG = 0
    }
}
