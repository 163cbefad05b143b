/*
 * Builds a horizontal row whose selected state drives a check icon. The row starts selected, each
 * click flips the state, and the setSelected override swaps the icon to match.
 */
package i.t.g.agreement

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.PermissionCheckboxBinding
import com.welvilia.ad.R

open class AgreementCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so binding is ready when init's isSelected = true reaches the
     * setSelected override. Moved below init, it would still be unset there.
     */
    private var binding: PermissionCheckboxBinding = PermissionCheckboxBinding.bind(
        View.inflate(context, com.ixrarix.dj.zhuzhu.R.layout.view_request_permission_checkbox, this)
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isSelected = true
        background = resources.getDrawable(com.ixrarix.dj.zhuzhu.R.drawable.bg_permission_cb)

        setOnClickListener {
            this.isSelected = !this.isSelected
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            binding.checkIcon.setImageResource(R.mipmap.icon_cb_selected)
        } else {
            binding.checkIcon.setImageResource(R.mipmap.icon_cb_un_selected)
        }
    }
}
