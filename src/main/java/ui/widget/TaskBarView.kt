/*
 * Inflates the task bar layout into itself and lays its children out in a row; it reads no
 * attributes and keeps the binding private, so callers cannot reach the inner views.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvilia.ixdatra.mine.R
import app.ui.binding.ViewTaskBarBinding

open class TaskBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: ViewTaskBarBinding

    init {
        binding = ViewTaskBarBinding.bind(
            (View.inflate(context, R.layout.view_task_bar, this))
        )
        orientation = HORIZONTAL
    }

}
