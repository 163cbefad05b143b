/*
 * Abstract: subclasses implement the PtrUIHandler callbacks, and only the constructor taking a
 * context and attributes is provided.
 */
package app.base.widget.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

/** Base of the pull-to-refresh headers: a view that follows the pull through ultra-ptr's calls. */
public abstract class RefreshHeaderView extends FrameLayout implements PtrUIHandler {

    /**
     * Has the signature that XML inflation uses, so subclasses can be declared in layouts.
     */
    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
