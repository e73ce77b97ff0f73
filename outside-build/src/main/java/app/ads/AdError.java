/*
 * Builds ad errors for load and show failures, using INTERNAL_LOAD_ERROR or INTERNAL_SHOW_ERROR
 * and a caller message. Each factory takes the ad unit id and query info from the request. The two
 * preset factories format the ad unit id into a fixed message. Every error reports the domain
 * "GMA".
 */
package app.ads;

import app.ads.request.AdRequest;

public class AdError extends AdErrorBase {

  public static AdError createMissingMetadataError(AdRequest request) {
    return createInternalLoadError(
        request, String.format("Missing queryInfoMetadata for ad %s", request.adUnitId));
  }

  public static AdError createInternalLoadError(AdRequest request, String message) {
    // The message is passed both as the message and as the first and last of four args: message,
    // ad unit id, query info, message.
    return new AdError(
        AdErrorCode.INTERNAL_LOAD_ERROR,
        message,
        request.adUnitId,
        request.queryInfo,
        message);
  }

  public static AdError createNotLoadedShowError(AdRequest request) {
    return createInternalShowError(
        request, String.format("Cannot show ad that is not loaded for placement %s", request.adUnitId));
  }

  public static AdError createInternalShowError(AdRequest request, String message) {
    return new AdError(
        AdErrorCode.INTERNAL_SHOW_ERROR,
        message,
        request.adUnitId,
        request.queryInfo,
        message);
  }

  public AdError(AdErrorCode code, Object... args) {
    super(code, /* message= */ null, args);
  }

  public AdError(AdErrorCode code, String message, Object... args) {
    super(code, message, args);
  }

  @Override
  public String getDomain() {
    return "GMA";
  }
}
