// Stand-in for the ad-mediation SDK's slot config: the ad sources of one slot, with a cap and a
// timeout.
package adsdk.slot.model;

import java.util.ArrayList;
import java.util.List;

public class ClientSlotConfig {
    /** A slot that does not exist: loading it is an error. */
    public static final ClientSlotConfig NONE = new ClientSlotConfig();

    /** One ad network placement of the slot. */
    public static final class AdSource {
        public final String sdk;
        public final String adType;
        public final String subType;
        public final String appId;
        public final String adId;
        public final int count;
        public final int weight;

        AdSource(String sdk, String adType, String subType, String appId, String adId, int count, int weight) {
            this.sdk = sdk;
            this.adType = adType;
            this.subType = subType;
            this.appId = appId;
            this.adId = adId;
            this.count = count;
            this.weight = weight;
        }
    }

    private final List<AdSource> sources = new ArrayList<>();
    private int maxCount;
    private long timeoutMillis;

    public void addAdSource(String sdk, String adType, String subType, String appId, String adId,
                            int count, int weight) {
        sources.add(new AdSource(sdk, adType, subType, appId, adId, count, weight));
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * The source that wins the slot: among the sources whose network has an app id, the one with
     * the highest weight (the earlier one on a tie); null when none qualifies.
     */
    public AdSource pickSource() {
        AdSource best = null;
        for (AdSource s : sources) {
            if (s.appId == null || s.appId.isEmpty()) continue;
            if (best == null || s.weight > best.weight) best = s;
        }
        return best;
    }
}
