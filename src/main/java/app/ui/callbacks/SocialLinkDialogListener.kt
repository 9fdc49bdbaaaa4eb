/*
 * Handles a button press in a social link dialog by sending an update for the network whose
 * localized label equals linkName. Case 0 sends a single space as the link; any other index sends
 * the handle typed in the dialog's text field. Both branches call the matching update method on
 * the fragment's authViewModel and show loading on additionalDataDialog, with the default branch
 * showing it after the label match as well.
 */
package app.ui.callbacks

import android.content.DialogInterface
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.FacebookLinkDto
import co.torvotro.cinema.model.data_models.dto_models.InstagramLinkDto
import co.torvotro.cinema.model.data_models.dto_models.TiktokLinkDto
import co.torvotro.cinema.model.data_models.dto_models.YoutubeLinkDto
import co.torvotro.cinema.view.fragments.UpdateProfileFragment
import com.google.android.material.textfield.TextInputLayout
import dialog.AppAlertDialog

class SocialLinkDialogListener(
    val linkName: String,
    val fragment: UpdateProfileFragment,
    val caseIndex: Int
) : DialogInterface.OnClickListener
{
    // The which argument is ignored; only caseIndex and linkName choose what is sent.
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (caseIndex)
        {
            0 ->
            {
                // linkName is compared with getString results in the current locale, so a name
                // that matches none of the four labels sends nothing.
                when(linkName)
                {
                    fragment.getString(R.string.instagram_label)-> fragment.authViewModel.updateInstagramLink(InstagramLinkDto(" "))
                    fragment.getString(R.string.facebook_label)-> fragment.authViewModel.updateFacebookLink(FacebookLinkDto(" "))
                    fragment.getString(R.string.tiktok_label)->
                    {
                        fragment.authViewModel.updateTiktokLink(TiktokLinkDto(" "))
                        fragment.additionalDataDialog.showLoading()
                    }

                    fragment.getString(R.string.youtube_label)->
                    {
                        fragment.authViewModel.updateYoutubeLink(YoutubeLinkDto(" "))
                        fragment.additionalDataDialog.showLoading()
                    }
                }
            }

            else ->
            {
                // dialogInterface must be a non-null AppAlertDialog; a missing text layout, edit
                // text or text yields an empty handle.
                val handle = (dialogInterface!! as AppAlertDialog).findViewById<TextInputLayout>(R.id.dialog_text_layout)?.editText?.text?.toString() ?: ""
                when(linkName)
                {
                    fragment.getString(R.string.instagram_label)-> {fragment.authViewModel.updateInstagramLink(InstagramLinkDto(handle))}
                    fragment.getString(R.string.facebook_label)-> {fragment.authViewModel.updateFacebookLink(FacebookLinkDto(handle))}
                    fragment.getString(R.string.tiktok_label)->
                    {
                        fragment.authViewModel.updateTiktokLink(TiktokLinkDto(handle))
                        fragment.additionalDataDialog.showLoading()
                    }
                    fragment.getString(R.string.youtube_label)->
                    {
                        fragment.authViewModel.updateYoutubeLink(YoutubeLinkDto(handle))
                        fragment.additionalDataDialog.showLoading()
                    }
                }
                // This call runs after the label match, even when linkName matches no label.
                fragment.additionalDataDialog.showLoading()
            }
        }
    }
}
