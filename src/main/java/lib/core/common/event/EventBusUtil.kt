/*
 * Sends an event to every subscriber registered for its type on the process-wide default EventBus.
 */
package lib.core.common.event

import org.greenrobot.eventbus.EventBus

/**
 * Posts events on the default greenrobot EventBus.
 */
object EventBusUtil {

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
