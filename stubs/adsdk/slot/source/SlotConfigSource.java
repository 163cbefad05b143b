// Stand-in for the ad-mediation SDK's slot-config source: the app answers which ad sources serve a
// page type.
package adsdk.slot.source;

import adsdk.slot.model.ClientSlotConfig;

public interface SlotConfigSource {
    /** {@link ClientSlotConfig#NONE} when the page type has no slot. */
    ClientSlotConfig getSlotConfig(String pgtype, String gametype);
}
