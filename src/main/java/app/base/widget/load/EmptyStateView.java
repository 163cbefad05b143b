/*
 * Receives no data, only the call, so what the empty view shows is up to the implementer.
 */
package app.base.widget.load;

/** The view a {@link LoadingStateView} shows for an empty result; told each time it is shown. */
public interface EmptyStateView {
    void onEmpty();
}
