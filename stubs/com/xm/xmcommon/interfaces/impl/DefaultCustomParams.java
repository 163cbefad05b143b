// Stand-in for the XM common-params SDK's user-parameter hook: the app overrides what it knows of
// the signed-in user; the defaults know nothing.
package com.xm.xmcommon.interfaces.impl;

import java.util.Collections;
import java.util.Map;

public class DefaultCustomParams {
    public String getAccid() {
        return null;
    }

    public String getLoginToken() {
        return null;
    }

    public String getRegisterTime() {
        return null;
    }

    public Map<String, String> getExtraUserInfoMap() {
        return Collections.emptyMap();
    }
}
