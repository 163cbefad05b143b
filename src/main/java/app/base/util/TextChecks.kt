/*
 * Three static checks, callable from Java without going through an instance.
 */
package app.base.util

/**
 * Null-safe text checks.
 */
object TextChecks {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * Null counts as empty, so isNotEmpty(null) is false, while a single space counts as not
     * empty.
     */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** True when [text] holds something other than whitespace. */
    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = text != null && text.isNotBlank()
}
