package app.core2

import app.core.UrlEnvironment
import lib.app.common.util.AppContext

/** Settings of the core SDK calls. */
object Core2Config {

    /** True against the test environment: no UrlEnvironment=release meta-data. */
    val isTest: Boolean
        get() = !UrlEnvironment.isReleaseEnvironment(AppContext.getContext())
}
