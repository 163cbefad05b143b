// Stand-in for the Kuaishou SDK's tube (drama) record.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    private final long tubeId;
    private final String tubeName;
    private final String coverUrl;
    private final boolean finished;
    private final int totalEpisodeCount;
    private int watchEpisodeNum;

    public KSTubeChannelData(long tubeId, String tubeName, String coverUrl, boolean finished, int totalEpisodeCount) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.coverUrl = coverUrl;
        this.finished = finished;
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public long getTubeId() {
        return tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public int getWatchEpisodeNum() {
        return watchEpisodeNum;
    }

    public void setWatchEpisodeNum(int num) {
        watchEpisodeNum = num;
    }
}
