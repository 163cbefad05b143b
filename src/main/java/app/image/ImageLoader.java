package app.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;

import i.j.f.t;
import i.k.e.c.i_2;
import i.k.l.g.l_2;
import i.k.l.m.c;
import i.k.l.v.d_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Process-wide loader. Bitmap copies run one at a time on a single background thread, and
 * onSuccess is posted to the main thread.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Static bridge so BitmapCopyTask can post a success callback without calling the private
     * method.
     */
    public static void postCallback(ImageLoader loader, Object value, Uri uri, ImageCallback callback) {
        loader.notifyOnMainThread(value, uri, callback);
    }

    /**
     * Static bridge to the single-thread executor; submitted tasks run strictly in submission
     * order.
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
     * Only onSuccess is moved to the main looper; onFailure and onStart run on whichever thread
     * invokes them.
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
     * When t.f(url) is true this returns without calling any callback method, not even onFailure.
     */
    public final void loadBitmap(String url, ImageCallback<Bitmap> callback) {
        if (t.f(url)) {
            return;
        }
        // Only exceptions thrown while building or submitting the request become onFailure here;
        // later failures arrive through BitmapSubscriber.
        try {
            fetchBitmap(Uri.parse(url), callback);
        } catch (Exception e) {
            callback.onFailure(Uri.parse(url), e);
        }
    }

    public final void loadBitmapWithCallback(String url, ImageCallback<Bitmap> callback) {
        if (t.f(url)) {
            return;
        }
        try {
            fetchBitmapWithCallback(Uri.parse(url), callback);
        } catch (Exception e) {
            callback.onFailure(Uri.parse(url), e);
        }
    }

    /**
     * The request yields no data (Void). On success PreloadSubscriber reads the bytes back through
     * readBytes(url), so success depends on that read.
     */
    public static void fetchBytes(final String url, final ImageCallback<byte[]> callback) {
        Uri uri = Uri.parse(url);
        ImageRequest imageRequest = d_2.x(uri).a();
        i.k.h.b.a.d_2
                .b()
                .U(imageRequest, null)
                .e(new PreloadSubscriber(callback, uri, url), i.k.e.c.a.a());
    }

    private void fetchBitmap(final Uri uri, final ImageCallback<Bitmap> callback) throws Exception {
        ImageRequest imageRequest = d_2.x(uri).a();
        l_2.l().j().i(imageRequest, null).e(new BitmapSubscriber(this, callback, uri), i_2.f());
    }

    /**
     * Unlike fetchBitmap, the Bitmap is passed on without a copy, and a null result still reaches
     * onSuccess.
     */
    private void fetchBitmapWithCallback(final Uri uri, final ImageCallback<Bitmap> callback) throws Exception {
        ImageRequest imageRequest = d_2.x(uri).a();
        l_2.l().j().i(imageRequest, null).e(new i.k.l.h.b() {
            @Override
            public void g(@Nullable Bitmap result) {
                if (callback == null) {
                    return;
                }
                ImageLoader.this.notifyOnMainThread(result, uri, callback);
            }

            @Override
            public void e(i.k.f.d_2 dataSource) {
                if (callback == null) {
                    return;
                }
                Throwable throwable = dataSource != null ? dataSource.d() : null;
                callback.onFailure(uri, throwable);
            }

            @Override
            public void a(i.k.f.d_2<CloseableReference<c>> dataSource) {
                super.a(dataSource);
                if (callback == null) {
                    return;
                }
                callback.onStart(uri);
            }
        }, i_2.f());
    }

    /**
     * Returns null when t.i(url) is false or when any step of the read throws.
     */
    @Nullable
    public static byte[] readBytes(String url) {
        try {
            if (t.i(url)) {
                // The url string itself is the cache key, so the same url must be used to store
                // and to read.
                i.k.c.a.l_2 cacheKey = new i.k.c.a.l_2(url);
                return i.k.h.b.a.d_2.c().n().d(cacheKey).read();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
