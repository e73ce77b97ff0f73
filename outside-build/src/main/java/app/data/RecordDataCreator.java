/*
 * Parcelable creator that reads three strings from fields 1 to 3 and a long from field 4 into a
 * RecordData, skipping any other field.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class RecordDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        // Fields missing from the parcel keep these defaults: null for the strings and 0 for the
        // long.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header pick the field; fields may arrive in any order, and a
            // repeated id overwrites the earlier value.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                str3 = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                j = SafeParcelReader.readLong(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordData(str, str2, str3, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RecordData[i];
    }
}
