/*
 * Rebuilds an ApiFeatureRequest from a Parcel one field at a time. Each loop pass reads one int
 * header, takes its low 16 bits as a field id, and hands the header to the matching
 * SafeParcelReader call. Fields 1 to 4 fill a Feature list, a boolean and two strings. Fields that
 * never appear keep null or false, and any other id goes to SafeParcelReader.s.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // t bounds the read loop and is passed again to h once the loop ends.
        int t = SafeParcelReader.t(parcel);
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        boolean z = false;
        while (parcel.dataPosition() < t) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, so a header of 0x00050002 selects field 2.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            SafeParcelReader.s(parcel, readInt);
                        } else {
                            str2 = SafeParcelReader.d(parcel, readInt);
                        }
                    } else {
                        str = SafeParcelReader.d(parcel, readInt);
                    }
                } else {
                    z = SafeParcelReader.i(parcel, readInt);
                }
            } else {
                arrayList = SafeParcelReader.g(parcel, readInt, Feature.CREATOR);
            }
        }
        SafeParcelReader.h(parcel, t);
        // Argument order differs from the field ids: the string from field 3 comes before the
        // boolean from field 2, and the string from field 4 comes last.
        return new ApiFeatureRequest(arrayList, str, z, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiFeatureRequest[i];
    }
}
