/*
 * Rebuilds a zzp from a SafeParcel-formatted Parcel. Fields 2 and 3 are strings and field 4 is an
 * int, read in any order until the object's end offset.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzp;

public final class StringIntCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits, which are the field id. Unknown ids are skipped, and
            // missing fields stay null or 0.
            char c = (char) header;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        number = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            } else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: field 2 first, then the int from field
        // 4, then field 3.
        return new zzp(first, number, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzp[size];
    }
}
