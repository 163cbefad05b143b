/*
 * Reports either a loaded embedded material or a failure with no details.
 */
package ad.pop.callback

import adsdk.core.material.EmbeddedMaterial

interface MaterialCallback {

    fun onMaterialLoaded(material: EmbeddedMaterial)

    fun onError()
}
