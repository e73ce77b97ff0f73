/*
 * Writes a PhoneAuthCredential, a session id and a phone number into a Parcel as numbered fields;
 * the PhoneCredentialParcelCreator in CREATOR handles reading them back.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneAuthCredential;

import parcelable.ParcelableBase;
import writer.ParcelWriter;

/**
 * Parcelable holding a PhoneAuthCredential and two strings.
 */
public final class PhoneCredentialParcel extends ParcelableBase {
  public static final Parcelable.Creator<PhoneCredentialParcel> CREATOR = new PhoneCredentialParcelCreator();

  public final PhoneAuthCredential credential;

  public final String sessionId;

  public final String phoneNumber;

  public PhoneCredentialParcel(PhoneAuthCredential credential, String sessionId, String phoneNumber) {
    this.credential = credential;
    this.sessionId = sessionId;
    this.phoneNumber = phoneNumber;
  }

  
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The position from beginObject must be handed to finishObject after the last field; fields go
    // out as ids 1 to 3 in constructor order.
    int start = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeParcelable(parcel, 1, credential, i, false);
    ParcelWriter.writeString(parcel, 2, sessionId, false);
    ParcelWriter.writeString(parcel, 3, phoneNumber, false);
    ParcelWriter.finishObject(parcel, start);
  }
}
