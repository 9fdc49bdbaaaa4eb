/*
 * Routes two-argument callbacks to the body chosen by dispatchId, where each body casts target and
 * both arguments to the types it expects and keeps no state between calls beyond the two
 * constructor values. The lower ids act on fragments, an activity, a bottom sheet and a view
 * model: storing the player level, passing a follow override, deleting comments, emptying clip
 * lists after a fragment result, switching the app language with a process restart, launching a
 * watch-party player, filtering feedback and posting chat work. Ids 11 and 12 search a
 * CharSequence for the next delimiter and return its (index, length). Every other id checks one
 * flow emission context element against a SafeCollector's collect context. The file-level
 * suppression is what lets that last body reach the internal kotlinx.coroutines types
 * SafeCollector and ScopeCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.torvotro.cinema.model.data_models.response_models.Level
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatSendAck
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet
import co.torvotro.cinema.view.fragments.CommentsFragment
import co.torvotro.cinema.view.fragments.CommunityClipsFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import co.torvotro.cinema.view.fragments.PendingClipsFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.fragments.PublishedClipsFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import runnables.PostRunnable
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess

/** Two-argument callbacks; [dispatchId] selects the body. */
class CallbackDispatcher2(
    val target: Any,
    val dispatchId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The branch depends on dispatchId alone, and each branch casts target, p1 and p2 before doing
     * any work, so a mismatched pairing throws at the cast. Branches 0 to 10 return Unit, 11 and
     * 12 return a Pair or null, and any id outside 0 to 12, negatives included, takes the final
     * branch and returns an Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val activity = target as PlayerActivity
                val level = p1 as Level
                (p2 as Int)
                activity.level = level
                return Unit
            }
            1 -> {
                val sheet = target as WatchPartyInfoBottomSheet
                val hostId = p1 as Int
                val following = p2 as Boolean
                sheet.setFollowOverride(hostId, following)
                return Unit
            }
            2 -> {
                val fragment = target as CommentsFragment
                val position = p1 as Int
                val clipReplyId = p2 as Int?
                if (fragment.isClipComment()) {
                    fragment.position = position
                    if (clipReplyId != null) {
                        fragment.selectedReplyId = clipReplyId
                        fragment.viewModel.deleteClipCommentReply(position)
                    } else {
                        fragment.viewModel.deleteClipComment(position)
                    }
                } else {
                    fragment.position = position
                    if (clipReplyId != null) {
                        fragment.selectedReplyId = clipReplyId
                        val viewModel = fragment.viewModel
                        // When postInfo or its id is null, the show delete is issued with post id
                        // 0.
                        val postId = fragment.postInfo?.id ?: 0
                        viewModel.deleteShowCommentReply(postId, position)
                    } else {
                        val viewModel = fragment.viewModel
                        val postId = fragment.postInfo?.id ?: 0
                        viewModel.deleteShowComment(postId, position)
                    }
                }
                return Unit
            }
            3 -> {
                val fragment = target as CommunityClipsFragment
                val key = p1 as String
                val result = p2 as Bundle
                // getBoolean reads false when the key is absent, so a result without it leaves the
                // list untouched; on true the adapter is emptied and the paging counters are
                // reset. The key in p1 is not read.
                if (result.getBoolean("clips update result")) {
                    fragment.clipsAdapter.clearItems()
                    fragment.currentPage = 0
                    fragment.totalPages = 2
                }
                return Unit
            }
            4 -> {
                val fragment = target as MoreFragment
                val language = p1 as String
                (p2 as Int)
                // The current label comes from the stored language code, falling back to the
                // device locale's language when none is stored: only "en" maps to "English" and
                // any other code maps to the escaped label. With no stored value on a
                // French-locale device, for example, the current label is the escaped one, so
                // picking it does nothing, while picking "English" stores "en" and restarts.
                val currentLabel = if (Hawk.get("SELECTED_LANGUAGE", Locale.getDefault().language) == "en") {
                    "English"
                } else {
                    "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
                }
                // A label matching neither choice saves nothing but still reaches the restart
                // below.
                if (language != currentLabel) {
                    if (language == "English") {
                        Hawk.put("SELECTED_LANGUAGE", "en")
                    } else if (language == "\u0627\u0644\u0639\u0631\u0628\u064a\u0629") {
                        Hawk.put("SELECTED_LANGUAGE", "ar")
                    }
                    val activity: Context? = fragment.activity
                    // With no attached activity the new code is stored but no restart happens.
                    if (activity != null) {
                        // Restart the app so the new language applies everywhere.
                        val packageManager = activity.packageManager
                        val launchIntent = packageManager.getLaunchIntentForPackage(activity.packageName)
                        val component: ComponentName? = launchIntent?.component
                        // makeRestartActivityTask builds an intent that clears the existing task
                        // and relaunches the app's launcher component. exitProcess(0) then ends
                        // this process right after startActivity, so no state from the old process
                        // carries into the restarted one.
                        val intent = Intent.makeRestartActivityTask(component)
                        fragment.startActivity(intent)
                        exitProcess(0)
                    }
                }
                return Unit
            }
            5 -> {
                val fragment = target as PendingClipsFragment
                val key = p1 as String
                val result = p2 as Bundle
                if (result.getBoolean("clips update result")) {
                    fragment.adapter.clearItems()
                    fragment.currentPage = 0
                    fragment.totalPages = 2
                }
                return Unit
            }
            6 -> {
                val fragment = target as PostFragment
                val clipId = p1 as Int
                val isHost = p2 as Boolean
                // The session flag is raised before the player starts. The player opens in
                // watch-party mode with the clip id as POST_ID and the host flag, and its result
                // comes back to this fragment under request code 2.
                UserSession.watchPartyStarted = true
                val intent = Intent(fragment.requireContext(), PlayerActivity::class.java)
                intent.putExtra("POST_ID", clipId)
                intent.putExtra("WATCH_PARTY_MODE", true)
                intent.putExtra("WATCH_PARTY_IS_HOST", isHost)
                fragment.startActivityForResult(intent, 2)
                return Unit
            }
            7 -> {
                val fragment = target as ProfileFragment
                val key = p1 as String
                val result = p2 as Bundle
                if (result.getBoolean("clips update result")) {
                    // Unlike the other clip branches, this one reloads clips itself (with the
                    // profile sections they come in) instead of clearing an adapter.
                    fragment.refreshProfile()
                }
                return Unit
            }
            8 -> {
                val fragment = target as PublishedClipsFragment
                val key = p1 as String
                val result = p2 as Bundle
                if (result.getBoolean("clips update result")) {
                    fragment.clipsAdapter.clearItems()
                    fragment.currentPage = 0
                    fragment.totalPages = 2
                }
                return Unit
            }
            9 -> {
                val fragment = target as FeedbackListFragment
                val tags = p1 as Set<String>
                val statuses = p2 as Set<String>
                // Tags go to selectedTags and statuses to selectedGenres on the same view model,
                // and loadPage(1) follows each assignment, so both changes restart the list from
                // page one.
                val viewModel = fragment.viewModel
                viewModel.selectedTags = tags
                viewModel.loadPage(1)
                val statusViewModel = fragment.viewModel
                statusViewModel.selectedGenres = statuses
                statusViewModel.loadPage(1)
                return Unit
            }
            10 -> {
                val viewModel = target as WatchPartyChatViewModel
                val isLeader = p1 as Boolean
                val ack = p2 as WatchPartyChatSendAck?
                viewModel.mainHandler.post(PostRunnable(isLeader, viewModel))
                return Unit
            }
            11 -> {
                // Next delimiter char at or after the start index, as (index, length 1).
                val chars = target as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // The match is case-sensitive. For example, chars [',', ';'] searched in "a;b,c"
                // from index 2 give (3, 1), and no hit at or after the start gives null.
                val index = sequence.indexOfAny(chars, startIndex, false)
                return if (index >= 0) Pair(index, 1) else null
            }
            12 -> {
                // Next delimiter string at or after the start index, as (index, length).
                val strings = target as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // A single delimiter is searched directly with indexOf, while several are tried
                // one position at a time.
                val found: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex, false)
                    if (index >= 0) Pair(index, string) else null
                } else {
                    // Positions run from the start index, with negatives raised to 0, through the
                    // length inclusive. The earliest position wins, and at one position the first
                    // string in list order wins, not the longest: ["ab", "a"] in "xab" from 0
                    // gives (1, 2), while ["a", "ab"] gives (1, 1).
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    var match: Pair<Int, String>? = null
                    if (sequence is String) {
                        for (index in indices) {
                            val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matching = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matching != null) {
                                match = Pair(index, matching)
                                break
                            }
                        }
                    }
                    match
                }
                // The matched string is reduced to its length, so the result has the same (index,
                // length) shape as the char branch.
                return if (found != null) Pair(found.first, found.second.length) else null
            }
            else -> {
                // Counts context elements shared with the collect context; emissions from another job are rejected.
                val collector = target as SafeCollector<*>
                // p1 is the running count and the return value is the next one, the shape of a
                // CoroutineContext.fold step, and each element found equal in the collect context
                // adds one.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the Job key, identity with the collect job isn't required. The loop walks up
                // from the emitting job past ScopeCoroutine layers and stops at the collect job or
                // at the first job that isn't a ScopeCoroutine.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var current: Job? = element as Job
                    var emissionParentJob: Job? = null
                    while (current != null) {
                        // For example, an emission from a ScopeCoroutine whose parent is the
                        // collect job resolves to the collect job and passes, while one from an
                        // unrelated launched job stops at that job and throws.
                        if (current === collectJob || current !is ScopeCoroutine<*>) {
                            emissionParentJob = current
                            break
                        }
                        current = current.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // With no collect Job, the check can pass only if the walk ran off the top of
                    // a chain of ScopeCoroutines, and in that case nothing is counted.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // An element of any other key that differs from the collect context's element,
                    // including one missing there, sets the count to Int.MIN_VALUE. Later
                    // increments cannot bring it back near a real size, because even MIN_VALUE
                    // plus a few elements stays negative.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
    }
}
