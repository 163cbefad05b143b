/*
 * Registers the inherited ImeSettingActivity unchanged under the router path
 * /mine/ImeSettingActivity.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/ImeSettingActivity")
class ImeSettingActivity : app.core.ui.mine.settings.ImeSettingActivity()
