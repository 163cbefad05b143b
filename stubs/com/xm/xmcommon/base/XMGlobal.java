// Stand-in for the XM common-params SDK's global context holder.
package com.xm.xmcommon.base;

import android.content.Context;

public final class XMGlobal {
    private static volatile Context context;

    private XMGlobal() {
    }

    public static void setContext(Context c) {
        if (c != null) context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /** The context the SDK was started with; before that, the running application. */
    public static Context getContext() {
        if (context == null) {
            try {
                setContext((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("XM SDK has no context", e);
            }
        }
        return context;
    }
}
