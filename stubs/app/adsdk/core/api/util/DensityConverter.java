// Stand-in for the ad-mediation SDK's dp-to-pixel helper.
package app.adsdk.core.api.util;

import android.content.Context;

public class DensityConverter {
    public int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
