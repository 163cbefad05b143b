/*
 * An immutable pair of a slot id and an ad count, which AdSlot passes on to FeedLoader as the
 * request to fill.
 */
package app.union.ad;

/**
 * A request for union feed ads: the slot to fill and how many ads it takes.
 */
public class AdRequest {
    private final String slotId;
    private final int count;

    public AdRequest(String slotId, int count) {
        this.slotId = slotId;
        this.count = count;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCount() {
        return count;
    }
}
