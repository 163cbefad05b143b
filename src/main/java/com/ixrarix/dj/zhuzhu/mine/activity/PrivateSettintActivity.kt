/*
 * Registers mine.settings.PrivacySettingActivity unchanged under the router path
 * /mine/PrivateSettintActivity.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/PrivateSettintActivity")
class PrivateSettintActivity : mine.settings.PrivacySettingActivity()
