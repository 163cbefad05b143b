/*
 * Compares the running package name with an expected one, exactly and case-sensitively.
 */
package lib.app.common.process

import android.content.Context

object PackageChecker {
    /** True when the running app is the package [packageName] (not a repackaged copy). */
    @JvmStatic
    fun matches(context: Context, packageName: String): Boolean = context.packageName == packageName
}
