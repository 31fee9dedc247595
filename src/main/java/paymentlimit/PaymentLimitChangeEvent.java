/*
 * Value object signalling a payment limit change, with equality and hashing based on its one flag.
 */
package paymentlimit;

public final class PaymentLimitChangeEvent {
   public final boolean isLimitChanged;

   public PaymentLimitChangeEvent() {
      super();
      // The only constructor fixes the flag at true, so all instances compare equal and hash to 1.
      this.isLimitChanged = true;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaymentLimitChangeEvent)) {
         return false;
      } else {
         PaymentLimitChangeEvent event = (PaymentLimitChangeEvent)other;
         return this.isLimitChanged == event.isLimitChanged;
      }
   }

   @Override
   public final int hashCode() {
      boolean changed = this.isLimitChanged;
      byte hash = 0;
      // Maps true to 1 and false to 0.
      if (changed) {
         hash = 1;
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "PaymentLimitChangeEvent(isLimitChanged=" + this.isLimitChanged + ")";
   }
}
