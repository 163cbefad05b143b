/*
 * Inflates a settings row layout into itself, reads the title, description, sizes, icon and
 * baseline flag from XML attributes once in init, and pushes them into the bound views. After
 * construction, only the description text can be changed, through setDesText.
 */
package ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import com.welvilia.ixdatra.mine.R
import app.ui.binding.ViewSettingItemBinding
import app.util.DisplayUtils

open class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Binding of the inflated row; it is assigned first in init because every later step writes
     * into its views.
     */
    var binding: ViewSettingItemBinding
    var title: String = ""
    var des: String = ""
    var showBaseLine = true
    var icon = -1
    var desSize = 0f
    var titleSize = 0f
    var titleBold = true
    /**
     * These are the fallback sizes passed to getDimension when the XML gives no title or
     * description size.
     */
    val defaultDesSize: Int = DisplayUtils.dp2px(context, 18f)
    val defaultTitleSize: Int = DisplayUtils.dp2px(context, 20f)
    var listener: OnClickListener? = null

    init {
        binding = ViewSettingItemBinding.bind(
            View.inflate(context, R.layout.view_setting_item, this)
        )
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
        title = array.getString(R.styleable.SettingItem_setting_title) ?: ""
        titleBold = array.getBoolean(R.styleable.SettingItem_setting_title_bold, true)
        // The attribute defaults to false, so the baseline is hidden unless the layout asks for
        // it, whatever the field's initial value.
        showBaseLine = array.getBoolean(R.styleable.SettingItem_setting_baseline, false)
        des = array.getString(R.styleable.SettingItem_setting_des) ?: ""
        desSize = array.getDimension(R.styleable.SettingItem_setting_des_size, defaultDesSize.toFloat())
        titleSize = array.getDimension(R.styleable.SettingItem_setting_title_size, defaultTitleSize.toFloat())
        // -1 marks a missing icon; the check below treats any id that is not positive as absent.
        icon = array.getResourceId(R.styleable.SettingItem_setting_icon, -1)
        if (icon > 0) {
            binding.ivIcon.visibility = VISIBLE
            binding.ivIcon.setImageResource(icon)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.ivIcon.visibility = INVISIBLE
        }
        array.recycle()
        setBackgroundColor(context.resources.getColor(R.color.white))

        binding.tvTitle.text = title
        // Sizes come from getDimension, so they are already in pixels
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        if (!titleBold) {
            binding.tvTitle.setTypeface(null, Typeface.NORMAL)
        }
        // An empty description hides the text view and leaves desSize unused.
        if (des.isEmpty()) {
            binding.tvDes.visibility = INVISIBLE
        } else {
            binding.tvDes.visibility = VISIBLE
            binding.tvDes.text = des
            binding.tvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize)
        }
        if (showBaseLine) {
            binding.baseline.visibility = VISIBLE
        } else {
            binding.baseline.visibility = INVISIBLE
        }
    }

    /**
     * Only replaces the text; visibility and size stay as init left them.
     */
    fun setDesText(text : String) {
        binding.tvDes.text = text
    }
}
