/*
 * Reads the disk-cached bytes for the subscriber's url and passes them, null when readBytes finds
 * nothing or fails, to onSuccess with the subscriber's uri.
 */
package app.image;

public class DelayedCallbackRunnable implements Runnable {
    public final PreloadSubscriber subscriber;

    public DelayedCallbackRunnable(PreloadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.callback.onSuccess(subscriber.uri, ImageLoader.readBytes(subscriber.url));
    }
}
