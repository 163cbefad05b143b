/*
 * Builds a tube page from the Ks SDK and initializes the SDK on first use. createTubePage sets the
 * free and unlock episode counts to 2, hides the title bar and panel entry, and asks the load
 * manager for a page. getLoadManager runs initAdSdk only when the SDK reports it has not been
 * initialized. A null load manager yields a null page, which KsTubePlayer reports as onFailed.
 */
package app.ixdatra.drama

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeParam
import ad.sdk.config.AdConfigInitializer
import java.util.LinkedHashMap

object KsTubeProvider {

    fun createTubePage(): KsTubePage? {
        val tubeParam = KSTubeParam.obtain()
            .setFreeEpisodeCount(2)
            .setUnlockEpisodeCount(2)
            .setShowTitleBar(false)
            .setUserId("")
            .setUserName("")
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(false)
            .setDisableShowTubePanelEntry(true) ;
        val scene = KsScene.Builder(5320005059L).build()
        return getLoadManager()?.loadTubePage(scene, tubeParam)
    }

    fun getLoadManager():KsLoadManager?{
        if (!KsAdSDK.sHasInit.get()){
            initAdSdk()
        }
        return KsAdSDK.getLoadManager()
    }
    fun initAdSdk(){
        val map: MutableMap<String, String> = LinkedHashMap()
        map["kuaishousdk"] = "YOUR_KUAISHOU_APP_ID"
        AdConfigInitializer.initialize(map)
    }
}
