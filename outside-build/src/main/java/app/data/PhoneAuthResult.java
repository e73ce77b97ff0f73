/*
 * Writes a status, a zze credential and two strings into a Parcel as numbered fields. Reading back
 * goes through the PhoneAuthResultCreator held in CREATOR, which has to agree with these ids.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.zze;

import parcelable.ParcelableBase;
import writer.ParcelWriter;

/**
 * Parcelable holding a status, a credential and two strings.
 */
public final class PhoneAuthResult extends ParcelableBase {
  public static final Parcelable.Creator<PhoneAuthResult> CREATOR = new PhoneAuthResultCreator();

  public final Status status;

  public final zze credentialInfo;

  public final String verificationId;

  public final String sessionId;

  public PhoneAuthResult(Status status, zze credentialInfo, String verificationId, String sessionId) {
    this.status = status;
    this.credentialInfo = credentialInfo;
    this.verificationId = verificationId;
    this.sessionId = sessionId;
  }

  
  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // beginObject returns the start position that finishObject needs to close the object, so every
    // field write must sit between the two calls.
    int start = ParcelWriter.beginObject(parcel, 20293);
    // Ids 1 to 4 follow the constructor's argument order.
    ParcelWriter.writeParcelable(parcel, 1, status, i, false);
    ParcelWriter.writeParcelable(parcel, 2, credentialInfo, i, false);
    ParcelWriter.writeString(parcel, 3, verificationId, false);
    ParcelWriter.writeString(parcel, 4, sessionId, false);
    ParcelWriter.finishObject(parcel, start);
  }
}
