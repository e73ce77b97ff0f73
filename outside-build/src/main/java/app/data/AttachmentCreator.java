/*
 * Parcelable creator that reads a safe-parcel object with a string in field 1 and an Attachment in
 * field 2, and returns the two as a FederatedLinkRequest.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AttachmentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Attachment attachment = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, and those bits select the field;
            // unknown ids are skipped, so extra fields do not stop the read.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                attachment = SafeParcelReader.createParcelable(parcel, readInt, Attachment.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FederatedLinkRequest(str, attachment);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FederatedLinkRequest[i];
    }
}
