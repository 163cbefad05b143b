/*
 * Connects two seek bars to cached integers by key. Each is loaded on creation and saved on
 * change.
 */
package app.core.ui.mine.settings

import android.os.Bundle
import app.picker.TitleBarActivity
import app.util.MmkvCache
import com.welvilia.ixdatra.mine.R
import ui.widget.TipSeekBar

/**
 * 键盘设置: the keyboard's height level and key volume. Each bar shows its stored value (its
 * default until one is stored) and stores the value the user releases it at.
 */
open class ImeSettingActivity : TitleBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ime_setting)
        title = "键盘设置"
        bind(findViewById(R.id.sb_keyboard_height), KEY_KEYBOARD_HEIGHT)
        bind(findViewById(R.id.sb_key_volume), KEY_KEY_VOLUME)
    }

    private fun bind(bar: TipSeekBar, key: String) {
        // The bar's own defaultNum is the fallback, so nothing is cached until the user moves a
        // bar.
        bar.setValue(MmkvCache.getInt(key, bar.defaultNum))
        // Attached after setValue, so loading the stored value cannot trigger a write.
        bar.valChangeListener = object : TipSeekBar.ValueChangeListener {
            override fun onValueChanged(value: Int) {
                MmkvCache.put(key, value)
            }
        }
    }

    companion object {
        /**
         * These are the cache keys. Changing them loses the values users have already stored.
         */
        const val KEY_KEYBOARD_HEIGHT = "KEY_IME_KEYBOARD_HEIGHT"
        const val KEY_KEY_VOLUME = "KEY_IME_KEY_VOLUME"
    }
}
