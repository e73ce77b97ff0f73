/*
 * Parcelable value object that holds app and API identifiers, a user id, an expiry time, a display
 * name, a photo URL and three boolean flags. writeToParcel serialises them into a safe-parcel
 * envelope, and CREATOR reads them back.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class SessionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();
    public final String appId;
    public final String apiKey;
    public final String displayName;
    public final long expiryMillis;
    public final boolean isNewUser;
    public final boolean isVerified;
    public final String photoUrl;
    public final String userId;
    public final boolean isAnonymous;

    /**
     * Parameter order differs from field order: the third string is the user id, and the display
     * name and photo URL come after the two leading booleans.
     */
    public SessionInfo(String str, String str2, String str3, long j, boolean z, boolean z2, String str4, String str5, boolean z3) {
        this.appId = str;
        this.apiKey = str2;
        this.userId = str3;
        this.expiryMillis = j;
        this.isNewUser = z;
        this.isVerified = z2;
        this.displayName = str4;
        this.photoUrl = str5;
        this.isAnonymous = z3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position is passed back to finishVariableData at the end, which closes the
        // envelope opened here.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.appId, false);
        SafeParcelWriter.writeString(parcel, 2, this.apiKey, false);
        SafeParcelWriter.writeString(parcel, 3, this.userId, false);
        long j = this.expiryMillis;
        // The long and the three booleans are written inline as a header int followed by the
        // value, with each boolean written as 1 or 0.
        parcel.writeInt(524292);
        parcel.writeLong(j);
        boolean z = this.isNewUser;
        parcel.writeInt(262149);
        parcel.writeInt(z ? 1 : 0);
        boolean z2 = this.isVerified;
        parcel.writeInt(262150);
        parcel.writeInt(z2 ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 7, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 8, this.photoUrl, false);
        boolean z3 = this.isAnonymous;
        parcel.writeInt(262153);
        parcel.writeInt(z3 ? 1 : 0);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
