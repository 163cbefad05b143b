// Stand-in for the ad-mediation SDK's image-loading hook, which the app implements.
package app.advert.sdk.core.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    interface Callback {
        void onSuccess(Drawable drawable);

        void onFailure(Exception e);
    }

    void load(Context context, String url, Callback callback);

    void displayImage(Context context, ImageView imageView, String url, int position, int width, int height);
}
