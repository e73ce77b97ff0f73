/*
 * Holds an error code and its arguments; getDomain returns null unless overridden.
 */
package app.ads;

public class AdErrorBase implements ErrorDetails {

  public Enum code;

  public Object[] args;

  public String getDomain() {
    return null;
  }

  // The message is not stored.
  public AdErrorBase(AdErrorCode code, String message, Object... args) {
    this.code = code;
    this.args = args;
  }
}
