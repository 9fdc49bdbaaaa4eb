/*
 * Handles clicks in a PostFragment, with caseId choosing the action: 0 shows the follow message in
 * a snackbar on the clicked view, and any other value asks the hosting BaseActivity to go back.
 */
package app.ui.callbacks

import unnamed.showSnackbar

import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.PostFragment

class PostClickListener(val fragment: PostFragment, val caseId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                view!!.showSnackbar(fragment.getString(R.string.follow_toast))
            }
            else -> {
                (fragment.callback as BaseActivity?)?.goBack()
            }
        }
    }
}
