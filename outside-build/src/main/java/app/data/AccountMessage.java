/*
 * Protocol-buffer-lite message with an account, an integer flag field and a byte payload. A single
 * default instance is created and registered when the class loads, and both parseFrom and
 * newBuilder start from it. Static setters write straight into the message they are given, and
 * dynamicMethod is how the runtime obtains instances, builders and message info.
 */
package app.data;

import java.util.Objects;

public final class AccountMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final AccountMessage DEFAULT_INSTANCE;
    private Account account;
    private int flags;
    private ByteString payload = ByteString.EMPTY;

    public static void clearFlags(AccountMessage accountMessage) {
        accountMessage.flags = 0;
    }

    public static AccountMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAccount(AccountMessage accountMessage, Account account) {
        // A null account throws NullPointerException before anything is assigned.
        Objects.requireNonNull(account);
        accountMessage.account = account;
    }

    public static void setPayload(AccountMessage accountMessage, ByteString byteString) {
        accountMessage.payload = byteString;
    }

    static {
        AccountMessage accountMessage = new AccountMessage();
        DEFAULT_INSTANCE = accountMessage;
        // Registration runs during class initialisation, so the default instance exists before
        // parseFrom or newBuilder can use it.
        GeneratedMessageLite.registerDefaultInstance(AccountMessage.class, accountMessage);
    }

    public final ByteString getPayload() {
        return this.payload;
    }

    public final int getFlags() {
        return this.flags;
    }

    public static AccountBuilder newBuilder() {
        return (AccountBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasAccount() {
        return this.account != null;
    }

    public static AccountMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AccountMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public final Account getAccount() {
        Account account = this.account;
        // An unset account reads as Account's default instance and never as null; hasAccount tells
        // the two cases apart.
        return account == null ? Account.getDefaultInstance() : account;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is one-based: 1 returns byte 1, 3 message info, 4 a new empty message, 5 a
        // new builder and 6 the shared default; any other value returns null.
        int i_ = i - 1;
        if (i_ == 0) {
            return (byte) 1;
        }
        if (i_ == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i_ == 3) {
            return new AccountMessage();
        }
        if (i_ == 4) {
            return new AccountBuilder(null);
        }
        if (i_ != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
