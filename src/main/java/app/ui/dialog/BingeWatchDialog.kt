package app.ui.dialog

import android.app.Activity
import android.view.View
import app.dialog.BaseBindingDialog
import app.core.ui.binding.LayoutBingeWatchDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * isBingeWatch picks the state initView shows: icon and success text when true, no icon and cancel
 * text when false.
 */
class BingeWatchDialog(context: Activity, var isBingeWatch: Boolean) : BaseBindingDialog(context) {
    private val binding: LayoutBingeWatchDialogBinding by lazy {
        LayoutBingeWatchDialogBinding.inflate(layoutInflater)
    }

    override fun createBinding(): LayoutBingeWatchDialogBinding {
        return binding
    }

    override fun initView() {
        setContentView(binding.root)
        if (isBingeWatch) {
            binding.ivBingeWatchIcon.visibility = View.VISIBLE
            binding.tvBingeWatchText.text = "追剧成功"
        } else {
            binding.ivBingeWatchIcon.visibility = View.GONE
            binding.tvBingeWatchText.text = "取消追剧"
        }
    }


    override fun getDimAmount(): Float {
        return 0.0f
    }


    override fun show() {
        try {
            if (activity != null){
                // super.show() runs only while the host activity is alive, since showing a dialog
                // on a destroyed or finishing activity throws.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    super.show()
                }
            }
            // Closes itself after one second
            GlobalScope.launch(Dispatchers.Main){
                delay(1000L)
                dismiss()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
