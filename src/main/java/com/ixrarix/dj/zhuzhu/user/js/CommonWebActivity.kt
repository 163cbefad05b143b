/*
 * Registers BaseCommonWebActivity unchanged under an ARouter path for route-based navigation.
 */
package com.ixrarix.dj.zhuzhu.user.js

import com.alibaba.android.arouter.facade.annotation.Route
import com.welvilia.ixdatra.user.js.BaseCommonWebActivity

@Route(path = "/user/CommonWebActivity")
class CommonWebActivity : BaseCommonWebActivity()
