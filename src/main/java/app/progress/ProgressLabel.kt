/*
 * Formats progress as a whole-number percentage through formatPercent, forwarding its two flags,
 * and uses "0%" as the default label.
 */
package app.progress

import app.progress.format.formatPercent

class ProgressLabel(
    private val onlyShowTrue0: Boolean = false,
    private val onlyShowTrue100: Boolean = false,
) : LabelFormatter {

    /**
     * For example, 0.5 gives "50%".
     */
    override fun formatProgress(progressValue: Float): String {
        return formatPercent(progressValue, onlyShowTrue0, onlyShowTrue100)
    }

    override fun getDefaultLabel(): String {
        return DEFAULT_LABEL
    }

    companion object {
        const val DEFAULT_LABEL: String = "0%"
    }
}
