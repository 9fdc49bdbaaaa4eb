package co.torvotro.cinema.view.fragments

import android.os.Bundle
import android.view.View
import co.torvotro.cinema.R
import app.ui.binding.TabPagerBaseBinding
import app.binding.callbacks.LambdaDispatcher

class NotificationsViewpagerFragment : BaseFragment<TabPagerBaseBinding>(R.layout.fragment_notifications_viewpager) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when the view binding is available
        binding {
            // The pager with the notifications and orders tabs, and the toolbar.
            LambdaDispatcher(this@NotificationsViewpagerFragment, 8)(this)
        }
    }

    companion object {
        /**
         * Compile-time constant, so every use is inlined at the call site; zero points at the
         * first tab position.
         */
        const val DEFAULT_INDEX = 0
    }
}
