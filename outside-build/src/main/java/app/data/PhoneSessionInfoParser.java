/*
 * Parses a JSON string and stores the nested sessionInfo value in a field, returning the parser
 * itself so the caller reads that field.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the session info string from a "phoneSessionInfo" JSON response.
 */
public final class PhoneSessionInfoParser implements JsonResponseParser {
  public String sessionInfo;

  @Override
  public final JsonResponseParser parse(String input)
      throws AbstractAefeStatusException {
    try {
      JSONObject jsonObject = new JSONObject(input);
      JSONObject phoneSessionInfo = jsonObject.optJSONObject("phoneSessionInfo");
      // Without a phoneSessionInfo object, the field keeps whatever value it held before.
      if (phoneSessionInfo != null) {
        sessionInfo = phoneSessionInfo.optString("sessionInfo");
        // Loads StringChecks before the emptiness check.
        int checksMode = StringChecks.mode;
        // optString yields an empty string for a missing key, so an absent value and an empty one
        // both end up as null.
        sessionInfo = (sessionInfo == null || sessionInfo.isEmpty()) ? null : sessionInfo;
      }
      return this;
    } catch (JSONException | NullPointerException e) {
      throw JsonErrors.wrap(e, "", input);
    }
  }
}
