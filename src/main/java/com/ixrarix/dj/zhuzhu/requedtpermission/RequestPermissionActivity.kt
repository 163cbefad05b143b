/*
 * Exposes AgreementActivity unchanged under an ARouter path so it opens by route.
 */
package com.ixrarix.dj.zhuzhu.requedtpermission

import com.alibaba.android.arouter.facade.annotation.Route
import i.t.g.agreement.AgreementActivity

@Route(path = "/app/RequestPermissionActivity")
class RequestPermissionActivity : AgreementActivity() {
}
