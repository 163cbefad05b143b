/*
 * Returns a new cancel-account dialog from CancelAccountDialog.create for the given context.
 */
package mine

import android.content.Context
import app.core.drama.dialog.CancelAccountDialog

/** The dialogs of the mine screens. */
object MineDialogs {
    fun createCancelAccountDialog(context: Context): CancelAccountDialog = CancelAccountDialog.create(context)
}
