/*
 * StartApp walks the app's screens one by one. Each activity is built from the last started
 * intent, the looper is idled, and the screen's visible texts and a PNG are captured. The opened
 * activities are kept in order, so their started intents can be found and a result can go back to
 * the screen before the current one. The server runs for the whole walk and is stopped at its end.
 */
package com.ixrarix.dj.zhuzhu

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as a launcher tap would: the real App, then the manifest's launcher activity,
 * with the backend stand-in answering every host the app calls.
 * Each screen the app opens is run until its main looper is idle, what it shows is printed and a
 * PNG of it is saved (in `-Dscreens=DIR`, default target/screens); then the next screen it
 * started is opened, until one waits for the user. With `-Dagree` the run taps 同意 on the
 * agreement screen as a user would, hands its result back to the screen that asked for it, and
 * goes on. Not a test: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = BackendServer.start(0).useAsHttpProxy()
        println("== Backend stand-in on 127.0.0.1:${server.port()}")
        val app = RuntimeEnvironment.getApplication()
        val dir = File(System.getProperty("screens") ?: "target/screens").apply { mkdirs() }
        // The first intent is the manifest's launch intent, the same one a launcher tap would use.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown = 0
        val opened = ArrayList<Activity>()
        // The walk stops when no intent is waiting or after MAX_SCREENS (8) screens.
        while (intent != null && shown < MAX_SCREENS) {
            // An intent with no component ends the walk while the intent is still set, so the
            // closing message is not printed.
            val cls = Class.forName(intent.component?.className ?: break).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            opened.add(activity)
            // idleFor moves the looper's clock forward by SETTLE_SECONDS (8 s), so delayed tasks
            // run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SETTLE_SECONDS))
            shown++
            println("== Screen $shown: ${cls.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
            printTexts(activity.window.decorView, "   ")
            val png = File(dir, "%02d-%s.png".format(shown, cls.simpleName))
            save(activity.window.decorView, png)
            println("   saved ${png.path}")
            // Intents started on an activity are logged on that activity's shadow rather than the
            // app's, so each opened activity is also checked, oldest first.
            intent = shadowOf(app).nextStartedActivity ?: opened.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            if (intent == null && System.getProperty("agree") != null) {
                val agree = activity.findViewById<View>(R.id.rp_permission_agree) ?: break
                println("== The user taps 同意")
                agree.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                // The asker is the screen opened just before the current one; with fewer than two
                // screens opened, the walk ends.
                val asker = opened.getOrNull(opened.size - 2) ?: break
                // The current screen's intent, result code and result data are handed back, as the
                // system would when a started-for-result screen finishes.
                shadowOf(asker).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SETTLE_SECONDS))
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(asker).nextStartedActivity
            }
        }
        // This message prints only when the walk ended for lack of an intent, not when it hit
        // MAX_SCREENS.
        if (intent == null) println("== The app waits for the user.")
        server.stop()
    }

    private fun printTexts(view: View, indent: String) {
        // An invisible view is skipped along with everything under it.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) println(indent + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun save(view: View, file: File) {
        // A view that has not been measured has no size for a bitmap, so nothing is saved for it.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val MAX_SCREENS = 8
        private const val SETTLE_SECONDS = 8L

        /** The same run from a plain `main` (for exec:java or an IDE). */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code is 0 only when the run had no failures.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
