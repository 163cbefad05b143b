/*
 * Holds small null-tolerant helpers: a runner that swallows exceptions, an Activity liveness
 * check, and list and value fallbacks that build a new instance by reflection.
 */
package app.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * Catches Exception only and prints it; because the function is inline, a return inside func
 * leaves the caller.
 */
inline fun runSafely(func: () -> Unit) {
    try {
        func()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * @return true：这个Activity可以安全使用
 */
fun isActivityAlive(activity: Activity?): Boolean {
    if (activity == null) {
        return false
    }
    if (activity is FragmentActivity) {
        // A FragmentActivity also counts as not alive once its fragment manager is destroyed.
        if (activity.supportFragmentManager?.isDestroyed == true) {
            return false
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
    } else {
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
    }
    return true
}

/**
 * 去安全地从集合中取得一个值。
 * @param index 标识
 */
inline fun <reified T : Any> List<T>?.getOrNewItem(index: Int): T {
    // With three items, index 2 returns the element and index 3 returns a new T from its
    // no-argument constructor.
    return if (orEmptyList().isNotEmpty() && orEmptyList().size - 1 >= index) {
        this?.get(index) as T
    } else {
        T::class.java.newInstance()
    }
}

inline fun <reified T : Any> T?.orNewItem(t: T? = null): T {
    return this ?: t ?: T::class.java.newInstance()
}

fun <T : Any> List<T>?.orEmptyList(t: List<T >? = null): List<T> {
    return if (this == null) {
        t ?: ArrayList()
    } else {
        this
    }
}
