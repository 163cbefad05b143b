/*
 * A white vertical frame that stacks a cropped image over a black title and serves as the ad SDK's
 * material container. Its media view always shows the bundled default picture. Given a positive
 * aspect ratio, the media view resizes the image to the frame's width. setAdInfo fills the title,
 * and setCloseClick wires whatever close view setCloseView last handed in.
 */
package ad.pop.widget

import adsdk.core.material.EmbeddedMaterial
import adsdk.media.MaterialOptions
import adsdk.media.MediaView
import adsdk.render.MaterialContainer
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welvilia.ad.R

/**
 * Frame of the pop-up ad: the ad's image above its title, and the close button the dialog hands
 * it.
 */
class AdFrameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), MaterialContainer {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val title = TextView(context).apply { setTextColor(Color.BLACK); setPadding(24, 16, 24, 16) }
    /**
     * Stays null until setCloseView is called, and setCloseClick does nothing while it is null.
     */
    private var closeView: View? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getMediaView(): MediaView = object : MediaView {
        override fun bind(position: Int, options: MaterialOptions?, material: EmbeddedMaterial?) {
            image.setImageResource(R.drawable.adv_default_bg)
            // A missing or non-positive ratio leaves the image at wrap-content height.
            val ratio = options?.aspectRatio ?: 0f
            // Width over height: the image takes the frame's width and the height that follows.
            if (ratio > 0f) image.post {
                // The resize is posted so that it runs after layout, when the image's width is
                // known; for example, width 1080 and ratio 1.5 give height 720.
                image.layoutParams = image.layoutParams.apply { height = (image.width / ratio).toInt() }
            }
        }

        override fun getRoot(): View = image

        override fun getLabelView(): ImageView? = null
    }

    fun setAdInfo(material: EmbeddedMaterial?) {
        title.text = material?.title
    }

    fun setCloseView(view: View?) {
        closeView = view
    }

    /** Runs [onClose] when the close view is clicked. */
    fun setCloseClick(onClose: () -> Unit) {
        closeView?.setOnClickListener { onClose() }
    }
}
