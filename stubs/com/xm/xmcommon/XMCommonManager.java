// Stand-in for the XM common-params SDK's manager: keeps the start-up config that XMParam reads.
package com.xm.xmcommon;

import android.app.Application;

import com.xm.xmcommon.base.XMGlobal;

public final class XMCommonManager {
    private static final XMCommonManager INSTANCE = new XMCommonManager();
    private volatile XMCommonConfig config;

    public static XMCommonManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Application app, XMCommonConfig config) {
        XMGlobal.setContext(app);
        this.config = config;
    }

    /** Fixes the device id and the install channel on first start. */
    public void init() {
        XMParam.getMuid();
        XMParam.getSrcqid();
    }

    /** Null until preInit. */
    public XMCommonConfig getConfig() {
        return config;
    }
}
