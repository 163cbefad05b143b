/*
 * Inflates a row layout with a title, a description and a switch. It fills the texts from XML
 * attributes and exposes the switch state plus a change callback.
 */
package app.core.ui.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Switch
import com.welvilia.ixdatra.mine.R

/**
 * A settings row with a switch: title and description from the SettingItem attributes, the
 * switch's state read and set through [isChecked], its changes heard by [setOnCheckedChangeListener].
 */
open class AdSwitchSettingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val switchView: Switch

    init {
        View.inflate(context, R.layout.view_ad_switch_item, this)
        switchView = findViewById(R.id.switch_ad)
        // With no attributes the array holds no values, so both texts end up "".
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
        findViewById<TextView>(R.id.tv_title).text = array.getString(R.styleable.SettingItem_setting_title) ?: ""
        findViewById<TextView>(R.id.tv_des).text = array.getString(R.styleable.SettingItem_setting_des) ?: ""
        // Recycled once both texts are read; the array must not be used after this.
        array.recycle()
        setBackgroundColor(context.resources.getColor(R.color.white))
    }

    /**
     * Writes go straight to the switch, so setting it after a listener is attached fires that
     * listener whenever the state changes.
     */
    var isChecked: Boolean
        get() = switchView.isChecked
        set(value) {
            switchView.isChecked = value
        }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier listener. Only the new state is passed on, not the switch view
        // itself.
        switchView.setOnCheckedChangeListener { _, checked -> listener(checked) }
    }
}
