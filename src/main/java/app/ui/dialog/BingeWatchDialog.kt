/*
 * Shows a short dialog with no dimming, whose icon and text depend on isBingeWatch, and dismisses
 * it one second after show is called. initView fills the views through one shared binding. show
 * skips displaying when the host activity is finishing or destroyed.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import app.dialog.BaseBindingDialog
import app.ui.binding.BingeWatchDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BingeWatchDialog(context: Activity, var isBingeWatch: Boolean) : BaseBindingDialog(context) {
    /**
     * The binding is inflated lazily, so createBinding and initView get the same instance.
     */
    private val binding: BingeWatchDialogBinding by lazy {
        BingeWatchDialogBinding.inflate(layoutInflater)
    }

    override fun createBinding(): BingeWatchDialogBinding {
        return binding
    }

    override fun initView() {
        setContentView(binding.root)
        if (isBingeWatch) {
            binding.bingeWatchIcon.visibility = View.VISIBLE
            binding.bingeWatchText.text = "追剧成功"
        } else {
            binding.bingeWatchIcon.visibility = View.GONE
            binding.bingeWatchText.text = "取消追剧"
        }
    }


    override fun getDimAmount(): Float {
        // Zero dim leaves the screen behind the dialog fully visible.
        return 0.0f
    }


    override fun show() {
        try {
            if (hostActivity != null){
                if (!hostActivity.isDestroyed && !hostActivity.isFinishing) {
                    super.show()
                }
            }
            // Closes itself after one second
            GlobalScope.launch(Dispatchers.Main){
                // The coroutine runs on the main dispatcher, so dismiss reaches the window from
                // the UI thread.
                delay(1000L)
                dismiss()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
