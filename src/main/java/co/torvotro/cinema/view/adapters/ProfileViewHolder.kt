/*
 * Binds a User to a photo-card row of the profiles list: caption, photo with a ring marking the
 * current profile, a badge shown when a non-kid session views a kid profile, and click listeners
 * that route to ProfileClickListener.
 */
package co.torvotro.cinema.view.adapters

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.dpToPx
import app.ui.binding.PhotoCardBinding
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible

open class ProfileViewHolder(val host: ProfilesAdapter, view: View) :
    BindableViewHolder(view) {
    /**
     * The binding is made on first access; the non-null assertion fails if the view carries no
     * data binding.
     */
    val binding: Lazy<PhotoCardBinding> = lazy { DataBindingUtil.bind<PhotoCardBinding>(view)!! }
    override fun bind(data: Any) {
        bindUser(data as User)
    }

    open fun bindUser(user: User) {
        binding.value.apply {
            caption.text = user.name

            photo.loadImage(user.image, R.drawable.ic_profile)
            // A null isCurrentProfile leaves the stroke as it was, which a recycled holder may
            // carry over from an earlier user.
            user.isCurrentProfile?.also {
                if (it) {
                    photo.strokeColor = ColorStateList.valueOf(root.context.getColor(R.color.active_tab))
                    val context = root.context
                    photo.strokeWidth = context?.dpToPx(4f) ?: 12f
                } else {
                    photo.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                    photo.strokeWidth = 0f
                }
            }
            // The badge shows only when the session user is explicitly not a kid and this user is
            // a kid; a null flag on either side hides it.
            if (UserSession.getCurrentUser()?.isKid == false && user.isKid == true)
                badge.makeVisible()
            else
                badge.makeGone()

            // kind 0 on the photo selects the profile, and kind 1 on the badge opens the profiles
            // fragment.
            photo.setOnClickListener(ProfileClickListener(host, user, 0))
            badge.setOnClickListener(ProfileClickListener(host, user, 1))
        }
    }
}
