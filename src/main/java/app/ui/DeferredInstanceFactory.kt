/*
 * Maps an integer index to a deferred action or value, so one class can stand in for many small
 * no-argument callbacks. Some indices build a new bottom sheet or return a shared instance, some
 * read or update Hawk preferences, and several return Unit with no effect. The index is fixed at
 * construction, so each instance always does the same thing on every call.
 */
package app.ui

import allcast.AllCast

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.model.repositories.DynamicEventsRepository
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.dialogs.FilterBottomSheet
import co.torvotro.cinema.view.dialogs.OrderResultBottomSheet
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.dialogs.PlaybackSpeedBottomSheet
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import co.torvotro.cinema.view.dialogs.ReadMoreBottomSheet

import com.orhanobut.hawk.Hawk

import E2.FeedbackVotersAdapter

class DeferredInstanceFactory(val i: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (i) {
        1 -> Unit
        2 -> {
            // Clears the drained-time total before draining, so the drain starts counting from
            // zero.
            ProgressTimer.drainedNanos = 0L
            ProgressTimer.drainQueue()
            Unit
        }

        3 -> Unit
        4 -> AllCast.getInstance()
        5 -> QualityBottomSheet()
        6 -> {
            // When nothing is stored under the key, Hawk returns these defaults, which are already
            // marked migrated, so nothing is rewritten.
            val defaults = SubtitlesOptions()
            defaults.migratedFromLegacy = true
            val options = Hawk.get("SUBTITLE_OPTIONS", defaults)
            // Captured before the block below changes the flag, so the write further down happens
            // only when a migration actually ran.
            val migratedFromLegacy = options.migratedFromLegacy
            // stored options from before the migration get the newer fields filled in once
            if (!options.migratedFromLegacy) {
                // Example: a stored entry with isOutlined true and isBackgroundActive false
                // becomes edgeStyle "drop_shadow" and backgroundOpacity 0.
                options.edgeStyle = if (options.isOutlined) "drop_shadow" else "none"
                options.backgroundOpacity = if (options.isBackgroundActive) 100 else 0
                if (options.fontFamily == null) {
                    options.fontFamily = "system"
                }
                if (options.alignment == null) {
                    options.alignment = "center"
                }
                options.migratedFromLegacy = true
            }
            if (!migratedFromLegacy) {
                Hawk.put("SUBTITLE_OPTIONS", options)
            }
            options
        }

        7 -> AllCast.getInstance()
        8 -> {
            // Starts from 0 when the key is absent, so the first call stores 1.
            val count: Int = Hawk.get("USER_SAW_SUBSCRIBE_BALLOON_1", 0)
            Hawk.put("USER_SAW_SUBSCRIBE_BALLOON_1", count + 1)
            Unit
        }

        9 -> DynamicEventsRepository.instance()
        10 -> AllCast.getInstance()
        11 -> AllCast.getInstance()
        12 -> Unit
        13 -> {
            Hawk.put("CLIPS_SHOWS_STACK_TOUR_GUIDE_IS_SEEN", true)
            Unit
        }

        14, 15, 16 -> Unit
        17 -> PinCodeBottomSheet()
        18 -> ReadMoreBottomSheet()
        19 -> CommentBottomSheet()
        // Null when there is no current user.
        20 -> UserSession.currentUser()?.id
        21 -> AllCast.getInstance()
        22 -> Unit
        23 -> OrderResultBottomSheet()
        24 -> AllCast.getInstance()
        25 -> FilterBottomSheet()
        // Maps each sort toggle's view id to the key it selects.
        26 -> mapOf(
            R.id.toggleButtonTrending to "trending",
            R.id.toggleButtonRecent to "recent",
            R.id.toggleButtonRequested to "most-wanted",
            R.id.toggleButtonDiscussed to "most-discussed"
        )

        27 -> FeedbackVotersAdapter(FeedbackVotersAdapter.diffCallback)
        28 -> QualityBottomSheet()
        else -> PlaybackSpeedBottomSheet()
    }
}
