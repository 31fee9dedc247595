/*
 * Immutable event with four preview flags; its constructor can force any of them to false through
 * a bit mask.
 */
package home;

public final class ToggleBalancePreviewEvent {
    public final boolean accounts;
    public final boolean cards;
    public final boolean normal;
    public final boolean multi;

    public ToggleBalancePreviewEvent() {
        // Mask 15 is binary 1111, so all four flags end up false whatever the other arguments say.
        this(false, false, false, false, 15);
    }

    @Override
    public final String toString() {
        return "ToggleBalancePreviewEvent(accounts=" + this.accounts + ", cards=" + this.cards + ", normal=" + this.normal + ", multi=" + this.multi + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the flags in order with multiplier 31. For example, accounts alone gives
        // ((1·31+0)·31+0)·31+0 = 29791.
        int result = (this.accounts ? 1 : 0) * 31;
        result = (result + (this.cards ? 1 : 0)) * 31;
        result = (result + (this.normal ? 1 : 0)) * 31;
        return result + (this.multi ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object short-circuits to true; otherwise all four flags must match.
        if (this != obj) {
            if (!(obj instanceof ToggleBalancePreviewEvent)) {
                return false;
            }
            ToggleBalancePreviewEvent toggleBalancePreviewEvent = (ToggleBalancePreviewEvent) obj;
            if (!(this.accounts == toggleBalancePreviewEvent.accounts) || !(this.cards == toggleBalancePreviewEvent.cards) || !(this.normal == toggleBalancePreviewEvent.normal) || !(this.multi == toggleBalancePreviewEvent.multi)) {
                return false;
            }
        }
        return true;
    }

    // Each set bit of mask makes the matching flag fall back to false.
    public ToggleBalancePreviewEvent(boolean accounts, boolean cards, boolean normal, boolean multi, int mask) {
        // Example: mask 5 sets bits 1 and 4, so accounts and normal become false while cards and
        // multi keep their arguments.
        this.accounts = (mask & 1) != 0 ? false : accounts;
        this.cards = (mask & 2) != 0 ? false : cards;
        this.normal = (mask & 4) != 0 ? false : normal;
        this.multi = (mask & 8) != 0 ? false : multi;
    }
}
