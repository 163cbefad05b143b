package app.image;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Copies the bitmap with its own config and mutability when made, while the pipeline still holds
 * it, then posts the copy to the main thread when run.
 */
public class BitmapCopyTask implements Callable<Bitmap> {
    public final BitmapSubscriber subscriber;

    public final Bitmap bitmap;

    public BitmapCopyTask(BitmapSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap result = this.bitmap;
        // A null or recycled copy produces no callback at all.
        if (result != null && !result.isRecycled()) {
            ImageLoader.postCallback(subscriber.loader, result, subscriber.uri, subscriber.callback);
        }
        return result;
    }
}
