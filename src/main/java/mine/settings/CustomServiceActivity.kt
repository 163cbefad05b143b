/*
 * Shows a contact screen from a view binding inflated into a FrameLayout, which becomes the
 * content view. Its two clicks either close the screen or hand a chat link to whatever app handles
 * it. Each click is also reported to ClickTracker.
 */
package mine.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import app.analytics.ClickTracker
import app.picker.BaseActivity
import app.ui.toast.ToastUtils
import app.user.binding.ViewCustomerServiceBinding
import com.welvilia.ixdatra.user.R

/**
 * 联系客服: a card that opens a QQ chat with the service account; without QQ installed a toast
 * says so. The close button finishes the screen.
 */
open class CustomServiceActivity : BaseActivity() {
    lateinit var binding: ViewCustomerServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        binding = ViewCustomerServiceBinding.inflate(layoutInflater, root)
        setContentView(root)
        binding.ivClose.setOnClickListener {
            finish()
            // finish only schedules the close, so the click is still tracked afterwards.
            ClickTracker.track(it)
        }
        binding.tvGoQq.setOnClickListener {
            openQq(getString(R.string.customer_service_qq))
            ClickTracker.track(it)
        }
    }

    private fun openQq(qq: String) {
        // The account number comes from the customer_service_qq string resource and is put into
        // the uin query value as given.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show(this, "请先安装QQ客户端")
        }
    }
}
