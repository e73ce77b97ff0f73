/*
 * Lite message holding a version, session parameters and client info around one shared default
 * instance, which the static block registers with LiteMessage. Parsing, builder creation and
 * dispatchMethod all start from that instance. Static setters write straight into the message
 * passed in, and message getters fall back to an empty instance when a field is unset.
 */
package app.data;

import java.util.Objects;

/**
 * Message holding a version, session parameters and a {@link SessionResponse}.
 */
public final class SessionRequest extends LiteMessage implements LiteMessageOrBuilder {
  private int version;
  private SessionParams sessionParams;
  private SessionResponse clientInfo;

  
  /**
   * Must be created before the static block below runs, since static initializers run in source
   * order and registration would otherwise see null.
   */
  private static final SessionRequest DEFAULT_INSTANCE = new SessionRequest();

  static {
    LiteMessage.registerDefaultInstance(SessionRequest.class, DEFAULT_INSTANCE);
  }
  
  
  public static SessionRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SessionRequest parseFrom(
      ByteData data,
      ExtensionLookup extensionRegistry)
      throws MessageParseException {
    return (SessionRequest) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SessionRequestBuilder newBuilder() {
    return (SessionRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  


  public int getVersion() {
    return version;
  }

  public static void setVersion(
      SessionRequest builder, int value) {
    builder.version = value;
  }
  

  public SessionParams getSessionParams() {
    return sessionParams == null ? SessionParams.getEmptyInstance() : sessionParams;
  }

  public static void setSessionParams(
      SessionRequest builder, SessionParams value) {
    // A null value throws NullPointerException and leaves the old field untouched.
    Objects.requireNonNull(value);
    builder.sessionParams = value;
  }
  

  public SessionResponse getClientInfo() {
    return clientInfo == null ? SessionResponse.getEmptyInstance() : clientInfo;
  }

  public static void setClientInfo(
      SessionRequest builder, SessionResponse value) {
    Objects.requireNonNull(value);
    builder.clientInfo = value;
  }
  

  // Returns the per-message data that the base class asks for by number.
  @Override
  public final Object dispatchMethod(
      int method, Object arg0, Object arg1) {
    switch (method) {
      // Case 3 builds schema info from the default instance; 4 and 5 make a fresh message and
      // builder, 6 returns the shared instance, and any other number gives null.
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
      case 4: return new SessionRequest();
      case 5: return new SessionRequestBuilder(null);
      case 6: return DEFAULT_INSTANCE;
      default: return null;
    }
  }
 }
