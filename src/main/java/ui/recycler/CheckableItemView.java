/*
 * Contract between SelectableAdapter and its item views: the adapter switches checkability and
 * locking, and the view reports when a tap must be ignored.
 */
package ui.recycler;

import android.widget.Checkable;

/**
 * An item view of a {@link SelectableAdapter} that shows a selection state. The adapter makes it
 * checkable only in a selection mode, and locks it for disabled items; a locked or click-blocked
 * view ignores taps.
 */
public interface CheckableItemView extends Checkable {

    void setCheckable(boolean checkable);

    void setLocked(boolean locked);

    /** True while a tap on the view must not change the selection or reach the listener. */
    boolean isClickBlocked();
}
