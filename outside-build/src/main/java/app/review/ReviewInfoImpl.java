/*
 * ReviewInfo holding one non-null PendingIntent; equality, hashing and the text form all derive
 * from that intent alone.
 */
package app.review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

public final class ReviewInfoImpl extends ReviewInfo {

  public final PendingIntent pendingIntent;

  public ReviewInfoImpl(PendingIntent pendingIntent) {
    Objects.requireNonNull(pendingIntent, "Null pendingIntent");
    this.pendingIntent = pendingIntent;
  }

  @Override // com.google.android.play.core.review.ReviewInfo
  public final PendingIntent a() {
    return this.pendingIntent;
  }

  /**
   * Equal to any ReviewInfo, whatever its class, whose a() returns an equal PendingIntent.
   */
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ReviewInfo) {
      ReviewInfo reviewInfo = (ReviewInfo) obj;
      if (this.pendingIntent.equals(reviewInfo.a())) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    // The intent's hash is XORed with 1000003; for example, an intent hash of 0 yields 1000003.
    return this.pendingIntent.hashCode() ^ 1000003;
  }

  public final String toString() {
    String pendingIntent = String.valueOf(this.pendingIntent);
    StringBuilder sb =
        new StringBuilder(pendingIntent.length() + 26);
    sb.append("ReviewInfo{pendingIntent=");
    sb.append(pendingIntent);
    sb.append("}");
    return sb.toString();
  }
}
