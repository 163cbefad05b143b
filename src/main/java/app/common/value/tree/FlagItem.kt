/*
 * A tree node carrying a mutable enabled flag that starts as true.
 */
package app.common.value.tree

abstract class FlagItem : TreeNode() {
    var isEnabled: Boolean = true
}
