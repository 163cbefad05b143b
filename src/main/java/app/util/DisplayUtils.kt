/*
 * Converts between dp and px with the density of whichever context is passed, so each call reads
 * the current metrics; the screen sizes are the raw display metrics in pixels.
 */
package app.util

import android.content.Context

/**
 * Screen sizes and dp/px conversion from the context's display metrics.
 */
object DisplayUtils {

    /** [dp] in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Same as dp2px, where adding 0.5 before truncation rounds: density 2.75 and 10 dp give 27.5 +
     * 0.5, so 28 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    /** [px] in dp, rounded to the nearest dp. */
    @JvmStatic
    fun px2dp(context: Context, px: Float): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The width of a dialog that spans [widthPx] pixels, in dp (the unit dialog SDKs take). */
    @JvmStatic
    fun getDialogWidth(context: Context, widthPx: Int): Int = px2dp(context, widthPx.toFloat())
}
