/*
 * Copies the six slots of a BarcodeItemViewHolder into typed Long fields, mapping rootView to
 * first through itemSwitch to sixth.
 */
package app.barcode;

public final class BarcodeTimestamps {
    public final Long firstTimestamp;
    public final Long fifthTimestamp;
    public final Long fourthTimestamp;
    public final Long secondTimestamp;
    public final Long sixthTimestamp;
    public final Long thirdTimestamp;

    public BarcodeTimestamps(BarcodeItemViewHolder holder) {
        // A slot holding anything other than a Long or null, such as an inflated view, throws
        // ClassCastException.
        this.firstTimestamp = (Long) holder.rootView;
        this.secondTimestamp = (Long) holder.icon;
        this.thirdTimestamp = (Long) holder.isOwner;
        this.fourthTimestamp = (Long) holder.itemName;
        this.fifthTimestamp = (Long) holder.itemNumber;
        this.sixthTimestamp = (Long) holder.itemSwitch;
    }
}
