/*
 * Rebuilds a zzad from a parcel by reading tagged fields up to the end offset returned by
 * SafeParcelReader.t, keeping field 2 as an int and field 3 as a boolean.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzad;

public final class DetectorOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        int i = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00080002 yields id 2.
            char fieldId = (char) header;
            if (fieldId == 2) {
                i = SafeParcelReader.o(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.s(parcel, header);
            } else {
                flag = SafeParcelReader.i(parcel, header);
            }
        }
        SafeParcelReader.h(parcel, end);
        // Fields absent from the parcel default to 0 and false.
        return new zzad(i, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzad[i];
    }
}
