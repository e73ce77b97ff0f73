package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {

  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    String str = null;
    int end = ParcelReader.validateHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          str = ParcelReader.readString(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new AnonymousSignIn(str);
  }

  
  @Override
  public final Object[] newArray(int i) {
    return new AnonymousSignIn[i];
  }
}
