// Stand-in for the XM SDK's device-identifier (MSA "mdid") library entry. This host has no device
// identifier service, so the OAID and AAID stay empty (see XMParam).
package com.xm.xmcommon.business.mdid;

import android.content.Context;

import com.xm.xmcommon.base.XMGlobal;

public final class XMJLibraryHelper {
    private XMJLibraryHelper() {
    }

    public static void initEntry(Context context) {
        XMGlobal.setContext(context);
    }
}
