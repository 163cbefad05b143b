// Stand-in for Pangrowth's reward SDK: starts when given a site id and an app id (answering on the
// main thread), keeps the account the app hands it, and serves a plain task tab that shows that
// account and asks the app's account service to sign in when there is none.
package com.bytedance.pangrowth.reward.api

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.pangle.wrapper.PluginFragmentActivityWrapper
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment

object RewardSDK {
    private var config: RewardConfig? = null
    private var account: PangrowthAccount? = null

    fun init(config: RewardConfig, context: Context, callback: IRewardInitCallback?) {
        Handler(Looper.getMainLooper()).post {
            val ok = !config.siteId.isNullOrEmpty() && !config.appId.isNullOrEmpty()
            if (ok) this.config = config
            callback?.onInitResult(ok)
        }
    }

    /** Null signs the user out. */
    fun updateAccount(account: PangrowthAccount?) {
        this.account = account
    }

    /** A new task tab; null before a successful init. */
    fun getTaskTabFragment(): ITaskTabFragment? {
        if (config == null) return null
        val page = TaskTabPage()
        return object : ITaskTabFragment {
            override fun setTaskTabCallback(callback: ITaskTabCallback?) {
                page.callback = callback
            }

            override fun getFragment(): Fragment = page

            override fun onTabVisible() = page.refresh()

            override fun onTabInvisible() {}
        }
    }

    class TaskTabPage : Fragment() {
        var callback: ITaskTabCallback? = null
        private var status: TextView? = null
        private var login: Button? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
            val ctx = inflater.context
            status = TextView(ctx)
            login = Button(ctx).apply {
                text = "登录领福利"
                setOnClickListener { askLogin() }
            }
            return LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                addView(status)
                addView(login)
            }
        }

        override fun onResume() {
            super.onResume()
            refresh()
            callback?.onWebViewShow()
        }

        fun refresh() {
            val acc = account
            val signedIn = acc != null && acc.isLogin
            status?.text = if (signedIn) "福利任务 · 用户 ${acc!!.userId}" else "福利任务 · 未登录"
            login?.visibility = if (signedIn) View.GONE else View.VISIBLE
        }

        private fun askLogin() {
            val service = config?.redConfig?.accountService ?: return
            service.login(PluginFragmentActivityWrapper(requireActivity()), emptyMap(), object : IRedLoginCallback {
                override fun onSuccess(account: PangrowthAccount?) {
                    updateAccount(account)
                    refresh()
                }
            })
        }
    }
}
