/*
 * Registers mine.settings.CustomServiceActivity unchanged under a router path for customer
 * service.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/CustomerServiceActivity")
class CustomerServiceActivity : mine.settings.CustomServiceActivity()
