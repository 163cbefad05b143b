/*
 * Renders an EmbeddedMaterial into the pop layout as a PriorityDialog, with a close button that a
 * countdown can hide. initView binds the material, wires the close view and click, and adds a
 * one-shot layout listener that reveals the close button. countDownHandler and countDownDelay are
 * shared between startCountDown and showCountDown, which repost a tick each second until zero.
 * tryShow stamps the last-show time, onShow increments the stored show count, and onClose drops
 * pending ticks.
 */
package ad.pop.dialog

import ad.popup.AdPopPrefs
import ad.pop.bean.AdPopBean
import ad.pop.callback.AdListener
import ad.pop.databinding.PopBinding
import app.util.MmkvCache
import adsdk.core.material.EmbeddedMaterial
import adsdk.render.MaterialBinder
import adsdk.media.MaterialOptions
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import app.dialog.PriorityDialog

/**
 * 首页弹窗
 */
class AdPopDialog(context: Activity, val material: EmbeddedMaterial) :
    PriorityDialog(context) {

    /**
     * Inflated once; createBinding returns this same instance, so every createBinding() call below
     * touches the same views.
     */
    private val binding: PopBinding by lazy { PopBinding.inflate(layoutInflater) }

    var closeListener: AdListener? = null
    /**
     * Also returned by computePriority, so this dialog's priority is 3.
     */
    private val totalSeconds = 3  // 倒计时时长
    /**
     * Tick message code; onClose removes only messages with this code.
     */
    private val countDownMessageWhat = 0x01
    private var countDownHandler: Handler? = null
    /**
     * Zero until startCountDown sets it to 1000 ms; showCountDown reposts each tick with it.
     */
    private var countDownDelay: Long = 0

    override fun onClose() {
        super.onClose()
        // Drops any queued tick, so none fires after the dialog has closed.
        countDownHandler?.removeMessages(countDownMessageWhat)
    }

    override fun onShow() {
        super.onShow()
        recordShow()
    }

    override fun tryShow() {
        // Stamped before super.tryShow, whatever that call then decides.
        MmkvCache.instance.put(AdPopPrefs.instance.getLastShowTimeKey(), System.currentTimeMillis())
        super.tryShow()
    }

    override fun initView() {
        setContentView(createBinding().root)
        // 绑定广告
        val options = MaterialOptions().apply {
            this.context = hostActivity
            types = intArrayOf(
                16,
                8,
                1,64
            )
            listener = this@AdPopDialog  //接收关闭事件
            style = 2
            aspectRatio = 1.7777778f
            cornerRadii = floatArrayOf(8f, 8f,0f,0f)
        }
        MaterialBinder.bind(createBinding().adPop, material, options, null)
        //设置广告信息
        createBinding().adPop.setAdInfo(material)
        // 设置关闭按钮
        val closeView = createBinding().close
        createBinding().adPop.setCloseView(closeView)
        // Clicking close dismisses first, then notifies closeListener.
        createBinding().adPop.setCloseClick {
            dismiss()
            closeListener?.onClose()
        }
        //布局完成后显示关闭按钮
        createBinding().adPop.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A count of 0 hides the countdown text and makes the close button visible at
                // once.
                showCountDown(0)
                // Removing itself makes this run only on the first layout pass.
                createBinding().adPop.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun computePriority(): Int {
        return totalSeconds
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun createBinding(): PopBinding {
        return binding
    }

    /**
     * 记录展示
     */
    fun recordShow() {
        // Same read-increment-write as the controller: a missing record starts from zero, so the
        // first show stores 1.
        val key = AdPopPrefs.instance.getSpName()
        val bean = MmkvCache.instance.getObject(key, AdPopBean::class.java)
            ?: AdPopBean()
        bean.showMainPopShowTime = System.currentTimeMillis()
        bean.showMainPopTimes = bean.showMainPopTimes + 1
        MmkvCache.instance.putObject(key, bean)
    }

    private fun startCountDown() {
        // Only the first call builds a handler, so repeated calls never start a second tick chain.
        if (countDownHandler == null) {
            // Captured by the handler below and decremented on each tick.
            var second = totalSeconds
            countDownDelay = 1 * 1000L
            createBinding().close.visibility = View.GONE
            createBinding().tvCountDown.visibility = View.VISIBLE
            createBinding().tvCountDown.text = second.toString() + ""
            countDownHandler = @SuppressLint("HandlerLeak")
            object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (msg.what == countDownMessageWhat) {
                        // Trace: "3" shows at start; after 1 s second becomes 2, showCountDown(2)
                        // shows "2" and reposts; then 1; at 0 the close button appears with no
                        // repost, so about 3 s in total.
                        second -= 1
                        showCountDown(second)
                    }
                }
            }
            // 倒计时
            countDownHandler?.sendEmptyMessageDelayed(countDownMessageWhat, countDownDelay)
        }
    }

    private fun showCountDown(second: Int) {
        // Returning here also ends the tick chain, because no further message is posted.
        if (getActivity()?.isFinishing == true || getActivity()?.isDestroyed == true) {
            return
        }
        // Any count at or below zero ends the chain without a repost.
        if (second <= 0) {
            createBinding().tvCountDown.visibility = View.GONE
            createBinding().close.visibility = View.VISIBLE
        } else {
            createBinding().tvCountDown.text = second.toString() + ""
            countDownHandler?.sendEmptyMessageDelayed(
                countDownMessageWhat,
                countDownDelay
            )  //继续发送Msg,每秒回调一次
        }
    }
}
