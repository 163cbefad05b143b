/*
 * Registers mine.settings.UserInfoActivity unchanged under the router path /mine/UserInfoActivity.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/UserInfoActivity")
class UserInfoActivity : mine.settings.UserInfoActivity()
