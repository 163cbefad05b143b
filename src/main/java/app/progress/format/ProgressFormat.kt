/*
 * Helpers for progress views: one turns a 0–1 ratio into a percent label, and the other bounds a
 * corner radius.
 */
package app.progress.format

import kotlin.math.roundToInt

fun formatPercent(
    completionRatio: Float,
    onlyShowTrue0: Boolean,
    onlyShowTrue100: Boolean,
): String {
    val percent = completionRatio * 100
    // Exact 0 and 100, and anything beyond them, round normally. With onlyShowTrue0, 0.004 (0.4%)
    // shows "1%" instead of "0%". With onlyShowTrue100, 0.996 (99.6%) shows "99%" instead of
    // "100%".
    val displayValue = when {
        percent <= 0f || percent >= 100f ->
            percent.roundToInt()
        percent in 0f..1f && onlyShowTrue0 ->
            1
        percent in 99f..100f && onlyShowTrue100 ->
            99
        else ->
            percent.roundToInt()
    }
    return "$displayValue%"
}

fun clampRadius(
    requestedRadius: Float,
    viewHeight: Int,
    isRadiusRestricted: Boolean,
): Float {
    // A negative radius becomes 0. With restriction on, a radius of 30 on a 40-pixel view is
    // capped at 20.
    val halfHeight = viewHeight / 2f
    return when {
        requestedRadius < 0 -> 0f
        isRadiusRestricted && requestedRadius > halfHeight -> halfHeight
        else -> requestedRadius
    }
}
