/*
 * Loads images from the test backend through ImageLoader once consent has started the image
 * pipeline. A served PNG is loaded as a Bitmap, and the same URL as raw bytes that are compared
 * with a direct read. A path that is not served must fail. Outcome records each callback so that
 * waitFor can poll it.
 */
package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.main.common.consent.ConsentManager
import app.user.UserTestEnv
import app.user.UserTestEnv.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// As StartApp runs the app: real bitmap decoding, which Fresco's decoder needs.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    private val server = UserTestEnv.start()

    @After
    fun tearDown() = UserTestEnv.stop(server)

    /** Records what the loader hands back: the payload, or the failure. */
    private class Outcome<T> : ImageCallback<T> {
        // Null until onSuccess runs; onStart is deliberately ignored.
        var value: T? = null
        var failed = false
        override fun onSuccess(uri: Uri, t: T) { value = t }
        override fun onFailure(uri: Uri, th: Throwable?) { failed = true }
        override fun onStart(uri: Uri) {}
    }

    @Test
    fun servedImagesLoadAsBitmapAndBytesAndAMissingOneFails() {
        // Consent starts the app's modules, ExtraModule's image pipeline among them.
        ConsentManager.agree()
        val url = "http://img.backend.example/img/cover1.png"
        val bitmap = Outcome<Bitmap>()
        ImageLoader.getInstance().loadBitmap(url, bitmap)
        waitFor { bitmap.value != null }
        assertEquals(32, bitmap.value!!.width)

        val bytes = Outcome<ByteArray>()
        ImageLoader.fetchBytes(url, bytes)
        // The bytes are read back from the disk cache 200 ms after the prefetch ends.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); bytes.value != null }
        // Compared with a fresh read of the URL, so the bytes must be the file as served, not a
        // re-encoded bitmap.
        assertArrayEquals(URL(url).readBytes(), bytes.value)

        val missing = Outcome<Bitmap>()
        ImageLoader.getInstance().loadBitmapWithCallback("http://img.backend.example/nosuch.png", missing)
        waitFor { missing.failed }
    }
}
