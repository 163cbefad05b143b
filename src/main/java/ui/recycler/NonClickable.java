package ui.recycler;

/**
 * Marks an item view (or its view holder) that should not get a click listener within a list.
 */
public interface NonClickable {
}
