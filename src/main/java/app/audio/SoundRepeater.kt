/*
 * Plays a sound resource a given number of times with a pause between plays, using one shared
 * player and timer. play stops any running sequence, then posts creation of a new player 100 ms
 * later. Each completion either schedules a timer that rewinds and restarts the player on the main
 * thread, or, after the last play, calls stop.
 */
package app.audio

import android.content.Context
import android.media.MediaPlayer
import app.kit.util.MainThread
import java.util.Timer
import java.util.TimerTask

/**
 * 复读音效
 */
object SoundRepeater {

    private var player: MediaPlayer? = null
    var timer: Timer? = null
    var repeatCount = 1

    /**
     * count is the total number of plays, and interval is the wait in ms after each finished play;
     * with count 3 there are three plays and two waits.
     */
    fun play(context: Context, res: Int, count: Int = 1, interval: Long) {
        stop()
        MainThread.postDelayed(PlayTask(context, res, count, interval), 100)
    }

    fun stop() {
        player?.reset()
        player?.stop()
        player?.release()
        player = null
        timer?.cancel()
    }

    class PlayTask(val context: Context, val res: Int, val count: Int, val interval: Long) : Runnable {
        override fun run() {
            player = MediaPlayer.create(context, res)
            repeatCount = count
            var completed = 0
            player?.setOnCompletionListener {
                completed++
                if (completed < repeatCount) {
                    // The last repeat's timer is done: its thread is ended before a new one starts.
                    timer?.cancel()
                    timer = Timer()
                    timer?.schedule(RestartTask(), interval)
                } else {
                    stop()
                }
            }
            player?.isLooping = false
            player?.start()
        }
        class RestartTask : TimerTask() {
            override fun run() {
                MainThread.postDelayed(RewindRunnable, 100)
            }
            object RewindRunnable : Runnable {
                override fun run() {
                    player?.seekTo(0)
                    player?.start()
                }
            }
        }
    }
}
