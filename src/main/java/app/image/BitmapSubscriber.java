package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;

import i.k.f.d_2;
import i.k.l.m.c;

/**
 * Delivers a copy of the loaded bitmap, never the bitmap itself. The copy is made on the loader's
 * executor and then posted to the main thread.
 */
public class BitmapSubscriber extends i.k.l.h.b {
    public final ImageLoader loader;
    public final ImageCallback callback;
    public final Uri uri;

    public BitmapSubscriber(ImageLoader loader, ImageCallback callback, Uri uri) {
        this.loader = loader;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void g(@Nullable Bitmap bitmap) {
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
    public void e(d_2 dataSource) {
        if (callback == null) {
            return;
        }
        Throwable throwable = dataSource != null ? dataSource.d() : null;
        callback.onFailure(uri, throwable);
    }

    @Override
    public void a(i.k.f.d_2<CloseableReference<c>> dataSource) {
        // The base handling runs first, even when no callback is set.
        super.a(dataSource);
        if (callback == null) {
            return;
        }
        callback.onStart(uri);
    }
}
