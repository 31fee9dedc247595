/*
 * Rebuilds a zzpp from a parcel by reading tagged fields until the end offset from
 * SafeParcelReader.t, taking fields 1 and 2 as strings through SafeParcelReader.d.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpp;

public final class LabelPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field, and ids other than 1 and 2 go to
            // SafeParcelReader.s; absent fields stay null.
            char fieldId = (char) header;
            if (fieldId == 1) {
                first = SafeParcelReader.d(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.s(parcel, header);
            } else {
                second = SafeParcelReader.d(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        return new zzpp(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzpp[i];
    }
}
