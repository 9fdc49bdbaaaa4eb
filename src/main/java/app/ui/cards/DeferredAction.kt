/*
 * Packs a kind code and four untyped arguments into one Runnable, and run() switches on kind and
 * casts the fields to the types that branch needs. A caller must pass arguments that match its
 * kind, or the cast throws a ClassCastException. Kind 0 sets highlighted text, kind 2 calls u0_2.h
 * and then starts an animator, and kind 1 works on a menu. Any other kind writes progress inside a
 * database transaction and reports the outcome through the future's h or i.
 */
package app.ui.cards

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.core.view.q0_2
import androidx.core.view.u0_2
import androidx.core.view.z0_2
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.extensions.setTextWithHighlight
import app.ui.menu.MenuHoverListener
import app.work.Logger
import app.work.ProgressData
import app.work.progress.ProgressUpdater
import co.torvotro.cinema.utilities.AppUtils
import java.util.Objects
import java.util.UUID

class DeferredAction : Runnable {

    val kind: Int
    val target: Any?
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        target: View,
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The arguments are shifted so that the first one lands in third. When the first argument is a
     * View, Kotlin picks the more specific View constructor above, which stores that argument as
     * target instead.
     */
    constructor(
        third: Any?,
        target: Any?,
        first: Any?,
        second: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.third = third
        this.target = target
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Expects first to be a TextView, second the text (which may be null) and third an
                // InfoCardView, whose context supplies the label and the highlight colour.
                val view = first as TextView
                val text = second as String?
                val card: View = third as InfoCardView
                val label = card.context.getString(2132017735)
                val context = card.context
                val regex = AppUtils.regex
                view.setTextWithHighlight(text, label, ColorCompat.getColor(context, 2131100730))
            }
            2 -> {
                val view = target as View
                val params = first as z0_2
                val animator = second as q0_2
                // The animator in third is started only after u0_2.h returns.
                u0_2.h(view, params, animator)
                (third as ValueAnimator).start()
            }
            1 -> {
                val item = (third as MenuHoverListener).popup as androidx.appcompat.view.menu.h_2
                val menuItem = first as androidx.appcompat.view.menu.p_2
                // A null helper skips the close. U is true only while close(false) runs, so code
                // reached during that call sees it set, and it is false again afterwards.
                val menuPopupHelper = target as androidx.appcompat.view.menu.g_2?
                if (menuPopupHelper != null) {
                    item.U = true
                    menuPopupHelper.b.close(false)
                    item.U = false
                }
                val isEnabled = menuItem.isEnabled()
                // Runs for an enabled item that has a submenu, whether or not a helper was closed.
                if (isEnabled && menuItem.hasSubMenu()) {
                    (second as androidx.appcompat.view.menu.n_2).performItemAction(menuItem, 4)
                }
            }
            else -> {
                val future = second as androidx.work.impl.utils.futures.b_2
                val workSpecId = target as UUID
                val id = workSpecId.toString()
                val logger = Logger.get()
                ProgressUpdater.TAG

                Objects.toString(workSpecId)
                val progress = first as ProgressData
                Objects.toString(progress)
                logger.javaClass
                val workDatabase = third as ProgressUpdater
                // The transaction begins outside try, so the finally block ends only a transaction
                // that was begun. It is marked successful only after the write and future.h(null)
                // finish without throwing.
                workDatabase.database.beginTransaction()
                val database = workDatabase.database
                try {
                    val workSpec = database.h().p(id)
                    // This exception goes to the catch below, which passes it to future.i and
                    // leaves the transaction unmarked.
                    if (workSpec == null) {
                        throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a " +
                                    "ListenableWorker signals completion of work by returning an " +
                                    "instance of Result.",
                        )
                    }
                    val state = workSpec.b
                    val state2 = WorkInfo.State.RUNNING
                    // Progress is written only in the RUNNING state. Any other state writes
                    // nothing but still reaches future.h(null) and commits.
                    if (state == state2) {
                        val workProgress = WorkProgress(id, progress)
                        database.g().i(workProgress)
                    } else {
                        Logger.get().javaClass
                    }
                    future.h(null)
                    database.setTransactionSuccessful()
                } catch (th: Throwable) {
                    Logger.get().javaClass
                    ProgressUpdater.TAG

                    future.i(th)
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
