/*
 * Returns false for null; otherwise the whole string must match, with no spaces or country prefix.
 */
package app.base.util

/** Mainland mobile numbers: 11 digits, starting 13 to 19. */
object PhoneUtils {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)
}
