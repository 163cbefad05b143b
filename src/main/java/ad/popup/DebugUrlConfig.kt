package ad.popup

/**
 * Adds nothing to UrlConfig2 but makes callers choose the environment explicitly, with no default.
 */
class DebugUrlConfig(isTest: Boolean)
    : UrlConfig2(isTest)
