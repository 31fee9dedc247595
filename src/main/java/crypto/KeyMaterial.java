package crypto;

public final class KeyMaterial {

    public final String primaryKey;

    public final String secondaryKey;

    public String token;

    public final int timeoutSeconds;

    /**
     * Only token is mutable and starts null. The timeout is 300 seconds, which is five minutes.
     */
    public KeyMaterial() {
        this.primaryKey = "PRIMARY_KEY_PLACEHOLDER";
        this.secondaryKey = "SECONDARY_KEY_PLACEHOLDER";
        this.token = null;
        this.timeoutSeconds = 300;
    }

}
