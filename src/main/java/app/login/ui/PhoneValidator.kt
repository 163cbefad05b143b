/*
 * Forwards the phone check to PhoneSmsView's rule.
 */
package app.login.ui

/** The login form's phone check: a mainland mobile number starting with 1 (PhoneSmsView's rule). */
object PhoneValidator {
    fun isValid(phone: String): Boolean = PhoneSmsView.isValidPhone(phone)
}
