/*
 * Fills the title and the notes from UpdateData in init, and shows any null as empty text. The
 * update button passes this dialog to onUpdate without closing it, so the caller decides what
 * happens to it. The Factory and companion builders only call the constructor.
 */
package app.update.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixrarix.dj.zhuzhu.R
import com.welvilia.ixdatra.user.polling.update.UpdateData

/**
 * Offers a new version: its number and notes, "立即更新" (hands the dialog to the update
 * action) and, unless the update is forced (update_type 2), "以后再说", which closes it.
 * A forced update's dialog cannot be cancelled.
 */
class UpdateDialog(context: Context, private val data: UpdateData, private val onUpdate: (UpdateDialog) -> Unit) :
    Dialog(context, R.style.DialogThemeDefalut) {

    init {
        setContentView(R.layout.dialog_update)
        // A null update2v gives a title that ends in a bare V.
        findViewById<TextView>(R.id.tv_update_title).text = "发现新版本V${data.update2v ?: ""}"
        findViewById<TextView>(R.id.tv_update_content).text = data.content ?: ""
        findViewById<View>(R.id.tv_update_now).setOnClickListener { onUpdate(this) }
        val later = findViewById<View>(R.id.tv_update_later)
        val forced = data.update_type == 2
        later.visibility = if (forced) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        // For a forced update, the later button is hidden and back presses and outside taps are
        // blocked, so the dialog's own controls can only lead to onUpdate.
        setCancelable(!forced)
    }

    object Factory {
        fun create(context: Context, data: UpdateData, onUpdate: (UpdateDialog) -> Unit): UpdateDialog =
            UpdateDialog(context, data, onUpdate)
    }

    companion object {
        fun newInstance(context: Context, data: UpdateData, onUpdate: (UpdateDialog) -> Unit): UpdateDialog =
            UpdateDialog(context, data, onUpdate)
    }
}
