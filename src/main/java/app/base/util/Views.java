/*
 * A static helper that folds the null check on the parent into the view lookup.
 */
package app.base.util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class Views {

    /**
     * Private, so the class is never instantiated from outside.
     */
    private Views() {
    }

    /** The view with {@code id} inside {@code parent}, or null when parent is null or lacks it. */
    @Nullable
    public static View find(@Nullable View parent, @IdRes int id) {
        return parent == null ? null : parent.findViewById(id);
    }
}
