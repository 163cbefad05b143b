/*
 * Looks up application-level manifest meta-data by key and returns it as text.
 */
package app.channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads `<meta-data>` values of the application from its manifest (the build's channel and
 * environment settings).
 */
object MetaDataReader {

    /** The value under [key] as text, or null when the manifest has no such meta-data. */
    @JvmStatic
    fun getString(context: Context, key: String): String? = try {
        // Any stored type is turned into text, so an integer 5 comes back as "5". An app with no
        // meta-data at all has a null metaData, which also gives null.
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
