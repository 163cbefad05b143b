/*
 * Feeds each intent it receives, at creation and on reuse, to the shared API handler, which calls
 * back onReq or onResp on this activity; each of those callbacks ends in finish.
 */
package com.ixrarix.dj.zhuzhu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login.ui.WeChatLogin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * The activity the WeChat app calls back after an authorisation request. An approved request's
 * code goes to WeChatLogin: handed on as is when the caller asked for the code itself
 * (requestWxCode), otherwise exchanged for the user's info; any other outcome is posted as its
 * result code (-2 cancelled, -4 denied). The activity closes at once.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest intent rather than the one that created the
        // activity.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        val handled = try {
            // An intent the handler rejects, or one that makes it throw, ends the activity at once
            // with nothing posted.
            WeChatLogin.getWxApi(this).handleIntent(intent, this)
        } catch (e: Exception) {
            false
        }
        if (!handled) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests are not served here; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Responses other than authorisation are dropped, and the activity still closes.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A missing code is passed on as empty text.
                val code = (resp as SendAuth.Resp).code ?: ""
                if (WeChatLogin.requestWxCode) {
                    WeChatLogin.postAuthCode(code)
                } else {
                    WeChatLogin.handleAuthCode(code)
                }
            } else {
                WeChatLogin.postResultCode(resp.errCode)
            }
        }
        finish()
    }
}
