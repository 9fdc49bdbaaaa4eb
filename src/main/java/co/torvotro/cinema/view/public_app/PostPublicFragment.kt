/*
 * Shows a detail screen inside PublicActivity and hides the host's navigation view and toolbar
 * from attach until detach. Once the view exists, it passes its binding to a LambdaDispatcher
 * built with this fragment and 18.
 */
package co.torvotro.cinema.view.public_app

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import catalog.CatalogHelper
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view_model.PublicViewModel
import app.ui.binding.BaseDetailBinding
import app.binding.callbacks.LambdaDispatcher
import unnamed.makeGone
import unnamed.makeVisible

class PostPublicFragment : BaseFragment<BaseDetailBinding>(R.layout.fragment_post_public) {
    /**
     * Created lazily on first access and scoped to this fragment's lifecycle.
     */
    private val viewModel by viewModels<PublicViewModel>()
    private val catalog = CatalogHelper()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hide the host's navigation while this screen is attached
        (activity as PublicActivity).apply {
            binding.navigationView.makeGone()
            binding.toolbar.makeGone()
        }
    }

    /**
     * Restores what onAttach hid; like onAttach, it requires the host to be a PublicActivity, or
     * the cast throws.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as PublicActivity).apply {
            binding.navigationView.makeVisible()
            binding.toolbar.makeVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when the view binding is available
        binding {
            LambdaDispatcher(this@PostPublicFragment, 18)(this)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
