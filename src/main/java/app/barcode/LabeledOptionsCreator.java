/*
 * Rebuilds a zzpq from a parcel, reading tagged fields up to the end offset from
 * SafeParcelReader.t: strings for fields 1 and 2, an int for field 3.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpq;

public final class LabeledOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String first = null;
        String second = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                first = SafeParcelReader.d(parcel, header);
            } else if (fieldId == 2) {
                second = SafeParcelReader.d(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.s(parcel, header);
            } else {
                i = SafeParcelReader.o(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        // The int from field 3 is the constructor's middle argument, between the two strings.
        // Absent fields stay null or 0, and a repeated id keeps the last value read.
        return new zzpq(first, i, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzpq[i];
    }
}
