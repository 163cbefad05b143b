// Stand-in for the ad-mediation SDK's render options.
package adsdk.media;

import android.content.Context;
import android.content.DialogInterface;

public class MaterialOptions {
    private Context context;
    private int[] types;
    private DialogInterface listener;
    private int style;
    private float aspectRatio;
    private float[] cornerRadii;
    private float[] radiusDpArray;
    private int mode;
    private boolean auditControlled;
    private boolean closeable;
    private float ratio;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Creative types the host accepts. */
    public int[] getTypes() {
        return types;
    }

    public void setTypes(int[] types) {
        this.types = types;
    }

    /** Dismissed when the ad is closed from inside the rendered creative. */
    public DialogInterface getListener() {
        return listener;
    }

    public void setListener(DialogInterface listener) {
        this.listener = listener;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** Width over height of the media. */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float[] getCornerRadii() {
        return cornerRadii;
    }

    public void setCornerRadii(float[] cornerRadii) {
        this.cornerRadii = cornerRadii;
    }

    public float[] getRadiusDpArray() {
        return radiusDpArray;
    }

    public void setRadiusDpArray(float[] radiusDpArray) {
        this.radiusDpArray = radiusDpArray;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isAuditControlled() {
        return auditControlled;
    }

    public void setAuditControlled(boolean auditControlled) {
        this.auditControlled = auditControlled;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    /** Width over height of the media, as the host's media view reads it. */
    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
