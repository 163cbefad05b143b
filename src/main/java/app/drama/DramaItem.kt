/*
 * Holds one episode tile's mutable state, which DramaInfoAdapter reads on each bind.
 */
package app.drama

class DramaItem(var isLocked: Boolean, var dramaId: String, var currentIndex: Int, var isSelected: Boolean, var coverImage: String) {
}
