// Stand-in for the ad-mediation SDK's native (feed) ad. The app renders it; MaterialBinder wires
// its show and click events.
package adsdk.core.material;

public class EmbeddedMaterial {
    private final String title;
    private final String desc;
    private final String valueKey;

    public EmbeddedMaterial(String title, String desc, String valueKey) {
        this.title = title;
        this.desc = desc;
        this.valueKey = valueKey;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** Key of this ad's bidding record in BiddingInfo. */
    public String getAdValueParamInfo() {
        return valueKey;
    }
}
