// Stand-in for the XM log SDK: events are written to logcat (tag "XMLog") with the common
// parameters; there is no log server here.
package com.xm.xmlog;

import android.util.Log;

import com.xm.xmcommon.XMParam;
import com.xm.xmlog.bean.XMActivityBean;

import java.util.Map;

public final class XMLogManager {
    private static final XMLogManager INSTANCE = new XMLogManager();
    private volatile boolean initialized;
    private volatile boolean phoneStateGranted;

    public static XMLogManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
        report("init", XMParam.getAppCommonParamMap());
    }

    public void onReadPhoneStatePermissionGranted() {
        phoneStateGranted = true;
    }

    public void reportActivityLog(XMActivityBean bean) {
        report("activity", bean.getFields());
    }

    void report(String type, Map<String, String> fields) {
        if (!initialized) return;
        Log.i("XMLog", type + " " + fields + " muid=" + XMParam.getMuid()
                + " accid=" + XMParam.getAccid() + " phoneState=" + phoneStateGranted);
    }
}
