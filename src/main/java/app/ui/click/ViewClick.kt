package app.ui.click

import android.view.View

// Tag key under which the last click time is stored on the view
private const val LAST_CLICK_TIME_TAG = 1766613352

/**
 * 获取上一次点击时间
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(LAST_CLICK_TIME_TAG, value)
    get() = getTag(LAST_CLICK_TIME_TAG) as? Long ?: 0

/**
 * Clicks arriving within time milliseconds (default 800) of the last accepted click are dropped,
 * except on Checkable views.
 */
fun <T : View> T.setSingleClickListener(
    time: Long = 800,
    listener: View.OnClickListener
) {
    setOnClickListener(DelegateClickListener(this, time, listener))
}

/**
 * The block receives the view typed as T, so no cast is needed.
 */
fun <T : View> T.setSingleClickListener(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener(BlockClickListener(this, time, block))
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
