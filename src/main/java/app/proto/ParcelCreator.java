/*
 * Rebuilds a zzao object from a Parcel by walking header-tagged fields up to an end position and
 * collecting an int and a string array. newArray supplies typed arrays of the same class.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;

public final class ParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.t(parcel);
      // If field 1 never appears, zzao receives 0 here; if field 2 never appears, strings stays
      // null.
      int value = 0;
      String[] strings = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits of the header, which select the field: 1 fills
         // value, 2 fills strings, and any other id is handed to SafeParcelReader.s.
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.s(parcel, header);
            } else {
               strings = SafeParcelReader.e(parcel, header);
            }
         } else {
            value = SafeParcelReader.o(parcel, header);
         }
      }

      SafeParcelReader.h(parcel, end);
      return new zzao(strings, value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzao[size];
   }
}
