/*
 * Builds a vertical layout in code, with the image on top and the title below it. A click first
 * reports the ad, then opens its landing URL. The image stays empty until setImage is called.
 */
package app.union.ad.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.union.ad.AdRequest;
import app.union.ad.core.AdItem;
import app.union.ad.core.AdManager;

/**
 * The view of one union feed ad: its image over its title. A click opens the ad's landing url.
 */
public class AdView extends LinearLayout {
    private final ImageView image;

    private AdView(Context context, final AdItem item) {
        super(context);
        setOrientation(VERTICAL);
        image = new ImageView(context);
        // With adjustViewBounds and a wrap-content height, the image keeps its aspect ratio across
        // the full width.
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // The click is tracked even when there is no URL to open.
            AdManager.getInstance().getTracker().track("click_rt_union", item.getId());
            if (!item.getClickUrl().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getClickUrl()));
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }

    public static AdView create(Context context, AdItem item, AdRequest request) {
        return new AdView(context, item);
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }
}
