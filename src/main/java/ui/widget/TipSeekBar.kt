/*
 * Wraps a seek bar with max, min and optional default labels, all configured from XML attributes
 * in init. Callers read or set the position through getValue and setValue. Changes are reported
 * through valChangeListener, which fires only when a drag ends, not on programmatic changes.
 * setEnabled forwards the enabled state to the inner bar.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.welvilia.ixdatra.mine.R
import app.ui.binding.ViewTipSeekbarBinding

class TipSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var maxText = ""
    var minText = ""
    var defaultText = ""
    var maxNum = 100
    var defaultNum = 50
    var ruleCount = 0
    var listener: OnClickListener? = null
    var valChangeListener: ValueChangeListener? = null
    private var binding: ViewTipSeekbarBinding

    init {
        binding = ViewTipSeekbarBinding.bind(
            View.inflate(context, R.layout.view_tip_seekbar, this)
        )
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.TipSeekBar)
        maxText = array.getString(R.styleable.TipSeekBar_seekbar_max_text) ?: ""
        minText = array.getString(R.styleable.TipSeekBar_seekbar_min_text) ?: ""
        defaultText = array.getString(R.styleable.TipSeekBar_seekbar_default_text) ?: ""
        maxNum = array.getInt(R.styleable.TipSeekBar_seekbar_max_num, 100)
        // The default position falls back to half of maxNum with integer division; for example, a
        // max of 7 gives 3.
        defaultNum = array.getInt(R.styleable.TipSeekBar_seekbar_default_num, (maxNum / 2))
        ruleCount = array.getInt(R.styleable.TipSeekBar_seekbar_rule_count, 0)
        array.recycle()
        binding.tvMax.text = maxText
        binding.tvMin.text = minText
        if (defaultText.isEmpty()) {
            // GONE, unlike INVISIBLE, frees the label's space when no default text is given.
            binding.tvDefault.visibility = GONE
        } else {
            binding.tvDefault.visibility = VISIBLE
            binding.tvDefault.text = defaultText
        }
        binding.sbSize.setRulerCount(ruleCount)
        // max is set before progress so the default position is not clamped against the bar's
        // previous maximum.
        binding.sbSize.max = maxNum
        binding.sbSize.progress = defaultNum
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The value is reported only once the user releases the thumb
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                valChangeListener?.onValueChanged(seekBar.progress)
            }
        })
    }

    fun getValue(): Int {
        return binding.sbSize.progress
    }

    fun setValue(progress: Int) {
        // Out-of-range values are ignored rather than clamped; with maxNum 10, setValue(11) leaves
        // the bar where it was.
        if (progress > maxNum || progress < 0) {
            return
        }
        binding.sbSize.progress = progress
    }

    override fun setEnabled(enabled: Boolean) {
        // A ViewGroup's enabled state does not pass to its children, so the bar is disabled
        // explicitly.
        super.setEnabled(enabled)
        binding.sbSize.isEnabled = enabled
    }

    interface ValueChangeListener {
        fun onValueChanged(value: Int)
    }
}
