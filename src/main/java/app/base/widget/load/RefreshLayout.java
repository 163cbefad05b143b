/*
 * Adds a way to supply the pulled content from code, and the two constructors cover creation from
 * code and from XML.
 */
package app.base.widget.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The pull-to-refresh container of the lists, styled by {@link RefreshStyles}. */
public class RefreshLayout extends PtrFrameLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes content the pulled child under the header, as inflating it from XML would. */
    public void setContent(View content) {
        // The content is added as match_parent in both directions, so it fills the layout.
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onFinishInflate();
    }
}
