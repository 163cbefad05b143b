/*
 * A single callback with no arguments; the implementer decides what reloading means.
 */
package app.base.widget.load;

/** Asked to load the data again (a retry tap, a pull on the empty view, a load-more retry). */
public interface DataRetryHandler {
    void doDataRetry();
}
