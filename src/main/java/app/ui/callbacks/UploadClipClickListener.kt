/*
 * Handles clicks on the clip upload screen, with caseIndex choosing the action. Case 0 validates
 * the form and either uploads a new clip, when clipId is null, or edits the existing one. Case 1
 * requests storage permission through the fragment's lazy adapter, and any other index opens the
 * user clips screen for the last clip and resets the form. Each failed check shows a snackbar on
 * the binding's root view and stops; on success the loading layout is shown and the upload
 * container hidden before the view model call.
 */
package app.ui.callbacks

import unnamed.showSnackbar
import unnamed.makeGone
import unnamed.makeVisible

import android.os.Bundle
import android.view.View
import app.ui.FragmentKey
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import app.ui.FileStorage
import validation.UploadValidator

class UploadClipClickListener(
    val fragment: UploadClipFragment,
    val caseIndex: Int
) : View.OnClickListener
{
    override fun onClick(view: View) {
        when (caseIndex) {
            0 ->
            {
                // A null clipId means a new clip, which needs a video and a show; otherwise both
                // are optional.
                if(fragment.clipId == null)
                {
                    val anchorContextForSnackbar = fragment.requireContext()
                    val anchorViewForSnackbar = fragment.binding?.root
                    // The copy runs before videoUri is checked; a null result with a non-null uri
                    // is reported as a file type error.
                    val videoFileToPublish = FileStorage.copyToFile(anchorContextForSnackbar,fragment.videoUri)
                    if(fragment.videoUri == null)
                    {
                        val message = anchorContextForSnackbar.getString(R.string.empty_video_field)
                        anchorViewForSnackbar?.let { it.showSnackbar(message) }
                    }
                    else
                    {
                        if(videoFileToPublish == null)
                        {
                            val message = anchorContextForSnackbar.getString(R.string.filetype_error_message)
                            anchorViewForSnackbar?.let { it.showSnackbar(message) }
                        }
                        else
                        {
                            // The limit is 31,457,280 bytes; a file of exactly that size passes
                            // because the test is strictly greater.
                            if(videoFileToPublish.length() > 30 * 1024 * 1024)
                            {
                                val message = anchorContextForSnackbar.getString(R.string.video_size_error)
                                anchorViewForSnackbar?.let { it.showSnackbar(message) }
                            }

                            else
                            {
                                // A missing show reuses the empty video message.
                                if(fragment.showId == null)
                                {
                                    val message = anchorContextForSnackbar.getString(R.string.empty_video_field)
                                    anchorViewForSnackbar?.let { it.showSnackbar(message) }
                                }
                                else
                                {
                                    // Show ids above 120 are rejected; 120 itself is accepted.
                                    if(fragment.showId!! > 120)
                                    {
                                        val message = anchorContextForSnackbar.getString(R.string.show_id_error)
                                        anchorViewForSnackbar?.let { it.showSnackbar(message) }
                                    }
                                    else
                                    {
                                        // If binding or its text is null, toString on the nullable
                                        // value produces the text "null", which is what gets
                                        // validated.
                                        if(UploadValidator.validateText(anchorContextForSnackbar,anchorViewForSnackbar,fragment.binding?.searchEdit?.text.toString()))
                                        {
                                            if(UploadValidator.validateTags(anchorContextForSnackbar,anchorViewForSnackbar,fragment.selectedTags))
                                            {
                                                val videoList = fragment.binding
                                                videoList?.apply {
                                                    layoutLoadingUpload.makeVisible()
                                                    uploadClipContainer.makeGone()
                                                }
                                                // The loading layout is shown above before the
                                                // request, so the form is hidden while the upload
                                                // runs.
                                                fragment.viewModel.uploadCip(fragment.buildClipDto())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                else
                {
                    val anchorContextForSnackbar1 = fragment.requireContext()
                    val anchorViewForSnackbar1 = fragment.binding?.root
                    val maxVideoSizeBytes = 30 * 1024 * 1024 // 30 MB
                    val videoFile = FileStorage.copyToFile(anchorContextForSnackbar1,fragment.videoUri)
                    // When editing, size is checked only if a file was copied; a missing video
                    // skips this check.
                    if(fragment.clipId != null && videoFile != null && videoFile.length() > maxVideoSizeBytes)
                    {
                        val message = anchorContextForSnackbar1.getString(R.string.video_size_error)
                        anchorViewForSnackbar1?.let { it.showSnackbar(message) }
                    }
                    else
                    {
                        val showId = fragment.showId
                        // A null showId passes here, unlike the new-clip path.
                        if(showId != null && showId > 120)
                        {
                            val message = anchorContextForSnackbar1.getString(R.string.show_id_error)
                            anchorViewForSnackbar1?.let { it.showSnackbar(message) }
                        }

                        else
                        {
                            if(UploadValidator.validateText(anchorContextForSnackbar1,anchorViewForSnackbar1,fragment.binding?.searchEdit?.text.toString()))
                            {
                                if(UploadValidator.validateTags(anchorContextForSnackbar1,anchorViewForSnackbar1,fragment.selectedTags))
                                {
                                    val panelBinding = fragment.binding
                                    panelBinding?.apply {
                                        layoutLoadingUpload.makeVisible()
                                        uploadClipContainer.makeGone()
                                    }
                                    // Uses the same DTO builder as the upload path but calls
                                    // editCip.
                                    fragment.viewModel.editCip(fragment.buildClipDto())
                                }
                            }
                        }
                    }
                }
            }


            // lazyAdapter's value must be a FileStorage or the cast throws; the grant result goes
            // to UploadClipActions case 5.
            1 -> (fragment.lazyAdapter.value as FileStorage).requestStoragePermission(UploadClipActions(fragment,5))

            else -> {
                // Navigation happens only when a clip exists; its id is passed as an Int under
                // SHOW_PENDING_CLIPS, and a null id sends empty arguments.
                fragment.clip?.let { clip ->
                    val targetFragment=BaseFragment.getFragment(FragmentKey.USER_CLIPS)
                    val clipArguments = Bundle()
                    clip.id?.let { clipArguments.putInt("SHOW_PENDING_CLIPS",it.toInt()) }
                    targetFragment.arguments = clipArguments
                    (fragment.callback as BaseActivity?)?.openFragment(targetFragment)
                }
                // The form reset runs whether or not a clip existed, but is skipped entirely when
                // binding is null, leaving the fragment fields unchanged.
                fragment.binding?.apply {
                    uploadClipContainer.makeVisible()
                    layoutSuccess.makeGone()
                    searchEdit.text.clear()
                    fragment.showId = null
                    avatarImage.setImageResource(R.drawable.baseline_switch_video_24)
                    fragment.clip = null
                    fragment.videoUri = null
                    fragment.isPrivate = false
                    fragment.isFeatured = false
                    searchView.setQuery("", false)
                    secondChip.isChecked = false
                    firstChip.isChecked = false
                    fragment.pendingTags = ArrayList()
                    fragment.selectedTags = ArrayList()
                    // Items are cleared before notifyDataSetChanged so the list redraws empty.
                    fragment.clipsAdapter.items.clear()
                    fragment.clipsAdapter.clearSelection()
                    fragment.clipsAdapter.notifyDataSetChanged()
                    fragment.selectedClipsAdapter.clearItems()
                    selectedShowContainer.makeGone()
                }
            }

        }
    }
}
