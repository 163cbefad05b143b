package app.progress.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tinting goes through the DrawableCompat.wrap result rather than the receiver directly.
 */
fun Drawable.setDrawableTint(@ColorInt color: Int) =
    DrawableCompat.setTint(
        DrawableCompat.wrap(this),
        color
    )
