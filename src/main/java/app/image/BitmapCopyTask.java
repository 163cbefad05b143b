package app.image;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Copies the bitmap with its own config and mutability, then posts the copy to the main thread.
 */
public class BitmapCopyTask implements Callable<Bitmap> {
    public final BitmapSubscriber subscriber;

    public final Bitmap bitmap;

    public BitmapCopyTask(BitmapSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap bitmap = this.bitmap;
        Bitmap result = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        // A null or recycled copy produces no callback at all.
        if (result != null && !result.isRecycled()) {
            ImageLoader.postCallback(subscriber.loader, result, subscriber.uri, subscriber.callback);
        }
        return result;
    }
}
