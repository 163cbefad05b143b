/*
 * Names the four corners of a rectangle, listed clockwise from top-left.
 */
package app.progress

enum class Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
}
