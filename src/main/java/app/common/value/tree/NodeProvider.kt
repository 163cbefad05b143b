/*
 * Supplies the root of a TreeNode tree, or null when there is none.
 */
package app.common.value.tree

interface NodeProvider {
    fun getRoot(): TreeNode?
}
