package security;

import utils.DimensionUtils;

public final class SecretKeys {
    // Placeholder key material
    public static final byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Single eagerly created instance; all other members are static.
     */
    public static final SecretKeys INSTANCE = new SecretKeys();
    public static final DimensionUtils cipher = new DimensionUtils();
}
