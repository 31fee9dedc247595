/*
 * Read-only list view over a LazyStrings delegate. Reads and size pass through to the delegate,
 * and iteration goes through StringIterator in mode 0. The write methods inherited from
 * AbstractList are not overridden, so they throw UnsupportedOperationException.
 */
package app.proto;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, LazyStrings {
   public final LazyStrings delegate;

   public UnmodifiableStringList(LazyStrings delegate) {
      this.delegate = delegate;
   }

   @Override
   public final LazyStrings unmodifiableView() {
      // The view is already read-only, so it returns itself rather than wrapping again.
      return this;
   }

   @Override
   public final List<?> underlyingElements() {
      return this.delegate.underlyingElements();
   }

   @Override
   public final Object get(int index) {
      // Requires the delegate to be a LazyStringArray; any other implementation fails this cast.
      return ((LazyStringArray)this.delegate).get(index);
   }

   @Override
   public final Iterator<String> iterator() {
      return new StringIterator(this);
   }

   @Override
   public final Object getRaw(int index) {
      return this.delegate.getRaw(index);
   }

   @Override
   public final ListIterator<String> listIterator(int index) {
      return new StringListIterator(this, index);
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }
}
