/*
 * Value holder for one clientSegment string, with equals, hashCode and toString all based on it.
 */
package torranor;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TorraNor {
   public final String clientSegment;

   public TorraNor(String clientSegment) {
      super();
      this.clientSegment = clientSegment;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TorraNor)) {
         return false;
      } else {
         TorraNor event = (TorraNor)other;
         // areEqual tolerates null, so two instances with null segments are equal.
         return Intrinsics.areEqual(this.clientSegment, event.clientSegment);
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, this dereferences clientSegment and throws NullPointerException when it is
      // null.
      return this.clientSegment.hashCode();
   }

   @Override
   public final String toString() {
      return HashUtils.concat("TorraNor(clientSegment=", this.clientSegment, ")");
   }
}
