/*
 * Callbacks for an ad's stages (load, prepare, ready, show, click), plus error and timeout
 * reports.
 */
package ad.pop.callback

import adsdk.core.material.EmbeddedMaterial

interface AdEventListener {
    fun onAdLoad()

    fun onAdPrepare()

    fun onAdError(msg: String?)

    fun onAdReady(material: EmbeddedMaterial?)

    fun onAdShow(material: EmbeddedMaterial?)

    fun onAdClick()

    fun onError()

    fun onTimeout()
}
