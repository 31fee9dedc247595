/*
 * Wraps a Values holder whose three public strings are built in its constructor from integer
 * tables, each table through its own per-element arithmetic masked to one byte, so every resulting
 * char lies in 0 to 255.
 */
package app.biometry;

@Deprecated
public final class EncodedConfig {
    /**
     * The reference is final, but the Values fields are public and mutable.
     */
    public final Values settings;

    public EncodedConfig(Values values) {
        this.settings = values;
    }

    @Deprecated
    public static final class Values {
        public String primary;
        public String secondary;
        public String tertiary;

        /**
         * All three strings are rebuilt eagerly each time a Values is constructed.
         */
        public Values() {
            StringBuilder primaryBuilder = new StringBuilder();
            int[] primaryCodes = {206, 235, 229, 226, 245, 232, 176, 165, 251, 250, 237, 169, 3, 250, 1, 255, 174, 245, 249, 255, 249, 248, 6, 5, 8, 0, 6, 13, 186, 14, 255, 254, 12, 13, 5, 19, 194, 23, 19, 197, 7, 28, 28, 17, 15, 25, 32, 22, 17, 16, 36, 22, 224};
            for (int i = 0; i < primaryCodes.length; i++) {
                // The shifted part is dropped by the mask, leaving the low byte of code minus 226;
                // the index i then offsets each character differently.
                final char code = (char) ((((primaryCodes[i] - 226) << 8 | ((primaryCodes[i] - 226) & 0xff)) & 0xff) - i + 100 & 0xff);
                primaryBuilder.append(code);
            }
            this.primary = primaryBuilder.toString();

            StringBuilder secondaryBuilder = new StringBuilder();
            int[] secondaryCodes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
            for (int i = 0; i < secondaryCodes.length; i++) {
                // Subtraction binds tighter than XOR, so this computes ((code − 154) XOR 0xa2) −
                // 165, then masks; the index is not used.
                final char code = (char) (((secondaryCodes[i] - 154 ^ 0xa2) - 165) & 0xff);
                secondaryBuilder.append(code);
            }
            this.secondary = secondaryBuilder.toString();

            StringBuilder tertiaryBuilder = new StringBuilder();
            int[] tertiaryCodes = {152, 118, 125, 120, 114, 123};
            for (int i = 0; i < tertiaryCodes.length; i++) {
                // Two XORs around an addition, then masked; the result does not depend on the
                // index.
                final char code = (char) (((((tertiaryCodes[i] ^ 241) + 46) ^ 162) ^ 118) & 0xff);
                tertiaryBuilder.append(code);
            }
            this.tertiary = tertiaryBuilder.toString();

            // These values are read but never used.
            int[] stringKeysVar = {194, 230, 234, 235, 226, 226, 237, 246};
            for (int i = 0; i < stringKeysVar.length; i++) {
                int code = stringKeysVar[i];
            }
        }
    }
}
