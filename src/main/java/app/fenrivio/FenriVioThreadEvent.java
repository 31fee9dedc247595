/*
 * Immutable event pairing a post type id with a thread id. Two events are equal only when both ids
 * match.
 */
package app.fenrivio;

public final class FenriVioThreadEvent {
    public final int postTypeId;
    public final int threadId;

    public FenriVioThreadEvent(int postTypeId, int threadId) {
        this.postTypeId = postTypeId;
        this.threadId = threadId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FenriVioThreadEvent)) {
            return false;
        }
        FenriVioThreadEvent other = (FenriVioThreadEvent) obj;
        if (this.postTypeId != other.postTypeId) {
            return false;
        }
        return this.threadId == other.threadId;
    }

    @Override
    public final int hashCode() {
        // Example: postTypeId 2 and threadId 5 give 2*31+5 = 67. Int overflow just wraps, which
        // still keeps equal events hashing alike.
        return (this.postTypeId * 31) + this.threadId;
    }

    @Override
    public final String toString() {
        // The label prints as threadID even though the field is threadId.
        return "FenriVioThreadEvent(postTypeId=" + this.postTypeId + ", threadID=" + this.threadId + ")";
    }
}
