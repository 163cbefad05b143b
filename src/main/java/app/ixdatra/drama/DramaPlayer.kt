/*
 * Contract a drama player meets: episode selection, its fragment, and lifecycle forwarding.
 */
package app.ixdatra.drama

import androidx.fragment.app.Fragment

interface DramaPlayer {

    fun selectEpisode(i: Int)

    fun createFragment(): Fragment?

    fun onDestroy()
    fun onPause()
    fun onResume()
}
