/*
 * Binds one switch row to the personalised-ads setting: it is read once at creation and written
 * back on every change.
 */
package app.core.ui.mine.settings

import android.os.Bundle
import ad.popup.PersonalAdsSetting
import app.core.ui.mine.widget.AdSwitchSettingItem
import app.picker.TitleBarActivity
import com.welvilia.ixdatra.mine.R

/**
 * 广告设置: the personalised-ads switch. It shows the stored choice; a change is stored and
 * pushed to the ad SDKs by PersonalAdsSetting.
 */
open class AdSettingActivity : TitleBarActivity() {
    lateinit var personalAdItem: AdSwitchSettingItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_setting)
        title = "广告设置"
        personalAdItem = findViewById(R.id.item_personal_ad)
        // Set before the listener is attached, so showing the stored value does not write it
        // again.
        personalAdItem.isChecked = PersonalAdsSetting.isAdSettingOpen()
        personalAdItem.setOnCheckedChangeListener { checked ->
            PersonalAdsSetting.setAdSettingOpen(checked)
        }
    }
}
