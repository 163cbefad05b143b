package ad.pop.callback

/**
 * Receives the remaining time in seconds on each countdown tick.
 */
interface CountDownListener {
    /**
     * @param second 剩余时间
     */
    fun onTick(second: Long)
}
