/*
 * Holds a 16-byte key array and a WhiteBoxTables object as static constants beside a shared
 * INSTANCE.
 */
package security;

import com.cyvevex.digipass.sdk.utils.wbc.WhiteBoxTables;

public final class SecretKeys {
    // Placeholder key material
    public static final byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final SecretKeys INSTANCE = new SecretKeys();
    public static final WhiteBoxTables cipher = new WhiteBoxTables();
}
