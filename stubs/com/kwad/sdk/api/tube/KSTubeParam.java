// Stand-in for the Kuaishou SDK's tube page parameters.
package com.kwad.sdk.api.tube;

public final class KSTubeParam {
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    public boolean showTitleBar = true;
    public String userId;
    public String userName;
    public boolean disableUnLockTipDialog;
    public boolean disableAutoOpenPlayPage;
    public boolean disableShowTubePanelEntry;

    private KSTubeParam() {
    }

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    public KSTubeParam setFreeEpisodeCount(int n) {
        freeEpisodeCount = n;
        return this;
    }

    public KSTubeParam setUnlockEpisodeCount(int n) {
        unlockEpisodeCount = n;
        return this;
    }

    public KSTubeParam setShowTitleBar(boolean show) {
        showTitleBar = show;
        return this;
    }

    public KSTubeParam setUserId(String id) {
        userId = id;
        return this;
    }

    public KSTubeParam setUserName(String name) {
        userName = name;
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        disableUnLockTipDialog = disable;
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        disableAutoOpenPlayPage = disable;
        return this;
    }

    public KSTubeParam setDisableShowTubePanelEntry(boolean disable) {
        disableShowTubePanelEntry = disable;
        return this;
    }
}
