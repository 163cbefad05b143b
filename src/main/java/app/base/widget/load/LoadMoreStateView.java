/*
 * Retries go through the handler given to setOnLoadMoreRetryHandler, and the other three calls
 * switch what the footer displays.
 */
package app.base.widget.load;

/** The footer of a paging list: loading, idle (hidden) or failed with a retry. */
public interface LoadMoreStateView {
    void setOnLoadMoreRetryHandler(DataRetryHandler handler);

    void showLoading();

    void hideLoading();

    void onError();
}
