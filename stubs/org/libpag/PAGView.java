// Stand-in for libpag's PAGView. libpag is served but renders through native code this host cannot
// load, so this plain View keeps the animation's state (file, repeats, progress, playing) and draws
// nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private String path;
    private int repeatCount = 1;
    private double progress;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A path under "assets://" names a file in the app's assets; false when it is missing. */
    public boolean setPath(String path) {
        this.path = path;
        if (path == null) return false;
        // Any existing file gives true; libpag gives false for one it cannot load.
        if (!path.startsWith("assets://")) return new java.io.File(path).exists();
        try {
            getContext().getAssets().open(path.substring("assets://".length())).close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** 0 or less repeats for ever. */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(1, progress));
    }

    public void play() {
        // Never ends here; libpag stops after the last repeat.
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
