package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;

public final class BarcodePointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.t(parcel);
        double d = 0.0;
        double d2 = 0.0;
        while (parcel.dataPosition() < t) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    d = SafeParcelReader.k(parcel, header);
                    break;
                case '\u0002':
                    d2 = SafeParcelReader.k(parcel, header);
                    break;
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }
        SafeParcelReader.h(parcel, t);
        return new zzpl(d, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzpl[i];
    }
}
