/*
 * Receives the result of an image-picking activity and hands the chosen Uri to
 * CreateFeedbackFragment.pickImageResult. Only a RESULT_OK result carrying a non-null data Uri is
 * forwarded, and cancelled or empty results are ignored.
 */
package co.torvotro.cinema.view.fragments.feedback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

class ImagePickResultListener(val fragment: CreateFeedbackFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    fragment.pickImageResult(uri)
                }
            }
        }
    }
}
