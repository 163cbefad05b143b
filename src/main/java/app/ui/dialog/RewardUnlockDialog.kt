/*
 * Offers a reward-unlock choice with three buttons: play calls onReward, give up calls onCancel,
 * and close only dismisses. Each button has its own listener class. It ignores taps that come
 * within the interval of the last accepted tap on that view, records the new tap time, dismisses
 * the dialog and reports the tap for tracking. setTexts fills the title, subtitle and button label
 * and returns the dialog so calls can be chained.
 */
package app.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.Checkable
import app.dialog.BaseBindingDialog
import app.analytics.ClickTracker
import app.ui.click.setLastClickTime
import app.ui.binding.RewardUnlockDialogBinding
import app.view.ViewTags

class RewardUnlockDialog(context: Activity, var listener: RewardUnlockListener) :
        BaseBindingDialog(context) {

    private val binding: RewardUnlockDialogBinding by lazy {
        RewardUnlockDialogBinding.inflate(layoutInflater)
    }

    override fun createBinding(): RewardUnlockDialogBinding {
        return binding
    }

    override fun initView() {
        setContentView(binding.root)

        binding.playRewardView.setOnClickListener(
                PlayRewardClickListener(binding.playRewardView, 800L, this)
        )

        binding.giveUpText.setOnClickListener(
                CancelClickListener(binding.giveUpText, 800L, this)
        )

        binding.closeImage.setOnClickListener(
                CloseClickListener(binding.closeImage, 800L, this)
        )
    }

    /**
     * It writes through the lazy binding, so the labels go onto the same views that initView
     * places in the dialog.
     */
    fun setTexts(title: String, subTitle: String, btnText: String): RewardUnlockDialog {
        binding.unlockStateText.text = title;
        binding.unlockDescText.text = subTitle;
        binding.playRewardView.text = btnText;
        return this;
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    class PlayRewardClickListener(
            private val target: View, private val interval: Long,
            private val dialog: RewardUnlockDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val current = System.currentTimeMillis()
            // With an interval of 800, a tap 500 ms after the last accepted one is ignored and a
            // tap at 900 ms goes through; Checkable views skip this check.
            if (ViewTags.elapsedSinceLastClick(target, current) > interval ||
                    target is Checkable
            ) {
                // The time is stored before the callback runs, so a quick second tap is measured
                // from this tap.
                setLastClickTime(target, current)
                dialog.listener?.onReward()
                dialog.dismiss();
                ClickTracker.track(view);
            }
        }
    }

    class CancelClickListener(
            private val target: View, private val interval: Long,
            private val dialog: RewardUnlockDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val current = System.currentTimeMillis()
            if (ViewTags.elapsedSinceLastClick(target, current) > interval ||
                    target is Checkable
            ) {
                setLastClickTime(target, current)
                dialog.listener?.onCancel();
                dialog.dismiss();
                ClickTracker.track(view);
            }
        }
    }

    class CloseClickListener(
            private val target: View, private val interval: Long,
            private val dialog: RewardUnlockDialog
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val current = System.currentTimeMillis()
            if (ViewTags.elapsedSinceLastClick(target, current) > interval ||
                    target is Checkable
            ) {
                setLastClickTime(target, current)
                // This closes without notifying the listener, unlike the other two buttons.
                dialog.dismiss();
                ClickTracker.track(view);
            }
        }
    }

}
