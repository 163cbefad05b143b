// Stand-in for the ad-mediation SDK's host-parameter interface: the app hands the SDK its ids and
// its gates through it.
package adsdk;

import android.location.Location;

public interface ParamProvider {
    Location getLastLocation();

    String getAppSmallVerInt();

    float getDefaultFloatA();

    String getAppQid();

    String getCleanAppQid();

    String getAppSmallVer();

    String getPlaceholder();

    float getDefaultFloatB();

    /** False stops every load. */
    boolean isEnabled();

    String getAaid();

    String getIsTourist();

    String getAppKey();

    String getUserInfo();

    /**
     * This gate and isAdBlocked, isPrivacyBlocked, isSdkDisabled and isLimitedMode answer TRUE
     * when the SDK may serve (the app is not under audit and privacy allows it), whatever the
     * names suggest. The stand-in loads only while isAdBlocked() is true.
     */
    boolean isRestrictedRegion();

    boolean isTwsptwGame(String pgtype, String gametype);

    String getOaid();

    /** True stops every load. */
    boolean isDisabled();

    boolean isAdBlocked();

    String getAccountId();

    boolean isPrivacyBlocked();

    boolean isFlagOff();

    boolean isSdkDisabled();

    String getMuid();

    long getLongForKey(String key);

    String getImei();

    long getDefaultLong();

    String getDefaultString();

    String getEmptyText();

    boolean isLimitedMode();
}
