package co.torvotro.cinema.view.fragments

import androidx.fragment.app.Fragment

/**
 * The screen that keeps its own hold on the bottom navigation: while it is shown, MainActivity
 * leaves the bars as they are when a watch party ends.
 */
class LockFragment : Fragment()
