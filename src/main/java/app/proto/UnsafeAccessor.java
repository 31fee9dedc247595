/*
 * Finds a sun.misc.Unsafe instance by reflection, either through a direct call or as a privileged
 * action passed to AccessController.doPrivileged.
 */
package app.proto;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
   // Returns the first static field of Unsafe that holds an Unsafe instance, or null.
   public static final Unsafe getUnsafe() throws IllegalAccessException {
      Field[] fields = Unsafe.class.getDeclaredFields();
      int count = fields.length;
      Unsafe unsafe = null;
      int index;
      Field field;
      for(index = 0; index < count; ++index) {
         field = fields[index];
         // Makes non-public fields readable before field.get(null) reads each one; an
         // IllegalAccessException propagates to the caller.
         field.setAccessible(true);
         Object value = field.get((Object)null);
         if (Unsafe.class.isInstance(value)) {
            unsafe = (Unsafe)Unsafe.class.cast(value);
            break;
         }
      }

      // Null here means that no declared field held an Unsafe.
      return unsafe;
   }

   @Override
   public final Object run() throws IllegalAccessException {
      return getUnsafe();
   }
}
