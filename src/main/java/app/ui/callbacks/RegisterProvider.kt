package app.ui.callbacks

import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import app.ui.FileStorage as FilesUtil
import co.torvotro.cinema.view.fragments.RegisterFragment
import com.github.dhaval2404.imagepicker.ImagePicker

/**
 * Unified provider for lazy delegates in [RegisterFragment].
 *
 * Each outer case captures the data it needs:
 * - Case 0 provides the loading overlay dialog for displaying progress.
 * - Case 1 launches an image picker via [ImagePicker].
 * - Other cases provide the file utility instance.
 */
class RegisterProvider(private val fragment: RegisterFragment, private val _case: Int) :
    () -> Any? {

    /**
     * Each call creates a new object or starts a new picker, so the caller must cache the result
     * if one instance is wanted.
     */
    override fun invoke(): Any? {
        return when (_case) {
            0 -> LoadingOverlay(fragment.requireContext())
            // Case 1 is run for its side effect of opening the picker; the returned value is
            // whatever start() gives back.
            1 -> ImagePicker.with(fragment).apply {
                galleryOnly()
                cropSquare()
                // Limits the picked image to about 1024 KB and at most 800 by 600 pixels after a
                // square crop.
                compress(1024)
                maxResultSize(800, 600)
            }.start()

            else -> FilesUtil.instance(fragment.requireContext())
        }
    }
}
