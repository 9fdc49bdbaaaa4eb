/*
 * Renders several simple settings-style section rows from one class, picking the layout and
 * binding at construction. The two-argument constructor builds the parental-access switch row
 * (kind 1). The three-argument one builds the version card for type 2, the title row for type 3
 * and the language card for any other type (kind 0); marker only tells the overloads apart. bind
 * casts the binding by kind and fills its text. For the switch row it also syncs both switches
 * with UserSession and attaches their listeners.
 */
package app.ui.cards

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import app.ui.binding.ConstraintCardBinding
import app.ui.binding.ImageTextItemBindingBase
import app.ui.binding.LinearTextBaseBinding2
import app.ui.binding.SwitchRowBinding
import unnamed.setTextSafe
import unnamed.makeGone
import unnamed.inflateBinding

class SectionItemView : BaseSectionView {

    val kind: Int
    val binding: ViewBinding

    // Settings row with the family watch and sensitive content switches.
    constructor(context: Context, type: Int) : super(context, null) {
        // Kind 1 makes bind cast the binding to SwitchRowBinding.
        kind = 1
        binding =
            (inflateBinding(R.layout.card_parental_access, true) as SwitchRowBinding).apply {
                rootLayout.layoutParams.width =
                    AppUtils.getScreenWidth(
                        context
                    ) - AppUtils.dpToPxInt(
                        context,
                        16
                    )

                // Type 19 hides the row's views, but the binding is still kept and bind still sets
                // it up.
                if (type == 19) {
                    rootLayout.makeGone()
                    subtitleView.makeGone()
                    secondarySwitch.makeGone()
                    titleView.makeGone()
                }
            }
    }

    constructor(context: Context, type: Int, marker: Byte) : super(context, null) {
        // kind mirrors type only for 2 and 3, so every other type shares kind 0 with the language
        // layout inflated below; bind relies on this match for its casts.
        kind = if (type == 2 || type == 3) type else 0
        binding = when (type) {
            2 ->
                (inflateBinding(
                    R.layout.card_version,
                    true
                ) as ConstraintCardBinding).apply {
                    // The version card takes the full screen width; the other layouts leave 16dp.
                    container.layoutParams.width =
                        AppUtils.getScreenWidth(
                            context
                        )
                }

            3 ->
                (inflateBinding(
                    R.layout.item_title,
                    true
                ) as LinearTextBaseBinding2).apply {
                    container.layoutParams.width =
                        AppUtils.getScreenWidth(
                            context
                        ) - AppUtils.dpToPxInt(
                            context,
                            16
                        )
                }

            else ->
                (inflateBinding(
                    R.layout.card_language,
                    true
                ) as ImageTextItemBindingBase).apply {
                    icon.layoutParams.width =
                        AppUtils.getScreenWidth(
                            context
                        ) - AppUtils.dpToPxInt(
                            context,
                            16
                        )
                }
        }
    }

    override fun bind(
        section: Section
    ) {
        when (kind) {
            0 -> {
                val binding = this@SectionItemView.binding as ImageTextItemBindingBase
                binding.secondaryText.setTextSafe(section.title)
                binding.primaryText.setTextSafe(section.description)
            }

            1 -> {
                val binding = this@SectionItemView.binding as SwitchRowBinding
                val primarySelector = binding.primarySwitch
                val secondarySelector = binding.secondarySwitch

                binding.subtitleView.setTextSafe(section.title)

                // Listeners are attached only after these writes, so on the first bind no handler
                // fires; on a later bind the listeners from the previous bind are still set and do
                // fire.
                if (UserSession.isFamilyWatchEnabled) {

                    primarySelector.isChecked = true
                    secondarySelector.isChecked = true
                    secondarySelector.isEnabled = false

                    binding.titleView.setTextColor(
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.grey_75,
                                null
                            )
                        )
                    )
                }

                // This runs after the family-watch block. With family watch on the secondary
                // switch stays checked; otherwise the stored sensitive-content flag decides it.
                secondarySelector.isChecked =
                    UserSession.isFamilyWatchEnabled || UserSession.isSensitiveContentEnabled

                // Handler kind 0 gets the binding as holder and this view as target, whose
                // resources it uses for the title colour.
                primarySelector.setOnCheckedChangeListener(
                    CheckedChangeHandler(0, binding, this)
                )

                secondarySelector.setOnCheckedChangeListener(SettingToggleListener(0))
            }

            2 -> {
                val binding = this@SectionItemView.binding as ConstraintCardBinding
                binding.label.setTextSafe(section.title)
            }

            else -> {
                // Reached only by kind 3, since kind is always between 0 and 3.
                val binding = this@SectionItemView.binding as LinearTextBaseBinding2
                binding.textView.setTextSafe(section.title)
            }
        }
    }
}
