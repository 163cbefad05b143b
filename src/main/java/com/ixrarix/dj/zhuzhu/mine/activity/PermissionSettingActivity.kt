/*
 * Registers the core PermissionSettingActivity, without changes, under the router path
 * /mine/PermissionSettingActivity.
 */
package com.ixrarix.dj.zhuzhu.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/mine/PermissionSettingActivity")
class PermissionSettingActivity : app.core.ui.mine.settings.PermissionSettingActivity()
