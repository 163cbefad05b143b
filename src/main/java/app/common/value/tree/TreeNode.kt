/*
 * Base of a tree whose nodes list their children; both the list and its entries may be null.
 */
package app.common.value.tree

abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode?>?
}
