// Stand-in for the XM common-params SDK's start-up config: the app's channel id (qid), its type id
// and the user parameters it supplies.
package com.xm.xmcommon;

import com.xm.xmcommon.interfaces.impl.DefaultCustomParams;

public class XMCommonConfig {
    public final String appQid;
    public final String appTypeId;
    public final DefaultCustomParams customParams;

    public XMCommonConfig(String appQid, String appTypeId, DefaultCustomParams customParams) {
        this.appQid = appQid;
        this.appTypeId = appTypeId;
        this.customParams = customParams;
    }
}
