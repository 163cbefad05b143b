/*
 * Drives a splash screen with three pieces of state. secondsLeft counts down on a tick that posts
 * itself again, finished marks the end of the count or a skip, and prepared makes sure the
 * listener hears onAdPrepare at most once. Attaching starts the tick, and detaching stops it
 * without resetting the count. A focus change releases an end report that was held back. The ad
 * SDK binds the material through the MediaView this container returns.
 */
package app.module.ad.widget

import ad.pop.callback.AdEventListener
import adsdk.core.material.EmbeddedMaterial
import adsdk.media.MaterialOptions
import adsdk.media.MediaView
import adsdk.render.MaterialContainer
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welvilia.ad.R

/**
 * Full-screen view of the new splash ("newopen"): the ad's image and title with a skip button that
 * counts [SHOW_SECONDS] down. Once attached it reports onAdLoad; when the count ends or skip is
 * pressed it reports onAdPrepare, the signal to go on. After a click with delayed response set, that
 * report waits until the window has focus again (the user is back from the ad's page).
 */
class BannerAdView(context: Context) : FrameLayout(context), MaterialContainer {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x66000000)
        setPadding(24, 24, 24, 24)
        gravity = Gravity.CENTER
    }
    private val skip = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x66000000)
        setPadding(24, 12, 24, 12)
    }
    private var callback: AdEventListener? = null
    private var delayResponse = false
    /**
     * Kept across detach and reattach, so the countdown resumes where it stopped rather than
     * starting again from SHOW_SECONDS.
     */
    private var secondsLeft = SHOW_SECONDS
    private var finished = false
    private var prepared = false

    /**
     * Runs once a second on the view's handler. With SHOW_SECONDS at 5, attach shows 5 and the
     * ticks show 4, 3, 2 and 1. The fifth tick reaches 0 and calls finish, about five seconds
     * after attach.
     */
    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft <= 0) finish() else {
                skip.text = "跳过 $secondsLeft"
                postDelayed(this, 1000L)
            }
        }
    }

    init {
        setBackgroundColor(0xFF1E2A38.toInt())
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(skip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        skip.setOnClickListener { finish() }
    }

    fun setCallback(callback: AdEventListener?) {
        this.callback = callback
    }

    /** True holds the end report until the window has focus again. */
    fun setDelayResponse(delay: Boolean) {
        delayResponse = delay
    }

    override fun getMediaView(): MediaView = object : MediaView {
        // The image is always the local adv_default_bg drawable; only the title comes from
        // material, and a null material leaves the title empty.
        override fun bind(position: Int, options: MaterialOptions?, material: EmbeddedMaterial?) {
            image.setImageResource(R.drawable.adv_default_bg)
            title.text = material?.title
        }

        override fun getRoot(): View = image

        override fun getLabelView(): ImageView? = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A finished view that is attached again neither reports onAdLoad nor restarts the count.
        // An unfinished view reports onAdLoad on every attach.
        if (finished) return
        callback?.onAdLoad()
        skip.text = "跳过 $secondsLeft"
        postDelayed(tick, 1000L)
    }

    override fun onDetachedFromWindow() {
        // Removing the tick here keeps it from running while the view is off-screen; secondsLeft
        // keeps its value.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Sends a report that finish held back once focus returns; the flag in prepare turns later
        // focus gains into no-ops.
        if (hasWindowFocus && finished) prepare()
    }

    private fun finish() {
        // Skip and the last tick can both land here; the flag makes the second call do nothing.
        if (finished) return
        finished = true
        removeCallbacks(tick)
        // Without delayed response the report goes out at once. With it, the report goes out now
        // only if the window already has focus; otherwise onWindowFocusChanged sends it later.
        if (!delayResponse || hasWindowFocus()) prepare()
    }

    private fun prepare() {
        if (prepared) return
        prepared = true
        callback?.onAdPrepare()
    }

    companion object {
        const val SHOW_SECONDS = 5
    }
}
