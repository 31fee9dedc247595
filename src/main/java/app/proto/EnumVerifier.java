/*
 * Accepts an int only if it lies in 0 to 4, the same range that Settings2.getKind maps to 1
 * through 5.
 */
package app.proto;

public final class EnumVerifier implements IntPredicate {
   public static final EnumVerifier INSTANCE = new EnumVerifier();

   @Override
   public final boolean isSupported(int value) {
      // Each accepted value gets a nonzero kind one above it. Example: 3 gives kind 4 and true,
      // while 5 or -1 leaves kind 0 and false.
      byte kind;
      if (value != 0) {
         kind = 2;
         if (value != 1) {
            if (value != 2) {
               kind = 4;
               if (value != 3) {
                  if (value != 4) {
                     kind = 0;
                  } else {
                     kind = 5;
                  }
               }
            } else {
               kind = 3;
            }
         }
      } else {
         kind = 1;
      }

      boolean result;
      if (kind != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
