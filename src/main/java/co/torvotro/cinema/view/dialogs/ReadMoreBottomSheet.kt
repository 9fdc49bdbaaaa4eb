/*
 * Shows a longer description text above an image loaded with Glide. The caller sets overview and
 * imageUrl before the view is created. The text goes into titleText, and the image goes into
 * imageView, faded in over 300 ms and center-cropped.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ImageTitleBinding
import co.torvotro.cinema.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import unnamed.isActivityAlive
import unnamed.setTextSafe
import com.bumptech.glide.load.resource.bitmap.CenterCrop as ImageTransform
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class ReadMoreBottomSheet : BaseDialogFragment<ImageTitleBinding>(R.layout.bottom_sheet_read_more) {
    var overview: String? = null
    var imageUrl: String? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        val v = binding ?: return

        v.apply {
            val rowImageView: ImageView = imageView
            val descriptionTextView: TextView = titleText

            descriptionTextView.setTextSafe(overview)

            // Clips drawn content to the view's outline, so the cropped image keeps the view's
            // shape.
            rowImageView.clipToOutline = true
            if (isActivityAlive(context)) {
                // Tied to this fragment, so Glide stops the load along with the fragment's
                // lifecycle; the whole load is skipped when isActivityAlive rejects the context.
                val request = Glide.with(this@ReadMoreBottomSheet)
                    .load(imageUrl)
                // The key wraps the request's current signature
                request.signature(ObjectKey(request.signature))
                request
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder(300).build()))
                    .transform(ImageTransform())
                    .into(rowImageView)
            }
        }
    }
}
