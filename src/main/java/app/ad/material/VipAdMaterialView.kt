/*
 * Same layout and behaviour as AdMaterialView for binding, debounced closing and the looping PAG
 * button, but it requests its own ad as soon as inflation finishes. The request always uses
 * "vipset" as both page and game type and goes through requestAdIgnoreControl, handing the manager
 * only a weak reference to this view. Media binding is routed through a wrapper that sets a 3:1
 * ratio and delegates to the base class media view, and closing saves the time under pageType in
 * MmkvCache before collapsing the content.
 */
package app.ad.material

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.analytics.ClickTracker
import app.ui.click.setLastClickTime
import app.util.MmkvCache
import ad.popup.AdManager
import ad.popup.PersonalAdsSetting
import com.welvilia.ad.widget.ExtAdMaterialView
import com.welvilia.ixdatra.mine.R
import adsdk.media.MaterialOptions
import adsdk.media.MediaView
import adsdk.core.material.EmbeddedMaterial
import app.view.ViewTags
import java.lang.ref.WeakReference
import org.libpag.PAGView

open class VipAdMaterialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExtAdMaterialView(context, attrs, defStyleAttr) {

    /**
     * Delegating wrapper: the ratio is set to 3 on the options object before the base media view
     * binds it; null options or a null base view leave nothing changed.
     */
    private val mediaView = object : MediaView {
        override fun bind(position: Int, options: MaterialOptions?, material: EmbeddedMaterial?) {
            superMediaView.run {
                options?.ratio = 3f
                this?.bind(position, options, material)
            }
        }

        override fun getRoot(): View? {
            return superMediaView?.root
        }

        override fun getLabelView(): ImageView {
            return findViewById(R.id.adv_label_preview)
        }
    }

    /**
     * Goes to super each time; using getMediaView here would return mediaView itself and recurse.
     */
    private val superMediaView: MediaView? get() = super.getMediaView()

    override fun getLayoutId(): Int {
        return R.layout.adv_material_view_mine
    }

    override fun getMediaView(): MediaView {
        return mediaView
    }

    override fun closeAd() {
        super.closeAd()

        // 关闭
        MmkvCache.put(pageType, System.currentTimeMillis())
        hideAdContent()
    }

    override fun hideAdContent() {
        // 隐藏
        if (null != rootView) {
            TransitionManager.beginDelayedTransition(rootView as ViewGroup)
        }
        val layAdContent =
            findViewById<RelativeLayout>(R.id.lay_ad_content)
        layAdContent.visibility = View.GONE
    }

    override fun bindAdInfo(adInfo: EmbeddedMaterial?, pageType: String) {
        // Returns before super.bindAdInfo on null, leaving the earlier text and listeners in
        // place.
        adInfo ?: return
        super.bindAdInfo(adInfo, pageType)
        val ivClose =
            findViewById<ImageView>(R.id.iv_close)
        ivClose.visibility = View.VISIBLE
        val tvTitle =
            findViewById<TextView>(R.id.adv_title_c_view)
        tvTitle.text = adInfo.title
        val tvSource =
            findViewById<TextView>(R.id.tv_source)
        tvSource.text = adInfo.desc

        // Clicks within 800 ms of the previous accepted one are dropped: a click 300 ms after the
        // last does nothing, one 900 ms after closes the ad.
        ivClose.setOnClickListener(
            VipAdClickListener(
                ivClose, time = 800L,
                onEvent = {
                    closeAd()
                }
            )
        )
        val pagView = findViewById<PAGView?>(R.id.ad_btn_anim)
        pagView?.post(VipPagAnimStarter(pagView))
    }

    private class VipAdClickListener(
        private val target: View,
        private val time: Long,
        private val onEvent: (v: View?) -> Unit
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTimer = System.currentTimeMillis()
            //时间间隔大于设置值，或者是可选中的View
            if (ViewTags.elapsedSinceLastClick(target, currentTimer) > time || target is Checkable) {
                target.setLastClickTime(currentTimer)
                onEvent.invoke(v)
                ClickTracker.track(v)
            }
        }
    }

    private class VipPagAnimStarter(private val pagView: PAGView?) : Runnable {
        override fun run() {
            pagView?.setPath("assets://download_small_anim.pag")
            pagView?.setRepeatCount(-1)
            pagView?.play()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Unlike AdMaterialView, loadAd here issues the request, so each inflated
        // VipAdMaterialView asks for an ad once inflation finishes.
        loadAd()
    }

    override fun loadAd() {
        AdManager.requestAdIgnoreControl("vipset", "vipset", WeakReference(this))
    }

    override fun showAdContent() {
        // 显示
        if (null != rootView) {
            val transition = AutoTransition()
            TransitionManager.beginDelayedTransition(rootView as ViewGroup, transition)
        }
        val layAdContent =
            findViewById<RelativeLayout>(R.id.lay_ad_content)
        layAdContent.visibility = View.VISIBLE
    }

    fun updateRecommendVisibility() {
        val tvRecomand = findViewById<TextView>(R.id.tv_recomand)
        // tv_recomand is visible only while the personal ad setting reports open.
        if (PersonalAdsSetting.isAdSettingOpen()) {
            tvRecomand.visibility = VISIBLE
        } else {
            tvRecomand.visibility = GONE
        }
    }
}
