/*
 * Protocol-buffer-lite message with an integer flag field, a nested Settings value and a byte
 * payload. Its single default instance is registered at class load and is the starting point for
 * both parseFrom and newBuilder. Static setters change the message they are given directly, and
 * dynamicMethod answers the runtime's requests for instances, builders and message info.
 */
package app.data;

import java.util.Objects;

public final class SettingsMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int flags;
    private Settings settings;
    private ByteString payload = ByteString.EMPTY;

    public static void clearFlags(SettingsMessage settingsMessage) {
        settingsMessage.flags = 0;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPayload(SettingsMessage settingsMessage, ByteString byteString) {
        // Unlike setSettings, the payload is stored without a null check.
        settingsMessage.payload = byteString;
    }

    public static void setSettings(SettingsMessage settingsMessage, Settings settings) {
        // A null Settings throws NullPointerException and leaves the message unchanged.
        Objects.requireNonNull(settings);
        settingsMessage.settings = settings;
    }

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final int getFlags() {
        return this.flags;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SettingsMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public final Settings getSettings() {
        Settings settings = this.settings;
        // Never returns null: an unset field reads as the Settings default instance.
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is one-based: 1 returns byte 1, 3 message info, 4 a fresh message, 5 a
        // fresh builder and 6 the default instance; other values return null.
        int i_ = i - 1;
        if (i_ == 0) {
            return (byte) 1;
        }
        if (i_ == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i_ == 3) {
            return new SettingsMessage();
        }
        if (i_ == 4) {
            return new SettingsBuilder(null);
        }
        if (i_ != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
