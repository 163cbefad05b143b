/*
 * Exposes the login module's LoginActivity unchanged under an ARouter route.
 */
package com.ixrarix.dj.zhuzhu.user.login

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/user/LoginActivity")
class LoginActivity : app.login.ui.LoginActivity()
