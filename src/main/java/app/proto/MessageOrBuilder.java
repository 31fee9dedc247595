/*
 * Extends the accessor contract with a number, unknown fields, a byte setter and two
 * AbstractMessage accessors.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;

public interface MessageOrBuilder extends MessageAccessor {
   int getNumber();

   zzdc getUnknownFields();

   void setBytes(com.google.android.gms.internal.mlkit_vision_barcode_bundled.c value);

   AbstractMessage getFirst();

   AbstractMessage getSecond();
}
