/*
 * Registers the inherited AdSettingActivity unchanged under the router path
 * /mine/AdSettingActivity.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/AdSettingActivity")
class AdSettingActivity : app.core.ui.mine.settings.AdSettingActivity()
