/*
 * Rebuilds a SessionInfo from a Parcel by reading fields tagged with ids 1 to 9 until the object's
 * end position. Fields may arrive in any order. Ids that are absent keep their defaults of null, 0
 * or false, and unknown ids are skipped, so extra fields do not break reading.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {

  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    String str2 = null;
    String str3 = null;
    long j = 0;
    boolean z = false;
    boolean z2 = false;
    String str4 = null;
    String str5 = null;
    boolean z3 = false;
    int end = ParcelReader.validateHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The char cast keeps only the low 16 bits of the header as the field id, e.g. 0x00020005
      // selects id 5; the full header still goes to each read call.
      switch ((char) header) {
        case 1:
          str = ParcelReader.readString(parcel, header);
          break;
        case 2:
          str2 = ParcelReader.readString(parcel, header);
          break;
        case 3:
          str3 = ParcelReader.readString(parcel, header);
          break;
        case 4:
          j = ParcelReader.readLong(parcel, header);
          break;
        case 5:
          z = ParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          z2 = ParcelReader.readBoolean(parcel, header);
          break;
        case 7:
          str4 = ParcelReader.readString(parcel, header);
          break;
        case 8:
          str5 = ParcelReader.readString(parcel, header);
          break;
        case 9:
          z3 = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new SessionInfo(str, str2, str3, j, z, z2, str4, str5, z3);
  }

  
  @Override
  public final Object[] newArray(int i) {
    return new SessionInfo[i];
  }
}
