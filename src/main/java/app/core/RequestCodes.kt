/*
 * Holds two integer constants, 1 and 2, named for the home and mine tabs.
 */
package app.core

object RequestCodes {
    const val TAB_HOME = 1
    const val TAB_MINE = 2
}
