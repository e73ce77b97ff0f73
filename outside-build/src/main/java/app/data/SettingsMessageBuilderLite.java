/*
 * Builder whose two constructors both start from the SettingsDefaults default instance, so every
 * new builder begins with default values.
 */
package app.data;

public final class SettingsMessageBuilderLite extends GeneratedMessageLiteBuilder implements MessageLiteOrBuilder {
    public SettingsMessageBuilderLite() {
        super(SettingsDefaults.getDefaultInstance());
    }

    public SettingsMessageBuilderLite(SettingsOptions settingsOptions) {
        super(SettingsDefaults.getDefaultInstance());
    }
}
