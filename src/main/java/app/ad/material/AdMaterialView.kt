/*
 * Shows one embedded ad material in a custom layout, filling the title, description and close
 * button from the bound material and starting a looping PAG animation on the action button. Media
 * binding goes through a wrapper that forces a 3:1 ratio before handing off to the base class's
 * media view. Closing records the current time under the page type in MmkvCache and collapses the
 * ad content with a transition, while showAdContent expands it the same way. Nothing is requested
 * on inflate; a request starts only through requestAd, which picks the ad manager call from
 * isVipReport.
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

open class AdMaterialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExtAdMaterialView(context, attrs, defStyleAttr) {

    /**
     * Wraps the base media view so every bind sets options.ratio to 3 first; a null options object
     * skips the ratio, and a null base media view makes bind do nothing.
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
     * Read through super on each access, because getMediaView is overridden here and calling it
     * would return the wrapper and recurse forever.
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
            // The delayed transition has to begin before the visibility change below so that
            // change is animated.
            TransitionManager.beginDelayedTransition(rootView as ViewGroup)
        }
        val layAdContent =
            findViewById<RelativeLayout>(R.id.lay_ad_content)
        layAdContent.visibility = View.GONE
    }

    override fun bindAdInfo(adInfo: EmbeddedMaterial?, pageType: String) {
        // A null material returns before super.bindAdInfo, so the views keep whatever they showed
        // before.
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

        // Debounced at 800 ms: after an accepted click at t=1000, one at 1500 (500 elapsed) is
        // ignored and one at 1900 (900 elapsed) closes the ad.
        ivClose.setOnClickListener(
            AdClickListener(
                ivClose, time = 800L,
                onEvent = {
                    closeAd()
                }
            )
        )
        val pagView = findViewById<PAGView?>(R.id.ad_btn_anim)
        // Posted so the animation is set up on the view's message queue after the current binding
        // pass returns.
        pagView?.post(PagAnimStarter(pagView))
    }

    private class AdClickListener(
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

    private class PagAnimStarter(private val pagView: PAGView?) : Runnable {
        override fun run() {
            pagView?.setPath("assets://download_small_anim.pag")
            pagView?.setRepeatCount(-1)
            pagView?.play()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // loadAd is empty here, so inflation alone sends no request.
        loadAd()
    }

    override fun loadAd() {}

    // 为true时reportGameEvent改用requestAdIgnoreControl请求广告
    open fun isVipReport(): Boolean {
        return false;
    }

    override fun requestAd(pgType: String, gameType: String) = reportGameEvent(pgType, gameType)

    fun reportGameEvent(pgtype: String, gametype: String) {
        if (isVipReport()) {
            AdManager.requestAdIgnoreControl(pgtype, gametype, WeakReference(this))
        } else {
            AdManager.requestAd(pgtype, gametype, WeakReference(this))
        }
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
        if (PersonalAdsSetting.isAdSettingOpen()) {
            tvRecomand.visibility = VISIBLE
        } else {
            tvRecomand.visibility = GONE
        }
    }
}
