/*
 * Inflates a task item layout, stacks its children vertically, and copies the name and count
 * attributes into the two text views once at construction. Changing title or count afterwards does
 * not update what is shown.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.welvilia.ixdatra.mine.R
import app.ui.binding.ViewTaskItemBinding

open class TaskItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewTaskItemBinding
    var title: String = ""
    var count: String = ""
    var listener: OnClickListener? = null

    init {
        binding = ViewTaskItemBinding.bind(View.inflate(context, R.layout.view_task_item, this))
        orientation = VERTICAL
        // Missing attributes become empty strings, so both views always get non-null text.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TaskItem)
        title = array.getString(R.styleable.TaskItem_name) ?: ""
        count = array.getString(R.styleable.TaskItem_count) ?: ""
        array.recycle()
        binding.tvName.text = title
        binding.tvCount.text = count
    }

}
