package app.main.common.timer

import android.os.CountDownTimer

/**
 * The resend countdown of the SMS code button: ticks every [interval] ms until [total] ms have
 * passed, then calls onFinish.
 */
abstract class SmsCountDownTimer(total: Long, interval: Long) : CountDownTimer(total, interval)
