/*
 * Loads images through the Fresco pipeline and reports to an ImageCallback. Decoded loads
 * subscribe on the UI-thread executor; fetchBitmap sends each result through BitmapSubscriber and
 * BitmapCopyTask onto a single worker thread, which posts a copy to the main thread, while
 * fetchBitmapWithCallback copies and posts directly. fetchBytes prefetches to the disk cache, and
 * PreloadSubscriber later calls readBytes to pull the bytes back by url.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.base.util.TextChecks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageLoader {
    private static ImageLoader instance;

    /**
     * One worker thread, so the BitmapCopyTask jobs of this loader run one at a time in the order
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Static bridge that lets BitmapCopyTask reach the private main-thread post.
     */
    public static void postCallback(ImageLoader loader, Object value, Uri uri, ImageCallback callback) {
        loader.notifyOnMainThread(value, uri, callback);
    }

    /**
     * Static bridge that lets BitmapSubscriber queue work on the private executor.
     */
    public static Future submitTask(ImageLoader loader, Callable callable) {
        return loader.submit(callable);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    /**
     * Posts through a new main-looper Handler on each call, so onSuccess always runs on the main
     * thread after the current message, even when called from the main thread.
     */
    private <T> void notifyOnMainThread(final T bitmap, final Uri uri, final ImageCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(uri, bitmap);
            }
        });
    }

    /**
     * When url is empty this returns without calling any callback method, not even onFailure.
     */
    public final void loadBitmap(String url, ImageCallback<Bitmap> callback) {
        if (TextChecks.isEmpty(url)) {
            return;
        }
        try {
            fetchBitmap(Uri.parse(url), callback);
        } catch (Exception e) {
            // Only exceptions thrown while building the request and subscribing land here;
            // failures of the load itself arrive later through onFailureImpl.
            callback.onFailure(Uri.parse(url), e);
        }
    }

    public final void loadBitmapWithCallback(String url, ImageCallback<Bitmap> callback) {
        if (TextChecks.isEmpty(url)) {
            return;
        }
        try {
            fetchBitmapWithCallback(Uri.parse(url), callback);
        } catch (Exception e) {
            callback.onFailure(Uri.parse(url), e);
        }
    }

    /**
     * Static and needs no instance; unlike the loadBitmap methods it does not check for an empty
     * url. The subscriber runs on CallerThreadExecutor, so its callbacks run on whatever thread
     * the data source reports from.
     */
    public static void fetchBytes(final String url, final ImageCallback<byte[]> callback) {
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        Fresco
                .getImagePipeline()
                .prefetchToDiskCache(imageRequest, null)
                .subscribe(new PreloadSubscriber(callback, uri, url), CallerThreadExecutor.getInstance());
    }

    /**
     * BitmapSubscriber copies the bitmap on the UI thread, the copy task runs on the worker
     * thread, and the worker posts onSuccess to the main thread.
     */
    private void fetchBitmap(final Uri uri, final ImageCallback<Bitmap> callback) throws Exception {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null).subscribe(new BitmapSubscriber(this, callback, uri), UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Unlike fetchBitmap, the copy is posted straight from here, and a null result still reaches
     * onSuccess.
     */
    private void fetchBitmapWithCallback(final Uri uri, final ImageCallback<Bitmap> callback) throws Exception {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(imageRequest, null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap result) {
                if (callback == null) {
                    return;
                }
                // Copied now: the pipeline releases its bitmap once this returns.
                ImageLoader.this.notifyOnMainThread(result == null ? null : result.copy(result.getConfig(), result.isMutable()), uri, callback);
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback == null) {
                    return;
                }
                // A null data source gives onFailure a null throwable rather than skipping the
                // call.
                Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
                callback.onFailure(uri, throwable);
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // onStart fires on each progress update, so one load can call it several times.
                super.onProgressUpdate(dataSource);
                if (callback == null) {
                    return;
                }
                callback.onStart(uri);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Returns null when url is empty or when any step of the read throws.
     */
    @Nullable
    public static byte[] readBytes(String url) {
        try {
            if (TextChecks.isNotEmpty(url)) {
                // The key is the url text itself, so it finds only entries stored under that exact
                // string.
                SimpleCacheKey cacheKey = new SimpleCacheKey(url);
                return Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey).read();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
