/*
 * Lets the user toggle status chips and tags, then sends the chosen sets back through
 * filterAdapter and closes. The starting selection comes from the arguments written by newInstance
 * and lives in the two mutable sets, which chip clicks change in place. Tags load through a view
 * model shared with the host, while status chips come from FeedbackStatusFilters. Nothing leaves
 * the sheet until the button or label is clicked, so dismissing it another way discards the
 * changes.
 */
package co.torvotro.cinema.view.dialogs.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.view.dialogs.BaseDialogFragment
import co.torvotro.cinema.view_model.feedback.FeedbackListViewModel
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.ChipRowBindingBase
import app.ui.binding.SingleTextItemBinding
import app.player.callbacks.CallbackDispatcher2
import app.binding.callbacks.LambdaDispatcher
import feedback.FeedbackStatusFilters

/**
 * Bottom sheet for feedback list filters: status chips and tags.
 */
class FeedbackFiltersBottomSheet : BaseDialogFragment<ChipRowBindingBase>(R.layout.bottom_sheet_feedback_filters) {
    var filterAdapter: CallbackDispatcher2? = null
    /**
     * Scoped to the parent fragment when there is one, else to the activity, so tag results are
     * shared with the host screen.
     */
    val viewModel: FeedbackListViewModel by viewModels({ parentFragment ?: requireActivity() })

    val selectedTags = mutableSetOf<String>()
    val selectedStatuses = mutableSetOf<String>()

    override fun onDestroyView() {
        filterAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)

        // requireArguments throws if the sheet was created without arguments, as happens when
        // newInstance is bypassed.
        val args = requireArguments()
        args.getStringArrayList(ARG_TAGS)?.let { selectedTags.addAll(it) }
        args.getStringArrayList(ARG_STATUSES)?.let { selectedStatuses.addAll(it) }

        populateFilterChips()

        // Tags container
        binding?.tagsLayout?.removeAllViews()

        // A failed tag load is ignored.
        observeState(
            this,
            viewModel.tagsResult,
            onSuccess = ::onTagsLoaded,
            onError = {}
        )
        viewModel.loadTags()

        binding?.button?.setOnClickListener { onTagClicked() }
        binding?.label?.setOnClickListener { onTagClicked() }
    }

    /** Style a filter chip TextView with the given color. */
    fun styleFilterChip(tv: TextView, colorRes: Int, selected: Boolean) {
        tv.setBackgroundResource(R.drawable.bg_story_badge)
        val neutral = ColorCompat.getColor(requireContext(), R.color.workspace_text_secondary)
        val badgeBg = if (selected) colorRes else neutral
        // mutate gives this view its own drawable, so changing the stroke does not restyle other
        // views that share the same background.
        val bgDrawable = tv.background.mutate()
        if (bgDrawable is android.graphics.drawable.GradientDrawable) {
            // The stroke is 1dp converted to pixels and truncated: at density 2.75 it is 2px.
            bgDrawable.setStroke((1 * resources.displayMetrics.density).toInt(), badgeBg)
        }
        tv.setTextColor(if (selected) colorRes else neutral)
        val h = (14 * resources.displayMetrics.density).toInt()
        val v = (6 * resources.displayMetrics.density).toInt()
        tv.setPadding(h, v, h, v)
    }

    /** Populates the status filter chips. */
    fun populateFilterChips() {
        // With no binding there are no chips. Clearing first keeps a repeated call from adding a
        // second row of chips.
        val container = binding?.chipsLayout ?: return
        container.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        for (status in FeedbackStatusFilters.statuses) {
            val chipInfo = FeedbackStatusFilters.getInfo(status)
            val b = SingleTextItemBinding.inflateItem(inflater, container)
            b.title.text = getString(chipInfo.labelRes)
            styleFilterChip(b.title, chipInfo.colorRes, status in selectedStatuses)
            // Toggles this status in the shared set and restyles only this chip; the other chips
            // keep their look.
            b.title.setOnClickListener {
                if (status in selectedStatuses) {
                    selectedStatuses.remove(status)
                } else {
                    selectedStatuses.add(status)
                }
                styleFilterChip(b.title, chipInfo.colorRes, status in selectedStatuses)
            }
            container.addView(b.root)
        }
    }

    private fun onTagsLoaded(tags: List<FeedbackTag>) {
        // One chip per tag in the tags row, toggled by FilterChipClickListener.
        LambdaDispatcher(this, 3)(tags)
    }

    /**
     * Sends copies of both sets, so later toggles cannot change what the receiver got, and then
     * closes. With no filterAdapter set, it only closes.
     */
    private fun onTagClicked() {

        // The chosen tags and statuses go back to the list (CallbackDispatcher2 9), which reloads.
        filterAdapter?.invoke(selectedTags.toSet(), selectedStatuses.toSet())
        dismiss()
    }

    companion object {
        private const val ARG_TAGS = "tags"
        private const val ARG_STATUSES = "statuses"

        fun newInstance(
            currentTags: Set<String>,
            currentStatuses: Set<String>
        ): FeedbackFiltersBottomSheet = FeedbackFiltersBottomSheet().apply {
            // Both sets are stored as string array lists and read back into the fields in
            // onViewCreated.
            arguments = Bundle().apply {
                putStringArrayList(ARG_TAGS, ArrayList(currentTags))
                putStringArrayList(ARG_STATUSES, ArrayList(currentStatuses))
            }
        }
    }
}
