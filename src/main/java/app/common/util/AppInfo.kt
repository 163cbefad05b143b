/*
 * Gives one access point to the app's package name, version name and application context. It also
 * hands a downloaded APK to the system installer through the app's FileProvider. Every call reads
 * from the context at that moment, with nothing cached.
 */
package app.common.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import lib.app.common.util.AppContext
import java.io.File

/**
 * The running app's own facts (package, version) read from the application context.
 * Callers reach it as `AppInfo.x()`, `AppInfo.instance.x()` or `AppInfo.instance().x()`.
 */
object AppInfo {

    @JvmStatic
    val instance: AppInfo
        get() = this

    @JvmStatic
    fun instance(): AppInfo = this

    @JvmStatic
    fun context(): Context = AppContext.getContext()

    @JvmStatic
    fun packageName(): String = context().packageName

    @JvmStatic
    fun getPackageName(): String = packageName()

    /** The versionName of the installed package, "" when it has none. */
    @JvmStatic
    fun versionName(): String = try {
        // Any failure, such as the package not being found, also gives "", so callers never get
        // null or an exception.
        context().packageManager.getPackageInfo(packageName(), 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The context whose manifest meta-data carries the channel (the application's). */
    @JvmStatic
    fun getChannelSource(): Context = context()

    /**
     * A downloaded update APK in [dir] at [filePath]: opens the system installer for it, through
     * the FileProvider "<package>.fileprovider" declared in the manifest.
     */
    @JvmStatic
    fun onFileDownloaded(dir: String, filePath: String) {
        // Only the file name of filePath is kept: dir "/d" and filePath "/x/app.apk" give
        // "/d/app.apk".
        val file = File(dir, File(filePath).name)
        val context = context()
        try {
            // FileProvider throws when the file lies outside the paths the provider shares. That
            // case, and a missing installer activity, end in the log below instead of a crash.
            val uri = FileProvider.getUriForFile(context, packageName() + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.log("AppInfo", "cannot open installer for $filePath: $e")
        }
    }
}
