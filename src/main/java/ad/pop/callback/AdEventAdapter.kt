/*
 * Open no-op callbacks for frame position changes, load failures and ready material, so subclasses
 * override only the ones they need.
 */
package ad.pop.callback

import ad.pop.widget.AdFrameView
import adsdk.core.material.EmbeddedMaterial
import adsdk.core.material.LoadMaterialError

open class AdEventAdapter {
    open fun onPositionChanged(frameLayout: AdFrameView?, position: Int) {}

    open fun onLoadFailed(loadMaterialError: LoadMaterialError?) {}

    open fun onMaterialReady(material: EmbeddedMaterial?) {}
}
