/*
 * Loads ad images with Glide, both for the SDK's ImageLoader interface and through static preload
 * helpers. Every path takes its disk cache strategy from getDecodeStrategy. The static calls
 * submit requests with no view target, which only fetches and caches the image. The interface load
 * reports through a Callback unless the calling Activity is finishing. displayImage binds into an
 * ImageView with a fallback drawable.
 */
package ad.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvilia.ad.R;

import app.advert.sdk.core.api.ImageLoader;

public class AdImageLoader implements ImageLoader {
    private final static String GIF_SUFFIX = ".gif";
    private static String defaultImage;

    public AdImageLoader() {
    }

    public static void load(Context context, String url) {
        DiskCacheStrategy strategy = getDecodeStrategy(url);
        // submit() with no target downloads and decodes into Glide's caches only. Both listener
        // methods return false, so Glide still runs its normal completion handling.
        Glide.with(context).asDrawable().diskCacheStrategy(strategy).load(url).listener(new RequestListener<Drawable>() {


            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).submit();
    }

    public static void loadWithListener(Context context, String url, RequestListener<Drawable> listener) {
        DiskCacheStrategy strategy = getDecodeStrategy(url);
        // Same preload as load, but the caller's listener sees the result and decides, through its
        // return value, whether Glide's own handling runs.
        Glide.with(context).asDrawable().diskCacheStrategy(strategy).load(url).listener(listener).submit();
    }

    /**
     * URLs ending in ".gif" cache only the decoded resource; every other URL, including null,
     * caches both source and resource. For example "a.gif" gives RESOURCE, while "a.GIF" gives ALL
     * because endsWith is case-sensitive.
     */
    public static DiskCacheStrategy getDecodeStrategy(String url) {
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        if (url != null && url.endsWith(GIF_SUFFIX)) {
            strategy = DiskCacheStrategy.RESOURCE;
        }

        return strategy;
    }

    @Override
    public void load(Context ctx, String url, final Callback callback) {
        DiskCacheStrategy strategy = getDecodeStrategy(url);
        // The request is built on the application context, so it is not tied to the caller's
        // lifecycle. IMMEDIATE priority moves it ahead of queued loads.
        Glide.with(ctx.getApplicationContext()).asDrawable().load(url).priority(Priority.IMMEDIATE)
                .diskCacheStrategy(strategy).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callback != null && ctx != null){
                            if (ctx instanceof  Activity){
                                // A finishing Activity gets no callback at all, neither success
                                // nor failure.
                                if (((Activity)ctx).isFinishing()) return false;
                            }
                            callback.onFailure(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null && ctx != null){
                            if (ctx instanceof  Activity){
                                if (((Activity)ctx).isFinishing()) return false;
                            }
                            // The drawable is handed over without being bound to a view; the
                            // callback decides where it is shown.
                            callback.onSuccess(resource);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    public void displayImage(Context context, ImageView iv, String url, int position, int width, int height) {
        DiskCacheStrategy strategy = getDecodeStrategy(url);
        // adv_default_bg shows while loading and stays if loading fails.
        Glide.with(context.getApplicationContext()).load(url).placeholder(R.drawable.adv_default_bg)
                .error(R.drawable.adv_default_bg).diskCacheStrategy(strategy).into(iv);
    }
}
