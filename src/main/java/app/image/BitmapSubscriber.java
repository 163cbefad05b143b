package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Delivers a copy of the loaded bitmap, never the bitmap itself. The copy is made before the
 * pipeline releases the bitmap, then posted to the main thread from the loader's executor.
 */
public class BitmapSubscriber extends BaseBitmapDataSubscriber {
    public final ImageLoader loader;
    public final ImageCallback callback;
    public final Uri uri;

    public BitmapSubscriber(ImageLoader loader, ImageCallback callback, Uri uri) {
        this.loader = loader;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        // Null or recycled bitmaps are dropped silently: neither onSuccess nor onFailure is
        // called.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        ImageLoader.submitTask(loader, new BitmapCopyTask(this, bitmap));
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        if (callback == null) {
            return;
        }
        Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
        callback.onFailure(uri, throwable);
    }

    @Override
    public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // The base handling runs first, even when no callback is set.
        super.onProgressUpdate(dataSource);
        if (callback == null) {
            return;
        }
        callback.onStart(uri);
    }
}
