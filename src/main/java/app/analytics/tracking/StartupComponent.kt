/*
 * A single start call that takes no arguments and returns nothing.
 */
package app.analytics.tracking

/** A piece of the analytics set-up that SdkInitializer starts. */
interface StartupComponent {
    fun start()
}
