/*
 * Adds nothing to VipAdMaterialView but a public reload that calls its loadAd, so layout and
 * loading stay in the base class.
 */
package app.mine

import android.content.Context
import android.util.AttributeSet
import app.ad.material.VipAdMaterialView

/** The feed ad card of the mine view; [reload] requests a fresh ad each time the tab shows. */
class MineBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VipAdMaterialView(context, attrs, defStyleAttr) {

    fun reload() {
        loadAd()
    }
}
