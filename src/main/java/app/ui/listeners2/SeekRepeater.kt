/*
 * Steps the sheet's offset by 100 (up for index 0, down for any other index) and sets hasChanges.
 * It then reposts itself 200 ms later through the handler in the ref, so it keeps repeating until
 * the ref is cleared or its callbacks are removed.
 */
package app.ui.listeners2

import android.os.Handler
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import kotlin.jvm.internal.Ref

class SeekRepeater(
    private val sheet: SubtitleBottomSheet,
    private val handlerRef: Ref.ObjectRef<Handler?>,
    private val actionIndex: Int
) : Runnable {
    override fun run() {
        when (actionIndex) {
            0 -> {
                sheet.offset += 100
                sheet.hasChanges = true
                handlerRef.element?.postDelayed(this, 200)
            }
            else -> {
                sheet.offset -= 100
                sheet.hasChanges = true
                handlerRef.element?.postDelayed(this, 200)
            }
        }
    }
}
