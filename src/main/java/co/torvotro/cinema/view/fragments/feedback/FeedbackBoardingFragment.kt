/*
 * Sets up the feedback board's introduction screen once its view exists. The toolbar is bound to
 * this fragment, and then its navigation icon and the single button each get a listener. All three
 * steps are skipped when the binding is null, and the screen keeps no state of its own.
 */
package co.torvotro.cinema.view.fragments.feedback

import android.os.Bundle
import android.view.View
import app.animation.ActionClickListener
import app.player.callbacks.ActionLambda
import app.ui.binding.ToolbarBaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.BaseFragment

/**
 * First visit of the feedback board: explains it; its button marks it seen and opens the list
 * (ActionClickListener 25), the toolbar goes back (ActionLambda 26).
 */
class FeedbackBoardingFragment : BaseFragment<ToolbarBaseBinding>(R.layout.fragment_feedback_boarding) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbarView.bindFragment(this@FeedbackBoardingFragment)
            toolbarView.setNavigationClickListener { ActionLambda(this@FeedbackBoardingFragment, 26).invoke() }
            button.setOnClickListener(ActionClickListener(this@FeedbackBoardingFragment, 25))
        }
    }
}
