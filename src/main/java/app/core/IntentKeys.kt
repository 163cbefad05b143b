/*
 * Holds the string keys used for Intent extras; being const, each value is inlined at its use
 * sites.
 */
package app.core

object IntentKeys {
    const val dramaIdKey: String = "intent_key_drama_id"
    const val dramaTitleKey: String = "intent_key_drama_title"
    const val dramaImageKey: String = "intent_key_drama_img"
    const val dramaPlatformKey: String = "intent_key_drama_platform"

    const val startLockKey: String = "intent_key_start_lock"
    const val everyLockKey: String = "intent_key_every_lock"

    const val serverIdKey: String = "intent_key_server_id"
}
