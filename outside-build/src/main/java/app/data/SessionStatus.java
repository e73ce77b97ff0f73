/*
 * Lite message holding a status code, with a registered shared default instance, static parse and
 * builder entry points, and a static setter that writes into the message it is given.
 */
package app.data;

/**
 * Message holding a status code.
 */
public final class SessionStatus extends LiteMessage implements LiteMessageOrBuilder {
  private int code;
  private int detail;

  
  /**
   * Created before the static block so that registration receives a non-null instance.
   */
  private static final SessionStatus DEFAULT_INSTANCE = new SessionStatus();

  static {
    LiteMessage.registerDefaultInstance(SessionStatus.class, DEFAULT_INSTANCE);
  }

  public static SessionStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  

  public static SessionStatus parseFrom(
      ByteData data,
      ExtensionLookup extensionRegistry)
      throws MessageParseException {
    return (SessionStatus) LiteMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SessionStatusBuilder newBuilder() {
    return (SessionStatusBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  


  public int getCode() {
    return code;
  }

  public static void setCode(
      SessionStatus builder, int value) {
    // Any int is accepted; no range is checked.
    builder.code = value;
  }
  

  // Returns the per-message data that the base class asks for by number.
  @Override
  public final Object dispatchMethod(
      int method, Object arg0, Object arg1) {
    switch (method) {
      case 1: return (byte) 1;
      case 3: {
        // This schema info carries two objects, where SessionRequest and SessionResponse carry
        // three.
        Object[] objects = new Object[] {
          "",
          "",
        };
        String info = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4: return new SessionStatus();
      case 5: return new SessionStatusBuilder(null);
      case 6: return DEFAULT_INSTANCE;
      default: return null;
    }
  }
 }
