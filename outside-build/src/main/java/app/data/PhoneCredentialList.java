/*
 * Parcelable wrapper around a list of credentials, written as a single numbered field.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import parcelable.ParcelableBase;
import writer.ParcelWriter;

/**
 * Parcelable holding a read-only list.
 */
public final class PhoneCredentialList extends ParcelableBase {
  public static final Parcelable.Creator<PhoneCredentialList> CREATOR = new PhoneCredentialListCreator();

  public final List credentials;

  /**
   * The no-argument form gives a fresh, modifiable ArrayList, unlike the list constructor.
   */
  public PhoneCredentialList() {
    credentials = new ArrayList();
  }

  
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int start = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeList(parcel, 2, credentials, false);
    ParcelWriter.finishObject(parcel, start);
  }

  public PhoneCredentialList(List list) {
    // Null becomes the shared empty list; otherwise the caller's list is wrapped in a read-only
    // view, so later changes to that list still show through.
    credentials = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
  }
}
