/*
 * Rebuilds a zzpm from a SafeParcel-formatted Parcel holding up to seven string fields, with ids 1
 * through 7. They are passed to the zzpm constructor in id order.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpm;

public final class SevenStringCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        String fifthString = null;
        String sixthString = null;
        String seventhString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which are the field id. The rest of
            // the header gives the size that createString and skipUnknownField rely on. For a
            // header whose low half is 5, the string lands in fifthString.
            switch ((char) header) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    fifthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    sixthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    seventhString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 7 are skipped by their size, so extra fields do not stop
                    // the parse. A repeated id keeps its last value.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading stopped exactly at end; absent fields stay null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzpm(firstString, secondString, thirdString, fourthString, fifthString, sixthString, seventhString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzpm[size];
    }
}
