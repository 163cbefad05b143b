/*
 * Static factories for the list loading-state view: createDefault and createWithStyle fill in the
 * list_empty string and default empty icon, and every path ends in createWithMessage, which builds
 * a ScrollLoadView.
 */
package app.ui.listload;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.welvilia.ui.R;

import app.base.widget.load.LoadingStateView;

public class ListLoadViews {

    public static final int STYLE_DEFAULT = 0;

    public static LoadingStateView createDefault(Context context) {
        return createWithStyle(context, STYLE_DEFAULT);
    }

    public static LoadingStateView createWithStyle(Context context, int style) {
        final CharSequence emptyMessage = context.getString(R.string.list_empty);
        return createWithMessage(context, emptyMessage, R.mipmap.ic_default_empty);
    }

    public static LoadingStateView createWithMessage(Context context, CharSequence emptyMessage, @DrawableRes int emptyIcon) {
        return new ScrollLoadView(context, emptyMessage, emptyIcon);
    }
}
