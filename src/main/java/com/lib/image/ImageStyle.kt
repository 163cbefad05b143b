/*
 * Default uses the same empty-state mipmap while loading and on failure.
 */
package com.lib.image

import com.ixrarix.dj.zhuzhu.R

/** Placeholder and error images for image views, per style. */
sealed class ImageStyle(val placeholder: Int, val error: Int) {
    object Default : ImageStyle(R.mipmap.ic_default_empty, R.mipmap.ic_default_empty)
}
