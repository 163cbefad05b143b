/*
 * Exposes the base PayActivity unchanged under an ARouter route path.
 */
package com.ixrarix.dj.zhuzhu.user.js

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/user/PayActivity")
class PayActivity : com.welvilia.ixdatra.user.js.PayActivity()
