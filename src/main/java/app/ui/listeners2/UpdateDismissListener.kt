/*
 * When the update dialog is dismissed and the UpdateInfo's type is "FORCE", the dialog in
 * DialogHolder is shown again, so a forced update cannot be closed away. Other types dismiss
 * normally. The Ref's element must be a non-null UpdateInfo.
 */
package app.ui.listeners2

import app.dispatch.DialogHolder
import android.content.DialogInterface
import co.torvotro.cinema.model.data_models.response_models.UpdateInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class UpdateDismissListener(
    private val updateInfoRef: Ref.ObjectRef<*>,
    private val dialogBuilder: DialogHolder
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if ((updateInfoRef.element as UpdateInfo).type == "FORCE") {
            (dialogBuilder.target as MaterialAlertDialogBuilder).show()
        }
    }
}
