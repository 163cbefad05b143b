/*
 * Wraps a throwable as the cause under a fixed message, marking it as caught.
 */
package app.core;

public class CapturedException extends Throwable {
    public CapturedException(Throwable e) {
        super("This is a captured exception, It will not cause the application to crash", e);
    }
}
