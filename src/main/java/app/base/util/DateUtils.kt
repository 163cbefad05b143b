/*
 * Compares calendar fields, not elapsed time, so midnight is the boundary between days.
 */
package app.base.util

import java.util.Calendar
import java.util.Date

object DateUtils {

    /** True when [date] falls on today's calendar day in the device's time zone. */
    @JvmStatic
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        // The year is checked too, so a date exactly one year ago, on the same day of the year,
        // gives false.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
