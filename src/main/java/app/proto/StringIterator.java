/*
 * Iterates strings from one of two sources, chosen by the constructor and recorded in mode: 0 for
 * the delegate of an UnmodifiableStringList, 1 for params.a.keySet() of a zzar. The underlying
 * iterator is obtained once at construction, and next casts each element to String as it is
 * returned.
 */
package app.proto;

import com.google.android.gms.measurement.internal.zzar;

import java.util.Iterator;

public final class StringIterator implements Iterator {
   public final Iterator iterator;
   public final int mode;
   public final Iterable source;

   public StringIterator(UnmodifiableStringList list) {
      this.mode = 0;
      this.source = list;
      this.iterator = list.delegate.iterator();
   }

   public StringIterator(zzar params) {
      this.mode = 1;
      this.source = params;
      this.iterator = params.a.keySet().iterator();
   }

   @Override
   public final boolean hasNext() {
      switch(this.mode) {
         case 0:
            return this.iterator.hasNext();
         default:
            return this.iterator.hasNext();
      }
   }

   @Override
   public final Object next() {
      switch(this.mode) {
         case 0:
            // A non-String element fails this cast with a ClassCastException.
            return (String)this.iterator.next();
         default:
            return (String)this.iterator.next();
      }
   }

   @Override
   public final void remove() {
      // Both modes refuse removal, so iterating can never change the source; only the exception
      // message differs between them.
      switch(this.mode) {
         case 0:
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException("Remove not supported");
      }
   }
}
