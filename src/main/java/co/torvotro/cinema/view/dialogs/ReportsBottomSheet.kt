/*
 * Shows report choices for one piece of content and submits a report through a ReportsViewModel.
 * onViewCreated binds the view and colours the error text. It then registers observers for the
 * choices list and for the submit result, each with success, error and loading handlers that
 * receive this sheet. Last, it wires the submit button and asks for the choices of contentId. A
 * sheet the system recreates dismisses itself in onCreate.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.LoginFormBinding
import app.ui.listeners2.ReportsCallback
import app.ui.listeners2.ReportsDialogAction
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ReportsChoices
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view_model.ReportsViewModel
import androidx.core.content.ContextCompat as ColorCompat
import E2.TaggedClickListener

class ReportsBottomSheet(
    val contentType: Int,
    val contentId: String?,
    val contentTitle: String?
) : BaseDialogFragment<LoginFormBinding>(R.layout.bottom_sheet_reports) {

    /** The system makes the sheet again with no arguments; it has lost what it showed, so it closes. */
    constructor() : this(0, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the system rebuilt the sheet through the no-argument constructor;
        // dismissAllowingStateLoss does not throw if state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Created directly rather than through a ViewModelProvider, so it is not retained and lives
     * only as long as this fragment object.
     */
    val viewModel = ReportsViewModel()
    /**
     * These start as empty choices, no selection, no required note and no submission in progress;
     * this class itself never changes them.
     */
    var choices = ReportsChoices()
    var selectedId: Int? = null
    var mustHaveNote = false
    var isSubmitting = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.let { v ->
            v.errorText.setTextColor(
                ColorCompat.getColor(
                    v.root.context,
                    R.color.crimson_red_light
                )
            )
        }

        viewModel.apply {
            AppUtils.observeResultsWithLoading(
                owner = this@ReportsBottomSheet,
                liveData = reportsChoicesLiveData,
                successHandler = ReportsCallback(this@ReportsBottomSheet, 0),
                errorHandler = ReportsCallback(this@ReportsBottomSheet, 1),
                loadingHandler = ReportsDialogAction(this@ReportsBottomSheet, 3)
            )

            AppUtils.observeResultsWithLoading(
                owner = this@ReportsBottomSheet,
                liveData = reportResultLiveData,
                successHandler = ReportsCallback(this@ReportsBottomSheet, 2),
                errorHandler = ReportsCallback(this@ReportsBottomSheet, 3),
                loadingHandler = ReportsDialogAction(this@ReportsBottomSheet, 4)
            )
        }


        binding?.let { v ->
            v.submitButton.setOnClickListener(TaggedClickListener(11, this@ReportsBottomSheet, v))
        }
        // A null contentId is sent as an empty string.
        viewModel.fetchReportsChoices(contentId.orEmpty())
    }


}
