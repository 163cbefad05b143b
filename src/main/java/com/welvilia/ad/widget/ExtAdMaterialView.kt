/*
 * A request goes to AdManager with only a weak reference to this view. Answers arrive through
 * bindMaterial, showError or play; the base class only toggles the host's visibility, and
 * subclasses hook bindAdInfo, showAdContent and hideAdContent. The page and game type of the last
 * request are kept so refreshAd can repeat it.
 */
package com.welvilia.ad.widget

import ad.popup.AdManager
import adsdk.core.material.EmbeddedMaterial
import adsdk.media.MaterialOptions
import adsdk.media.MediaView
import adsdk.render.MaterialContainer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.welvilia.ad.R
import java.lang.ref.WeakReference

/**
 * Host view of one native ad. It inflates [getLayoutId] into itself, requests its ad through
 * AdManager, and shows the ad bound to it through its media view (the layout's adv_media_view).
 * Subclasses give the layout and fill in the texts in [bindAdInfo].
 */
open class ExtAdMaterialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MaterialContainer {

    /** Page type of the ad last requested or bound; "" before any. */
    var pageType: String = ""
    /**
     * Set only by loadAd; bindMaterial updates pageType but not this.
     */
    private var gameType: String = ""

    /** Corner radii of the media in dp, or null for square corners. */
    var radiusDpArray: FloatArray? = null

    init {
        // getLayoutId runs during construction, before a subclass's own fields are initialised, so
        // an override must return a constant; 0 inflates nothing and leaves getMediaView null.
        val layoutId = getLayoutId()
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    open fun getLayoutId(): Int = 0

    /** Media view over the layout's adv_media_view; null when the layout has none. */
    override fun getMediaView(): MediaView? {
        val image = findViewById<ImageView>(R.id.adv_media_view) ?: return null
        return object : MediaView {
            override fun bind(position: Int, options: MaterialOptions?, material: EmbeddedMaterial?) {
                // Each bind resets the image to the default background; nothing here loads the
                // material's own image.
                image.setImageResource(R.drawable.adv_default_bg)
                val ratio = options?.ratio ?: 0f
                // The ratio is width over height, so the height follows the laid-out width.
                if (ratio > 0f) image.post {
                    // Posted so the width is laid out first: ratio 1.78 and width 1080 give a
                    // height of 606.
                    image.layoutParams = image.layoutParams.apply { height = (image.width / ratio).toInt() }
                }
            }

            override fun getRoot(): View = image

            override fun getLabelView(): ImageView? = findViewById(R.id.adv_label_preview)
        }
    }

    /** Called once inflated; subclasses that request on their own do it here. */
    open fun loadAd() {}

    /** Requests the ad of this page type and game type for this view. */
    fun loadAd(pgType: String, gameType: String) {
        pageType = pgType
        this.gameType = gameType
        requestAd(pgType, gameType)
    }

    /** Sends the request of [loadAd]; subclasses may route it their own way. */
    protected open fun requestAd(pgType: String, gameType: String) {
        AdManager.requestAd(pgType, gameType, WeakReference(this))
    }

    /** Requests again the ad last asked for; nothing before the first request. */
    fun refreshAd() {
        if (pageType.isNotEmpty()) loadAd(pageType, gameType)
    }

    fun play() {
        // Shows the host directly rather than through showAdContent, so subclass overrides of that
        // method are skipped.
        visibility = VISIBLE
    }

    fun showError() {
        // Goes through hideAdContent, so a subclass can hide only part of its content.
        hideAdContent()
    }

    fun bindMaterial(material: EmbeddedMaterial?, pgType: String) {
        pageType = pgType
        // The texts are filled before showAdContent makes the host visible.
        bindAdInfo(material, pgType)
        showAdContent()
    }

    open fun bindAdInfo(adInfo: EmbeddedMaterial?, pageType: String) {}

    open fun showAdContent() {
        visibility = VISIBLE
    }

    open fun hideAdContent() {
        visibility = GONE
    }

    /** The user closed the ad; subclasses record it and hide the content. */
    open fun closeAd() {}
}
