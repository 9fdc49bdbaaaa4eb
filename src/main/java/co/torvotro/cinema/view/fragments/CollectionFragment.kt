/*
 * Shows one collection's posters in a list and tints the screen with the collection's color. The
 * id, color and cover arrive as fragment arguments. onCreate rereads the color and cover, and
 * onViewCreated wires the list before applyCollectionColors paints the coordinator, toolbar, scrim
 * and status bar. Paging asks the view model for a page of this collection, and item taps go to
 * handleClick. While attached, the host's bottom navigation is hidden, and the status bar returns
 * to primary_dark when the fragment is hidden or destroyed.
 */
package co.torvotro.cinema.view.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.utilities.createGradientDrawable
import co.torvotro.cinema.utilities.parseColorSafe
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.PostersAdapter as PagerAdapter
import co.torvotro.cinema.view_model.CollectionViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.BaseCollapsingBinding
import co.torvotro.cinema.utilities.Pagination
import app.binding.callbacks.LambdaDispatcher

class CollectionFragment : BaseFragment<BaseCollapsingBinding>(R.layout.fragment_collection),
    ItemActionListener,
    Pagination {

    companion object {
        const val INITIAL_PAGE = 0
    }

    val viewModel: CollectionViewModel by viewModels()

    /**
     * Lazy, so arguments are read on first use; a missing bundle or a missing key both give 0.
     */
    val collectionId by lazy { arguments?.getInt("COLLECTION_ID") ?: 0 }
    val adapter by lazy {
        PagerAdapter(requireContext(), this)
    }

    /**
     * Field initializers run at construction, before arguments are normally set
     * (CollectionsFragment assigns them after creating the fragment), so these usually start null
     * and are refreshed in onCreate.
     */
    var backgroundColor: String? = arguments?.getString("COLLECTION_COLOR")
    var coverImage: String? = arguments?.getString("COLLECTION_COVER")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the earlier value when the key is absent.
        backgroundColor = arguments?.getString("COLLECTION_COLOR") ?: backgroundColor
        coverImage = arguments?.getString("COLLECTION_COVER") ?: coverImage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            itemList.adapter = this@CollectionFragment.adapter
            itemList.layoutManager = LinearLayoutManager(requireContext())
            applyCollectionColors()
        }
        binding?.let { LambdaDispatcher(this, 4).invoke(it) }
    }

    override fun onLoadMorePages(page: Int) = viewModel.fetchCollection(collectionId, page)

    /**
     * Assumes every action payload is a BaseClick; anything else throws ClassCastException.
     */
    override fun onItemAction(position: Int, data: Any) {
        handleClick(data as BaseClick)
    }

    fun applyCollectionColors() {
        // A null or blank color leaves every view with its layout defaults and the status bar
        // untouched.
        if (backgroundColor.isNullOrBlank()) {
            return
        }

        binding?.run {
            coordinator.setBackgroundColor(parseColorSafe(backgroundColor, "#AC181F"))

            // Actualiza el color de la barra de estado para que coincida
            try {
                // Color.parseColor throws on a string it cannot parse, so this step is guarded and
                // the failure is reported instead of crashing.
                val window = requireActivity().window
                window?.statusBarColor = Color.parseColor(backgroundColor)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            collapsingToolbar.setBackgroundColor(parseColorSafe(backgroundColor, "#AC181F"))

            scrim.background = createGradientDrawable(
                backgroundColor,
                GradientDrawable.Orientation.BOTTOM_TOP,
                null
            )
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            if (hidden) {
                requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary_dark)
            } else {
                // Reapplies the collection color when shown again; a malformed color throws and is
                // recorded.
                requireActivity().window?.statusBarColor = Color.parseColor(backgroundColor)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The cast requires the host to be MainActivity; bottom navigation is hidden on attach and
     * shown again on detach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).updateBottomNavigation(false, false)
    }

    override fun onDetach() {
        super.onDetach()
        (activity as MainActivity).updateBottomNavigation(true, false)
    }

    /**
     * Resets the status bar so that screens after this one do not keep the collection color.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary_dark)
    }
}
