// Part of the ad-mediation SDK stand-in: the plain full-screen view its splash, interstitial and
// reward ads show (the ad's title and source, and a corner button with an optional countdown).
package adsdk.core.material;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdScreen extends FrameLayout {
    public final TextView corner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdScreen(Context context, String title, String desc) {
        super(context);
        setBackgroundColor(0xFF1E2A38);
        TextView body = new TextView(context);
        body.setText(title + "\n" + desc);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        corner = new TextView(context);
        corner.setTextColor(Color.WHITE);
        corner.setBackgroundColor(0x66000000);
        corner.setPadding(24, 12, 24, 12);
        addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** Shows "label N" in the corner, one second a step, and runs onEnd once N reaches 0. */
    public void countDown(final String label, final int seconds, final Runnable onEnd) {
        corner.setText(label + " " + seconds);
        handler.postDelayed(() -> {
            if (seconds <= 1) {
                onEnd.run();
            } else {
                countDown(label, seconds - 1, onEnd);
            }
        }, 1000L);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
