/*
 * Lite message holding a state, a byte payload and state info. It has a default instance
 * registered in the static block, static setters that write into the given message, and an info
 * getter that substitutes an empty instance when info is unset.
 */
package app.data;

import java.util.Objects;

/**
 * Message holding a state, a byte payload and a {@link SessionStateInfo}.
 */
public final class SessionResponse extends LiteMessage implements LiteMessageOrBuilder {
  private int state;
  /**
   * Starts as ByteData.EMPTY, so a fresh message returns that from getPayload rather than null.
   */
  private ByteData payload = ByteData.EMPTY;
  private SessionStateInfo info;

  
  private static final SessionResponse DEFAULT_INSTANCE = new SessionResponse();

  static {
    LiteMessage.registerDefaultInstance(SessionResponse.class, DEFAULT_INSTANCE);
  }

  public static SessionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static SessionResponse getEmptyInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SessionResponseBuilder newBuilder() {
    return (SessionResponseBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  


  public static void setInfo(
      SessionResponse builder, SessionStateInfo value) {
    // Null throws NullPointerException before the field changes.
    Objects.requireNonNull(value);
    builder.info = value;
  }
  

  public int getState() {
    return state;
  }

  public static void clearState(
      SessionResponse builder) {
    // Resets to 0, the same value a new message starts with.
    builder.state = 0;
  }
  

  public ByteData getPayload() {
    return payload;
  }

  public static void setPayload(
      SessionResponse builder, ByteData value) {
    // No null check here, unlike setInfo; the value is stored as given.
    builder.payload = value;
  }
  

  
  public static SessionResponse parseFrom(
      ByteData data,
      ExtensionLookup extensionRegistry)
      throws MessageParseException {
    return (SessionResponse) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public SessionStateInfo getInfo() {
    return info == null ? SessionStateInfo.getEmptyInstance() : info;
  }
  

  // Returns the per-message data that the base class asks for by number.
  @Override
  public final Object dispatchMethod(
      int method, Object arg0, Object arg1) {
    // Case 1 returns 1 as a byte; 3 wraps the default instance in schema info, 4 and 5 create a
    // fresh message and builder, 6 returns the shared instance, and others give null.
    switch (method) {
      case 1: return (byte) 1;
      case 3: {
        Object[] objects = new Object[] {
          "",
          "",
          "",
        };
        String info = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4: return new SessionResponse();
      case 5: return new SessionResponseBuilder(null);
      case 6: return DEFAULT_INSTANCE;
      default: return null;
    }
  }
   }
