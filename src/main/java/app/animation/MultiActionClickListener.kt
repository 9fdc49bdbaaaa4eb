/*
 * Handles clicks that need four captured values besides the target, all typed Any and cast in the
 * branch that actionSrc selects. Branch 0 applies a track override to a player's selector
 * parameters, updates a settings label and closes the dialog; branch 1 toggles a feedback status
 * filter and restyles its chip; any other code passes the values on to
 * PlayerController.showTrackOptions. A wrong pairing of code and values only fails at click time.
 */
package app.animation

import android.view.View
import androidx.fragment.app.l0_2
import app.dispatch.ClipStateHolder
import app.feedback.FeedbackOption
import app.playback.CommandPlayer
import app.player.PlaybackHandle
import app.player.TrackGroupInfo
import app.player.TrackOverride
import app.player.callbacks.PlayerLambda
import app.trackselection.SelectorParams
import app.trackselection.SelectorParamsBuilder
import app.ui.binding.FeedbackTagChipBinding
import co.torvotro.cinema.view.dialogs.feedback.FeedbackFiltersBottomSheet
import co.torvotro.cinema.view.player.PlayerController
import com.google.common.collect.ImmutableList
import java.util.ArrayList

class MultiActionClickListener(val target: Any, val value: Any, val holder: Any, val extra: Any, val actionSrc: Int) : View.OnClickListener  {
    override fun onClick(v: View) {
        when (actionSrc) {
            0 -> {
                val listener = target as SettingsHolder
                val source = value as PlaybackHandle
                val group = holder as TrackGroupInfo
                val item = extra as SectionItem

                val player = source as CommandPlayer
                // The override applies only when the player reports support for 29; otherwise the
                // click does nothing, and the dialog stays open.
                if (player.supports(29)) {
                    val stateHolder = player as ClipStateHolder
                    // Starting from the current parameters keeps the other settings; the builder
                    // pins this group to the item's trackIndex, re-enables the item's track type,
                    // and the rebuilt parameters are applied.
                    val builder = SelectorParamsBuilder(stateHolder.current() as SelectorParams)
                    builder.setOverride(TrackOverride(group, ImmutableList.of(item.trackIndex)))
                    builder.setTypeDisabled(item.target.group.type, false)
                    stateHolder.apply(builder.build())

                    val label = item.label
                    // Only kind 0 writes the chosen label into the settings adapter's entry at
                    // index 1; other kinds leave the labels unchanged.
                    when (listener.kind) {
                        0 -> listener.fragment.settingsAdapter.labelValues[1] = label
                        else -> {}
                    }

                    listener.parentView.dialog.dismiss()
                }
            }
            1 -> {
                val listener = target as FeedbackFiltersBottomSheet
                val callback = value as String
                val source = holder as FeedbackTagChipBinding
                val item  = extra as FeedbackOption

                val selected = listener.selectedStatuses

                // A status already in the set is removed and otherwise added, so two clicks
                // restore the original selection; the chip is then styled from the new membership.
                if (selected.contains(callback)) {
                    selected.remove(callback)
                } else {
                    selected.add(callback)
                }

                listener.styleFilterChip(
                    source.feedbackTagChipLabel, item.id, selected.contains(callback)
                )
            }
            else -> {
                PlayerController.showTrackOptions(
                    target as PlayerController,
                    value as ArrayList<*>,
                    holder as l0_2,
                    extra as PlayerLambda
                )
            }
        }
    }
}
