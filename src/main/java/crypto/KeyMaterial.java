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
        // The device-binding salts come from the "vasco.primary.key" and "vasco.secondary.key"
        // settings where they are set (the first commit holds placeholders in their place).
        this.primaryKey = System.getProperty("vasco.primary.key", "PRIMARY_KEY_PLACEHOLDER");
        this.secondaryKey = System.getProperty("vasco.secondary.key", "SECONDARY_KEY_PLACEHOLDER");
        this.token = null;
        this.timeoutSeconds = 300;
    }

}
