/*
 * Handles a compound button's checked change in one of two ways, picked by kind. Kind 0 drives the
 * parental-access row: it saves the family-watch flag with Hawk. When that flag turns on, it also
 * saves the sensitive-content flag, checks and locks the secondary switch and greys the title. Any
 * other kind drives an upload-screen chip: it copies the state into the fragment's featured or
 * private flag, chosen by chip id, and recolours the chip. holder and target are cast per kind, so
 * passing the wrong types throws ClassCastException.
 */
package app.ui.cards

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.view.fragments.UploadClipFragment
import com.google.android.material.chip.Chip
import com.orhanobut.hawk.Hawk
import app.ui.binding.SwitchRowBinding

class CheckedChangeHandler(
    val kind: Int,
    val holder: Any,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        when (kind) {
            0 -> {
                val settingRow =
                    holder as SwitchRowBinding
                val section =
                    target as SectionItemView

                Hawk.put(
                    "FAMILY_WATCH",
                    isChecked
                )

                val secondarySelector =
                    settingRow.secondarySwitch

                val mainTitle =
                    settingRow.titleView

                // Family watch locks the secondary switch: turning it on disables the switch, and
                // turning it off enables it again without changing its checked state.
                secondarySelector.isEnabled = !isChecked

                if (isChecked) {
                    Hawk.put(
                        "SENSITIVE_CONTENT",
                        isChecked
                    )
                    // If this changes the switch's state, the secondary switch's own checked
                    // listener fires too.
                    secondarySelector.isChecked = true

                    mainTitle.setTextColor(
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                section.resources,
                                R.color.grey_75,
                                null
                            )
                        )
                    )
                } else {
                    // Turning family watch off only restores the title colour; the stored
                    // sensitive-content flag keeps whatever value it had.
                    mainTitle.setTextColor(
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                section.resources,
                                R.color.grey_50,
                                null
                            )
                        )
                    )
                }
            }

            else -> {
                val chip =
                    holder as Chip
                val fragment =
                    (target as UploadClipFragment)
                val chipTintRes = R.color.grey_50
                val chipTint = if (isChecked)
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.primaryColorTranslucentt
                    ) else ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.grey_50
                )

                // The chip background takes a resolved colour, while the icon tint takes the
                // resource id of the same colour.
                val tintRes =
                    if (isChecked)
                        R.color.primaryColorTranslucentt
                    else
                        chipTintRes

                // Chips with any other id are only recoloured; no fragment flag changes.
                when (chip.id) {
                    R.id.featuredSwitch ->
                        fragment.isFeatured =
                            isChecked

                    R.id.privateSwitch ->
                        fragment.isPrivate =
                            isChecked
                }

                chip.setBackgroundColor(chipTint)
                chip.setChipIconTintResource(tintRes)
            }
        }
    }
}
