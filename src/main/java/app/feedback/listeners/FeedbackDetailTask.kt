package app.feedback.listeners

import app.ui.binding.ListBaseBinding
import app.binding.callbacks.ClipTextExpandRunnable
import app.ui.listeners.ClickListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.view.dialogs.feedback.FeedbackCommentMenuBottomSheet
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.IOException
import kotlinx.serialization.internal.v_2
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.n_2
import z5.a_2
import z5.f_2
import z5.g_2
import z5.i_2

/**
 * Deferred task whose mode decides how first and second are cast; position doubles as comment id,
 * element count or stream id.
 */
class FeedbackDetailTask(
    private val first: Any?,
    private val position: Int,
    private val second: Any?,
    private val mode: Int
) : () -> Any {
    /**
     * This overload passes serialName as first, so mode 2 casts first to String.
     */
    constructor(position: Int, serialName: String, descriptor: v_2) : this(
        serialName,
        position,
        descriptor,
        2
    )

    /**
     * This overload stores the fragment as first and the sheet as second for mode 1.
     */
    constructor(sheet: FeedbackCommentMenuBottomSheet, fragment: FeedbackDetailFragment, position: Int) : this(
        fragment,
        position,
        sheet,
        1
    )

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val fragment = first as FeedbackDetailFragment
                val comment = second as FeedbackComment
                val content = comment.content.orEmpty()
                // Setting the id puts the send and clear buttons into edit mode for this comment.
                fragment.editingCommentId = position
                fragment.editingOriginalContent = content
                (fragment.binding as ListBaseBinding?)?.noteContainer?.visibility = 0
                (fragment.binding as ListBaseBinding?)?.button?.setImageResource(R.drawable.ic_clear_edit)
                (fragment.binding as ListBaseBinding?)?.input?.apply {
                    setText(content)
                    // Selection is placed at the end so typing continues after the existing text.
                    setSelection(text?.length ?: 0)
                    requestFocus()
                    // Posted so it runs after the new text has been laid out.
                    post(ClipTextExpandRunnable(this, 1))
                }
                Unit
            }
            1 -> {
                val fragment = first as FeedbackDetailFragment
                val sheet = second as FeedbackCommentMenuBottomSheet
                MaterialAlertDialogBuilder(sheet.requireContext()).setMessage(R.string.feedback_delete_comment_prompt).setNegativeButton(R.string.common_cancel, ClickListener(10)).setPositiveButton(R.string.common_delete, DeleteCommentListener(fragment, position)).show()
                Unit
            }
            2 -> {
                val serialName = first as String
                val descriptor = second as v_2
                // One descriptor per element, named "<serialName>.<elementName>"
                Array<f_2>(position) { index ->
                    val elementName = serialName + "." + descriptor.e[index]
                    val kind = i_2.e
                    val typeParameters = arrayOf<f_2>()
                    // Blank names are rejected before the builder runs, and the exception aborts
                    // the whole array.
                    if (elementName.isBlank()) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    if (kind == i_2.b) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    val builder = a_2(elementName)
                    g_2(elementName, kind, builder.c.size, typeParameters.toList(), builder)
                }
            }
            else -> {
                val writer = first as n_2
                val code = second as ErrorCode
                // A failing write does not propagate; it is handed to the writer as a protocol
                // error on both sides.
                try {
                    writer.R.G(
                        position,
                        code
                    )
                } catch (e: IOException) {
                    writer.a(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
        }
    }
}
