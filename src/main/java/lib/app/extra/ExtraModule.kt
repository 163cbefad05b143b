/*
 * start does nothing without a context; otherwise Fresco and Aria always start, and Bugly starts
 * only when the params hold an app id.
 */
package lib.app.extra

import com.arialyy.aria.core.Aria
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.tencent.bugly.crashreport.CrashReport
import lib.base.module.BaseModule

/**
 * The outside SDKs. On start (consent known) Fresco's image pipeline (ImageLoader uses it) and the
 * Aria downloader (UpdateManager uses it) start, and Bugly crash reporting starts with
 * BUGLY_APP_ID from the params map, in debug mode unless DEBUG is "RELEASE"; CrashHandler reports
 * to it.
 */
class ExtraModule : BaseModule() {

    override fun start() {
        val ctx = context ?: return
        // Java memory chunks and transcoder: Fresco's native image libraries are not loaded.
        val config = ImagePipelineConfig.newBuilder(ctx).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        // Keeps Fresco from loading its native code, in line with the Java settings above.
        config.experiment().setNativeCodeDisabled(true)
        Fresco.initialize(ctx, config.build())
        Aria.init(ctx)
        // Without params or an id, start ends here: images and downloads work, but crash reporting
        // never starts.
        val appId = params?.get("BUGLY_APP_ID") ?: return
        // Debug mode is on whenever DEBUG is anything other than "RELEASE", so a missing DEBUG
        // also gives true.
        CrashReport.initCrashReport(ctx, appId, params?.get("DEBUG") != "RELEASE")
    }
}
