/*
 * Bottom sheet that shows one button for each social link that is present and opens the tapped
 * link in another app. The binding is set up in onViewCreated, and the click listeners and
 * openLink then use it. When the sheet is rebuilt from saved state, it dismisses itself.
 */
package co.torvotro.cinema.view.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks
import app.ui.binding.ButtonGroupBinding
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar
import androidx.databinding.DataBindingUtil

class SocialMediaAccountsSheet(val socialMediaLinks: UserSocialMediaLinks) :
    BaseDialogFragment<ButtonGroupBinding>(R.layout.bottom_sheet_social_media_accounts) {

    /** The system makes the sheet again with no arguments; it has lost what it showed, so it closes. */
    constructor() : this(UserSocialMediaLinks())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.apply {
            // Buttons map as first to Facebook, second to Instagram, third to TikTok and fourth to
            // YouTube. A null, empty or whitespace-only link such as "  " hides its button.
            if (socialMediaLinks.instagram.isNullOrBlank()) secondButton.makeGone()
            else secondButton.makeVisible()
            if (socialMediaLinks.facebook.isNullOrBlank()) firstButton.makeGone()
            else firstButton.makeVisible()
            if (socialMediaLinks.tiktok.isNullOrBlank()) thirdButton.makeGone()
            else thirdButton.makeVisible()
            if (socialMediaLinks.youtube.isNullOrBlank()) fourthButton.makeGone()
            else fourthButton.makeVisible()
        }

        binding?.apply {
            secondButton.setOnClickListener { openLink(socialMediaLinks.instagram) }
            firstButton.setOnClickListener { openLink(socialMediaLinks.facebook) }
            thirdButton.setOnClickListener { openLink(socialMediaLinks.tiktok) }
            fourthButton.setOnClickListener { openLink(socialMediaLinks.youtube) }
        }
    }

    fun openLink(url: String?) {
        // Only valid URLs get a view intent; anything else shows an error message
        val intent = if (URLUtil.isValidUrl(url)) Intent(Intent.ACTION_VIEW, Uri.parse(url)) else null
        // When the sheet is detached, context is null and no activity starts.
        if (intent != null) context?.startActivity(intent)
        else binding?.root?.showSnackbar(requireContext().getString(R.string.failed_to_open_link))
    }
}
