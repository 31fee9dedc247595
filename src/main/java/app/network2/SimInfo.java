/*
 * Carries a SIM's operator code, slot, cell id, subscription id and an error text. The MCC and MNC
 * are derived by splitting the operator string at its third character.
 */
package app.network2;

public final class SimInfo {
    public final String simOperator;
    public final int simSlot;
    public final int cellId;
    public final Integer subscriptionId;

    public final String errorMessage;

    /**
     * Example: i = 24 (8 + 16) stores -1 for simSlot and cellId, but keeps the passed
     * subscriptionId and errorMessage. i = 0 keeps every argument.
     */
    public SimInfo(String simOperator, String mcc, String mnc, int simSlot, int cellId, Integer subscriptionId, String errorMessage, int i) {
        // Set bits in i select default values for the optional arguments.
        simSlot = (i & 8) != 0 ? -1 : simSlot;
        cellId = (i & 16) != 0 ? -1 : cellId;
        subscriptionId = (i & 32) != 0 ? Integer.valueOf(-1) : subscriptionId;
        errorMessage = (i & 64) != 0 ? "" : errorMessage;
        this.simOperator = simOperator;
        this.simSlot = simSlot;
        this.cellId = cellId;
        this.subscriptionId = subscriptionId;
        this.errorMessage = errorMessage;
    }

    /**
     * Messages over 40 characters come back as their first 30. A 41-character text gives 30
     * characters, while exactly 40 is returned whole.
     */
    public final String getErrorMessage() {
        String substring = this.errorMessage;
        if (substring.length() > 40) {
            substring = substring.substring(0, 30);
        }
        return substring;
    }

    /**
     * Operator codes shorter than three characters give an empty string. For "12345" this returns
     * "123".
     */
    public final String getMcc() {
        if (this.simOperator.length() >= 3) {
            String str = this.simOperator;
            String substring = str.substring(0, 3);
            return substring;
        }
        return "";
    }

    /**
     * For "12345" this returns "45". Exactly three characters gives an empty string, as does
     * anything shorter.
     */
    public final String getMnc() {
        if (this.simOperator.length() >= 3) {
            String substring = this.simOperator.substring(3);
            return substring;
        }
        return "";
    }

    /**
     * A null subscriptionId reads as -1, the same value the constructor stores when bit 32 of its
     * mask is set.
     */
    public final int getSubscriptionId() {
        Integer num = this.subscriptionId;
        if (num != null) {
            return num.intValue();
        }
        return -1;
    }
}
