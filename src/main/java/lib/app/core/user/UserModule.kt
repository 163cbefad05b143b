package lib.app.core.user

import lib.base.module.BaseModule

/** The user part's module; the account itself lives in UserManager, which needs no set-up here. */
class UserModule : BaseModule()
