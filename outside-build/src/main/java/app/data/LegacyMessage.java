/*
 * Deprecated protocol-buffer-lite message with a list of items and a name. Its shared default
 * instance is registered at class load, and dynamicMethod serves the runtime's requests.
 */
package app.data;

@Deprecated
public final class LegacyMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final LegacyMessage DEFAULT_INSTANCE;
    private ProtobufList items = ListFactory.EMPTY_LIST;
    private String name = "";
    public static final int VERSION = 0;

    public static LegacyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LegacyMessage legacyMessage = new LegacyMessage();
        DEFAULT_INSTANCE = legacyMessage;
        GeneratedMessageLite.registerDefaultInstance(LegacyMessage.class, legacyMessage);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // 1 returns byte 1, 3 message info naming LegacyItem, 4 a new message, 5 a LegacyBuilder
        // and 6 the default; any other value returns null.
        int i_ = i - 1;
        if (i_ == 0) {
            return (byte) 1;
        }
        if (i_ == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", LegacyItem.class});
        }
        if (i_ == 3) {
            return new LegacyMessage();
        }
        if (i_ == 4) {
            return new LegacyBuilder(1);
        }
        if (i_ != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
