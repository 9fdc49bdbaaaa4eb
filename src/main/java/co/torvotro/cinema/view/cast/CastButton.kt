/*
 * Provides a cast button that reflects the state of its own AllCast instance. refreshIcon shows
 * the connected icon, or shows the cast icon when devices are known, or else hides the button and
 * starts a device search. The companion functions take the button as an argument so they can reach
 * its private AllCast. onCastButtonClick either asks for confirmation and disconnects, or opens
 * the device picker.
 */
package co.torvotro.cinema.view.cast

import allcast.AllCast
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.PostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.ButtonBaseBinding
import unnamed.makeVisible
import unnamed.makeGone
import unnamed.inflateBinding

class CastButton(context: Context, attrs:AttributeSet ? ) : LinearLayout(context,attrs) {

    companion object{

        /**
         * Closes the session, then refreshIcon redraws the button for the disconnected state.
         */
        fun disconnectCast(castButton:CastButton){
            castButton.allCast.close()
            castButton.refreshIcon()
        }
        fun onCastButtonClick(castButton: CastButton){
            // A connected button asks for confirmation; only the positive button disconnects, and
            // the negative one just dismisses the dialog.
            if(castButton.allCast.isConnected()){
                MaterialAlertDialogBuilder(castButton.context)
                        .setTitle(castButton.context.getString(R.string.disconnect_title))
                        .setMessage(castButton.context.getString(R.string.are_you_sure_you_want_to_disconnect))
                        .setNegativeButton(castButton.resources.getString(R.string.no_))
                        { _, _ -> }
                        .setPositiveButton(castButton.context.getString(R.string.disconnect)){ _, _ -> disconnectCast(castButton)}
                        .show()
            }
            else{
                castButton.allCast.showDevicesDialog(castButton.context)
            }
        }
    }

    /**
     * Each button lazily creates its own AllCast on first use.
     */
    private val allCast: AllCast by lazy { AllCast() }

    val binding: ButtonBaseBinding= inflateBinding(R.layout.custom_cast_button,true)

    fun refreshIcon(){
        if(allCast.isConnected()){
            (binding.button as MaterialButton).setIconResource(R.drawable.connected_to_cast_vector)
            makeVisible()
        }
        else{
            val castDevices = allCast.getCastDevices()
            if(castDevices!=null&&castDevices.isNotEmpty()){
                (binding.button as MaterialButton).setIconResource(R.drawable.cast_icon_vector)
                makeVisible()
            }
            else{
                // With no devices known the button hides itself and starts a search; it only
                // reappears if refreshIcon is called again after devices are found.
                allCast.search()
                (binding.button as MaterialButton).setIconResource(R.drawable.cast_icon_vector)
                makeGone()
            }

        }

    }

    fun updateTintForFragment(fragment: Any?) {
        // DiscoverFragment is matched first; every other argument that is not a PlayerActivity,
        // null included, gets gray, so only a PlayerActivity reaches the last branch.
        val colorRes = when (fragment) {
            is DiscoverFragment -> R.color.transparent
            is PostFragment, !is PlayerActivity -> R.color.gray
            else -> android.R.color.transparent
        }
        binding.button.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
    }


}
