/*
 * Adapts a boolean flag to IntValueSource, reporting -99 when enabled and -100 when disabled.
 */
package app.common.value

interface ToggleValue : IntValueSource {
    /** 当前状态 */
    val isEnabled: Boolean

    override fun getValue(): Int {
        return if (isEnabled) ON_VALUE else OFF_VALUE
    }

    companion object {
        const val OFF_VALUE: Int = -100

        const val ON_VALUE: Int = -99
    }
}
