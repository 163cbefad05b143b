package app.util

import android.app.Activity

/** Extension form of [isActivityAlive] in Utils.kt. */
@JvmName("isAlive")
fun Activity?.isActivityAlive(): Boolean = isActivityAlive(this)
