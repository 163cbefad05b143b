package ad.popup

/**
 * Adds nothing to AdUrlConfig but makes callers choose the environment explicitly, with no default.
 */
class DebugUrlConfig(isTest: Boolean)
    : AdUrlConfig(isTest)
