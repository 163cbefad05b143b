// Stand-in for commonx's ImageViewX: an ImageView that loads an image URL into itself with Glide.
package com.commonx.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class ImageViewX extends AppCompatImageView {
    public ImageViewX(Context context) {
        super(context);
    }

    public ImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads url into this view; an empty url clears it. */
    public void loadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).into(this);
    }

    public void load(String url) {
        loadImage(url);
    }

    private int placeholder;
    private int error;

    /** The images shown while a URL loads (placeholder) and when it fails (error); 0 for none. */
    public void setPlaceholder(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    /** Shows a drawable resource, dropping any URL load under way. */
    public void loadResource(int resId) {
        Glide.with(this).clear(this);
        setImageResource(resId);
    }

    /** Loads url with the placeholder and error images set by setPlaceholder. */
    public void loadUrl(String url) {
        Glide.with(this).load(url).placeholder(placeholder).error(error).into(this);
    }
}
