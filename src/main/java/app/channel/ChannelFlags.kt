/*
 * Works out which guide video the build's channel selects by comparing the manifest channel with
 * four fixed names. Each usesX function just forwards to the matching isX check.
 */
package app.channel

import app.core.UrlEnvironment
import lib.app.common.util.AppContext

/**
 * Which guide video a build channel gets. The channel is the manifest's channel value
 * ([UrlEnvironment.getTestConfig]); each flag is true when it is that video's channel. The two
 * spellings of each flag are the names callers use.
 */
object ChannelFlags {

    const val CHANNEL_VIDEO_ONE = "video_one"
    const val CHANNEL_VIDEO_THREE = "video_three"
    /**
     * The comparison is exact, so a channel of "video_three_extra" makes isVideoThreeChannel false
     * and only isVideoThreeExtraChannel true.
     */
    const val CHANNEL_VIDEO_THREE_EXTRA = "video_three_extra"
    const val CHANNEL_VIDEO_FOUR = "video_four"

    /**
     * This is read on every call with no caching, so each flag reflects the current meta-data
     * lookup.
     */
    private fun channel(): String = UrlEnvironment.getTestConfig(AppContext.getContext())

    @JvmStatic
    fun isVideoOneChannel(): Boolean = channel() == CHANNEL_VIDEO_ONE

    @JvmStatic
    fun isVideoThreeChannel(): Boolean = channel() == CHANNEL_VIDEO_THREE

    @JvmStatic
    fun isVideoThreeExtraChannel(): Boolean = channel() == CHANNEL_VIDEO_THREE_EXTRA

    @JvmStatic
    fun isVideoFourChannel(): Boolean = channel() == CHANNEL_VIDEO_FOUR

    @JvmStatic
    fun usesVideoOne(): Boolean = isVideoOneChannel()

    @JvmStatic
    fun usesVideoThree(): Boolean = isVideoThreeChannel()

    @JvmStatic
    fun usesVideoThreeAlt(): Boolean = isVideoThreeExtraChannel()

    @JvmStatic
    fun usesVideoFour(): Boolean = isVideoFourChannel()
}
