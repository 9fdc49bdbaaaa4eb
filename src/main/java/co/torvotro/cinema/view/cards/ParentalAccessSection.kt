/*
 * Shows two settings switches, one for family watch and one for hiding sensitive content, and
 * keeps them in step with the flags stored in UserUtils. The initializer sizes the root and, when
 * type is 19, hides the subtitle, root, second switch and title. bind reads the stored flags into
 * the switches and then attaches listeners that write changes back. While family watch is on, the
 * sensitive-content switch is forced on and disabled.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import app.ui.binding.SwitchSettingsBinding as CardParentalAccessBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth

import unnamed.makeGone as gone
import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class ParentalAccessSection constructor(context: Context, attributeSet: AttributeSet? = null, type: Int) :
    BaseSection(context, attributeSet) {

    private val binding: CardParentalAccessBinding = inflateView(R.layout.card_parental_access)

    init {

        // The root is as wide as the screen less 16 dp.
        binding.rootLayout.layoutParams.width = context.screenWidth() - dpToPx(context, 16)

        if (type == 19) {
            binding.subtitleView.gone()

            binding.rootLayout.gone()
            binding.secondarySwitch.gone()
            binding.titleView.gone()

        }

    }

    override fun bind(data: Section) {

        binding.subtitleView.set(data.title)

        // With family watch on, both switches show checked, the second switch is locked and the
        // title takes the dimmed white_alpha_75 colour.
        if (UserUtils.isFamilyWatchEnabled) {

            binding.primarySwitch.isChecked = true
            binding.secondarySwitch.isChecked = true
            binding.secondarySwitch.isEnabled = false
            binding.titleView.setTextColor(
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white_alpha_75, null))
            )

        }

        // Without family watch, the stored sensitive-content value decides the switch's checked
        // state.
        if (!UserUtils.isFamilyWatchEnabled)
            binding.secondarySwitch.isChecked = UserUtils.isSensitiveContentEnabled

        // Listeners are attached after the checked states are set, so on a first bind those
        // assignments write nothing back to UserUtils. On a later bind the earlier listeners are
        // still attached and do fire.
        binding.primarySwitch.setOnCheckedChangeListener { _, isChecked ->

            UserUtils.setFamilyWatch(isChecked)

            binding.secondarySwitch.isEnabled = !isChecked

            // Turning family watch on also stores hide-sensitive as true and checks the second
            // switch, which fires that switch's listener and stores the same value again. Turning
            // it off only re-enables the second switch and restores the white title, leaving the
            // stored sensitive value unchanged.
            if (isChecked) {
                UserUtils.setHideSensitiveContent(isChecked)
                binding.secondarySwitch.isChecked = true
                binding.titleView.setTextColor(
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white_alpha_75, null))
                )
            }
            else
                binding.titleView.setTextColor(
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                )

        }

        binding.secondarySwitch.setOnCheckedChangeListener { _, isChecked ->
            UserUtils.setHideSensitiveContent(isChecked)
        }

    }

}
